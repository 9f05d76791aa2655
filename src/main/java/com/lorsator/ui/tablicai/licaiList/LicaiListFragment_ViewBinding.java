/*
 * Wires the list fragment's recycler view, multi-state container and pull-to-refresh frame from an
 * inflated layout into its fields, and nulls them again on unbind so the fragment stops holding
 * those views.
 */
package com.lorsator.ui.tablicai.licaiList;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LicaiListFragment_ViewBinding implements Unbinder {
    private LicaiListFragment target;

    public LicaiListFragment_ViewBinding(LicaiListFragment target, View source) {
        this.target = target;

        target.rvLicaiList = Utils.findRequiredViewAsType(source, R.id.rv_licai_list, "field 'rvLicaiList'", RecyclerView.class);
        target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        LicaiListFragment target = this.target;
        // Unbind may run once only; a second call throws because the target reference was cleared
        // by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLicaiList = null;
        target.mvState = null;
        target.ptrFrame = null;
    }
}
