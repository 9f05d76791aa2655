/*
 * Shows a list of PaymentDayModel entries in a RecyclerView, one row per entry, and reports a tap
 * on a row as that entry's lid to an optional listener. setRecords replaces the backing list and
 * redraws every row. onCreateViewHolder and onBindViewHolder hand off to createRecordView and
 * bindRecordView, which inflate the row layout and fill it from the entry at that position.
 */
package com.lorsator.ui.tabpersonal.asset.payment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.PaymentDayModel;
import com.lorsator.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentRecordListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts as an empty list. setRecords may replace it with null, and getItemCount then reports
     * zero rows.
     */
    private List<PaymentDayModel> records;
    private OnRecordClickListener recordClickListener;

    public PaymentRecordListAdapter(Context context) {
        this.context = context;
        records = new ArrayList<>();
    }

    public void setRecords(List<PaymentDayModel> records) {
        // The caller's list itself is stored, so later changes the caller makes to it appear only
        // after another notify.
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecordView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createRecordView.
        bindRecordView((PaymentRecordViewHolder) holder, position);
    }

    public PaymentRecordViewHolder createRecordView(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.rv_payment_day_record_list_item, parent, false);
        return new PaymentRecordViewHolder(mView);
    }

    public void bindRecordView(PaymentRecordViewHolder holder, int position) {
        final PaymentDayModel day = records.get(position);
        String no = day.getNo();
        String num = day.getNum();
        String title = day.getTitle();
        // For example, title "Loan A", no "3" and num "12" show as "Loan A(3/12)". A null part
        // prints as "null".
        holder.tvProject.setText(title + "(" + no + "/" + num + ")");
        holder.tvRecyclePrincipalInterest.setText(CommonUtils.formatMoneyTwoDecimals(day.getNow_amount()));
        holder.tvRemainPrincipalInterest.setText(CommonUtils.formatMoneyTwoDecimals(day.getNow_remain()));
        // A new listener is set on every bind, so a recycled row reports the entry it currently
        // shows. The listener field is read at click time, so a listener set after binding still
        // takes effect.
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordClickListener != null) {
                    recordClickListener.onRecordClick(day.getLid());
                }
            }
        });
    }

    public void setOnRecordClickListener(OnRecordClickListener recordClickListener) {
        this.recordClickListener = recordClickListener;
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    static class PaymentRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_project)
        TextView tvProject;
        @BindView(R.id.tv_recycle_principal_interest)
        TextView tvRecyclePrincipalInterest;
        @BindView(R.id.tv_remain_principal_interest)
        TextView tvRemainPrincipalInterest;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;

        PaymentRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRecordClickListener {
        void onRecordClick(String lid);
    }
}
