/*
 * Binds PublishCreditorNewActivity's view fields from a layout and routes clicks on the toolbar
 * right title, the agreement text and the confirm button to the activity's onViewClick; unbind
 * undoes both. The constructor looks up each view by resource id inside source and casts it to the
 * field's declared type. A missing id or a view of another type fails right there, with the quoted
 * field description in the error. The three clickable views are also held in this object's own
 * fields, so unbind can remove their listeners after the activity's fields are cleared. unbind
 * works once; a second call throws.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.ShSwitchView;

public class PublishCreditorNewActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null by unbind, and that null is how a
     * repeated unbind is detected.
     */
    private PublishCreditorNewActivity target;

    /**
     * Clickable views are kept here and not read back from the activity, because unbind nulls the
     * activity's fields before it detaches the listeners.
     */
    private View viewToolbarRightTitle;
    private View viewTvAgreement;
    private View viewBtnConfirmPublish;

    public PublishCreditorNewActivity_ViewBinding(final PublishCreditorNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step. The string names the field in the
        // exception if the id is absent or the view has another type.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // For clickable views, lookup and cast are split so the raw View can take a listener. The
        // description names both the field and onViewClick for the error message.
        view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'toolbarRightTitle' and method 'onViewClick'");
        target.toolbarRightTitle = Utils.castView(view, R.id.toolbar_right_title, "field 'toolbarRightTitle'", TextView.class);
        viewToolbarRightTitle = view;
        // The listener debounces clicks before forwarding them, and it captures the final target
        // parameter, so it holds the activity until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three click targets share onViewClick, so that method must tell them apart
                // by clickedView's id.
                target.onViewClick(clickedView);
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
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        // Same split lookup as the toolbar title: the agreement text is both a field and a click
        // source for onViewClick.
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClick'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        viewTvAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // The confirm button is cast to Button, so the layout view with this id must be a Button
        // or a subclass.
        view = Utils.findRequiredView(source, R.id.btn_confirm_publish, "field 'btnConfirmPublish' and method 'onViewClick'");
        target.btnConfirmPublish = Utils.castView(view, R.id.btn_confirm_publish, "field 'btnConfirmPublish'", Button.class);
        viewBtnConfirmPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // mvState and tvSettingDiscountTransfer are bound without listeners, like the other plain
        // fields.
        target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
        target.tvSettingDiscountTransfer = Utils.findRequiredViewAsType(source, R.id.tv_setting_discount_transfer, "field 'tvSettingDiscountTransfer'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local before this.target is cleared, so the activity's fields can
        // still be nulled afterwards.
        PublishCreditorNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree, so code running
        // after unbind cannot reach stale views through them.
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
        target.cbAgreement = null;
        target.tvAgreement = null;
        target.btnConfirmPublish = null;
        target.mvState = null;
        target.tvSettingDiscountTransfer = null;

        // Removing each listener releases the activity reference the anonymous listener captured.
        // The held View fields are then cleared too.
        viewToolbarRightTitle.setOnClickListener(null);
        viewToolbarRightTitle = null;
        viewTvAgreement.setOnClickListener(null);
        viewTvAgreement = null;
        viewBtnConfirmPublish.setOnClickListener(null);
        viewBtnConfirmPublish = null;
    }
}
