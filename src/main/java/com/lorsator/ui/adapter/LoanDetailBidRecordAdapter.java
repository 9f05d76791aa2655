/*
 * Shows the bid records of one loan in a list. getCount and getView read the record list held by
 * the model, and setData swaps the model and refreshes the list. Each row shows the bidder, the
 * amount, the time and a bid-mode label built from the auto, bidrank and status fields. A null
 * model gives zero rows.
 */
package com.lorsator.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.LoanDetailBidRecordListModel;
import com.lorsator.model.LoanDetailBidRecordModel;
import com.lorsator.licai.utils.Utility;

public class LoanDetailBidRecordAdapter extends BaseAdapter {

	private LoanDetailBidRecordListModel data;
	private LayoutInflater inflater;

	public LoanDetailBidRecordAdapter(
			LoanDetailBidRecordListModel data, Context context) {
		this.data = data;
		inflater = LayoutInflater.from(context);
	}
	
	public void setData(LoanDetailBidRecordListModel data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A non-null model must hold a non-null record list, or this throws.
		return data == null ? 0 : data.getBidRecordList().size();
	}

	@Override
	public Object getItem(int position) {
		return data.getBidRecordList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BidRecordItemHolder bidRecordItemHolder = null;
		if (convertView == null) {
			// Inflating with a null parent means the root's XML layout params are not applied to
			// the row.
			convertView = (RelativeLayout) inflater.inflate(R.layout.loan_detail_page_bid_record_list_item, null);
			bidRecordItemHolder = new BidRecordItemHolder();
			bidRecordItemHolder.userName = (TextView)convertView
					.findViewById(R.id.bid_record_item_user_name);
			bidRecordItemHolder.money = (TextView)convertView
					.findViewById(R.id.bid_record_item_money);
			bidRecordItemHolder.isAuto = (TextView)convertView
					.findViewById(R.id.bid_record_item_is_auto);
			bidRecordItemHolder.dateTime = (TextView)convertView
					.findViewById(R.id.bid_record_item_datetime);
			convertView.setTag(bidRecordItemHolder);
		} else {
			bidRecordItemHolder = (BidRecordItemHolder)convertView.getTag();
		}

		// Each row reads its record straight from the model, so the list must not change outside
		// setData.
		LoanDetailBidRecordModel modelData = data.getBidRecordList().get(position);

		bidRecordItemHolder.userName.setText(modelData.getUname());
		bidRecordItemHolder.money.setText(Utility.parseMoney(modelData.getMoney(), true));
		bidRecordItemHolder.dateTime.setText(modelData.getDatetime());
		
		//1、auto为1时代表自动投标
		if(modelData.getAuto().equals("1")) {
			bidRecordItemHolder.isAuto.setText("自动");
			// Any bidrank other than "0" is appended, e.g. rank "3" gives "自动(3)".
			if(!modelData.getBidrank().equals("0")) {
				StringBuffer buffer = new StringBuffer("自动(").append(modelData.getBidrank()).append(")");
				bidRecordItemHolder.isAuto.setText(buffer.toString());
			}
		} else{//2、非自动投标
			bidRecordItemHolder.isAuto.setText("手动");
//			（1）手动投标手机
			if(modelData.getAuto().equals("4")) {
				bidRecordItemHolder.isAuto.setText("手机");
			}else if(modelData.getAuto().equals("5")) { //(2)iphone
				bidRecordItemHolder.isAuto.setText("iPhone");
			}else if(modelData.getAuto().equals("6")) {//(3)android
				bidRecordItemHolder.isAuto.setText("Android");
			}
//			判断是否没有支付
			if(modelData.getStatus().equals("10")) {
				bidRecordItemHolder.isAuto.setText(bidRecordItemHolder.isAuto.getText().toString() + "(待支付)");
			}
		}
			
		return convertView;
	}

	/**
	 * Cached in the row's tag, so a recycled row skips the findViewById lookups.
	 */
	static class BidRecordItemHolder {
		public TextView userName;
		public TextView money;
		public TextView isAuto;
		public TextView dateTime;
		
	}

}
