/*
 * Binds the bid screen's views into the activity's fields and attaches debounced click listeners
 * to five of them, all routed to the activity's single onClick. The constructor must run against
 * the inflated layout before the activity touches any bound field. unbind reverses it by nulling
 * every field and detaching the listeners. The clickable views are also kept in private fields of
 * the binding itself, because unbind needs them after the target's own references have been
 * cleared.
 */
package com.lorsator.ui.tablicai.loanDetails;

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

/**
 * 投标
 */
public class BidActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that is how a repeated unbind is detected.
     */
    private BidActivity target;

    /**
     * Kept so unbind can remove the listener from the max button; the other four View fields serve
     * the same purpose for their own views.
     */
    private View btnMaxView;
    private View flBidRewardView;
    private View ivAuthcodeView;
    private View tvAgreementView;
    private View tvRechargeView;

    public BidActivity_ViewBinding(final BidActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that carries both a field and a click handler.
        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvBidName = Utils.findRequiredViewAsType(source, R.id.tv_bid_name, "field 'tvBidName'", TextView.class);
        target.tvBidAvailableMoney = Utils.findRequiredViewAsType(source, R.id.tv_bid_available_money, "field 'tvBidAvailableMoney'", TextView.class);
        target.tvExpectApr = Utils.findRequiredViewAsType(source, R.id.tv_expect_apr, "field 'tvExpectApr'", TextView.class);
        target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
        target.tvAccountAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_available_balance, "field 'tvAccountAvailableBalance'", TextView.class);
        // Clickable views are looked up as a plain View first and cast in a separate step, so the
        // same reference can receive the listener and be saved for unbind; the description string
        // names both the field and the method in lookup errors.
        view = Utils.findRequiredView(source, R.id.btn_max, "field 'btnMax' and method 'onClick'");
        target.btnMax = Utils.castView(view, R.id.btn_max, "field 'btnMax'", Button.class);
        btnMaxView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.etBidMoney = Utils.findRequiredViewAsType(source, R.id.et_bid_money, "field 'etBidMoney'", EditText.class);
        target.tvBuyTips = Utils.findRequiredViewAsType(source, R.id.tv_buy_tips, "field 'tvBuyTips'", TextView.class);
        target.tvExpectIncome = Utils.findRequiredViewAsType(source, R.id.tv_expect_income, "field 'tvExpectIncome'", TextView.class);
        target.tvBidCrash = Utils.findRequiredViewAsType(source, R.id.tv_bid_crash, "field 'tvBidCrash'", TextView.class);
        target.tvBidLasts = Utils.findRequiredViewAsType(source, R.id.tv_bid_lasts, "field 'tvBidLasts'", TextView.class);
        target.llBidReward = Utils.findRequiredViewAsType(source, R.id.ll_bid_reward, "field 'llBidReward'", LinearLayout.class);
        target.tvNoCoupon = Utils.findRequiredViewAsType(source, R.id.tv_no_coupon, "field 'tvNoCoupon'", TextView.class);
        // The reward frame, like the max button, is both stored in a field and routed to the same
        // onClick, with the clicked view passed through.
        view = Utils.findRequiredView(source, R.id.fl_bid_reward, "field 'flBidReward' and method 'onClick'");
        target.flBidReward = Utils.castView(view, R.id.fl_bid_reward, "field 'flBidReward'", FrameLayout.class);
        flBidRewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvTotalNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_total_need_pay, "field 'tvTotalNeedPay'", TextView.class);
        target.etAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_authcode, "field 'ivAuthcode' and method 'onClick'");
        target.ivAuthcode = Utils.castView(view, R.id.iv_authcode, "field 'ivAuthcode'", ImageView.class);
        ivAuthcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.llImgAuthcode = Utils.findRequiredViewAsType(source, R.id.ll_img_authcode, "field 'llImgAuthcode'", LinearLayout.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The confirm button is bound as a field only; no listener is attached to it here.
        target.btnConfirmBuy = Utils.findRequiredViewAsType(source, R.id.btn_confirm_buy, "field 'btnConfirmBuy'", Button.class);
        target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
        target.tvAccountAvailableBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_available_balance_title, "field 'tvAccountAvailableBalanceTitle'", TextView.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.llTotalNeedPay = Utils.findRequiredViewAsType(source, R.id.ll_total_need_pay, "field 'llTotalNeedPay'", LinearLayout.class);
        // Last of the five clickable views; its View reference is stored so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
        target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        tvRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        BidActivity target = this.target;
        // Throws if unbind has already run, since target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field resets, so this binding no longer references the
        // activity once unbind returns.
        this.target = null;

        // Nulling each field drops the activity's references to the views, so they can be released
        // once the layout is discarded while the activity object lives on.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvBidName = null;
        target.tvBidAvailableMoney = null;
        target.tvExpectApr = null;
        target.tvDeadline = null;
        target.tvAccountAvailableBalance = null;
        target.btnMax = null;
        target.etBidMoney = null;
        target.tvBuyTips = null;
        target.tvExpectIncome = null;
        target.tvBidCrash = null;
        target.tvBidLasts = null;
        target.llBidReward = null;
        target.tvNoCoupon = null;
        target.flBidReward = null;
        target.tvTotalNeedPay = null;
        target.etAuthcode = null;
        target.ivAuthcode = null;
        target.llImgAuthcode = null;
        target.cbAgreement = null;
        target.tvAgreement = null;
        target.btnConfirmBuy = null;
        target.mvState = null;
        target.tvAccountAvailableBalanceTitle = null;
        target.llCoupon = null;
        target.llTotalNeedPay = null;
        target.tvRecharge = null;

        // Listeners are removed through the binding's own saved references because the target's
        // fields were nulled above; each saved reference is then cleared too.
        btnMaxView.setOnClickListener(null);
        btnMaxView = null;
        flBidRewardView.setOnClickListener(null);
        flBidRewardView = null;
        ivAuthcodeView.setOnClickListener(null);
        ivAuthcodeView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        tvRechargeView.setOnClickListener(null);
        tvRechargeView = null;
    }
}
