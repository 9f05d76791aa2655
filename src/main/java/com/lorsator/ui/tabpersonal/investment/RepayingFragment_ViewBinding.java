/*
 * Assigns RepayingFragment's list, state view, refresh frame and two fund-total text views from
 * its inflated layout, and clears them on unbind. The lookups run once, when the fragment binds
 * its view. unbind drops its own target first, so a second call throws, and then nulls each field
 * so the fragment stops holding the old view tree.
 */
package com.lorsator.ui.tabpersonal.investment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RepayingFragment_ViewBinding implements Unbinder {
  private RepayingFragment target;

  public RepayingFragment_ViewBinding(RepayingFragment target, View source) {
    this.target = target;

    // Each lookup throws if fragment_repaying_list lacks the id or the view has another type, so
    // such a mismatch shows up during onCreateView.
    target.rvRepaying = Utils.findRequiredViewAsType(source, R.id.rv_repaying, "field 'rvRepaying'", RecyclerView.class);
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.tvCollectionPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_collection_principal, "field 'tvCollectionPrincipal'", TextView.class);
    target.tvCollectionInterest = Utils.findRequiredViewAsType(source, R.id.tv_collection_interest, "field 'tvCollectionInterest'", TextView.class);
  }

  @Override
  public void unbind() {
    RepayingFragment target = this.target;
    // Calling unbind a second time reaches this throw, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRepaying = null;
    target.mvState = null;
    target.ptrFrame = null;
    target.tvCollectionPrincipal = null;
    target.tvCollectionInterest = null;
  }
}
