package com.lorsator.licai.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a loan list reply: data.page and data.list. Both stay null until set.
 */
public class LoanListModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private PageModel page;
	private List<LoanModel> list;

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

	public List<LoanModel> getList() {
		return list;
	}

	public void setList(List<LoanModel> list) {
		this.list = list;
	}

}
