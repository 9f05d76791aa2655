/*
 * Binds WithdrawActivity's sixteen annotated views, three of which are clickable, when
 * ButterKnife.bind is called on it. Each lookup throws if the id is missing from the layout or the
 * view has another type, so the layout and the annotations must change together. All three click
 * targets forward to onViewClicked, which switches on the view id. unbind nulls every field,
 * detaches the listeners, and may run only once.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * These three fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View withdrawRecordView;

  private View selectedBankCardView;

  private View nextStepView;

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is first found untyped, so the error message can name both the field and
    // the method, and then cast.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_record, "field 'tvWithdrawRecord' and method 'onViewClicked'");
    target.tvWithdrawRecord = Utils.castView(view, R.id.tv_withdraw_record, "field 'tvWithdrawRecord'", TextView.class);
    withdrawRecordView = view;
    // The listener is debounced: a second tap before the reset posted after the first is dropped,
    // so a double tap on the record link opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_selected_bank_card, "field 'rlSelectedBankCard' and method 'onViewClicked'");
    target.rlSelectedBankCard = Utils.castView(view, R.id.rl_selected_bank_card, "field 'rlSelectedBankCard'", RelativeLayout.class);
    selectedBankCardView = view;
    // The card row uses the same debounced forwarding, so a double tap starts the chooser only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'tvWithdrawAmount'", TextView.class);
    target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
    target.tvWithdrawTitle = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_title, "field 'tvWithdrawTitle'", TextView.class);
    target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'", EditText.class);
    target.tvWaring = Utils.findRequiredViewAsType(source, R.id.tv_waring, "field 'tvWaring'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    nextStepView = view;
    // A double tap on Next sends only one fetchApplyInfo request through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    // mvState and ptrFrame are bound last, but setupViews in the activity runs only after this
    // constructor returns, so their order here does not matter.
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be garbage-collected even if the activity object outlives
    // its layout.
    target.tvWithdrawRecord = null;
    target.toolbar = null;
    target.ivLogo = null;
    target.tvBankName = null;
    target.tvBankCard = null;
    target.rlSelectedBankCard = null;
    target.tvWithdrawAmount = null;
    target.tvAvailableBalance = null;
    target.tvWithdrawTitle = null;
    target.etWithdrawMoney = null;
    target.tvWaring = null;
    target.btnNextStep = null;
    target.tvTips = null;
    target.sv = null;
    target.mvState = null;
    target.ptrFrame = null;

    // The listeners are cleared before their references are dropped, because each anonymous
    // listener holds the activity.
    withdrawRecordView.setOnClickListener(null);
    withdrawRecordView = null;
    selectedBankCardView.setOnClickListener(null);
    selectedBankCardView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
