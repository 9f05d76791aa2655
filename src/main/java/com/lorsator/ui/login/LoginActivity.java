/*
 * Collects a password for the phone number passed in by the caller, logs in through the presenter,
 * and on success saves the session and hands off according to the caller's "flag" extra. onCreate
 * stores the "mobile" and "flag" extras in fields that the click handler, the save step and the
 * router all read later. The presenter reports back through the LoginView callbacks. On success
 * the account and user info are stored, a check flow starts whose hideLoading callback may route
 * to a follow-up screen or post an event, a LoginRegisterSuccessEvent carrying the flag is posted,
 * and the activity finishes. Failures only show a toast and leave the screen open.
 */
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
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.model.event.BidLoginSuccess;
import com.lorsator.model.event.LicaiTransferLoginRegisterSuccess;
import com.lorsator.model.event.LoginRegisterSuccessEvent;
import com.lorsator.model.event.TransferLoginRegisterSuccess;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.common.idcard.CertificationIdCardActivity;
import com.lorsator.ui.tabmore.messageSetting.MessageSettingActivity;
import com.lorsator.ui.tabpersonal.autobid.AutoBidActivity;
import com.lorsator.ui.tabpersonal.bankCardManage.BankCardManageActivity;
import com.lorsator.ui.tabpersonal.bankCardManage.BankCardManageNewActivity;
import com.lorsator.ui.tabpersonal.feedBack.FeedBackActivity;
import com.lorsator.ui.tabpersonal.intelligentBid.IntelligentBidActivity;
import com.lorsator.ui.tabpersonal.messageCenter.MessageCenterActivity;
import com.lorsator.ui.tabpersonal.recharge.RechargeRecordActivity;
import com.lorsator.ui.tabpersonal.settings.PersonalCenterDepActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.WebViewLauncher;

/**
 * Acts as its own LoginView, so the presenter from createPresenter drives the loading dialog and
 * the result toasts through the overrides below.
 */
