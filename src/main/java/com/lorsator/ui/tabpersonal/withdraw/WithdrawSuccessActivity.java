/*
 * Shows the result of a finished withdrawal: the amount taken, the balance left and a status
 * title, with buttons to go back or to open the record list. onCreate binds the views and calls
 * showResult. showResult reads the amounts and status from the intent and falls back to amounts
 * stored in UserPrefs. Page start and end are reported to analytics in onResume and onPause.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CommonUtils;

import java.math.BigDecimal;

/**
 * 描述: 提现成功
 */
public class WithdrawSuccessActivity extends BaseActivity2 {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.success_tips)
    TextView tvSuccessTips;
    @BindView(R.id.tv_available_balance)
    TextView tvAvailableBalance;
    @BindView(R.id.btn_withdraw_record)
    Button btnWithdrawRecord;
    @BindView(R.id.go_back_asset)
    Button btnGoback;

    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_success);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);

        showResult();
    }

    private void showResult() {
        // When UserPrefs.getDepStatus is "-1", the back button hides, the tip shows and the record
        // button gets an orange background. Otherwise the back button shows and the tip hides.
        if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
            btnGoback.setVisibility(View.GONE);
            tvSuccessTips.setVisibility(View.VISIBLE);
            btnWithdrawRecord.setBackgroundResource(R.drawable.btn_orange_bg);
        } else {
            btnGoback.setVisibility(View.VISIBLE);
            tvSuccessTips.setVisibility(View.GONE);
        }
        String withDrawMoney = getIntent().getStringExtra("withDrawMoney");
        String availableMoney = getIntent().getStringExtra("availableMoney");
        status = getIntent().getStringExtra("status");
        // A missing or empty extra falls back to the stored amount, so each value comes either
        // from the intent or from UserPrefs.
        if (TextUtils.isEmpty(withDrawMoney))
            withDrawMoney = UserPrefs.getInstance().getWithdrawMoney();
        if (TextUtils.isEmpty(availableMoney))
            availableMoney = UserPrefs.getInstance().getWithdrawAvailable();

        // BigDecimal parsing throws NumberFormatException if either value is not a plain number,
        // including an empty stored value. The balance left is the available amount minus the
        // withdrawal; for example, 500.00 minus 120.50 gives 379.50.
        BigDecimal a1 = new BigDecimal(availableMoney);
        BigDecimal a2 = new BigDecimal(withDrawMoney);

        tvAmount.setText(CommonUtils.formatMoneyTwoDecimals(withDrawMoney));
        tvAvailableBalance.setText(CommonUtils.formatMoneyTwoDecimals(a1.subtract(a2).toString()));

        // Only "ok" and "wait" change the title. Any other status, or a missing one, leaves the
        // layout's text in place.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("ok"))
                tvStatus.setText("提现成功");
            if (status.equals("wait"))
                tvStatus.setText("提现处理中");
        }
    }

    @OnClick({R.id.go_back_asset, R.id.btn_withdraw_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_back_asset:
                finish();
                break;
            case R.id.btn_withdraw_record:
                Intent intent = new Intent(WithdrawSuccessActivity.this, WithdrawRecordActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.trackPageStart("tixian3");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("tixian3");
    }
}
