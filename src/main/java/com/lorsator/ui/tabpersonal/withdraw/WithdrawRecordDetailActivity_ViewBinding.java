/*
 * Connects the record detail activity to its layout. The constructor finds the six views by id,
 * stores them in the activity's fields and makes a btn_cancel click call onViewClicked. unbind
 * nulls those fields, removes the click listener and drops the activity, so the binding can be
 * cleared only once.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class WithdrawRecordDetailActivity_ViewBinding implements Unbinder {
  private WithdrawRecordDetailActivity target;

  private View btnCancelView;

  public WithdrawRecordDetailActivity_ViewBinding(final WithdrawRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTopTime = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'tvTopTime'", TextView.class);
    target.tvBottomTime = Utils.findRequiredViewAsType(source, R.id.tv_bottom_time, "field 'tvBottomTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tvTip'", TextView.class);
    // The cancel button is looked up once as a plain view. That view fills btnCancel and is also
    // kept in btnCancelView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap sends one cancel request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTopTime = null;
    target.tvBottomTime = null;
    target.tvTip = null;
    target.btnCancel = null;
    target.llBtn = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
