package com.lorsator.ui.tabpersonal.investment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lorsator.R;

/**
 * Binds the row holder's fields by view id. findRequiredViewAsType throws if a view is absent from
 * the layout or has a different type. The quoted field name appears in that error.
 */
public class InvestedListAdapter$InvestedViewHolder_ViewBinding implements Unbinder {
    private InvestedListAdapter.InvestedViewHolder target;

    public InvestedListAdapter$InvestedViewHolder_ViewBinding(InvestedListAdapter.InvestedViewHolder target, View source) {
        this.target = target;

        target.llContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
        target.tvLoanTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_loan_title, "field 'tvLoanTitle'", TextView.class);
        target.tvLoanDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_loan_date, "field 'tvLoanDate'", TextView.class);
        target.tvApr = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_apr, "field 'tvApr'", TextView.class);
        target.tvAwardApr = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_award_apr, "field 'tvAwardApr'", TextView.class);
        target.tvLoansum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_loansum, "field 'tvLoansum'", TextView.class);
        target.tvDeadline = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
        target.tvIncomingTotal = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_incoming_total, "field 'tvIncomingTotal'", TextView.class);
        target.tvCouponTips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips, "field 'tvCouponTips'", TextView.class);
        target.pbLoan = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pb_loan, "field 'pbLoan'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind hits the null check and throws
        // instead of passing silently.
        InvestedListAdapter.InvestedViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references lets the row views be collected even while the holder is still
        // referenced.
        target.llContent = null;
        target.tvLoanTitle = null;
        target.tvLoanDate = null;
        target.tvApr = null;
        target.tvAwardApr = null;
        target.tvLoansum = null;
        target.tvDeadline = null;
        target.tvIncomingTotal = null;
        target.tvCouponTips = null;
        target.pbLoan = null;
    }
}
