/*
 * Binds LicaiFragment's layout views to its fields by id and routes tv_sort clicks to
 * onViewClicked through a debouncing listener. The constructor fills the six bound fields, and
 * ButterKnife's required-view checks fail if an id is missing or has the wrong type. unbind clears
 * the fields and the click listener.
 */
package com.lorsator.ui.tablicai;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.PagerSlidingTabStrip;
import com.lorsator.widget.Topbar;

public class LicaiFragment_ViewBinding implements Unbinder {
  private LicaiFragment target;

  private View sortClickView;

  public LicaiFragment_ViewBinding(final LicaiFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tv_sort backs both a field and a click method, so the raw view is kept in sortClickView for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    sortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.licaiTopbar = Utils.findRequiredViewAsType(source, R.id.licai_topbar, "field 'licaiTopbar'", Topbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LicaiFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvSort = null;
    target.tabs = null;
    target.pager = null;
    target.licaiTopbar = null;
    target.toolbarTitle = null;

    // Removing the listener stops the view from holding a reference back to the fragment.
    sortClickView.setOnClickListener(null);
    sortClickView = null;
  }
}
