/*
 * Lists completed transfer records, showing the rate, term, title, transfer date, amount and
 * pending interest, and opens TransferDetail when a row is tapped. Rows are reused through a
 * ViewHolder kept in the view tag. The tapped record is passed whole as a Serializable extra under
 * "details", together with the flag "invested". MyTransferOKModel must therefore implement
 * Serializable, or the cast throws at click time.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.transferRecord.MyTransferOKModel;
import com.lorsator.licai.ui.activity.myProf.transfer.TransferDetail;
import com.lorsator.licai.utils.Utility;

import java.io.Serializable;
import java.util.List;

public class CarryOnAdapter extends BaseAdapter {

	private Context context;
	private List<MyTransferOKModel> list;

	public CarryOnAdapter(Context context, List<MyTransferOKModel> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.carry_on_item_layout, null);
			viewHolder.apr_value = (TextView) convertView.findViewById(R.id.apr_value);
			viewHolder.timelimit_value = (TextView) convertView.findViewById(R.id.timelimit_value);
			viewHolder.cj_name = (TextView) convertView.findViewById(R.id.cj_name);
			viewHolder.amount = (TextView) convertView.findViewById(R.id.amount);
			viewHolder.cj_time_value = (TextView) convertView.findViewById(R.id.cj_time_value);
			viewHolder.earnings_value = (TextView) convertView.findViewById(R.id.earnings_value);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MyTransferOKModel model = list.get(position);
		viewHolder.apr_value.setText(model.getApr() + "%");
		// A days value other than "0" shows the term in days, and "0" switches to the deadline in
		// months. So "30" shows "30天", and "0" with a deadline of "6" shows "6个月".
		if (!model.getDays().equals("0")) {
			viewHolder.timelimit_value.setText(model.getDays() + "天");
		} else {
			viewHolder.timelimit_value.setText(model.getDeadline() + "个月");
		}
		viewHolder.cj_name.setText(model.getTitle());
		viewHolder.cj_time_value.setText(model.getTrans_date());
		// The amount gets the yuan suffix, while the pending interest is formatted the same way
		// but shown without a unit.
		viewHolder.amount.setText(Utility.formatMoney(model.getTrans_amount()) + "元");
		viewHolder.earnings_value.setText(Utility.formatMoney(model.getWait_interest()));
		// The listener is set on the whole row at every bind and captures the final position, so a
		// recycled row opens the record it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TransferDetail.class);
				Bundle bundle = new Bundle();
				bundle.putString("flag", "invested");
				bundle.putSerializable("details", (Serializable) list.get(position));
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		private TextView apr_value;
		private TextView timelimit_value;
		private TextView cj_name;
		private TextView amount;
		private TextView cj_time_value;
		private TextView earnings_value;
	}

}
