/*
 * Wires WaitRepayActivity's annotated fields to views found under a given root view, and routes
 * taps on the three icons to the activity's onClick. The constructor resolves each id with the
 * required-view helpers, which throw if a view is missing or of the wrong type, so every field is
 * non-null once it returns. The three clickable views are also kept in private fields so unbind
 * can detach their listeners. unbind nulls the activity's view fields, clears the listeners and
 * drops the target, and a second call throws IllegalStateException.
 */
package com.lorsator.ui.tabpersonal.asset.waitRepay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class WaitRepayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which also serves as the marker
   * that bindings were cleared.
   */
  private WaitRepayActivity target;

  /**
   * The clickable views are kept here because unbind nulls the activity's own fields before it
   * removes the listeners.
   */
  private View viewWaitPrincipal;

  private View viewQuestion;

  private View viewWaitIncome;

  public WaitRepayActivity_ViewBinding(final WaitRepayActivity target, View source) {
    this.target = target;

    // Reused local for each view that needs both a field assignment and a click listener.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", android.support.v7.widget.Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string is only used in the exception message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onClick'");
    target.ivQuestion = Utils.castView(view, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    viewQuestion = view;
    // The debouncing listener drops a click that arrives before the previous one was handled, so a
    // quick double tap opens a single tip dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged so the activity's switch on its id chooses
        // the message.
        target.onClick(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvWaitPrincipalTitle = Utils.findRequiredViewAsType(source, R.id.tv_wait_principal_title, "field 'tvWaitPrincipalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wait_principal, "field 'ivWaitPrincipal' and method 'onClick'");
    target.ivWaitPrincipal = Utils.castView(view, R.id.iv_wait_principal, "field 'ivWaitPrincipal'", ImageView.class);
    viewWaitPrincipal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWaitPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_wait_principal, "field 'tvWaitPrincipal'", TextView.class);
    target.tvWaitIncomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_wait_income_title, "field 'tvWaitIncomeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wait_income, "field 'ivWaitIncome' and method 'onClick'");
    target.ivWaitIncome = Utils.castView(view, R.id.iv_wait_income, "field 'ivWaitIncome'", ImageView.class);
    viewWaitIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWaitIncome = Utils.findRequiredViewAsType(source, R.id.tv_wait_income, "field 'tvWaitIncome'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitRepayActivity target = this.target;
    // Guards against calling unbind twice, because the listener fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that a repeated call hits the guard above.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.ivQuestion = null;
    target.tvMoney = null;
    target.rlHeader = null;
    target.tvWaitPrincipalTitle = null;
    target.ivWaitPrincipal = null;
    target.tvWaitPrincipal = null;
    target.tvWaitIncomeTitle = null;
    target.ivWaitIncome = null;
    target.tvWaitIncome = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable. No null check is needed, since the constructor either set these
    // views or threw.
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewWaitPrincipal.setOnClickListener(null);
    viewWaitPrincipal = null;
    viewWaitIncome.setOnClickListener(null);
    viewWaitIncome = null;
  }
}
