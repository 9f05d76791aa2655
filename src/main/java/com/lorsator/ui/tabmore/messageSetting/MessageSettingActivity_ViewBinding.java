/*
 * Fills the activity's ten view fields from a root view and clears them again on unbind. Lookups
 * run in the constructor, so they must finish before the activity uses any field, and unbind can
 * run only once per instance.
 */
package com.lorsator.ui.tabmore.messageSetting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.ShSwitchView;

public class MessageSettingActivity_ViewBinding implements Unbinder {
    private MessageSettingActivity target;

    /**
     * Each ButterKnife lookup finds the id in source and casts it to the given class; the quoted
     * field name labels the exception thrown if the view is missing or has the wrong type.
     */
    public MessageSettingActivity_ViewBinding(MessageSettingActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
        target.switchBackMoney = Utils.findRequiredViewAsType(source, R.id.switch_back_money, "field 'switchBackMoney'", ShSwitchView.class);
        target.switchTransferClaims = Utils.findRequiredViewAsType(source, R.id.switch_transfer_claims, "field 'switchTransferClaims'", ShSwitchView.class);
        target.switchEvent = Utils.findRequiredViewAsType(source, R.id.switch_event, "field 'switchEvent'", ShSwitchView.class);
        target.switchNewBid = Utils.findRequiredViewAsType(source, R.id.switch_new_bid, "field 'switchNewBid'", ShSwitchView.class);
        target.switchCoupon = Utils.findRequiredViewAsType(source, R.id.switch_coupon, "field 'switchCoupon'", ShSwitchView.class);
        target.llSettingContent = Utils.findRequiredViewAsType(source, R.id.ll_setting_content, "field 'llSettingContent'", LinearLayout.class);
        target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
        target.tvMessageTips = Utils.findRequiredViewAsType(source, R.id.tv_message_tips, "field 'tvMessageTips'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets target be cleared first, so a second unbind call hits the null check
        // and throws.
        MessageSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the views after unbinding.
        target.toolbar = null;
        target.tvOpen = null;
        target.switchBackMoney = null;
        target.switchTransferClaims = null;
        target.switchEvent = null;
        target.switchNewBid = null;
        target.switchCoupon = null;
        target.llSettingContent = null;
        target.mvState = null;
        target.tvMessageTips = null;
    }
}
