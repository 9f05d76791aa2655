/*
 * Binds a list of completed-investment records to rows in an Android list view. getView inflates
 * the row layout once, keeps its TextViews in a ViewHolder stored as the view's tag, and fills
 * them from the ReturnRecordModel at that position. The rate, reward-rate, term and amounts are
 * formatted as the row is bound.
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
import com.lorsator.licai.model.myInvestRecord.ReturnRecordModel;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class ReturnAdapter extends BaseAdapter {

    private Context context;
    private List<ReturnRecordModel> list;

    public ReturnAdapter(Context context, List<ReturnRecordModel> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view never calls getView and never reaches
        // list.get on a null list.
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
        // Only a new view is inflated and searched with findViewById; a recycled view brings its
        // cached ViewHolder back through getTag.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_completed,null);
            viewHolder.aprText = (TextView) convertView.findViewById(R.id.myinvest_rate_year);
            viewHolder.limitText = (TextView) convertView.findViewById(R.id.myinvest_limit_time);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.myinvest_name);
            viewHolder.tenderMoneyText = (TextView) convertView.findViewById(R.id.myinvest_loansum);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.myinvest_loan_time);
            viewHolder.tenderInterestText = (TextView) convertView.findViewById(R.id.myinvest_incoming_total);
            viewHolder.awardAprText = (TextView) convertView.findViewById(R.id.myinvest_award_apr);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ReturnRecordModel item = list.get(position);

        viewHolder.aprText.setText(item.getApr() + "%");
        String aprStr = item.getReward_apr();
        // An empty reward rate, or one that parses to zero, hides the label. INVISIBLE keeps its
        // space so the row layout does not shift. A non-empty value must be numeric for
        // Float.valueOf to parse it.
        if(TextUtils.isEmpty(aprStr) || Float.valueOf(aprStr) == 0){
            viewHolder.awardAprText.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.awardAprText.setText("+" + Utility.formatApr(item.getReward_apr()) + "%");
            // Visibility is set again here because a recycled row may still be INVISIBLE from an
            // earlier zero-reward record.
            viewHolder.awardAprText.setVisibility(View.VISIBLE);
        }
        // A days value of "0" means the term is given in months. For example, days "0" with
        // deadline "3" shows "3个月", and days "15" shows "15天". getDays must not return null.
        if(item.getDays().equals("0")){
            viewHolder.limitText.setText(item.getDeadline() + "个月");
        }else{
            viewHolder.limitText.setText(item.getDays() + "天");
        }
        viewHolder.titleText.setText(item.getTitle());
        viewHolder.dateText.setText(item.getTender_date());
        // The principal paid and the final earnings both go through Utility.formatMoney and get
        // the 元 suffix.
        viewHolder.tenderMoneyText.setText(Utility.formatMoney(item.getPay_money()) + "元");
        viewHolder.tenderInterestText.setText(Utility.formatMoney(item.getEnd_earn()) + "元");



        return convertView;
    }

    static class ViewHolder {
        TextView aprText;
        TextView limitText;
        TextView titleText;
        TextView tenderMoneyText;
        TextView dateText;
        TextView tenderInterestText;
        TextView awardAprText;
    }
}
