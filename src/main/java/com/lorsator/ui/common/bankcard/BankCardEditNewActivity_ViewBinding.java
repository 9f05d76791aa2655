/*
 * Connects the new bank card edit screen's views to the target activity's fields. Clicks on the
 * bank row, the code button and the submit button go to its onViewClicked(View). The constructor
 * finds and casts every view by id, keeping the three clickable ones here as well. unbind() nulls
 * every field on the target and detaches those three listeners, and may be called only once.
 */
package com.lorsator.ui.common.bankcard;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.BandCardEditText;
import com.lorsator.widget.MultiStateView;

public class BankCardEditNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value means the bindings are already cleared.
   */
  private BankCardEditNewActivity target;

  /**
   * Held only so unbind() can remove the listener from the same view instance.
   */
  private View viewRlBank;

  private View viewBtnAuthCode;

  private View viewBtnSubmit;

  /**
   * Each required lookup fails with its description string when the id is missing from source or
   * the view is not of the requested class. Every id used here must therefore exist in the
   * inflated layout.
   */
  public BankCardEditNewActivity_ViewBinding(final BankCardEditNewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cardHolder = Utils.findRequiredViewAsType(source, R.id.tv_cardholder, "field 'cardHolder'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onViewClicked'");
    target.rlBank = Utils.castView(view, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    viewRlBank = view;
    // All three click listeners forward to the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", BandCardEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_auth_code, "field 'btnAuthCode' and method 'onViewClicked'");
    target.btnAuthCode = Utils.castView(view, R.id.btn_auth_code, "field 'btnAuthCode'", Button.class);
    viewBtnAuthCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are bound after the clickable ones; each lookup is independent, so the
    // order only decides which missing id is reported first.
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvLimit'", TextView.class);
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    target.llAuthCode = Utils.findRequiredViewAsType(source, R.id.ll_auth_code, "field 'llAuthCode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BankCardEditNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.cardHolder = null;
    target.tvBank = null;
    target.rlBank = null;
    target.etBankCard = null;
    target.etPhone = null;
    target.etAuthCode = null;
    target.btnAuthCode = null;
    target.btnSubmit = null;
    target.tvLimit = null;
    target.mvState = null;
    target.llAuthCode = null;

    // Detaching the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    viewRlBank.setOnClickListener(null);
    viewRlBank = null;
    viewBtnAuthCode.setOnClickListener(null);
    viewBtnAuthCode = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
