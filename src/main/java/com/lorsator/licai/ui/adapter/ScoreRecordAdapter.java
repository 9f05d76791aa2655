/*
 * Lists score change records. Each row shows the date, the change type, the signed point change,
 * the total and available score, and an optional remark. The adapter holds the caller's list
 * directly, and addDate appends to it and refreshes the view. A row whose record carries a
 * non-zero lid becomes clickable and opens LoanDetailAct for that lid.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.model.ScoreRecordModel;
import com.lorsator.licai.ui.activity.loanList.LoanDetailAct;

import java.util.List;

public class ScoreRecordAdapter extends BaseAdapter{
	private List<ScoreRecordModel> dates;
	private Context mContext;

	public ScoreRecordAdapter(Context context, List<ScoreRecordModel> dates) {
		super();
		mContext = context;
		this.dates = dates;
	}
	
	/**
	 * Appends into the same list object given to the constructor, so the caller's list grows too.
	 * notifyDataSetChanged makes the list view re-read getCount and rebind its rows.
	 */
	public void addDate(List<ScoreRecordModel> dates){
		this.dates.addAll(dates);
		notifyDataSetChanged();	
	}
	
	@Override
	public int getCount() {
		// There is no null check, so the constructor must be given a non-null list.
		return dates.size();
	}

	@Override
	public Object getItem(int position) {
		return dates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder mHolder;
		if (convertView == null) {
			mHolder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_score_record_item, null);
			mHolder.date = (TextView) convertView.findViewById(R.id.date);
			mHolder.title = (TextView) convertView.findViewById(R.id.bidtitle);
			mHolder.money = (TextView) convertView.findViewById(R.id.bidmoney);
			mHolder.total = (TextView) convertView.findViewById(R.id.total);
			mHolder.could_use = (TextView) convertView.findViewById(R.id.could_use);
			mHolder.note = (TextView) convertView.findViewById(R.id.note);
			mHolder.noteGroup = (LinearLayout) convertView.findViewById(R.id.note_group);

			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		ScoreRecordModel modle = dates.get(position);
		mHolder.date.setText(modle.getDatetime());
		// lib is final so the click listener below can capture it.
		final String lib = modle.getLid();
		// An empty lid or "0" means there is no linked loan. The listener is cleared because a
		// recycled row may still hold one from a record that had a loan.
		if (TextUtils.isEmpty(lib) ||lib.equals("0")) {
			convertView.setOnClickListener(null);
			mHolder.title.setText(modle.getType());
		}else{
			// For example, type "投资" with lid "42" shows "投资(42)". A click passes "42" as the
			// "lid" extra.
			mHolder.title.setText(modle.getType()+"("+lib+")");
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					 Intent intent =new Intent();
					 intent.putExtra("lid", lib);
					 intent.setClass(mContext, LoanDetailAct.class);
					 mContext.startActivity(intent);
				}
			});
		}
		// Cleared first so that a record with empty points does not show the text of a recycled
		// row.
		mHolder.money.setText("");
		if(!TextUtils.isEmpty(modle.getPoints())){
			// A positive value is green with a "+" prefix, e.g. "5" becomes "+5". Zero or a
			// negative value is orange and is shown as given, e.g. "-3", or "0" with no sign.
			if (Float.parseFloat(modle.getPoints())>0) {
				mHolder.money.setTextColor(mContext.getResources().getColor(R.color.green_text_color));
				mHolder.money.setText("+"+modle.getPoints());
			}else{
				mHolder.money.setTextColor(mContext.getResources().getColor(R.color.main_orange_color));
				mHolder.money.setText(modle.getPoints());
			}	
		}	
		mHolder.total.setText(modle.getScore());
		mHolder.could_use.setText(modle.getAvlscore());
		String remark = modle.getRemark();
		// GONE collapses the whole note group when there is no remark. The group is made visible
		// again for rows that have one.
		if (TextUtils.isEmpty(remark)) {
			mHolder.noteGroup.setVisibility(View.GONE);
		}else {
			mHolder.noteGroup.setVisibility(View.VISIBLE);
			mHolder.note.setText(remark);
		}	
		return convertView;
	}
	
	/**
	 * Holds the found views of one row as the view's tag. It is an inner class, so each instance
	 * refers to its adapter.
	 */
	class Holder{
		private TextView date;
		private TextView title;
		private TextView money;
		private TextView total;
		private TextView could_use;
		private TextView note;	
		private LinearLayout noteGroup;
	}
}
