/*
 * Holds one record of fourteen string fields read from a JSON object, and turns a JSON array of
 * such objects into a list. getGroupRedsModel fills the fields of an existing instance and returns
 * it. getGroupRedsModels builds one fresh instance per array element by calling getGroupRedsModel
 * on each. The setters let callers change any field afterwards.
 */
package com.lorsator.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupRedsModel {

	private String uid;
	private String openfrom;
	private String statusname;
	private String status;
	private String events;
	private String oktime;
	private String usednum;
	private String num;
	private String title;
	private String money;
	private String usedmoney;
	private String groupid;
	private String datetime;
	private String channel;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOpenfrom() {
		return openfrom;
	}

	public void setOpenfrom(String openfrom) {
		this.openfrom = openfrom;
	}

	public String getStatusname() {
		return statusname;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEvents() {
		return events;
	}

	public void setEvents(String events) {
		this.events = events;
	}

	public String getOktime() {
		return oktime;
	}

	public void setOktime(String oktime) {
		this.oktime = oktime;
	}

	public String getUsednum() {
		return usednum;
	}

	public void setUsednum(String usednum) {
		this.usednum = usednum;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getUsedmoney() {
		return usedmoney;
	}

	public void setUsedmoney(String usedmoney) {
		this.usedmoney = usedmoney;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * Overwrites every field and returns this, so it chains after a constructor. Each key equals
	 * the field's name, and optString gives an empty string for an absent key, so every field is
	 * non-null afterwards. A null json throws NullPointerException before anything is assigned.
	 */
	public GroupRedsModel getGroupRedsModel(JSONObject json) {
		this.uid = json.optString("uid");
		this.openfrom = json.optString("openfrom"); 
		this.statusname = json.optString("statusname");
		this.status = json.optString("status");
		this.events = json.optString("events");
		this.oktime = json.optString("oktime");
		this.usednum = json.optString("usednum");
		this.num = json.optString("num");
		this.title = json.optString("title");
		this.money = json.optString("money");
		this.usedmoney = json.optString("usedmoney");
		this.groupid = json.optString("groupid");
		this.datetime = json.optString("datetime");
		this.channel = json.optString("channel");
		return this;
	}
	
	/**
	 * Neither reads nor changes this instance, so any GroupRedsModel can act as the converter.
	 * List index i holds array element i, and an empty array gives an empty list. An element that
	 * is not a JSON object makes optJSONObject return null, and the following getGroupRedsModel
	 * call then throws NullPointerException, so no list is returned.
	 */
	public List<GroupRedsModel> getGroupRedsModels(JSONArray json){
		List<GroupRedsModel> list = new ArrayList<GroupRedsModel>();
		for (int i = 0; i < json.length(); i++) {
			list.add(new GroupRedsModel().getGroupRedsModel(json.optJSONObject(i)));
		}
		return list;
	}

	/**
	 * Prints all fourteen fields for logging. A field never set shows as null.
	 */
	@Override
	public String toString() {
		return "GroupRedsModel [uid=" + uid + ", openfrom=" + openfrom
				+ ", statusname=" + statusname + ", status=" + status
				+ ", events=" + events + ", oktime=" + oktime + ", usednum="
				+ usednum + ", num=" + num + ", title=" + title + ", money="
				+ money + ", usedmoney=" + usedmoney + ", groupid=" + groupid
				+ ", datetime=" + datetime + ", channel=" + channel + "]";
	}
}
