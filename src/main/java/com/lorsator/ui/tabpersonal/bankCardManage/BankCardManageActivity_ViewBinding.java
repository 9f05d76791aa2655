/*
 * Wires BankCardManageActivity's six view fields to views found by id in the given source, and
 * routes clicks on tv_add and tv_tips to onViewClicked through debouncing listeners. A missing id
 * or a wrong view type makes the constructor throw. unbind reverses this work: it nulls the fields
 * and detaches both listeners. It uses the views kept in tvAddView and tvTipsView for that,
 * because the target's fields are cleared first.
 */
package com.lorsator.ui.tabpersonal.bankCardManage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

public class BankCardManageActivity_ViewBinding implements Unbinder {
  private BankCardManageActivity target;

  /**
   * Kept only so that unbind can remove the click listeners after the activity's fields have been
   * nulled.
   */
  private View tvAddView;
  private View tvTipsView;

  public BankCardManageActivity_ViewBinding(final BankCardManageActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View tvAdd = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(tvAdd, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = tvAdd;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the
    // current one, so a quick double tap calls onViewClicked only once.
    tvAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvBankList =
        Utils.findRequiredViewAsType(source, R.id.lv_bank_list, "field 'lvBankList'", SwipeMenuListView.class);
    View tvTips = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = Utils.castView(tvTips, R.id.tv_tips, "field 'tvTips'", TextView.class);
    tvTipsView = tvTips;
    tvTips.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    BankCardManageActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.tvAdd = null;
    target.toolbar = null;
    target.lvBankList = null;
    target.tvTips = null;
    target.mvState = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
  }
}
