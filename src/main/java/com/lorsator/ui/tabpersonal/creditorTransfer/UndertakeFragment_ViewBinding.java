/*
 * When constructed, binds UndertakeFragment's list, state view and pull-to-refresh frame from the
 * given root view. unbind clears those three fields.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UndertakeFragment_ViewBinding implements Unbinder {
    private UndertakeFragment target;

    public UndertakeFragment_ViewBinding(UndertakeFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent or the view has another type, and the
        // quoted field name appears in that error.
        target.rvUndertake = Utils.findRequiredViewAsType(source, R.id.rv_undertake, "field 'rvUndertake'", RecyclerView.class);
        target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        UndertakeFragment target = this.target;
        // A second unbind throws, since target is cleared after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvUndertake = null;
        target.mvState = null;
        target.ptrFrame = null;
    }
}
