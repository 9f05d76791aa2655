/*
 * Connects a PublishCreditorActivity's view fields to views found under a source view, and sends
 * clicks on three of those views to the activity's onViewClick. The constructor looks up each
 * required view by resource id and stores it in the matching target field. It also keeps the three
 * clickable views in private fields so unbind can later detach their listeners. unbind nulls every
 * field the constructor set and clears those listeners; a second call throws.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.ShSwitchView;

public class PublishCreditorActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value here is how unbind detects that the
     * bindings were already cleared.
     */
    private PublishCreditorActivity target;

    /**
     * These private references let unbind reach the clickable views after the activity's own
     * fields for them have already been set to null.
     */
    private View viewToolbarRightTitle;
    private View viewTvAgreement;
    private View viewBtnConfirmPublish;

    /**
     * Each lookup names its field in a description string, which appears in the error raised when
     * source has no view with that id or the view has the wrong type, so a layout mismatch fails
     * here rather than later.
     */
    public PublishCreditorActivity_ViewBinding(final PublishCreditorActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // The view is fetched once as a plain View, then cast for the field, because the same
        // instance must also receive the click listener.
        view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'toolbarRightTitle' and method 'onViewClick'");
        target.toolbarRightTitle = Utils.castView(view, R.id.toolbar_right_title, "field 'toolbarRightTitle'", TextView.class);
        viewToolbarRightTitle = view;
        // The anonymous listener captures the constructor's final target parameter, not the field,
        // so it still calls the activity even after unbind has nulled this.target; only removing
        // the listener in unbind stops that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views call the same handler, so onViewClick has to tell them
                // apart, presumably by the view passed in.
                target.onViewClick(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvExpectApr = Utils.findRequiredViewAsType(source, R.id.tv_expect_apr, "field 'tvExpectApr'", TextView.class);
        target.tvRemainDeadline = Utils.findRequiredViewAsType(source, R.id.tv_remain_deadline, "field 'tvRemainDeadline'", TextView.class);
        target.tvNextRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_next_repay_date, "field 'tvNextRepayDate'", TextView.class);
        target.tvRepayMethod = Utils.findRequiredViewAsType(source, R.id.tv_repay_method, "field 'tvRepayMethod'", TextView.class);
        target.tvCreditorPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_creditor_principal, "field 'tvCreditorPrincipal'", TextView.class);
        target.tvReceivableInterest = Utils.findRequiredViewAsType(source, R.id.tv_receivable_interest, "field 'tvReceivableInterest'", TextView.class);
        target.tvCreditorValue = Utils.findRequiredViewAsType(source, R.id.tv_creditor_value, "field 'tvCreditorValue'", TextView.class);
        target.tvTransferPrice = Utils.findRequiredViewAsType(source, R.id.tv_transfer_price, "field 'tvTransferPrice'", TextView.class);
        target.tvLossIncome = Utils.findRequiredViewAsType(source, R.id.tv_loss_income, "field 'tvLossIncome'", TextView.class);
        target.tvTransferNeedDiscount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_need_discount, "field 'tvTransferNeedDiscount'", TextView.class);
        target.tvScoreShortTip = Utils.findRequiredViewAsType(source, R.id.tv_score_short_tip, "field 'tvScoreShortTip'", TextView.class);
        target.tvTransferedEarnings = Utils.findRequiredViewAsType(source, R.id.tv_transfered_earnings, "field 'tvTransferedEarnings'", TextView.class);
        target.switchDiscountTransfer = Utils.findRequiredViewAsType(source, R.id.switch_discount_transfer, "field 'switchDiscountTransfer'", ShSwitchView.class);
        target.switchUndertakePassword = Utils.findRequiredViewAsType(source, R.id.switch_undertake_password, "field 'switchUndertakePassword'", ShSwitchView.class);
        target.tvPayPwd = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd, "field 'tvPayPwd'", EditText.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        // The local variable view is reused for each clickable view; its value is saved in a
        // private field before it is overwritten.
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClick'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        viewTvAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Like the toolbar title and agreement text, the publish button goes through the same
        // debounced listener and shared handler.
        view = Utils.findRequiredView(source, R.id.btn_confirm_publish, "field 'btnConfirmPublish' and method 'onViewClick'");
        target.btnConfirmPublish = Utils.castView(view, R.id.btn_confirm_publish, "field 'btnConfirmPublish'", Button.class);
        viewBtnConfirmPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
        target.tvSettingDiscountTransfer = Utils.findRequiredViewAsType(source, R.id.tv_setting_discount_transfer, "field 'tvSettingDiscountTransfer'", TextView.class);
    }

    @Override
    public void unbind() {
        PublishCreditorActivity target = this.target;
        // A repeated unbind would otherwise hit null listener fields, so it is rejected with an
        // explicit message instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks the binding as spent before any other work is done.
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree; code that reads
        // these fields after unbind will get null.
        target.toolbarTitle = null;
        target.toolbarRightTitle = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.tvExpectApr = null;
        target.tvRemainDeadline = null;
        target.tvNextRepayDate = null;
        target.tvRepayMethod = null;
        target.tvCreditorPrincipal = null;
        target.tvReceivableInterest = null;
        target.tvCreditorValue = null;
        target.tvTransferPrice = null;
        target.tvLossIncome = null;
        target.tvTransferNeedDiscount = null;
        target.tvScoreShortTip = null;
        target.tvTransferedEarnings = null;
        target.switchDiscountTransfer = null;
        target.switchUndertakePassword = null;
        target.tvPayPwd = null;
        target.cbAgreement = null;
        target.tvAgreement = null;
        target.btnConfirmPublish = null;
        target.mvState = null;
        target.tvSettingDiscountTransfer = null;

        // Listeners are removed through the saved views, since the target fields pointing to the
        // same views were nulled above.
        viewToolbarRightTitle.setOnClickListener(null);
        viewToolbarRightTitle = null;
        viewTvAgreement.setOnClickListener(null);
        viewTvAgreement = null;
        viewBtnConfirmPublish.setOnClickListener(null);
        viewBtnConfirmPublish = null;
    }
}
