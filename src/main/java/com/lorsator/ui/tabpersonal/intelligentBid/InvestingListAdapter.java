/*
 * Turns a list of smart-bid records into rows for one status page and opens the detail screen when
 * a row is tapped. The fragment replaces the rows with setItems on a fresh load and grows them
 * with addItems for later pages; both redraw the whole list. Each bind writes every field of the
 * recycled holder and sets visibility in both branches, so no value from a former row remains.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.IntelligentBidInfoModel;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能标：列表adapter
 */
public class InvestingListAdapter extends RecyclerView.Adapter<InvestingListAdapter.InvestingViewHolder> {

    /**
     * This context inflates the rows and also starts the detail activity; the fragment passes its
     * Activity.
     */
    private Context context;
    private List<IntelligentBidInfoModel> items;
    private String status;

    public InvestingListAdapter(Context context,String status) {
        this.context = context;
        this.status = status;
        this.items = new ArrayList<>();
    }

    public void setItems(List<IntelligentBidInfoModel> items) {
        // Keeps the caller's list itself rather than a copy, so a later addItems appends into that
        // same list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<IntelligentBidInfoModel> items) {
        // A null page is ignored and causes no redraw.
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public InvestingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(InvestingViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.items == null ? 0 : this.items.size();
    }

    public InvestingViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_smart_investing, parent, false);
        return new InvestingViewHolder(convertView);
    }

    public void bindItem(InvestingViewHolder holder, int position) {

        final IntelligentBidInfoModel bidInfo = items.get(position);

        if (bidInfo != null) {
            holder.tvBidProgress.setText(bidInfo.getBidrate() + "%");
            // The bar runs to 1000 so the rate keeps one decimal. A bidrate of "45.56" gives
            // 455.6, which truncates to 455 of 1000. A rate that is not a number throws
            // NumberFormatException on the next line.
            holder.bidProgress.setMax(1000);//竞标进度最大值
            int progressRate = (int) (Float.parseFloat(bidInfo.getBidrate())*10);
            holder.bidProgress.setProgress(progressRate);//竞标进度
            holder.tvBidNum.setText("编号:" + bidInfo.getSno());                                    //竞标编号
            holder.tvBidDate.setText("预计退出: " + DateUtils.formatTimestampDateTime(bidInfo.getEndtime()));                      //退出日期
            holder.tvIncomeRate.setText(bidInfo.getApr() + "%");                                  //投资利率
            if (!TextUtils.isEmpty(bidInfo.getReward_apr())) {//加息显示
                holder.tvAddRate.setVisibility(View.VISIBLE);
                holder.tvAddRate.setText("+" + bidInfo.getReward_apr());
            } else {//为空，则不加息
                holder.tvAddRate.setVisibility(View.GONE);
            }
            holder.tvLockDate.setText(bidInfo.getDeadline());                            //锁定期长度
            holder.tvInvestedAmount.setText(CommonUtils.formatMoneyTwoDecimals(bidInfo.getJoinmoney()));                     //投资金额
            holder.tvTotalIncome.setText(CommonUtils.formatMoneyTwoDecimals(bidInfo.getBidinterest()));                         //累计收益

            //已退出页面，不显示【预计退出】
            if("completed".equals(status)){
                holder.tvBidDate.setVisibility(View.GONE);
            }
            else{
                holder.tvBidDate.setVisibility(View.VISIBLE);
            }
        }

        //点击item，跳转至智能标详情
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a jid do nothing on tap; otherwise the jid goes to the detail
                // activity under the "jid" extra.
                if (!TextUtils.isEmpty(bidInfo.getJid())) {
                    Intent intent = new Intent(context, IntelligentTenderDetailAct.class);
                    intent.putExtra("jid", bidInfo.getJid());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Fields are package-private so the binding class in the same package can assign them.
     */
    static class InvestingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_content)
        LinearLayout llContent;//item layout
        @BindView(R.id.tv_bid_num)
        TextView tvBidNum;//编号
        @BindView(R.id.tv_bid_date)
        TextView tvBidDate;//退出日期
        @BindView(R.id.tv_income_rate)
        TextView tvIncomeRate;//收益利率 10%
        @BindView(R.id.tv_add_rate)
        TextView tvAddRate;//利率升级 +1%
        @BindView(R.id.tv_lock_date)
        TextView tvLockDate;//锁定时间
        @BindView(R.id.tv_invested_amount)
        TextView tvInvestedAmount;//投资金额
        @BindView(R.id.tv_total_income)
        TextView tvTotalIncome;//累计收益
        @BindView(R.id.bid_progress) ProgressBar bidProgress;//竞标进度
        @BindView(R.id.tv_bid_progress) TextView tvBidProgress;//竞标进度 10%

        InvestingViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets every field before onBindViewHolder first touches
            // them.
            ButterKnife.bind(this, itemView);
        }
    }

}
