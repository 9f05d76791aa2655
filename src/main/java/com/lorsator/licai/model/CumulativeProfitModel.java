/*
 * Pairs the paging data with the rows of one page; both fields start null, and the setters store
 * the given objects without copying them.
 */
package com.lorsator.licai.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of accumulated earnings.
 */
public class CumulativeProfitModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private PageModel page;
	private List<CumulativeProfitList> list;

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

	public List<CumulativeProfitList> getList() {
		return list;
	}

	public void setList(List<CumulativeProfitList> list) {
		this.list = list;
	}

}
