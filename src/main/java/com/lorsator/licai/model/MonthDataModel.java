/*
 * Serializable wrapper around a list of DayDataModel items; the list starts null and is stored and
 * returned as the same reference, without copying.
 */
package com.lorsator.licai.model;

import java.io.Serializable;
import java.util.List;

public class MonthDataModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<DayDataModel> list;

	public List<DayDataModel> getList() {
		return list;
	}

	public void setList(List<DayDataModel> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "MonthDataModel [list=" + list + "]";
	}

}
