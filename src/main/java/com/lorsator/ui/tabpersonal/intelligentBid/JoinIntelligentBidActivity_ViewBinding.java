/*
 * Binds the views of the join-intelligent-bid screen onto fields of a JoinIntelligentBidActivity,
 * and wires six of those views to its onViewClicked handler. The constructor finds each view in
 * the given source view by resource id, casts it to the field's declared type and assigns it to
 * the activity. The activity can read those fields only after construction. The clickable views
 * are also kept in fields of this object, so unbind can detach their listeners after the
 * activity's fields are cleared. unbind works once and releases the references in both directions.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class JoinIntelligentBidActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private JoinIntelligentBidActivity target;

  /**
   * The six clickable views are held here rather than read back from the target, because unbind
   * nulls the target's fields before it removes the listeners.
   */
  private View ivTipsView;
  private View ivRefreshView;
  private View rlSelectCouponView;
  private View tvAgreementView;
  private View buyBtnView;
  private View tvRechargeView;

  /**
   * Every lookup here is required. If an id is absent from source, or the view found is not of the
   * expected class, Utils throws IllegalStateException naming the field from the description
   * string. So the layout and these fields must change together.
   */
  public JoinIntelligentBidActivity_ViewBinding(final JoinIntelligentBidActivity target,
      View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    // For clickable views the lookup and the cast are separate steps, so the uncast View can be
    // stored for unbind and given a listener. The description names both the field and the
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'ivTips' and method 'onViewClicked'");
    target.ivTips = Utils.castView(view, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    ivTipsView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step posted to the main
    // thread has run, so a fast double tap reaches onViewClicked once. Each listener captures
    // target, which is why unbind must remove them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share this handler and pass the clicked view, so the activity
        // can tell them apart by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.apr = Utils.findRequiredViewAsType(source, R.id.apr, "field 'apr'", TextView.class);
    target.aprReward = Utils.findRequiredViewAsType(source, R.id.apr_reward, "field 'aprReward'", TextView.class);
    target.tvRemainAmount = Utils.findRequiredViewAsType(source, R.id.tv_remain_amount, "field 'tvRemainAmount'", TextView.class);
    target.tvDeadType = Utils.findRequiredViewAsType(source, R.id.tv_dead_type, "field 'tvDeadType'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    target.llCouponGroup = Utils.findRequiredViewAsType(source, R.id.ll_coupon_group, "field 'llCouponGroup'", LinearLayout.class);
    target.llAttrTips = Utils.findRequiredViewAsType(source, R.id.ll_attr_tips, "field 'llAttrTips'", LinearLayout.class);
    target.tvUsableAmount = Utils.findRequiredViewAsType(source, R.id.tv_usable_amount, "field 'tvUsableAmount'", TextView.class);
    target.tvRemainUsableAmount = Utils.findRequiredViewAsType(source, R.id.tv_remain_usable_amount, "field 'tvRemainUsableAmount'", TextView.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    target.etJoinAmount = Utils.findRequiredViewAsType(source, R.id.et_join_amount, "field 'etJoinAmount'", EditText.class);
    target.tvYield = Utils.findRequiredViewAsType(source, R.id.tv_yield, "field 'tvYield'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_coupon, "field 'rlSelectCoupon' and method 'onViewClicked'");
    target.rlSelectCoupon = Utils.castView(view, R.id.rl_select_coupon, "field 'rlSelectCoupon'", RelativeLayout.class);
    rlSelectCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNeedPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_amount, "field 'tvNeedPayAmount'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onViewClicked'");
    target.buyBtn = Utils.castView(view, R.id.buy_btn, "field 'buyBtn'", Button.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.llStepTips = Utils.findRequiredViewAsType(source, R.id.ll_step_tips, "field 'llStepTips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears in a fixed order: the target reference first, then every bound field on the activity,
   * then the listeners.
   */
  @Override
  public void unbind() {
    JoinIntelligentBidActivity target = this.target;
    // A repeat call finds null here and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that reads these fields on the activity gets null, and the views are no
    // longer held through the activity.
    target.toolbarTitle = null;
    target.ivTips = null;
    target.ivRefresh = null;
    target.toolbar = null;
    target.apr = null;
    target.aprReward = null;
    target.tvRemainAmount = null;
    target.tvDeadType = null;
    target.tvDeadline = null;
    target.llCouponGroup = null;
    target.llAttrTips = null;
    target.tvUsableAmount = null;
    target.tvRemainUsableAmount = null;
    target.tvWarning = null;
    target.etJoinAmount = null;
    target.tvYield = null;
    target.tvCoupon = null;
    target.rlSelectCoupon = null;
    target.tvNeedPayAmount = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.buyBtn = null;
    target.mvState = null;
    target.ptrFrame = null;
    target.sv = null;
    target.llStepTips = null;
    target.tvRecharge = null;

    // Removing each listener drops the anonymous object that captured the activity, so the views
    // stop keeping it reachable. The stored view is then released too.
    ivTipsView.setOnClickListener(null);
    ivTipsView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    rlSelectCouponView.setOnClickListener(null);
    rlSelectCouponView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
