package com.lorsator.model;

import java.io.Serializable;

/**
 * 银行（id → 名称）
 *
 * Built locally from the saved bank list; passed between screens as a Serializable.
 */
public class Bank implements Serializable {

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
}
