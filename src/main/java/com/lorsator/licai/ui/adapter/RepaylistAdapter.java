/*
 * Lists DayDetailModel entries in the item_calendar_repaylist row layout. Each row shows the
 * title, the period as "(no/num)" and the current and remaining amounts formatted by
 * Utility.formatMoney. A null list shows as empty, and rows reuse their views through ViewHolder.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.DayDetailModel;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class RepaylistAdapter extends BaseAdapter {
	private Context context;
	private List<DayDetailModel> list;

	public RepaylistAdapter(Context context, List<DayDetailModel> list) {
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

	private static class ViewHolder {
		TextView content_title, content_repay, content_remain, content_periods;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_calendar_repaylist, null);
			viewHolder.content_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.content_repay = (TextView) convertView
					.findViewById(R.id.tv_repay);
			viewHolder.content_remain = (TextView) convertView
					.findViewById(R.id.tv_remain);
			viewHolder.content_periods = (TextView) convertView
					.findViewById(R.id.tv_periods);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		DayDetailModel model = list.get(position);
		String repayed = model.getNo();
		String repaying = model.getNum();
		viewHolder.content_title.setText(model.getTitle());
		// Both counts are wrapped in parentheses, e.g. no "2" with num "6" gives "(2/6)".
		viewHolder.content_periods.setText("(" + repayed + "/"
				+ repaying + ")");
		// Amounts are shown as Utility.formatMoney returns them, with no unit suffix, unlike the
		// rows in RepayingAdapter.
		viewHolder.content_repay.setText(Utility.formatMoney(model.getNow_amount()));
		viewHolder.content_remain.setText(Utility.formatMoney(model.getNow_remain()));

		return convertView;
	}
}
