/*
 * Binds the fragment's three view fields (state view, refresh frame and RecyclerView) by their
 * ids, failing if a view is missing or has another type, and unbind clears them again.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class InvestingFragment_ViewBinding implements Unbinder {
  private InvestingFragment target;

  public InvestingFragment_ViewBinding(InvestingFragment target, View source) {
    this.target = target;

    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InvestingFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvState = null;
    target.ptrFrame = null;
    target.recyclerView = null;
  }
}
