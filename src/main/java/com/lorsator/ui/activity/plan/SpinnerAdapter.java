/*
 * Feeds a spinner from a list of CashCoupon objects that it holds by reference, treating a null
 * list as empty; each row is the platform's one-line text layout, reused when the spinner passes
 * one back.
 */
package com.lorsator.ui.activity.plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.model.CashCoupon;

import java.util.List;

/**
 * Rows of the bid screen's coupon chooser: each coupon as its amount, e.g. "20元".
 */
public class SpinnerAdapter extends BaseAdapter {

	private Context context;
	private List<CashCoupon> list;

	public SpinnerAdapter(Context context, List<CashCoupon> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this assumes a non-null list and an in-range position.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is already that single TextView, so only its text is reset; the getMoney
		// string is followed by 元, so "50" shows as "50元".
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(new StringBuilder(list.get(position).getMoney()).append("元").toString());
		return convertView;
	}
}
