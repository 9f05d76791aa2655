/*
 * Shows the repaying-investment records in a RecyclerView, one rv_repaying_list_item row per
 * record. setRecords replaces the list and addRecords extends it, and each is followed by a full
 * adapter refresh. onBindViewHolder fills a row from its record and, when the row is tapped, opens
 * InvestmentDetailsActivity with that record.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.RepayingRecordModel;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 还款中页面recyclerview adapter
 */
public class RepayingListAdapter extends RecyclerView.Adapter<RepayingListAdapter.RepayingViewHolder> {
    private Context context;

    /**
     * Starts empty. setRecords keeps the caller's list itself, addRecords appends into whichever
     * list is held, and getItemCount treats null as empty.
     */
    private List<RepayingRecordModel> records;

    public RepayingListAdapter(Context context) {
        this.context = context;
        records = new ArrayList<>();
    }

    public void setRecords(List<RepayingRecordModel> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public void addRecords(List<RepayingRecordModel> records) {
        this.records.addAll(records);
        notifyDataSetChanged();
    }


    @Override
    public RepayingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_repaying_list_item, parent, false);
        return new RepayingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RepayingViewHolder holder, int position) {
        RepayingRecordModel record = records.get(position);
        //获取保全标识图片
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_baoquan);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        // The icon appears at the right end of the title only for records with a non-empty
        // ancun_no. Rows are reused, so the empty case must clear it explicitly.
        if(TextUtils.isEmpty(record.getAncun_no())){
            holder.tvLoanTitle.setCompoundDrawables(null,null,null,null);
        }else {
            holder.tvLoanTitle.setCompoundDrawables(null,null,drawable,null);
        }
        holder.tvReceivableInterest.setText(CommonUtils.formatMoneyTwoDecimals(record.getNow_amount()) + "元");
        holder.tvLoanTitle.setText(record.getTitle());
        holder.tvRemainInterest.setText(CommonUtils.formatMoneyTwoDecimals(record.getNow_remain()) + "元");
        holder.tvLoanDate.setText(record.getBid_date());
        holder.tvNextRepayDate.setText(record.getRepay_date());
        // The period text is "no/num", for example "3/12". The span covers the first no.length()
        // characters, so only "3" is coloured orange.
        UiUtils.setColorSpan(context, holder.tvWhichPeriod,
                record.getNo() + "/" + record.getNum(),
                0, record.getNo().length(), R.color.orange_text_color);

        // As with the icon, visibility is set both ways, because a reused row may still show an
        // earlier record's tips.
        if (TextUtils.isEmpty(record.getCoupon_tips())) {
            holder.tvCouponTips.setVisibility(View.GONE);
        } else {
            holder.tvCouponTips.setText(record.getCoupon_tips());
            holder.tvCouponTips.setVisibility(View.VISIBLE);
        }
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the flag "repaying" and the record itself under
                // "model".
                Intent intent = new Intent(context, InvestmentDetailsActivity.class);
                intent.putExtra("flag","repaying");
                intent.putExtra("model",record);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    /**
     * Holds the row's views. ButterKnife.bind fills the annotated fields from itemView through
     * RepayingListAdapter$RepayingViewHolder_ViewBinding.
     */
    static class RepayingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_loan_title)
        TextView tvLoanTitle;
        @BindView(R.id.tv_loan_date)
        TextView tvLoanDate;
        @BindView(R.id.tv_receivable_interest)
        TextView tvReceivableInterest;
        @BindView(R.id.tv_remain_interest)
        TextView tvRemainInterest;
        @BindView(R.id.tv_next_repay_date)
        TextView tvNextRepayDate;
        @BindView(R.id.tv_which_period)
        TextView tvWhichPeriod;
        @BindView(R.id.tv_coupon_tips)
        TextView tvCouponTips;

        RepayingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
