/*
 * Connects a LoanRecordActivity to its layout. The constructor finds six required views by id,
 * casts them to the activity's field types and assigns them. It also gives the refresh icon a
 * debounced click listener that forwards to onClick. unbind() nulls those fields and detaches the
 * listener, and it may run only once.
 */
package com.lorsator.ui.tablicai.loanDetails;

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

public class LoanRecordActivity_ViewBinding implements Unbinder {
  private LoanRecordActivity target;

  /**
   * Kept so unbind can still reach the refresh icon after the activity's ivRefresh field has been
   * nulled.
   */
  private View viewIvRefresh;

  /**
   * A missing id or a view of the wrong class throws an IllegalStateException naming the quoted
   * field.
   */
  public LoanRecordActivity_ViewBinding(final LoanRecordActivity target, View source) {
    this.target = target;

    View view;
    target.rvLoanRecordList = Utils.findRequiredViewAsType(source, R.id.rv_loan_record_list, "field 'rvLoanRecordList'", RecyclerView.class);
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Looked up untyped first so the same view can be stored, cast for the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Throws if already cleared; target is nulled before the fields so a repeated call always trips
   * the guard.
   */
  @Override
  public void unbind() {
    LoanRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLoanRecordList = null;
    target.mvState = null;
    target.ptrFrame = null;
    target.toolbarTitle = null;
    target.ivRefresh = null;
    target.toolbar = null;

    // Detaching the listener releases its captured reference to the activity.
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
  }
}
