/*
 * Lists coupon type names as RecyclerView rows and reports the tapped row's position and name to a
 * registered listener. The names are given once at construction and are never changed inside this
 * adapter.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;

import java.util.List;

/**
 * 优惠券状态筛选
 */

public class CouponTypeListAdapter extends RecyclerView.Adapter<CouponTypeListAdapter.CouponTypeViewHolder> {
    private Context context;

    private List<String> types;

    public CouponTypeSelectListener listener;

    /**
     * The list is kept by reference, not copied, and a null list yields zero rows rather than an
     * exception.
     */
    public CouponTypeListAdapter(Context context, List<String> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public CouponTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_coupon_type_item, parent, false);
        return new CouponTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponTypeViewHolder holder, final int position) {
        holder.tvItemCouponType.setText(types.get(position));
        // The position is fixed when the row is bound, and taps are ignored while no listener is
        // set.
        holder.llCouponType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Passes both the index and the text, so tapping the second row reports
                    // position 1 and types.get(1).
                    listener.onCouponTypeSelected(position, types.get(position));
                }
            }
        });
    }

    public void setOnCouponTypeSelectListener(CouponTypeSelectListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return types == null ? 0 : types.size();
    }

    static class CouponTypeViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_item_coupon_type)
        TextView tvItemCouponType;
        @BindView(R.id.ll_coupon_type)
        LinearLayout llCouponType;
        CouponTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CouponTypeSelectListener {
        void onCouponTypeSelected(int position, String type);
    }
}
