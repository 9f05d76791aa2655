/*
 * Binds the toolbar, record list, state view and refresh frame of WithdrawRecordActivity by view
 * ID, failing if any is missing or has the wrong type. No click listeners are bound here. unbind
 * clears the four fields and throws if called a second time.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
	private WithdrawRecordActivity target;

	public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.rvWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_record, "field 'rvWithdrawRecord'", RecyclerView.class);
		target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
		target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
	}

	@Override
	public void unbind() {
		WithdrawRecordActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is nulled before the fields, so a repeated unbind is caught by the check above.
		this.target = null;

		target.toolbar = null;
		target.rvWithdrawRecord = null;
		target.mvState = null;
		target.ptrFrame = null;
	}
}
