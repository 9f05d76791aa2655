/*
 * Pairs paging data with a list of MyTransferOKModel entries. Both fields start null, and toString
 * prints them together for logging.
 */
package com.lorsator.licai.model.transferRecord;

import com.lorsator.licai.model.PageModel;

import java.util.List;

public class CarryOnModel {
	private PageModel page;
	private List<MyTransferOKModel> list;
	
	
	public PageModel getPage() {
		return page;
	}


	public void setPage(PageModel page) {
		this.page = page;
	}


	public List<MyTransferOKModel> getList() {
		return list;
	}


	public void setList(List<MyTransferOKModel> list) {
		this.list = list;
	}


	@Override
	public String toString() {
		return "CarryOnModel [page=" + page + ", list=" + list + "]";
	}
	
	
}
