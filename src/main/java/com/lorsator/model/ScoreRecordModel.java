/*
 * Holds one points record read from JSON. getScoreRecords builds a fresh instance per array
 * element and fills each through getScoreRecord, so the receiver's own fields stay untouched.
 * Every field keeps the server's value as a string, with no number parsing. All fields are
 * strings, so the whole record can be written with Java serialization.
 */
package com.lorsator.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描 述：积分记录
 *
 * points is the change (negative when spent), avlscore the balance after it; lid is the
 * loan the points came from, empty when none.
 */
public class ScoreRecordModel implements Serializable {

    private String type;
    private String points;
    private String score;
    private String avlscore;
    private String remark;
    private String lid;
    private String datetime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAvlscore() {
        return avlscore;
    }

    public void setAvlscore(String avlscore) {
        this.avlscore = avlscore;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * Overwrites the fields from json, absent keys becoming empty strings, and returns this.
     */
    public ScoreRecordModel getScoreRecord(JSONObject json) {
        // optString turns a JSON number into its text, so "points": -20 is stored as "-20". A
        // missing key gives an empty string, and nothing is checked for format.
        type = json.optString("type");
        points = json.optString("points");
        score = json.optString("score");
        avlscore = json.optString("avlscore");
        remark = json.optString("remark");
        lid = json.optString("lid");
        datetime = json.optString("datetime");
        return this;
    }

    public List<ScoreRecordModel> getScoreRecords(JSONArray json) {
        List<ScoreRecordModel> list = new ArrayList<ScoreRecordModel>();
        // Records keep the array's order, so list position i is array element i.
        for (int i = 0; i < json.length(); i++) {
            list.add(new ScoreRecordModel().getScoreRecord(json.optJSONObject(i)));
        }
        return list;
    }
}
