/*
 * Binds a list of Bank objects to rows of choose_bank_listitem_layout; the list is held by
 * reference and a null list counts as empty. Each new row stores a ViewHolder in its tag, so a
 * recycled row skips the view lookups. Every bind sets the logo background from Utility.bankLogo,
 * using the bank id, and sets the name.
 */
package com.lorsator.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.Bank;
import com.lorsator.licai.utils.Utility;

import java.util.List;

/**
 * Rows of the recharge bank chooser: the bank's logo (by its code, the Bank id) and its name.
 */
public class BankAdapter extends BaseAdapter {

	private Context context;
	private List<Bank> list;

	public BankAdapter(Context context, List<Bank> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Assumes a non-null list and an in-range position.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflated with the parent but not attached, so the row's XML layout params apply while
		// the list view does the attaching.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.choose_bank_listitem_layout, parent, false);
			holder = new ViewHolder();
			holder.logo = (ImageView) convertView.findViewById(R.id.choose_bank_item_logo);
			holder.name = (TextView) convertView.findViewById(R.id.choose_bank_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set as a background rather than an image source, so the logo stretches to the view's
		// bounds.
		holder.logo.setBackgroundResource(Utility.bankLogo(list.get(position).getId()));
		holder.name.setText(list.get(position).getName());
		return convertView;
	}

	/**
	 * Static, so a holder keeps no reference to the adapter.
	 */
	static class ViewHolder {
		ImageView logo;
		TextView name;
	}
}
