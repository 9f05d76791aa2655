/*
 * Supplies a wheel view with one text row per province. A null list gives zero rows, and an index
 * below zero or at or past the size gives null text instead of an exception.
 */
package com.lorsator.ui.view.wheel.adapter;

import android.content.Context;

import com.lorsator.model.Province;

import java.util.List;

/**
 * Wheel rows of Province names, in list order.
 */
public class ProvinceAdapter2 extends AbstractWheelTextAdapter {

	private List<Province> list;

	public ProvinceAdapter2(Context context, List<Province> list) {
		super(context);
		this.list = list;
	}

	@Override
	public int getItemsCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		return index >= 0 && index < getItemsCount() ? list.get(index).getName() : null;
	}
}
