/*
 * Shows CompleteRecordModel entries in a RecyclerView, one row per record, and opens
 * InvestmentDetailsActivity when a row is tapped. setRecords replaces the backing list and
 * addRecords appends to it. Both call notifyDataSetChanged, so every visible row is rebound.
 * onCreateViewHolder inflates rv_invested_list_item, and CompletedViewHolder binds its views
 * through ButterKnife. onBindViewHolder then fills those views from the record at the given
 * position.
 */
package com.lorsator.ui.tabpersonal.investment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.util.CommonUtils;
import com.lorsator.model.CompleteRecordModel;

import java.util.ArrayList;
import java.util.List;

public class CompletedListAdapter extends RecyclerView.Adapter<CompletedListAdapter.CompletedViewHolder> {

    private Context context;
    /**
     * Starts as an empty ArrayList; setRecords keeps the caller's list object itself, so a later
     * addRecords appends into that same list.
     */
    private List<CompleteRecordModel> records;

    public CompletedListAdapter(Context context) {
        this.context = context;
        records = new ArrayList<>();
    }

    public void setRecords(List<CompleteRecordModel> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public void addRecords(List<CompleteRecordModel> records){
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public CompletedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_invested_list_item, null);
        CompletedViewHolder holder = new CompletedViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CompletedViewHolder holder, int position) {
        final CompleteRecordModel record = records.get(position);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size before it is attached.
        Drawable drawable =  context.getResources().getDrawable(R.drawable.ic_baoquan);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        // Rows are recycled, so the icon must be cleared explicitly when ancun_no is empty;
        // otherwise the icon from a previous record would stay on the row.
        if(TextUtils.isEmpty(record.getAncun_no())){
            holder.tvLoanTitle.setCompoundDrawables(null,null,null,null);
        }else{
            holder.tvLoanTitle.setCompoundDrawables(null,null,drawable,null);
        }
        holder.tvApr.setText(record.getApr() + "%");
        holder.tvDeadline.setText(record.getDeadline_str());
        holder.tvLoanTitle.setText(record.getTitle());
        holder.tvLoanDate.setText(record.getTender_date());
        String reward_apr = record.getReward_apr();
        // The reward rate shows only when the text is non-empty and parses to a nonzero float: "0"
        // or "0.00" hides it, while "1.5" shows "+", the formatted value and "%". INVISIBLE keeps
        // the view's space, so the row layout does not shift.
        if(!TextUtils.isEmpty(reward_apr) && Float.valueOf(reward_apr)!=0){
            holder.tvAwardApr.setText("+" + CommonUtils.formatOneDecimal(record.getReward_apr()) + "%");
            holder.tvAwardApr.setVisibility(View.VISIBLE);
        }else{
            holder.tvAwardApr.setVisibility(View.INVISIBLE);
        }
        // GONE removes the tips view from the layout entirely when a record has no tips text.
        if(TextUtils.isEmpty(record.getCoupon_tips())){
            holder.tvCouponTips.setVisibility(View.GONE);
        }else{
            holder.tvCouponTips.setText(record.getCoupon_tips());
            holder.tvCouponTips.setVisibility(View.VISIBLE);
        }
        // Both amounts go through CommonUtils.formatMoneyTwoDecimals, with the 元 currency suffix
        // appended.
        holder.tvLoansum.setText(CommonUtils.formatMoneyTwoDecimals(record.getPay_money()) + "元");
        holder.tvIncomingTotal.setText(CommonUtils.formatMoneyTwoDecimals(record.getEnd_earn()) + "元");
        // The listener is replaced on every bind and captures the final record, so a recycled row
        // always opens the record it now shows.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InvestmentDetailsActivity.class);
                // The "flag" value of "completed" tells the details screen which kind of record it
                // gets; passing the model as an extra requires CompleteRecordModel to be
                // Serializable or Parcelable.
                intent.putExtra("flag", "completed");
                intent.putExtra("model", record);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which setRecords can store, counts as zero rows.
        return records==null? 0 : records.size();
    }

    static class CompletedViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ll_content)
        RelativeLayout llContent;
        @BindView(R.id.tv_loan_title)
        TextView tvLoanTitle;
        @BindView(R.id.tv_loan_date)
        TextView tvLoanDate;
        @BindView(R.id.tv_apr)
        TextView tvApr;
        @BindView(R.id.tv_award_apr)
        TextView tvAwardApr;
        @BindView(R.id.tv_loansum)
        TextView tvLoansum;
        @BindView(R.id.tv_deadline)
        TextView tvDeadline;
        @BindView(R.id.tv_incoming_total)
        TextView tvIncomingTotal;
        @BindView(R.id.tv_coupon_tips)
        TextView tvCouponTips;
        @BindView(R.id.pb_loan)
        ProgressBar pbLoan;

        CompletedViewHolder(View view){
            super(view);
            // Fills the @BindView fields from the row view through the generated
            // CompletedListAdapter$CompletedViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
