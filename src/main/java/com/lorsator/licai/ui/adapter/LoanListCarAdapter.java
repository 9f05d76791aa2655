/*
 * Renders each loan of a LoanListModel as one list row, reusing inflated rows through a ViewHolder
 * kept as the row's tag. getView reads one LoanModel and fills the title, rate, term and minimum
 * amount. It picks at most one badge icon and shows the optional labels only when their text is
 * present. The status string then chooses the text colors, the state label and which of the two
 * progress wheels is visible. Visibility is set on both sides of each check because a recycled row
 * still carries the previous loan's state.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.LoanListModel;
import com.lorsator.licai.model.LoanModel;
import com.lorsator.widget.ProgressWheel;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.StringUtil;
import com.lorsator.licai.utils.Utility;

import java.util.List;

/**
 * 抵押车的adapter
 * 
 * 投标中的item处理、投标结果的item处理
 */
public class LoanListCarAdapter extends BaseAdapter {
	/**
	 * Taken from the model once at construction; it may be null, which getCount treats as an empty
	 * list.
	 */
	private List<LoanModel> models;
	private LayoutInflater inflater;
	/**
	 * Used during binding to resolve color resources for the status-dependent text colors.
	 */
	private Context context;
	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated, not on
	 * every scroll.
	 */
	class ViewHolder {
		ImageView novice_imageview;

		TextView name_textview;

		TextView income_textview;

		TextView limit_textview;

		TextView investment_textview;

		TextView increase_textview;

		TextView state_textView;
		/**
		 * Shown for the bidding, failed, full, repaying and repaid statuses; hidden for the
		 * pending statuses.
		 */
		ProgressWheel wheel;

		/**
		 * Shown only for the pending statuses, reset to zero without animation; hidden otherwise.
		 */
		ProgressWheel wheel1;

		TextView send_textView;

		TextView baozhang;
		TextView diya;
		TextView guarantee;
	}

