/*
 * Supplies a wheel with city names: the count is the list size, or zero for a null list, and each
 * in-range index maps to that city's name. setData swaps the list, then calls
 * notifyDataInvalidatedEvent.
 */
package com.lorsator.ui.view.wheel.adapter;

import android.content.Context;

import com.lorsator.model.City;

import java.util.List;

public class CityAdapter2 extends AbstractWheelTextAdapter {
	
	private List<City> list;

	public CityAdapter2(Context context, List<City> list) {
		super(context);
		this.list = list;
	}
	
	public void setData(List<City> list) {
		this.list = list;
		notifyDataInvalidatedEvent();
	}
	
	@Override
	public int getItemsCount() {
		return list == null ? 0 : list.size();
	}
	
	
	@Override
	protected CharSequence getItemText(int index) {
		return index >=0 && index < list.size() ? list.get(index).getName() : null;
	}

}
