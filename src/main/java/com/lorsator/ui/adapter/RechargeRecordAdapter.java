/*
 * Binds a list of recharge records to list rows, each showing status, formatted amount, payment
 * method and time, plus a collapsible panel with order and trade numbers and an optional pay
 * button. The expanded state is stored on each model: setIsOpenStatus flips it and redraws, and
 * getView reads it back to show or hide the panel. Tapping the pay button opens PayWebActivity on
 * a URL built from the stored base_url, the record's first operation and the stored session_key.
 */
package com.lorsator.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.context.LorsatorApplication;
import com.lorsator.licai.model.RechargeRecordModel;
import com.lorsator.ui.activity.my.recharge.PayWebActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;
import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter {

	private Context context;

	private List<RechargeRecordModel> list;

	/**
	 * Uses grouping separators and at most two decimals, dropping trailing zeros, so 1234.5
	 * formats as "1,234.5" and 1000 as "1,000".
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.##");

	public RechargeRecordAdapter(Context context, List<RechargeRecordModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so no row is requested for it.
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

	/**
	 * pos must index the current list; the flag lives on the model, and notifyDataSetChanged makes
	 * getView rebind visible rows so openLayout follows it.
	 */
	public void setIsOpenStatus(int pos, boolean isOpen) {
		list.get(pos).setOpen(isOpen);
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Rows are recycled: a new row is inflated once and its child lookups cached in a
		// ViewHolder tag, so every field below is set on each bind to overwrite the previous
		// record's values.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.recharge_record_listitem_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.state = (TextView) convertView
					.findViewById(R.id.recharge_record_status);
			viewHolder.money = (TextView) convertView
					.findViewById(R.id.recharge_record_money);
			viewHolder.method = (TextView) convertView
					.findViewById(R.id.recharge_record_method);
			viewHolder.date = (TextView) convertView
					.findViewById(R.id.recharge_record_date);
			viewHolder.openLayout = (LinearLayout) convertView
					.findViewById(R.id.recharge_record_open_layout);
			viewHolder.orderNum = (TextView) convertView
					.findViewById(R.id.recharge_record_order_num);
			viewHolder.dealNum = (TextView) convertView
					.findViewById(R.id.recharge_record_deal_num);
			viewHolder.payBtn = (Button) convertView
					.findViewById(R.id.recharge_record_pay_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.state
				.setText(list.get(position).getStatusname());
		// getMoney must hold a numeric string, since parseDouble throws on null or non-numeric
		// text.
		viewHolder.money.setText("¥ "
				+ fnum.format(Double.parseDouble(list.get(position).getMoney()))
						.toString());
		// With an account the method reads type, a dash, then the account, so type "A" and account
		// "6222" give "A-6222".
		if (Utility.isEmpty(list.get(position).getTrade_account())) {
			viewHolder.method.setText(list.get(position).getType());
		} else {
			viewHolder.method.setText(list.get(position).getType()
					+ "-"
					+ list.get(position).getTrade_account());
		}
		viewHolder.date.setText(list.get(position).getDatetime());
		viewHolder.orderNum.setText("订单号：" + list.get(position).getNo());
		viewHolder.dealNum.setText("交易号：" + list.get(position).getTrade_no());
		// The pay button appears only when the record has at least one operation, and only the
		// first operation is used.
		if (list.get(position).getOplist() == null
				|| list.get(position).getOplist().size() == 0) {
			viewHolder.payBtn.setVisibility(View.GONE);
		} else {
			viewHolder.payBtn.setVisibility(View.VISIBLE);
			viewHolder.payBtn.setText(list.get(position).getOplist().get(0)
					.getName());
		}
		if (list.get(position).isOpen()) {
			viewHolder.openLayout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.openLayout.setVisibility(View.GONE);
		}
		// The listener is replaced on every bind so a recycled button acts on the current
		// position; a GONE button receives no taps, so a click implies oplist had a first element
		// when this row was bound.
		viewHolder.payBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored base_url comes first, then the operation's URL, then session_key and
				// client appended as parameters that start with '&'.
				String url = AndroidUtils.getStringByKey(context,
						"base_url")
						+ list.get(position).getOplist().get(0).getUrl()
						+ "&session_key="
						+ AndroidUtils.getStringByKey(context,
								"session_key") + "&client="
						+ LorsatorApplication.getInstance().getClientDescStr();
				Intent intent = new Intent(context, PayWebActivity.class);
				intent.putExtra("url", url);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView state;
		TextView money, method, date;
		LinearLayout openLayout;
		TextView orderNum, dealNum;
		Button payBtn;
	}
}
