/*
 * Verifies an email address in two steps. btn_get_code sends the address to
 * AccountSecurityPresenter, and btn_commit sends the address with the code for verification. The
 * presenter answers through the AccountSecurityView callbacks. A successful send starts a
 * countdown: a Timer thread posts one message per second to countdownHandler, which updates the
 * button on the main thread until countdown reaches zero and stopCountdown restores the button. A
 * successful verification stores the email in UserPrefs and opens IDEmailAuthSuccessActivity with
 * flag "email". The text watchers keep btnCommit enabled only while both fields are non-empty.
 */
package com.lorsator.ui.tabpersonal.settings;

import android.content.Intent;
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
import com.lorsator.util.ToastUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class EmailAuthActivity extends MvpActivity implements AccountSecurityView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_auth);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        addInputWatchers();
    }

    /**
     * Each watcher checks its own text together with the other field, so the commit state follows
     * both inputs whichever one changes. For example, typing into etCode while etEmail is empty
     * keeps the button disabled.
     */
    private void addInputWatchers() {
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0 && !TextUtils.isEmpty(etCode.getText())){
                    btnCommit.setEnabled(true);
                }else{
                    btnCommit.setEnabled(false);
                }
            }

            // This runs with the text as it was before the edit; onTextChanged follows with the
            // new text and sets the final state.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if(s.length() > 0 && !TextUtils.isEmpty(etCode.getText())){
                    btnCommit.setEnabled(true);
                }else{
                    btnCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0 && !TextUtils.isEmpty(etEmail.getText())){
                    btnCommit.setEnabled(true);
                }else{
                    btnCommit.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if(s.length() > 0 && !TextUtils.isEmpty(etEmail.getText())){
                    btnCommit.setEnabled(true);
                }else{
                    btnCommit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public AccountSecurityPresenter newPresenter() {
        return new AccountSecurityPresenter();
    }

    @OnClick({R.id.btn_get_code, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                // Only the email is sent. The countdown starts in onSendCodeSuccess, not here.
                String email = etEmail.getText().toString();
                if(TextUtils.isEmpty(email)){
                    ToastUtils.showToast(EmailAuthActivity.this,"邮箱不能为空！");
                }else {
                    HashMap<String,String> params = new HashMap<String,String>();
                    params.put("email",email);
                    ((AccountSecurityPresenter) presenter).sendEmailCode(params);
                }
                break;
            case R.id.btn_commit:
                // The email is checked before the code, so when both fields are empty only the
                // email toast appears.
                String email1 = etEmail.getText().toString();
                String code = etCode.getText().toString();
                if(TextUtils.isEmpty(email1)){
                    ToastUtils.showToast(EmailAuthActivity.this,"邮箱不能为空！");
                    break;
                }
                if(TextUtils.isEmpty(code)){
                    ToastUtils.showToast(EmailAuthActivity.this,"验证码不能为空！");
                    break;
                }
                ((AccountSecurityPresenter) presenter).verifyCode(email1,code);
                break;
        }
    }

    /**
     * Shared by startCountdown, which sets it to 60, and countdownHandler, which lowers it by one
     * per tick.
     */
    int countdown;//倒计时变量

    /**
     * 倒计时Handler
     */
    final Handler countdownHandler = new Handler() {
        // The handler is built with the no-argument constructor during field initialisation, so it
        // uses the activity's main looper; handleMessage therefore runs on that thread, not on the
        // Timer thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://每秒一次的倒计时消息，倒数到0时恢复获取验证码
                    countdown--;

                    // Worked trace: the first tick arrives immediately because the delay is 0,
                    // turning 60 into 59 and showing "(59)". After 59 more one-second ticks the
                    // value reaches 0, the suffix is dropped and stopCountdown cancels the timer.
                    if(countdown != 0) {
                        btnGetCode.setText(getString(R.string.afresh_obtain_smscode) + "(" + countdown + ")");
                    }else {
                        btnGetCode.setText(getString(R.string.afresh_obtain_smscode) );
                        stopCountdown();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    Timer countdownTimer;

    /**
     * 开始倒数
     */
    private void startCountdown() {
        countdown = 60;
        // Cancelling any earlier timer first keeps two timers from lowering countdown twice per
        // second.
        if (countdownTimer != null)
            countdownTimer.cancel();
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                // The timer runs on its own thread, so each tick is passed to countdownHandler
                // instead of touching the button here.
                countdownHandler.sendMessage(msg);
            }
        }, 0, 1000);
        // Blocks taps while counting; onSendCodeSuccess also disables the button through
        // setGetCodeEnabled.
        btnGetCode.setFocusable(false);
        btnGetCode.setClickable(false);
    }

    /**
     * 停止倒数
     */
    private void stopCountdown() {
        if (countdownTimer != null)
            countdownTimer.cancel();
        // Restores the button that startCountdown and onSendCodeSuccess turned off. It is also
        // reached on a send failure, when no timer may exist yet, hence the null check.
        setGetCodeEnabled(true);
        btnGetCode.setText("获取验证码");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from being posted to the handler after the activity
        // is destroyed.
        if (countdownTimer != null)
            countdownTimer.cancel();
    }

    private void setGetCodeEnabled(boolean enabled) {
        btnGetCode.setEnabled(enabled);
        btnGetCode.setClickable(enabled);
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
    public void onSendCodeSuccess(String data) {
        // The countdown begins only once the presenter reports a successful send; tvTip is then
        // shown and the returned message is toasted.
        startCountdown();
        setGetCodeEnabled(false);
        tvTip.setVisibility(View.VISIBLE);
        ToastUtils.showToast(EmailAuthActivity.this,""+data);
    }

    @Override
    public void onSendCodeError(boolean fromServer, String error) {
        stopCountdown();
        // fromServer chooses between the server's own message and a fixed local failure text.
        if(fromServer){
            ToastUtils.showToast(EmailAuthActivity.this,""+error);
        }else{
            ToastUtils.showToast(EmailAuthActivity.this,"验证码发送失败");
        }
    }

    @Override
    public void onVerifySuccess(String data) {
        // The email is saved before the success page starts, because that page reads it from
        // UserPrefs and not from the intent.
        UserPrefs.getInstance().setUemail(etEmail.getText().toString());
        Intent intent = new Intent(EmailAuthActivity.this,IDEmailAuthSuccessActivity.class);
        intent.putExtra("flag","email");
        startActivity(intent);
        ToastUtils.showToast(EmailAuthActivity.this,"验证成功");
        // finish removes this form, so going back from the success page does not return here.
        finish();
    }

    @Override
    public void onVerifyError(boolean fromServer, String error) {
        if(fromServer){
            ToastUtils.showToast(EmailAuthActivity.this,""+error);
        }else{
            ToastUtils.showToast(EmailAuthActivity.this,"验证失败");
        }
    }
}
