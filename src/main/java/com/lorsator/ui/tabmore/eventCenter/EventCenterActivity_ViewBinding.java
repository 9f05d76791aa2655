/*
 * Fills EventCenterActivity's six view fields from the inflated layout, and ButterKnife fails if a
 * required view is missing or of another type. Taps on the refresh icon go to onViewClicked
 * through a debounced listener. unbind may run once; it clears those fields and removes the
 * listener.
 */
package com.lorsator.ui.tabmore.eventCenter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class EventCenterActivity_ViewBinding implements Unbinder {
  private EventCenterActivity target;

  /**
   * Kept separately so that unbind can remove the listener after nulling the activity's ivRefresh
   * field.
   */
  private View ivRefreshView;

  public EventCenterActivity_ViewBinding(final EventCenterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvActives = Utils.findRequiredViewAsType(source, R.id.rv_actives, "field 'rvActives'", RecyclerView.class);
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no argument, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EventCenterActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields are cleared; the local copy above keeps the activity reachable for
    // the lines below.
    this.target = null;

    target.toolbar = null;
    target.rvActives = null;
    target.mvState = null;
    target.ptrFrame = null;
    target.toolbarTitle = null;
    target.ivRefresh = null;

    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
  }
}
