/*
 * Shows a user's pending tender records as list rows, each with formatted amounts, a term, a
 * progress wheel and a hidden bottom bar. The bar's visibility follows the model's open flag,
 * which setOpenStatus changes before refreshing the list. The bar's pay and cancel buttons pass
 * the record's tender id to the hosting MyInvestRecordActivity, so the context must be that
 * activity. Tapping the lid opens LoanDetailActivity.
 */
package com.lorsator.ui.adapter;

import android.app.Activity;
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
import com.lorsator.model.MyInvestTenderingModel;
import com.lorsator.ui.activity.my.investRecord.MyInvestRecordActivity;
import com.lorsator.ui.activity.plan.LoanDetailActivity;
import com.lorsator.widget.ProgressWheel;

import java.text.DecimalFormat;
import java.util.List;

public class MyInvestTenderingAdapter extends BaseAdapter {
	private List<MyInvestTenderingModel> list;
	private Context context;
	/**
	 * Unlike the other adapters' pattern, this one has no required integer digit: 0.5 gives ".50"
	 * and 1234.5 gives "1,234.50".
	 */
	private DecimalFormat fnum = new DecimalFormat(",###.00");

	public MyInvestTenderingAdapter(Context context,
			List<MyInvestTenderingModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {

		return list == null ? 0 : list.size();
	}

	/**
	 * pos must be a valid index. The flag is stored in the model and notifyDataSetChanged rebinds
	 * rows, so getView shows or hides that row's bottom bar.
	 */
	public void setOpenStatus(int pos, boolean status) {
		list.get(pos).setOpen(status);
		this.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {

		// Returns null, and getItemId returns 0, so selection through the list gives no item.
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.invest_record_listitem_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.amount = (TextView) convertView
					.findViewById(R.id.invest_tendering_total_money);
			viewHolder.apr = (TextView) convertView
					.findViewById(R.id.invest_tendering_apr);
			viewHolder.date = (TextView) convertView
					.findViewById(R.id.invest_tendering_tender_date);
			viewHolder.deadline = (TextView) convertView
					.findViewById(R.id.invest_tendering_deadline);
			viewHolder.lid = (TextView) convertView
					.findViewById(R.id.invest_tendering_lid);
			viewHolder.status = (TextView) convertView
					.findViewById(R.id.invest_tendering_status);
			viewHolder.tenderInterest = (TextView) convertView
					.findViewById(R.id.invest_tendering_tender_interest);
			viewHolder.tenderMoney = (TextView) convertView
					.findViewById(R.id.invest_tendering_tender_money);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.invest_tendering_title);
			viewHolder.progressWheel = (ProgressWheel) convertView
					.findViewById(R.id.invest_tendering_progress);
			viewHolder.uname = (TextView) convertView
					.findViewById(R.id.invest_tendering_uname);
			viewHolder.bottomLayout = (LinearLayout) convertView
					.findViewById(R.id.invest_tendering_bottom_tender_layout);
			viewHolder.payBtn = (Button) convertView
					.findViewById(R.id.invest_tendering_bottom_pay_btn);
			viewHolder.cancleBtn = (Button) convertView
					.findViewById(R.id.invest_tendering_bottom_cancle_btn);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Amount, interest and tender money go through Double.parseDouble, so a null or
		// non-numeric value makes getView throw.
		viewHolder.amount.setText("金额：¥"
				+ fnum.format((Double.parseDouble(list.get(position)
						.getAmount()))));
		viewHolder.apr.setText("利率：" + list.get(position).getApr() + "%");
		viewHolder.date.setText("投标时间：" + list.get(position).getTender_date());
		// A days value of "0" means the term is shown in months from deadline; any other value is
		// shown as days. For example, days "0" with deadline "6" gives "期限：6个月", and days "15"
		// gives "期限：15天". getDays must not be null.
		if (list.get(position).getDays().equals("0")) {
			viewHolder.deadline
					.setText("期限：" + list.get(position).getDeadline() + "个月");
		} else {
			viewHolder.deadline.setText("期限：" + list.get(position).getDays() + "天");
		}

		viewHolder.lid.setText(list.get(position).getLid());
		viewHolder.uname.setText("贷款人：" + list.get(position).getUname());
		viewHolder.status.setText(list.get(position).getStatusname());
		viewHolder.tenderInterest.setText("¥"
				+ fnum.format((Double.parseDouble(list.get(position)
						.getTender_interest()))));
		viewHolder.tenderMoney.setText("¥"
				+ fnum.format((Double.parseDouble(list.get(position)
						.getTender_money()))));
		viewHolder.title.setText(list.get(position).getTitle());
		// Integer.parseInt accepts only whole numbers, so a progress string like "50.5" throws.
		viewHolder.progressWheel.setProgress(Integer.parseInt(list
				.get(position).getProgress()), false);
		// Both branches set visibility, because a recycled row would otherwise keep the open state
		// of the record it last showed.
		if (list.get(position).isOpen()) {
			viewHolder.bottomLayout.setVisibility(View.VISIBLE);
		} else {
			viewHolder.bottomLayout.setVisibility(View.GONE);
		}
		// Listeners are replaced on every bind so each captures the position the recycled row now
		// shows.
		viewHolder.payBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MyInvestRecordActivity) context).investPay(list
						.get(position).getTender_id());
			}
		});

		viewHolder.cancleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MyInvestRecordActivity) context).investCancle(list.get(
						position).getTender_id());
			}
		});
		viewHolder.lid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent gotoInvestDetail = new Intent(context,
						LoanDetailActivity.class);
				gotoInvestDetail
						.putExtra("lid", list.get(position).getLid());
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
		TextView status;// 标识名称
		TextView title;
		TextView date;
		TextView lid;
		TextView tenderMoney;// 投资金额
		TextView deadline;
		TextView tenderInterest;// 预期利息
		TextView apr;// 利率
		TextView uname;
		TextView amount;
		ProgressWheel progressWheel;
		LinearLayout bottomLayout;
		Button payBtn;
		Button cancleBtn;
	}

}
