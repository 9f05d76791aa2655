package com.lorsator.model;

import org.json.JSONObject;

/**
 * 城市
 */
public class City {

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
	public City getCity(JSONObject json){
		id = json.optString("id");
		name = json.optString("name");
		return this;
	}
}
