package com.lorsator.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份（含城市列表）
 *
 * Read from the bundled area file: {id, name, cityList:[{id, name}]}.
 */
public class Province {

	private String id;
	private String name;
	private List<City> cityList;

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

	public List<City> getCityList() {
		return cityList;
	}

	public void setCityList(List<City> cityList) {
		this.cityList = cityList;
	}

	/**
	 * Overwrites the string fields from json, absent keys becoming empty strings, and
	 * returns this.
	 */
	public Province getProvince(JSONObject json){
		id = json.optString("id");
		name = json.optString("name");
		JSONArray cities = json.optJSONArray("cityList");
		cityList = new ArrayList<City>();
		if (cities != null) {
			for (int i = 0; i < cities.length(); i++) {
				cityList.add(new City().getCity(cities.optJSONObject(i)));
			}
		}
		return this;
	}

	/**
	 * New model per element in array order; an empty array gives an empty list.
	 */
	public List<Province> getProvinces(JSONArray json){
		List<Province> list = new ArrayList<Province>();
		for (int i = 0; i < json.length(); i++) {
			list.add(new Province().getProvince(json.optJSONObject(i)));
		}
		return list;
	}
}
