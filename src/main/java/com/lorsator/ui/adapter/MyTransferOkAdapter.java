/*
 * Shows completed debt transfers as list rows: dates, ids, status, formatted prices, the transfer
 * count and the counterpart user's name. Each bind fills a ViewHolder reused from recycled rows.
 * Tapping the lid opens LoanDetailActivity for that loan with a slide animation, so the context
 * must be an Activity.
 */
package com.lorsator.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.MyTransferOkModel;
import com.lorsator.ui.activity.plan.LoanDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

public class MyTransferOkAdapter extends BaseAdapter {
	private List<MyTransferOkModel> list;
	private Context context;
	/**
	 * Thousands groups with two decimals and a leading zero, e.g. 2500 gives "2,500.00".
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.00");

	public MyTransferOkAdapter(Context context, List<MyTransferOkModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {

		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns null, and getItemId returns 0, so list item lookups give nothing usable here.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflating with a null parent means the root's layout params from the XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.transfer_ok_listitem_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.addDate = (TextView) convertView
					.findViewById(R.id.transfer_ok_list_add_date);
			viewHolder.id = (TextView) convertView
					.findViewById(R.id.transfer_ok_list_id);
			viewHolder.lid = (TextView) convertView
					.findViewById(R.id.transfer_ok_list_lid);
			viewHolder.statusname = (TextView) convertView
					.findViewById(R.id.transfer_ok_list_statusname);
			viewHolder.transAmount = (TextView) convertView
					.findViewById(R.id.transfer_ok_list_trans_amount);
			viewHolder.transDate = (TextView) convertView
					.findViewById(R.id.transfer_ok_list_trans_date);
			viewHolder.transMoney = (TextView) convertView
					.findViewById(R.id.transfer_ok_list_trans_money);
			viewHolder.transNum = (TextView) convertView
					.findViewById(R.id.transfer_ok_list_trans_num);
			viewHolder.user = (TextView) convertView
					.findViewById(R.id.transfer_ok_list_user);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.addDate.setText(list.get(position).getAdd_date());
		viewHolder.id.setText(list.get(position).getId());
		viewHolder.lid.setText(list.get(position).getLid());
		viewHolder.statusname.setText(list.get(position).getStatusname());
		// trans_amount is shown as the taking-over price ("承接价格"). This value and trans_money pass
		// through Double.parseDouble, so a null or non-numeric string throws.
		viewHolder.transAmount.setText("承接价格: ¥"
				+ fnum.format(Double.parseDouble(list.get(position)
						.getTrans_amount())));
		viewHolder.transDate.setText(list.get(position).getTrans_date());
		viewHolder.transMoney.setText("¥"
				+ fnum.format(Double.parseDouble(list.get(position)
						.getTrans_money())));
		viewHolder.transNum.setText(list.get(position).getTrans_num());
		// getUser must return a non-null user, otherwise getView fails here.
		viewHolder.user.setText(list.get(position).getUser().getUname());
		// A new listener on every bind keeps the lid passed to LoanDetailActivity matched to the
		// recycled row's current item.
		viewHolder.lid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent gotoInvestDetail = new Intent(context,
						LoanDetailActivity.class);
				gotoInvestDetail.putExtra("lid", list.get(position).getLid());
				((Activity) context).startActivity(gotoInvestDetail);
				((Activity) context).overridePendingTransition(
						R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});

		return convertView;
	}

	/**
	 * Caches the row's child views in its tag, so a recycled row skips the findViewById lookups.
	 */
	static class ViewHolder {
		TextView addDate;
		TextView id;
		TextView lid;
		TextView statusname;// 标识名称
		TextView transAmount;
		TextView transDate;
		TextView transMoney;
		TextView transNum;
		TextView user;
	}

}
