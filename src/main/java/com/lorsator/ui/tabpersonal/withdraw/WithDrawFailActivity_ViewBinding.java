/*
 * Wires WithDrawFailActivity's views and clicks when ButterKnife.bind is called on it. The
 * constructor looks up each view in the source view and throws if one is missing or has the wrong
 * type. It routes both buttons to onViewClicked, and unbind reverses all of this.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class WithDrawFailActivity_ViewBinding implements Unbinder {
  private WithDrawFailActivity target;

  /**
   * Kept only so that unbind can detach the listener, because the typed field on the target is
   * nulled separately.
   */
  private View reapplyView;

  private View withdrawRecordView;

  public WithDrawFailActivity_ViewBinding(final WithDrawFailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reapply, "field 'reapply' and method 'onViewClicked'");
    target.reapply = Utils.castView(view, R.id.reapply, "field 'reapply'", Button.class);
    reapplyView = view;
    // The debouncing listener drops a click that arrives before its posted reset runs, so a double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_record, "field 'btnWithdrawRecord' and method 'onViewClicked'");
    target.btnWithdrawRecord = Utils.castView(view, R.id.btn_withdraw_record, "field 'btnWithdrawRecord'", Button.class);
    withdrawRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawFailActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvStatus = null;
    target.reapply = null;
    target.btnWithdrawRecord = null;

    // The listeners are removed too, because each of them holds the target activity.
    reapplyView.setOnClickListener(null);
    reapplyView = null;
    withdrawRecordView.setOnClickListener(null);
    withdrawRecordView = null;
  }
}
