/*
 * Fills TransferableFragment's RecyclerView, state view and refresh frame from its inflated layout
 * and clears them on unbind. No listeners are set here; the fragment attaches its own scroll,
 * refresh and item handlers. Each lookup throws if the id is missing or the view has the wrong
 * type, and a second unbind throws.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TransferableFragment_ViewBinding implements Unbinder {
    private TransferableFragment target;

    public TransferableFragment_ViewBinding(TransferableFragment target, View source) {
        this.target = target;

        target.rvTransferable = Utils.findRequiredViewAsType(source, R.id.rv_transferable, "field 'rvTransferable'", RecyclerView.class);
        target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        TransferableFragment target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the fragment's references to the destroyed view tree.
        target.rvTransferable = null;
        target.mvState = null;
        target.ptrFrame = null;
    }
}
