/*
 * Connects AccountBalanceActivity's annotated fields and its click handler to the inflated views,
 * and undoes this on unbind. The constructor looks up each required id in source, casts it to the
 * field's type and assigns it to the target. The five clickable views also get a debouncing
 * listener that forwards to target.onClick, and are kept in this object's own fields. unbind
 * clears the target's fields and detaches those listeners, and succeeds only once.
 */
package com.lorsator.ui.tabpersonal.asset.accountBalance;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.R;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind detects this and throws.
     */
    private AccountBalanceActivity target;

    /**
     * Kept so unbind can detach the listener without going through the target's fields, which it
     * nulls before this point.
     */
    private View viewIvQuestion;

    private View viewIvAvailableBalance;

    private View viewIvFreezeMoney;

    private View viewBtnRecharge;

    private View viewBtnDrawcash;

    /**
     * If an id is missing from source, or its view is of the wrong widget type, the Utils lookups
     * throw, so construction fails instead of leaving a field null.
     */
    public AccountBalanceActivity_ViewBinding(final AccountBalanceActivity target,
                                              View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The description names both the field and the onClick method, so a lookup failure reports
        // which binding needed the view.
        view = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onClick'");
        // castView checks the found view against ImageView and throws with this description if it
        // does not match.
        target.ivQuestion = Utils.castView(view, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
        viewIvQuestion = view;
        // DebouncingOnClickListener shares one enabled flag across its instances. After one click,
        // a further click on any of these five views is dropped until the flag is re-enabled on a
        // later main-thread pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view routes to the same onClick, which tells them apart by view
                // id.
                target.onClick(p0);
            }
        });
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.tvAvailableBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_available_balance_title, "field 'tvAvailableBalanceTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_available_balance, "field 'ivAvailableBalance' and method 'onClick'");
        target.ivAvailableBalance = Utils.castView(view, R.id.iv_available_balance, "field 'ivAvailableBalance'", ImageView.class);
        viewIvAvailableBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tvAvailableBalance'", TextView.class);
        target.tvFreezeMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money_title, "field 'tvFreezeMoneyTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_freeze_money, "field 'ivFreezeMoney' and method 'onClick'");
        target.ivFreezeMoney = Utils.castView(view, R.id.iv_freeze_money, "field 'ivFreezeMoney'", ImageView.class);
        viewIvFreezeMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvFreezeMoney = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'tvFreezeMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        viewBtnRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_drawcash, "field 'btnDrawcash' and method 'onClick'");
        target.btnDrawcash = Utils.castView(view, R.id.btn_drawcash, "field 'btnDrawcash'", Button.class);
        viewBtnDrawcash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before any other work, so a
        // repeated call hits the null check and throws IllegalStateException.
        AccountBalanceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.ivQuestion = null;
        target.tvMoney = null;
        target.rlHeader = null;
        target.tvAvailableBalanceTitle = null;
        target.ivAvailableBalance = null;
        target.tvAvailableBalance = null;
        target.tvFreezeMoneyTitle = null;
        target.ivFreezeMoney = null;
        target.tvFreezeMoney = null;
        target.btnRecharge = null;
        target.btnDrawcash = null;

        // Setting the listener to null removes the anonymous class, which holds the activity as
        // target, from the view.
        viewIvQuestion.setOnClickListener(null);
        viewIvQuestion = null;
        viewIvAvailableBalance.setOnClickListener(null);
        viewIvAvailableBalance = null;
        viewIvFreezeMoney.setOnClickListener(null);
        viewIvFreezeMoney = null;
        viewBtnRecharge.setOnClickListener(null);
        viewBtnRecharge = null;
        viewBtnDrawcash.setOnClickListener(null);
        viewBtnDrawcash = null;
    }
}
