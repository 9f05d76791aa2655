/*
 * Wires ForgetPasswordActivity's view fields to views found by id in a source view, and routes
 * clicks on the SMS-code button, the voice link and the submit button to the activity's single
 * onClick. unbind reverses all of this and may run only once.
 */
package com.lorsator.ui.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings already cleared.
   */
  private ForgetPasswordActivity target;

  /**
   * Raw views are kept so unbind can detach their click listeners.
   */
  private View btnGetSmsCodeView;

  private View tvVoiceView;

  private View btnSubmitView;

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so the
    // layout must contain every bound id.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'etPhonenum'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_pwd, "field 'etConfirmNewPwd'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    // The view is looked up once, then cast for the field and also kept raw for its listener.
    view = Utils.findRequiredView(source, R.id.btn_get_sms_code, "field 'btnGetSmsCode' and method 'onClick'");
    target.btnGetSmsCode = Utils.castView(view, R.id.btn_get_sms_code, "field 'btnGetSmsCode'", Button.class);
    btnGetSmsCodeView = view;
    // A DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSendSuccess = Utils.findRequiredViewAsType(source, R.id.tv_send_success, "field 'tvSendSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onClick'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    tvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etPhonenum = null;
    target.etNewPwd = null;
    target.etConfirmNewPwd = null;
    target.etSmsCode = null;
    target.btnGetSmsCode = null;
    target.tvSendSuccess = null;
    target.tvVoice = null;
    target.btnSubmit = null;

    // Removing the listeners stops the views from referencing this binding and, through it, the
    // activity.
    btnGetSmsCodeView.setOnClickListener(null);
    btnGetSmsCodeView = null;
    tvVoiceView.setOnClickListener(null);
    tvVoiceView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
