/*
 * Fills the seventeen view fields of the recommend-list row holder from one inflated row, and
 * clears them again on unbind. The holder's constructor creates this binding through
 * ButterKnife.bind, so every row layout must contain all of these ids. A missing or wrongly typed
 * view throws from that constructor while the row is being created. No listeners are attached
 * here, so unbind only has to null the fields.
 */
package com.lorsator.ui.tabhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.ProgressWheel;

public class HomeRecommendBidAdapter$RecommendListViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null state to reject a second call.
     */
    private HomeRecommendBidAdapter.RecommendListViewHolder target;

    public HomeRecommendBidAdapter$RecommendListViewHolder_ViewBinding(HomeRecommendBidAdapter.RecommendListViewHolder target, View source) {
        this.target = target;

        // Each id is resolved inside source, which is the row's own view, so two rows with the
        // same ids never get each other's views.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivLoanIcon = Utils.findRequiredViewAsType(source, R.id.iv_loan_icon, "field 'ivLoanIcon'", ImageView.class);
        target.tvApr = Utils.findRequiredViewAsType(source, R.id.tv_apr, "field 'tvApr'", TextView.class);
        target.tvAddApr = Utils.findRequiredViewAsType(source, R.id.tv_add_apr, "field 'tvAddApr'", TextView.class);
        target.llApr = Utils.findRequiredViewAsType(source, R.id.ll_apr, "field 'llApr'", LinearLayout.class);
        target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
        target.tvMinus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tvMinus'", TextView.class);
        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", ProgressWheel.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.rlProgressText = Utils.findRequiredViewAsType(source, R.id.rl_progress_text, "field 'rlProgressText'", RelativeLayout.class);
        target.tvGuarantee1 = Utils.findRequiredViewAsType(source, R.id.tv_guarantee1, "field 'tvGuarantee1'", TextView.class);
        target.tvGuarantee2 = Utils.findRequiredViewAsType(source, R.id.tv_guarantee2, "field 'tvGuarantee2'", TextView.class);
        target.tvGuarantee3 = Utils.findRequiredViewAsType(source, R.id.tv_guarantee3, "field 'tvGuarantee3'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'tvOrientation'", TextView.class);
        target.tvIncrease = Utils.findRequiredViewAsType(source, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
        target.tvNewbie = Utils.findRequiredViewAsType(source, R.id.tv_newbie, "field 'tvNewbie'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeRecommendBidAdapter.RecommendListViewHolder target = this.target;
        // A second unbind throws rather than returning quietly, because target was already nulled
        // by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivLoanIcon = null;
        target.tvApr = null;
        target.tvAddApr = null;
        target.llApr = null;
        target.tvPeriod = null;
        target.tvMinus = null;
        target.progressWheel = null;
        target.tvStatus = null;
        target.rlProgressText = null;
        target.tvGuarantee1 = null;
        target.tvGuarantee2 = null;
        target.tvGuarantee3 = null;
        target.llContent = null;
        target.tvOrientation = null;
        target.tvIncrease = null;
        target.tvNewbie = null;
    }
}
