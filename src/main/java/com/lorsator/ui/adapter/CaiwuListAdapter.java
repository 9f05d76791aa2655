/*
 * Binds repayment records to list rows with date, loan id, formatted amount, user name and HTML
 * remark. Two optional links depend on each record: a proof-image link and a late-payment link.
 * Views are recycled through a tagged ViewHolder, so every bind resets visibility and replaces the
 * click listeners. Taps open the image viewer, a payment web page or the loan detail screen,
 * passing the relevant field as an intent extra.
 */
package com.lorsator.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.CaiwuListModel;
import com.lorsator.ui.activity.financing.RecycleListActivity;
import com.lorsator.ui.activity.financing.RepaymentPicActivity;
import com.lorsator.ui.activity.my.recharge.PayWebActivity;
import com.lorsator.ui.activity.plan.LoanDetailActivity;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;
import java.util.List;

public class CaiwuListAdapter extends BaseAdapter {

	private List<CaiwuListModel> list;
	private Context context;
	/**
	 * Grouped with two fixed decimals, so an amount of "1234.5" is shown as "¥1,234.50".
	 */
	private DecimalFormat fnum = new DecimalFormat( ",##0.00");
	
	public CaiwuListAdapter(Context context, List<CaiwuListModel> list) {
		this.context = context;
		this.list    = list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.caiwu_listitem_layout, null);
			holder.date    = (TextView)convertView.findViewById(R.id.caiwu_date);
			holder.lid     = (TextView)convertView.findViewById(R.id.caiwu_lid);
			holder.amount  = (TextView)convertView.findViewById(R.id.caiwu_amount);
			holder.uname   = (TextView)convertView.findViewById(R.id.caiwu_uname);
			holder.remark  = (TextView)convertView.findViewById(R.id.caiwu_remark);
			holder.lateurl = (TextView)convertView.findViewById(R.id.caiwu_lateurl);
			holder.picurl  = (TextView)convertView.findViewById(R.id.caiwu_picurl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.date.setText(list.get(position).getDate());
		holder.lid.setText(list.get(position).getLid());
		// The amount string must parse as a double; a non-numeric or null value throws out of
		// getView.
		holder.amount.setText("¥" + fnum.format(Double.parseDouble(list.get(position).getAmount())));
		holder.uname.setText(list.get(position).getUname());
		// The remark is rendered as HTML, so markup in it is formatted instead of shown literally.
		holder.remark.setText(Html.fromHtml(list.get(position).getRemark()));
		
		// Logs whether picurl and lateurl are non-empty; the ternary for lateurl yields the same
		// negation as the picurl part.
		Logs.v("mickey", " Picurl is not null:" + !Utility.isEmpty(list.get(position).getPicurl()) + " Lateurl is not null:" + (Utility.isEmpty(list.get(position).getLateurl()) ? false : true));
		
		//有图片凭证，还需要当前状态需要的情况下
		if (Utility.isEmpty(list.get(position).getPicurl())) {
			holder.picurl.setVisibility(View.GONE);
		} else {
			// The image link shows only for statuses 21, 22 or 32; every other status hides it
			// even when a picurl exists. Both branches set visibility because rows are recycled.
			if (list.get(position).getStatus().equals("21")
				|| list.get(position).getStatus().equals("22")
				|| list.get(position).getStatus().equals("32")) {
				holder.picurl.setVisibility(View.VISIBLE);
			} else {
				holder.picurl.setVisibility(View.GONE);
			}
		}
		
		if (!Utility.isEmpty(list.get(position).getLateurl())) 
			holder.lateurl.setVisibility(View.VISIBLE);
		else
			holder.lateurl.setVisibility(View.GONE);
		
		// The stored picurl is expanded by Utility.getImageUrl before being passed under "picUrl",
		// while the lateurl below is passed unchanged with a "repayment" flag. Both listeners cast
		// the context to RecycleListActivity for the slide transition, so this adapter must be
		// hosted there.
		holder.picurl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = Utility.getImageUrl(context, list.get(position).getPicurl());
				Logs.v("mickey", "url="+url);
				Intent intent = new Intent(context, RepaymentPicActivity.class);
				Bundle bd = new Bundle();
				bd.putString("picUrl", url);
				intent.putExtras(bd);
				context.startActivity(intent);
				((RecycleListActivity) context).overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});
		holder.lateurl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String URL = list.get(position).getLateurl();
				Logs.v("mickey", "Lateurl=" + URL);
				Intent intent = new Intent(context, PayWebActivity.class);
				Bundle bd = new Bundle();
				bd.putString("url", URL);
				bd.putString("flag", "repayment");
				intent.putExtras(bd);
				context.startActivity(intent);
				((RecycleListActivity) context).overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});
		// Tapping the loan id opens its detail page; this listener needs only an Activity context.
		holder.lid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LoanDetailActivity.class);
				intent.putExtra("lid", list.get(position).getLid());
				((Activity) context).startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});
		return convertView;
	}
	
	static class ViewHolder {
		TextView date;
		TextView lid;
		TextView amount;
		TextView uname;
		TextView remark;
		TextView lateurl;
		TextView picurl;
	}
}
