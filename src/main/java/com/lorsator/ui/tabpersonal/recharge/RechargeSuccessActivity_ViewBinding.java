/*
 * Connects RechargeSuccessActivity's annotated fields and click handler to views in the given
 * source view, and undoes that in unbind. The constructor looks up each required view, failing if
 * one is missing or of the wrong type. It routes both buttons' clicks to onViewClicked, which
 * tells them apart by id. The button views are kept in fields so unbind can remove their
 * listeners.
 */
package com.lorsator.ui.tabpersonal.recharge;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class RechargeSuccessActivity_ViewBinding implements Unbinder {
  private RechargeSuccessActivity target;

  private View licaiView;

  private View rechargeRecordView;

  public RechargeSuccessActivity_ViewBinding(RechargeSuccessActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_licai, "field 'btnLicai' and method 'onViewClicked'");
    target.btnLicai = Utils.castView(view, R.id.btn_licai, "field 'btnLicai'", Button.class);
    licaiView = view;
    // DebouncingOnClickListener ignores clicks that arrive while a previous click's debounce is
    // still pending, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_record, "field 'btnRechargeRecord' and method 'onViewClicked'");
    target.btnRechargeRecord = Utils.castView(view, R.id.btn_recharge_record, "field 'btnRechargeRecord'", Button.class);
    rechargeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeSuccessActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvStatus = null;
    target.tvAmount = null;
    target.tvAvailableBalance = null;
    target.btnLicai = null;
    target.btnRechargeRecord = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer hold
    // the activity.
    licaiView.setOnClickListener(null);
    licaiView = null;
    rechargeRecordView.setOnClickListener(null);
    rechargeRecordView = null;
  }
}
