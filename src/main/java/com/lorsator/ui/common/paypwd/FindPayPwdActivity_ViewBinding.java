/*
 * Binds FindPayPwdActivity's view fields to the views in its layout and routes clicks on the code
 * and submit buttons to onViewClicked. The constructor looks each view up by id and type and fails
 * if one is missing. It keeps the two clicked views so that unbind can later clear their listeners
 * along with every bound field.
 */
package com.lorsator.ui.common.paypwd;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.PayPwdEditText;

public class FindPayPwdActivity_ViewBinding implements Unbinder {
  private FindPayPwdActivity target;

  private View btnAuthCodeView;

  private View btnSubmitView;

  public FindPayPwdActivity_ViewBinding(final FindPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPhonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'etPhonenum'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", PayPwdEditText.class);
    target.etConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_pwd, "field 'etConfirmNewPwd'", PayPwdEditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    // The code button is looked up once for both the field and the click handler, and the same
    // view object is kept in btnAuthCodeView.
    view = Utils.findRequiredView(source, R.id.btn_auth_code, "field 'btnAuthCode' and method 'onViewClicked'");
    target.btnAuthCode = Utils.castView(view, R.id.btn_auth_code, "field 'btnAuthCode'", Button.class);
    btnAuthCodeView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same method, and onViewClicked tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    target.tvSmsSuccessTip = Utils.findRequiredViewAsType(source, R.id.tv_sms_success_tip, "field 'tvSmsSuccessTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindPayPwdActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etPhonenum = null;
    target.etNewPwd = null;
    target.etConfirmNewPwd = null;
    target.etAuthCode = null;
    target.btnAuthCode = null;
    target.tvSmsSuccessTip = null;
    target.btnSubmit = null;

    // The listeners are removed so the views no longer hold the anonymous classes that reference
    // the activity.
    btnAuthCodeView.setOnClickListener(null);
    btnAuthCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
