/*
 * Shows transferable loans in a RecyclerView, one row per TransferableModel, and reports a tap on
 * a row's content area through an OnItemClickListener. setModels replaces the whole list and
 * appendModels adds a page to it, and both then redraw every row. RecyclerView's
 * onCreateViewHolder and onBindViewHolder hand off to inflateViewHolder and bindViewHolder, which
 * inflate the single row layout and fill its text views from the model at that position.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.content.Context;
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
import com.lorsator.model.TransferableModel;
import com.lorsator.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TransferableListAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list. setModels may swap in the caller's list, and appendModels then
     * calls addAll on whatever is stored, so that must be a non-null list that accepts additions.
     */
    private List<TransferableModel> models;
    private Context context;
    private OnItemClickListener listener;

    public TransferableListAdapter(Context context) {
        this.context=context;
        models=new ArrayList<>();
    }

    /**
     * Stores the caller's reference without copying it, so later changes the caller makes to that
     * list show up in the adapter once it redraws.
     */
    public void setModels(List<TransferableModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }
    public void appendModels(List<TransferableModel> models) {
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * i carries the view type and is ignored because every row uses one layout. The view is
     * inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
     */
    public TransferableViewHolder inflateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater=LayoutInflater.from(context);
        View view=inflater.inflate(R.layout.rv_transferable_list_item,parent,false);
        return new TransferableViewHolder(view);
    }

    public void bindViewHolder(TransferableViewHolder viewHolder, int i) {
        // model is final so the click listener below can capture it. A new listener is set on each
        // bind, so a recycled row always reports the model it was last bound to.
        final TransferableModel model=models.get(i);
        viewHolder.tvNextRepayDate.setText(model.getRepay_date());
        // The remaining amount is formatted to two decimals and suffixed with 元.
        viewHolder.tvRemainPrincipalInterest.setText(CommonUtils.formatMoneyTwoDecimals(model.getRemain_amount())+"元");
        viewHolder.tvInvestmentDate.setText(model.getBid_date());
        viewHolder.tvLoanTitle.setText(model.getTitle());

        // A null or empty coupon tip hides the view. Because rows are recycled, the other branch
        // must set VISIBLE again, or a row that once had no tip would stay hidden.
        if(TextUtils.isEmpty(model.getCoupon_tips())){
            viewHolder.tvCouponTips.setVisibility(View.GONE);
        }else{
            viewHolder.tvCouponTips.setText(model.getCoupon_tips());
            viewHolder.tvCouponTips.setVisibility(View.VISIBLE);
        }
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the click happens, so setOnItemClickListener can be
                // called after rows are bound, and taps with no listener do nothing.
                if(listener!=null){
                    listener.onItemClick(model);
                }
            }
        });
        // The APR is shown with a percent sign appended, so a value of 8.5 appears as "8.5%".
        viewHolder.tvApr.setText(model.getApr()+"%");
        viewHolder.tvRemainDeadline.setText(model.getDeadline_str());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows here.
        return models==null?0:models.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns TransferableViewHolder, so this cast holds for every
        // position.
        TransferableViewHolder transferableViewHolder= (TransferableViewHolder) holder;
        bindViewHolder(transferableViewHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    /**
     * Its fields are package-visible so the binding class in this package can assign them.
     * ButterKnife.bind fills them when the holder is built.
     */
    static class TransferableViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_loan_title)
        TextView tvLoanTitle;
        @BindView(R.id.tv_next_repay_date)
        TextView tvNextRepayDate;
        @BindView(R.id.tv_apr)
        TextView tvApr;
        @BindView(R.id.tv_remain_principal_interest)
        TextView tvRemainPrincipalInterest;
        @BindView(R.id.tv_remain_deadline)
        TextView tvRemainDeadline;
        @BindView(R.id.tv_investment_date)
        TextView tvInvestmentDate;
        @BindView(R.id.tv_coupon_tips)
        TextView tvCouponTips;
        @BindView(R.id.ll_content)
        RelativeLayout llContent;

        TransferableViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(TransferableModel model);
    }
}
