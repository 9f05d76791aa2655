/*
 * Pairs a PageModel with the DrawcashRecordModel rows of one page. Both fields start null until
 * set, so a reader must check them before using the rows or deciding whether to load the next
 * page.
 */
package com.lorsator.licai.model.drawcashRecord;

import com.lorsator.licai.model.PageModel;
import java.io.Serializable;
import java.util.List;

/**
 * One page of drawcash records.
 */
public class DrawcashModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private PageModel page;
	private List<DrawcashRecordModel> list;

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

	public List<DrawcashRecordModel> getList() {
		return list;
	}

	public void setList(List<DrawcashRecordModel> list) {
		this.list = list;
	}

}
