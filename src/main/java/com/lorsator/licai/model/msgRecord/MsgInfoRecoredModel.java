/*
 * Pairs one page descriptor with the list of message entries; both references start null, and
 * setList stores the given list itself rather than a copy.
 */
package com.lorsator.licai.model.msgRecord;

import com.lorsator.licai.model.MsgInfo;
import com.lorsator.licai.model.PageModel;

import java.util.List;

public class MsgInfoRecoredModel {

	private PageModel page;
	
	private List<MsgInfo> list;
	
	public PageModel getPage() {
		return page;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}
	public List<MsgInfo> getList() {
		return list;
	}
	public void setList(List<MsgInfo> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		return "MsgInfoRecoredModel [page=" + page + ", list=" + list + "]";
	}
	
	
}
