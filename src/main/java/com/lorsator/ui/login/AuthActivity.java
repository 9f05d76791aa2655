package com.lorsator.ui.login;

import android.content.Intent;
import android.os.Bundle;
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
import com.lorsator.model.event.LoginRegisterSuccessEvent;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.util.PhoneValidator;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;

/**
 * Entry to login and registration: the user enters a phone number, the server says whether it is
 * registered, and LoginActivity (registered) or RegisterActivity (new) takes over with the number as
 * "mobile". Every extra this screen was started with ("flag", "idStr", "sid", "model", "bid_lid",
 * "url") is passed on, so the follow-up chosen by the caller happens after login or registration.
 * This screen closes on the first LoginRegisterSuccessEvent.
 */
public class AuthActivity extends MvpActivity<PhoneCheckView, PhoneCheckPresenter> implements PhoneCheckView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * The number the last check was sent for; the next screen gets this one, not what the field
     * holds when the answer arrives.
     */
    private String checkedPhone;

    @Override
    public PhoneCheckPresenter createPresenter() {
        return new PhoneCheckPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        toolbarTitle.setText("登录/注册");
        addPhoneWatcher();
        // The last account used on this device is offered again, e.g. after a forced re-login.
        String account = UserPrefs.getInstance().getAccount();
        if (!TextUtils.isEmpty(account)) {
            etPhone.setText(account);
            etPhone.setSelection(account.length());
        }
        subscribeLoginEvent();
    }

    /**
     * Next is enabled only while the field holds 11 characters, the length of a mobile number.
     */
    private void addPhoneWatcher() {
        btnNext.setEnabled(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnNext.setEnabled(s.length() == 11);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void subscribeLoginEvent() {
        addSubscription(RxBus.getInstance().toObservable(LoginRegisterSuccessEvent.class)
                .subscribe(LoginSuccessHandler.create(this)));
    }

    /**
     * Login or registration finished, on this screen's follow-up or elsewhere.
     */
    void onLoginRegisterSuccess(LoginRegisterSuccessEvent event) {
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        String phone = etPhone.getText().toString().trim();
        if (!PhoneValidator.isValidPhone(phone)) {
            ToastUtils.showToast(this, "请输入正确的手机号");
            return;
        }
        checkedPhone = phone;
        presenter.checkPhone(phone);
    }

    @Override
    public void onPhoneChecked(boolean shouldLogin) {
        Intent intent = new Intent(this, shouldLogin ? LoginActivity.class : RegisterActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("mobile", checkedPhone);
        startActivity(intent);
    }

    @Override
    public void onPhoneCheckFailed(boolean shouldShowError, String error) {
        if (shouldShowError) {
            ToastUtils.showToast(this, "" + error);
        } else {
            ToastUtils.showToast(this, "请求失败");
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
}
