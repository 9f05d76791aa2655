/*
 * Fills the view fields of BankCardManageNewActivity from its inflated layout and sends clicks on
 * the add and tips views to its onViewClicked. The constructor looks up each id in source, and a
 * required lookup fails if the view is absent or has the wrong type. The two clickable views are
 * kept in fields so that unbind can detach their listeners. unbind can run only once: it nulls the
 * target's fields, clears both listeners and throws on a second call.
 */
package com.lorsator.ui.tabpersonal.bankCardManage;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

public class BankCardManageNewActivity_ViewBinding implements Unbinder {
  private BankCardManageNewActivity target;

  /**
   * Kept only so that unbind can remove the click listener set in the constructor.
   */
  private View tvAddView;
  private View tvTipsView;

  public BankCardManageNewActivity_ViewBinding(BankCardManageNewActivity target, View source) {
    this.target = target;

    target.toolbarTitle =Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd =Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar =Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvBankList = Utils.findRequiredViewAsType(source, R.id.lv_bank_list, "field 'lvBankList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips =Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    tvTipsView = view;
    // Both clickable views share onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    BankCardManageNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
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
