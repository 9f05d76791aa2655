/*
 * Shows loans of a LoanListModel in adapter_loan_list rows, first dropping every entry whose item
 * type is 1 at construction and on each refresh. getView fills rate, title, term and minimum
 * amount, then lets the status string decide the time tag, the reward label, the corner icon and
 * the progress bar. refreshList swaps in a new list and triggers a redraw; the two view-type
 * overrides tell the list how to group recycled rows.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.LoanListModel;
import com.lorsator.licai.model.LoanModel;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class LoanListNewAdapter extends BaseAdapter {
	/**
	 * Only ever assigned after removeItemType has run on it, so it holds no entries of item type
	 * 1.
	 */
	private List<LoanModel> models;
	private LayoutInflater inflater;

	/**
	 * Static so holders keep no reference to the adapter; it caches child views for recycled rows.
	 */
	private static class ViewHolder {
		// 标的专属图标
		ImageView loan_type_tag;
		TextView loan_right_time_tag;

		TextView loan_right_redbag_tag;
		TextView loan_expected_income_rate;
		// 标的名称
		TextView loan_name;
		// 最短投资期限：
		TextView loan_limit_time;
		// 最小投资金额：
		TextView loan_limit_money;
		// 标的进度条
		ProgressBar progressBar;

		TextView rewardApr;
	}

	/**
	 * Filters the list in place right away so getCount and getView never see item type 1.
	 */
	public LoanListNewAdapter(Context context, LoanListModel loanListModel) {
		inflater = LayoutInflater.from(context);
		models = loanListModel.getList();
		removeItemType(models);
	}

	/**
	 * Replaces the shown list, filters it the same way as the constructor, then notifies so the
	 * list view calls getCount and getView again.
	 */
	public void refreshList(LoanListModel loanListModel) {
		models = loanListModel.getList();
		removeItemType(models);
		notifyDataSetChanged();
	}

	/**
	 * Removes matching entries in place; stepping i back after a removal re-checks the element
	 * that shifted into slot i, so [1, 1, 0] ends as [0] instead of skipping the second 1.
	 */
	private void removeItemType(List<LoanModel> modelList) {
		for (int i = 0; i < modelList.size(); i++) {
			if (modelList.get(i).getItemType() == 1) {
				modelList.remove(i);
				i--;
			}

		}
	}

	@Override
	public int getCount() {
		return models == null ? 0 : models.size();
	}

	@Override
	public Object getItem(int position) {

		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LoanModel loanItem = (LoanModel) getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			if (loanItem.getItemType() != 1) {
				convertView = inflater.inflate(R.layout.adapter_loan_list, null);

				holder.loan_type_tag = (ImageView) convertView
						.findViewById(R.id.loan_type_tag);

				holder.loan_right_time_tag = (TextView) convertView
						.findViewById(R.id.loan_right_time_tag);
				holder.loan_right_redbag_tag = (TextView) convertView
						.findViewById(R.id.loan_right_redbag_tag);
				holder.loan_expected_income_rate = (TextView) convertView
						.findViewById(R.id.loan_expected_income_rate);
				holder.loan_name = (TextView) convertView
						.findViewById(R.id.loan_name);
				holder.loan_limit_time = (TextView) convertView
						.findViewById(R.id.loan_limit_time);
				holder.loan_limit_money = (TextView) convertView
						.findViewById(R.id.loan_limit_money);
				holder.progressBar = (ProgressBar) convertView
						.findViewById(R.id.loan_list_progress);
				holder.rewardApr = (TextView) convertView
						.findViewById(R.id.loan_reward_apr);
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (loanItem.getItemType() != 1) {
			// 金额
			holder.loan_limit_money.setText(loanItem.getTender_min());
			// 利率
			holder.loan_expected_income_rate.setText(loanItem.getApr() + "%");
			// 标题
			holder.loan_name.setText(loanItem.getTitle());
			// 加息利率
			if (!loanItem.getReward_apr().equals("0.00")) {
				// INVISIBLE rather than GONE keeps the bonus label's space, so rows with and
				// without a bonus line up.
				holder.rewardApr.setVisibility(View.VISIBLE);
				holder.rewardApr.setText("+" + loanItem.getReward_apr() + "%");
			} else {
				holder.rewardApr.setVisibility(View.INVISIBLE);
			}
			// 期限
			if (!loanItem.getDays().equals("0")) {// 天标
				holder.loan_limit_time.setText(loanItem.getDays() + "天");
			} else {// 月标
				holder.loan_limit_time.setText(loanItem.getDeadline() + "个月");
			}
			// 起投金额
			holder.loan_limit_money.setText(loanItem.getTender_min());
			// 标签
			String status = loanItem.getStatus();
			// Pending loans never show the icon; the start-time tag appears only when a begin date
			// is present, formatted through Utility.getMessageTime.
			if ("35".equals(status)) {// 待发布
				String begindate = loanItem.getTender_begindate();
				if (!TextUtils.isEmpty(begindate)) {
					holder.loan_right_time_tag.setVisibility(View.VISIBLE);
					holder.loan_right_time_tag.setText(Utility.getMessageTime(begindate));
					holder.loan_type_tag.setVisibility(View.GONE);
				} else {
					holder.loan_right_time_tag.setVisibility(View.GONE);
					holder.loan_type_tag.setVisibility(View.GONE);
				}

				// The first reward that is not "0" wins, in the order amount, coupon, red bag;
				// amount "0" with coupon "20" shows "送20元".
				if (!loanItem.getReward_amount().equals("0")) {// 投资送
					holder.loan_right_redbag_tag.setVisibility(View.VISIBLE);
					holder.loan_right_redbag_tag.setText("送"
							+ loanItem.getReward_amount() + "元");
				} else if (!loanItem.getReward_coupon().equals("0")) {
					holder.loan_right_redbag_tag.setVisibility(View.VISIBLE);
					holder.loan_right_redbag_tag.setText("送"
							+ loanItem.getReward_coupon() + "元");
				} else if (!loanItem.getReward_redbag().equals("0")) {
					holder.loan_right_redbag_tag.setVisibility(View.VISIBLE);
					holder.loan_right_redbag_tag.setText("送"
							+ loanItem.getReward_redbag() + "元");
				} else {// 无
					holder.loan_right_redbag_tag.setVisibility(View.GONE);
				}
				// Pending loans always show an empty bar.
				holder.progressBar.setProgress(0);
				holder.loan_type_tag.setImageResource(R.drawable.solding_icon);

			} else if ("21".equals(status)) {// 投标中
				holder.loan_right_time_tag.setVisibility(View.GONE);
				// While bidding, the icon is hidden whenever a reward label is shown and appears
				// only when all three rewards are "0".
				if (!loanItem.getReward_amount().equals("0")) {
					holder.loan_right_redbag_tag.setVisibility(View.VISIBLE);
					holder.loan_right_redbag_tag.setText("送"
							+ loanItem.getReward_amount() + "元");
					holder.loan_type_tag.setVisibility(View.GONE);
				} else if (!loanItem.getReward_coupon().equals("0")) {
					holder.loan_right_redbag_tag.setVisibility(View.VISIBLE);
					holder.loan_right_redbag_tag.setText("送"
							+ loanItem.getReward_coupon() + "元");
					holder.loan_type_tag.setVisibility(View.GONE);
				} else if (!loanItem.getReward_redbag().equals("0")) {
					holder.loan_right_redbag_tag.setVisibility(View.VISIBLE);
					holder.loan_right_redbag_tag.setText("送"
							+ loanItem.getReward_redbag() + "元");
					holder.loan_type_tag.setVisibility(View.GONE);
				} else {
					holder.loan_right_redbag_tag.setVisibility(View.GONE);
					holder.loan_type_tag.setVisibility(View.VISIBLE);
				}

				if (loanItem.getSectionId() == 0) {// 如果是常规标
					// Regular loans (section id 0) show their progress, which must be an integer
					// string such as "45"; other sections show 0.
					holder.progressBar.setProgress(Integer.valueOf(loanItem
							.getProgress()));
				} else {
					holder.progressBar.setProgress(0);
				}

				holder.loan_type_tag
						.setImageResource(R.drawable.solding_icon);

			} else if ("11".equals(status)
					|| "41".equals(status)||"32".equals(status)) {
				// Statuses 11, 41 and 32 drop both right-hand tags, show the sold-out icon and a
				// full bar for regular loans.
				holder.loan_right_time_tag.setVisibility(View.GONE);
				holder.loan_right_redbag_tag.setVisibility(View.GONE);
				if (loanItem.getSectionId() == 0) {// 如果是常规标
					holder.progressBar.setProgress(100);
				} else {
					holder.progressBar.setProgress(0);
				}
				holder.loan_type_tag
						.setImageResource(R.drawable.sold_out_icon);
				holder.loan_type_tag.setVisibility(View.VISIBLE);

			} else if ("51".equals(status) || "56".equals(status)
					|| "55".equals(status)) {
				// Statuses 51, 56 and 55 use the same layout as the sold-out group but with the
				// completed icon.
				holder.loan_right_time_tag.setVisibility(View.GONE);
				holder.loan_right_redbag_tag.setVisibility(View.GONE);
				if (loanItem.getSectionId() == 0) {// 如果是常规标
					holder.progressBar.setProgress(100);
				} else {
					holder.progressBar.setProgress(0);
				}
				holder.loan_type_tag
						.setImageResource(R.drawable.complete_icon);
				holder.loan_type_tag.setVisibility(View.VISIBLE);
			}

		}

		// Statuses outside these groups keep the tags and bar state the recycled row last had.
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types let the list keep recycled rows of different item types apart.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns the item type directly, so each list entry's item type must be 0 or 1 to stay
		// within the two declared types.
		return models.get(position).getItemType();
	}

}
