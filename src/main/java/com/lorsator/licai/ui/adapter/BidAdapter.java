/*
 * Shows bid records in a list, each row giving the bidder, amount, time, bidding channel and a
 * pending-payment marker. Rows that belong to the signed-in user are highlighted. refreshList
 * swaps the backing list and asks the view to redraw. The signed-in user's id comes from the
 * static account model on HomeFragment. getView first overwrites that model with MyProfFragment's
 * model whenever the latter is set.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.BidRecordModel;
import com.lorsator.licai.ui.activity.home.HomeFragment;
import com.lorsator.licai.ui.activity.myProf.MyProfFragment;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class BidAdapter extends BaseAdapter {
	private Context context;
	private List<BidRecordModel> list;

	public BidAdapter(Context context, List<BidRecordModel> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Replaces the list reference rather than its contents, so the caller's list becomes the
	 * adapter's data from then on.
	 */
	public void refreshList(List<BidRecordModel> list) {
		this.list = list;
		notifyDataSetChanged();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.bid_listitem_layout, null);
			viewHolder.unameText = (TextView) convertView.findViewById(R.id.bid_record_uname);
			viewHolder.moneyText = (TextView) convertView.findViewById(R.id.bid_record_amount);
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.bid_record_date);
			viewHolder.typeText = (TextView) convertView.findViewById(R.id.bid_record_type);
			viewHolder.waitText = (TextView) convertView.findViewById(R.id.bid_record_wait_pay);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		BidRecordModel model = list.get(position);

		// Uses the mobile field when it is non-null and non-empty; otherwise it falls back to the
		// name.
		if (model.getUmobile() != null && !"".equalsIgnoreCase(model.getUmobile())) {
			viewHolder.unameText.setText(model.getUmobile());
		} else {
			viewHolder.unameText.setText(model.getUname());
		}
		// An auto of "0" gives the web-client label, and "1" gives the auto-bid label with the bid
		// rank in parentheses. Any other value gives the mobile-client label.
		String auto = model.getAuto();
		if (auto.equals("0")) {
			viewHolder.typeText.setText("网页客户端");
		} else if (auto.equals("1")) {
			viewHolder.typeText.setText("自动投标(" + model.getBidrank() + ")");
		} else {
			viewHolder.typeText.setText("移动客户端");
		}

		// Only a status of "10" shows the wait-pay marker; the match ignores case.
		if ("10".equalsIgnoreCase(model.getStatus())) {
			viewHolder.waitText.setVisibility(View.VISIBLE);
		} else {
			viewHolder.waitText.setVisibility(View.GONE);
		}

		viewHolder.moneyText.setText(Utility.formatMoney2(model.getMoney()));
		viewHolder.dateText.setText(model.getDatetime());

		String uid = model.getUid();
		// Resets the row to white first, so a recycled row that was highlighted before does not
		// keep the highlight.
		convertView.setBackgroundColor(Color.WHITE);
		// The highlight applies only when HomeFragment holds an account model; that model's uid is
		// compared with the record's uid.
		if (HomeFragment.accountInfoModel != null) {
			if (MyProfFragment.accountInfoModel != null) {
				HomeFragment.accountInfoModel = MyProfFragment.accountInfoModel;
			}
			String tuid = HomeFragment.accountInfoModel.getUid();
			if (uid.equals(tuid)) {
				convertView.setBackgroundResource(R.drawable.bidadapter_item_select);
			}
		}

		return convertView;
	}

	class ViewHolder {
		TextView unameText;
		TextView waitText;
		TextView moneyText;
		TextView dateText;
		TextView typeText;
	}

}
