/*
 * Binds a list of TransferModel records to ListView rows, reusing inflated rows through a
 * ViewHolder kept in each row's tag. Each row shows the title and rate, then switches between two
 * label and value layouts based on the record's tstatus. Every bind sets visibility, text and
 * colour in both branches, because a recycled row may still hold the other branch's state.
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
import com.lorsator.licai.model.transferRecord.TransferModel;
import com.lorsator.licai.utils.Utility;

import java.util.List;

/**
 * 获取理财列表适配器
 * <p/>
 */
public class TransferListAdapter extends BaseAdapter {

    private Context context;

    /**
     * May be null, in which case getCount reports zero rows; the adapter keeps the caller's list
     * reference rather than its own copy.
     */
    private List<TransferModel> list;

    public TransferListAdapter(Context context, List<TransferModel> list) {
        this.context = context;
        this.list = list;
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
        // Row ids are just positions, so an id does not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();

            // Inflated with a null parent, so the row root's layout params from the XML are not
            // resolved against the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.transfer_list_item_layout2, null);
            viewHolder.loanNameText     = (TextView) convertView.findViewById(R.id.transfer_list_loan_name);
            viewHolder.aprText          = (TextView) convertView.findViewById(R.id.transfer_list_loan_expected_income_rate);
            viewHolder.earnInterestText = (TextView) convertView.findViewById(R.id.transfer_list_earn_interest);
            viewHolder.transCompleteImg = (ImageView) convertView.findViewById(R.id.transfer_list_loan_type_tag);
            viewHolder.proceedsText        = (TextView) convertView.findViewById(R.id.transfer_list_proceeds);
            viewHolder.nameText1        = (TextView) convertView.findViewById(R.id.transfer_list_loan_item_name1);
            viewHolder.nameText2        = (TextView) convertView.findViewById(R.id.transfer_list_loan_item_name2);
            viewHolder.nameText3        = (TextView) convertView.findViewById(R.id.transfer_list_loan_item_name3);
            viewHolder.transferDateText = (TextView) convertView.findViewById(R.id.transfer_list_transfer_date);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Reads straight from the list; position comes from the ListView and stays below getCount.
        TransferModel model = list.get(position);
        viewHolder.loanNameText.setText(model.getTitle());
        // The rate value is concatenated as-is with a percent sign, so a value of 8.5 shows as
        // "8.5%".
        viewHolder.aprText.setText(model.getApr() + "%");
        // Only the exact string "21" selects this branch; null or any other value falls to the
        // else branch, and the constant sits on the left so a null tstatus does not throw.
        if("21".equals(model.getTstatus())){
            viewHolder.transCompleteImg.setVisibility(View.VISIBLE);
            viewHolder.aprText.setTextColor(context.getResources().getColor(R.color.loan_list_item_text_gray));


                viewHolder.proceedsText.setVisibility(View.GONE);
                viewHolder.nameText2.setText("承接额外收益");
                viewHolder.nameText3.setText("转让日期");
                // substring(0,10) keeps the first ten characters of the transfer date; a null or
                // shorter string throws instead of showing a date.
                viewHolder.transferDateText.setText(model.getTrans_date().substring(0,10));
                viewHolder.transferDateText.setTextColor(context.getResources().getColor(R.color.loan_list_item_text_gray));


                // In this branch the value column shows the earned interest through
                // Utility.formatMoney plus the 元 suffix, while the else branch puts the transfer
                // amount in the same view.
                viewHolder.earnInterestText.setText(Utility.formatMoney(model
                        .getEarn_interest()) + "元");
                viewHolder.earnInterestText.setTextColor(context.getResources().getColor(R.color.loan_list_item_text_gray));

        }else{
            // INVISIBLE rather than GONE keeps the tag's space, so the row layout does not shift
            // between the two states.
            viewHolder.transCompleteImg.setVisibility(View.INVISIBLE);
            viewHolder.proceedsText.setVisibility(View.VISIBLE);
            // Unlike the other branch, the interest here is concatenated raw, without formatMoney.
            viewHolder.proceedsText.setText("承接收益:"+model.getEarn_interest()+"元");
            viewHolder.aprText.setTextColor(context.getResources().getColor(R.color.main_orange_color));

                viewHolder.nameText2.setText("承接价格");
                viewHolder.nameText3.setText("剩余期限");
                viewHolder.earnInterestText.setText(Utility.formatMoney(model
                        .getTrans_amount()) + "元");
                viewHolder.earnInterestText.setTextColor(context.getResources().getColor(R.color.dark3));
                viewHolder.transferDateText.setText(model.getTrans_num()+"个月");
                viewHolder.transferDateText.setTextColor(context.getResources().getColor(R.color.dark3));

        }

        return convertView;
    }

    static class ViewHolder {
        TextView    loanNameText;
        TextView    aprText;
        TextView    earnInterestText;
        TextView    nameText1;
        TextView    nameText2;
        TextView    nameText3;
        TextView    transferDateText;
        TextView    proceedsText;
        ImageView   transCompleteImg;
    }

}
