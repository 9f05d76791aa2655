/*
 * Lists account fund movements: the type, a signed amount, the date and, when a loan is linked,
 * the loan id. Tapping a row with a linked loan opens LoanDetailAct. Rows are reused through a
 * ViewHolder in the view tag. Each bind resets the click listener and the id's visibility, so a
 * reused row does not carry over another record's link.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.fundRecord.FundsRecordModel;
import com.lorsator.licai.ui.activity.loanList.LoanDetailAct;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class FundsAdapter extends BaseAdapter {
	private Context context;
	private List<FundsRecordModel> list;

	public FundsAdapter(Context context, List<FundsRecordModel> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.funds_listitem_layout, null);
			viewHolder.type = (TextView) convertView.findViewById(R.id.fund_record_type);
			viewHolder.money = (TextView) convertView.findViewById(R.id.fund_record_money);
			viewHolder.datetime = (TextView) convertView.findViewById(R.id.fund_record_date);
			viewHolder.type_id = (TextView) convertView.findViewById(R.id.fund_record_id);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		FundsRecordModel model = list.get(position);

		String typename = model.getType();
		// Replaces the bid wording "投标" with "购买" in the type name before it is shown.
		viewHolder.type.setText(typename.replace("投标", "购买"));
		// The money string is parsed as a double. Positive amounts are green with an explicit "+",
		// so "50" shows as "+" followed by the formatted 50. Zero and negative amounts are orange
		// and shown as formatted, with no added sign.
		if (Double.valueOf(model.getMoney()) > 0D) {
			viewHolder.money.setTextColor(context.getResources().getColor(R.color.green_text_color));
			viewHolder.money.setText("+" + Utility.formatMoney(model.getMoney()));
		} else {
			viewHolder.money.setTextColor(context.getResources().getColor(R.color.orange));
			viewHolder.money.setText(Utility.formatMoney(model.getMoney()));
		}

		// Declared final so the click listener below can capture it.
		final String lid = model.getLid();
		// An empty lid or "0" means no linked loan. The id turns INVISIBLE, keeping its space in
		// the layout, and the row's listener is cleared.
		if (TextUtils.isEmpty(lid) || lid.equals("0")) {
			viewHolder.type_id.setVisibility(View.INVISIBLE);
			convertView.setOnClickListener(null);
		} else {
			viewHolder.type_id.setText("(" + lid + ")");
			viewHolder.type_id.setVisibility(View.VISIBLE);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("lid", lid);
					intent.setClass(context, LoanDetailAct.class);
					context.startActivity(intent);
				}
			});
		}

		viewHolder.datetime.setText(model.getDatetime());

		return convertView;
	}

	static class ViewHolder {
		TextView type;
		TextView money;
		TextView datetime;
		TextView type_id;
	}

}
