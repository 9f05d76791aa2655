/*
 * Shows score records in a RecyclerView, one row each, with the date, type, an optional lid in
 * brackets, a coloured signed points amount, running totals and an optional remark. The owner
 * hands in pages of records through setItems and addItems, and each call redraws the whole list.
 * Tapping a row passes its lid to an OnLidClickListener, but only when the lid is non-empty and
 * not "0".
 */
package com.lorsator.ui.tabpersonal.asset.scoreRecord;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.ScoreRecordModel;

import java.util.ArrayList;
import java.util.List;

public class ScoreRecordListAdapter extends RecyclerView.Adapter<ScoreRecordListAdapter.ScoreRecordViewHolder> {
    private Context context;

    /**
     * Starts empty, so getItemCount returns 0 before the first setItems call.
     */
    private List<ScoreRecordModel> items;

    public ScoreRecordListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object rather than a copy, so later addItems calls append into that
     * same list.
     */
    public void setItems(List<ScoreRecordModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends the next page and redraws every row, not only the new ones.
     */
    public void addItems(List<ScoreRecordModel> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ScoreRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_score_record_list_item, parent, false);
        return new ScoreRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScoreRecordViewHolder holder, int position) {
        ScoreRecordModel item = items.get(position);
        holder.tvDate.setText(item.getDatetime());

        final String lid = item.getLid();


        holder.tvTypeName.setText(item.getType());

        // An empty or "0" lid leaves the label blank. For example, lid "123" shows as "(123)".
        if (TextUtils.isEmpty(lid) || TextUtils.equals(lid, "0")) {
            holder.tvLid.setText("");
        } else {
            holder.tvLid.setText("(" + lid + ")");
        }

        // A new listener is set on every bind and captures this row's lid, so a recycled row never
        // fires with the lid of an earlier record.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != lidClickListener && !TextUtils.isEmpty(lid) && !TextUtils.equals(lid, "0")) {
                    lidClickListener.onLidClick(lid);
                }
            }
        });

        // Cleared first, so a recycled row with no points shows nothing instead of an old amount.
        holder.tvMoney.setText("");
        if (!TextUtils.isEmpty(item.getPoints())) {
            // The points are parsed as a float, so text that is not a number throws
            // NumberFormatException. For example, "5" shows green as "+5", while "-3" and "0" show
            // orange as they stand.
            if (Float.parseFloat(item.getPoints()) > 0) {
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.green));
                holder.tvMoney.setText("+" + item.getPoints());
            } else {
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.orange_text_color));
                holder.tvMoney.setText(item.getPoints());
            }
        }

        holder.tvTotalScore.setText("总积分:" + item.getScore());
        holder.tvAvailableScore.setText("可用积分:" + item.getAvlscore());

        // The remark is hidden with GONE when empty, so it takes no space in the row.
        if(TextUtils.isEmpty(item.getRemark())){
            holder.tvRemark.setVisibility(View.GONE);
        }else {
            holder.tvRemark.setVisibility(View.VISIBLE);
            holder.tvRemark.setText(item.getRemark());
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ScoreRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_type_name)
        TextView tvTypeName;
        @BindView(R.id.tv_lid)
        TextView tvLid;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        @BindView(R.id.tv_total_score)
        TextView tvTotalScore;
        @BindView(R.id.tv_available_score)
        TextView tvAvailableScore;

        @BindView(R.id.tv_remark)
        TextView tvRemark;

        @BindView(R.id.ll_content)
        LinearLayout llContent;

        ScoreRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stays null until setLidClickListener is called, and row clicks do nothing while it is null.
     */
    private OnLidClickListener lidClickListener;

    public void setLidClickListener(OnLidClickListener lidClickListener) {
        this.lidClickListener = lidClickListener;
    }

    public interface OnLidClickListener {
        void onLidClick(String lid);
    }
}
