/*
 * Turns the server's withdrawal methods, each an id and a display name, into objects.
 * getDrawcashMethods maps an array to a list of new instances, each filled by getDrawcashMethod.
 */
package com.lorsator.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现方式
 */
public class DrawcashMethod {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Overwrites the string fields from json, absent keys becoming empty strings, and
	 * returns this.
	 */
	public DrawcashMethod getDrawcashMethod(JSONObject json){
		id = json.optString("id");
		name = json.optString("name");
		return this;
	}

	public List<DrawcashMethod> getDrawcashMethods(JSONArray json){
		List<DrawcashMethod> list = new ArrayList<DrawcashMethod>();
		for (int i = 0; i < json.length(); i++) {
			// The list keeps the array's order. Each element must be a JSON object, or
			// getDrawcashMethod receives null and throws.
			list.add(new DrawcashMethod().getDrawcashMethod(json.optJSONObject(i)));
		}
		return list;
	}
}
