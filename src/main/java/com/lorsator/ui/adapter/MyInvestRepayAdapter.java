/*
 * Shows a user's repayment records as list rows, formatting the amount fields as yuan with two
 * decimals. Tapping a row's cantrans view checks the record's transfer flag. If it allows a
 * transfer, the record's tid is stored in clickPos, which getClickPos exposes, and the hosting
 * MyInvestRecordActivity is asked for the transfer details; otherwise a toast is shown. Tapping
 * the lid opens LoanDetailActivity for that loan. The context must be a MyInvestRecordActivity for
 * these casts to work.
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
import com.lorsator.model.MyInvestRepayModel;
import com.lorsator.ui.activity.my.investRecord.MyInvestRecordActivity;
import com.lorsator.ui.activity.plan.LoanDetailActivity;
import com.lorsator.utils.AndroidUtils;

import java.text.DecimalFormat;
import java.util.List;

public class MyInvestRepayAdapter extends BaseAdapter {

	private List<MyInvestRepayModel> list;
	private Context context;
	/**
	 * Groups thousands and keeps two decimals with at least one integer digit: 1234.5 gives
	 * "1,234.50" and 0.5 gives "0.50".
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.00");
	/**
	 * The tid of the last transferable record whose cantrans view was tapped. It stays null until
	 * such a tap.
	 */
	private String clickPos;

	public MyInvestRepayAdapter(Context context, List<MyInvestRepayModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {

		// Always returns null, and getItemId always returns 0, so the list's item lookup and ids
		// carry no information for this adapter.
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
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing the parent with attach set to false applies the parent's layout params
			// without adding the view to it; the list adds the view itself.
			convertView = inflater.inflate(R.layout.invest_repay_listitem_layout, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.lid = (TextView) convertView
					.findViewById(R.id.invest_repay_listitem_lid);
			viewHolder.nowAmount = (TextView) convertView
					.findViewById(R.id.invest_repay_listitem_now_amount);
			viewHolder.nowRemain = (TextView) convertView
					.findViewById(R.id.invest_repay_listitem_now_remain);
			viewHolder.num = (TextView) convertView
					.findViewById(R.id.invest_repay_listitem_num);
			viewHolder.repayDate = (TextView) convertView
					.findViewById(R.id.invest_repay_listitem_repay_date);
			viewHolder.uname = (TextView) convertView
					.findViewById(R.id.invest_repay_listitem_uname);
			viewHolder.cantrans = (TextView) convertView
					.findViewById(R.id.invest_repay_listitem_cantrans);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.lid.setText(list.get(position).getLid());
		// Both amount strings go through Double.parseDouble, so a null or non-numeric value makes
		// getView throw.
		viewHolder.nowAmount.setText("¥"
				+ fnum.format((Double.parseDouble(list.get(position)
						.getNow_amount()))));
		viewHolder.nowRemain.setText("剩余本息："
				+ "¥"
				+ fnum.format((Double.parseDouble(list.get(position)
						.getNow_remain()))));
		// Shows the period number over the total, e.g. no 3 and num 12 give "期数（3/12）".
		viewHolder.num.setText("期数（" + list.get(position).getNo() + "/"
				+ list.get(position).getNum() + "）");
		viewHolder.repayDate.setText(list.get(position).getRepay_date());
		viewHolder.uname.setText(list.get(position).getUname());
		// New listeners are set on every bind so the captured position matches the item a recycled
		// row now shows.
		viewHolder
				.cantrans
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only the exact string "1" allows a transfer; getCantrans must not return
						// null.
						if (list.get(position).getCantrans()
								.equals("1")) {
							clickPos = list.get(position).getTid();
							((MyInvestRecordActivity) context)
									.getTransferDetail(clickPos);
						} else {
							AndroidUtils.Toast(context, "此债权不能转让");
						}
					}
				});
		viewHolder.lid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent gotoInvestDetail = new Intent(context,
						LoanDetailActivity.class);
				// LoanDetailActivity receives the loan's lid under the "lid" key, then the slide
				// animation pair is applied.
				gotoInvestDetail.putExtra("lid", list.get(position).getLid());
				((Activity) context).startActivity(gotoInvestDetail);
				((Activity) context).overridePendingTransition(
						R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});

		return convertView;
	}

	static class ViewHolder {
		TextView nowAmount;
		TextView nowRemain;
		TextView lid;
		TextView num;
		TextView repayDate;
		TextView uname;
		TextView cantrans;
	}

	public String getClickPos() {
		return clickPos;
	}

}
