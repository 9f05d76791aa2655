/*
 * Wheel text adapter over a list of City objects that shows each city's name as the item text.
 * setData swaps the backing list and then raises the base adapter's invalidation notice, so
 * observers re-read the count and texts.
 */
package com.lorsator.licai.ui.view.wheel.adapter;

import android.content.Context;

import com.lorsator.model.City;

import java.util.List;

public class CityAdapter2 extends AbstractWheelTextAdapter {
    private List<City> list;

    public CityAdapter2(Context context, List<City> list) {
        super(context);
        this.list = list;
    }

    /**
     * 设置数据,刷新UI
     * @param list
     */
    public void setData(List<City> list) {
        this.list = list;
        // Sent after the swap, so anything notified already reads the new list.
        notifyDataInvalidatedEvent();
    }

    @Override
    public int getItemsCount() {
        // A null list counts as empty, so the wheel gets zero items instead of an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Indexes outside 0..size-1 give null text rather than throwing.
        return (index >= 0 && index < list.size()) ? list.get(index).getName() : null;
    }
}
