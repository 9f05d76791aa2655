/*
 * Binds voucher-balance records to list rows showing type, an optional loan id, signed and
 * coloured amount, expiry, time and remaining balance. Each bind reads one model, rewrites every
 * field so recycled rows carry no stale text, and attaches a listener that opens the loan detail
 * screen for that model's loan id.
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

public class CashsAdapter extends BaseAdapter {

	private Context context;
	private List<RedPackageModel> list;
	/**
	 * Up to two decimals with trailing zeros dropped: 1234.5 becomes "1,234.5" and 5 becomes "5".
	 */
	private DecimalFormat fnum = new DecimalFormat( ",##0.##"); 
	
	public CashsAdapter(Context context, List<RedPackageModel> list) {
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.red_package_listitem_layout, null);
			holder.typeText = (TextView) convertView.findViewById(R.id.red_package_listitem_type);
			holder.lidText = (TextView) convertView.findViewById(R.id.red_package_listitem_lid);
			holder.redamtText = (TextView) convertView.findViewById(R.id.red_package_listitem_redamt);
			holder.moneyText = (TextView) convertView.findViewById(R.id.red_package_listitem_money);
			holder.expdateText = (TextView) convertView.findViewById(R.id.red_package_listitem_expdate);
			holder.dateTimeText = (TextView) convertView.findViewById(R.id.red_package_listitem_datetime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final RedPackageModel model = list.get(position);
		holder.typeText.setText(model.getType());
		// The bracketed loan id shows only for the one type literal compared here, and only when
		// the id is non-empty and not "0". All other cases blank it.
		if (model.getType().equals("投标成功") && !Utility.isEmpty(model.getLid())) {
			if (!model.getLid().equals("0")) 
				holder.lidText.setText("(" + model.getLid() + ")");
			else 
				holder.lidText.setText("");
		} else {
			holder.lidText.setText("");
		}
		// Positive amounts are green with a "+" prefix, e.g. "5" gives "+5"; zero and negatives
		// are orange with no added sign, e.g. "-20" gives "-20". The money string is parsed twice
		// and must be numeric.
		if (Double.valueOf(model.getMoney()) > 0) {
			holder.moneyText.setTextColor(context.getResources().getColor(R.color.green_text_color));
			holder.moneyText.setText("+" + fnum.format(Double.parseDouble(model.getMoney())));
		} else {
			holder.moneyText.setTextColor(context.getResources().getColor(R.color.orange_text_color));
			holder.moneyText.setText(fnum.format(Double.parseDouble(model.getMoney())));
		}
				
		if (!Utility.isEmpty(model.getExpdate())) 
			holder.expdateText.setText("有效期至：" + model.getExpdate());
		else
			holder.expdateText.setText("");
		holder.dateTimeText.setText(model.getDatetime());
		holder.redamtText.setText("代金劵余额：" + model.getCashamt());
		
		// The listener captures this bind's model, so a recycled row opens the loan currently
		// shown; it is attached even when the id text is blank.
		holder.lidText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LoanDetailActivity.class);
				intent.putExtra("lid", model.getLid());
				((Activity) context).startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView typeText;
		TextView lidText;
		TextView redamtText;
		TextView moneyText;
		TextView expdateText;
		TextView dateTimeText;
	}

}
