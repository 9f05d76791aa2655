/*
 * Binds the four views of one payment record row into a PaymentRecordViewHolder and clears them
 * again on unbind. Every lookup is required, so a row layout that lacks any of these ids fails
 * while binding. unbind nulls the holder's fields and its own target. A second call throws because
 * target is already null.
 */
package com.lorsator.ui.tabpersonal.asset.payment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;

public class PaymentRecordListAdapter$PaymentRecordViewHolder_ViewBinding implements Unbinder {
    private PaymentRecordListAdapter.PaymentRecordViewHolder target;

    public PaymentRecordListAdapter$PaymentRecordViewHolder_ViewBinding(PaymentRecordListAdapter.PaymentRecordViewHolder target, View view) {
        this.target = target;

        target.tvProject = Utils.findRequiredViewAsType(view, R.id.tv_project, "field 'tvProject'", TextView.class);
        target.tvRecyclePrincipalInterest = Utils.findRequiredViewAsType(view, R.id.tv_recycle_principal_interest, "field 'tvRecyclePrincipalInterest'", TextView.class);
        target.tvRemainPrincipalInterest = Utils.findRequiredViewAsType(view, R.id.tv_remain_principal_interest, "field 'tvRemainPrincipalInterest'", TextView.class);
        target.rlContent = Utils.findRequiredViewAsType(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PaymentRecordListAdapter.PaymentRecordViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProject = null;
        target.tvRecyclePrincipalInterest = null;
        target.tvRemainPrincipalInterest = null;
        target.rlContent = null;
    }
}
