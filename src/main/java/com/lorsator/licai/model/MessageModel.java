/*
 * Pairs paging data with one page of messages; both start null, and the setters keep the given
 * references, so later changes to that list show here.
 */
package com.lorsator.licai.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the message center.
 */
public class MessageModel implements Serializable {

	private static final long serialVersionUID = 1L;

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

}
