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
import com.lorsator.model.InvestedRecordModel;
import com.lorsator.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds invested-record rows and opens the detail screen for a tapped row. Rows are recycled, so
 * every visible field is set on both branches in onBindViewHolder.
 */
public class InvestedListAdapter extends RecyclerView.Adapter<InvestedListAdapter.InvestedViewHolder> {
    private Context context;
    private List<InvestedRecordModel> records;

    public InvestedListAdapter(Context context) {
        this.context = context;
        records = new ArrayList<>();
    }

    /**
     * Keeps the caller's list rather than a copy, so later addRecords calls append into that same
     * list. A null list shows zero rows.
     */
    public void setRecords(List<InvestedRecordModel> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public void addRecords(List<InvestedRecordModel> list) {
        records.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public InvestedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.rv_invested_list_item, parent, false);
        return new InvestedViewHolder(v);
    }

    @Override
    public void onBindViewHolder(InvestedViewHolder holder, int position) {
        // Final because the click listener below captures it.
        final InvestedRecordModel model = records.get(position);

        // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
        // icon would have zero size and not show.
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_baoquan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon is cleared explicitly because a recycled holder would otherwise keep the
        // previous row's icon.
        if (TextUtils.isEmpty(model.getAncun_no())) {
            holder.tvLoanTitle.setCompoundDrawables(null, null, null, null);
        } else {
            holder.tvLoanTitle.setCompoundDrawables(null, null, drawable, null);
        }
        holder.tvApr.setText(model.getApr() + "%");
        holder.tvDeadline.setText(model.getDeadline_str());
        holder.tvLoanTitle.setText(model.getTitle());
        holder.tvLoanDate.setText(model.getTender_date());
        String reward_apr = model.getReward_apr();
        // A non-empty reward_apr must parse as a number. "0" or "0.0" hides the badge. INVISIBLE
        // keeps its space so rows stay aligned.
        if (!TextUtils.isEmpty(reward_apr) && Float.valueOf(reward_apr) != 0) {
            holder.tvAwardApr.setText("+" + CommonUtils.formatOneDecimal(model.getReward_apr()) + "%");
            holder.tvAwardApr.setVisibility(View.VISIBLE);
        } else {
            holder.tvAwardApr.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(model.getCoupon_tips())) {
            holder.tvCouponTips.setVisibility(View.GONE);
        } else {
            holder.tvCouponTips.setText(model.getCoupon_tips());
            holder.tvCouponTips.setVisibility(View.VISIBLE);
        }
        holder.tvLoansum.setText(CommonUtils.formatMoneyTwoDecimals(model.getTender_money())+"元");
        holder.tvIncomingTotal.setText(CommonUtils.formatMoneyTwoDecimals(model.getTender_interest())+"元");

        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InvestmentDetailsActivity.class);
                // "invested" selects the matching branch in InvestmentDetailsActivity.loadRecord.
                // The model is read back with getParcelableExtra and cast, so it must travel as a
                // Parcelable.
                intent.putExtra("flag", "invested");
                intent.putExtra("model", model);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    static class InvestedViewHolder extends RecyclerView.ViewHolder {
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

        InvestedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
