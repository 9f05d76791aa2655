/*
 * Pairs the PageModel of one page with its InvestedRecordModel rows, both null until set. It does
 * not implement Serializable, so it cannot be passed as a Serializable extra.
 */
package com.lorsator.licai.model.myInvestRecord;

import com.lorsator.licai.model.PageModel;
import java.util.List;

/**
 * One page of investments still being raised.
 */
public class InvestedModel {

	private PageModel page;
	private List<InvestedRecordModel> list;

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

	public List<InvestedRecordModel> getList() {
		return list;
	}

	public void setList(List<InvestedRecordModel> list) {
		this.list = list;
	}

}
