/*
 * Runs the registration screen for a phone number passed in through the intent. The user asks for
 * an SMS or voice code, types the password twice and enters the code, and the QuickLoginPresenter
 * reports each result back through the QuickLoginView callbacks here. A sent SMS starts a Timer
 * whose ticks pass through countdownHandler, counting the resend button down from 60 before it is
 * turned back on and the voice-code link appears. After registration succeeds, the user data is
 * stored in UserPrefs and the flag extra decides where to go next. Any LoginRegisterSuccessEvent
 * posted on RxBus closes the screen.
 */
package com.lorsator.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorsator.R;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.SmartDetailModel;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.model.event.BidLoginSuccess;
import com.lorsator.model.event.LicaiTransferLoginRegisterSuccess;
import com.lorsator.model.event.LoginRegisterSuccessEvent;
import com.lorsator.model.event.TransferLoginRegisterSuccess;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.common.idcard.CertificationIdCardActivity;
import com.lorsator.ui.tabmore.messageSetting.MessageSettingActivity;
import com.lorsator.ui.tabpersonal.autobid.AutoBidActivity;
import com.lorsator.ui.tabpersonal.bankCardManage.BankCardManageActivity;
import com.lorsator.ui.tabpersonal.bankCardManage.BankCardManageNewActivity;
import com.lorsator.ui.tabpersonal.feedBack.FeedBackActivity;
import com.lorsator.ui.tabpersonal.intelligentBid.IntelligentBidActivity;
import com.lorsator.ui.tabpersonal.intelligentBid.JoinIntelligentBidActivity;
import com.lorsator.ui.tabpersonal.messageCenter.MessageCenterActivity;
import com.lorsator.ui.tabpersonal.recharge.RechargeRecordActivity;
import com.lorsator.ui.tabpersonal.settings.PersonalCenterDepActivity;
import com.lorsator.widget.ExpandableLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * describe:注册
 * 包含推荐人信息界面的折叠和展开功能
 */

