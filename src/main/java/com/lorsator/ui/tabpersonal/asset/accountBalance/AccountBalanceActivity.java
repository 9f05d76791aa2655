/*
 * Shows the account balance as an available part and a frozen part, both read as strings from the
 * launching intent, with their sum in the header. onCreate binds the views, reads both extras and
 * fills the text views once through showBalance; nothing refreshes them later. One click handler
 * serves all five clickable views. The three tip icons open a dialog that must be dismissed with
 * its button. The recharge and withdraw buttons each hand a CheckFlowModel and a progress-dialog
 * callback to a new CheckFlowNavigator. onResume and onPause bracket the visit with a matching
 * analytics page start and end.
 */
package com.lorsator.ui.tabpersonal.asset.accountBalance;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.CommonUtils;

import java.math.BigDecimal;

public class AccountBalanceActivity extends BaseActivity2 {

    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_question) ImageView ivQuestion;
    @BindView(R.id.tv_money) TextView tvMoney;
    @BindView(R.id.rl_header) RelativeLayout rlHeader;
    @BindView(R.id.tv_available_balance_title) TextView tvAvailableBalanceTitle;
    @BindView(R.id.iv_available_balance) ImageView ivAvailableBalance;
    @BindView(R.id.tv_available_balance) TextView tvAvailableBalance;
    @BindView(R.id.tv_freeze_money_title) TextView tvFreezeMoneyTitle;
    @BindView(R.id.iv_freeze_money) ImageView ivFreezeMoney;
    @BindView(R.id.tv_freeze_money) TextView tvFreezeMoney;
    @BindView(R.id.btn_recharge) Button btnRecharge;
    @BindView(R.id.btn_drawcash) Button btnDrawcash;

    /**
     * Raw decimal string from the "availableBalance" extra; it is null when the extra is absent,
     * which TextUtils.isEmpty in showBalance treats the same as an empty string.
     */
    private String availableBalance;
    private String freezeMoney;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_balance);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);

        // The extras must be read before showBalance runs, because it works from these fields
        // directly.
        availableBalance = getIntent().getStringExtra("availableBalance");
        freezeMoney = getIntent().getStringExtra("freezeMoney");

        showBalance();

    }

    private void showBalance() {
        tvTitle.setText(getResources().getString(R.string.account_balance2));
        ivQuestion.setVisibility(View.VISIBLE);

        // The header total is written only when both parts are present; if either is missing or
        // empty, tvMoney keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(availableBalance)
            && !TextUtils.isEmpty(freezeMoney)) {
            // BigDecimal.valueOf goes through Double.toString, so "100.5" and "20.25" become
            // exactly 100.5 and 20.25 and add to 120.75 with no binary fraction tail. A
            // non-numeric extra makes Double.valueOf throw NumberFormatException.
            BigDecimal availableBalanceDouble = BigDecimal.valueOf(Double.valueOf(availableBalance));
            BigDecimal freezeMoneyDouble = BigDecimal.valueOf(Double.valueOf(freezeMoney));
            BigDecimal totalMoneyDouble = availableBalanceDouble.add(freezeMoneyDouble);
            // toPlainString keeps the sum out of exponent notation before it is handed to the
            // formatter.
            tvMoney.setText(CommonUtils.formatMoneyTwoDecimals(totalMoneyDouble.toPlainString()));
        }

        // Each part is shown on its own, even when the other part is missing and no total was
        // written.
        if (!TextUtils.isEmpty(availableBalance)) {
            tvAvailableBalance.setText(CommonUtils.formatMoneyTwoDecimals(availableBalance));
        }

        if (!TextUtils.isEmpty(freezeMoney)) {
            tvFreezeMoney.setText(CommonUtils.formatMoneyTwoDecimals(freezeMoney));
        }
    }

    @OnClick({
        R.id.iv_available_balance, R.id.iv_freeze_money, R.id.btn_recharge, R.id.btn_drawcash,
        R.id.iv_question
    }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_available_balance:
                showTip("可用于提现和投资的金额");
                break;
            case R.id.iv_freeze_money:
                showTip("冻结金额是您当前暂时不能使用的金额，冻结金额包括智能投标冻结、投标冻结、提现冻结");
                break;
            case R.id.btn_recharge:
                // The navigator is created and not kept. Its callback drives the activity's shared
                // progress dialog while it works. The recharge and withdraw branches differ only
                // in the number given to CheckFlowModel.
                new CheckFlowNavigator(this, new CheckFlowModel(1), new CheckFlowNavigator.LoadingCallback() {
                    @Override public void showLoading() {
                        getProgressDialog().setMessage("载入中");
                        getProgressDialog().show();
                    }

                    @Override public void hideLoading() {
                        getProgressDialog().dismiss();
                    }
                });
                break;
            case R.id.btn_drawcash:
                new CheckFlowNavigator(this, new CheckFlowModel(2), new CheckFlowNavigator.LoadingCallback() {
                    @Override public void showLoading() {
                        getProgressDialog().setMessage("载入中");
                        getProgressDialog().show();
                    }

                    @Override public void hideLoading() {
                        getProgressDialog().dismiss();
                    }
                });
                break;
            case R.id.iv_question:
                showTip("账户余额=可用余额+冻结余额");
                break;
            default:
                break;
        }
    }

    /**
     * setCancelable(false) stops the back key and outside taps from closing the dialog, so the
     * positive button is the only way to dismiss it.
     */
    private void showTip(String msg) {
        new AlertDialog.Builder(this).setMessage(msg).setCancelable(false)
            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
    }

    @Override public void onResume() {
        super.onResume();
        // The same page label is passed to trackPageEnd in onPause, so the two calls pair up for
        // each visit.
        AnalyticsUtils.trackPageStart("yu e");
    }

    @Override public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("yu e");
    }
}
