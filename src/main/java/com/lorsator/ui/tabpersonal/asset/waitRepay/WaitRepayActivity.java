/*
 * Shows a breakdown of the amounts still to be received: a total, its principal and its income,
 * passed in by the caller as intent extras under "total", "principal" and "income". onCreate binds
 * the views, reads the three extras and then calls showAmounts. showAmounts formats each non-empty
 * value to two decimals and leaves the layout's own text for any that is null or empty. Three
 * icons each open a tip dialog that explains one figure. onResume and onPause bracket page-time
 * analytics under a single page key.
 */
package com.lorsator.ui.tabpersonal.asset.waitRepay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CommonUtils;

/**
 * 待收金额界面
 */

public class WaitRepayActivity extends BaseActivity2 {

    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.tv_wait_principal_title)
    TextView tvWaitPrincipalTitle;
    @BindView(R.id.iv_wait_principal)
    ImageView ivWaitPrincipal;
    @BindView(R.id.tv_wait_principal)
    TextView tvWaitPrincipal;
    @BindView(R.id.tv_wait_income_title)
    TextView tvWaitIncomeTitle;
    @BindView(R.id.iv_wait_income)
    ImageView ivWaitIncome;
    @BindView(R.id.tv_wait_income)
    TextView tvWaitIncome;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    android.support.v7.widget.Toolbar toolbar;
    /**
     * Raw amount strings taken from the launching intent. Any of them is null when the caller had
     * no user data to send, and showAmounts allows for that.
     */
    private String waitTotal, waitPrincipal, waitIncome;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_repay);
        // Views must be bound before setToolbar and showAmounts touch any of the annotated fields.
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar,true);
        // These keys must match the putExtra keys AssetDetailActivity uses when it starts this
        // screen. A renamed key silently yields null, and that figure is then not filled in.
        waitTotal = getIntent().getStringExtra("total");
        waitPrincipal = getIntent().getStringExtra("principal");
        waitIncome = getIntent().getStringExtra("income");

        showAmounts();
    }

    private void showAmounts() {
        // The header title is set in code, and the question icon is made visible so the total's
        // formula tip can be reached.
        tvTitle.setText(getResources().getString(R.string.wait_total_amount2));
        ivQuestion.setVisibility(View.VISIBLE);
        // Each amount is checked on its own. For example, total "1234.5" with principal null gives
        // a formatted total, while the principal text keeps its layout default.
        if (!TextUtils.isEmpty(waitTotal))
            tvMoney.setText(CommonUtils.formatMoneyTwoDecimals(waitTotal));
        if (!TextUtils.isEmpty(waitPrincipal))
            tvWaitPrincipal.setText(CommonUtils.formatMoneyTwoDecimals(waitPrincipal));
        if (!TextUtils.isEmpty(waitIncome))
            tvWaitIncome.setText(CommonUtils.formatMoneyTwoDecimals(waitIncome));

    }


    /**
     * A single handler serves the three icons, and the clicked view's id picks which fixed tip
     * message is shown. Ids outside the switch do nothing.
     */
    @OnClick({R.id.iv_wait_principal, R.id.iv_wait_income, R.id.iv_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wait_principal:
                showTipDialog("用于投资还未收回的本金");
                break;
            case R.id.iv_wait_income:
                showTipDialog("用于投资还未收回的利息");
                break;
            case R.id.iv_question:
                showTipDialog("待收总额=待收本金+待收收益");
                break;
        }
    }

    /**
     * Because the dialog is not cancelable, back or an outside tap does not close it. Only the
     * positive button dismisses it.
     */
    private void showTipDialog(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The start and end calls use the same page key so the analytics side can pair them.
        // Changing one without the other breaks that pairing.
        AnalyticsUtils.trackPageStart("daishou");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("daishou");
    }
}
