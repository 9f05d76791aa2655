package com.lorsator.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行支行
 */
public class BankBranchModel {

	/**
	 * 支行名称
	 */
	private String branch;

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	/**
	 * Overwrites the string fields from json, absent keys becoming empty strings, and
	 * returns this.
	 */
	public BankBranchModel getBankBranch(JSONObject json){
		branch = json.optString("branch");
		return this;
	}

	/**
	 * New model per element in array order; an empty array gives an empty list.
	 */
	public List<BankBranchModel> getBankBranches(JSONArray json){
		List<BankBranchModel> list = new ArrayList<BankBranchModel>();
		for (int i = 0; i < json.length(); i++) {
			list.add(new BankBranchModel().getBankBranch(json.optJSONObject(i)));
		}
		return list;
	}
}