public class LoginActivity extends MvpActivity<LoginView, LoginPresenter> implements LoginView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    /**
     * Phone number from the "mobile" extra. It is sent as the login account, forwarded to the
     * forgot-password screen and saved as the account on success, and it is null when the extra is
     * absent.
     */
    private String phone;
    /**
     * Routing key from the "flag" extra, null when absent. A null flag matches neither the relogin
     * test nor any branch of routeAfterLogin, so only the plain login and the success event
     * happen.
     */
    private String flag;

    @Override
    public LoginPresenter createPresenter() {
        // Delegates to newPresenter, which is public and not final, so a subclass can override
        // that one method to supply a different presenter.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The views must be bound before addPasswordWatcher below dereferences etPwd and btnLogin.
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        phone = getIntent().getStringExtra("mobile");
        flag = getIntent().getStringExtra("flag");
        addPasswordWatcher();
    }

    public LoginPresenter newPresenter() {
        return new LoginPresenter();
    }
    /**
     * Keeps the login button enabled only while the password field has text: typing "a" enables
     * it, and deleting back to empty disables it. Until the first edit, the button's state comes
     * from the layout, because no listener runs before the text changes.
     */
    private void addPasswordWatcher() {
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 0) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Bound to both the forgot-password link and the login button; the switch tells them apart by
     * view id.
     */
    @OnClick({R.id.tv_forget_pwd, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                // Sends the phone number under the key "phoneNum"; it is null if this screen got
                // no "mobile" extra.
                intent.putExtra("phoneNum",phone);
                startActivity(intent);
                break;
            case R.id.btn_login:
                // The password is sent exactly as typed, with no trimming.
                String pwd = etPwd.getText().toString();
                // The "relogin" flag sends the credentials through the presenter's
                // loginAfterLogout path. Every other flag, or none, uses the normal login.
                if (TextUtils.equals("relogin",flag)) {
                    presenter.loginAfterLogout(phone,pwd);
                } else {
                    presenter.login(phone, pwd);
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        getProgressDialog().setMessage("登录中...");
        getProgressDialog().show();
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void onLoginSucceeded(UserInfoResultModel userInfo) {
        ToastUtils.showToast(this, "登录成功");
        saveLoginAndFinish(userInfo);
    }

    @Override
    public void onLoginFailed(boolean hasMsg,String message) {
        if(hasMsg){
            ToastUtils.showToast(this, "" + message);
        }else{
            ToastUtils.showToast(this, "请求失败");
        }
    }

    @Override
    public void onPrepareFailed(boolean hasMsg,String message) {
        if(hasMsg){
            ToastUtils.showToast(this, "" + message);
        }
    }

    /**
     * The account and user info are written to UserPrefs before the check flow starts, and that
     * flow's hideLoading callback reads status values back from UserPrefs. The activity then
     * finishes, although the check flow's callback may still start another screen later.
     */
    private void saveLoginAndFinish(UserInfoResultModel userInfo) {
        UserPrefs.getInstance().setAccount(phone);
        UserPrefs.getInstance().saveUserLogin(userInfo);

        runPostLoginCheck();

        LoginRegisterSuccessEvent loginRegisterSuccessEvent = new LoginRegisterSuccessEvent();
        loginRegisterSuccessEvent.setFlag(flag);
        RxBus.getInstance().post(loginRegisterSuccessEvent);
        finish();
    }

    /**
     * The showLoading callback is empty, so this screen shows no dialog while the check runs.
     */
    private void runPostLoginCheck() {
        CheckFlowModel model = new CheckFlowModel(10);
        model.setNeed2Show(false);
        new CheckFlowNavigator(this, model,
                new CheckFlowNavigator.LoadingCallback() {
                    @Override
                    public void showLoading() {
                    }

                    @Override
                    public void hideLoading() {
                        //检查完成后，存管状态非0且无需绑卡时才继续跳转
                        if (!UserPrefs.getInstance().getDepStatus().equals("0") && !TextUtils.equals("1", UserPrefs.getInstance().getIsNeedBank())) {
                            routeAfterLogin();
                        }
                    }
                });
    }

    /**
     * Matching is exact and case-sensitive, the first matching branch wins, and an unknown or null
     * flag does nothing. Event branches post to RxBus for whichever screen listens. The others
     * open a web page, start a check flow or start an activity.
     */
    private void routeAfterLogin() {
        //根据flag发送通知或跳转不同的页面
        if (TextUtils.equals(flag, "detailBid")) {
            RxBus.getInstance().post(new BidLoginSuccess());
        } else if (TextUtils.equals(flag, "tansfer")) {
            RxBus.getInstance().post(new TransferLoginRegisterSuccess());
        } else if (TextUtils.equals(flag, "licai_transfer")) {
            // Reads "idStr" from the intent that launched this screen and forwards it as the
            // event's status; it is null if the caller did not supply it.
            String string = getIntent().getStringExtra("idStr");
            LicaiTransferLoginRegisterSuccess licaiTransferLoginRegisterSuccess = new LicaiTransferLoginRegisterSuccess();
            licaiTransferLoginRegisterSuccess.setStatus(string);
            RxBus.getInstance().post(licaiTransferLoginRegisterSuccess);
        } else if (TextUtils.equals(flag, "shareFriend")) {
            WebViewLauncher.openUrl(this, "/mobile/pages/inviter");
        } else if (TextUtils.equals(flag, "messageSetting")) {
            startActivity(new Intent(this, MessageSettingActivity.class));
        } else if (TextUtils.equals(flag, "myRewards")) {
            WebViewLauncher.openUrl(this, "/mobile/pages/rewards");
        } else if (TextUtils.equals(flag, "recharge")) {
            // Recharge and drawcash differ only in the CheckFlowModel value, 1 versus 2. Unlike
            // runPostLoginCheck, these flows show the shared progress dialog with a loading
            // message.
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
            // Only depStatus "-1" opens BankCardManageActivity. Every other value that gets this
            // far, which cannot be "0", opens BankCardManageNewActivity.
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
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.trackPageStart("denglu");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("denglu");
    }
}
