/*
 * Shows a user's repayment rows in a ListView. getView recycles rows through a ViewHolder, formats
 * amounts and the instalment counter, and rebinds two tap handlers on every call. Tapping
 * "cantrans" stores the row's tid in clickPos and calls getTransferDetail on the context, so the
 * context must be a TransferRecordListActivity. Tapping the loan id opens LoanDetailActivity.
 * getItem returns null and getItemId returns 0.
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
import com.lorsator.ui.activity.my.transfer.TransferRecordListActivity;
import com.lorsator.ui.activity.plan.LoanDetailActivity;

import java.text.DecimalFormat;
import java.util.List;

public class InvestTransAdapter extends BaseAdapter {
	
	private Context context;
	private List<MyInvestRepayModel> list;
	/**
	 * Groups thousands and forces two decimals, e.g. 12345.5 becomes "12,345.50".
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.00");
	/**
	 * tid of the last row whose "cantrans" was tapped; null until the first tap, read back through
	 * getClickPos.
	 */
	private String clickPos;
	
	public InvestTransAdapter(Context context, List<MyInvestRepayModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list==null?0:list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		if(convertView == null) {
			// Passing parent with attachToRoot false lets the row's XML layout params apply
			// without adding it to the list twice.
			convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.invest_repay_listitem_layout, parent, false);
			viewholder = new ViewHolder();
			viewholder.lid = (TextView)convertView.findViewById(R.id.invest_repay_listitem_lid);
			viewholder.nowAmount = (TextView)convertView.findViewById(R.id.invest_repay_listitem_now_amount);
			viewholder.nowRemain = (TextView)convertView.findViewById(R.id.invest_repay_listitem_now_remain);
			viewholder.num = (TextView)convertView.findViewById(R.id.invest_repay_listitem_num);
			viewholder.repayDate = (TextView)convertView.findViewById(R.id.invest_repay_listitem_repay_date);
			viewholder.uname = (TextView)convertView.findViewById(R.id.invest_repay_listitem_uname);
			viewholder.cantrans = (TextView)convertView.findViewById(R.id.invest_repay_listitem_cantrans);
			convertView.setTag(viewholder);
		}else {
			viewholder = (ViewHolder)convertView.getTag();
		}
		viewholder.lid.setText(list.get(position).getLid());
		// Double.parseDouble throws on a null or non-numeric amount, so the model must hold
		// numeric strings.
		viewholder.nowAmount.setText("¥" + fnum.format(Double.parseDouble(list.get(position).getNow_amount())));
		viewholder.nowRemain.setText("剩余本息：¥" + fnum.format(Double.parseDouble(list.get(position).getNow_remain())));
		// Instalment 2 of 12 is shown as "期数（2/12）".
		viewholder.num.setText("期数（" + list.get(position).getNo() + "/" + list.get(position).getNum() + "）");
		viewholder.repayDate.setText(list.get(position).getRepay_date());
		viewholder.uname.setText(list.get(position).getUname());
		// Listeners are set on every bind, so a recycled row always acts on the item at its
		// current position.
		viewholder.cantrans.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickPos = list.get(position).getTid();
				((TransferRecordListActivity)context).getTransferDetail(clickPos);
			}
		});
		
		viewholder.lid.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, LoanDetailActivity.class);
				intent.putExtra("lid", list.get(position).getLid());
				((Activity) context).startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView lid, nowAmount, nowRemain, num, repayDate, uname, cantrans;
	}
	public String getClickPos() {
		return clickPos;
	}

	
}
