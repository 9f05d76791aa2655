/*
 * Lists transfer records as rows: dates, ids, status, transfer price and money, count and the
 * Ruser's uname. Each getView fills a new or recycled row from the model at that position,
 * formatting both money fields with two fixed decimals. Tapping the lid text opens
 * LoanDetailActivity with that lid and a slide transition.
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
import com.lorsator.model.MyTransferListModel;
import com.lorsator.ui.activity.plan.LoanDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

public class TransferListAdapter extends BaseAdapter {

	private Context context;

	private List<MyTransferListModel> list;

	/**
	 * Always prints two decimals with grouping but no forced integer digit, so 1234.5 gives
	 * "1,234.50", 0.5 gives ".50" and 0 gives ".00".
	 */
	private DecimalFormat fnum = new DecimalFormat(",###.00");

	public TransferListAdapter(Context context, List<MyTransferListModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A row is inflated and its nine child views are cached in the tag only once; recycled
		// rows reuse those lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.transfer_list_listitem_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.addDate = (TextView) convertView
					.findViewById(R.id.transfer_list_add_date);
			viewHolder.id = (TextView) convertView
					.findViewById(R.id.transfer_list_id);
			viewHolder.lid = (TextView) convertView
					.findViewById(R.id.transfer_list_lid);
			viewHolder.statusname = (TextView) convertView
					.findViewById(R.id.transfer_list_statusname);
			viewHolder.transAmount = (TextView) convertView
					.findViewById(R.id.transfer_list_trans_amount);
			viewHolder.transMoney = (TextView) convertView
					.findViewById(R.id.transfer_list_trans_money);
			viewHolder.transNum = (TextView) convertView
					.findViewById(R.id.transfer_list_trans_num);
			viewHolder.transUname = (TextView) convertView
					.findViewById(R.id.transfer_list_trans_user_name);
			viewHolder.transData = (TextView) convertView
					.findViewById(R.id.transfer_list_trans_date);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.addDate.setText(list.get(position).getAdd_date());
		viewHolder.id.setText(list.get(position).getId());
		viewHolder.lid.setText(list.get(position).getLid());
		viewHolder.statusname.setText(list.get(position).getStatusname());
		// Both amounts must parse as numbers, since parseDouble throws on null or non-numeric
		// text.
		viewHolder.transAmount.setText("转让价格: ¥"
				+ fnum.format(
						Double.parseDouble(list.get(position).getTrans_amount()))
						.toString());
		viewHolder.transMoney.setText("¥"
				+ fnum.format(
						Double.parseDouble(list.get(position).getTrans_money()))
						.toString());
		viewHolder.transNum.setText(list.get(position).getTrans_num());
		// Without a Ruser the name is cleared, so a recycled row does not keep the previous
		// record's name.
		if (list.get(position).getRuser() != null) {
			viewHolder.transUname.setText(list.get(position).getRuser()
					.getUname());
		} else {
			viewHolder.transUname.setText("");
		}
		viewHolder.transData.setText(list.get(position).getTrans_date());
		// The lid text acts as the link; the casts require an Activity context, and the slide
		// animation is applied right after the activity starts.
		viewHolder.lid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LoanDetailActivity.class);
				intent.putExtra("lid", list.get(position).getLid());
				((Activity) context).startActivity(intent);
				((Activity) context).overridePendingTransition(
						R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});
		return convertView;
	}

	/**
	 * Holds the child views found once per inflated row, so rebinding avoids repeated findViewById
	 * calls.
	 */
	static class ViewHolder {
		TextView addDate, id, lid, statusname;
		TextView transAmount, transMoney, transNum, transUname, transData;
	}
}
