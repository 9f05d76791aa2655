/*
 * Shows withdrawal records as expandable rows with bank, card, date, formatted amount and status,
 * plus an optional action button taken from the record's first operation. The expanded state lives
 * on each model: setOpenStatus sets it and refreshes the list, and getView then shows or hides the
 * open layout to match. Tapping the action builds a web address from stored settings and opens it
 * in PayWebActivity.
 */
package com.lorsator.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.context.LorsatorApplication;
import com.lorsator.model.DrawcashRecordModel;
import com.lorsator.ui.activity.my.drawcash.DrawcashRecordActivity;
import com.lorsator.ui.activity.my.recharge.PayWebActivity;
import com.lorsator.utils.AndroidUtils;

import java.text.DecimalFormat;
import java.util.List;

public class DrawcashRecordAdapter extends BaseAdapter {
	
	private Context context;
	private List<DrawcashRecordModel> list;
	private DecimalFormat fnum = new DecimalFormat( ",##0.00");
	
	public DrawcashRecordAdapter(Context context, List<DrawcashRecordModel> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * pos must be a valid index into a non-null list; the change reaches the screen through
	 * notifyDataSetChanged, which makes the list rebind visible rows.
	 */
	public void setOpenStatus(int pos, boolean openStatus) {
		list.get(pos).setOpen(openStatus);
		notifyDataSetChanged();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.drawcash_listitem_layout, null);
			holder = new ViewHolder();
			holder.bank   = (TextView) convertView.findViewById(R.id.drawcash_record_bank);
			holder.card   = (TextView) convertView.findViewById(R.id.recharge_record_card_num);
			holder.date   = (TextView) convertView.findViewById(R.id.recharge_record_date);
			holder.money  = (TextView) convertView.findViewById(R.id.drawcash_record_money);
			holder.payBtn = (Button) convertView.findViewById(R.id.drawcash_record_pay_btn);
			holder.status = (TextView) convertView.findViewById(R.id.drawcash_record_status);
			holder.openLayout = (RelativeLayout) convertView.findViewById(R.id.drawcash_record_open_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.bank.setText(list.get(position).getBank());
		holder.card.setText(list.get(position).getCard());
		holder.date.setText(list.get(position).getDatetime());
		// A money string of "1234.5" is shown as "¥1,234.50"; it must parse as a double.
		holder.money.setText("¥" + fnum.format(Double.parseDouble(list.get(position).getMoney())));
		holder.status.setText(list.get(position).getStatusname());
		// With no operations the button is made INVISIBLE, which keeps its space in the row,
		// rather than GONE. Otherwise it shows the first operation's name.
		if (list.get(position).getOplist() == null || list.get(position).getOplist().size() == 0) {
			holder.payBtn.setVisibility(View.INVISIBLE);
		} else {
			holder.payBtn.setVisibility(View.VISIBLE);
			holder.payBtn.setText(list.get(position).getOplist().get(0).getName());
		}
		if (list.get(position).isOpen()) {
			holder.openLayout.setVisibility(View.VISIBLE);
		} else {
			holder.openLayout.setVisibility(View.GONE);
		}
		
		// The host context must be a DrawcashRecordActivity, which this handler casts for the
		// slide transition.
		holder.payBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The address is base_url plus the operation's url, then session_key and client
				// parameters joined with "&", with no "?" added here. The values are read at click
				// time, not at bind time.
				String url = AndroidUtils.getStringByKey(context, "base_url")
						   + list.get(position).getOplist().get(0).getUrl()
						   + "&session_key=" + AndroidUtils.getStringByKey(context, "session_key")
						   + "&client=" + LorsatorApplication.getInstance().getClientDescStr();
				Intent intent = new Intent(context, PayWebActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("flag", "drawcash");
				context.startActivity(intent);
				((DrawcashRecordActivity)context).overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView bank;
		TextView card;
		TextView date;
		TextView money;
		TextView status;
		Button  payBtn;
		RelativeLayout openLayout;
	}
}
