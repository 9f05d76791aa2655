/*
 * Shows a list of recommended bids as cards in a RecyclerView and opens the bid's details screen
 * when a card is tapped. setBids swaps in a new list and asks for a full redraw. RecyclerView then
 * calls onCreateViewHolder, which inflates one row and binds its views through the holder, and
 * onBindViewHolder, which passes each position to bindItem. bindItem turns the bid's string fields
 * into texts, tag visibility, colored spans and a progress wheel whose value and color depend on
 * the status code. Holders are reused, so any view that bindItem leaves unset on a given path
 * keeps what an earlier bid put there.
 */
package com.lorsator.ui.tabhome;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.DateUtils2;
import com.lorsator.util.UiUtils;
import com.lorsator.model.BidInfoModel;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
import com.lorsator.widget.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendBidAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, load colors and drawables, and start the details screen.
     */
    private Context context;
    /**
     * Starts empty and can be set to null through setBids; getItemCount treats null as an empty
     * list.
     */
    private List<BidInfoModel> bids;

    public HomeRecommendBidAdapter(Context context) {
        this.context = context;
        bids = new ArrayList<>();
    }

    /**
     * Keeps the list reference it is given and redraws every row, with no per-item change notices.
     */
    public void setBids(List<BidInfoModel> bids) {
        this.bids = bids;
        notifyDataSetChanged();
    }

    public RecommendListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's root gets layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_recommend_list, parent, false);
        RecommendListViewHolder viewHolder = new RecommendListViewHolder(view);
        return viewHolder;
    }

    public void bindItem(RecommendListViewHolder viewHolder, int position) {
        // RecyclerView only passes positions below getItemCount. For a null entry every view
        // update is skipped, so a recycled holder keeps the previous row's texts.
        final BidInfoModel bid = bids.get(position);
        if (bid != null) {
            viewHolder.tvTitle.setText(bid.getTitle());
            viewHolder.tvApr.setText(bid.getApr());

            // Only the exact string "0.00" hides the reward tag; "0" or "0.0" still shows it. For
            // example, reward_apr "1.5" gives "加奖励1.5%".
            if (!TextUtils.equals("0.00", bid.getReward_apr())) {
                viewHolder.tvIncrease.setText("加奖励" + bid.getReward_apr() + "%");
                viewHolder.tvIncrease.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvIncrease.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bid.getDiypwd())) {
                viewHolder.tvOrientation.setVisibility(View.VISIBLE);
                if (TextUtils.equals(bid.getDiypwd(), "1")) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.ic_orange_lock);
                    // setCompoundDrawables draws with the drawable's own bounds, and a drawable
                    // loaded from resources has empty bounds. Setting them to its minimum size
                    // makes the lock icon appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.tvOrientation.setCompoundDrawables(drawable, null, null, null);
                } else if (TextUtils.equals(bid.getDiypwd(), "*")) {
                    viewHolder.tvOrientation.setCompoundDrawables(null, null, null, null);
                }
            } else {
                viewHolder.tvOrientation.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(bid.getTip_text())) {
                viewHolder.tvNewbie.setVisibility(View.GONE);
            } else {
                viewHolder.tvNewbie.setVisibility(View.VISIBLE);
                viewHolder.tvNewbie.setText(bid.getTip_text());
            }

            // Colors only the deadline part. For "3个月" the text is "3个月 期限" and the span covers 0
            // to 3.
            UiUtils.setColorSpan(context, viewHolder.tvPeriod, bid.getDeadline_str() + " 期限", 0, bid.getDeadline_str().length(), R.color.text_first_color);
            String tenderMin = CommonUtils.formatIntegerAmount(bid.getTender_min());
            // The span end adds one to take in "元". For tenderMin "100" the text is "100元 起投" and
            // the span covers "100元", 0 to 4.
            UiUtils.setColorSpan(context, viewHolder.tvMinus, tenderMin + "元 起投", 0, tenderMin.length() + 1, R.color.text_first_color);

            // An empty progress counts as 0, a decimal one is cut to its whole part. The status
            // branches below may replace this value.
            int progress = TextUtils.isEmpty(bid.getProgress()) ? 0 : (int) Double.parseDouble(bid.getProgress());
            viewHolder.progressWheel.setProgress(progress, true);

            String status = bid.getStatus();

            // 设置标签
            viewHolder.progressWheel.setMode(2);
            // The later tag branches override tvTitle, so they must run after the setText of
            // getTitle. When is_mobile is "1" and the bid is not VIP, the icon is hidden and the
            // title keeps getTitle.
            if ("9".equals(bid.getIs_vip())) {
                // The "9" tier shows its own icon but, unlike "8", keeps the title from getTitle.
                viewHolder.ivLoanIcon.setVisibility(View.VISIBLE);
                viewHolder.ivLoanIcon.setBackgroundResource(R.drawable.ic_item_diamond);
            } else if ("8".equals(bid.getIs_vip())) {
                viewHolder.ivLoanIcon.setVisibility(View.VISIBLE);
                viewHolder.ivLoanIcon.setBackgroundResource(R.drawable.ic_item_vip);
                viewHolder.tvTitle.setText("VIP专享");
            } else if (!"1".equalsIgnoreCase(bid.getIs_mobile())) {
                // Any is_newbie other than "0", null included, counts as newbie and replaces the
                // title.
                if (!"0".equals(bid.getIs_newbie())) {
                    viewHolder.ivLoanIcon.setVisibility(View.VISIBLE);
                    viewHolder.ivLoanIcon.setBackgroundResource(R.drawable.ic_item_newbee);
                    viewHolder.tvTitle.setText("新手专享");
                } else {
                    // Only a non-newbie bid of type "5" gets the experience icon and title; every
                    // other non-newbie bid hides the icon but keeps its space with INVISIBLE.
                    if ("5".equalsIgnoreCase(bid.getType())) {
                        viewHolder.ivLoanIcon.setVisibility(View.VISIBLE);
                        viewHolder.ivLoanIcon.setBackgroundResource(R.drawable.ic_item_experience);
                        viewHolder.tvTitle.setText("投资体验标");
                    } else {
                        viewHolder.ivLoanIcon.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                viewHolder.ivLoanIcon.setVisibility(View.INVISIBLE);
            }

            // Status codes are compared as strings. A status that matches no branch leaves the
            // tvStatus text, its color and the bar color from the bid the recycled holder showed
            // before, while the progress set above stays in place.
            if (TextUtils.equals("35", status) || TextUtils.equals("36", status) || TextUtils.equals("7", status)) { //待发布
                // tender_begin + "" turns the value into a string for the formatter. The wheel is
                // then shown full and green, without animation.
                viewHolder.tvStatus.setText("待发布\n" + DateUtils2.formatTimestamp(bid.getTender_begin() + ""));
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.green));
                viewHolder.progressWheel.setProgress(100, false);
                viewHolder.progressWheel.setBarColor(context.getResources().getColor(R.color.green));
            } else if (TextUtils.equals("21", status)) {//开标
                viewHolder.progressWheel.setBarColor(context.getResources().getColor(R.color.themeColor));
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.themeColor));

                // Only this branch shows the parsed progress. For example, progress "85.7" shows
                // "85%" with the wheel at 85.
                viewHolder.tvStatus.setText(progress + "%");
                viewHolder.progressWheel.setProgress(progress, true);

            } else if (TextUtils.equals("55", status)) {//流标
                viewHolder.tvStatus.setText("已流标");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.text_second_color));
                viewHolder.progressWheel.setBarColor(context.getResources().getColor(R.color.themeColor));
                // Failed bids reset the wheel to empty, whatever progress the bid reported.
                viewHolder.progressWheel.setProgress(0, true);
            } else if (TextUtils.equals("32", status)) {//已满额
                viewHolder.tvStatus.setText("已满额");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.text_second_color));
                viewHolder.progressWheel.setBarColor(context.getResources().getColor(R.color.gray));
                // A full bid shows a complete gray wheel.
                viewHolder.progressWheel.setProgress(100, true);
            } else if (TextUtils.equals("41", status)) {//还款中
                viewHolder.progressWheel.setBarColor(context.getResources().getColor(R.color.themeColor));
                viewHolder.tvStatus.setText("还款中");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.text_second_color));
                // Bids being repaid or already repaid show an empty wheel, not a full one.
                viewHolder.progressWheel.setProgress(0, true);
            } else if (TextUtils.equals("51", status) || TextUtils.equals("52", status) || TextUtils.equals("53", status) || TextUtils.equals("54", status)) {//已还款
                viewHolder.tvStatus.setText("已还款");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.text_second_color));
                viewHolder.progressWheel.setBarColor(context.getResources().getColor(R.color.themeColor));
                viewHolder.progressWheel.setProgress(0, true);
            }

            // Guarantee slots 1 and 3 collapse when their text is empty.
            if (TextUtils.isEmpty(bid.getGuarantee_text())) {
                viewHolder.tvGuarantee1.setVisibility(View.GONE);
            } else {
                viewHolder.tvGuarantee1.setVisibility(View.VISIBLE);
                viewHolder.tvGuarantee1.setText(bid.getGuarantee_text());
            }

            if (TextUtils.isEmpty(bid.getExp_text())) {
                // Guarantee slot 2 is never hidden here; an empty exp_text falls back to this
                // default text.
                viewHolder.tvGuarantee2.setText("多维度审核");
            } else {
                viewHolder.tvGuarantee2.setText(bid.getExp_text());
            }

            if (TextUtils.isEmpty(bid.getQuality_text())) {
                viewHolder.tvGuarantee3.setVisibility(View.GONE);
            } else {
                viewHolder.tvGuarantee3.setVisibility(View.VISIBLE);
                viewHolder.tvGuarantee3.setText(bid.getQuality_text());
            }

        }

        // The listener is set on every bind, even for a null bid, so a recycled row never keeps a
        // listener that points at the previous bid. For a null entry the tap does nothing.
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bid == null) {
                    return;
                }
                Intent intent = new Intent(context, LoanDetailsActivity.class);
                // The bid is passed by its lid, and every row of this list sends the same flag
                // "home_bid".
                intent.putExtra("bid_lid", bid.getLid());
                intent.putExtra("flag", "home_bid");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never calls bindItem in that case.
        return bids == null ? 0 : bids.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching binding class and must stay
     * non-private so that class can assign them.
     */
    static class RecommendListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_loan_icon)
        ImageView ivLoanIcon;
        @BindView(R.id.tv_apr)
        TextView tvApr;
        @BindView(R.id.tv_add_apr)
        TextView tvAddApr;
        @BindView(R.id.ll_apr)
        LinearLayout llApr;
        @BindView(R.id.tv_period)
        TextView tvPeriod;
        @BindView(R.id.tv_minus)
        TextView tvMinus;
        @BindView(R.id.progress_wheel)
        ProgressWheel progressWheel;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.rl_progress_text)
        RelativeLayout rlProgressText;
        @BindView(R.id.tv_guarantee1)
        TextView tvGuarantee1;
        @BindView(R.id.tv_guarantee2)
        TextView tvGuarantee2;
        @BindView(R.id.tv_guarantee3)
        TextView tvGuarantee3;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_orientation)
        TextView tvOrientation;
        @BindView(R.id.tv_increase)
        TextView tvIncrease;
        @BindView(R.id.tv_newbie)
        TextView tvNewbie;

        RecommendListViewHolder(View view) {
            super(view);
            // Resolves all seventeen ids in the row view; if one is missing, this throws during
            // onCreateViewHolder.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on but not used, so every row gets the same layout and holder type.
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates RecommendListViewHolder.
        bindItem((RecommendListViewHolder) holder, position);
    }
}
