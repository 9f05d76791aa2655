/*
 * Connects AccountSafetyDepActivity's annotated fields and its onClick handler to the inflated
 * layout, and clears them again in unbind. The constructor resolves nine ids from source. The four
 * clickable rows each get a debouncing listener that forwards to onClick, and each is also stored
 * privately. unbind nulls its target reference first, then every bound field, then detaches and
 * drops the four listeners, so calling it twice throws.
 */
package com.lorsator.ui.tabpersonal.settings.accountSafety;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class AccountSafetyDepActivity_ViewBinding implements Unbinder {
  private AccountSafetyDepActivity target;

  private View rlModifyLoginPasswordView;
  private View rlModifyPayPasswordView;
  private View rlPasswordSafeQuestionView;
  /**
   * These four references outlive the nulling of the activity's fields in unbind, which is how the
   * listeners can still be removed there.
   */
  private View rlEmailAuthenticationView;

  public AccountSafetyDepActivity_ViewBinding(final AccountSafetyDepActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_modify_login_password, "field 'rlModifyLoginPassword' and method 'onClick'");
    target.rlModifyLoginPassword = Utils.castView(view, R.id.rl_modify_login_password, "field 'rlModifyLoginPassword'", RelativeLayout.class);
    rlModifyLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Attaching the listener makes this row clickable. The activity's refreshViews runs later and
    // turns that off for deposit statuses of 2 or more.
    view = Utils.findRequiredView(source, R.id.rl_modify_pay_password, "field 'rlModifyPayPassword' and method 'onClick'");
    target.rlModifyPayPassword = Utils.castView(view, R.id.rl_modify_pay_password, "field 'rlModifyPayPassword'", RelativeLayout.class);
    rlModifyPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password_safe_question, "field 'rlPasswordSafeQuestion' and method 'onClick'");
    target.rlPasswordSafeQuestion = Utils.castView(view, R.id.rl_password_safe_question, "field 'rlPasswordSafeQuestion'", RelativeLayout.class);
    rlPasswordSafeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain lookups with no listeners; a missing view or one of the wrong type throws at bind
    // time.
    target.tvModifyPayPassword = Utils.findRequiredViewAsType(source, R.id.tv_modify_pay_password, "field 'tvModifyPayPassword'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvDepPwdStatus = Utils.findRequiredViewAsType(source, R.id.tv_dep_pwd_status, "field 'tvDepPwdStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_email_authentication, "field 'rlEmailAuthentication' and method 'onClick'");
    target.rlEmailAuthentication = Utils.castView(view, R.id.rl_email_authentication, "field 'rlEmailAuthentication'", RelativeLayout.class);
    rlEmailAuthenticationView = view;
    // The email row forwards to the same onClick as the other rows, and the switch there tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafetyDepActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of touching
    // cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.rlModifyLoginPassword = null;
    target.rlModifyPayPassword = null;
    target.rlPasswordSafeQuestion = null;
    target.tvModifyPayPassword = null;
    target.ivArrow = null;
    target.tvDepPwdStatus = null;
    target.rlEmailAuthentication = null;

    // The removed listeners are anonymous classes that capture target, so detaching them stops the
    // views from keeping the activity reachable.
    rlModifyLoginPasswordView.setOnClickListener(null);
    rlModifyLoginPasswordView = null;
    rlModifyPayPasswordView.setOnClickListener(null);
    rlModifyPayPasswordView = null;
    rlPasswordSafeQuestionView.setOnClickListener(null);
    rlPasswordSafeQuestionView = null;
    rlEmailAuthenticationView.setOnClickListener(null);
    rlEmailAuthenticationView = null;
  }
}
