/*
 * Shows a user's returned-investment records as list rows: rate, start date, lid, two formatted
 * amounts and the borrower's name. Tapping the lid opens LoanDetailActivity for that loan with a
 * slide animation. The context must be an Activity for that cast to work.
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
import com.lorsator.model.MyInvestReturnModel;
import com.lorsator.ui.activity.plan.LoanDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

public class MyInvestReturnAdapter extends BaseAdapter {
	private List<MyInvestReturnModel> list;
	private Context context;
	/**
	 * Formats with thousands groups and two decimals, e.g. 98765.4 gives "98,765.40" and 0 gives
	 * "0.00".
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.00");

	public MyInvestReturnAdapter(Context context, List<MyInvestReturnModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {

		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns null, and getItemId returns 0, so item lookups through the list give nothing
		// usable.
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
					R.layout.invest_return_listitem_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.apr = (TextView) convertView
					.findViewById(R.id.invest_return_listitem_return_apr);
			viewHolder.beginDate = (TextView) convertView
					.findViewById(R.id.invest_return_listitem_return_date);
			viewHolder.lid = (TextView) convertView
					.findViewById(R.id.invest_return_listitem_return_lid);
			viewHolder.money = (TextView) convertView
					.findViewById(R.id.invest_repay_listitem_return_amount);
			viewHolder.returnAmount = (TextView) convertView
					.findViewById(R.id.invest_repay_listitem_return_money);
			viewHolder.uname = (TextView) convertView
					.findViewById(R.id.invest_repay_listitem_return_uname);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The rate is shown as the model gives it, with a percent sign, e.g. "8.5" gives
		// "年利率：8.5%".
		viewHolder.apr.setText("年利率：" + list.get(position).getApr() + "%");
		viewHolder.beginDate.setText(list.get(position).getBegin_date());
		viewHolder.lid.setText(list.get(position).getLid());
		// The money field goes into the returnAmount view under the "剩余本息" label, and
		// return_amount goes into the money view. Both pass through Double.parseDouble, so a null
		// or non-numeric value throws.
		viewHolder.returnAmount
				.setText("剩余本息："
						+ "¥"
						+ fnum.format((Double.parseDouble(list.get(position)
								.getMoney()))));
		viewHolder.money.setText("¥"
				+ fnum.format((Double.parseDouble(list.get(position)
						.getReturn_amount()))));
		viewHolder.uname.setText("贷款人：" + list.get(position).getUname());
		// A new listener on every bind keeps the captured position in step with a recycled row's
		// current item.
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

	static class ViewHolder {
		TextView apr;// 利率
		TextView uname;
		TextView beginDate;
		TextView lid;
		TextView money;
		TextView returnAmount;
	}

}
