/*
 * Binds each InvestedRecordModel to a row of the investment-record list using the view-holder
 * pattern. A newly inflated row caches its seven TextViews in a ViewHolder stored as the view's
 * tag. A recycled row reads that holder back, so lookups run once per row view. Each bind formats
 * the annual rate with "%", and shows the term in days or, when days is "0", in months. Amounts go
 * through Utility.formatMoney with "元", and the reward-rate label is hidden when that rate is
 * empty or zero.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.myInvestRecord.InvestedRecordModel;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class InvestedAdapter extends BaseAdapter {
    private Context context;
    private List<InvestedRecordModel> list;

    public InvestedAdapter(Context context, List<InvestedRecordModel> list) {
        this.context = context;
        // Keeps the caller's list reference; edits made to that list appear once the list view
        // redraws.
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows; getItem and getView assume a non-null list.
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
        ViewHolder viewHolder = null;
        // Only a brand-new row inflates the layout and looks up its children; afterwards the
        // holder in the tag supplies them.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_invest, null);

            viewHolder.titleText = (TextView) convertView.findViewById(R.id.myinvest_name);
            viewHolder.award_apr = (TextView) convertView.findViewById(R.id.myinvest_award_apr);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.myinvest_loan_time);
            viewHolder.aprText = (TextView) convertView.findViewById(R.id.myinvest_rate_year);
            viewHolder.limitText = (TextView) convertView.findViewById(R.id.myinvest_limit_time);
            viewHolder.tenderMoneyText = (TextView) convertView.findViewById(R.id.myinvest_loansum);
            viewHolder.tenderInterestText = (TextView) convertView.findViewById(R.id.myinvest_incoming_total);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        InvestedRecordModel investedRecordModel = list.get(position);

        viewHolder.aprText.setText(investedRecordModel.getApr() + "%");

        // A days value of "0" means the term is kept in months: days "0", deadline "6" shows
        // "6个月", while days "15" shows "15天".
        if (investedRecordModel.getDays().equals("0")) {
            viewHolder.limitText.setText(investedRecordModel.getDeadline() + "个月");
        } else {
            viewHolder.limitText.setText(investedRecordModel.getDays() + "天");
        }
        viewHolder.titleText.setText(investedRecordModel.getTitle());
        viewHolder.dateText.setText(investedRecordModel.getTender_date());
        String reward_apr = investedRecordModel.getReward_apr();
        // The emptiness check runs first so that Float.valueOf never receives an empty string; any
        // non-empty value must parse as a float, and "0.00" parses to 0 and hides the label.
        if (TextUtils.isEmpty(reward_apr) || (Float.valueOf(reward_apr) == 0)) {
            // INVISIBLE keeps the label's space so the row layout does not shift. Both branches
            // set visibility because a recycled row may carry the other state.
            viewHolder.award_apr.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.award_apr.setText("+" + Utility.formatApr(investedRecordModel.getReward_apr()) + "%");
            viewHolder.award_apr.setVisibility(View.VISIBLE);
        }
        viewHolder.tenderMoneyText.setText(Utility.formatMoney(investedRecordModel.getTender_money()) + "元");
        viewHolder.tenderInterestText.setText(Utility.formatMoney(investedRecordModel.getTender_interest()) + "元");
        return convertView;
    }

    /**
     * Caches the row's child views so binding skips findViewById on recycled rows.
     */
    static class ViewHolder {
        TextView titleText;
        TextView award_apr;
        TextView dateText, aprText, limitText, tenderMoneyText, tenderInterestText;
    }
}
