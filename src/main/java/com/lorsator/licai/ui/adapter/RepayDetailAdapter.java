/*
 * Lists the periods of a repayment schedule, one row per RepayDetailModel. Each row shows the
 * amount due, the amount paid and the interest with a ¥ sign before the Utility.formatMoney
 * figure, plus the period number, overdue days, repay date and an optional remark. addData appends
 * another batch of entries to the same list and redraws. Rows reuse their inflated views through
 * the Holder tag.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorsator.R;
import com.lorsator.licai.model.RepayDetailModel;
import com.lorsator.licai.ui.view.JustifyTextView;
import com.lorsator.licai.utils.Utility;

import java.util.List;

public class RepayDetailAdapter extends BaseAdapter {
    private Context mC;
    private List<RepayDetailModel> datas;

    public RepayDetailAdapter(Context c, List<RepayDetailModel> list) {
        super();
        this.mC = c;
        this.datas = list;
    }

    /**
     * Appends to the list passed to the constructor, so that list must be mutable and non-null,
     * and the caller's list grows too because the two are the same object.
     */
    public void addData(List<RepayDetailModel> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // There is no null check here, so the constructor needs a non-null list.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup arg2) {
        Holder mHolder;
        if (null == contentView) {
            mHolder = new Holder();
            contentView = LayoutInflater.from(mC).inflate(R.layout.adapter_repay_detail_item, null);
            mHolder.need_repay_money = (JustifyTextView) contentView
                    .findViewById(R.id.need_repay_money);
            mHolder.already_pay_money = (JustifyTextView) contentView.findViewById(R.id.already_pay_money);
            mHolder.interest_money = (JustifyTextView) contentView.findViewById(R.id.interest_money);
            mHolder.which_period = (JustifyTextView) contentView.findViewById(R.id.which_period);
            mHolder.overdue_days = (JustifyTextView) contentView.findViewById(R.id.overdue_days);
            mHolder.reimbursement = (JustifyTextView) contentView.findViewById(R.id.reimbursement);
            mHolder.note = (JustifyTextView) contentView.findViewById(R.id.note);
            contentView.setTag(mHolder);
        } else {
            mHolder = (Holder) contentView.getTag();
        }
        RepayDetailModel rdM = datas.get(position);

        // Each money field is reset with setText before the amount is appended, so a recycled row
        // does not keep the previous amount.
        mHolder.need_repay_money.setText("¥");
        mHolder.need_repay_money.append(Utility.formatMoney(rdM.getRepay_amount()));
        mHolder.already_pay_money.setText("¥");
        mHolder.already_pay_money.append(Utility.formatMoney(rdM.getReturn_money()));
        mHolder.interest_money.setText("¥");
        mHolder.interest_money.append(Utility.formatMoney(rdM.getReturn_interest()));
        mHolder.which_period.setText(rdM.getNo());
        mHolder.overdue_days.setText(rdM.getOut_days());
        mHolder.reimbursement.setText(rdM.getRepay_date());
        String remark = rdM.getRemark();

        // Shows or hides the remark's parent, not just its text, so the whole remark area
        // disappears. Both branches set visibility because a recycled row keeps the last state.
        if (TextUtils.isEmpty(remark)) {
            ((View) mHolder.note.getParent()).setVisibility(View.GONE);
        } else {
            ((View) mHolder.note.getParent()).setVisibility(View.VISIBLE);
            mHolder.note.setText("备注: "+rdM.getRemark());
        }

        return contentView;
    }

    private static class Holder {
        private JustifyTextView need_repay_money;
        private JustifyTextView already_pay_money;
        private JustifyTextView interest_money;
        private JustifyTextView which_period;
        private JustifyTextView overdue_days;
        private JustifyTextView reimbursement;
        private JustifyTextView note;
    }
}
