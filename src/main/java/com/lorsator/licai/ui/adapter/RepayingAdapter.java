/*
 * Lists investments still being repaid, one row per RepayingRecordModel. Each row shows the
 * current and remaining amounts with a suffix after Utility.formatMoney, the title, bid date, next
 * repay date and a period counter of the form no/num. The counter's leading number is colored with
 * R.color.orange by the local span helper. A null list shows as empty.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.myInvestRecord.RepayingRecordModel;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class RepayingAdapter extends BaseAdapter {
    private Context context;
    private List<RepayingRecordModel> list;

    public RepayingAdapter(Context context, List<RepayingRecordModel> list) {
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
        return position;
    }

    /**
     * Holds the six TextViews of one row so a recycled row skips findViewById.
     */
    private static class ViewHolder {
        TextView nextRepayDateText;
        TextView numText;
        TextView titleText;
        TextView bidDate;
        TextView remain_amount,need_money;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.repaying_listitem_layout, null);
            viewHolder.nextRepayDateText = (TextView) convertView.findViewById(R.id.repaying_next_repay_date);
            viewHolder.numText = (TextView) convertView.findViewById(R.id.repaying_num);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.repaying_loan_title);
            viewHolder.bidDate = (TextView) convertView.findViewById(R.id.repaying_time);
            viewHolder.remain_amount = (TextView) convertView.findViewById(R.id.remain_amount);
            viewHolder.need_money = (TextView) convertView.findViewById(R.id.need_repay_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RepayingRecordModel model = list.get(position);
        viewHolder.need_money.setText(Utility.formatMoney(model.getNow_amount())+"元");
        viewHolder.titleText.setText(model.getTitle());
        viewHolder.remain_amount.setText(Utility.formatMoney(model.getNow_remain())+"元");
        viewHolder.bidDate.setText(model.getBid_date());
        viewHolder.nextRepayDateText.setText(model.getRepay_date());
        // Only the period number before the slash is colored: no "3" with num "12" gives "3/12"
        // and the span [0, 1).
        addForeColorSpan(viewHolder.numText, model.getNo()+"/"+model.getNum(), model.getNo().length(), R.color.orange);
        return convertView;
    }

    /**
     * Unlike the helper of the same name in RecommentLoanAdapter, this one colors the first
     * foreColorNum characters, not the last.
     */
    private void addForeColorSpan(TextView textView, String str, int foreColorNum, int which) {
        SpannableString spannableString =new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(which));
        spannableString.setSpan(colorSpan, 0, foreColorNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }


}
