/*
 * Wires RechargeNewActivity's view fields to the inflated layout, and sends taps on the record
 * link, the auth code button and the next-step button to the activity's onViewClicked. These three
 * ids match its @OnClick ids. The constructor resolves every required view in one pass and fails
 * on the first missing or mistyped one. unbind, called once at teardown, clears each field it
 * filled and takes the three listeners off their views.
 */
package com.lorsator.ui.tabpersonal.recharge;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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

public class RechargeNewActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; a null here marks the binding as already released.
	 */
	private RechargeNewActivity target;

	/**
	 * Only the views given listeners are kept, because unbind needs them to remove those
	 * listeners.
	 */
	private View viewTvRechargeRecord;
	private View viewBtnAuthCode;
	private View viewBtnNextStep;

	public RechargeNewActivity_ViewBinding(RechargeNewActivity target, View source) {
		this.target = target;

		View view;
		// The id must exist in source, or findRequiredView throws with this description. The view
		// is then cast, stored for unbind and given a listener.
		view = Utils.findRequiredView(source, R.id.tv_recharge_record, "field 'tvRechargeRecord' and method 'onViewClicked'");
		target.tvRechargeRecord = Utils.castView(view, R.id.tv_recharge_record, "field 'tvRechargeRecord'", TextView.class);
		viewTvRechargeRecord = view;
		// Debounced, so a burst of taps produces one onViewClicked call; that handler switches on
		// the view id to pick the action.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
		target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
		target.tvBankLimit = Utils.findRequiredViewAsType(source, R.id.tv_bank_limit, "field 'tvBankLimit'", TextView.class);
		target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
		target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
		target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
		// The field is typed RelativeLayout, so the layout must use that widget for this id or the
		// cast fails at bind time.
		target.llRechargeMoney = Utils.findRequiredViewAsType(source, R.id.ll_recharge_money, "field 'llRechargeMoney'", RelativeLayout.class);
		target.tvRechargeTitle = Utils.findRequiredViewAsType(source, R.id.tv_recharge_title, "field 'tvRechargeTitle'", TextView.class);
		target.tvRechargeEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_recharge_end_title, "field 'tvRechargeEndTitle'", TextView.class);
		target.etRechargeMoney = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'etRechargeMoney'", EditText.class);
		target.rlRechargeMoney = Utils.findRequiredViewAsType(source, R.id.rl_recharge_money, "field 'rlRechargeMoney'", RelativeLayout.class);
		target.tvSmsSuccessTip = Utils.findRequiredViewAsType(source, R.id.tv_sms_success_tip, "field 'tvSmsSuccessTip'", TextView.class);
		target.llAuthCode = Utils.findRequiredViewAsType(source, R.id.ll_auth_code, "field 'llAuthCode'", LinearLayout.class);
		target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
		// The auth code button gets the same handler. The activity disables it during the
		// countdown, so taps in that period do not arrive.
		view = Utils.findRequiredView(source, R.id.btn_auth_code, "field 'btnAuthCode' and method 'onViewClicked'");
		target.btnAuthCode = Utils.castView(view, R.id.btn_auth_code, "field 'btnAuthCode'", Button.class);
		viewBtnAuthCode = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
		target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
		viewBtnNextStep = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
		target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
		target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
		target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrClassicFrameLayout.class);
	}

	@Override
	public void unbind() {
		// Clearing target before anything else makes a second unbind throw instead of touching
		// fields that are already null.
		RechargeNewActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// After this the activity's view fields are null, and any callback that runs later and
		// reads them sees null.
		target.tvRechargeRecord = null;
		target.toolbar = null;
		target.ivLogo = null;
		target.tvBankName = null;
		target.tvBankLimit = null;
		target.tvRealName = null;
		target.tvAvailableBalance = null;
		target.tvRechargeMoney = null;
		target.llRechargeMoney = null;
		target.tvRechargeTitle = null;
		target.tvRechargeEndTitle = null;
		target.etRechargeMoney = null;
		target.rlRechargeMoney = null;
		target.tvSmsSuccessTip = null;
		target.llAuthCode = null;
		target.etAuthCode = null;
		target.btnAuthCode = null;
		target.btnNextStep = null;
		target.tvTips = null;
		target.sv = null;
		target.mvState = null;
		target.ptrFrame = null;

		// Each anonymous listener captures target, so removing them lets the activity be collected
		// even if a view outlives it.
		viewTvRechargeRecord.setOnClickListener(null);
		viewTvRechargeRecord = null;
		viewBtnAuthCode.setOnClickListener(null);
		viewBtnAuthCode = null;
		viewBtnNextStep.setOnClickListener(null);
		viewBtnNextStep = null;
	}
}
