/*
 * Wraps one page's paging data and its monthly rows; both start null, and getList returns the
 * stored list itself, not a copy.
 */
package com.lorsator.licai.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of investment statistics.
 */
public class InvestCountModels implements Serializable {

	private static final long serialVersionUID = 1L;

	private PageModel page;
	private List<InvestCountModel> list;

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

	public List<InvestCountModel> getList() {
		return list;
	}

	public void setList(List<InvestCountModel> list) {
		this.list = list;
	}

}
