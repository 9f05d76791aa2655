/*
 * Bundles one page of fund records with the user's fund summary and two extra strings, in and out.
 * page, list and user start null until set, while in and out start as "". toString prints page,
 * list and user but leaves out in and out.
 */
package com.lorsator.licai.model.fundRecord;

import com.lorsator.licai.model.PageModel;

import java.util.List;

public class FundsModel {

	private PageModel page;
	private List<FundsRecordModel> list;
	private UserFundInfoModel user;
	private String empty = "";
	private String in = empty;
	private String out = empty;
	
	public PageModel getPage() {
		return page;
	}
	public void setPage(PageModel page) {
		this.page = page;
	}
	public List<FundsRecordModel> getList() {
		return list;
	}
	public void setList(List<FundsRecordModel> list) {
		this.list = list;
	}
	public UserFundInfoModel getUser() {
		return user;
	}
	public void setUser(UserFundInfoModel user) {
		this.user = user;
	}
	@Override
	public String toString() {
		return "FundsModel [page=" + page + ", list=" + list + ", user=" + user
				+ "]";
	}
	public String getIn() {
		return in;
	}
	public void setIn(String in) {
		this.in = in;
	}
	public String getOut() {
		return out;
	}
	public void setOut(String out) {
		this.out = out;
	}

	
}
