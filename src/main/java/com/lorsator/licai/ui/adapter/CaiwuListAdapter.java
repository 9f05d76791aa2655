/*
 * Lists repayment records for a RecycleListActivity host, showing each row's date, loan id,
 * amount, user name and an HTML remark. Two optional link views lead to other screens. The picture
 * link opens RepaymentPicActivity with an image URL built by Utility.getImageUrl. The late link
 * opens WebViewActivity with the record's URL and a "repayment" flag. Tapping the loan id opens
 * LoanDetailAct for that loan. Both link clicks cast the context to RecycleListActivity for the
 * slide transition, so the adapter must be hosted by that activity.
 */
package com.lorsator.licai.ui.adapter;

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
import com.lorsator.licai.model.CaiwuListModel;
import com.lorsator.licai.ui.activity.financing.RecycleListActivity;
import com.lorsator.licai.ui.activity.financing.RepaymentPicActivity;
import com.lorsator.licai.ui.activity.home.WebViewActivity;
import com.lorsator.licai.ui.activity.loanList.LoanDetailAct;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;
import java.util.List;

public class CaiwuListAdapter extends BaseAdapter {

	private Context context;
	private List<CaiwuListModel> list;
	/**
	 * Groups thousands with commas and always prints two decimals; for example, 12345.6 becomes
	 * "12,345.60".
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.00");

	public CaiwuListAdapter(Context context, List<CaiwuListModel> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.caiwu_listitem_layout, null);
			holder.date = (TextView) convertView.findViewById(R.id.caiwu_date);
			holder.lid = (TextView) convertView.findViewById(R.id.caiwu_lid);
			holder.amount = (TextView) convertView.findViewById(R.id.caiwu_amount);
			holder.uname = (TextView) convertView.findViewById(R.id.caiwu_uname);
			holder.remark = (TextView) convertView.findViewById(R.id.caiwu_remark);
			holder.lateurl = (TextView) convertView.findViewById(R.id.caiwu_lateurl);
			holder.picurl = (TextView) convertView.findViewById(R.id.caiwu_picurl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.date.setText(list.get(position).getDate());
		holder.lid.setText(list.get(position).getLid());
		// The amount string is parsed as a double before formatting, so it must be numeric; "1500"
		// is shown as "¥1,500.00".
		holder.amount.setText("¥" + fnum.format(Double.parseDouble(list.get(position).getAmount())));
		holder.uname.setText(list.get(position).getUname());
		// The remark is rendered as HTML, so any markup in it shows as styled text rather than raw
		// tags.
		holder.remark.setText(Html.fromHtml(list.get(position).getRemark()));

		Logs.v("mickey", " Picurl is not null:" + !Utility.isEmpty(list.get(position).getPicurl())
				+ " Lateurl is not null:" + !Utility.isEmpty(list.get(position).getLateurl()));
		// The picture link shows only when a picture URL exists and the status is "21", "22" or
		// "32". Any other status hides it, even when a URL is present.
		if (Utility.isEmpty(list.get(position).getPicurl())) {
			holder.picurl.setVisibility(View.GONE);
		} else if (list.get(position).getStatus().equals("21") || list.get(position).getStatus().equals("22")
				|| list.get(position).getStatus().equals("32")) {
			holder.picurl.setVisibility(View.VISIBLE);
		} else
			holder.picurl.setVisibility(View.GONE);

		// The late link depends only on whether a late URL exists; the status plays no part.
		if (Utility.isEmpty(list.get(position).getLateurl())) {
			holder.lateurl.setVisibility(View.GONE);
		} else {
			holder.lateurl.setVisibility(View.VISIBLE);
		}

		// The listeners capture the final position and are attached again on every bind, so a
		// recycled row opens the record it now shows.
		holder.picurl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = Utility.getImageUrl(context, list.get(position).getPicurl());
				Logs.v("mickey", "url=" + url);
				Intent intent = new Intent(context, RepaymentPicActivity.class);
				Bundle bundle = new Bundle();
				// The image URL travels under the "picUrl" key, while the late URL below travels
				// under "WEBVIEW_URL".
				bundle.putString("picUrl", url);
				intent.putExtras(bundle);
				context.startActivity(intent);
				((RecycleListActivity) context).overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});

		holder.lateurl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = list.get(position).getLateurl();
				Logs.v("mickey", "Lateurl=" + url);
				Intent intent = new Intent(context, WebViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("WEBVIEW_URL", url);
				bundle.putString("flag", "repayment");
				intent.putExtras(bundle);
				context.startActivity(intent);
				((RecycleListActivity) context).overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});

		holder.lid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LoanDetailAct.class);
				// Passes the loan id under "lid", the same key FundsAdapter uses when it opens
				// LoanDetailAct.
				intent.putExtra("lid", list.get(position).getLid());
				((Activity) context).startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});

		return convertView;
	}

	static class ViewHolder {
		TextView date;
		TextView amount;
		TextView lid;
		TextView uname;
		TextView remark;
		TextView picurl;
		TextView lateurl;
	}
}
