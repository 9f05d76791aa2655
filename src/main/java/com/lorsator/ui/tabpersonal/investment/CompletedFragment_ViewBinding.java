/*
 * Connects CompletedFragment's annotated fields and its onClick handler to the views of an
 * inflated layout, and releases them again. The constructor looks up each view by id, failing if a
 * required view is absent or has the wrong type. It wires the five range buttons to the fragment's
 * single onClick, which tells them apart by id. unbind clears every field and listener and may be
 * called only once.
 */
package com.lorsator.ui.tabpersonal.investment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.ExpandableLayout;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CompletedFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to detect a second call.
   */
  private CompletedFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the fragment's fields
   * are cleared.
   */
  private View sevenView;
  private View thirtyView;
  private View sixtyView;
  private View ninetyView;
  private View customView;

  public CompletedFragment_ViewBinding(final CompletedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The quoted text names the field in that error message.
    target.tvCompletedMoney = Utils.findRequiredViewAsType(source, R.id.tv_completed_money, "field 'tvCompletedMoney'", TextView.class);
    target.myInvestWaitInterest = Utils.findRequiredViewAsType(source, R.id.my_invest_wait_interest, "field 'myInvestWaitInterest'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.iconValue = Utils.findRequiredViewAsType(source, R.id.icon_value, "field 'iconValue'", ImageView.class);
    target.collapseValue = Utils.findRequiredViewAsType(source, R.id.collapse_value, "field 'collapseValue'", LinearLayout.class);
    // Looked up once as a plain View, so the same object can be cast into the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_seven, "field 'tvSeven' and method 'onClick'");
    target.tvSeven = Utils.castView(view, R.id.tv_seven, "field 'tvSeven'", TextView.class);
    sevenView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // has finished with the current one, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener captures the final target, which is why unbind removes them.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_thirty, "field 'tvThirty' and method 'onClick'");
    target.tvThirty = Utils.castView(view, R.id.tv_thirty, "field 'tvThirty'", TextView.class);
    thirtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sixty, "field 'tvSixty' and method 'onClick'");
    target.tvSixty = Utils.castView(view, R.id.tv_sixty, "field 'tvSixty'", TextView.class);
    sixtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ninety, "field 'tvNinety' and method 'onClick'");
    target.tvNinety = Utils.castView(view, R.id.tv_ninety, "field 'tvNinety'", TextView.class);
    ninetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom, "field 'tvCustom' and method 'onClick'");
    target.tvCustom = Utils.castView(view, R.id.tv_custom, "field 'tvCustom'", TextView.class);
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views have no click handler, so only their fields are set.
    target.expandValue = Utils.findRequiredViewAsType(source, R.id.expand_value, "field 'expandValue'", RelativeLayout.class);
    target.rvCompletedList = Utils.findRequiredViewAsType(source, R.id.rv_completed_list, "field 'rvCompletedList'", RecyclerView.class);
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.elDate = Utils.findRequiredViewAsType(source, R.id.el_date, "field 'elDate'", ExpandableLayout.class);
  }

  @Override
  public void unbind() {
    CompletedFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field back to null so the fragment holds no views after unbind.
    target.tvCompletedMoney = null;
    target.myInvestWaitInterest = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.iconValue = null;
    target.collapseValue = null;
    target.tvSeven = null;
    target.tvThirty = null;
    target.tvSixty = null;
    target.tvNinety = null;
    target.tvCustom = null;
    target.expandValue = null;
    target.rvCompletedList = null;
    target.mvState = null;
    target.ptrFrame = null;
    target.elDate = null;

    // Removing the listeners drops the references from the views to the fragment held by the
    // anonymous listeners.
    sevenView.setOnClickListener(null);
    sevenView = null;
    thirtyView.setOnClickListener(null);
    thirtyView = null;
    sixtyView.setOnClickListener(null);
    sixtyView = null;
    ninetyView.setOnClickListener(null);
    ninetyView = null;
    customView.setOnClickListener(null);
    customView = null;
  }
}
