/*
 * Fills DatePickerActivity's toolbar and its two date containers from the source view, and routes
 * btn_confirm clicks to the activity's onClick. unbind nulls those fields and detaches the click
 * listener. It can run only once, since a second call throws.
 */
package com.lorsator.ui.tabpersonal.investment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class DatePickerActivity_ViewBinding implements Unbinder {
  private DatePickerActivity target;

  /**
   * Kept so unbind can remove the click listener it installs.
   */
  private View confirmView;

  public DatePickerActivity_ViewBinding(DatePickerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llBegintime = Utils.findRequiredViewAsType(source, R.id.ll_begintime, "field 'llBegintime'", LinearLayout.class);
    target.llEndtime = Utils.findRequiredViewAsType(source, R.id.ll_endtime, "field 'llEndtime'", LinearLayout.class);
    confirmView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener suppresses clicks that arrive in quick succession
    // before calling doClick, so one double tap does not confirm twice.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DatePickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llBegintime = null;
    target.llEndtime = null;

    // Removing the listener stops a late click from reaching an activity whose fields are already
    // null.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
