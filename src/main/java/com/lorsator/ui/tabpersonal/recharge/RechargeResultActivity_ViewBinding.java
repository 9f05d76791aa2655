/*
 * Binds the six view fields of RechargeResultActivity and routes clicks on both buttons to its
 * onViewClicked, which switches on the view id. unbind nulls the fields and removes both click
 * listeners, and it throws if called again. The two click views are kept in fields so unbind can
 * find them after the activity's own button fields are cleared.
 */
package com.lorsator.ui.tabpersonal.recharge;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class RechargeResultActivity_ViewBinding implements Unbinder {
    private RechargeResultActivity target;

    private View licaiClickView;
    private View rechargeRecordClickView;

    public RechargeResultActivity_ViewBinding(final RechargeResultActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
        // The button is first found untyped, so that the same view can be cast into the field and
        // also given the click listener.
        View licaiView = Utils.findRequiredView(source, R.id.btn_licai, "field 'btnLicai' and method 'onViewClicked'");
        target.btnLicai = Utils.castView(licaiView, R.id.btn_licai, "field 'btnLicai'", Button.class);
        // Kept so unbind can remove the listener from this exact view.
        licaiClickView = licaiView;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view
        // until a re-enable it posts to the main thread has run. A quick double tap therefore
        // calls onViewClicked once.
        licaiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View rechargeRecordView = Utils.findRequiredView(source, R.id.btn_recharge_record, "field 'btnRechargeRecord' and method 'onViewClicked'");
        target.btnRechargeRecord = Utils.castView(rechargeRecordView, R.id.btn_recharge_record, "field 'btnRechargeRecord'", Button.class);
        rechargeRecordClickView = rechargeRecordView;
        rechargeRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        RechargeResultActivity target = this.target;
        // target is nulled before anything is cleared, so a repeated unbind reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvStatus = null;
        target.tvAmount = null;
        target.tvAvailableBalance = null;
        target.btnLicai = null;
        target.btnRechargeRecord = null;

        // The listeners capture target, so removing them ends the buttons' hold on the activity.
        // The stored click views are then dropped as well.
        licaiClickView.setOnClickListener(null);
        licaiClickView = null;
        rechargeRecordClickView.setOnClickListener(null);
        rechargeRecordClickView = null;
    }
}
