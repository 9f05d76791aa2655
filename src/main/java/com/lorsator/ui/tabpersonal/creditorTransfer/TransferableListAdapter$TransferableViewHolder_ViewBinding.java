/*
 * Fills the eight views of one transferable-loan row into its view holder's fields by looking each
 * up by id in the row view, and clears them again in unbind. The constructor has to run before the
 * adapter writes text into those fields, and unbind can succeed only once for each binding object.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class TransferableListAdapter$TransferableViewHolder_ViewBinding implements Unbinder {
    private TransferableListAdapter.TransferableViewHolder target;

    public TransferableListAdapter$TransferableViewHolder_ViewBinding(TransferableListAdapter.TransferableViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // class, and the quoted string names the field in that error, so a layout edit that drops
        // or retypes a view fails here at bind time.
        target.tvLoanTitle = Utils.findRequiredViewAsType(source, R.id.tv_loan_title, "field 'tvLoanTitle'", TextView.class);
        target.tvNextRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_next_repay_date, "field 'tvNextRepayDate'", TextView.class);
        target.tvApr = Utils.findRequiredViewAsType(source, R.id.tv_apr, "field 'tvApr'", TextView.class);
        target.tvRemainPrincipalInterest = Utils.findRequiredViewAsType(source, R.id.tv_remain_principal_interest, "field 'tvRemainPrincipalInterest'", TextView.class);
        target.tvRemainDeadline = Utils.findRequiredViewAsType(source, R.id.tv_remain_deadline, "field 'tvRemainDeadline'", TextView.class);
        target.tvInvestmentDate = Utils.findRequiredViewAsType(source, R.id.tv_investment_date, "field 'tvInvestmentDate'", TextView.class);
        target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips, "field 'tvCouponTips'", TextView.class);
        // llContent is typed RelativeLayout, so the ll_content view in the row layout must be a
        // RelativeLayout or this cast check fails.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TransferableListAdapter.TransferableViewHolder target = this.target;
        // The first unbind nulls the stored target, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLoanTitle = null;
        target.tvNextRepayDate = null;
        target.tvApr = null;
        target.tvRemainPrincipalInterest = null;
        target.tvRemainDeadline = null;
        target.tvInvestmentDate = null;
        target.tvCouponTips = null;
        target.llContent = null;
    }
}
