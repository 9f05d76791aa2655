package com.lorsator.licai.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One operation offered on a recharge record, such as paying an unfinished order: its label
 * and the page to open.
 */
public class RechargeOplistModel {

	private String empty = "";

	private String name = empty;
	private String url = empty;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public RechargeOplistModel getRechargeOplist(JSONObject json){
		name = json.optString("name");
		url = json.optString("url");
		return this;
	}

	/**
	 * A null array gives an empty list.
	 */
	public List<RechargeOplistModel> getRechargeOplists(JSONArray json){
		List<RechargeOplistModel> list = new ArrayList<RechargeOplistModel>();
		if(json != null){
			for (int i = 0; i < json.length(); i++) {
				list.add(new RechargeOplistModel().getRechargeOplist(json.optJSONObject(i)));
			}
		}
		return list;
	}

}
