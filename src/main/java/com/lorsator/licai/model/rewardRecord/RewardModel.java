/*
 * Carries one page of reward records together with three summary values from the same response:
 * money, total and oknum.
 */
package com.lorsator.licai.model.rewardRecord;

import com.lorsator.licai.model.PageModel;

import java.util.List;

public class RewardModel {
	private PageModel page;
	/**
	 * Shared initial value, so the three summary strings read as "" rather than null until a
	 * setter runs. page and list have no default and stay null.
	 */
	private String empty = "";
	private String money = empty;
	private String total = empty;
	private String oknum = empty;
	private List<RewardRecordModel> list ;

	public PageModel getPage() {
		return page;
	}

	public void setPage(PageModel page) {
		this.page = page;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getOknum() {
		return oknum;
	}

	public void setOknum(String oknum) {
		this.oknum = oknum;
	}

	public List<RewardRecordModel> getList() {
		return list;
	}

	public void setList(List<RewardRecordModel> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "RewardModel [page=" + page + ", money=" + money + ", total="
				+ total + ", oknum=" + oknum + ", list=" + list + "]";
	}

}
