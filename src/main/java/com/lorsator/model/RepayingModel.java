/*
 * Holds a reply about money still to be repaid: fund totals in count, one page of repayment
 * records in list, and page for paging. toString joins all three through their own toString.
 */
package com.lorsator.model;

import java.util.List;

/**
 * 
 *待收总金额
 *
 */
public class RepayingModel {

	private RepayingFundInfoModel count;
	
	private PageModel page;	
	
	private List<RepayingRecordModel> list;

	public RepayingFundInfoModel getCount() {
		return count;
	}

	public void setCount(RepayingFundInfoModel count) {
		this.count = count;
	}

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

	public List<RepayingRecordModel> getList() {
		return list;
	}

	public void setList(List<RepayingRecordModel> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "RepayingModel [count=" + count + ", page=" + page + ", list="
				+ list + "]";
	}
	
	
}
