/*
 * Holds a share template, made up of title, description, image address and link, filled from a
 * JSON object by getSharetplModel, which writes into this same instance.
 */
package com.lorsator.model;

import org.json.JSONObject;

/**
 * 分享模板
 */
public class SharetplModel {

	private String title;
	private String desc;
	private String img_url;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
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
	public SharetplModel getSharetplModel(JSONObject json){
		// After this call no field is null, so callers need only test for an empty string; a null
		// json throws before any field changes.
		title = json.optString("title");
		desc = json.optString("desc");
		img_url = json.optString("img_url");
		url = json.optString("url");
		return this;
	}
}
