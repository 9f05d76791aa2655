/*
 * ButterKnife binding for IntelligentBidActivity. It looks up each annotated view by id in the
 * source view and stores it in the matching activity field. It also wires the tips and refresh
 * images to onViewClicked(View), which branches on the clicked view's id. unbind undoes all of
 * this.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class IntelligentBidActivity_ViewBinding implements Unbinder {
  private IntelligentBidActivity target;

  /**
   * Kept separately because unbind nulls the activity's fields and still needs these views to
   * remove their click listeners.
   */
  private View viewIvTips;

  private View viewIvRefresh;

  public IntelligentBidActivity_ViewBinding(final IntelligentBidActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field and the method in the resulting message.
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'ivTips' and method 'onViewClicked'");
    target.ivTips = Utils.castView(view, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    viewIvTips = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rbChoosableBid = Utils.findRequiredViewAsType(source, R.id.rb_choosable_bid, "field 'rbChoosableBid'", RadioButton.class);
    target.rbMyIntelligentBid = Utils.findRequiredViewAsType(source, R.id.rb_my_intelligent_bid, "field 'rbMyIntelligentBid'", RadioButton.class);
    target.rgIntelligent = Utils.findRequiredViewAsType(source, R.id.rg_intelligent, "field 'rgIntelligent'", RadioGroup.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    IntelligentBidActivity target = this.target;
    // A second unbind throws. Clearing target first marks the binding as used before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.ivTips = null;
    target.ivRefresh = null;
    target.toolbar = null;
    target.rbChoosableBid = null;
    target.rbMyIntelligentBid = null;
    target.rgIntelligent = null;
    target.content = null;

    // Detaching the listeners drops their references to the activity, which they captured through
    // the final constructor parameter.
    viewIvTips.setOnClickListener(null);
    viewIvTips = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
  }
}
