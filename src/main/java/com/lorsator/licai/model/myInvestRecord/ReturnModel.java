/*
 * Groups the returned-payment totals with one page of return records; count, page and list start
 * null until set. toString prints page and list but not count.
 */
package com.lorsator.licai.model.myInvestRecord;

import com.lorsator.licai.model.PageModel;

import java.util.List;

/**
 * 
 *回款总金额
 *
 */
public class ReturnModel {

	private Count count;
	
	public Count getCount() {
		return count;
	}
	public void setCount(Count count) {
		this.count = count;
	}
	private PageModel page;	
	
	private List<ReturnRecordModel> list;

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

	public List<ReturnRecordModel> getList() {
		return list;
	}

	public void setList(List<ReturnRecordModel> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "ReturnModel [page=" + page + ", list=" + list + "]";
	}
	
	/**
	 * A non-static inner class, so each Count is tied to an enclosing ReturnModel and has to be
	 * created as outer.new Count(); code that builds it by reflection must supply that outer
	 * instance. Its three figures start as "", and it has no toString of its own.
	 */
	public class Count{
		//站位符避免null
		private String empty = "";
		//本息
		private String return_amount = empty;
		//本金
		private String return_money = empty;
		//利息
		private String return_interest = empty;
		public String getReturn_amount() {
			return return_amount;
		}
		public void setReturn_amount(String return_amount) {
			this.return_amount = return_amount;
		}
		public String getReturn_money() {
			return return_money;
		}
		public void setReturn_money(String return_money) {
			this.return_money = return_money;
		}
		public String getReturn_interest() {
			return return_interest;
		}
		public void setReturn_interest(String return_interest) {
			this.return_interest = return_interest;
		}
		
	}
	
	
}
