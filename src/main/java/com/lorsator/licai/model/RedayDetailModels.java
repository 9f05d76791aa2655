/*
 * Holds one page of repayment details: the PageModel that tells how far paging has gone, and the
 * RepayDetailModel rows of that page. Both fields are null until set.
 */
package com.lorsator.licai.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of repayment details.
 */
public class RedayDetailModels implements Serializable {

	private static final long serialVersionUID = 1L;

	private PageModel page;
	private List<RepayDetailModel> list;

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

	public List<RepayDetailModel> getList() {
		return list;
	}

	public void setList(List<RepayDetailModel> list) {
		this.list = list;
	}

}
