/*
 * Looks up the toolbar title, toolbar, tab strip and pager in a source view and stores each one in
 * the matching field of a MyInvestmentActivity. The constructor does every lookup at once. unbind
 * later nulls those same fields, and it may run only once.
 */
package com.lorsator.ui.tabpersonal.investment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.PagerSlidingTabStrip;

public class MyInvestmentActivity_ViewBinding implements Unbinder {
  private MyInvestmentActivity target;

  public MyInvestmentActivity_ViewBinding(MyInvestmentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyInvestmentActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind call fails here
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tabs = null;
    target.pager = null;
  }
}
