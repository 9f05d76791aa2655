/*
 * Holds one action a record offers, a button label and its address, read from JSON. getOplists
 * builds a fresh instance per array element and fills it through getOplist, so the instance it is
 * called on keeps its fields.
 */
package com.lorsator.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录的可操作项（按钮文字与地址）
 */
public class OplistModel {

	private String name;
	private String url;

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

	/**
	 * Overwrites the string fields from json, absent keys becoming empty strings, and
	 * returns this.
	 */
	public OplistModel getOplist(JSONObject json){
		name = json.optString("name");
		url = json.optString("url");
		return this;
	}

	public List<OplistModel> getOplists(JSONArray json){
		List<OplistModel> list = new ArrayList<OplistModel>();
		// An empty array yields an empty list.
		for (int i = 0; i < json.length(); i++) {
			list.add(new OplistModel().getOplist(json.optJSONObject(i)));
		}
		return list;
	}
}
