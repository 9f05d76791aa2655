/*
 * Lists investment statistics, one InvestCountModel per row, showing its date and four amounts
 * formatted by Utility.formatMoney with a " 元" suffix. The adapter wraps the list it is given and
 * addData appends to that same list before redrawing, so paging grows it in place.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.InvestCountModel;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class MoneyStatisticsAdaoter extends BaseAdapter {

	/**
	 * Must be non-null: getCount calls size on it with no null check.
	 */
	private List<InvestCountModel> list;
	private Context mContext;

	public MoneyStatisticsAdaoter(Context context, List<InvestCountModel> list) {
		mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Appends to the held list and notifies, so the list view redraws with old and new rows; an
	 * empty argument just triggers a redraw.
	 */
	public void addData(List<InvestCountModel> list) {
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		if (convertView == null) {
			mHolder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.adapter_money_statistics_item, null);
			mHolder.time = (TextView) convertView.findViewById(R.id.date);
			mHolder.total = (TextView) convertView
					.findViewById(R.id.total_amount);
			mHolder.remain = (TextView) convertView
					.findViewById(R.id.remain_amount);
			mHolder.amount = (TextView) convertView
					.findViewById(R.id.use_amount);
			mHolder.wait = (TextView) convertView.findViewById(R.id.collected_amount);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		InvestCountModel mInvestCountModel = list.get(position);
		mHolder.time.setText(mInvestCountModel.getDatetime());
		// Each amount is formatted and suffixed, e.g. a total becomes formatMoney(total) followed
		// by " 元".
		mHolder.total.setText(Utility.formatMoney(mInvestCountModel.getTotal()) + " 元");
		mHolder.remain.setText(Utility.formatMoney(mInvestCountModel.getRemain()) + " 元");
		mHolder.amount.setText(Utility.formatMoney(mInvestCountModel.getAmount()) + " 元");
		mHolder.wait.setText(Utility.formatMoney(mInvestCountModel.getWait()) + " 元");
		return convertView;
	}

	/**
	 * Caches the five text views of a row so recycled rows skip findViewById.
	 */
	private class Holder {
		TextView time;
		TextView total;
		TextView remain;
		TextView amount;
		TextView wait;
	}

}
