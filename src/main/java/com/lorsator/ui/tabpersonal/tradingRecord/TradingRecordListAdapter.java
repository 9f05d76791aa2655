/*
 * Shows trading records in a RecyclerView, one inflated row per record. setRecords replaces the
 * data and appendRecords adds a page to it; both then redraw the whole list. bindViewHolder fills
 * a row with a signed, coloured amount, the type, an optional id in parentheses and the date.
 * Tapping the id opens a detail screen chosen by the record's type.
 */
package com.lorsator.ui.tabpersonal.tradingRecord;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.util.CommonUtils;
import com.lorsator.model.TradingRecordModel;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
import com.lorsator.ui.tabpersonal.intelligentBid.IntelligentTenderDetailAct;

import java.util.ArrayList;
import java.util.List;

public class TradingRecordListAdapter extends RecyclerView.Adapter {
    /**
     * setRecords stores the caller's list object itself, so later appendRecords calls add into
     * that same list.
     */
    private List<TradingRecordModel> records;
    private Context context;

    public TradingRecordListAdapter(Context context) {
        this.context = context;
        records = new ArrayList<>();
    }
    public void setRecords(List<TradingRecordModel> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public void appendRecords(List<TradingRecordModel> records) {
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public TradingRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_trading_record_list_item, null);
        TradingRecordViewHolder viewHolder = new TradingRecordViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TradingRecordViewHolder) holder, position);
    }

    public void bindViewHolder(TradingRecordViewHolder holder, int position) {
        TradingRecordModel record = records.get(position);
        holder.tvType.setText(record.getType());
        // The amount string is parsed as a double, and text that is not a number throws
        // NumberFormatException. Example: "12.5" is positive, so it shows in green as "+" plus the
        // two-decimal format. "0" or "-3" take the orange branch, and a negative value keeps its
        // own minus sign from the formatter.
        if (Double.valueOf(record.getMoney()) > 0) {
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.green));
            holder.tvMoney.setText("+" + CommonUtils.formatMoneyTwoDecimals(record.getMoney()));
        } else {
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.orange_text_color));
            holder.tvMoney.setText(CommonUtils.formatMoneyTwoDecimals(record.getMoney()));
        }
        // The sid, when present, is shown instead of the lid
        String lid = record.getLid();
        if (!TextUtils.isEmpty(record.getSid())) {
            lid = record.getSid();
        }
        // Examples: sid "57" shows "(57)", while an empty sid with lid "0" hides the view.
        if (TextUtils.isEmpty(lid) || TextUtils.equals(lid,"0")) {
            holder.tvLid.setVisibility(View.GONE);
        } else {
            holder.tvLid.setText("(" + lid + ")");
            holder.tvLid.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, so a recycled holder never keeps the previous
        // record's target. Types that contain the marker text open IntelligentTenderDetailAct with
        // tid as "jid". All other types open LoanDetailsActivity with the lid, even when the sid
        // was the value shown.
        holder.tvLid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                if (record.getType().contains("智能投标")) {
                    intent.setClass(context, IntelligentTenderDetailAct.class);
                    intent.putExtra("jid",record.getTid());
                } else {
                    intent.setClass(context, LoanDetailsActivity.class);
                    intent.putExtra("bid_lid", record.getLid());
                }
                context.startActivity(intent);
            }
        });
        holder.tvDate.setText(record.getDatetime());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return records == null ? 0 : records.size();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, using the matching
     * binding class.
     */
    static class TradingRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_lid)
        TextView tvLid;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ll_content)
        RelativeLayout llContent;


        TradingRecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
