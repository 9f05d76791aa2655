/*
 * Binds the views of WithdrawNewActivity's layout into the activity's fields and routes clicks on
 * five of them to its single onViewClicked method. The constructor looks up each view under the
 * source root, checks its type, stores it on the target, and attaches a debouncing click listener
 * to each clickable view. The clickable views are also kept in this object's own fields, because
 * unbind later needs them to detach those listeners. unbind reverses the whole binding, nulls
 * every field on the activity, and can run only once.
 */
package com.lorsator.ui.tabpersonal.withdraw.withdrawNew;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;
import com.lorsator.widget.ExpandableLayout;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WithdrawNewActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; unbind sets it to null, and that null is how
     * a second unbind call is detected.
     */
    private WithdrawNewActivity target;

    /**
     * These five fields hold the views that carry click listeners, so unbind can remove each
     * listener without looking the view up again.
     */
    private View viewWithdrawRecord;

    private View viewSelectedBankCard;

    private View viewBranchBank;

    private View viewDistrict;

    private View viewNextStep;

    public WithdrawNewActivity_ViewBinding(final WithdrawNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and it puts the quoted
        // description into the error message; the same lookup result feeds both the field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_withdraw_record, "field 'tvWithdrawRecord' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before storing it, so a layout whose
        // view has a different class fails here instead of at first use.
        target.tvWithdrawRecord = Utils.castView(view, R.id.tv_withdraw_record, "field 'tvWithdrawRecord'", TextView.class);
        viewWithdrawRecord = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before its reset
        // runs, so one quick double tap produces one onViewClicked call; all five views share that
        // method, which must branch on v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvBankTips = Utils.findRequiredViewAsType(source, R.id.tv_bank_tips, "field 'tvBankTips'", TextView.class);
        target.tvBankOwnerName = Utils.findRequiredViewAsType(source, R.id.bank_owner_name, "field 'tvBankOwnerName'", TextView.class);
        // Each clickable view follows the same three steps as the withdraw-record view: look up,
        // cast into the field, and remember it for unbind.
        view = Utils.findRequiredView(source, R.id.rl_selected_bank_card, "field 'rlSelectedBankCard' and method 'onViewClicked'");
        target.rlSelectedBankCard = Utils.castView(view, R.id.rl_selected_bank_card, "field 'rlSelectedBankCard'", RelativeLayout.class);
        viewSelectedBankCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
        target.tvExceedBalanceTips = Utils.findRequiredViewAsType(source, R.id.tv_exceed_balance_tips, "field 'tvExceedBalanceTips'", TextView.class);
        target.tvWithdrawTimes = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_times, "field 'tvWithdrawTimes'", TextView.class);
        target.btnTotal = Utils.findRequiredViewAsType(source, R.id.btn_withdraw_totoal, "field 'btnTotal'", Button.class);
        target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_branch_bank, "field 'llBranchBank' and method 'onViewClicked'");
        // The cast class must match the class the layout inflates for this id, whatever the field
        // name suggests, or castView throws.
        target.llBranchBank = Utils.castView(view, R.id.ll_branch_bank, "field 'llBranchBank'", FrameLayout.class);
        viewBranchBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etBankBranchName = Utils.findRequiredViewAsType(source, R.id.et_bank_branch_name, "field 'etBankBranchName'", EditText.class);
        target.tvBankBranchName = Utils.findRequiredViewAsType(source, R.id.tv_bank_branch_name, "field 'tvBankBranchName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_district, "field 'rlDistrict' and method 'onViewClicked'");
        target.rlDistrict = Utils.castView(view, R.id.rl_district, "field 'rlDistrict'", LinearLayout.class);
        viewDistrict = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.elExpand = Utils.findRequiredViewAsType(source, R.id.el_expand, "field 'elExpand'", ExpandableLayout.class);
        target.tvOkDraw = Utils.findRequiredViewAsType(source, R.id.tv_okdraw, "field 'tvOkDraw'", TextView.class);
        target.tvMacroWithdrawTips = Utils.findRequiredViewAsType(source, R.id.tv_macro_withdraw_tips, "field 'tvMacroWithdrawTips'", TextView.class);
        // The next-step button is bound like the other clickable views, so the activity tells its
        // clicks apart only by the view id.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onViewClicked'");
        target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        viewNextStep = view;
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
        WithdrawNewActivity target = this.target;
        // A second unbind throws instead of failing silently, because this.target is cleared just
        // below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field drops the activity's references to the view tree, so the
        // views are no longer reachable through the activity after unbinding.
        target.tvWithdrawRecord = null;
        target.toolbar = null;
        target.ivLogo = null;
        target.tvBankName = null;
        target.tvBankTips = null;
        target.tvBankOwnerName = null;
        target.rlSelectedBankCard = null;
        target.tvAvailableBalance = null;
        target.tvExceedBalanceTips = null;
        target.tvWithdrawTimes = null;
        target.btnTotal = null;
        target.etWithdrawMoney = null;
        target.llBranchBank = null;
        target.etBankBranchName = null;
        target.tvBankBranchName = null;
        target.rlDistrict = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.elExpand = null;
        target.tvOkDraw = null;
        target.tvMacroWithdrawTips = null;
        target.btnNextStep = null;
        target.tvTips = null;
        target.sv = null;
        target.mvState = null;
        target.ptrFrame = null;

        // Removing each listener drops the anonymous listener that captures the target, so the
        // views no longer hold the activity; the stored view reference is then cleared as well.
        viewWithdrawRecord.setOnClickListener(null);
        viewWithdrawRecord = null;
        viewSelectedBankCard.setOnClickListener(null);
        viewSelectedBankCard = null;
        viewBranchBank.setOnClickListener(null);
        viewBranchBank = null;
        viewDistrict.setOnClickListener(null);
        viewDistrict = null;
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
    }
}
