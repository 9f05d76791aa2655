/*
 * Looks up the views of an auto-bid screen inside a given root view, stores them into the
 * activity's fields, and sends clicks on eight of them to the activity's single onViewClicked
 * handler. The constructor does every lookup and listener hookup in one pass. unbind reverses it
 * by nulling the activity's fields and detaching each listener. Each clickable view is also kept
 * in a field of its own, so unbind can still reach it after the activity's references are cleared.
 * Construct once per root view and call unbind at most once.
 */
package com.lorsator.ui.tabpersonal.autobid;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.ShSwitchView;

public class AutoBidActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is what makes a second unbind call fail.
   */
  private AutoBidActivity target;

  /**
   * Separate handles on the clickable views, used only to detach their listeners in unbind.
   */
  private View tvInstructionsView;
  private View rlIncomeRangeView;
  private View rlBidMoneyView;
  private View rlBeginTimeView;
  private View rlEndTimeView;
  private View rlKeepMoneyView;
  private View btnSaveView;
  private View btnSubmitView;

  /**
   * Each required lookup throws if the id is absent from source or the view has the wrong type,
   * and names the field in the message. A layout change that drops or retypes one of these views
   * therefore fails here rather than later with a null field.
   */
  public AutoBidActivity_ViewBinding(final AutoBidActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message and names both the field and
    // the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.tv_instructions, "field 'tvInstructions' and method 'onViewClicked'");
    target.tvInstructions = Utils.castView(view, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    tvInstructionsView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // dispatched, so a quick double tap calls onViewClicked once. The handler receives the view
    // and must tell the sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvRankingMoney = Utils.findRequiredViewAsType(source, R.id.tv_ranking_money, "field 'tvRankingMoney'", TextView.class);
    target.rlRanking = Utils.findRequiredViewAsType(source, R.id.rl_ranking, "field 'rlRanking'", LinearLayout.class);
    target.tvRankingVip8 = Utils.findRequiredViewAsType(source, R.id.tv_ranking_vip8, "field 'tvRankingVip8'", TextView.class);
    target.tvRankingMoneyVip8 = Utils.findRequiredViewAsType(source, R.id.tv_ranking_money_vip8, "field 'tvRankingMoneyVip8'", TextView.class);
    target.rlRankingVip8 = Utils.findRequiredViewAsType(source, R.id.rl_ranking_vip8, "field 'rlRankingVip8'", LinearLayout.class);
    target.tvIncomeRange = Utils.findRequiredViewAsType(source, R.id.tv_income_range, "field 'tvIncomeRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_income_range, "field 'rlIncomeRange' and method 'onViewClicked'");
    target.rlIncomeRange = Utils.castView(view, R.id.rl_income_range, "field 'rlIncomeRange'", RelativeLayout.class);
    rlIncomeRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchVip = Utils.findRequiredViewAsType(source, R.id.switch_vip, "field 'switchVip'", ShSwitchView.class);
    target.rlVipBid = Utils.findRequiredViewAsType(source, R.id.rl_vip_bid, "field 'rlVipBid'", RelativeLayout.class);
    target.tvBidMoney = Utils.findRequiredViewAsType(source, R.id.tv_bid_money, "field 'tvBidMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bid_money, "field 'rlBidMoney' and method 'onViewClicked'");
    target.rlBidMoney = Utils.castView(view, R.id.rl_bid_money, "field 'rlBidMoney'", RelativeLayout.class);
    rlBidMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_begin_time, "field 'rlBeginTime' and method 'onViewClicked'");
    target.rlBeginTime = Utils.castView(view, R.id.rl_begin_time, "field 'rlBeginTime'", RelativeLayout.class);
    rlBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onViewClicked'");
    target.rlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'rlEndTime'", RelativeLayout.class);
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbM = Utils.findRequiredViewAsType(source, R.id.cb_m, "field 'cbM'", CheckBox.class);
    target.cbI = Utils.findRequiredViewAsType(source, R.id.cb_i, "field 'cbI'", CheckBox.class);
    target.tvKeepMoney = Utils.findRequiredViewAsType(source, R.id.tv_keep_money, "field 'tvKeepMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_keep_money, "field 'rlKeepMoney' and method 'onViewClicked'");
    target.rlKeepMoney = Utils.castView(view, R.id.rl_keep_money, "field 'rlKeepMoney'", RelativeLayout.class);
    rlKeepMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The save and submit buttons share onViewClicked with the rows above, so the handler must
    // distinguish them by the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mvState is bound last. If any earlier lookup throws, the constructor stops, and this field
    // and every listener after the failing view stay unset.
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    AutoBidActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind throw
    // instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views of the old layout. Touching
    // them after this gives a NullPointerException.
    target.tvInstructions = null;
    target.toolbar = null;
    target.tvStatus = null;
    target.tvRanking = null;
    target.tvRankingMoney = null;
    target.rlRanking = null;
    target.tvRankingVip8 = null;
    target.tvRankingMoneyVip8 = null;
    target.rlRankingVip8 = null;
    target.tvIncomeRange = null;
    target.rlIncomeRange = null;
    target.switchVip = null;
    target.rlVipBid = null;
    target.tvBidMoney = null;
    target.rlBidMoney = null;
    target.tvBeginTime = null;
    target.rlBeginTime = null;
    target.tvEndTime = null;
    target.rlEndTime = null;
    target.cbM = null;
    target.cbI = null;
    target.tvKeepMoney = null;
    target.rlKeepMoney = null;
    target.btnSave = null;
    target.btnSubmit = null;
    target.mvState = null;

    // The anonymous listeners capture target, so removing each one breaks the link from the view
    // back to the activity. The handle fields are then cleared as well.
    tvInstructionsView.setOnClickListener(null);
    tvInstructionsView = null;
    rlIncomeRangeView.setOnClickListener(null);
    rlIncomeRangeView = null;
    rlBidMoneyView.setOnClickListener(null);
    rlBidMoneyView = null;
    rlBeginTimeView.setOnClickListener(null);
    rlBeginTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    rlKeepMoneyView.setOnClickListener(null);
    rlKeepMoneyView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
