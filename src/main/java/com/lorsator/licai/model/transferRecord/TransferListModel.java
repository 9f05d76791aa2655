/*
 * Pairs the PageModel of one page of the transfer market with its TransferModel rows, both null
 * until set. It can be written with Java serialization only while its list contents are
 * Serializable too.
 */
package com.lorsator.licai.model.transferRecord;

import com.lorsator.licai.model.PageModel;
import java.io.Serializable;
import java.util.List;

/**
 * One page of the transfer market list.
 */
public class TransferListModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private PageModel page;
	private List<TransferModel> list;

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

	public List<TransferModel> getList() {
		return list;
	}

	public void setList(List<TransferModel> list) {
		this.list = list;
	}

}
