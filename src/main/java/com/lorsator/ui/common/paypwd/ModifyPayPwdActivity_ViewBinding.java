/*
 * Connects ModifyPayPwdActivity's fields to its layout views and sends clicks on the submit button
 * and the find-password link to onViewClicked. Each required view is looked up by id and checked
 * against the field's type, so a missing or mismatched view fails during binding rather than
 * later. unbind undoes this work: it clears the target, every bound field and both click
 * listeners.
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

public class ModifyPayPwdActivity_ViewBinding implements Unbinder {
  private ModifyPayPwdActivity target;

  private View btnSubmitView;

  private View tvFindPayPwdView;

  public ModifyPayPwdActivity_ViewBinding(final ModifyPayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etOriginalPayPwd = Utils.findRequiredViewAsType(source, R.id.et_original_pay_pwd, "field 'etOriginalPayPwd'", EditText.class);
    target.etOriginalPayPwdNum = Utils.findRequiredViewAsType(source, R.id.et_original_pay_pwd_num, "field 'etOriginalPayPwdNum'", PayPwdEditText.class);
    target.etNewPayPwdNum = Utils.findRequiredViewAsType(source, R.id.et_new_pay_pwd_num, "field 'etNewPayPwdNum'", PayPwdEditText.class);
    target.etConfirmNewPayNum = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_pay_num, "field 'etConfirmNewPayNum'", PayPwdEditText.class);
    // The description string names both the field and the method, for use in the error message if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The find-password TextView also gets a click listener, so it acts as a link, and it is
    // debounced in the same way as the submit button.
    view = Utils.findRequiredView(source, R.id.tv_find_pay_pwd, "field 'tvFindPayPwd' and method 'onViewClicked'");
    target.tvFindPayPwd = Utils.castView(view, R.id.tv_find_pay_pwd, "field 'tvFindPayPwd'", TextView.class);
    tvFindPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last, but it is set before the constructor returns, which is before onViewClicked or
    // the mode checks can read it.
    target.tvOldPwdDes = Utils.findRequiredViewAsType(source, R.id.tv_old_pwd_des, "field 'tvOldPwdDes'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyPayPwdActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.etOriginalPayPwd = null;
    target.etOriginalPayPwdNum = null;
    target.etNewPayPwdNum = null;
    target.etConfirmNewPayNum = null;
    target.btnSubmit = null;
    target.tvFindPayPwd = null;
    target.tvOldPwdDes = null;

    // Clearing the listeners removes the views' references to the activity through the click
    // handlers.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvFindPayPwdView.setOnClickListener(null);
    tvFindPayPwdView = null;
  }
}
