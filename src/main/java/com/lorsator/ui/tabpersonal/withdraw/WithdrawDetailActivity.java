/*
 * Shows the withdrawal confirmation screen: it reads the amount, the fee-free amount, the bank
 * card and the fee quote from the launching Intent, then fills in the summary and the amount
 * actually received. Code requests and the submit go through WithdrawApplyPresenter, which reports
 * back through the WithdrawApplyView callbacks. A sent code starts a Timer whose ticks reach the
 * main thread through countdownHandler and keep the code button disabled until the count runs out
 * or sending fails. When part of the amount is not fee-free, the user must confirm a dialog before
 * the submit goes out.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.BankCardInfoModel;
import com.lorsator.model.WithdrawApplyInfoModel;
import com.lorsator.model.event.WithdrawSuccessEvent;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.common.paypwd.FindPayPwdActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.widget.ShSwitchView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 确认提现页
 */

public class WithdrawDetailActivity extends MvpActivity implements WithdrawApplyView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_waring)
    TextView tvWaring;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.switch_integral)
    ShSwitchView switchIntegral;
    @BindView(R.id.et_pay_pwd)
    EditText etPayPwd;
    @BindView(R.id.tv_find_pay_pwd)
    TextView tvFindPayPwd;
    @BindView(R.id.tv_sms_success_tip)
    TextView tvSmsSuccessTip;
    @BindView(R.id.tv_voice_code)
    TextView tvVoiceCode;
    @BindView(R.id.rl_integral)
    RelativeLayout rlIntegral;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.btn_auth_code)
    Button btnAuthCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private BankCardInfoModel bankCard;
    private WithdrawApplyInfoModel applyInfo;
    /**
     * Amounts arrive as decimal strings and are parsed with BigDecimal on submit, so a null or
     * non-numeric extra throws there.
     */
    private String withDrawMoney;
    private String noFeeMoney;
    /**
     * Sent as the retry parameter and shared by SMS and voice requests; the post-increment means
     * the first request sends 0 and the next sends 1.
     */
    private int retryCount = 0;

    private boolean isCounting = false;
    Timer countdownTimer;
    int countdown;
    /**
     * Created on the main thread, so messages posted from the Timer's background thread are
     * handled here, where views can be touched.
     */
    final Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    // The count starts at 60 and the first tick fires at once, so it reads 59
                    // immediately and reaches 0 about 59 seconds later.
                    countdown--;
                    // At zero the voice-code link is revealed, and stopCountdown cancels the
                    // timer, re-enables the button and sets its final label.
                    if (countdown == 0) {
                        tvVoiceCode.setVisibility(View.VISIBLE);
                        btnAuthCode.setText(getString(R.string.afresh_obtain_smscode));
                        stopCountdown();
                    } else {
                        btnAuthCode.setText(getString(R.string.afresh_obtain_smscode) + "(" + countdown + ")");
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_detail);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        initData();
    }

    /**
     * Expects all four extras; a missing bankCard or withdrawApplyInfo makes the lines below
     * throw.
     */
    private void initData() {
        withDrawMoney = getIntent().getStringExtra("withDrawMoney");
        noFeeMoney = getIntent().getStringExtra("noFeeDraw");
        bankCard = getIntent().getParcelableExtra("bankCard");
        applyInfo = getIntent().getParcelableExtra("withdrawApplyInfo");

        tvVoiceCode.setText(Html.fromHtml("若长时间未收到短信，可点击<font color=\"#0066ff\">获取语音验证码</font>"));

        tvWithdrawMoney.setText(CommonUtils.formatMoneyTwoDecimals(withDrawMoney) + "元");

        String cardNumbers = bankCard.getCard();
        // Keeps the last four characters, e.g. card '6222001234' gives '尾号1234'; a card string
        // shorter than four characters throws.
        String cardSuffix = "尾号" + cardNumbers.substring(cardNumbers.length() - 4, cardNumbers.length());

        tvBank.setText(bankCard.getBank() + " " + cardSuffix);
        tvFee.setText(CommonUtils.formatMoneyTwoDecimals(applyInfo.getFee()) + "元");
        tvServiceCharge.setText(CommonUtils.formatMoneyTwoDecimals(applyInfo.getSfee()) + "元");
        new BigDecimal(applyInfo.getUsescore()).intValue();
        // The points row starts hidden, which also keeps usescore out of the submit parameters
        // (see submitWithdraw).
        rlIntegral.setVisibility(View.GONE);

        updateRealMoney();


        switchIntegral.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean b) {
                // Turning the switch on is refused when available points are below the points
                // required: the switch is forced back off and the shown amount is left unchanged.
                if (b) {
                    Double avlScore = Double.valueOf(applyInfo.getAvlscore());
                    Double withDrawFee = Double.valueOf(applyInfo.getUsescore());
                    if (avlScore < withDrawFee) {
                        ToastUtils.showToast(WithdrawDetailActivity.this, "积分不够");
                        switchIntegral.setOn(false);
                        return;
                    }
                }
                updateRealMoney();
            }
        });
    }


    /**
     * Colours only the amount: the span runs from the end of the fixed prefix to the prefix length
     * plus the formatted amount's length, so both calculateRealMoney calls must return the same
     * string.
     */
    private void updateRealMoney() {
        UiUtils.setColorSpan(this, tvRealMoney, "实际到账金额：" + calculateRealMoney() + "元",
                "实际到账金额：".length(), "实际到账金额：".length() + calculateRealMoney().length(), R.color.themeColor);
    }

    private String calculateRealMoney() {
        String realMoney;
        // With points on, the fee is added back and rounded half-up to two places, e.g. realmoney
        // 98.5 and fee 1.5 give 100.00.
        if (switchIntegral.isOn()) {
            //使用积分时，实际到账 = 到账金额 + 手续费
            realMoney = (new BigDecimal(applyInfo.getRealmoney()).add(new BigDecimal(applyInfo.getFee()))).
                    setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } else {
            realMoney = applyInfo.getRealmoney();
        }
        return CommonUtils.formatMoneyTwoDecimals(realMoney);
    }

    public WithdrawApplyPresenter newPresenter() {
        return new WithdrawApplyPresenter();
    }

    @OnClick({R.id.btn_auth_code, R.id.tv_voice_code, R.id.btn_submit, R.id.tv_find_pay_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both code requests send the same type and money; the voice request adds
            // method=voice.
            case R.id.btn_auth_code:
                Map<String, String> params = new HashMap<>();
                params.put("type", "drawcash");
                params.put("retry", "" + retryCount++);
                params.put("money", withDrawMoney);
                ((WithdrawApplyPresenter) presenter).sendSmsCode(params);
                break;

            case R.id.tv_voice_code:
                params = new HashMap<>();
                params.put("type", "drawcash");
                params.put("retry", "" + retryCount++);
                params.put("money", withDrawMoney);
                params.put("method", "voice");
                ((WithdrawApplyPresenter) presenter).sendSmsCode(params);
                break;

            case R.id.btn_submit:
                String payPwd = etPayPwd.getText().toString();
                if (TextUtils.isEmpty(payPwd)) {
                    ToastUtils.showToast(this, "请输入支付密码");
                    return;
                }
                String authCode = etAuthCode.getText().toString();
                if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }
                // Only the part above the fee-free amount triggers the service-fee dialog: 500
                // with 300 fee-free leaves 200 and shows the dialog, while 300 or less submits
                // directly.
                BigDecimal moneyBig = new BigDecimal(withDrawMoney);
                BigDecimal noFeeMoneyBig = new BigDecimal(noFeeMoney);
                BigDecimal subtractBig = moneyBig.subtract(noFeeMoneyBig).stripTrailingZeros();

                if (subtractBig.doubleValue() > 0) {
                    showConfirmDialog(subtractBig.doubleValue());
                } else {
                    submitWithdraw();
                }
                break;

            case R.id.tv_find_pay_pwd:
                startActivity(new Intent(this, FindPayPwdActivity.class));
                break;
        }
    }

    /**
     * Reads the fields again at send time, so the dialog path sends whatever the inputs hold when
     * Confirm is tapped.
     */
    private void submitWithdraw() {
        String payPwd = etPayPwd.getText().toString();
        String authCode = etAuthCode.getText().toString();
        String isUseScore = switchIntegral.isOn() ? "1" : "";

        Map<String, String> params = new HashMap<>();
        params.put("method", "0");
        params.put("money", withDrawMoney);
        params.put("paypwd", payPwd);
        params.put("bankid", bankCard.getId());
        params.put("smscode", authCode);
        // isShown is false while rlIntegral is GONE, so usescore is sent only when the points row
        // is visible on screen.
        if (rlIntegral.isShown()) {
            params.put("usescore", isUseScore);
        }
        ((WithdrawApplyPresenter) presenter).confirmWithdraw(params);
    }

    /**
     * The message quotes the excess amount and applyInfo's sfee; only the positive button submits.
     */
    private void showConfirmDialog(Double realDrawMoney) {
        new AlertDialog.Builder(this)
                .setMessage("此次提现含有充值未投资金额" + CommonUtils.formatMoneyTwoDecimals(realDrawMoney + "")+"元" + "，按照示例平台资费标准将会扣除" +
                        CommonUtils.formatMoneyTwoDecimals(applyInfo.getSfee()) + "元服务费，您确认提现吗？")
                .setPositiveButton("确认", this::onConfirmClick)
                .setNegativeButton("取消", WithdrawDetailActivity::dismissDialog)
                .show();
    }

    void onConfirmClick(DialogInterface dialog, int which) {
        submitWithdraw();
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void showLoading() {
        getProgressDialog().setMessage("加载中");
        getProgressDialog().show();
    }

    @Override
    public void dismissLoading() {
        getProgressDialog().dismiss();
    }

    /**
     * Called after a successful code request; the tip shows the account number masked by
     * CommonUtils.maskPhone.
     */
    @Override
    public void showCodeSent(String msg) {
        ToastUtils.showToast(this, msg);
        startCountdown();
        tvSmsSuccessTip.setVisibility(View.VISIBLE);
        String phoneNum = UserPrefs.getInstance().getAccount();
        tvSmsSuccessTip.setText(String.format(getResources().getString(
                R.string.sms_sent_tips), CommonUtils.maskPhone(phoneNum)));
    }

    private void startCountdown() {
        isCounting = true;
        countdown = 60;

        // A cancelled Timer cannot schedule again, so a new one is made each time; cancelling the
        // old one first stops two timers from lowering the same count.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 需要做的事:发送消息
                Message message = new Message();
                message.what = 1;
                countdownHandler.sendMessage(message);
            }
        }, 0, 1000);
        // The code button stays disabled until the countdown hits 0 or showCodeSendError stops it.
        setButtonEnabled(btnAuthCode, false);
    }

    private void stopCountdown() {
        isCounting = false;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        setButtonEnabled(btnAuthCode, true);
        btnAuthCode.setText("获取验证码");
    }

    /**
     * 设置按钮可点击状态
     */
    private void setButtonEnabled(Button button, boolean b) {
        if (b) {
            button.setEnabled(true);
            button.setClickable(true);
        } else {
            button.setEnabled(false);
            button.setClickable(false);
        }
    }

    @Override
    public void showCodeSendError(boolean fromServer, String resultMessage) {
        // Stopping re-enables the code button at once so the user can request again.
        stopCountdown();
        if (fromServer) {
            ToastUtils.showToast(this, resultMessage + "");
        } else {
            ToastUtils.showToast(this, "验证码发送失败");
        }
    }

    @Override
    public void onConfirmSuccess() {
        // Broadcasts the success event on RxBus and opens the success page with the amount and
        // available balance. It then finishes, so Back does not return to this form.
        ToastUtils.showToast(this, "提现成功");
        RxBus.getInstance().post(new WithdrawSuccessEvent());
        Intent intent = new Intent(this, WithdrawSuccessActivity.class);
        intent.putExtra("withDrawMoney", withDrawMoney);
        intent.putExtra("availableMoney", applyInfo.getAmount());
        startActivity(intent);
        finish();
    }

    @Override
    public void showConfirmResult(boolean fromServer, String resultMessage) {
        if (fromServer) {
            ToastUtils.showToast(this, resultMessage + "");
        }else{
            ToastUtils.showToast(this, "提现失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no more ticks reach the handler after the views are gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking start and end are paired with resume and pause under the same page key.
        AnalyticsUtils.trackPageStart("tixian2");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("tixian2");
    }
}
