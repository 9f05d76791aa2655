/*
 * Serves a list's strings to a wheel, treating a null list as empty.
 */
package com.lorsator.ui.view.datepicker;

import com.lorsator.ui.view.wheel.WheelAdapter;

import java.util.List;

/**
 * Wheel rows taken from a list of strings, in list order.
 */
public class TextAdapter implements WheelAdapter {

	private List<String> list;

	public TextAdapter(List<String> list) {
		this.list = list;
	}

	@Override
	public int getItemsCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public String getItem(int index) {
		// An out-of-range index gives null instead of throwing; index 3 of a three-item list is
		// null.
		return index >= 0 && index < getItemsCount() ? list.get(index) : null;
	}

	@Override
	public int getMaximumLength() {
		int max = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			// Counts chars, so "1月" and "12月" give a maximum of 3.
			max = Math.max(max, list.get(i).length());
		}
		return max;
	}
}
