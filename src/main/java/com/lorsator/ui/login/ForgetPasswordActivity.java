/*
 * Lets a user reset a forgotten password by phone. The number from the launching intent prefills
 * the phone field, and text watchers on the four inputs keep the submit button enabled only while
 * every field is filled and the number has its full formatted length. One click handler sends
 * SMS-code, voice-code and reset requests to a RegisterPresenter, which answers through the
 * RegisterView callbacks below. A successful SMS send starts a 60-second countdown: a Timer posts
 * ticks to timerHandler, and the send button stays disabled until the count reaches zero or a send
 * fails. A successful reset toasts the reply and closes the screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.PhoneValidator;
import com.lorsator.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends MvpActivity implements RegisterView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phonenum)
    EditText etPhonenum;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_new_pwd)
    EditText etConfirmNewPwd;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.btn_get_sms_code)
    Button btnGetSmsCode;
    @BindView(R.id.tv_send_success)
    TextView tvSendSuccess;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    /**
     * Number from the "phoneNum" intent extra; it only prefills the phone field, and every request
     * reads the field text instead.
     */
    private String phoneNum;
    /**
     * Countdown timer currently running, replaced on each start and cancelled on stop and in
     * onDestroy.
     */
    Timer countdownTimer;
    /**
     * Seconds left in the resend countdown; it is set to 60 on start and decremented only inside
     * timerHandler.
     */
    int countdown;

    @Override
    public Presenter createPresenter() {
        // onClick casts the base presenter to RegisterPresenter, so this must keep returning that
        // type.
        return this.newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        Intent intent = getIntent();
        // Read before initListeners, which formats this value into the phone field.
        phoneNum = intent.getStringExtra("phoneNum");
        initListeners();
    }

    public RegisterPresenter newPresenter() {
        RegisterPresenter presenter = new RegisterPresenter();
        return presenter;
    }

    private void initListeners() {
        // Hint text: if no SMS arrives after a long time, tap to get a voice code, with the last
        // phrase in blue.
        tvVoice.setText(Html.fromHtml("若长时间未收到短信，可点击" + "<font color=\"#0066ff\">" + "获取语音验证码" + "</font>"));
        // The text is set before any watcher is attached, so the prefill does not run the submit
        // checks. The cursor is then moved to the end, so typing continues after the prefilled
        // digits.
        etPhonenum.setText(CommonUtils.formatBankCard(phoneNum));
        etPhonenum.setSelection(etPhonenum.getText().toString().length());
        etPhonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // beforeTextChanged sees the text before the edit, so onTextChanged repeats the
                // same check on the new text and its result is the one that stands.
                if (charSequence.length() >= 13 && !TextUtils.isEmpty(etNewPwd.getText()) && !TextUtils.isEmpty(etConfirmNewPwd.getText().toString()) && !TextUtils.isEmpty(etSmsCode.getText().toString())) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 按 3-4-4 格式插入空格
                if (i2 == 1) {
                    int length = charSequence.toString().length();
                    if (length == 3 || length == 8) {
                        etPhonenum.setText(charSequence + " ");
                        etPhonenum.setSelection(etPhonenum.getText().toString().length());
                    }
                }
                // A length of 13 is 11 digits plus the two inserted spaces, so submit needs a
                // complete formatted number and three non-empty fields.
                if (charSequence.length() >= 13 && !TextUtils.isEmpty(etNewPwd.getText()) && !TextUtils.isEmpty(etConfirmNewPwd.getText().toString()) && !TextUtils.isEmpty(etSmsCode.getText().toString())) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Each remaining watcher repeats the same four-field check, with its own field's new text
        // standing in as charSequence.
        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (etPhonenum.getText().length() >= 13 && charSequence.length() > 0 && !TextUtils.isEmpty(etConfirmNewPwd.getText().toString()) && !TextUtils.isEmpty(etSmsCode.getText().toString())) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (etPhonenum.getText().length() >= 13 && charSequence.length() > 0 && !TextUtils.isEmpty(etConfirmNewPwd.getText().toString()) && !TextUtils.isEmpty(etSmsCode.getText().toString())) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etConfirmNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (etPhonenum.getText().length() >= 13 && charSequence.length() > 0 && !TextUtils.isEmpty(etNewPwd.getText().toString()) && !TextUtils.isEmpty(etSmsCode.getText().toString())) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (etPhonenum.getText().length() >= 13 && charSequence.length() > 0 && !TextUtils.isEmpty(etNewPwd.getText().toString()) && !TextUtils.isEmpty(etSmsCode.getText().toString())) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (etPhonenum.getText().length() >= 13 && charSequence.length() > 0 && !TextUtils.isEmpty(etNewPwd.getText().toString()) && !TextUtils.isEmpty(etConfirmNewPwd.getText().toString())) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (etPhonenum.getText().length() >= 13 && charSequence.length() > 0 && !TextUtils.isEmpty(etNewPwd.getText().toString()) && !TextUtils.isEmpty(etConfirmNewPwd.getText().toString())) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.btn_get_sms_code, R.id.tv_voice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Spaces from the 3-4-4 formatting are removed, so the presenter receives digits
                // only. This branch checks only that the number and code are non-empty and that
                // both passwords match.
                String phoneNum = etPhonenum.getText().toString().replaceAll(" ", "");
                String smsCode = etSmsCode.getText().toString();
                String newPwd = etNewPwd.getText().toString();
                String confPwd = etConfirmNewPwd.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showToast(this, "手机号不能为空");
                } else if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showToast(this, "验证码不能为空");
                } else if (!TextUtils.equals(newPwd, confPwd)) {
                    ToastUtils.showToast(this, "两次输入的新密码不一致");
                } else {
                    ((RegisterPresenter) presenter).resetPassword("login", newPwd, confPwd, smsCode, phoneNum);
                }
                break;
            case R.id.btn_get_sms_code:
                String phoneNum1 = etPhonenum.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(phoneNum1)) {
                    ToastUtils.showToast(this, "请输入手机号");
                } else if (phoneNum1.length() < 11 || !PhoneValidator.isValidPhone(phoneNum1)) {
                    ToastUtils.showToast(this, "请输入正确手机号");
                } else {
                    // 忘记密码
                    Map<String, String> params = new HashMap<>();
                    // The type "getpwd" marks the code request for this password-recovery flow, as
                    // the comment above notes.
                    params.put("mobile", phoneNum1);
                    params.put("type", "getpwd");
                    ((RegisterPresenter) presenter).sendSmsCode(params);
                }
                break;
            case R.id.tv_voice:
                String phoneNum2 = etPhonenum.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(phoneNum2)) {
                    ToastUtils.showToast(this, "请输入手机号");
                } else if (phoneNum2.length() < 11 || !PhoneValidator.isValidPhone(phoneNum2)) {
                    ToastUtils.showToast(this, "请输入正确手机号");
                } else {
                    //获取语音验证码
                    Map<String, String> params = new HashMap<>();
                    // These are the SMS parameters plus method "voice". A voice request does not
                    // start the countdown.
                    params.put("type", "getpwd");
                    params.put("mobile", phoneNum2);
                    params.put("method", "voice");
                    ((RegisterPresenter) presenter).sendVoiceCode(params);
                }
                break;
        }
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
    public void onSmsCodeSent(String message) {
        // The countdown starts only after the send succeeds. onSmsCodeFailed calls stopCountdown,
        // so a failed request leaves the button usable.
        startCountdown();
        String phoneNum = etPhonenum.getText().toString().replaceAll(" ", "");
        tvSendSuccess.setVisibility(View.VISIBLE);
        tvSendSuccess.setText(String.format(getResources().getString(R.string.sms_sent_tips), CommonUtils.maskPhone(phoneNum)));
    }

    private void startCountdown() {
        // The count is reset on every start, so a resend restarts the full 60 seconds.
        countdown = 60;
        // The previous timer is cancelled first, or two timers would each decrement the shared
        // count every second.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // Zero delay with a 1000 ms period: the first tick runs at once and shows 59, and the 60th
        // tick reaches zero.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so it only posts a message and leaves
                // view changes to timerHandler.
                Message message = new Message();
                message.what = 1;
                timerHandler.sendMessage(message);
            }
        }, 0, 1000);
        // Disabled while counting, so a new code cannot be requested until the count ends or a
        // send fails.
        setButtonEnabled(btnGetSmsCode, false);
    }

    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        setButtonEnabled(btnGetSmsCode, true);
        btnGetSmsCode.setText("获取验证码");
    }

    /**
     * Enabled and clickable are always switched together.
     */
    private void setButtonEnabled(Button button, boolean enabled) {
        if (enabled) {
            button.setEnabled(true);
            button.setClickable(true);
        } else {
            button.setEnabled(false);
            button.setClickable(false);
        }
    }

    /**
     * Created in a field initializer, so it binds to the thread that constructs the activity,
     * which is the main thread. Ticks therefore update views there.
     */
    final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //倒计时
                    countdown--;
                    // Ticks 1 to 59 show the remaining seconds. On the tick that reaches zero, the
                    // voice link is revealed and stopCountdown re-enables the button and sets its
                    // final text.
                    if (countdown != 0) {
                        btnGetSmsCode.setText(ForgetPasswordActivity.this.getString(R.string.afresh_obtain_smscode) + "(" + countdown + ")");
                    } else {
                        // The voice-code option appears only after a full countdown has expired.
                        tvVoice.setVisibility(View.VISIBLE);
                        btnGetSmsCode.setText(ForgetPasswordActivity.this.getString(R.string.afresh_obtain_smscode));
                        stopCountdown();
                    }
                    break;

            }
            super.handleMessage(msg);
        }
    };


    @Override
    public void onSmsCodeFailed(boolean isErrInfo, String errInfo) {
        stopCountdown();
        // "" + errInfo turns a null message into the text "null" rather than passing null to the
        // toast.
        if (isErrInfo) {
            ToastUtils.showToast(this, "" + errInfo);
        } else {
            ToastUtils.showToast(this, "验证码发送失败");
        }
    }

    @Override
    public void onVoiceCodeSent(String data) {
        // The server's reply text is shown as is.
        ToastUtils.showToast(this, data);
    }

    @Override
    public void onVoiceCodeFailed(boolean isErrInfo, String errInfo) {
        if (isErrInfo) {
            ToastUtils.showToast(this, errInfo);
        } else {
            ToastUtils.showToast(this, "获取语音验证码失败");
        }
    }

    @Override
    public void onPasswordReset(String data) {
        ToastUtils.showToast(this, "" + data);
        // The screen closes only after a successful reset, and failures leave it open for another
        // try.
        finish();
    }

    @Override
    public void onPasswordResetFailed(boolean isErrInfo, String errInfo) {
        if (isErrInfo) {
            ToastUtils.showToast(this, "" + errInfo);
        } else {
            ToastUtils.showToast(this, "找回密码失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and queued tick messages are cleared, so no tick touches views
        // after the activity is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
    }
}
