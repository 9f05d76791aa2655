/*
 * Connects RegisterSuccessActivity's views and click handler to an inflated layout, and undoes
 * that on unbind.
 */
package com.lorsator.ui.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  private View openAccountView;

  /**
   * Both views are required lookups, so a layout missing either id fails here. The button's click
   * is routed to target.onClick through a debouncing listener, which filters rapid repeat clicks.
   */
  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View openAccountView =
        Utils.findRequiredView(source, R.id.btn_open_account, "field 'btnOpenAccount' and method 'onClick'");
    target.btnOpenAccount = Utils.castView(openAccountView, R.id.btn_open_account, "field 'btnOpenAccount'", Button.class);
    this.openAccountView = openAccountView;
    openAccountView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    // A second unbind throws because the first one set target to null. Clearing the fields and the
    // listener drops the references back to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnOpenAccount = null;

    openAccountView.setOnClickListener(null);
    openAccountView = null;
  }
}
