package com.lorsator.licai.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环翻页的日历适配器
 *
 * An endless pager over a few page views that are reused in turn: position p shows
 * views[p % views.length]. The pager is meant to start deep inside, so it can be swiped both ways.
 */
public class CalendarViewAdapter<V extends View> extends PagerAdapter {

	private V[] views;

	public CalendarViewAdapter(V[] views) {
		this.views = views;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		V view = views[position % views.length];
		if (view.getParent() == container) {
			container.removeView(view);
		}
		container.addView(view, 0);
		return view;
	}

	/**
	 * Nothing is removed here: the view may already be showing again at another position, and
	 * instantiateItem moves it when it is needed.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	public V[] getAllItems() {
		return views;
	}
}
