/*
 * Finds the fragment's RecyclerView, MultiStateView and pull-to-refresh frame by id in its
 * inflated layout and assigns them to its fields. It throws an exception naming the field when a
 * view is missing or has another type. unbind drops the fragment reference and nulls all three
 * fields, and a second call throws IllegalStateException.
 */
package com.lorsator.ui.tablicai.transferList;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TransferListFragment_ViewBinding implements Unbinder {
    private TransferListFragment target;

    public TransferListFragment_ViewBinding(TransferListFragment target, View source) {
        this.target = target;

        target.rvTransferList = Utils.findRequiredViewAsType(source, R.id.rv_transfer_list, "field 'rvTransferList'",
                RecyclerView.class);
        target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'",
                MultiStateView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'",
                PtrClassicFrameLayout.class);
    }

    @Override
    public void unbind() {
        TransferListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTransferList = null;
        target.mvState = null;
        target.ptrFrame = null;
    }
}
