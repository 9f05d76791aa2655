/*
 * Shows a list of cash coupons as RecyclerView rows and lets the user pick one. updateData
 * replaces the list and the current selection, and onBindViewHolder styles each row by validity
 * and marks the selected one by id. A tap on a valid row stores it as selected, redraws every row
 * and notifies the registered listener. Taps are ignored while no listener is set.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.CashCoupon;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券列表
 */

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.CouponViewHolder> {
    private Context context;
    /**
     * Starts empty, but updateData may replace it with null, which getItemCount treats as zero
     * rows.
     */
    private List<CashCoupon> coupons;

    /**
     * Matched against rows by id rather than by identity, so an equal coupon object from a fresh
     * list still shows as selected.
     */
    private CashCoupon selectedCoupon;

    public CouponSelectListener listener;

    public CouponListAdapter(Context context) {
        this.context = context;
        coupons = new ArrayList<>();
    }

    /**
     * Takes the caller's list as is and redraws all rows. A null selection leaves every check mark
     * hidden.
     */
    public void updateData(List<CashCoupon> coupons, CashCoupon selectedCoupon) {
        this.coupons = coupons;
        this.selectedCoupon = selectedCoupon;
        notifyDataSetChanged();
    }

    public void setSelectedCoupon(CashCoupon selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
        notifyDataSetChanged();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_coupon_list_item, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        final CashCoupon coupon = coupons.get(position);
        // Ctype "2" shows the money value with a percent sign, so money "8" reads as 8%. Any other
        // ctype, including null, uses the currency unit instead.
        if("2".equals(coupon.getCtype())){
            holder.tvPrice.setText(coupon.getMoney());
            holder.tvUnit.setText("%");
        } else {
            holder.tvPrice.setText(coupon.getMoney());
            holder.tvUnit.setText("元");
        }
        // An empty or null ctype blanks the type label instead of showing getCtypeShow.
        if(!TextUtils.isEmpty(coupon.getCtype())){
            holder.tvCouponType.setText(coupon.getCtypeShow());
        } else {
            holder.tvCouponType.setText("");
        }
        holder.tvDate.setText("有效期至" + coupon.getExpdate());
        holder.tvContent.setText(coupon.getRemark());
        // Valid coupons get the active background and colors with the unusable badge hidden, while
        // invalid ones get grey styling with the badge shown. The check mark visibility set here
        // is then overwritten by the selection test below.
        if (coupon.isValid()) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.rlCashcoupon.setBackgroundResource(R.drawable.ic_cash_coupon_use_bg);
            holder.llUnuse.setVisibility(View.INVISIBLE);
            applyValidColors(holder);
        } else {
            holder.ivCheck.setVisibility(View.INVISIBLE);
            holder.rlCashcoupon.setBackgroundResource(R.drawable.ic_cash_coupon_unuse_bg);
            holder.llUnuse.setVisibility(View.VISIBLE);
            applyInvalidColors(holder);
        }
        if (selectedCoupon != null) {
            // TextUtils.equals treats two null ids as equal, so a selection with a null id marks
            // every row whose id is also null.
            if (TextUtils.equals(selectedCoupon.getId(), coupon.getId())) {
                holder.ivCheck.setVisibility(View.VISIBLE);
            } else {
                holder.ivCheck.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.ivCheck.setVisibility(View.INVISIBLE);
        }
        // A new listener is attached on every bind because holders are recycled across positions.
        // The captured coupon is the one for this position.
        holder.rlCashcoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing on an invalid coupon or when no listener is set. Otherwise
                // the selection is stored first, so the adapter already holds it when the listener
                // runs.
                if (listener != null && coupon.isValid()){
                    setSelectedCoupon(coupon);
                    listener.onCouponSelected(coupon);
                }
            }
        });
    }

    public void setOnCouponSelectListener(CouponSelectListener listener) {
        this.listener = listener;
    }

    private void applyValidColors(CouponViewHolder holder) {
        holder.tvPrice.setTextColor(context.getResources().getColor(R.color.orange_text_color));
        holder.tvUnit.setTextColor(context.getResources().getColor(R.color.orange_text_color));
        holder.tvCouponType.setTextColor(context.getResources().getColor(R.color.orange_text_color));
        holder.tvContent.setTextColor(context.getResources().getColor(R.color.text_black));
        holder.tvDate.setTextColor(context.getResources().getColor(R.color.text_black));
    }

    private void applyInvalidColors(CouponViewHolder holder) {
        holder.tvPrice.setTextColor(context.getResources().getColor(R.color.gray_text_color));
        holder.tvUnit.setTextColor(context.getResources().getColor(R.color.gray_text_color));
        holder.tvCouponType.setTextColor(context.getResources().getColor(R.color.gray_text_color));
        holder.tvContent.setTextColor(context.getResources().getColor(R.color.gray_text_color));
        holder.tvDate.setTextColor(context.getResources().getColor(R.color.gray_text_color));
    }

    @Override
    public int getItemCount() {
        // Null-safe because updateData can install a null list.
        return coupons == null ? 0 : coupons.size();
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_coupon_type)
        TextView tvCouponType;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.ll_unuse)
        LinearLayout llUnuse;
        @BindView(R.id.rl_cashcoupon)
        RelativeLayout rlCashcoupon;

        CouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CouponSelectListener {
        void onCouponSelected(CashCoupon coupon);
    }
}
