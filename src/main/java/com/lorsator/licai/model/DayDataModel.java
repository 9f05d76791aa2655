/*
 * Serializable holder for a list of DayDetailModel entries; the list is null until setList is
 * called, and toString prints it through the list's own toString.
 */
package com.lorsator.licai.model;

import java.io.Serializable;
import java.util.List;

/**
 * 每日计划首页
 *
 */
public class DayDataModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<DayDetailModel> list;

	/**
	 * @return the list
	 */
	public List<DayDetailModel> getList() {
		return list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(List<DayDetailModel> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "DayDataModel [list=" + list + "]";
	}

}
