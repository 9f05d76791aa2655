/*
 * Wires WithdrawDetailActivity's fields to the views in its layout and routes clicks to it. The
 * constructor looks up each view by ID, failing if a required view is missing or has the wrong
 * type, and stores it in the activity's field. The four clickable views also get a listener that
 * forwards to onViewClicked, and are kept here so unbind can detach them. unbind may run only
 * once: it clears the activity's fields and the listeners.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.ShSwitchView;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
	private WithdrawDetailActivity target;

	private View viewFindPayPwd;

	private View viewSubmit;

	private View viewAuthCode;

	private View viewVoiceCode;

	/**
	 * The activity calls ButterKnife.bind after setContentView, so source already holds the
	 * layout's views.
	 */
	public WithdrawDetailActivity_ViewBinding(final WithdrawDetailActivity target, View source) {
		this.target = target;

		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
		target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
		target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
		target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
		target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
		target.tvWaring = Utils.findRequiredViewAsType(source, R.id.tv_waring, "field 'tvWaring'", TextView.class);
		target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
		target.switchIntegral = Utils.findRequiredViewAsType(source, R.id.switch_integral, "field 'switchIntegral'", ShSwitchView.class);
		target.etPayPwd = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'etPayPwd'", EditText.class);
		// A view with both a field and a click method is found once, cast for the field, and then
		// that same instance gets the listener.
		view = Utils.findRequiredView(source, R.id.tv_find_pay_pwd, "field 'tvFindPayPwd' and method 'onViewClicked'");
		target.tvFindPayPwd = Utils.castView(view, R.id.tv_find_pay_pwd, "field 'tvFindPayPwd'", TextView.class);
		viewFindPayPwd = view;
		// DebouncingOnClickListener filters rapid repeat clicks; every clickable view calls the
		// same onViewClicked, which tells them apart by view ID.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvSmsSuccessTip = Utils.findRequiredViewAsType(source, R.id.tv_sms_success_tip, "field 'tvSmsSuccessTip'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_voice_code, "field 'tvVoiceCode' and method 'onViewClicked'");
		target.tvVoiceCode = Utils.castView(view, R.id.tv_voice_code, "field 'tvVoiceCode'", TextView.class);
		viewVoiceCode = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.rlIntegral = Utils.findRequiredViewAsType(source, R.id.rl_integral, "field 'rlIntegral'", RelativeLayout.class);
		target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_auth_code, "field 'btnAuthCode' and method 'onViewClicked'");
		target.btnAuthCode = Utils.castView(view, R.id.btn_auth_code, "field 'btnAuthCode'", Button.class);
		viewAuthCode = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
		target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
		viewSubmit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		WithdrawDetailActivity target = this.target;
		// A second call throws, because the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.tvWithdrawMoney = null;
		target.tvBank = null;
		target.tvFee = null;
		target.tvServiceCharge = null;
		target.tvIntegral = null;
		target.tvWaring = null;
		target.tvRealMoney = null;
		target.switchIntegral = null;
		target.etPayPwd = null;
		target.tvFindPayPwd = null;
		target.tvSmsSuccessTip = null;
		target.tvVoiceCode = null;
		target.rlIntegral = null;
		target.etAuthCode = null;
		target.btnAuthCode = null;
		target.btnSubmit = null;

		// Listeners are removed so the views no longer hold the anonymous listeners that reference
		// the activity.
		viewFindPayPwd.setOnClickListener(null);
		viewFindPayPwd = null;
		viewVoiceCode.setOnClickListener(null);
		viewVoiceCode = null;
		viewAuthCode.setOnClickListener(null);
		viewAuthCode = null;
		viewSubmit.setOnClickListener(null);
		viewSubmit = null;
	}
}
