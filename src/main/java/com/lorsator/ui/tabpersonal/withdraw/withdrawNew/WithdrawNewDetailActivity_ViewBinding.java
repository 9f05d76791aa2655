/*
 * Connects WithdrawNewDetailActivity to the views of its layout: the constructor looks up each
 * view by id, stores it in the matching activity field, and gives the auth-code button, voice-code
 * text, service tip and submit button a debouncing click listener that forwards to onViewClicked.
 * Those four clickable views are also kept here so unbind can detach their listeners. unbind nulls
 * every activity field the constructor filled and may run only once; a second call throws.
 */
package com.lorsator.ui.tabpersonal.withdraw.withdrawNew;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.ShSwitchView;

public class WithdrawNewDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
     */
    private WithdrawNewDetailActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View btnAuthCodeView;
    private View tvVoiceCodeView;
    private View tvServiceTipView;
    private View btnSubmitView;

    public WithdrawNewDetailActivity_ViewBinding(WithdrawNewDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field when the id is absent
        // from source; the typed variant also casts the view to the given class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
        target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
        target.tvSmsSuccessTip = Utils.findRequiredViewAsType(source, R.id.tv_sms_success_tip, "field 'tvSmsSuccessTip'", TextView.class);
        View view;
        // Clickable views are found untyped first so the same View can be cast into the field,
        // kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.btn_auth_code, "field 'btnAuthCode' and method 'onViewClicked'");
        target.btnAuthCode = Utils.castView(view, R.id.btn_auth_code, "field 'btnAuthCode'", Button.class);
        btnAuthCodeView = view;
        // DebouncingOnClickListener drops a burst of rapid taps down to one call; all four
        // listeners call the same onViewClicked, passing the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View attachedView) {
                target.onViewClicked(attachedView);
            }
        });
        target.llSmscode = Utils.findRequiredViewAsType(source, R.id.ll_smscode, "field 'llSmscode'", LinearLayout.class);
        target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_voice_code, "field 'tvVoiceCode' and method 'onViewClicked'");
        target.tvVoiceCode = Utils.castView(view, R.id.tv_voice_code, "field 'tvVoiceCode'", TextView.class);
        tvVoiceCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View attachedView) {
                target.onViewClicked(attachedView);
            }
        });
        target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
        target.tvWithdrawTimes = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_times, "field 'tvWithdrawTimes'", TextView.class);
        target.tvUsed = Utils.findRequiredViewAsType(source, R.id.tv_used, "field 'tvUsed'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_service_tip, "field 'tvServiceTip' and method 'onViewClicked'");
        target.tvServiceTip = Utils.castView(view, R.id.tv_service_tip, "field 'tvServiceTip'", TextView.class);
        tvServiceTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View attachedView) {
                target.onViewClicked(attachedView);
            }
        });
        target.rlIntegral = Utils.findRequiredViewAsType(source, R.id.rl_integral, "field 'rlIntegral'", RelativeLayout.class);
        // The divider is bound as a plain View because no type is requested.
        target.scoreDivider = Utils.findRequiredView(source, R.id.score_divider, "field 'scoreDivider'");
        target.switchIntegral = Utils.findRequiredViewAsType(source, R.id.switch_integral, "field 'switchIntegral'", ShSwitchView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View attachedView) {
                target.onViewClicked(attachedView);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawNewDetailActivity target = this.target;
        // this.target is cleared before the fields are reset, so a second unbind hits this null
        // check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so they stop referencing the views after unbinding.
        target.toolbar = null;
        target.tvBank = null;
        target.tvWithdrawMoney = null;
        target.tvFee = null;
        target.tvServiceCharge = null;
        target.tvRealMoney = null;
        target.tvSmsSuccessTip = null;
        target.btnAuthCode = null;
        target.llSmscode = null;
        target.etAuthCode = null;
        target.tvVoiceCode = null;
        target.tvRemain = null;
        target.tvWithdrawTimes = null;
        target.tvUsed = null;
        target.tvServiceTip = null;
        target.rlIntegral = null;
        target.scoreDivider = null;
        target.switchIntegral = null;
        target.btnSubmit = null;

        // Removing the listeners stops later clicks from reaching onViewClicked on the activity.
        btnAuthCodeView.setOnClickListener(null);
        btnAuthCodeView = null;
        tvVoiceCodeView.setOnClickListener(null);
        tvVoiceCodeView = null;
        tvServiceTipView.setOnClickListener(null);
        tvServiceTipView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
