/*
 * Resets a forgotten payment password by phone verification: the user enters a phone number,
 * requests an SMS code, then submits that code with a new password typed twice. Clicks are checked
 * here and passed to FindPayPwdPresenter, which reports back through the FindPayPwdView callbacks
 * that drive the progress dialog, the toasts and the resend countdown. The countdown runs on a
 * Timer thread that only posts messages to uiHandler, so every button change happens on the main
 * thread. On success the activity marks a password as present in UserPrefs and closes.
 */
package com.lorsator.ui.common.paypwd;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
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
import com.lorsator.app.data.UserPrefs;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.ToastUtils;
import com.lorsator.widget.PayPwdEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FindPayPwdActivity extends MvpActivity implements FindPayPwdView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phonenum)
    EditText etPhonenum;
    @BindView(R.id.et_new_pwd)
    PayPwdEditText etNewPwd;
    @BindView(R.id.et_confirm_new_pwd)
    PayPwdEditText etConfirmNewPwd;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.btn_auth_code)
    Button btnAuthCode;
    @BindView(R.id.tv_sms_success_tip)
    TextView tvSmsSuccessTip;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Seconds left before the code button works again. startCountdown sets it to 60, and each
     * uiHandler tick takes one off.
     */
    int countdownSeconds;
    /**
     * Only one timer is kept at a time: startCountdown cancels any earlier one before making a new
     * one, and resetAuthCodeButton and onDestroy also cancel it.
     */
    Timer countdownTimer;

    /**
     * Receives the what == 1 ticks posted by the countdown timer. The first tick is sent at once,
     * so the count goes from 60 to 59 immediately and reaches 0 about 59 seconds later, when the
     * button is reset and the timer cancelled.
     */
    final Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    countdownSeconds--;
                    if (countdownSeconds == 0) {
                        btnAuthCode.setText(getString(R.string.afresh_obtain_smscode));
                        resetAuthCodeButton();
                    } else {
                        // Shows the remaining seconds in brackets after the resend label, e.g. a
                        // count of 42 gives the label followed by "(42)".
                        btnAuthCode.setText(getString(R.string.afresh_obtain_smscode) + "(" + countdownSeconds + ")");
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
        setContentView(R.layout.activity_find_pay_pwd);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);

        initViews();
    }

    private void initViews() {
        etNewPwd.initStyle(R.drawable.pay_pwd_num_bg, 6, 0.33f, R.color.gray_text_color, R.color.gray_text_color, 20);
        etConfirmNewPwd.initStyle(R.drawable.pay_pwd_num_bg, 6, 0.33f, R.color.gray_text_color, R.color.gray_text_color, 20);

        etPhonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // i2 is the number of inserted characters, so grouping only happens when one
                // character is typed; pasting or deleting leaves the text alone. Typing the third
                // digit turns "138" into "138 ", and reaching length 8 turns "138 1234" into "138
                // 1234 ", giving 3-4-4 groups. The setText call fires this listener again with i2
                // equal to the whole new length rather than 1, so it does not loop.
                if (i2 == 1) {
                    int length = charSequence.toString().length();

                    if (length == 3 || length == 8) {
                        etPhonenum.setText(charSequence + " ");
                        // Moves the cursor to the end, after the appended space, so the next digit
                        // is typed after it.
                        etPhonenum.setSelection(etPhonenum.getText().toString().length());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public FindPayPwdPresenter newPresenter() {
        return new FindPayPwdPresenter();
    }

    @OnClick({R.id.btn_auth_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_auth_code:
                // The spaces added by the phone formatter are stripped before sending. No local
                // check is made, so an empty number goes to the server as it is.
                String mobile = etPhonenum.getText().toString().replace(" ", "");
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("type", "getpwd");
                ((FindPayPwdPresenter) presenter).requestSmsCode(params);
                break;
            case R.id.btn_submit:
                String phone = etPhonenum.getText().toString().replaceAll(" ", "");
                String authCode = etAuthCode.getText().toString();
                String newPwd = etNewPwd.getPwdText();
                String confirmNewPwd = etConfirmNewPwd.getPwdText();
                // The checks run in order and stop at the first failure, each with its own toast:
                // empty phone, empty code, then the two password entries differing.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "手机号不能为空");
                } else if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showToast(this, "验证码不能为空");
                } else if (!TextUtils.equals(newPwd, confirmNewPwd)) {
                    ToastUtils.showToast(this, "两次密码不一致");
                } else {
                    ((FindPayPwdPresenter) presenter).resetPayPwd(newPwd,confirmNewPwd,authCode,phone);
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
    public void onSendSmsSuccess(String msg) {
        // Starts the 60-second lockout before showing the tip, so another code cannot be requested
        // until the countdown ends.
        startCountdown();
        //发送成功后，显示提示
        tvSmsSuccessTip.setVisibility(View.VISIBLE);
        // The tip shows the entered phone number with its spaces removed and passed through
        // CommonUtils.maskPhone.
        tvSmsSuccessTip.setText(String.format(getResources().getString(R.string.sms_sent_tips),
                CommonUtils.maskPhone(etPhonenum.getText().toString().replaceAll(" ", ""))));

        ToastUtils.showToast(this, "" + msg);
    }

    @Override
    public void onSendSmsResult(boolean fromServer, String msg) {
        // Reached on a server rejection (fromServer true, server text in msg) and on a failed
        // request (fromServer false, generic text).
        resetAuthCodeButton();
        if (fromServer) {
            ToastUtils.showToast(this, "" + msg);
        } else {
            ToastUtils.showToast(this, "验证码发送失败");
        }
    }

    @Override
    public void onResetPwdSuccess() {
        // Any non-empty value here makes ModifyPayPwdActivity open in modify mode rather than set
        // mode the next time.
        UserPrefs.getInstance().setPaypwd("*");
        ToastUtils.showToast(this, "支付密码设置成功");
        finish();
    }

    @Override
    public void onResetPwdResult(boolean fromServer, String msg) {
        if(fromServer){
            ToastUtils.showToast(this, "" + msg);
        }else{
            ToastUtils.showToast(this, "找回支付密码失败");
        }
    }

    //开始验证码倒计时
    private void startCountdown() {
        countdownSeconds = 60;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // A delay of 0 and a period of 1000 ms mean the first tick is immediate, then one follows
        // each second. The task runs on the Timer's own thread, so it only sends a message and
        // leaves the view work to uiHandler.
        countdownTimer.schedule( new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                uiHandler.sendMessage(message);
            }
        },0,1000);
        setAuthCodeEnabled(false);
    }

    //重设验证码按钮
    private void resetAuthCodeButton() {
        // Called both when the countdown reaches zero and when sending the code fails, so in
        // either case the user can request a code again at once.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        setAuthCodeEnabled(true);
        btnAuthCode.setText("获取验证码");
    }

    //使验证码按钮可或不可点击
    private void setAuthCodeEnabled(boolean flag) {
        // Only clickable and focusable are toggled; the button's enabled state is left as it is.
        if (flag) {
            btnAuthCode.setFocusable(true);
            btnAuthCode.setClickable(true);
        } else {
            btnAuthCode.setFocusable(false);
            btnAuthCode.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and drops any queued ticks so that no message reaches uiHandler after
        // the activity is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }


}
