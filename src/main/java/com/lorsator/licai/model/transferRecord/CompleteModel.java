/*
 * Pairs paging data with a list of MyTransferListModel entries. Both start null, and toString
 * shows the pair by calling each element's own toString.
 */
package com.lorsator.licai.model.transferRecord;

import com.lorsator.licai.model.PageModel;

import java.util.List;

public class CompleteModel {
	private PageModel page;
	private List<MyTransferListModel> list;

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

	public List<MyTransferListModel> getList() {
		return list;
	}

	public void setList(List<MyTransferListModel> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "CompleteModel [page=" + page + ", list=" + list + "]";
	}

}
