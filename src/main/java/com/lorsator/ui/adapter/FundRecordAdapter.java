/*
 * Lists FundsRecordModel entries in fund_record_listitem_layout rows, showing type, bracketed loan
 * id, amount, a signed and coloured money change, and the time. Tapping the loan id starts
 * LoanDetailActivity with that id. The context is cast to Activity in the click handler to start
 * that activity and set its transition, so it has to be an Activity.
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
import com.lorsator.model.FundsRecordModel;
import com.lorsator.ui.activity.plan.LoanDetailActivity;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;
import java.util.List;

public class FundRecordAdapter extends BaseAdapter {
	
	private Context context;
	private List<FundsRecordModel> list;
	/**
	 * Groups thousands and keeps two decimals with at least one integer digit: 1234.5 becomes
	 * "1,234.50" and 0.5 becomes "0.50".
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.00");
	
	public FundRecordAdapter(Context context, List<FundsRecordModel> list) {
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fund_record_listitem_layout, null);
			viewHolder.type = (TextView)convertView.findViewById(R.id.fund_record_type);
			viewHolder.lid = (TextView)convertView.findViewById(R.id.fund_record_lid);
			viewHolder.amount = (TextView)convertView.findViewById(R.id.fund_record_amount);
			viewHolder.money = (TextView)convertView.findViewById(R.id.fund_record_money);
			viewHolder.datetime = (TextView)convertView.findViewById(R.id.fund_record_date);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)convertView.getTag();
		}

        final FundsRecordModel fundsRecordModel = list.get(position);

		//类型
		viewHolder.type.setText(fundsRecordModel.getType());
		//标编号
		if(!Utility.isEmpty(fundsRecordModel.getLid())){
			if(!fundsRecordModel.getLid().equals("0")){
				viewHolder.lid.setText("("+fundsRecordModel.getLid()+")");
			}else{
				viewHolder.lid.setText("");
			}
		}else{
			viewHolder.lid.setText("");
		}
		// The amount string is parsed as a double before formatting. A non-numeric value makes
		// Double.parseDouble throw NumberFormatException.
		viewHolder.amount.setText(fnum.format(Double.parseDouble(fundsRecordModel.getAmount())));
		// Positive changes are green with an explicit "+": "25" shows "+25.00". Zero and negative
		// values are orange and rely on the format for the sign: "-10" shows "-10.00".
		if(Double.valueOf(fundsRecordModel.getMoney())>0.00){
			viewHolder.money.setTextColor(context.getResources().getColor(R.color.green_text_color));
			viewHolder.money.setText("+"+fnum.format(Double.parseDouble(fundsRecordModel.getMoney())));
		}else{
			viewHolder.money.setTextColor(context.getResources().getColor(R.color.orange_text_color));
			viewHolder.money.setText(fnum.format(Double.parseDouble(fundsRecordModel.getMoney())));
		}
		viewHolder.datetime.setText(fundsRecordModel.getDatetime());

		// A new listener is set on every bind and captures the final model. A recycled row
		// therefore opens the record it currently shows.
		viewHolder.lid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, LoanDetailActivity.class);
				intent.putExtra("lid", fundsRecordModel.getLid());
				((Activity) context).startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});

		return convertView;
	}

	static class ViewHolder {
		TextView type;
		TextView lid;
		TextView amount;
		TextView money;
		TextView datetime;
	}
}
