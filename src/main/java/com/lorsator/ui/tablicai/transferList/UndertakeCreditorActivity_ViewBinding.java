/*
 * Connects the views of UndertakeCreditorActivity's layout to the activity's fields, and sends
 * clicks on six of them to the activity's single onClick method. The constructor looks up each
 * view by resource id under source and assigns it to the matching target field. For each clickable
 * view it also keeps its own reference, so the listener can be removed later. unbind reverses
 * this: it clears every view field on the activity, then detaches the stored listeners. unbind
 * works once per binding, because a second call finds target null and throws.
 */
package com.lorsator.ui.tablicai.transferList;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

public class UndertakeCreditorActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind, so a null value marks the bindings
   * as already released.
   */
  private UndertakeCreditorActivity target;

  /**
   * Each of these View fields holds the same instance that is stored in a target field. unbind
   * uses these copies to detach listeners after it has nulled the activity's fields.
   */
  private View toolbarRightTitleView;

  private View tvMaxView;

  private View ivAuthcodeView;

  private View tvAgreementView;

  private View btnConfirmUndertakeView;

  private View flBidRewardView;

  /**
   * source is the tree searched for every id. A missing id or a view of the wrong class makes the
   * ButterKnife Utils call throw IllegalStateException, with the quoted description in the
   * message. Assignments run in order, so a failure partway leaves the earlier target fields set
   * and the later ones unassigned.
   */
  public UndertakeCreditorActivity_ViewBinding(final UndertakeCreditorActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Reused for each clickable view: findRequiredView fetches it untyped, castView checks its
    // class for the field, and the same reference is kept for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'toolbarRightTitle' and method 'onClick'");
    target.toolbarRightTitle = Utils.castView(view, R.id.toolbar_right_title, "field 'toolbarRightTitle'", TextView.class);
    toolbarRightTitleView = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap reaches onClick once. All six clickable views call
    // the same target.onClick with the clicked view, which can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLoanTitle = Utils.findRequiredViewAsType(source, R.id.tv_loan_title, "field 'tvLoanTitle'", TextView.class);
    target.tvExpectApr = Utils.findRequiredViewAsType(source, R.id.tv_expect_apr, "field 'tvExpectApr'", TextView.class);
    target.tvRemainDeadline = Utils.findRequiredViewAsType(source, R.id.tv_remain_deadline, "field 'tvRemainDeadline'", TextView.class);
    target.tvTransferor = Utils.findRequiredViewAsType(source, R.id.tv_transferor, "field 'tvTransferor'", TextView.class);
    target.tvRepayMethod = Utils.findRequiredViewAsType(source, R.id.tv_repay_method, "field 'tvRepayMethod'", TextView.class);
    target.tvCreditorPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_creditor_principal, "field 'tvCreditorPrincipal'", TextView.class);
    target.tvReceivableInterest = Utils.findRequiredViewAsType(source, R.id.tv_receivable_interest, "field 'tvReceivableInterest'", TextView.class);
    target.tvCreditorValue = Utils.findRequiredViewAsType(source, R.id.tv_creditor_value, "field 'tvCreditorValue'", TextView.class);
    target.tvDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_discount_rate, "field 'tvDiscountRate'", TextView.class);
    target.tvValuePer = Utils.findRequiredViewAsType(source, R.id.tv_value_per, "field 'tvValuePer'", TextView.class);
    target.tvPricePer = Utils.findRequiredViewAsType(source, R.id.tv_price_per, "field 'tvPricePer'", TextView.class);
    target.tvRemainLimit = Utils.findRequiredViewAsType(source, R.id.tv_remain_limit, "field 'tvRemainLimit'", TextView.class);
    target.tvUndertakeIncome = Utils.findRequiredViewAsType(source, R.id.tv_undertake_income, "field 'tvUndertakeIncome'", TextView.class);
    target.tvAccountAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_available_balance, "field 'tvAccountAvailableBalance'", TextView.class);
    target.tvRemainCopies = Utils.findRequiredViewAsType(source, R.id.tv_remain_copies, "field 'tvRemainCopies'", TextView.class);
    target.tvCurrentPeriodRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_current_period_repay_date, "field 'tvCurrentPeriodRepayDate'", TextView.class);
    // The view with id tv_max is cast to Button, so the layout must declare it as a Button or a
    // subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.tv_max, "field 'tvMax' and method 'onClick'");
    target.tvMax = Utils.castView(view, R.id.tv_max, "field 'tvMax'", Button.class);
    tvMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etUndertakeCopies = Utils.findRequiredViewAsType(source, R.id.et_undertake_copies, "field 'etUndertakeCopies'", EditText.class);
    target.tvUndertakeNeedPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_undertake_need_pay_money, "field 'tvUndertakeNeedPayMoney'", TextView.class);
    target.tvUndertakeExtraIncome = Utils.findRequiredViewAsType(source, R.id.tv_undertake_extra_income, "field 'tvUndertakeExtraIncome'", TextView.class);
    target.tvUndertakeEstimateIncome = Utils.findRequiredViewAsType(source, R.id.tv_undertake_estimate_income, "field 'tvUndertakeEstimateIncome'", TextView.class);
    target.etUndertakePassword = Utils.findRequiredViewAsType(source, R.id.et_undertake_password, "field 'etUndertakePassword'", EditText.class);
    target.etAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    // Cast to ImageView for the field, while the click goes to the same onClick as the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.iv_authcode, "field 'ivAuthcode' and method 'onClick'");
    target.ivAuthcode = Utils.castView(view, R.id.iv_authcode, "field 'ivAuthcode'", ImageView.class);
    ivAuthcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llImageAuthcode = Utils.findRequiredViewAsType(source, R.id.ll_image_authcode, "field 'llImageAuthcode'", LinearLayout.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_undertake, "field 'btnConfirmUndertake' and method 'onClick'");
    target.btnConfirmUndertake = Utils.castView(view, R.id.btn_confirm_undertake, "field 'btnConfirmUndertake'", Button.class);
    btnConfirmUndertakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view with id fl_bid_reward goes into the field flSelectCoupon, and its listener
    // reference is kept as flBidRewardView. A lookup failure reports the name flSelectCoupon, not
    // the id name.
    view = Utils.findRequiredView(source, R.id.fl_bid_reward, "field 'flSelectCoupon' and method 'onClick'");
    target.flSelectCoupon = Utils.castView(view, R.id.fl_bid_reward, "field 'flSelectCoupon'", FrameLayout.class);
    flBidRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoCoupon = Utils.findRequiredViewAsType(source, R.id.tv_no_coupon, "field 'tvNoCoupon'", TextView.class);
    target.llBidReward = Utils.findRequiredViewAsType(source, R.id.ll_bid_reward, "field 'llBidReward'", LinearLayout.class);
    target.tvBidCrash = Utils.findRequiredViewAsType(source, R.id.tv_bid_crash, "field 'tvBidCrash'", TextView.class);
    target.tvBidLasts = Utils.findRequiredViewAsType(source, R.id.tv_bid_lasts, "field 'tvBidLasts'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the rest of unbind can still reach the activity after the field is
    // cleared.
    UndertakeCreditorActivity target = this.target;
    // Guards against a double unbind. Without it, the second call would fail with a
    // NullPointerException instead of a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields means any activity code that runs after unbind sees null here, so
    // such code needs its own null checks.
    target.toolbarTitle = null;
    target.toolbarRightTitle = null;
    target.toolbar = null;
    target.tvLoanTitle = null;
    target.tvExpectApr = null;
    target.tvRemainDeadline = null;
    target.tvTransferor = null;
    target.tvRepayMethod = null;
    target.tvCreditorPrincipal = null;
    target.tvReceivableInterest = null;
    target.tvCreditorValue = null;
    target.tvDiscountRate = null;
    target.tvValuePer = null;
    target.tvPricePer = null;
    target.tvRemainLimit = null;
    target.tvUndertakeIncome = null;
    target.tvAccountAvailableBalance = null;
    target.tvRemainCopies = null;
    target.tvCurrentPeriodRepayDate = null;
    target.tvMax = null;
    target.etUndertakeCopies = null;
    target.tvUndertakeNeedPayMoney = null;
    target.tvUndertakeExtraIncome = null;
    target.tvUndertakeEstimateIncome = null;
    target.etUndertakePassword = null;
    target.etAuthcode = null;
    target.ivAuthcode = null;
    target.llImageAuthcode = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.mvState = null;
    target.btnConfirmUndertake = null;
    target.flSelectCoupon = null;
    target.tvNoCoupon = null;
    target.llBidReward = null;
    target.tvBidCrash = null;
    target.tvBidLasts = null;
    target.llCoupon = null;

    // Listeners are removed through the stored View fields, because the activity fields were
    // nulled above. Each anonymous listener captures target, so this also drops the view's path
    // back to the activity.
    toolbarRightTitleView.setOnClickListener(null);
    toolbarRightTitleView = null;
    tvMaxView.setOnClickListener(null);
    tvMaxView = null;
    ivAuthcodeView.setOnClickListener(null);
    ivAuthcodeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    btnConfirmUndertakeView.setOnClickListener(null);
    btnConfirmUndertakeView = null;
    flBidRewardView.setOnClickListener(null);
    flBidRewardView = null;
  }
}
