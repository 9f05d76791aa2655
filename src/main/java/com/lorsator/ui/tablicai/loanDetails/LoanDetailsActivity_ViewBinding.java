/*
 * Connects a LoanDetailsActivity to its inflated layout. The constructor looks up each view under
 * source by id, casts it to the activity field's widget type and stores it on the activity. Nine
 * of those views also get a debouncing click listener that forwards to the activity's single
 * onClick(View). Each of the nine is kept in a private field here so its listener can be detached
 * later. unbind() undoes all of this once, and a second call throws.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LoanDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is also the marker that the
   * bindings were already cleared.
   */
  private LoanDetailsActivity target;

  /**
   * Clickable views are held separately from the activity's fields because unbind nulls the
   * activity fields first and still needs these references to remove the click listeners.
   */
  private View viewIvRefresh;

  private View viewIvCalculator;

  private View viewBtnBuy;

  private View viewRlBidPeopleNum;

  private View viewLlZhanqi;

  private View viewLlProjectDescribe;

  private View viewLlSafetyGuarantee;

  private View viewRlBidTypeLink;

  private View viewLlEvaluateRisk;

  /**
   * source is the root view to search. Every lookup here is required, so an id missing from the
   * layout, or a view of a different class, aborts construction with an IllegalStateException
   * whose message uses the quoted field description.
   */
  public LoanDetailsActivity_ViewBinding(final LoanDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A plain field: found and cast in one step, with no listener and no extra reference kept
    // here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // For clickable views the lookup and the cast are split into findRequiredView and castView.
    // The untyped View can then be stored for unbind and given a listener as well as assigned to
    // the activity. The description names both the field and onClick so a failure points at
    // either.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onClick'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    viewIvRefresh = view;
    // DebouncingOnClickListener ignores a click that arrives before its pending re-enable has run,
    // so a fast double tap reaches onClick once. Each listener captures the final target
    // parameter, which is why unbind must detach them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine clickable views funnel into the same target.onClick, which must tell them apart
        // by the clicked view's id.
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvWaitPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_money, "field 'tvWaitPayMoney'", TextView.class);
    target.tvWaitReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_release_time, "field 'tvWaitReleaseTime'", TextView.class);
    target.llWait = Utils.findRequiredViewAsType(source, R.id.ll_wait, "field 'llWait'", LinearLayout.class);
    // Same pattern for the calculator icon: store the view, attach a debounced listener, forward
    // to the shared onClick.
    view = Utils.findRequiredView(source, R.id.iv_calculator, "field 'ivCalculator' and method 'onClick'");
    target.ivCalculator = Utils.castView(view, R.id.iv_calculator, "field 'ivCalculator'", ImageView.class);
    viewIvCalculator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The buy button follows the same pattern; onClick receives the Button itself, whose id is
    // btn_buy.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here down to the next clickable view, fields are only looked up and assigned; any
    // behaviour on them is set up by the activity.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // ptrFrame and sv are bound without listeners; any pull-to-refresh handler or scrolling
    // behaviour is attached elsewhere.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.ivIconType = Utils.findRequiredViewAsType(source, R.id.iv_icon_type, "field 'ivIconType'", ImageView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'tvOrientation'", TextView.class);
    target.tvIncreaseInterest = Utils.findRequiredViewAsType(source, R.id.tv_increase_interest, "field 'tvIncreaseInterest'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.pbLoan = Utils.findRequiredViewAsType(source, R.id.pb_loan, "field 'pbLoan'", ProgressBar.class);
    target.tvSoldProgress = Utils.findRequiredViewAsType(source, R.id.tv_sold_progress, "field 'tvSoldProgress'", TextView.class);
    target.tvBidAvailableMoney = Utils.findRequiredViewAsType(source, R.id.tv_bid_available_money, "field 'tvBidAvailableMoney'", TextView.class);
    target.tvExpectApr = Utils.findRequiredViewAsType(source, R.id.tv_expect_apr, "field 'tvExpectApr'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    target.ivZhanqiArrow = Utils.findRequiredViewAsType(source, R.id.iv_zhanqi_arrow, "field 'ivZhanqiArrow'", ImageView.class);
    // The llZhanqi container is clickable, while the arrow image bound just above it has no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.ll_zhanqi, "field 'llZhanqi' and method 'onClick'");
    target.llZhanqi = Utils.castView(view, R.id.ll_zhanqi, "field 'llZhanqi'", LinearLayout.class);
    viewLlZhanqi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMinBidMoney = Utils.findRequiredViewAsType(source, R.id.tv_min_bid_money, "field 'tvMinBidMoney'", TextView.class);
    target.tvZhanqiTips = Utils.findRequiredViewAsType(source, R.id.tv_zhanqi_tips, "field 'tvZhanqiTips'", TextView.class);
    target.tvShield = Utils.findRequiredViewAsType(source, R.id.tv_shield, "field 'tvShield'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvMultiCheck = Utils.findRequiredViewAsType(source, R.id.tv_multi_check, "field 'tvMultiCheck'", TextView.class);
    target.tvCarCertification = Utils.findRequiredViewAsType(source, R.id.tv_car_certification, "field 'tvCarCertification'", TextView.class);
    target.tvNewerActives = Utils.findRequiredViewAsType(source, R.id.tv_newer_actives, "field 'tvNewerActives'", TextView.class);
    target.tvInterestStartDate = Utils.findRequiredViewAsType(source, R.id.tv_interest_start_date, "field 'tvInterestStartDate'", TextView.class);
    target.tvInterestEndDate = Utils.findRequiredViewAsType(source, R.id.tv_interest_end_date, "field 'tvInterestEndDate'", TextView.class);
    target.tvRepayMethod = Utils.findRequiredViewAsType(source, R.id.tv_repay_method, "field 'tvRepayMethod'", TextView.class);
    target.tvRepayTip = Utils.findRequiredViewAsType(source, R.id.tv_repay_tip, "field 'tvRepayTip'", TextView.class);
    target.tvBidPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_bid_people_num, "field 'tvBidPeopleNum'", TextView.class);
    // Clickable row whose text field tvBidPeopleNum is bound separately on the line above.
    view = Utils.findRequiredView(source, R.id.rl_bid_people_num, "field 'rlBidPeopleNum' and method 'onClick'");
    target.rlBidPeopleNum = Utils.castView(view, R.id.rl_bid_people_num, "field 'rlBidPeopleNum'", RelativeLayout.class);
    viewRlBidPeopleNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProjectDescribe = Utils.findRequiredViewAsType(source, R.id.tv_project_describe, "field 'tvProjectDescribe'", TextView.class);
    // The container, not tvProjectDescribe, receives the click and forwards it to onClick.
    view = Utils.findRequiredView(source, R.id.ll_project_describe, "field 'llProjectDescribe' and method 'onClick'");
    target.llProjectDescribe = Utils.castView(view, R.id.ll_project_describe, "field 'llProjectDescribe'", LinearLayout.class);
    viewLlProjectDescribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSafetyGuarantee = Utils.findRequiredViewAsType(source, R.id.tv_safety_guarantee, "field 'tvSafetyGuarantee'", TextView.class);
    // Same arrangement as the project description: a bound text field plus a clickable container.
    view = Utils.findRequiredView(source, R.id.ll_safety_guarantee, "field 'llSafetyGuarantee' and method 'onClick'");
    target.llSafetyGuarantee = Utils.castView(view, R.id.ll_safety_guarantee, "field 'llSafetyGuarantee'", LinearLayout.class);
    viewLlSafetyGuarantee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The MultiStateView is bound like any plain field; switching its state is up to the activity.
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    target.tvBidTypeLink = Utils.findRequiredViewAsType(source, R.id.tv_bid_type_link, "field 'tvBidTypeLink'", TextView.class);
    // The view with id rl_bid_type_link is cast to LinearLayout, matching the activity field's
    // declared type. If the layout declares another class there, castView throws.
    view = Utils.findRequiredView(source, R.id.rl_bid_type_link, "field 'rlBidTypeLink' and method 'onClick'");
    target.rlBidTypeLink = Utils.castView(view, R.id.rl_bid_type_link, "field 'rlBidTypeLink'", LinearLayout.class);
    viewRlBidTypeLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The ninth and last forwarded click. unbind detaches the listeners in a different order,
    // which has no effect because each removal is independent.
    view = Utils.findRequiredView(source, R.id.ll_evaluate_risk, "field 'llEvaluateRisk' and method 'onClick'");
    target.llEvaluateRisk = Utils.castView(view, R.id.ll_evaluate_risk, "field 'llEvaluateRisk'", LinearLayout.class);
    viewLlEvaluateRisk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the bindings once. It clears the target reference, nulls every bound field on the
   * activity, and then detaches the nine click listeners through the references kept in this
   * object.
   */
  @Override
  public void unbind() {
    LoanDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field work, so the guard above trips on every later call.
    this.target = null;

    // Drops the activity's references to every bound view, including the nine that are also held
    // in this object's view fields.
    target.toolbarTitle = null;
    target.ivRefresh = null;
    target.toolbar = null;
    target.tvWaitPayMoney = null;
    target.tvWaitReleaseTime = null;
    target.llWait = null;
    target.ivCalculator = null;
    target.btnBuy = null;
    target.llBottom = null;
    target.ptrFrame = null;
    target.sv = null;
    target.ivIconType = null;
    target.tvTotalAmount = null;
    target.tvOrientation = null;
    target.tvIncreaseInterest = null;
    target.tvSend = null;
    target.pbLoan = null;
    target.tvSoldProgress = null;
    target.tvBidAvailableMoney = null;
    target.tvExpectApr = null;
    target.tvDeadline = null;
    target.ivZhanqiArrow = null;
    target.llZhanqi = null;
    target.tvMinBidMoney = null;
    target.tvZhanqiTips = null;
    target.tvShield = null;
    target.tvExperience = null;
    target.tvMultiCheck = null;
    target.tvCarCertification = null;
    target.tvNewerActives = null;
    target.tvInterestStartDate = null;
    target.tvInterestEndDate = null;
    target.tvRepayMethod = null;
    target.tvRepayTip = null;
    target.tvBidPeopleNum = null;
    target.rlBidPeopleNum = null;
    target.tvProjectDescribe = null;
    target.llProjectDescribe = null;
    target.tvSafetyGuarantee = null;
    target.llSafetyGuarantee = null;
    target.mvState = null;
    target.tvBidTypeLink = null;
    target.rlBidTypeLink = null;
    target.llEvaluateRisk = null;

    // Removing each listener drops the anonymous class's captured reference to the activity. The
    // view fields are then nulled so this object keeps no views either.
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewIvCalculator.setOnClickListener(null);
    viewIvCalculator = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewLlZhanqi.setOnClickListener(null);
    viewLlZhanqi = null;
    viewRlBidPeopleNum.setOnClickListener(null);
    viewRlBidPeopleNum = null;
    viewLlProjectDescribe.setOnClickListener(null);
    viewLlProjectDescribe = null;
    viewLlSafetyGuarantee.setOnClickListener(null);
    viewLlSafetyGuarantee = null;
    viewRlBidTypeLink.setOnClickListener(null);
    viewRlBidTypeLink = null;
    viewLlEvaluateRisk.setOnClickListener(null);
    viewLlEvaluateRisk = null;
  }
}
