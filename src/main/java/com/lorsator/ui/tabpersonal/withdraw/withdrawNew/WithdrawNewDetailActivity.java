/*
 * Second step of a withdrawal: it reads the amount, bank card, remaining daily count and server
 * apply info from the Intent, shows the fee, service charge and amount to be received, and submits
 * the request. When the apply info asks for it, a code row is shown; requesting a code goes
 * through WithdrawSubmitPresenter, which answers through showCodeSent or showCodeSendError. A
 * java.util.Timer ticks once a second on its own thread and only posts messages to handler, which
 * runs on the main thread, updates the button text and stops the countdown at zero. Submitting
 * first checks whether part of the amount falls outside the fee-free sum, and if so asks for
 * confirmation. The presenter's showWithdrawUrl then opens the returned page and closes this
 * screen. onDestroy cancels the timer and clears pending messages.
 */
package com.lorsator.ui.tabpersonal.withdraw.withdrawNew;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.BankCardInfoModel;
import com.lorsator.model.WithdrawApplyInfoModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.common.paypwd.FindPayPwdActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.ShSwitchView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class WithdrawNewDetailActivity extends MvpActivity implements WithdrawSubmitView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_integral)
    RelativeLayout rlIntegral;
    @BindView(R.id.switch_integral)
    ShSwitchView switchIntegral;
    @BindView(R.id.tv_used)
    TextView tvUsed;
    @BindView(R.id.ll_smscode)
    LinearLayout llSmscode;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.btn_auth_code)
    Button btnAuthCode;
    @BindView(R.id.tv_sms_success_tip)
    TextView tvSmsSuccessTip;
    @BindView(R.id.tv_voice_code)
    TextView tvVoiceCode;
    @BindView(R.id.tv_withdraw_times)
    TextView tvWithdrawTimes;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_service_tip)
    TextView tvServiceTip;
    @BindView(R.id.score_divider)
    View scoreDivider;
    /**
     * Holds at most one running countdown timer; startCountdown cancels the old one before
     * replacing it, so two timers never tick at once.
     */
    Timer timer;
    /**
     * Touched only on the main thread: it is set to 60 in startCountdown and decremented once per
     * handler message.
     */
    int countdown;
    private String withdrawMoney;
    private BankCardInfoModel bankCard;
    private WithdrawApplyInfoModel applyInfo;
    private String remainTimes;
    private String noFeeMoney;
    /**
     * Built with the no-arg Handler constructor while the activity is created on the main thread,
     * so handleMessage runs there and may change views. Example: the first tick comes at once and
     * shows 59; after sixty ticks the count reaches 0, the voice-code link appears and the
     * countdown stops.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {

            switch (msg.what) {
                case 1:
                    countdown--;
                    if (countdown != 0) {
                        btnAuthCode.setText(getString(R.string.afresh_obtain_smscode) + "(" + countdown + ")");
                    } else {
                        tvVoiceCode.setVisibility(View.VISIBLE);
                        btnAuthCode.setText(getString(R.string.afresh_obtain_smscode));
                        stopCountdown();
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };
    /**
     * Increases on every text or voice code request and is sent as "retry"; the postfix increment
     * means the first request sends 0, the next sends 1.
     */
    private int retryCount = 0;

    @Override
    public Presenter createPresenter() {
        // Click handlers cast presenter to WithdrawSubmitPresenter, so this must keep returning
        // that type.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_dep_detail);
        // Binding has to follow setContentView, and loadIntentData must come after binding because
        // it writes to the bound views straight away.
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        loadIntentData();

    }

    private void loadIntentData() {
        Intent intent = getIntent();
        withdrawMoney = intent.getStringExtra("withDrawMoney");
        noFeeMoney = intent.getStringExtra("noFeeDraw");
        bankCard = intent.getParcelableExtra("bankCard");
        remainTimes = intent.getStringExtra("remainNum");
        applyInfo = intent.getParcelableExtra("withdrawApplyInfo");

        tvVoiceCode.setText(Html.fromHtml("若长时间未收到短信，可点击<font color=\"#0066ff\">获取语音验证码</font>"));
        tvWithdrawTimes.setText(Html.fromHtml("今日剩余可提现次数<font color=\"#ff6e00\">" + remainTimes
                + "<font color=\"#333333\">次</font>"));
        String card = bankCard.getCard();
        // Shows only the card's last four characters, for example card "6222001234" gives
        // "尾号1234".
        String cardDes = "尾号" + card.substring(card.length() - 4, card.length());
        tvBank.setText(bankCard.getBank() + "(" + bankCard.getName() + "   " + cardDes + ")");
        tvWithdrawMoney.setText(CommonUtils.formatMoney(withdrawMoney));
        tvFee.setText(CommonUtils.formatMoney(applyInfo.getFee()));
        tvServiceCharge.setText(CommonUtils.formatMoney(applyInfo.getSfee()));

        // intValue truncates, so a required score of 0.5 also counts as zero and disables the
        // switch.
        if (new BigDecimal(applyInfo.getUsescore()).intValue() == 0) {//积分为0，积分开关不可用
            switchIntegral.setEnabled(false);
        }
        // 积分抵扣开关暂不显示
        rlIntegral.setVisibility(View.GONE);
        // The divider is hidden together with the score row so no stray line is left where the row
        // was.
        scoreDivider.setVisibility(View.GONE);
        tvRemain.setText("可用积分:  " + CommonUtils.formatOneDecimalWithComma(applyInfo.getAvlscore()));
        // Only the value 1 shows the code row; any other value hides it, and btn_submit then skips
        // the empty-code check because etAuthCode is no longer shown.
        if (applyInfo.getNeedsmscode() == 1) {
            llSmscode.setVisibility(View.VISIBLE);
        } else {
            llSmscode.setVisibility(View.GONE);
        }

        updateAmountText();

        switchIntegral.setOnSwitchStateChangeListener(new ShSwitchView.SwitchStateListener() {
            @Override
            public void onSwitchStateChange(boolean isOpen) {

                if (isOpen) {
                    Double score = Double.valueOf(applyInfo.getAvlscore());
                    Double usescore = Double.valueOf(applyInfo.getUsescore());
                    // When there are not enough points, the switch is forced back off and the
                    // method returns before the amount and score texts are recomputed.
                    if (score < usescore) {

                        ToastUtils.showToast(WithdrawNewDetailActivity.this, "积分不足");
                        tvUsed.setText("积分不足");
                        switchIntegral.setOn(false);
                        return;
                    }
                }

                updateAmountText();
                updateScoreText();

            }
        });

    }

    private void updateAmountText() {
        String displayMoney = getDisplayMoney();
        // The whole string, from 0 to its length, is coloured with themeColor.
        UiUtils.setColorSpan(this, tvRealMoney, displayMoney,
                0, displayMoney.length(), R.color.themeColor);
    }

    /**
     * 获取显示的到账金额
     */
    private String getDisplayMoney() {
        String displayMoney;
        // With the switch on, fee is added back to realmoney and rounded half-up to two decimals,
        // for example 99.5 + 0.505 = 100.005, which gives 100.01; with it off, realmoney is shown
        // unchanged. Both results pass through formatMoney.
        boolean isIntegralOpen = switchIntegral.isOn();
        if (isIntegralOpen) {
            BigDecimal realmoney = new BigDecimal(applyInfo.getRealmoney());
            BigDecimal fee = new BigDecimal(applyInfo.getFee());
            displayMoney = realmoney.add(fee).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } else {
            displayMoney = applyInfo.getRealmoney();
        }
        return CommonUtils.formatMoney(displayMoney);
    }


    private void updateScoreText() {
        // With the switch on, the remaining score is available minus used; otherwise the full
        // available score is shown and the used label says no points are used.
        if (switchIntegral.isOn()) {
            tvUsed.setText("-" + applyInfo.getUsescore() + "积分");
            tvRemain.setText("剩余积分:  " + CommonUtils.formatOneDecimalWithComma(CommonUtils.subtractDecimal(applyInfo.getAvlscore(), applyInfo.getUsescore()).toString()));
        } else {
            tvRemain.setText("剩余积分:  " + CommonUtils.formatOneDecimalWithComma(applyInfo.getAvlscore()));
            tvUsed.setText("不使用积分");
        }

    }

    public WithdrawSubmitPresenter newPresenter() {
        return new WithdrawSubmitPresenter();
    }

    @OnClick({R.id.btn_submit, R.id.tv_find_pay_pwd, R.id.btn_auth_code, R.id.tv_service_tip, R.id.tv_voice_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // isShown is true only when the field and all its ancestors are visible, so an
                // empty code blocks submission only while the code row is displayed.
                if (etAuthCode.isShown() && TextUtils.isEmpty(etAuthCode.getText().toString())) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }
                // The amount above the fee-free sum, for example 1000 - 800 = 200: a positive
                // result opens the service-charge confirmation, while zero or less submits
                // directly.
                Double fee = new BigDecimal(withdrawMoney)
                        .subtract(new BigDecimal(noFeeMoney))
                        .stripTrailingZeros()
                        .doubleValue();
                if (fee > 0) {
                    confirmExtraFeeWithdraw(fee);
                    return;
                }
                submitWithdraw();
                break;
            case R.id.btn_auth_code:
                // Requests a text code. The presenter reports back through showCodeSent,
                // which starts the countdown, or showCodeSendError.
                Map<String, String> map = new HashMap<>();
                // Text code request parameters; the voice request below sends the same keys plus
                // method=voice and shares retryCount.
                map.put("type", "drawcash");
                map.put("retry", "" + retryCount++);
                map.put("money", withdrawMoney);
                ((WithdrawSubmitPresenter) presenter).sendSmsCode(map);
                break;
            case R.id.tv_voice_code:
                Map<String, String> params = new HashMap<>();
                params.put("type", "drawcash");
                params.put("retry", "" + retryCount++);
                params.put("money", withdrawMoney);
                params.put("method", "voice");
                ((WithdrawSubmitPresenter) presenter).sendSmsCode(params);
                break;
            case R.id.tv_find_pay_pwd:
                startActivity(new Intent(this, FindPayPwdActivity.class));
                break;
            case R.id.tv_service_tip:
                // Shown as a non-cancelable dialog so the user has to press its button.
                showTipDialog("充值后未进行投资的资金进行提现将收取 0.5% 服务费");
                break;
        }
    }

    @Override
    public void showCodeSent(String msg) {
        ToastUtils.showToast(this, msg);
        startCountdown();
        tvSmsSuccessTip.setVisibility(View.VISIBLE);
        String mobile = UserPrefs.getInstance().getUmobile();
        tvSmsSuccessTip.setText(String.format(getResources().getString(R.string.sms_sent_tips), CommonUtils.maskPhone(mobile)));

    }

    /**
     * 倒计时60秒
     */
    private void startCountdown() {
        countdown = 60;
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The task runs on the Timer's background thread, so it only posts message 1 and leaves
        // all view changes to handler; the 0 delay makes the first tick immediate, then one every
        // 1000 ms.
        timer.schedule(new TimerTask() {
            public void run() {

                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 0, 1000);//每秒执行一次

        // The code button stays disabled until stopCountdown runs, either at zero or after a send
        // error.
        setButtonEnabled(btnAuthCode, false);
    }

    /**
     * 取消倒计时
     */
    private void stopCountdown() {
        // Re-enables the code button and resets its label; the handler and showCodeSendError both
        // rely on this to end a countdown.
        if (timer != null) {
            timer.cancel();
        }
        setButtonEnabled(btnAuthCode, true);
        btnAuthCode.setText("获取验证码");
    }

    private void setButtonEnabled(Button button, boolean enable) {
        if (enable) {
            button.setEnabled(true);
            button.setClickable(true);
        } else {
            button.setEnabled(false);
            button.setClickable(false);
        }

    }

    @Override
    public void showCodeSendError(boolean fromServer, String msg) {
        // A failed send ends any running countdown so the user can ask again at once; server
        // messages are shown as given, other failures get a fixed text.
        stopCountdown();
        if (fromServer) {
            ToastUtils.showToast(this, "" + msg);
        } else {
            ToastUtils.showToast(this, "验证码发送失败");
        }
    }

    void submitWithdraw() {
        // usescore is "1" when the switch is on, otherwise empty.
        String usescore = "";
        boolean isOpen = switchIntegral.isOn();
        if (isOpen) {
            usescore = "1";
        }

        String smscode = etAuthCode.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("method", "0");
        map.put("money", withdrawMoney);
        map.put("bankid", bankCard.getId());
        map.put("smscode", smscode);

        // rlIntegral is set GONE in loadIntentData and never made visible again in this class, so
        // usescore is currently left out of the request.
        if (rlIntegral.isShown()) {
            map.put("usescore", usescore);
        }

        ((WithdrawSubmitPresenter) presenter).fetchWithdrawUrl(map);

    }

    /**
     * 多收取费用，通知警告
     */
    private void confirmExtraFeeWithdraw(Double fee) {

        // Shows the amount above the fee-free sum and the service charge; only the confirm button
        // goes on to submitWithdraw.
        new AlertDialog.Builder(this)
                .setMessage("此次提现含有充值未投资金额" + CommonUtils.formatMoney(fee + "") + "元，按照示例平台资费标准将会扣除" + CommonUtils.formatMoney(applyInfo.getSfee()) + "元服务费，您确认提现吗？")
                .setPositiveButton("确认", (dialog, which) -> submitWithdraw())
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }


    private void showTipDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    @Override
    public void showLoading() {
        getProgressDialog().setMessage("加载中");
        getProgressDialog().show();
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void showWithdrawUrl(String url) {
        // After the returned page opens, the activity finishes so pressing back does not return to
        // this form.
        WebViewLauncher.openUrl(this, url);
        finish();

    }

    @Override
    public void showWithdrawUrlError(boolean fromServer, String msg) {
        if (fromServer) {
            ToastUtils.showToast(this, "" + msg);
        } else {
            ToastUtils.showToast(this, "提现失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end tracking are paired in onResume and onPause under the same page name.
        AnalyticsUtils.trackPageStart("tixian2");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("tixian2");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops new ticks, and clearing the handler drops ticks already
        // queued, so no message updates views after destroy.
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


}
