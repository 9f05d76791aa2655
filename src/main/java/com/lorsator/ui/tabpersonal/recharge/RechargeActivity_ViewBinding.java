/*
 * Connects RechargeActivity's view fields to the views of an inflated layout and routes taps on
 * four of those views to the activity's single onViewClicked handler. The constructor does every
 * lookup in one pass and fails on the first required view the layout lacks. unbind reverses that
 * work by clearing each field the constructor set and detaching the four listeners. The two calls
 * pair up: construct once per bound layout, then unbind once at teardown.
 */
package com.lorsator.ui.tabpersonal.recharge;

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

public class RechargeActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields are filled here. unbind sets it to null, which is how a second unbind
	 * call is detected.
	 */
	private RechargeActivity target;

	/**
	 * The four views that received click listeners are kept because unbind must remove those
	 * listeners; views bound without a listener need no such reference.
	 */
	private View viewTvRechargeRecord;
	private View viewRlSelectedBankCard;
	private View viewTvRechargePayType;
	private View viewBtnNextStep;

	public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from source, and the description string
		// only feeds that error message. The same view is then cast to its field type, kept for
		// unbind and given a listener.
		view = Utils.findRequiredView(source, R.id.tv_recharge_record, "field 'tvRechargeRecord' and method 'onViewClicked'");
		target.tvRechargeRecord = Utils.castView(view, R.id.tv_recharge_record, "field 'tvRechargeRecord'", TextView.class);
		viewTvRechargeRecord = view;
		// DebouncingOnClickListener drops a click that arrives before the previous one has been
		// handled, so a quick double tap reaches onViewClicked once. All four listeners call the
		// same method, which must tell the views apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Views without click handling are found and cast in one call, so a wrong widget type in
		// the layout fails here rather than later.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
		target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
		target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'tvNeedMoney'", TextView.class);
		target.rlRechargeMoney = Utils.findRequiredViewAsType(source, R.id.rl_recharge_money, "field 'rlRechargeMoney'", RelativeLayout.class);
		target.tvRechargeTitle = Utils.findRequiredViewAsType(source, R.id.tv_recharge_title, "field 'tvRechargeTitle'", TextView.class);
		target.etRechargeMoney = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'etRechargeMoney'", EditText.class);
		target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
		target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
		target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tvBankCard'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_selected_bank_card, "field 'rlSelectedBankCard' and method 'onViewClicked'");
		target.rlSelectedBankCard = Utils.castView(view, R.id.rl_selected_bank_card, "field 'rlSelectedBankCard'", RelativeLayout.class);
		viewRlSelectedBankCard = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvWaring = Utils.findRequiredViewAsType(source, R.id.tv_waring, "field 'tvWaring'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_recharge_pay_type, "field 'tvRechargePayType' and method 'onViewClicked'");
		target.tvRechargePayType = Utils.castView(view, R.id.tv_recharge_pay_type, "field 'tvRechargePayType'", TextView.class);
		viewTvRechargePayType = view;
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
		// The field is copied to a local and cleared first, so a repeated unbind hits the
		// IllegalStateException below instead of working on nulled references.
		RechargeActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulling the fields drops the activity's references to the view tree; any activity code
		// that reads these fields afterwards gets null.
		target.tvRechargeRecord = null;
		target.toolbar = null;
		target.tvAvailableBalance = null;
		target.tvPayMoney = null;
		target.tvNeedMoney = null;
		target.rlRechargeMoney = null;
		target.tvRechargeTitle = null;
		target.etRechargeMoney = null;
		target.ivLogo = null;
		target.tvBankName = null;
		target.tvBankCard = null;
		target.rlSelectedBankCard = null;
		target.tvWaring = null;
		target.tvRechargePayType = null;
		target.btnNextStep = null;
		target.tvTips = null;
		target.sv = null;
		target.mvState = null;
		target.ptrFrame = null;

		// Each anonymous listener captures target, so the listeners are detached explicitly;
		// otherwise a view that outlives the activity would keep it reachable.
		viewTvRechargeRecord.setOnClickListener(null);
		viewTvRechargeRecord = null;
		viewRlSelectedBankCard.setOnClickListener(null);
		viewRlSelectedBankCard = null;
		viewTvRechargePayType.setOnClickListener(null);
		viewTvRechargePayType = null;
		viewBtnNextStep.setOnClickListener(null);
		viewBtnNextStep = null;
	}
}
