/*
 * Binds MyInvestRepayModel records to rows showing repay date, transfer amount, bid date, title
 * and remaining term, reusing rows through a ViewHolder in the view tag. Tapping a row's
 * loan_trans area calls back into the hosting TransferListAct with the row position, so the
 * adapter only works when its context is that activity.
 */
package com.lorsator.licai.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.transferRecord.MyInvestRepayModel;
import com.lorsator.licai.ui.activity.myProf.transfer.TransferListAct;
import com.lorsator.licai.utils.Utility;

import java.util.List;

/**
 * 我的转让投资满标投标内容适配器
 * <p/>
 */
public class TransferOnAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null, which getCount treats as an empty list.
     */
    private List<MyInvestRepayModel> list;

    public TransferOnAdapter(Context context, List<MyInvestRepayModel> list) {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.transfer_on_item_layout, null);

            viewHolder.nextPayData = (TextView) convertView.findViewById(R.id.next_pay_data_value);
            viewHolder.timelimit = (TextView) convertView.findViewById(R.id.timelimit);
            viewHolder.principalInterest = (TextView) convertView.findViewById(R.id.principal_interest_value);
            viewHolder.tenderName = (TextView) convertView.findViewById(R.id.tender_name);
            viewHolder.tenderTime = (TextView) convertView.findViewById(R.id.tender_time_value);

            viewHolder.loanTrans = (LinearLayout) convertView.findViewById(R.id.loan_trans);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MyInvestRepayModel model = list.get(position);
        viewHolder.nextPayData.setText(model.getRepay_date());

        // Formatted with Utility.formatMoney and suffixed with 元, the same amount display
        // TransferListAdapter uses.
        viewHolder.principalInterest.setText(Utility.formatMoney(model.getTrans_amount()) + "元");

        viewHolder.tenderTime.setText(model.getBid_date());
        viewHolder.tenderName.setText(model.getTitle());
        // The listener is replaced on every bind, not only on inflate, so a recycled row reports
        // its current position rather than the one it was created for. The cast throws
        // ClassCastException if context is not a TransferListAct.
        viewHolder.loanTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TransferListAct)context).getTransDetails(position);
            }
        });
        viewHolder.timelimit.setText(model.getRemain_num());
        return convertView;
    }

    static class ViewHolder {
        TextView    nextPayData;
        TextView    timelimit;
        TextView    principalInterest;
        TextView    tenderName;
        TextView    tenderTime;
        LinearLayout loanTrans;
    }

}
