/*
 * Shows withdrawal records with the status name, amount, method and bank, date and a bank logo,
 * reusing rows through a ViewHolder kept in the view tag. BankInfoAdapter maps a bank code through
 * Utility.bankLogo. Here, instead, the logo is looked up at runtime as a drawable resource whose
 * name equals the record's code.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.drawcashRecord.DrawcashRecordModel;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class DrawcashAdapter extends BaseAdapter {

	private Context context;
	private List<DrawcashRecordModel> list;

	public DrawcashAdapter(Context context, List<DrawcashRecordModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.drawcash_listitem_layout, null);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.drawcash_record_status);
			viewHolder.amountText = (TextView) convertView.findViewById(R.id.drawcash_record_amount);
			viewHolder.methodText = (TextView) convertView.findViewById(R.id.drawcash_record_method);
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.drawcash_record_date);
			viewHolder.logo = (ImageView) convertView.findViewById(R.id.drawcash1_bank_logo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		DrawcashRecordModel model = list.get(position);
		viewHolder.statusText.setText(model.getStatusname());
		// Puts the yuan sign in front of the formatted amount.
		viewHolder.amountText.setText("¥" + Utility.formatMoney(model.getMoney()));
		// Method and bank are joined with " - ", so the method and bank names read as one line,
		// such as "A - B".
		viewHolder.methodText.setText(model.getMethod() + " - " + model.getBank());
		viewHolder.dateText.setText(model.getDatetime());
		// getIdentifier returns 0 when no drawable is named after the code, and passing 0 to
		// setBackgroundResource leaves the logo with no background.
		int bankLogoResID = context.getResources().getIdentifier(model.getCode(), "drawable",
				AndroidUtils.getPackageName(context));
		viewHolder.logo.setBackgroundResource(bankLogoResID);
		return convertView;
	}

	private static class ViewHolder {
		TextView statusText;
		TextView amountText;
		TextView methodText;
		TextView dateText;
		ImageView logo;
	}

}
