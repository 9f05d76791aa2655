/*
 * Turns a list of recharge records into list rows. setData and appendData change the backing list
 * and refresh the whole list, and onCreateViewHolder and onBindViewHolder pass to the typed
 * createItemViewHolder and bindItemView. Each row shows the order number, type and status, amount,
 * account and time, plus an optional block that opens a web page.
 */
package com.lorsator.ui.tabpersonal.recharge;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.licai.model.RechargeRecordModel;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.WebViewLauncher;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<RechargeRecordModel> items;

    public RechargeRecordAdapter(Context context) {
        this.context = context;
        // Starts non-null so that getItemCount and appendData work before any setData call.
        items = new ArrayList<>();
    }

    public void setData(List<RechargeRecordModel> items) {
        // Keeps the caller's list itself, not a copy, so a later appendData adds rows into that
        // same list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void appendData(List<RechargeRecordModel> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public RechargeRecordViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.rv_recharge_record, parent, false);
        return new RechargeRecordViewHolder(v);
    }

    public void bindItemView(RechargeRecordViewHolder holder, int position) {
        final RechargeRecordModel model = items.get(position);
        holder.tvNo.setText("订单号:" + model.getNo());
        holder.tvStatus.setText(model.getType() + " - " + model.getStatusname());
        holder.tvMoney.setText("\u00A5 " + CommonUtils.formatMoneyTwoDecimals(model.getMoney()));
        holder.tvBank.setText(model.getTrade_account());
        holder.tvTime.setText(model.getDatetime());

        // Rows with an empty or null ancun number hide the whole block, and a hidden view gets no
        // clicks.
        if (TextUtils.isEmpty(model.getAncun_no())) {
            holder.rlBaoquan.setVisibility(View.GONE);
        } else {
            holder.rlBaoquan.setVisibility(View.VISIBLE);
            holder.tvBaoquan.setText("保全号:" + model.getAncun_no());
        }

        // Set on every bind, so a recycled holder's old listener is replaced. It captures this
        // row's model, so a click opens this row's URL.
        holder.rlBaoquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewLauncher.openUrl(context, model.getAncun_url());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only null after setData(null), which then shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only this holder type, whatever
        // viewType is.
        bindItemView((RechargeRecordViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class RechargeRecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_no)
        TextView tvNo;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_bank)
        TextView tvBank;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rl_baoquan)
        RelativeLayout rlBaoquan;
        @BindView(R.id.tv_baoquan)
        TextView tvBaoquan;

        public RechargeRecordViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through
            // RechargeRecordAdapter$RechargeRecordViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
