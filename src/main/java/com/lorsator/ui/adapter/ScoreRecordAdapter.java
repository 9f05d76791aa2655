/*
 * Shows score records as list rows: type, an optional loan id in parentheses, a signed and
 * coloured points change, available score and time. Rows reuse child views cached in a ViewHolder,
 * so the id text is cleared before each bind. Tapping the id opens LoanDetailActivity for that
 * loan with a slide transition.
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
import com.lorsator.model.ScoreRecordModel;
import com.lorsator.ui.activity.plan.LoanDetailActivity;
import com.lorsator.licai.utils.Utility;

import java.text.DecimalFormat;
import java.util.List;

public class ScoreRecordAdapter extends BaseAdapter {

	private Context context;

	private List<ScoreRecordModel> list;

	/**
	 * Drops trailing zeros and keeps at most two decimals, so 1500.0 shows "1,500" and 2.25 shows
	 * "2.25".
	 */
	private DecimalFormat fnum = new DecimalFormat(",##0.##");

	public ScoreRecordAdapter(Context context, List<ScoreRecordModel> list) {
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
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.score_record_listitem_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.type = (TextView) convertView
					.findViewById(R.id.score_record_type);
			viewHolder.points = (TextView) convertView
					.findViewById(R.id.score_record_points);
			viewHolder.id = (TextView) convertView
					.findViewById(R.id.score_record_id);
			viewHolder.avlscore = (TextView) convertView
					.findViewById(R.id.score_record_avscore);
			viewHolder.datetime = (TextView) convertView
					.findViewById(R.id.score_record_date);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.type.setText(list.get(position).getType());
		// Clear a value left over from a recycled row
		viewHolder.id.setText("");
		// The id is shown only when it is non-empty and not "0", so "88" shows "(88)" while "0"
		// leaves it blank.
		if (!Utility.isEmpty(list.get(position).getLid())) {
			if (!list.get(position).getLid().equals("0")) {
				viewHolder.id.setText("(" + list.get(position).getLid() + ")");
			} else {
				viewHolder.id.setText("");
			}
		}
		// Points above zero turn green with a "+" prefix; zero or less turns orange and relies on
		// the format's own minus, so "-20" shows "-20" and "0" shows "0".
		if (Double.valueOf(list.get(position).getPoints()) > 0) {
			viewHolder.points.setTextColor(context.getResources().getColor(
					R.color.green_text_color));
			viewHolder.points.setText("+"
					+ fnum.format(
							Double.parseDouble(list.get(position).getPoints()))
							.toString());
		} else {
			viewHolder.points.setTextColor(context.getResources().getColor(
					R.color.orange_text_color));
			viewHolder.points.setText(fnum.format(
					Double.parseDouble(list.get(position).getPoints()))
					.toString());
		}
		// The available score must also parse as a number; it is formatted but neither coloured
		// nor signed.
		viewHolder.avlscore.setText(fnum.format(
				Double.parseDouble(list.get(position).getAvlscore()))
				.toString());
		viewHolder.datetime.setText(list.get(position).getDatetime());
		// Reads the model by position when tapped rather than when bound; the casts require an
		// Activity context for the transition.
		viewHolder.id.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LoanDetailActivity.class);
				intent.putExtra("lid", list.get(position).getLid());
				((Activity) context).startActivity(intent);
				((Activity) context).overridePendingTransition(
						R.anim.enter_right_in, R.anim.exit_left_out);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		TextView type, points, id, avlscore, datetime;
	}
}
