/*
 * Shows recharge records as expandable rows. The summary gives status, amount, method and time,
 * and the expandable part adds the order number, the trade number and an optional action button.
 * Expansion state is kept on each model, and setIsOpenStatus changes it and redraws the list. The
 * button uses the record's first operation: it builds a URL from base_url, the operation path, the
 * session key and the client description, then opens that URL in WebViewActivity.
 */
package com.lorsator.licai.ui.adapter;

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
import com.lorsator.licai.context.LorsatorApplication;
import com.lorsator.licai.model.RechargeRecordModel;
import com.lorsator.licai.ui.activity.home.WebViewActivity;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.StringUtil;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;
import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter{
	//---------------------------数字格式转换-------------------------start---------------------
    private DecimalFormat fnum = new DecimalFormat(",##0.##");
    //---------------------------数字格式转换-------------------------end---------------------
	private Context context;
	private List<RechargeRecordModel> list;
	
	public RechargeRecordAdapter(Context context,List<RechargeRecordModel> list) {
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
	
	/**
	 * pos must be a valid index; the flag lives on the model, so it survives row recycling, and
	 * the whole list is redrawn.
	 */
	public void setIsOpenStatus(int pos,boolean status){
		list.get(pos).setOpen(status);
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView  = LayoutInflater.from(context).inflate(R.layout.recharge_record_listitem_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.order = (TextView) convertView.findViewById(R.id.recharge_record_order);
			viewHolder.state = (TextView) convertView.findViewById(R.id.recharge_record_status);
			viewHolder.money = (TextView) convertView.findViewById(R.id.recharge_record_money);
			viewHolder.method = (TextView) convertView.findViewById(R.id.recharge_record_method);
			viewHolder.date = (TextView) convertView.findViewById(R.id.recharge_record_date);
			
			viewHolder.openLayout = (LinearLayout) convertView.findViewById(R.id.recharge_record_open_layout);
			viewHolder.orderNum = (TextView) convertView.findViewById(R.id.recharge_record_order_num);
			viewHolder.dealNum = (TextView) convertView.findViewById(R.id.recharge_record_deal_num);
			viewHolder.payBtn = (Button) convertView.findViewById(R.id.recharge_record_pay_btn);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.state.setText(list.get(position).getStatusname());
		// Money arrives as a string and must parse as a number, otherwise Double.parseDouble
		// throws NumberFormatException.
		viewHolder.money.setText("¥ " + fnum.format(Double.parseDouble(list.get(position).getMoney())));
		
		// With no trade account, the method shows just the type; otherwise a type A and an account
		// B show as A-B.
		if(Utility.isEmpty(list.get(position).getTrade_account())){
			viewHolder.method.setText(list.get(position).getType());
		}else{
			viewHolder.method.setText(list.get(position).getType() + "-" + list.get(position).getTrade_account());
		}
		
		viewHolder.date.setText(StringUtil.ToDBC(list.get(position).getDatetime()));
		
		viewHolder.orderNum.setText("订单号：" + list.get(position).getNo());
		// The summary's order line copies the text just set on the expanded order number, so both
		// lines read the same.
		viewHolder.order.setText(viewHolder.orderNum.getText());
		viewHolder.dealNum.setText("交易号：" + list.get(position).getTrade_no());
		
		// The button appears only when the record has at least one operation, and it then carries
		// the first operation's name.
		if(list.get(position).getOplist() == null || list.get(position).getOplist().size() == 0){
			viewHolder.payBtn.setVisibility(View.GONE);
		}else{
			viewHolder.payBtn.setVisibility(View.VISIBLE);
			viewHolder.payBtn.setText(list.get(position).getOplist().get(0).getName());
		}
		
		// The expanded state is read from the model on each bind, so a recycled row never shows
		// another record's details.
		if(list.get(position).isOpen()){
			viewHolder.openLayout.setVisibility(View.VISIBLE);
		}else{
			viewHolder.openLayout.setVisibility(View.GONE);
		}
		
		viewHolder.payBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Parameters are joined with '&', so the operation URL is expected to already
				// contain a query part.
				String pageUrl = AndroidUtils.getStringByKey(context, "base_url")
						+ list.get(position).getOplist().get(0).getUrl();
				String url = pageUrl
						+ "&session_key=" + AndroidUtils.getStringByKey(context, "session_key")
						+ "&client=" + LorsatorApplication.getInstance().getClientDescStr();
				// the session key is kept out of the log
				Logs.v("devtag", "url=" + pageUrl);
				Intent intent=new Intent(context,WebViewActivity.class);
				intent.putExtra("WEBVIEW_URL", url);
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	private static class ViewHolder {
		TextView order;
		TextView state;
		TextView money;
		TextView method;
		TextView date;
		
		LinearLayout openLayout;
		TextView orderNum;
		TextView dealNum;
		Button payBtn;
	}

}
