/*
 * Holds three score values as Strings. They are filled either through the setters or in one step
 * from a JSONObject by getUserScore, which writes into this same instance instead of creating a
 * new one.
 */
package com.lorsator.model;

import org.json.JSONObject;

public class UserScoreModel {

    private String score;
    private String avlscore;
    private String usescore;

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

    public String getUsescore() {
        return usescore;
    }

    public void setUsescore(String usescore) {
        this.usescore = usescore;
    }

    /**
     * Overwrites the fields from json, absent keys becoming empty strings, and returns this.
     */
    public UserScoreModel getUserScore(JSONObject json) {
        // optString turns a non-string JSON value into text, so a number 120 arrives as "120".
        // json must not be null, or this line throws NullPointerException.
        score = json.optString("score");
        avlscore = json.optString("avlscore");
        usescore = json.optString("usescore");
        return this;
    }
}
