/*
 * Assigns the fragment's list, state view and pull-to-refresh frame from the inflated layout and
 * clears those three fields on unbind. A missing id or wrong view class throws an exception that
 * names the field. A second unbind throws IllegalStateException because the first one nulls the
 * stored target.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TransferedFragment_ViewBinding implements Unbinder {
    private TransferedFragment target;

    public TransferedFragment_ViewBinding(TransferedFragment target, View source) {
        this.target = target;

        // The layout must declare rv_transfered as a RecyclerView, mv_state as a MultiStateView
        // and ptr_frame as a PtrClassicFrameLayout, or these type checks fail.
        target.rvTransfered = Utils.findRequiredViewAsType(source, R.id.rv_transfered, "field 'rvTransfered'", RecyclerView.class);
        target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        TransferedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTransfered = null;
        target.mvState = null;
        target.ptrFrame = null;
    }
}
