/*
 * Binds each FundStatisticsModel to one row showing its date and four amounts, each formatted to
 * two decimals with a 元 suffix. setItems replaces the backing list with the caller's own list
 * object, and appendItems adds to that same object; both redraw the whole list. A null list is
 * tolerated and counts as zero rows.
 */
package com.lorsator.ui.tabpersonal.assetDetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.model.FundStatisticsModel;
import com.lorsator.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FundStatisticsListAdapter extends RecyclerView.Adapter<FundStatisticsListAdapter.FundStatisticsViewHolder> {

    private Context context;

    /**
     * Holds the very list passed to setItems, not a copy, so later appends also grow the caller's
     * list.
     */
    private List<FundStatisticsModel> models;

    public FundStatisticsListAdapter(Context context) {
        this.context = context;
        models = new ArrayList<>();
    }

    public void setItems(List<FundStatisticsModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    public void appendItems(List<FundStatisticsModel> fundStatisticsModels) {
        // Covers setItems(null): appending after it starts a new list.
        if (this.models == null) this.models = new ArrayList<>();
        this.models.addAll(fundStatisticsModels);
        // notifyDataSetChanged redraws every row, not only the appended range.
        notifyDataSetChanged();
    }

    @Override
    public FundStatisticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.rv_fund_statistics_list_item, parent, false);
        return new FundStatisticsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FundStatisticsViewHolder holder, int position) {
        FundStatisticsModel model = models.get(position);
        holder.tvDate.setText(model.getDatetime());
        holder.tvIntelligentBid.setText(CommonUtils.formatMoneyTwoDecimals(model.getSmart_total()) + " 元");
        holder.tvFundBalance.setText(CommonUtils.formatMoneyTwoDecimals(model.getRemain()) + " 元");
        holder.tvAvailableBalance.setText(CommonUtils.formatMoneyTwoDecimals(model.getAmount()) + " 元");
        holder.tvWaitTotalAmount.setText(CommonUtils.formatMoneyTwoDecimals(model.getWait()) + " 元");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setItems(null) shows no rows.
        return models == null ? 0 : models.size();
    }

    /**
     * Its row views are filled by ButterKnife.bind in the constructor and read in
     * onBindViewHolder.
     */
    static class FundStatisticsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_wait_total_amount)
        TextView tvWaitTotalAmount;
        @BindView(R.id.tv_available_balance)
        TextView tvAvailableBalance;
        @BindView(R.id.tv_intelligent_bid)
        TextView tvIntelligentBid;
        @BindView(R.id.tv_fund_balance)
        TextView tvFundBalance;

        FundStatisticsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
