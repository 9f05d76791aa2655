/*
 * Pairs paging data with a list of MyInvestRepayModel entries, and both fields start null.
 * MyInvestRepayModel has no toString of its own, so printing the list shows default object
 * identities.
 */
package com.lorsator.licai.model.transferRecord;

import com.lorsator.licai.model.PageModel;

import java.util.List;

public class TransferOnModel {
	private PageModel page;

	private List<MyInvestRepayModel> list;

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

	public List<MyInvestRepayModel> getList() {
		return list;
	}

	public void setList(List<MyInvestRepayModel> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "TransferOnModel [page=" + page + ", list=" + list + "]";
	}

}
