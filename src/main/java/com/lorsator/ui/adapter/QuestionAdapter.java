/*
 * Shows a list of question strings in the platform's one-line text row; the list is held by
 * reference and null counts as empty, and a recycled row only gets its text replaced.
 */
package com.lorsator.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the security question chooser, one question each.
 */
public class QuestionAdapter extends BaseAdapter {

	private Context context;
	private List<String> list;

	public QuestionAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Needs a non-null list and an in-range position.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflated view is the TextView itself, so the cast when binding holds.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(list.get(position));
		return convertView;
	}
}
