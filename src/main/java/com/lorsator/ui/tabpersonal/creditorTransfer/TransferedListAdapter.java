/*
 * Shows a user's creditor-transfer records in a RecyclerView, one row per TransferedModel, and
 * picks each row's labels, amounts, date row and status background from the model's status string.
 * Status "11" gets one layout, "21" and "22" share another, and any other value gets a third.
 * Tapping a row opens TransferedDetailsActivity only for those three codes. setModels replaces the
 * list and addModels appends to it, and both redraw every row. The nested holder has its widgets
 * filled through ButterKnife when it is constructed.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.content.Context;
import android.content.Intent;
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
import com.lorsator.util.CommonUtils;
import com.lorsator.model.TransferedModel;

import java.util.ArrayList;
import java.util.List;

public class TransferedListAdapter extends RecyclerView.Adapter<TransferedListAdapter.TransferedViewHolder> {

    /**
     * Used both to inflate rows and to start the details screen from a row tap.
     */
    private Context context;
    /**
     * Starts as an empty list. After setModels it is the caller's own list object, so a later
     * addModels appends into that same list.
     */
    private List<TransferedModel> models;

    public TransferedListAdapter(Context context) {
        this.context = context;
        this.models = new ArrayList<>();
    }

    /**
     * A null list is accepted here because getItemCount treats null as zero rows.
     */
    public void setModels(List<TransferedModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    /**
     * Appends a page after the current rows. It redraws the whole list rather than only the
     * inserted range.
     */
    public void addModels(List<TransferedModel> models) {
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public TransferedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent supplies layout params while the RecyclerView still
        // adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.rv_transfered_list_item, parent, false);
        return new TransferedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransferedViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's model and status.
        final TransferedModel model = models.get(position);
        final String status=model.getStatus();
        // A new listener is set on every bind, replacing the one a recycled holder carried, so a
        // tap always acts on the row now shown.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, TransferedDetailsActivity.class);
                intent.putExtra("model",model);
                // "11" sends flag "transferring", while "21" or "22" sends "complete". For any
                // other status the tap starts nothing.
                if(status.equals("11")){
                    intent.putExtra("flag","transferring");
                    context.startActivity(intent);
                }else if(status.equals("21")||status.equals("22")){
                    intent.putExtra("flag","complete");
                    context.startActivity(intent);
                }
            }
        });
        // The APR string gets a percent sign appended, e.g. "9.6" shows as "9.6%".
        holder.tvApr.setText(model.getApr() + "%");
        holder.tvRemainDeadline.setText(model.getDeadline_str());
        holder.tvStatus.setText(model.getStatusname());
        holder.tvLoanTitle.setText(model.getTitle());
        // Only the exact strings "0" and "0.0" hide the discount tag. Otherwise, for example,
        // "1.5" is shown as the label text followed by "1.5%".
        if (model.getDiscount().equals("0") || model.getDiscount().equals("0.0")) {
            holder.tvDiscount.setVisibility(View.GONE);
        } else {
            holder.tvDiscount.setVisibility(View.VISIBLE);
            holder.tvDiscount.setText("折价" + model.getDiscount() + "%");
        }
        // Null or empty tips hide the coupon view, and visibility is set in both cases because
        // recycled rows may carry the other state.
        if (TextUtils.isEmpty(model.getCoupon_tips())) {
            holder.tvCouponTips.setVisibility(View.GONE);
        } else {
            holder.tvCouponTips.setText(model.getCoupon_tips());
            holder.tvCouponTips.setVisibility(View.VISIBLE);
        }
        holder.tvStatus.setText(model.getStatusname());
       // Every branch sets both titles, both amounts, the date-row visibility and the status
       // background so a recycled row never shows another status's values. "11" shows trans_money,
       // trans_price and remain_time. "21" and "22" show taker_money, trans_income and add_date.
       // Any other status shows the "11" amounts, hides the date row and uses the fail background.
       if (status.equals("11")) {
            holder.tvRollOutPrincipalTitle.setText("债权本金:");
            // Amounts pass through the two-decimal formatter and then get the currency unit
            // appended.
            holder.tvRollOutPrincipal.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_money()) + "元");
            holder.tvTransferIncomeTitle.setText("转让价格:");
            holder.tvTransferIncome.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_price()) + "元");
            holder.llDate.setVisibility(View.VISIBLE);
            holder.tvTransferDateTitle.setText("剩余时间:");
            holder.tvTransferDate.setText(model.getRemain_time());
            holder.tvStatus.setBackgroundResource(R.drawable.bg_transfer_status_underway);
        } else if (status.equals("21")) {
            holder.tvRollOutPrincipalTitle.setText("转出本金:");
            holder.tvRollOutPrincipal.setText(CommonUtils.formatMoneyTwoDecimals(model.getTaker_money()) + "元");
            holder.tvTransferIncomeTitle.setText("转让收入:");
            holder.tvTransferIncome.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_income()) + "元");
            holder.llDate.setVisibility(View.VISIBLE);
            holder.tvTransferDateTitle.setText("转让时间:");
            holder.tvTransferDate.setText(model.getAdd_date());
            holder.tvStatus.setBackgroundResource(R.drawable.bg_transfer_status_success);
        } else if (status.equals("22")) {
            holder.tvRollOutPrincipalTitle.setText("转出本金:");
            holder.tvRollOutPrincipal.setText(CommonUtils.formatMoneyTwoDecimals(model.getTaker_money()) + "元");
            holder.tvTransferIncomeTitle.setText("转让收入:");
            holder.tvTransferIncome.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_income()) + "元");
            holder.llDate.setVisibility(View.VISIBLE);
            holder.tvTransferDateTitle.setText("转让时间:");
            holder.tvTransferDate.setText(model.getAdd_date());
            holder.tvStatus.setBackgroundResource(R.drawable.bg_transfer_status_success);
        } else {
            holder.tvRollOutPrincipalTitle.setText("债权本金:");
            holder.tvRollOutPrincipal.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_money()) + "元");
            holder.tvTransferIncomeTitle.setText("转让价格:");
            holder.tvTransferIncome.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_price()) + "元");
            holder.llDate.setVisibility(View.GONE);
            holder.tvStatus.setBackgroundResource(R.drawable.bg_transfer_status_fail);
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero when setModels was given null.
        return models == null ? 0 : models.size();
    }

    /**
     * Each field is filled by ButterKnife.bind in the constructor. The Unbinder it returns is not
     * kept.
     */
    static class TransferedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_loan_title)
        TextView tvLoanTitle;
        @BindView(R.id.tv_roll_out_principal_title)
        TextView tvRollOutPrincipalTitle;
        @BindView(R.id.tv_roll_out_principal)
        TextView tvRollOutPrincipal;
        @BindView(R.id.tv_apr)
        TextView tvApr;
        @BindView(R.id.tv_transfer_income_title)
        TextView tvTransferIncomeTitle;
        @BindView(R.id.tv_transfer_income)
        TextView tvTransferIncome;
        @BindView(R.id.tv_remain_deadline)
        TextView tvRemainDeadline;
        @BindView(R.id.tv_transfer_date_title)
        TextView tvTransferDateTitle;
        @BindView(R.id.tv_transfer_date)
        TextView tvTransferDate;
        @BindView(R.id.tv_coupon_tips)
        TextView tvCouponTips;
        @BindView(R.id.ll_date)
        LinearLayout llDate;
        @BindView(R.id.ll_content)
        RelativeLayout llContent;

        TransferedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
