/*
 * Fills InvestedFragment's RecyclerView, MultiStateView and pull-to-refresh frame from the
 * fragment's root view, and nulls them again on unbind. unbind can run only once, since a second
 * call throws.
 */
package com.lorsator.ui.tabpersonal.investment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class InvestedFragment_ViewBinding implements Unbinder {
  private InvestedFragment target;

  public InvestedFragment_ViewBinding(InvestedFragment target, View source) {
    this.target = target;

    // Throws if any of the three ids is missing from the layout or has a different view type.
    target.rvInvested = Utils.findRequiredViewAsType(source, R.id.rv_invested, "field 'rvInvested'", RecyclerView.class);
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    InvestedFragment target = this.target;
    // Clearing the target first is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInvested = null;
    target.mvState = null;
    target.ptrFrame = null;
  }
}
