package com.lorsator.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 描 述：省份（含城市列表）
 *
 * Read from the bundled asset province2.txt: {"data":[{id, name, cityList:[{id, name}]}]}.
 */
public class ProvinceInfoModel {

    private String id;
    private String name;
    private List<CityInfoModel> cityList;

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

    public List<CityInfoModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityInfoModel> cityList) {
        this.cityList = cityList;
    }

    /**
     * Fills this province and its cities from json and returns this. A province without a
     * cityList array gets an empty list.
     */
    public ProvinceInfoModel getProvince(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        cityList = new ArrayList<CityInfoModel>();
        JSONArray cities = json.optJSONArray("cityList");
        if (cities != null) {
            for (int i = 0; i < cities.length(); i++) {
                cityList.add(new CityInfoModel().getCity(cities.optJSONObject(i)));
            }
        }
        return this;
    }

    /**
     * New model per element in array order; an empty array gives an empty list.
     */
    public List<ProvinceInfoModel> getProvinces(JSONArray json) {
        List<ProvinceInfoModel> list = new ArrayList<ProvinceInfoModel>();
        for (int i = 0; i < json.length(); i++) {
            list.add(new ProvinceInfoModel().getProvince(json.optJSONObject(i)));
        }
        return list;
    }
}
