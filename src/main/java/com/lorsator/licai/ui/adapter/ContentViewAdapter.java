package com.lorsator.licai.ui.adapter;

import android.view.View;

/**
 * 回款详情的循环翻页适配器, over the detail pages of the repayment calendar.
 */
public class ContentViewAdapter extends CalendarViewAdapter<View> {

	public ContentViewAdapter(View[] views) {
		super(views);
	}
}