	/**
	 * Keeps the list reference from the model rather than the model itself, so the rows reflect
	 * whatever that list holds when getView runs.
	 */
	public LoanListCarAdapter(Context context, LoanListModel data) {
		inflater = LayoutInflater.from(context);
		models = data.getList();
		this.context = context;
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
		// The position doubles as the id, so ids are not stable if the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Binds one row: it creates or reuses the view, then overwrites each field from the loan
		// at this position.
		LoanModel loanModel = (LoanModel) getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null root means the layout's root layout parameters are not applied
			// from a parent here.
			convertView = inflater
					.inflate(R.layout.loan_list_adapter_item, null);

			holder.novice_imageview = (ImageView) convertView
					.findViewById(R.id.loan_list_item_novice_imageview);
			holder.name_textview = (TextView) convertView
					.findViewById(R.id.loan_list_item_name_textview);
			holder.income_textview = (TextView) convertView
					.findViewById(R.id.loan_list_item_income);
			holder.limit_textview = (TextView) convertView
					.findViewById(R.id.loan_list_item_limit);
			holder.investment_textview = (TextView) convertView
					.findViewById(R.id.loan_list_item_investment);
			holder.increase_textview = (TextView) convertView
					.findViewById(R.id.loan_list_item_increase_textView);
			holder.state_textView = (TextView) convertView
					.findViewById(R.id.loan_list_item_state_textview);
			holder.wheel = (ProgressWheel) convertView
					.findViewById(R.id.loan_list_item_tendering_progress);
			holder.wheel1 = (ProgressWheel) convertView
					.findViewById(R.id.loan_list_item_tendering_progress1);
			holder.send_textView = (TextView) convertView
					.findViewById(R.id.loan_list_item_send_textView);
			holder.baozhang = (TextView) convertView.findViewById(R.id.loan_list_item_benxi);
			holder.diya = (TextView) convertView.findViewById(R.id.loan_list_item_diya);
			holder.guarantee = (TextView) convertView.findViewById(R.id.loan_list_item_guarantee);

			// Storing the holder as the tag lets the else branch below recover the cached child
			// views from a recycled row.
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name_textview.setText(loanModel.getTitle());
		// The rate is shown as given plus a percent sign, so "9.5" becomes "9.5%".
		holder.income_textview.setText(loanModel.getApr() + "%");
		// The guarantee and quality labels are hidden when their text is empty and re-shown
		// otherwise, since the recycled row may have hidden them.
		if (Utility.isEmpty(loanModel.getGuarantee_text())) {
			holder.baozhang.setVisibility(View.GONE);
		} else {
			holder.baozhang.setVisibility(View.VISIBLE);
			holder.baozhang.setText(loanModel.getGuarantee_text());
		}
		
		if (Utility.isEmpty(loanModel.getQuality_text())) {
			holder.diya.setVisibility(View.GONE);
		} else {
			holder.diya.setVisibility(View.VISIBLE);
			holder.diya.setText(loanModel.getQuality_text());
		}
		// An empty text falls back to the fixed label "风险准备金保障" instead of hiding the view.
		if (Utility.isEmpty(loanModel.getExp_text())) {
			holder.guarantee.setText("风险准备金保障");
		} else {
			holder.guarantee.setText(loanModel.getExp_text());
		}
		// Only the exact string "0.00" hides the bonus label; "1.50" shows "加息1.50%", while "0" or
		// "0.0" would still show it.
		if (!"0.00".equals(loanModel.getReward_apr())) {
			holder.increase_textview.setVisibility(View.VISIBLE);
			holder.increase_textview.setText("加息" + loanModel.getReward_apr()
					+ "%");
		} else {
			holder.increase_textview.setVisibility(View.GONE);
		}
		// Only an exactly empty tip hides the label; any other value, null included, leaves it
		// visible.
		if ("".equalsIgnoreCase(loanModel.getTip_text())) {
			holder.send_textView.setVisibility(View.GONE);
		} else {
			holder.send_textView.setVisibility(View.VISIBLE);
			holder.send_textView.setText(loanModel.getTip_text());
		}

		// A non-zero day count wins: days "15" shows "15天", while days "0" with deadline "3" shows
		// "3个月".
		if (!"0".equals(loanModel.getDays())) {
			holder.limit_textview.setText(loanModel.getDays() + "天");
		} else {
			holder.limit_textview.setText(loanModel.getDeadline() + "个月");
		}

		String tender_min = loanModel.getTender_min();
		// The minimum tender string is passed through StringUtil.formatNum before display.
		String min = StringUtil.formatNum(tender_min);
		holder.investment_textview.setText(min);
		// Badge checks run in priority order, so a loan with is_vip "8" shows the platinum icon
		// even when it is also a newbie or mobile loan.
		if ("8".equals(loanModel.getIs_vip())) {
			holder.novice_imageview.setVisibility(View.VISIBLE);
			holder.novice_imageview.setBackgroundResource(R.drawable.loan_detail_platinum);
		} else if ("1".equalsIgnoreCase(loanModel.getIs_mobile())) {
			holder.novice_imageview.setVisibility(View.VISIBLE);
			holder.novice_imageview.setBackgroundResource(R.drawable.loan_detail_mobile);
		} else if (!"0".equals(loanModel.getIs_newbie())) {
			holder.novice_imageview.setVisibility(View.VISIBLE);
			holder.novice_imageview.setBackgroundResource(R.drawable.loan_detail_novice);
		} else if ("5".equalsIgnoreCase(loanModel.getType())) {
			holder.novice_imageview.setVisibility(View.VISIBLE);
			holder.novice_imageview.setBackgroundResource(R.drawable.loan_detail_exp);
		} else {
			// INVISIBLE keeps the badge's space so the row layout does not shift when no badge
			// applies.
			holder.novice_imageview.setVisibility(View.INVISIBLE);
		}

		String status = loanModel.getStatus();
		// Both wheels get mode 2 on every bind before the status decides which one is visible.
		holder.wheel.setMode(2);
		holder.wheel1.setMode(2);
		// Statuses 35, 36 and 7 are shown as pending: gray-toned values, a green two-line label
		// with the converted begin time, and the non-animated empty wheel.
		if ("35".equals(status) || "36".equals(status) || "7".equals(status)) {
			holder.income_textview.setTextColor(context.getResources()
					.getColor(R.color.new_progresswheel));
			holder.limit_textview.setTextColor(context.getResources().getColor(
					R.color.new_progresswheel));
			holder.investment_textview.setTextColor(context.getResources()
					.getColor(R.color.new_progresswheel));
			holder.state_textView.setText("待发布\n"
					+ AndroidUtils.paseTime2S(loanModel.getTender_begin()));
			holder.state_textView
					.setTextColor(context.getResources().getColor(
							R.color.green_list));
			holder.wheel1.setProgress(0, false);
			holder.wheel1.setVisibility(View.VISIBLE);
			holder.wheel.setVisibility(View.GONE);
		} else if ("21".equals(status)) {
			// Status 21 is the only branch with live progress: orange rate, dark term and amount,
			// and the parsed percentage both as text and on the animated wheel.
			holder.income_textview
					.setTextColor(context.getResources().getColor(
							R.color.main_orange_color));
			holder.limit_textview.setTextColor(context.getResources().getColor(
					R.color.dark3));
			holder.investment_textview.setTextColor(context.getResources()
					.getColor(R.color.dark3));
			// An empty progress shows "0%". Otherwise the value is cut to its whole part, so "45.5"
			// gives "45%" and a wheel at 45. A non-numeric value throws NumberFormatException.
			int progress = Utility.isEmpty(loanModel.getProgress()) ? 0 : (int) Double.parseDouble(loanModel.getProgress());
			// The label and the wheel use the same truncated integer, so they always agree for
			// this status.
			holder.state_textView.setText(progress + "%");
			holder.state_textView.setTextColor(context.getResources().getColor(
					R.color.main_orange_color));
			holder.wheel.setProgress(progress, true);
			holder.wheel1.setVisibility(View.GONE);
			holder.wheel.setVisibility(View.VISIBLE);
		} else if ("55".equals(status)) {
			holder.income_textview.setTextColor(context.getResources()
					.getColor(R.color.new_progresswheel));
			holder.limit_textview.setTextColor(context.getResources().getColor(
					R.color.new_progresswheel));
			holder.investment_textview.setTextColor(context.getResources()
					.getColor(R.color.new_progresswheel));
			// Status 55 shows the "已流标" label in the gray tone with an empty wheel.
			holder.state_textView.setText("已流标");
			holder.state_textView.setTextColor(context.getResources().getColor(
					R.color.new_progresswheel));
			holder.wheel.setProgress(0, true);
			holder.wheel1.setVisibility(View.GONE);
			holder.wheel.setVisibility(View.VISIBLE);
		} else if ("32".equals(status)) {
			holder.income_textview.setTextColor(context.getResources()
					.getColor(R.color.new_progresswheel));
			holder.limit_textview.setTextColor(context.getResources().getColor(
					R.color.new_progresswheel));
			holder.investment_textview.setTextColor(context.getResources()
					.getColor(R.color.new_progresswheel));
			// Status 32 shows "已满额" in orange and fills the wheel to 100.
			holder.state_textView.setText("已满额");
			holder.state_textView
					.setTextColor(context.getResources().getColor(
							R.color.main_orange_color));
			holder.wheel.setProgress(100, true);
			holder.wheel1.setVisibility(View.GONE);
			holder.wheel.setVisibility(View.VISIBLE);
		} else if ("41".equals(status)) {
			holder.income_textview.setTextColor(context.getResources()
					.getColor(R.color.new_progresswheel));
			holder.limit_textview.setTextColor(context.getResources().getColor(
					R.color.new_progresswheel));
			holder.investment_textview.setTextColor(context.getResources()
					.getColor(R.color.new_progresswheel));
			// Status 41 shows "还款中" with an empty wheel, like the failed status.
			holder.state_textView.setText("还款中");
			holder.state_textView.setTextColor(context.getResources().getColor(
					R.color.new_progresswheel));
			holder.wheel.setProgress(0, true);
			holder.wheel1.setVisibility(View.GONE);
			holder.wheel.setVisibility(View.VISIBLE);
		} else if ("51".equals(status) || "52".equals(status)
				|| "53".equals(status) || "54".equals(status)) {
			// Statuses 51 to 54 share the "已还款" label with gray text and an empty wheel.
			holder.income_textview.setTextColor(context.getResources()
					.getColor(R.color.new_progresswheel));
			holder.limit_textview.setTextColor(context.getResources().getColor(
					R.color.new_progresswheel));
			holder.investment_textview.setTextColor(context.getResources()
					.getColor(R.color.new_progresswheel));
			holder.state_textView.setText("已还款");
			holder.state_textView.setTextColor(context.getResources().getColor(
					R.color.new_progresswheel));
			holder.wheel.setProgress(0, true);
			holder.wheel1.setVisibility(View.GONE);
			holder.wheel.setVisibility(View.VISIBLE);
		}

		// A status outside every group above leaves the state label, colors and wheels as the
		// recycled row last had them.
		return convertView;
	}

}
