/*
 * Renders red package records as list rows: type, an optional loan id in parentheses, a signed and
 * coloured amount, expiry, time and remaining balance. Each bind clears text a recycled row may
 * still hold, then fills the row from the model at that position. Tapping the loan id opens
 * LoanDetailActivity for that id with a slide transition, which needs the adapter's Context to be
 * an Activity.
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
import com.lorsator.model.RedPackageModel;
import com.lorsator.ui.activity.plan.LoanDetailActivity;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;
import java.util.List;

public class RedPackageAdapter extends BaseAdapter {

	private Context context;

	private List<RedPackageModel> list;

	/**
	 * DecimalFormat rounds half-even by default, so 2500.0 shows "2,500" and 0.125 shows "0.12".
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.##");

	public RedPackageAdapter(Context context, List<RedPackageModel> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Inflated with a null parent, so the row layout's root layout_* attributes are not
		// applied; child views are looked up once and cached in the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.red_package_listitem_layout, null);
			viewHolder.typeText = (TextView) convertView
					.findViewById(R.id.red_package_listitem_type);
			viewHolder.lidText = (TextView) convertView
					.findViewById(R.id.red_package_listitem_lid);
			viewHolder.redamtText = (TextView) convertView
					.findViewById(R.id.red_package_listitem_redamt);
			viewHolder.moneyText = (TextView) convertView
					.findViewById(R.id.red_package_listitem_money);
			viewHolder.expdateText = (TextView) convertView
					.findViewById(R.id.red_package_listitem_expdate);
			viewHolder.dateTimeText = (TextView) convertView
					.findViewById(R.id.red_package_listitem_datetime);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final RedPackageModel redPackageModel = list.get(position);
		viewHolder.typeText.setText(redPackageModel.getType());
		// Clear values left over from a recycled row
		viewHolder.lidText.setText("");
		viewHolder.expdateText.setText("");
		// The loan id is shown only for this one type with a non-empty id other than "0", so lid
		// "57" shows "(57)"; every other case keeps the cleared empty text.
		if (redPackageModel.getType().equals("投标成功")) {
			if (!Utility.isEmpty(redPackageModel.getLid())) {
				if (!redPackageModel.getLid().equals("0")) {
					viewHolder.lidText.setText("(" + redPackageModel.getLid()
							+ ")");
				} else {
					viewHolder.lidText.setText("");
				}
			}
		}
		// Positive amounts turn green with an explicit "+"; zero and negatives turn orange, a
		// negative keeping the format's own minus, so "12.5" shows "+12.5" and "-3" shows "-3".
		if (Double.valueOf(redPackageModel.getMoney()) > 0) {
			viewHolder.moneyText.setTextColor(context.getResources().getColor(
					R.color.green_text_color));
			viewHolder.moneyText.setText("+"
					+ fnum.format(
							Double.parseDouble(redPackageModel.getMoney()))
							.toString());
		} else {
			viewHolder.moneyText.setTextColor(context.getResources().getColor(
					R.color.orange_text_color));
			viewHolder.moneyText.setText(fnum.format(
					Double.parseDouble(redPackageModel.getMoney())).toString());
		}
		// Without an expiry the text stays blank from the clear above.
		if (!Utility.isEmpty(redPackageModel.getExpdate())) {
			viewHolder.expdateText.setText("有效期至："
					+ redPackageModel.getExpdate());
		}
		viewHolder.dateTimeText.setText(redPackageModel.getDatetime());
		// The balance is shown as received, without the number format.
		viewHolder.redamtText.setText("红包余额：" + redPackageModel.getRedamt());
		// The listener captures the model, not the position, and is attached even when the id text
		// is empty; the casts fail unless context is an Activity.
		viewHolder.lidText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LoanDetailActivity.class);
				intent.putExtra("lid", redPackageModel.getLid());
				((Activity) context).startActivity(intent);
				((Activity) context).overridePendingTransition(
						R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView typeText, lidText;
		TextView redamtText, moneyText, expdateText, dateTimeText;
	}
}
