/*
 * Displays withdrawal records in a RecyclerView, one rv_withdraw_record row per record. setRecords
 * replaces the list and addRecords appends to it, and both redraw every row. onCreateViewHolder
 * inflates a row and onBindViewHolder fills it from the record at that position. Tapping a
 * record's preservation row opens its URL in a web view, and tapping the content row opens
 * WithdrawRecordDetailActivity, but only for status "11".
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.WithdrawRecordModel;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts as an empty ArrayList. setRecords stores the caller's list itself, so later
     * addRecords calls append into that same list. getItemCount counts a null list as zero rows.
     */
    private List<WithdrawRecordModel> records;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((WithdrawRecordViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public WithdrawRecordAdapter(Context context) {
        this.context = context;
        records = new ArrayList<>();
    }

    public void setRecords(List<WithdrawRecordModel> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public void addRecords(List<WithdrawRecordModel> records) {
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    /**
     * The view type is ignored, so every row uses one layout. The row is inflated without being
     * attached to the parent because RecyclerView attaches it itself.
     */
    public WithdrawRecordViewHolder inflateViewHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.rv_withdraw_record, parent, false);
        return new WithdrawRecordViewHolder(itemView);
    }

    public void bindHolder(WithdrawRecordViewHolder holder, int position) {
        final WithdrawRecordModel model = records.get(position);

        holder.tvStatus.setText(model.getStatusname());
        holder.tvMoney.setText("¥ " + CommonUtils.formatMoneyTwoDecimals(model.getMoney()));
        holder.tvBank.setText(model.getMethod_name() + " - " + model.getBank());
        holder.tvTime.setText(model.getDatetime());
        holder.ivLogo.setImageResource(UiUtils.getBankIconId(context, model.getCode()));

        // The preservation row shows only when the record has a preservation number. Rows are
        // recycled, so both branches set the visibility; otherwise a reused row would keep the
        // previous record's state.
        if (TextUtils.isEmpty(model.getAncun_no())) {
            holder.rlBaoquan.setVisibility(View.GONE);
        } else {
            holder.rlBaoquan.setVisibility(View.VISIBLE);
            holder.tvBaoquan.setText("保全号:" + model.getAncun_no());
        }
        // The listener is set even when the row is hidden. A GONE view receives no taps, so it
        // fires only for records that have a number.
        holder.rlBaoquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewLauncher.openUrl(context, model.getAncun_url());
            }
        });

        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status "11" opens the detail screen; tapping any other record does nothing.
                // The record itself is passed as an extra under the key the detail activity reads.
                if (TextUtils.equals(model.getStatus(), "11")) {
                    Intent intent = new Intent(context, WithdrawRecordDetailActivity.class);
                    intent.putExtra("withdrawRecordModel", model);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    class WithdrawRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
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
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;

        public WithdrawRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
