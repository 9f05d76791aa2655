/*
 * Connects RegisterActivity's fields to views in the inflated layout and routes four of those
 * views' clicks to its onClick, then undoes all of it in unbind. The constructor looks up each
 * view by id and fails when one is missing or has the wrong type. It keeps the four clickable
 * views so unbind can remove their listeners. unbind works once, because it clears the target
 * reference that it checks.
 */
package com.lorsator.ui.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.ExpandableLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null target marks the bindings as already
     * cleared.
     */
    private RegisterActivity target;

    /**
     * The four clickable views are kept here because unbind nulls the activity's fields before it
     * removes the listeners.
     */
    private View voiceCodeView;
    private View agreementView;
    private View getSmsCodeView;
    private View completeView;

    /**
     * Each field is filled in layout order. The quoted description names the field, or the field
     * and method, and is used in the error raised when a lookup fails.
     */
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
        target.etLoginPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_login_pwd_again, "field 'etLoginPwdAgain'", EditText.class);
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
        // Looks up the raw view first, then casts it for the field. The raw view is kept for its
        // listener, and the cast checks that it is a Button.
        view = Utils.findRequiredView(source, R.id.btn_get_sms_code, "field 'btnGetSmsCode' and method 'onClick'");
        target.btnGetSmsCode = Utils.castView(view, R.id.btn_get_sms_code, "field 'btnGetSmsCode'", Button.class);
        getSmsCodeView = view;
        // Filters rapid repeated clicks before calling doClick, which forwards the view to the
        // activity's onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSendSmsCodeSuccess = Utils.findRequiredViewAsType(source, R.id.tv_send_sms_code_success, "field 'tvSendSmsCodeSuccess'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_voice_code, "field 'tvVoiceCode' and method 'onClick'");
        target.tvVoiceCode = Utils.castView(view, R.id.tv_voice_code, "field 'tvVoiceCode'", TextView.class);
        voiceCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ImageView.class);
        target.iconValue = Utils.findRequiredViewAsType(source, R.id.icon_value, "field 'iconValue'", ImageView.class);
        target.collapseValue = Utils.findRequiredViewAsType(source, R.id.collapse_value, "field 'collapseValue'", LinearLayout.class);
        target.etReferrerPhone = Utils.findRequiredViewAsType(source, R.id.et_referrer_phone, "field 'etReferrerPhone'", EditText.class);
        target.expandValue = Utils.findRequiredViewAsType(source, R.id.expand_value, "field 'expandValue'", RelativeLayout.class);
        target.elReferrerInfo = Utils.findRequiredViewAsType(source, R.id.el_referrer_info, "field 'elReferrerInfo'", ExpandableLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClick'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Called through the Unbinder that onCreate passed to setUnbinder.
     */
    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before anything else means a second call hits the check above and
        // throws.
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.etLoginPwd = null;
        target.etLoginPwdAgain = null;
        target.etSmsCode = null;
        target.btnGetSmsCode = null;
        target.tvSendSmsCodeSuccess = null;
        target.tvVoiceCode = null;
        target.bar = null;
        target.iconValue = null;
        target.collapseValue = null;
        target.etReferrerPhone = null;
        target.expandValue = null;
        target.elReferrerInfo = null;
        target.btnComplete = null;
        target.tvAgreement = null;

        // Removing each listener drops the anonymous object that holds the activity, so the views
        // stop referring to it.
        getSmsCodeView.setOnClickListener(null);
        getSmsCodeView = null;
        voiceCodeView.setOnClickListener(null);
        voiceCodeView = null;
        completeView.setOnClickListener(null);
        completeView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
    }
}
