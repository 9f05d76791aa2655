/*
 * Fills the five row TextViews of FundStatisticsViewHolder from the inflated row view, and clears
 * them again in unbind.
 */
package com.lorsator.ui.tabpersonal.assetDetail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorsator.R;

public class FundStatisticsListAdapter$FundStatisticsViewHolder_ViewBinding implements Unbinder {
    private FundStatisticsListAdapter.FundStatisticsViewHolder target;

    /**
     * Each lookup is required and typed as TextView, so a row layout that lacks one of these ids
     * throws here.
     */
    public FundStatisticsListAdapter$FundStatisticsViewHolder_ViewBinding(FundStatisticsListAdapter.FundStatisticsViewHolder target, View source) {
        this.target = target;

        target.tvDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvWaitTotalAmount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_wait_total_amount, "field 'tvWaitTotalAmount'", TextView.class);
        target.tvAvailableBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
        target.tvIntelligentBid = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_intelligent_bid, "field 'tvIntelligentBid'", TextView.class);
        target.tvFundBalance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_fund_balance, "field 'tvFundBalance'", TextView.class);
    }

    @Override
    public void unbind() {
        FundStatisticsListAdapter.FundStatisticsViewHolder target = this.target;
        // The target is cleared first, so a second unbind throws instead of running twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvWaitTotalAmount = null;
        target.tvAvailableBalance = null;
        target.tvIntelligentBid = null;
        target.tvFundBalance = null;
    }
}
