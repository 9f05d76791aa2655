/*
 * Shows reward records, one row per record, with the mobile number, a date and a reward label.
 * Each new row inflates reward_listitem_layout once and caches its three TextViews in a ViewHolder
 * tag. A recycled row reuses that cache. A null list gives no rows.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.rewardRecord.RewardRecordModel;

import java.util.List;

public class RewardAdapter extends BaseAdapter {

    private Context context;
    private List<RewardRecordModel> list;

    public RewardAdapter(Context context,List<RewardRecordModel> list){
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new row is inflated; a recycled row gets its cached holder back through getTag.
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.reward_listitem_layout,null);
            viewHolder.phoneNumText = (TextView) convertView.findViewById(R.id.reward_record_phonenum);
            viewHolder.rewardText = (TextView) convertView.findViewById(R.id.reward_record_money);
            viewHolder.registerDateText = (TextView) convertView.findViewById(R.id.reward_record_date);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RewardRecordModel item = list.get(position);

        viewHolder.phoneNumText.setText(item.getUmobile());
        viewHolder.registerDateText.setText(item.getDatetime());
        // The money string is parsed as a float and must be numeric. A positive value shows in
        // green, e.g. "20" becomes "20元奖励". Zero or a negative value shows "尚未投资" in red. Both
        // branches set the color because a recycled row keeps the color of its last record.
        if(Float.valueOf(item.getMoney()) > 0){
            viewHolder.rewardText.setTextColor(context.getResources().getColor(R.color.text_green));
            viewHolder.rewardText.setText(item.getMoney() + "元奖励");
        }else{
            viewHolder.rewardText.setTextColor(context.getResources().getColor(R.color.text_red));
            viewHolder.rewardText.setText("尚未投资");
        }

        return convertView;
    }

    static class ViewHolder {
        TextView phoneNumText;
        TextView registerDateText;
        TextView rewardText;
    }
}
