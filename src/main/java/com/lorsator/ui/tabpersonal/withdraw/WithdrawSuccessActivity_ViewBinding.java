/*
 * Connects WithdrawSuccessActivity to its layout. The constructor stores the seven views by id in
 * the activity's fields. It routes clicks on btn_withdraw_record and go_back_asset to
 * onViewClicked with the clicked view, and the activity switches on that view's id. unbind nulls
 * those fields, removes both listeners and clears the target, so the binding can be undone only
 * once.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
  private WithdrawSuccessActivity target;

  private View btnWithdrawRecordView;

  private View btnGobackView;

  public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvSuccessTips = Utils.findRequiredViewAsType(source, R.id.success_tips, "field 'tvSuccessTips'", TextView.class);
    target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
    // One local view variable is reused for both buttons. Each button is saved in its own field
    // before the variable is reassigned, so unbind can still reach it.
    view = Utils.findRequiredView(source, R.id.btn_withdraw_record, "field 'btnWithdrawRecord' and method 'onViewClicked'");
    target.btnWithdrawRecord = Utils.castView(view, R.id.btn_withdraw_record, "field 'btnWithdrawRecord'", Button.class);
    btnWithdrawRecordView = view;
    // Clicks pass through DebouncingOnClickListener, which ignores a click that follows another
    // too closely, so one tap on the record button starts one record screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_back_asset, "field 'btnGoback' and method 'onViewClicked'");
    target.btnGoback = Utils.castView(view, R.id.go_back_asset, "field 'btnGoback'", Button.class);
    btnGobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawSuccessActivity target = this.target;
    // Calling unbind twice throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvStatus = null;
    target.tvAmount = null;
    target.tvSuccessTips = null;
    target.tvAvailableBalance = null;
    target.btnWithdrawRecord = null;
    target.btnGoback = null;

    btnWithdrawRecordView.setOnClickListener(null);
    btnWithdrawRecordView = null;
    btnGobackView.setOnClickListener(null);
    btnGobackView = null;
  }
}
