/*
 * Binds the views of the personal fragment's layout to the fragment's fields and sends their
 * clicks to the fragment, using Butter Knife's helpers. The constructor looks up every view in the
 * given root by id and assigns it to a field of the target. Fourteen of those views also get a
 * debouncing click listener that calls target.onViewClicked with the clicked view, and this object
 * keeps its own reference to each of them. The constructor needs the inflated layout to exist.
 * unbind may be called once, after which neither the target nor this object holds any view or
 * listener reference.
 */
package com.lorsator.ui.tabpersonal;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.CustomScaleImageView;
import com.lorsator.widget.Topbar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PersonalFragment target;

  /**
   * This and the thirteen fields below it repeat views also stored on the target, so unbind can
   * still reach them to remove listeners after it has nulled the target's fields.
   */
  private View viewBtnStartLogin;

  private View viewIvNotice;

  private View viewIvSetting;

  private View viewRlWaitTotal;

  private View viewRlIntelligentBid;

  private View viewRlAvailableBalance;

  private View viewTvMonthly;

  private View viewRlIntegral;

  private View viewTvNotice;

  private View viewIvDisplaySwitch;

  private View viewLlTotalAssets;

  private View viewLlTotalIncome;

  private View viewTvBackMoneyInfo;

  private View viewTvIntelligentBidTitle;

  /**
   * Any id missing from source, or any view of the wrong class, makes the Utils lookup or cast
   * throw IllegalStateException. The message uses the description string, so the layout and the
   * field types must agree.
   */
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // Reused scratch variable that carries each clickable view from lookup, through the cast and
    // the saved copy, to listener registration.
    View view;
    // Views with no click handling use findRequiredViewAsType, which looks up and casts in one
    // call.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.llShowCase = Utils.findRequiredViewAsType(source, R.id.ll_show_case, "field 'llShowCase'", LinearLayout.class);
    // Looked up as a plain View first so the same object can be cast for the field, saved for
    // unbind and given a listener. The description names both field and method, so a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.btn_start_login, "field 'btnStartLogin' and method 'onViewClicked'");
    target.btnStartLogin = Utils.castView(view, R.id.btn_start_login, "field 'btnStartLogin'", CustomScaleImageView.class);
    viewBtnStartLogin = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until
    // the re-enable it posts to the view's queue has run. A fast double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen listeners call this same method, so the view argument is the only thing
        // that tells the handler which control was pressed.
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    viewIvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalAssetsTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_assets_title, "field 'tvTotalAssetsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wait_total, "field 'rlWaitTotal' and method 'onViewClicked'");
    target.rlWaitTotal = Utils.castView(view, R.id.rl_wait_total, "field 'rlWaitTotal'", RelativeLayout.class);
    viewRlWaitTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_intelligent_bid, "field 'rlIntelligentBid' and method 'onViewClicked'");
    target.rlIntelligentBid = Utils.castView(view, R.id.rl_intelligent_bid, "field 'rlIntelligentBid'", RelativeLayout.class);
    viewRlIntelligentBid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAvailableBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_available_balance_title, "field 'tvAvailableBalanceTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_available_balance, "field 'rlAvailableBalance' and method 'onViewClicked'");
    target.rlAvailableBalance = Utils.castView(view, R.id.rl_available_balance, "field 'rlAvailableBalance'", RelativeLayout.class);
    viewRlAvailableBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNeedIntegral = Utils.findRequiredViewAsType(source, R.id.tv_need_integral, "field 'tvNeedIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_monthly, "field 'tvMonthly' and method 'onViewClicked'");
    target.tvMonthly = Utils.castView(view, R.id.tv_monthly, "field 'tvMonthly'", TextView.class);
    viewTvMonthly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_integral, "field 'rlIntegral' and method 'onViewClicked'");
    target.rlIntegral = Utils.castView(view, R.id.rl_integral, "field 'rlIntegral'", RelativeLayout.class);
    viewRlIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    viewTvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_display_switch, "field 'ivDisplaySwitch' and method 'onViewClicked'");
    target.ivDisplaySwitch = Utils.castView(view, R.id.iv_display_switch, "field 'ivDisplaySwitch'", ImageView.class);
    viewIvDisplaySwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalAssets = Utils.findRequiredViewAsType(source, R.id.tv_total_assets, "field 'tvTotalAssets'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_total_assets, "field 'llTotalAssets' and method 'onViewClicked'");
    target.llTotalAssets = Utils.castView(view, R.id.ll_total_assets, "field 'llTotalAssets'", LinearLayout.class);
    viewLlTotalAssets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_total_income, "field 'llTotalIncome' and method 'onViewClicked'");
    target.llTotalIncome = Utils.castView(view, R.id.ll_total_income, "field 'llTotalIncome'", LinearLayout.class);
    viewLlTotalIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_money_info, "field 'tvBackMoneyInfo' and method 'onViewClicked'");
    target.tvBackMoneyInfo = Utils.castView(view, R.id.tv_back_money_info, "field 'tvBackMoneyInfo'", TextView.class);
    viewTvBackMoneyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWaitTotal = Utils.findRequiredViewAsType(source, R.id.tv_wait_total, "field 'tvWaitTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_intelligent_bid_title, "field 'tvIntelligentBidTitle' and method 'onViewClicked'");
    target.tvIntelligentBidTitle = Utils.castView(view, R.id.tv_intelligent_bid_title, "field 'tvIntelligentBidTitle'", TextView.class);
    viewTvIntelligentBidTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here on are display-only: they get no listener, so unbind only nulls them.
    target.tvIntelligentBid = Utils.findRequiredViewAsType(source, R.id.tv_intelligent_bid, "field 'tvIntelligentBid'", TextView.class);
    target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
    target.tvIntegralTitle = Utils.findRequiredViewAsType(source, R.id.tv_integral_title, "field 'tvIntegralTitle'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.assetsTopbar = Utils.findRequiredViewAsType(source, R.id.assets_topbar, "field 'assetsTopbar'", Topbar.class);
  }

  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A second call fails here, before it could touch the saved views, which the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the guard above trips even if
    // something later in this method throws.
    this.target = null;

    // Nulls all 32 bound fields so the fragment stops referring to views of a layout that is being
    // torn down.
    target.toolbar = null;
    target.sv = null;
    target.llShowCase = null;
    target.btnStartLogin = null;
    target.toolbarTitle = null;
    target.gv = null;
    target.ptrFrame = null;
    target.ivNotice = null;
    target.ivSetting = null;
    target.tvTotalAssetsTitle = null;
    target.rlWaitTotal = null;
    target.rlIntelligentBid = null;
    target.tvAvailableBalanceTitle = null;
    target.rlAvailableBalance = null;
    target.tvNeedIntegral = null;
    target.tvMonthly = null;
    target.rlIntegral = null;
    target.llNotice = null;
    target.tvNotice = null;
    target.ivDisplaySwitch = null;
    target.tvTotalAssets = null;
    target.llTotalAssets = null;
    target.tvTotalIncome = null;
    target.llTotalIncome = null;
    target.tvBackMoneyInfo = null;
    target.tvWaitTotal = null;
    target.tvIntelligentBidTitle = null;
    target.tvIntelligentBid = null;
    target.tvAvailableBalance = null;
    target.tvIntegralTitle = null;
    target.tvIntegral = null;
    target.assetsTopbar = null;

    // Listeners are removed through this object's saved copies because the target's fields were
    // nulled above. Removing them also drops the anonymous listeners, which hold the target, so
    // the views no longer keep the fragment reachable.
    viewBtnStartLogin.setOnClickListener(null);
    // Each saved view is dropped right after its listener is cleared, so this binding keeps no
    // view alive.
    viewBtnStartLogin = null;
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewRlWaitTotal.setOnClickListener(null);
    viewRlWaitTotal = null;
    viewRlIntelligentBid.setOnClickListener(null);
    viewRlIntelligentBid = null;
    viewRlAvailableBalance.setOnClickListener(null);
    viewRlAvailableBalance = null;
    viewTvMonthly.setOnClickListener(null);
    viewTvMonthly = null;
    viewRlIntegral.setOnClickListener(null);
    viewRlIntegral = null;
    viewTvNotice.setOnClickListener(null);
    viewTvNotice = null;
    viewIvDisplaySwitch.setOnClickListener(null);
    viewIvDisplaySwitch = null;
    viewLlTotalAssets.setOnClickListener(null);
    viewLlTotalAssets = null;
    viewLlTotalIncome.setOnClickListener(null);
    viewLlTotalIncome = null;
    viewTvBackMoneyInfo.setOnClickListener(null);
    viewTvBackMoneyInfo = null;
    viewTvIntelligentBidTitle.setOnClickListener(null);
    viewTvIntelligentBidTitle = null;
  }
}
