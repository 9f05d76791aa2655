/*
 * Shows the outcome of a recharge from five intent extras and offers two follow-up buttons.
 * onCreate reads the extras, then showResult formats the amounts and picks the status text, color,
 * icon and button labels. The type branches are tested in order payfail, wait, payok, and only the
 * first match applies. onViewClicked either returns to the main screen, closes this screen, or
 * opens the recharge record list.
 */
package com.lorsator.ui.tabpersonal.recharge;

import android.content.Intent;
import android.graphics.Color;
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
import com.lorsator.model.event.RechargeSuccessEvent;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;

import java.math.BigDecimal;

public class RechargeResultActivity extends BaseActivity2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_available_balance)
    TextView tvAvailableBalance;
    @BindView(R.id.btn_licai)
    Button btnLicai;
    @BindView(R.id.btn_recharge_record)
    Button btnRechargeRecord;

    private String tag;
    private String amount;
    private String type;
    private String message;
    private String availableBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_result);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        // The extras are read once. amount and availableBalance must be numeric strings and type
        // must be non-null, because showResult parses the first two and calls contains on type.
        tag = getIntent().getStringExtra("tag");
        type = getIntent().getStringExtra("type");
        amount = getIntent().getStringExtra("amount");
        message = getIntent().getStringExtra("msg");
        availableBalance = getIntent().getStringExtra("availableBalance");
        showResult();
    }

    private void showResult() {
        // new BigDecimal throws on null or non-numeric text, so both values are checked for
        // parsability before anything is shown.
        BigDecimal amountBg = new BigDecimal(amount);
        BigDecimal availableBalanceBg = new BigDecimal(availableBalance);
        // Shows the balance as passed in. The payok branch below replaces it with the sum of
        // balance and amount.
        tvAmount.setText(CommonUtils.formatMoneyTwoDecimals(amount));
        tvAvailableBalance.setText(CommonUtils.formatMoneyTwoDecimals(availableBalance));

        if (TextUtils.equals(tag, "recharge")) {
            btnLicai.setText("立即去投资");
        } else {
            btnLicai.setText("返回");
        }

        // 根据支付状态，显示UI
        if (type.contains("payfail")) { // 支付失败
            // message may be null. Joining it with an empty string then shows the word null
            // instead of throwing.
            tvStatus.setText("" + message);
            tvStatus.setTextColor(Color.parseColor("#FD6E01"));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recharge_fail, 0, 0, 0);
            // Overrides the label chosen from tag, so a failed payment always offers a retry.
            btnLicai.setText("重新充值");
            btnRechargeRecord.setText("查看充值记录");
        } else if (type.contains("wait")) { // 等待支付
            tvStatus.setText("" + message);
            tvStatus.setTextColor(Color.parseColor("#989898"));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recharge_wait, 0, 0, 0);
            btnRechargeRecord.setText("查看充值记录");
        } else if (type.contains("payok")) { // 支付成功
            // Posted each time onCreate shows a payok result, including when the activity is
            // recreated.
            RxBus.getInstance().post(new RechargeSuccessEvent()); // 充值成功后，通知
            tvStatus.setText("" + message);
            tvStatus.setTextColor(Color.parseColor("#2ECB71"));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_complete, 0, 0, 0);
            btnRechargeRecord.setText("查看充值记录");
            // Example: amount 100 and availableBalance 50.5 add to 150.5, and that plain string is
            // what gets formatted here.
            tvAvailableBalance.setText(CommonUtils.formatMoneyTwoDecimals(amountBg.add(availableBalanceBg).toPlainString()));
        }
    }

    @OnClick({R.id.btn_licai, R.id.btn_recharge_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_licai:
                // Only a recharge whose type lacks fail goes to the main screen. payfail contains
                // fail, so the retry button just closes this screen. CLEAR_TOP with SINGLE_TOP
                // hands the action to an existing MainActivity instead of stacking a new one.
                if (TextUtils.equals(tag, "recharge") && !type.contains("fail")) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setAction("action_look_licai_list");
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
            case R.id.btn_recharge_record:
                startActivity(new Intent(this, RechargeRecordActivity.class));
                break;
        }
    }
}
