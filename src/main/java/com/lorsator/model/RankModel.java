package com.lorsator.model;

import org.json.JSONObject;

/**
 * 描 述：自动投标排名
 */
public class RankModel {

    /**
     * 排名
     */
    private String no;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * Fills no from json and returns this; used by the JSONObject-built AutobidModel.
     */
    public RankModel getRank(JSONObject json) {
        no = json.optString("no");
        return this;
    }
}
