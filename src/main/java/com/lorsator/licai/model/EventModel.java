/*
 * Keeps an event as strings; img and url are text passed on unchecked, and status is kept raw with
 * no meaning fixed here.
 */
package com.lorsator.licai.model;

import java.io.Serializable;

/**
 * One entry of the events list: a picture and the page it opens.
 */
public class EventModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Seeds the fields below it, which works only because it is declared first; each field then
	 * starts as "" unless a setter replaces it.
	 */
	private String empty = "";

	private String title = empty;
	private String img = empty;
	private String url = empty;
	private String datetime = empty;
	private String status = empty;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