public class RegisterActivity extends MvpActivity implements QuickLoginView, ExpandableLayout.ExpandListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;

    @BindView(R.id.et_login_pwd_again)
    EditText etLoginPwdAgain;

    @BindView(R.id.et_sms_code)
    EditText etSmsCode;

    @BindView(R.id.btn_get_sms_code)
    Button btnGetSmsCode;

    @BindView(R.id.tv_send_sms_code_success)
    TextView tvSendSmsCodeSuccess;

    @BindView(R.id.tv_voice_code)
    TextView tvVoiceCode;

    @BindView(R.id.bar)
    ImageView bar;

    @BindView(R.id.icon_value)
    ImageView iconValue;

    @BindView(R.id.collapse_value)
    LinearLayout collapseValue;

    @BindView(R.id.et_referrer_phone)
    EditText etReferrerPhone;

    @BindView(R.id.expand_value)
    RelativeLayout expandValue;

    @BindView(R.id.el_referrer_info)
    ExpandableLayout elReferrerInfo;

    @BindView(R.id.btn_complete)
    Button btnComplete;

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Phone number read from the "mobile" extra in onCreate. It goes into both code requests and
     * the registration call, and is shown masked in the sent-code tip.
     */
    private String mobile;
    private boolean isCounting = false;
    /**
     * Seconds left on the resend countdown. startCountdown sets it to 60, and each handler tick
     * subtracts one before the label is redrawn.
     */
    int countdownSeconds;
    /**
     * Background Timer that posts one tick per second. It is cancelled in stopCountdown and
     * onDestroy, and is replaced on each restart.
     */
    Timer countdownTimer;

    //注册成功后决定跳转去向的来源标识
    private String flag;
    /**
     * Receives the Timer ticks on the thread that created the activity, so the button and link are
     * changed here rather than on the Timer's own thread.
     */
    final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The TimerTask in startCountdown posts what 1, and it is the only message this
            // handler acts on.
            switch (msg.what) {
                case 1:
                    countdownSeconds--;
                    // Example: starting from 60, the first tick, sent with no delay, shows 59. The
                    // sixtieth tick reaches 0, which reveals the voice link and stops the
                    // countdown.
                    if (countdownSeconds != 0) {
                        btnGetSmsCode.setText(getString(R.string.afresh_obtain_smscode) + "(" + countdownSeconds + ")");
                    } else {
                        tvVoiceCode.setVisibility(View.VISIBLE);
                        btnGetSmsCode.setText(getString(R.string.afresh_obtain_smscode));
                        stopCountdown();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public Presenter createPresenter() {
        // The presenter always comes from here, so the QuickLoginPresenter casts in this class
        // hold as long as newPresenter returns one.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        Unbinder unbinder = ButterKnife.bind(this);
        setUnbinder(unbinder);
        setToolbar(toolbar, true);
        mobile = getIntent().getStringExtra("mobile");
        flag = getIntent().getStringExtra("flag");
        // An absent or empty flag becomes "register", which matches none of the branches in
        // navigateByFlag.
        if (TextUtils.isEmpty(flag)) {
            flag = "register";
        }
        initViews();
        subscribeRegisterEvent();
    }

    public QuickLoginPresenter newPresenter() {
        return new QuickLoginPresenter();
    }

    /**
     * Renders the voice-code hint as HTML so the link part shows in blue. It also makes the
     * Complete button depend on all three inputs being non-empty.
     */
    private void initViews() {
        tvVoiceCode.setText(Html.fromHtml("若长时间未收到短信，可点击<font color=\"#0066ff\">获取语音验证码</font>"));
        // Each of the three watchers checks its own field's text s plus the other two fields, so
        // an edit in any one of them can turn Complete on or off. The onTextChanged check sees the
        // new text, so it sets the final state after each edit.
        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 0 && !TextUtils.isEmpty(etLoginPwdAgain.getText())
                        && !TextUtils.isEmpty(etLoginPwd.getText())) {
                    btnComplete.setEnabled(true);
                } else {
                    btnComplete.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !TextUtils.isEmpty(etLoginPwdAgain.getText())
                        && !TextUtils.isEmpty(etLoginPwd.getText())) {
                    btnComplete.setEnabled(true);
                } else {
                    btnComplete.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 0 && !TextUtils.isEmpty(etLoginPwdAgain.getText())
                        && !TextUtils.isEmpty(etSmsCode.getText())) {
                    btnComplete.setEnabled(true);
                } else {
                    btnComplete.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !TextUtils.isEmpty(etLoginPwdAgain.getText())
                        && !TextUtils.isEmpty(etSmsCode.getText())) {
                    btnComplete.setEnabled(true);
                } else {
                    btnComplete.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etLoginPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 0 && !TextUtils.isEmpty(etLoginPwd.getText())
                        && !TextUtils.isEmpty(etSmsCode.getText())) {
                    btnComplete.setEnabled(true);
                } else {
                    btnComplete.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !TextUtils.isEmpty(etLoginPwd.getText())
                        && !TextUtils.isEmpty(etSmsCode.getText())) {
                    btnComplete.setEnabled(true);
                } else {
                    btnComplete.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sends the referrer panel's expand and collapse events to Action, which swaps the arrow
        // icon.
        elReferrerInfo.setExpandListener(this);
    }

    @OnClick({R.id.tv_voice_code, R.id.tv_agreement, R.id.btn_get_sms_code, R.id.btn_complete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_voice_code:
                //获取语音验证码
                Map<String, String> codeMap = new HashMap<>();
                // The voice request carries type reg, the number and method voice. Its result goes
                // to onVoiceCodeSent or onVoiceCodeFailed, which only show a toast and leave the
                // countdown alone.
                codeMap.put("type", "reg");
                codeMap.put("mobile", mobile);
                codeMap.put("method", "voice");
                ((QuickLoginPresenter) presenter).sendVoiceCode(codeMap);
                break;
            case R.id.tv_agreement:
                String url = "/events/fancybox/agreement.html";
                WebViewLauncher.openUrl(this, url);
                break;
            case R.id.btn_get_sms_code:
                // On success onSmsCodeSent starts the countdown. On failure onSmsCodeFailed
                // turns the button back on.
                Map<String, String> smsMap = new HashMap<>();
                smsMap.put("mobile", mobile);
                smsMap.put("type", "reg");
                ((QuickLoginPresenter) presenter).sendSmsCode(smsMap);
                break;
            case R.id.btn_complete:
                submitRegistration();
                break;
        }
    }

    /**
     * Runs three checks in order: both passwords filled, then equal, then the code filled. Only
     * the first check that fails shows its toast, and the presenter is called only when all three
     * pass. Example: passwords "abc" and "abd" with an empty code give the mismatch toast, not the
     * missing-code one. The referrer phone is optional and is passed even when empty.
     */
    private void submitRegistration() {
        String pwd = etLoginPwd.getText().toString();
        String pwdAgain = etLoginPwdAgain.getText().toString();
        String smsCode = etSmsCode.getText().toString();
        String inviter = etReferrerPhone.getText().toString();
        if (!(TextUtils.isEmpty(pwd)) && !(TextUtils.isEmpty(pwdAgain))) {
            if (TextUtils.equals(pwdAgain, pwd)) {
                if (!(TextUtils.isEmpty(smsCode))) {
                    ((QuickLoginPresenter) presenter).quickLogin(mobile, pwd, smsCode, inviter);

                } else {
                    ToastUtils.showToast(this, "请输入验证码");
                }
            } else {
                ToastUtils.showToast(this, "两次输入密码不一致");
            }
        } else {
            ToastUtils.showToast(this, "密码不能为空");
        }
    }

    /**
     * The presenter calls this and hideLoading around its requests, and both share the base
     * class's progress dialog.
     */
    @Override
    public void showLoading() {
        getProgressDialog().setMessage("加载中");
        getProgressDialog().show();
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    /**
     * Starts the countdown, then fills the masked number into the sms_sent_tips format for the tip
     * text.
     */
    @Override
    public void onSmsCodeSent(String message) {
        startCountdown();
        tvSendSmsCodeSuccess.setVisibility(View.VISIBLE);
        tvSendSmsCodeSuccess.setText(String.format(getResources().getString(R.string.sms_sent_tips), CommonUtils.maskPhone(mobile)));
    }

    /**
     * Cancels any running timer first, so a repeated request restarts from 60 and no second timer
     * decrements the same counter.
     */
    private void startCountdown() {
        isCounting = true;
        countdownSeconds = 60;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // A cancelled java.util.Timer cannot schedule again, so each start needs a new one.
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                countdownHandler.sendMessage(message);
            }
        }, 0, 1000);
        setSmsButtonState(btnGetSmsCode, false);
    }

    /**
     * Shared by the end of the countdown and by onSmsCodeFailed. It cancels the timer, turns the
     * button back on and resets its label.
     */
    private void stopCountdown() {
        isCounting = false;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        setSmsButtonState(btnGetSmsCode, true);
        btnGetSmsCode.setText("获取验证码");
    }

    /**
     * Sets enabled and clickable together, so the button's look and its click handling always
     * match.
     */
    private void setSmsButtonState(Button btn, boolean enabled) {
        if (enabled) {
            btn.setEnabled(true);
            btn.setClickable(true);
        } else {
            btn.setEnabled(false);
            btn.setClickable(false);
        }
    }

    /**
     * On a server error the server's message is shown. Adding "" makes a null message appear as
     * the text "null".
     */
    @Override
    public void onSmsCodeFailed(boolean isServerError, String message) {
        stopCountdown();
        if (isServerError) {
            ToastUtils.showToast(this, message + "");
        } else {
            ToastUtils.showToast(this, "验证码发送失败");
        }
    }

    @Override
    public void onVoiceCodeSent(String message) {
        ToastUtils.showToast(this, message);
    }

    /**
     * A failed voice request shows a toast only. It does not touch the SMS button or the
     * countdown.
     */
    @Override
    public void onVoiceCodeFailed(boolean isServerError, String message) {
        if (isServerError) {
            ToastUtils.showToast(this, message);
        } else {
            ToastUtils.showToast(this, "获取语音验证码失败");
        }
    }

    /**
     * Success from the presenter's quickLogin call. The toast is shown before saving and
     * navigating.
     */
    @Override
    public void onLoginSucceeded(UserInfoResultModel userInfoResult) {
        ToastUtils.showToast(this, "注册成功");
        navigateAfterRegister(userInfoResult);
    }

    /**
     * The same split as the code failures: a server error shows the server's text, and any other
     * error shows a fixed message.
     */
    @Override
    public void onQuickLoginFailed(boolean isServerError, String message) {
        if (isServerError) {
            ToastUtils.showToast(this, message + "");
        } else {
            ToastUtils.showToast(this, "注册失败");
        }
    }

    /**
     * Goes through addSubscription so the base class holds the subscription. Any
     * LoginRegisterSuccessEvent posted on RxBus finishes this screen.
     */
    private void subscribeRegisterEvent() {
        addSubscription(RxBus.getInstance().toObservable(LoginRegisterSuccessEvent.class)
                .subscribe(event -> onLoginRegisterSuccess(event)));
    }

    void onLoginRegisterSuccess(LoginRegisterSuccessEvent event) {
        finish();
    }

    /**
     * Saves the account and the returned user info, then branches on the UserPrefs depStatus. A
     * value of "-1" routes by flag and finishes here. Any other value opens
     * RegisterSuccessActivity with the flag and leaves this screen open.
     */
    private void navigateAfterRegister(UserInfoResultModel userInfoResult) {
        UserPrefs.getInstance().setAccount(mobile);
        UserPrefs.getInstance().saveUserLogin(userInfoResult);
        if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
            navigateByFlag();
            finish();
        } else {
            Intent intent = new Intent(this, RegisterSuccessActivity.class);
            if (!TextUtils.isEmpty(flag)) {
                intent.putExtra("flag", flag);
            }
            startActivity(intent);
        }

    }

    /**
     * Compares flag with a fixed set of source keys. The first three keys post RxBus events for
     * the screen that started registration, and the rest open a web page or an activity. A flag
     * that matches nothing does nothing.
     */
    private void navigateByFlag() {
        if (TextUtils.equals(flag, "detailBid")) {
            //标的详情投标
            RxBus.getInstance().post(new BidLoginSuccess());
        } else if (TextUtils.equals(flag, "tansfer")) {
            //债权转让登陆
            RxBus.getInstance().post(new TransferLoginRegisterSuccess());
        } else if (TextUtils.equals(flag, "licai_transfer")) {
            // 理财转让
            String idStr = getIntent().getStringExtra("idStr");
            LicaiTransferLoginRegisterSuccess success = new LicaiTransferLoginRegisterSuccess();
            success.setStatus(idStr);
            RxBus.getInstance().post(success);
        } else if (TextUtils.equals(flag, "shareFriend")) {
            String url = "/mobile/pages/inviter";
            WebViewLauncher.openUrl(this, url);
        } else if (TextUtils.equals(flag, "messageSetting")) {
            startActivity(new Intent(this, MessageSettingActivity.class));
        } else if (TextUtils.equals(flag, "myRewards")) {
            String url = "/mobile/pages/rewards";
            WebViewLauncher.openUrl(this, url);
        } else if (TextUtils.equals(flag, "recharge")) {
            // The navigator is created and not kept, so whatever it does starts in its
            // constructor. Its loading callback reuses this activity's progress dialog.
            new CheckFlowNavigator(this, new CheckFlowModel(1), new CheckFlowNavigator.LoadingCallback() {
                @Override
                public void showLoading() {
                    getProgressDialog().setMessage("载入中");
                    getProgressDialog().show();
                }

                @Override
                public void hideLoading() {
                    getProgressDialog().dismiss();
                }
            });
        } else if (TextUtils.equals(flag, "drawcash")) {
            new CheckFlowNavigator(this, new CheckFlowModel(2), new CheckFlowNavigator.LoadingCallback() {
                @Override
                public void showLoading() {
                    getProgressDialog().setMessage("载入中");
                    getProgressDialog().show();
                }

                @Override
                public void hideLoading() {
                    getProgressDialog().dismiss();
                }
            });
        } else if (TextUtils.equals(flag, "bankCardManage")) {
            if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
                startActivity(new Intent(this, BankCardManageActivity.class));
            } else {
                startActivity(new Intent(this, BankCardManageNewActivity.class));
            }
        } else if (TextUtils.equals(flag, "messageCenter")) {
            startActivity(new Intent(this, MessageCenterActivity.class));
        } else if (TextUtils.equals(flag, "personalCenter")) {
            startActivity(new Intent(this, PersonalCenterDepActivity.class));
        } else if (TextUtils.equals(flag, "feedBack")) {
            startActivity(new Intent(this, FeedBackActivity.class));
        } else if (TextUtils.equals(flag, "realname")) {
            startActivity(new Intent(this, CertificationIdCardActivity.class));
        } else if (TextUtils.equals(flag, "autoBid")) {
            startActivity(new Intent(this, AutoBidActivity.class));
        } else if (TextUtils.equals(flag, "smartbid")) {
            startActivity(new Intent(this, IntelligentBidActivity.class));
        } else if (TextUtils.equals(flag, "rechargerecord")) {
            startActivity(new Intent(this, RechargeRecordActivity.class));
        } else if (TextUtils.equals("home_smart_bid", flag)) {
            Intent intent = new Intent(this, JoinIntelligentBidActivity.class);
            intent.putExtra("sid", getIntent().getStringExtra("sid"));
            intent.putExtra("model", (SmartDetailModel) getIntent().getParcelableExtra("model"));
            startActivity(intent);
        }
    }

    /**
     * Called through the ExpandableLayout listener set in initViews. It shows the up arrow when
     * the panel is expanded and the down arrow when it is collapsed.
     */
    @Override
    public void Action(View view) {
        if (elReferrerInfo.getExpandState()) {
            bar.setBackgroundResource(R.drawable.ic_up);
        } else {
            bar.setBackgroundResource(R.drawable.ic_down);
        }
    }

    /**
     * Cancels the timer and removes every queued message, so no tick reaches the views after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Starts the "zhuce" page timing. onPause ends it with the same key.
     */
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.trackPageStart("zhuce");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("zhuce");
    }
}
