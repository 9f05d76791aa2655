/*
 * Hands prebuilt views to a ViewPager and uses each view as its own key. A view is detached from
 * any old parent before it is added, so the same view can go back into the pager.
 */
package com.lorsator.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a fixed list of ready-made page views, one page per view in list order.
 */
public class FinancePlanPagerAdapter extends PagerAdapter {

	private List<View> pages;

	public FinancePlanPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages == null ? 0 : pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		// A page re-instantiated while still attached elsewhere would make addView throw
		// IllegalStateException, so it is removed from that parent first.
		if (page.getParent() != null) {
			((ViewGroup) page.getParent()).removeView(page);
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view, which stays in the list for its next instantiateItem.
		container.removeView((View) object);
	}
}
