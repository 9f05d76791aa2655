package com.lorsator.licai.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The "page" object of a list reply. now is the current page (from 1), total the number of
 * pages, count the number of items and next the page to ask for next, so a list stops loading
 * once now reaches total.
 */
public class PageModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int now;
	private int size;
	private int total;
	private int count;
	private int next;

	public PageModel() {
	}

	/**
	 * Absent keys give 0. A null json throws NullPointerException.
	 */
	public PageModel(JSONObject json) {
		now = json.optInt("now");
		size = json.optInt("size");
		total = json.optInt("total");
		count = json.optInt("count");
		next = json.optInt("next");
	}

	public int getNow() {
		return now;
	}

	public void setNow(int now) {
		this.now = now;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getNext() {
		return next;
	}

	public void setNext(int next) {
		this.next = next;
	}

	@Override
	public String toString() {
		return "PageModel [now=" + now + ", size=" + size + ", total=" + total + ", count=" + count
				+ ", next=" + next + "]";
	}
}
