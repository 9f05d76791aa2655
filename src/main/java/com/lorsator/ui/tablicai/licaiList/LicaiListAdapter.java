/*
 * Shows a list of bids in a RecyclerView, one row per BidInfoModel. setData replaces the list and
 * addData appends a page, and both then redraw every row. Binding maps a bid's text fields onto
 * the row views and picks labels, colors and progress by whether the bid is a transfer and by its
 * status code. A tap on a transfer row passes the bid id to the ItemClickListener; a tap on any
 * other row opens LoanDetailsActivity directly.
 */
package com.lorsator.ui.tablicai.licaiList;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.BidInfoModel;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.DateUtils2;
import com.lorsator.util.UiUtils;
import com.lorsator.widget.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

public class LicaiListAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, read drawables and colors, and start the detail screen.
     */
    private Context context;
    /**
     * Starts as an empty list. setData can make it null, and getItemCount treats null as zero
     * rows.
     */
    private List<BidInfoModel> bidList;
    /**
     * Receives taps on transfer rows only. When it is unset, those taps do nothing.
     */
    public ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates LicaiListViewHolder
        // instances.
        bindViewHolder((LicaiListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public LicaiListAdapter(Context context) {
        this.context = context;
        bidList = new ArrayList<>();
    }

    public void setData(List<BidInfoModel> bidList) {
        // Keeps the caller's list object itself, so later addData calls append into that same
        // list.
        this.bidList = bidList;
        // This is a full redraw, not a ranged notification, so every visible row is rebound.
        notifyDataSetChanged();
    }
    public void addData(List<BidInfoModel> bidInfoList) {
        // Appends after the current rows. For example, 10 rows plus a page of 10 gives positions 0
        // to 19, and all of them are rebound.
        bidList.addAll(bidInfoList);
        notifyDataSetChanged();
    }

    public LicaiListViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        // The row is inflated with the parent so it gets layout params, but it is not attached,
        // because the RecyclerView attaches rows itself.
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.rv_licai_item, parent, false);
        return new LicaiListViewHolder(rootView);
    }

    public void bindViewHolder(LicaiListViewHolder vh, int index) {
        // bid is final so that the click listener created below keeps this row's bid. get throws
        // if index is outside the list.
        final BidInfoModel bid = bidList.get(index);
        vh.tvTitle.setText(bid.getTitle());
        //定向
        if(!TextUtils.isEmpty(bid.getDiypwd())) {
            // The orientation tag shows for any non-empty marker. "1" puts the lock icon on its
            // left and "*" removes all icons from it.
            vh.tvOrientation.setVisibility(View.VISIBLE);
            if(TextUtils.equals(bid.getDiypwd(), "1")) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.ic_orange_lock);
                    // setCompoundDrawables draws nothing without bounds, so the drawable is sized
                    // to its minimum width and height first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    vh.tvOrientation.setCompoundDrawables(drawable, null, null, null);
            } else if(TextUtils.equals(bid.getDiypwd(), "*")){
                vh.tvOrientation.setCompoundDrawables(null,null,null,null);
            }
        } else {
            vh.tvOrientation.setVisibility(View.GONE);
        }
        //加奖励
        if (!TextUtils.equals("0.00", bid.getReward_apr())){
            // Only the exact text "0.00" hides the reward tag; "0" or "0.0" would still show it.
            // Both branches set visibility because rows are reused for other bids.
            vh.tvIncrease.setVisibility(View.VISIBLE);
            vh.tvIncrease.setText("加奖励" + bid.getReward_apr() + "%");
        } else {
            vh.tvIncrease.setVisibility(View.GONE);
        }
        //新手专享
        if (TextUtils.isEmpty(bid.getTip_text())) {
            vh.tvNewbie.setVisibility(View.GONE);
        } else {
            vh.tvNewbie.setVisibility(View.VISIBLE);
            vh.tvNewbie.setText(bid.getTip_text());
        }
        //标识
        vh.ivMark.setImageResource(UiUtils.getDrawableId(context, "ic_bid_mark_" + bid.getIcontype()));
        //赚
        vh.tvIncome.setText(bid.getApr() + "%");
        //期限-起投金额
        String progress = null;
        // A transfer bid (is_agency "1") relabels both info columns, shows the unit price instead
        // of the minimum amount and reads the transfer progress. Any other value takes the normal
        // path.
        if (TextUtils.equals(bid.getIs_agency(), "1")) { //转让标
            vh.tvTransfer.setVisibility(View.VISIBLE);
            vh.tvLimitTitle.setText("剩余期限");
            vh.tvInvestmentTitle.setText("每份价格");
            vh.tvLimit.setText(bid.getDeadline_str());
            String unitPrice = bid.getUnit_price();
            // An empty unit price is replaced by "0" so the money formatter always receives a
            // number string.
            if (TextUtils.isEmpty(unitPrice)) {
                unitPrice = "0";
            }
            vh.tvInvestment.setText(CommonUtils.formatMoneyTwoDecimals(unitPrice) + "元");
            progress = bid.getTrans_progress();
        } else {
            vh.tvTransfer.setVisibility(View.GONE);
            vh.tvLimitTitle.setText("期限");
            vh.tvInvestmentTitle.setText("起投");
            vh.tvLimit.setText(bid.getDeadline_str());
            vh.tvInvestment.setText(CommonUtils.formatMoney(bid.getTender_min()));
            progress = bid.getProgress();
        }
        //进度
        if(TextUtils.isEmpty(progress)) {
            // Missing progress text counts as zero.
            vh.tvStatus.setText("0%");
            vh.progressWheel.setProgress(0, true);
        } else {
            // The cast truncates toward zero, so "87.9" shows 87%. Text that is not a number
            // throws NumberFormatException and stops the binding of this row.
            int progressValue = (int) Double.parseDouble(progress);
            vh.tvStatus.setText(progressValue + "%");
            vh.progressWheel.setProgress(progressValue, true);
        }

        //状态
        String status = bid.getStatus();
        // The wheel mode is set on every row before the status branches, which may then override
        // the progress set just above.
        vh.progressWheel.setMode(2);
        // Status 35, 36 or 7 replaces the percentage with a label plus the formatted tender start
        // time on a second line, and shows a full green wheel.
        if(TextUtils.equals("35", status) || TextUtils.equals("36", status) || TextUtils.equals("7", status)){  //待发布
            vh.tvIncome.setTextColor(context.getResources().getColor(R.color.themeColor));
            vh.tvLimit.setTextColor(context.getResources().getColor(R.color.text_light_black));
            vh.tvInvestment.setTextColor(context.getResources().getColor(R.color.text_light_black));

            vh.tvStatus.setText("待发布" + "\n" + DateUtils2.formatTimestamp(bid.getTender_begin()));
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.green));
            vh.progressWheel.setProgress(100,false);
            vh.progressWheel.setBarColor(context.getResources().getColor(R.color.green));
        } else if(TextUtils.equals("21", status)){
            vh.tvIncome.setTextColor(context.getResources().getColor(R.color.themeColor));
            vh.tvLimit.setTextColor(context.getResources().getColor(R.color.text_light_black));
            vh.tvInvestment.setTextColor(context.getResources().getColor(R.color.text_light_black));

            vh.progressWheel.setBarColor(context.getResources().getColor(R.color.themeColor));
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.themeColor));
        } else if(TextUtils.equals("55", status)){ // 流标
            vh.tvIncome.setTextColor(context.getResources().getColor(R.color.gray_text_color));
            vh.tvLimit.setTextColor(context.getResources().getColor(R.color.gray_text_color));
            vh.tvInvestment.setTextColor(context.getResources().getColor(R.color.gray_text_color));

            vh.tvStatus.setText("已流标");
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.gray_line_color));
            vh.progressWheel.setBarColor(context.getResources().getColor(R.color.themeColor));
            vh.progressWheel.setProgress(0, true);
        } else if(TextUtils.equals("32", status)){ // 已满额
            vh.tvIncome.setTextColor(context.getResources().getColor(R.color.themeColor));
            vh.tvLimit.setTextColor(context.getResources().getColor(R.color.gray_text_color));
            vh.tvInvestment.setTextColor(context.getResources().getColor(R.color.gray_text_color));

            vh.tvStatus.setText("已满额");
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.gray_line_color));

            vh.progressWheel.setBarColor(context.getResources().getColor(R.color.gray_line_color));
            vh.progressWheel.setProgress(100, true);
        } else if(TextUtils.equals("41", status)){ //还款中
            vh.tvIncome.setTextColor(context.getResources().getColor(R.color.gray_text_color));
            vh.tvLimit.setTextColor(context.getResources().getColor(R.color.gray_text_color));
            vh.tvInvestment.setTextColor(context.getResources().getColor(R.color.gray_text_color));

            vh.progressWheel.setBarColor(context.getResources().getColor(R.color.themeColor));
            vh.tvStatus.setText("还款中");
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.gray_line_color));
            vh.progressWheel.setProgress(0, true);
        } else if(TextUtils.equals("51", status) || TextUtils.equals("52", status)
                || TextUtils.equals("53", status) || TextUtils.equals("54", status)) { // 完成还款
            vh.tvIncome.setTextColor(context.getResources().getColor(R.color.gray_text_color));
            vh.tvLimit.setTextColor(context.getResources().getColor(R.color.gray_text_color));
            vh.tvInvestment.setTextColor(context.getResources().getColor(R.color.gray_text_color));

            vh.tvStatus.setText("已还款");
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.gray_line_color));
            vh.progressWheel.setBarColor(context.getResources().getColor(R.color.themeColor));
            vh.progressWheel.setProgress(0, true);
        }

        //担保
        if(TextUtils.isEmpty(bid.getGuarantee_text())) {
            // The first and third guarantee tags are hidden when their text is empty. The second
            // tag always shows and falls back to fixed text.
            vh.tvGuarantee1.setVisibility(View.GONE);
        } else {
            vh.tvGuarantee1.setVisibility(View.VISIBLE);
            vh.tvGuarantee1.setText(bid.getGuarantee_text());
        }
        if(TextUtils.isEmpty(bid.getExp_text())) {
            vh.tvGuarantee2.setText("多维度审核");
        } else {
            vh.tvGuarantee2.setText(bid.getExp_text());
        }
        if(TextUtils.isEmpty(bid.getQuality_text())) {
            vh.tvGuarantee3.setVisibility(View.GONE);
        } else {
            vh.tvGuarantee3.setVisibility(View.VISIBLE);
            vh.tvGuarantee3.setText(bid.getQuality_text());
        }

        //标详情
        vh.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Transfer rows pass the bid's getId to the listener and leave the next step to
                // the host. Other rows open LoanDetailsActivity with the bid's lid under
                // "bid_lid".
                if (TextUtils.equals(bid.getIs_agency(), "1")){
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(bid.getId());
                    }
                } else {
                    Intent intent = new Intent(context, LoanDetailsActivity.class);
                    intent.putExtra("bid_lid", bid.getLid());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Row holder whose view fields ButterKnife fills from the row layout. Every id here must exist
     * in rv_licai_item, or binding throws.
     */
    class LicaiListViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_transfer) TextView tvTransfer;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_orientation) TextView tvOrientation;
        @BindView(R.id.tv_increase) TextView tvIncrease;
        @BindView(R.id.tv_newbie) TextView tvNewbie;
        @BindView(R.id.iv_mark) ImageView ivMark;
        @BindView(R.id.tv_income) TextView tvIncome;
        @BindView(R.id.tv_limit_title) TextView tvLimitTitle;
        @BindView(R.id.tv_limit) TextView tvLimit;
        @BindView(R.id.tv_investment_title) TextView tvInvestmentTitle;
        @BindView(R.id.tv_investment) TextView tvInvestment;
        @BindView(R.id.tv_status) TextView tvStatus;
        @BindView(R.id.progress_wheel) ProgressWheel progressWheel;
        @BindView(R.id.tv_guarantee1) TextView tvGuarantee1;
        @BindView(R.id.tv_guarantee2) TextView tvGuarantee2;
        @BindView(R.id.tv_guarantee3) TextView tvGuarantee3;
        @BindView(R.id.ll_content) LinearLayout llContent;

        public LicaiListViewHolder(View itemView) {
            super(itemView);
            // The returned unbinder is not kept, so these fields stay bound for the whole life of
            // the holder.
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Callback for taps on transfer rows. bidId is the bid's getId value, not its lid.
     */
    public interface ItemClickListener {
        void onItemClick(String bidId);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Guarded against null because setData can store null.
        return bidList == null ? 0 : bidList.size();
    }
}
