/*
 * Shows the account-security settings screen: identity, mobile and email status rows, plus
 * switches for gesture unlock, gesture track and fingerprint unlock whose states are kept in
 * UserPrefs. Gesture and fingerprint unlock are kept mutually exclusive, so turning one on first
 * asks whether to turn the other off. Changing gesture state needs the account password: the
 * dialog hands it to SecurityPresenter.verifyPassword with a request code, and the reply comes
 * back through onPasswordChecked or showPasswordCheckError, which switch on that code. Fingerprint
 * enabling runs a FingerprintManagerCompat authentication while a waiting dialog is shown. The
 * presenter is asked for auth info on every resume and fills the rows through showPauthInfo.
 */
package com.lorsator.ui.tabpersonal.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.PauthInfoModel;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.model.event.ExitAppEvent;
import com.lorsator.model.event.ModifyPwdSuccess;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.common.idcard.CertificationIdCardActivity;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.tabpersonal.bankCardManage.BankCardManageActivity;
import com.lorsator.ui.tabpersonal.bankCardManage.BankCardManageNewActivity;
import com.lorsator.ui.tabpersonal.settings.accountSafety.AccountSafetyDepActivity;
import com.lorsator.ui.tabpersonal.settings.getsturePwd.CreateGesturePasswordActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.ConfirmDialog;
import com.lorsator.widget.SwitchView;

import java.util.HashMap;

import rx.functions.Action1;

public class PersonalCenterDepActivity extends MvpActivity implements SecurityView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_email_status)
    TextView tvEmailStatus;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_login_locator)
    TextView tvLoginLocator;
    @BindView(R.id.btn_logout)
    Button btnLogout;

    @BindView(R.id.switch_track)
    SwitchView switchTrack;
    @BindView(R.id.tv_realname_status)
    TextView tvRealnameStatus;

    @BindView(R.id.rl_realname_authentication)
    RelativeLayout rlRealnameAuthentication;
    @BindView(R.id.rl_email_authentication)
    RelativeLayout rlEmailAuthentication;
    @BindView(R.id.rl_bankcards_manage)
    RelativeLayout rlBankcardsManage;
    @BindView(R.id.rl_modify_gesture)
    RelativeLayout rlModifyGesture;
    @BindView(R.id.ll_gesture_track)
    LinearLayout llGestureTrack;

    @BindView(R.id.rl_gesture_password)
    RelativeLayout rlGesturePassword;
    @BindView(R.id.iv_show_gesture_track)
    ImageView ivShowGestureTrack;

    @BindView(R.id.iv_modify_gesture)
    ImageView ivModifyGesture;
    @BindView(R.id.switch_gesture)
    SwitchView switchGesture;
    @BindView(R.id.rl_fingerprint_unlock)
    RelativeLayout rlFingerprintUnlock;
    @BindView(R.id.switch_fingerprint)
    SwitchView switchFingerprint;
    @BindView(R.id.iv_arrow1)
    ImageView ivArrow1;
    @BindView(R.id.iv_arrow2)
    ImageView ivArrow2;
    @BindView(R.id.iv_arrow3)
    ImageView ivArrow3;

    @BindView(R.id.rl_risk_assessment)
    RelativeLayout rlRiskAssessment;

    /**
     * Raw login-location text from the launching intent's "login_info" extra. When it is empty or
     * missing, the locator row is left untouched.
     */
    private String loginInfo;
    /**
     * Latest auth info from showPauthInfo. It is null until the first load returns, and while it
     * is null the email and realname rows ignore taps.
     */
    private PauthInfoModel pauthInfo;

    private FingerprintManagerCompat fingerprintManager;
    /**
     * A cancelled CancellationSignal stays cancelled, so a fresh one is created before every
     * authentication instead of reusing this initial one.
     */
    private CancellationSignal cancellationSignal = new CancellationSignal();

    /**
     * These request codes travel through the presenter and come back unchanged in
     * showPasswordCheckError and onPasswordChecked. Those methods switch on them, so the three
     * values must stay distinct.
     */
    private final int REQUEST_CLOSE_GESTURE = 24;
    private final int REQUEST_OPEN_GESTURE = 25;
    private final int REQUEST_MODIFY_GESTURE = 26;

    @BindView(R.id.rl_safe_setting)
    RelativeLayout rlSafeSetting;

    @BindView(R.id.rl_accout_safe)
    RelativeLayout rlAccoutSafe;

    /**
     * Builds a new SecurityPresenter through createPresenter on each call. The casts to
     * SecurityPresenter elsewhere depend on the presenter being this type.
     */
    @Override
    public Presenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_dep);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        // Must be assigned before initSwitchStates, which asks it whether fingerprint hardware
        // exists.
        fingerprintManager = FingerprintManagerCompat.from(this);
        loginInfo = getIntent().getStringExtra("login_info");

        initSwitchStates();
        // Closes this screen whenever a ModifyPwdSuccess event is posted on the bus.
        subscribeEvents();
    }

    private void subscribeEvents() {
        addSubscription(
                RxBus.getInstance().toObservable(ModifyPwdSuccess.class)
                        .subscribe(new Action1<ModifyPwdSuccess>() {
                            @Override
                            public void call(ModifyPwdSuccess event) {
                                finish();
                            }
                        })
        );
    }

    /**
     * initialize switch state according to preference
     */
    private void initSwitchStates() {
        // The formatted login info is only shown when the extra is non-empty.
        if (!TextUtils.isEmpty(loginInfo)) {
            tvLoginLocator.setVisibility(View.VISIBLE);
            tvLoginLocator.setText(CommonUtils.formatLoginInfo(loginInfo));
        }
        boolean fingerprintEnable = UserPrefs.getInstance().isFingerprintEnabled();

        // Without fingerprint hardware the whole fingerprint row is hidden, so its switch listener
        // can't be reached.
        if (!fingerprintManager.isHardwareDetected()) {
            rlFingerprintUnlock.setVisibility(View.GONE);
        } else {
            rlFingerprintUnlock.setVisibility(View.VISIBLE);
            if (fingerprintEnable) {
                switchFingerprint.setOpened(true);
            } else {
                switchFingerprint.setOpened(false);
            }
        }

        boolean isOpenTrack = UserPrefs.getInstance().isGestureTrackOn();
        boolean isOpenGesture = UserPrefs.getInstance().isGestureOn();
        UserPrefs.getInstance().getGesturePwd();
        // The track row is only visible while gesture unlock is on, and the track switch is only
        // synced from prefs in that case.
        if (isOpenGesture) {
            //打开手势
            switchGesture.setOpened(true);
            llGestureTrack.setVisibility(View.VISIBLE);
            if(isOpenTrack) {
                switchTrack.setOpened(true);
            }else {
                switchTrack.setOpened(false);
            }
        } else {
            //关闭手势
            switchGesture.setOpened(false);
            llGestureTrack.setVisibility(View.GONE);
        }

        switchGesture.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {//手势解锁点击事件
            @Override
            public void toggleToOn(View view) {
                // Prefs are read again at toggle time rather than taken from the value read at
                // create. That way a fingerprint change made since then is honoured.
                if (UserPrefs.getInstance().isFingerprintEnabled()) {
                    new ConfirmDialog(PersonalCenterDepActivity.this)
                            .setMessage("继续开启手势解锁将\n关闭指纹解锁")
                            .setPositiveButton("确定", new ConfirmDialog.DialogButtonListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    // Fingerprint unlock is switched off in prefs here, before the
                                    // password dialog has verified anything.
                                    switchFingerprint.setOpened(false);
                                    UserPrefs.getInstance().setFingerprintEnabled(false);
                                    showGestureVerifyDialog(REQUEST_OPEN_GESTURE);
                                }
                            })
                            .setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    // The tap has already flipped the gesture switch on, so
                                    // cancelling puts it back off and leaves fingerprint on.
                                    switchFingerprint.setOpened(true);
                                    switchGesture.setOpened(false);
                                }
                            })
                            .create()
                            .show();
                } else {
                    showGestureVerifyDialog(REQUEST_OPEN_GESTURE);
                }
            }

            @Override
            public void toggleToOff(View view) {
                // Turning gesture unlock off also needs the password. If the dialog is cancelled,
                // the switch is reopened.
                showGestureVerifyDialog(REQUEST_CLOSE_GESTURE);
            }
        });

        switchFingerprint.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                if (UserPrefs.getInstance().isGestureOn()) {
                    new ConfirmDialog(PersonalCenterDepActivity.this)
                            .setMessage("继续开启指纹解锁将\n关闭手势解锁")
                            .setPositiveButton("确定", new ConfirmDialog.DialogButtonListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    // Gesture unlock is turned off in prefs right away.
                                    // Fingerprint is only enabled later, in
                                    // onAuthenticationSucceeded.
                                    verifyFingerprintEnabled();
                                    switchGesture.setOpened(false);
                                    llGestureTrack.setVisibility(View.GONE);
                                    UserPrefs.getInstance().setGestureOn(false);
                                }
                            })
                            .setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
                                @Override
                                public void onClick(ConfirmDialog dialog) {
                                    switchFingerprint.setOpened(false);
                                }
                            })
                            .create()
                            .show();
                } else {
                    verifyFingerprintEnabled();
                }
            }

            @Override
            public void toggleToOff(View view) {
                // Turning fingerprint off needs only this confirmation, with no password or
                // fingerprint check.
                new ConfirmDialog(PersonalCenterDepActivity.this)
                        .setMessage("是否关闭指纹解锁")
                        .setPositiveButton("确定", new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                switchFingerprint.setOpened(false);
                                UserPrefs.getInstance().setFingerprintEnabled(false);
                            }
                        })
                        .setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                switchFingerprint.setOpened(true);
                            }
                        })
                        .create()
                        .show();

            }
        });

        switchTrack.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                // The track switch writes straight to prefs with no verification step.
                switchTrack.setOpened(true);
                UserPrefs.getInstance().setGestureTrackOn(true);
            }

            @Override
            public void toggleToOff(View view) {
                switchTrack.setOpened(false);
                UserPrefs.getInstance().setGestureTrackOn(false);
            }
        });
    }

    /**
     * These fields hold the most recently built dialogs and inputs so that later callbacks can
     * dismiss them or read them. They include the presenter results and the fingerprint callback.
     * Each call to showGestureVerifyDialog or verifyFingerprintEnabled overwrites them.
     */
    private ConfirmDialog fingerprintDialog;
    private ConfirmDialog gestureDialog;
    private EditText gesturePasswordInput;
    private EditText authCodeInput;
    private ImageView authCodeIcon;
    private LinearLayout authCodeLayout;

    /**
     * requestType decides what cancelling restores: for close the switch goes back on, and for
     * open it goes back off. For modify nothing is restored, because no switch was moved.
     */
    private void showGestureVerifyDialog(int requestType) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_gesture_psw, null);
        gestureDialog = new ConfirmDialog(this, view).create();
        TextView gesturePswCancle = (TextView) view.findViewById(R.id.gesture_psw_cancle);
        TextView gesturePswConfirm = (TextView) view.findViewById(R.id.gesture_psw_confirm);
        TextView gesturePswDialogAccount = (TextView) view.findViewById(R.id.gesture_psw_dialog_account);
        gesturePasswordInput = (EditText) view.findViewById(R.id.gesture_psw_dialog_psw);
        authCodeLayout = (LinearLayout) view.findViewById(R.id.gesture_psw_authcode_layout);
        authCodeInput = (EditText) view.findViewById(R.id.gesture_psw_dialog_authcode);
        authCodeIcon = (ImageView) view.findViewById(R.id.gesture_psw_dialog_authcode_icon);
        // The account from prefs is shown masked through CommonUtils.maskPhone.
        gesturePswDialogAccount.setText(CommonUtils.maskPhone(UserPrefs.getInstance().getAccount()));
        gesturePswCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gestureDialog.dismiss();
                switch (requestType) {
                    case REQUEST_CLOSE_GESTURE:
                        switchGesture.setOpened(true);
                        break;
                    case REQUEST_OPEN_GESTURE:
                        switchGesture.setOpened(false);
                        break;
                    case REQUEST_MODIFY_GESTURE:
                        break;
                }

            }
        });

        gesturePswConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = gesturePasswordInput.getText().toString().trim();
                // The empty check is done here, and submitGesturePassword repeats it and also
                // requires a stored account.
                if (password.isEmpty()) {
                    ToastUtils.showToast(PersonalCenterDepActivity.this, "密码不能为空");
                } else {
                    submitGesturePassword(requestType);
                }
            }
        });


        gestureDialog.show();
    }

    /**
     * With no enrolled fingerprints, a single-button notice resets the switch and no
     * authentication starts. Otherwise a waiting dialog is shown and authentication begins.
     */
    private void verifyFingerprintEnabled() {
        //是否已录入指纹
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            new ConfirmDialog(PersonalCenterDepActivity.this)
                    .setMessage("你尚未设置过指纹,请在手机系统\n'设置'>指纹功能中添加指纹")
                    .setSingleButton("确定", new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            switchFingerprint.setOpened(false);
                        }
                    })
                    .create()
                    .show();
        } else {
            // authenticateFingerprint replaces this signal again. The cancel button reads the
            // field when tapped, so it cancels the signal that was actually passed to
            // authenticate.
            cancellationSignal = new CancellationSignal();
            fingerprintDialog = new ConfirmDialog(PersonalCenterDepActivity.this)
                    .setMessage("请通过指纹识别按钮验证已有\n指纹以开启指纹解锁功能")
                    .setSingleButton("取消", new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            switchFingerprint.setOpened(false);
                            if (cancellationSignal != null) {
                                cancellationSignal.cancel();
                            }
                        }
                    })
                    .create();
            fingerprintDialog.show();
            authenticateFingerprint();
        }
    }

    /**
     * Calls authenticate with no crypto object, flags 0 and no handler, and results arrive only
     * through the callback. On a failure or error the waiting dialog stays open and just a toast
     * appears. A success dismisses the dialog and enables fingerprint unlock.
     */
    private void authenticateFingerprint() {// 验证指纹
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                super.onAuthenticationError(errMsgId, errString);
                // An error ends the scan but leaves the switch and prefs unchanged.
                ToastUtils.showToast(PersonalCenterDepActivity.this, "指纹认证错误..." + errString);
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                super.onAuthenticationHelp(helpMsgId, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                ToastUtils.showToast(PersonalCenterDepActivity.this, "指纹认证成功...");
                // fingerprintDialog is assigned in verifyFingerprintEnabled before this
                // authentication starts, so it is set by the time the callback runs.
                fingerprintDialog.dismiss();
                switchFingerprint.setOpened(true);
                UserPrefs.getInstance().setFingerprintEnabled(true);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A non-matching finger only shows a toast, and the same scan keeps waiting for
                // another try.
                ToastUtils.showToast(PersonalCenterDepActivity.this, "指纹认证失败...");
            }
        }, null);
    }

    /**
     * Both account and password must be non-empty. The result comes back with the same requestType
     * through onPasswordChecked or showPasswordCheckError.
     */
    private void submitGesturePassword(int requestType) {
        String account = UserPrefs.getInstance().getAccount();
        String password = gesturePasswordInput.getText().toString().trim();
        // The request is sent as a map with keys "account" and "password" and carries requestType,
        // which lets the reply be matched to the switch action.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            HashMap<String, String> accountInfo = new HashMap<>();
            accountInfo.put("account", account);
            accountInfo.put("password", password);
            ((SecurityPresenter) presenter).verifyPassword(accountInfo, requestType);
        } else {
            ToastUtils.showToast(this, "密码不能为空");
        }
    }

    public SecurityPresenter createPresenter() {
        return new SecurityPresenter();
    }

    @OnClick
    public void onClick(View v) {
        // Each case handles a tap on one row or button, chosen by view id. Ids not listed fall
        // through to default and do nothing.
        switch (v.getId()) {
            case R.id.rl_email_authentication:
                // With no email on file, the tap opens EmailAuthActivity. With an email, it opens
                // the success page with flag "email".
                if (pauthInfo != null) {
                    if (TextUtils.isEmpty(pauthInfo.getUemail())) {
                        Intent emailAuth = new Intent(this, EmailAuthActivity.class);
                        startActivity(emailAuth);
                    } else {
                        Intent intent = new Intent(this, IDEmailAuthSuccessActivity.class);
                        intent.putExtra("flag", "email");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_risk_assessment:
                WebViewLauncher.openUrl(PersonalCenterDepActivity.this, "/events/mobile/2017/usertest/");
                break;
            case R.id.rl_bankcards_manage://银行卡管理
                // A deposit status of "-1" opens BankCardManageActivity. Any other value opens
                // BankCardManageNewActivity.
                if(UserPrefs.getInstance().getDepStatus().equals("-1")){
                    startActivity(new Intent(this, BankCardManageActivity.class));
                }else{
                    startActivity(new Intent(this, BankCardManageNewActivity.class));
                }
                break;
            case R.id.rl_realname_authentication:
                if (pauthInfo != null) {
                    // Only auth_idcard "0" opens the certification screen, and that includes the
                    // under-review case. A value such as "1" opens the success page with flag
                    // "idcard".
                    if (TextUtils.equals("0", pauthInfo.getAuth_idcard())) {
                        Intent realnameIntent = new Intent(this, CertificationIdCardActivity.class);
                        realnameIntent.putExtra("flag", "idcard");
                        startActivity(realnameIntent);
                    } else {
                        Intent intent = new Intent(this, IDEmailAuthSuccessActivity.class);
                        intent.putExtra("flag", "idcard");
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_modify_gesture:
                // Modifying the gesture goes through the same password dialog; on success
                // onPasswordChecked opens the creation screen.
                showGestureVerifyDialog(REQUEST_MODIFY_GESTURE);
                break;
            case R.id.btn_logout:
                // A confirmed logout calls the presenter. Its success comes back through
                // showSuccess, which does the local logout.
                new AlertDialog.Builder(this).setMessage("确定退出登录吗？")
                        .setPositiveButton("确认", this::onLogoutConfirmed)
                        .setNegativeButton("取消", PersonalCenterDepActivity::dismissDialog)
                        .show();
                break;
            case R.id.rl_accout_safe:
                startActivity(new Intent(this, AccountInfoActivity.class));
                break;
            case R.id.rl_safe_setting:
                Intent intent = new Intent(this, AccountSafetyDepActivity.class);
                // Passes the current auth info on, which is null if the first load hasn't returned
                // yet.
                intent.putExtra("pauthInfoModel", pauthInfo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录
     */
    final void onLogoutConfirmed(DialogInterface dialog, int which) {
        ((SecurityPresenter) presenter).logout();
    }

    /**
     * Target of the static method reference used for the logout dialog's negative button.
     */
    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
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
    public void showPauthInfo(PauthInfoModel pauthInfoModel) {
        // The info is stored for the row click handlers before the labels are refreshed.
        pauthInfo = pauthInfoModel;
        updateAccountStatus(pauthInfoModel);
    }

    /**
     * Maps auth_idcard to the status label. "0" with no ID image shows 未认证, "0" with an image
     * shows 审核中, and "1" shows 已认证. Any other value leaves the label as it was. Empty mobile or
     * email fields get fallback labels.
     */
    private void updateAccountStatus(PauthInfoModel pauthInfoModel) {
        if (pauthInfoModel.getAuth_idcard().equals("0")) {//未认证
            tvRealnameStatus.setText("未认证");
            if (!TextUtils.isEmpty(pauthInfoModel.getIdcard_img())) {//提交审核审核中
                tvRealnameStatus.setText("审核中");
            }
        } else if (pauthInfoModel.getAuth_idcard().equals("1")) {//1已认证
            tvRealnameStatus.setText("已认证");
        }

        if (!TextUtils.isEmpty(pauthInfoModel.getUmobile())) {
            tvMobile.setText(pauthInfoModel.getUmobile());
        } else {
            tvMobile.setText("未知");
        }

        if (!TextUtils.isEmpty(pauthInfoModel.getUemail())) {
            tvEmailStatus.setText(pauthInfoModel.getUemail());
        } else {
            tvEmailStatus.setText("未认证");
        }

        // Realname, email and ID card number are copied into UserPrefs each time the info loads.
        UserPrefs.getInstance().setRealname(pauthInfoModel.getRealname());
        UserPrefs.getInstance().setUemail(pauthInfoModel.getUemail());
        UserPrefs.getInstance().setIdcard(pauthInfoModel.getIdcard());
    }

    @Override
    public void showError(boolean fromServer, String message) {
        // When fromServer is true the server's message is shown; otherwise a generic
        // request-failed toast appears.
        if (fromServer) {
            ToastUtils.showToast(this, message);
        } else {
            ToastUtils.showToast(this, "请求失败");
        }
    }

    @Override
    public void showSuccess(String message) {
        ToastUtils.showToast(this, message);
        // Every success reported here ends in a local logout.
        logout();
    }

    private void logout() {
        // Prefs are cleared and ExitAppEvent is posted first, then MainActivity starts with
        // CLEAR_TOP, which removes any activities above an existing MainActivity in the task.
        // Finally this screen closes.
        UserPrefs.getInstance().clearUserInfo();
        RxBus.getInstance().post(new ExitAppEvent());
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLogoutError(boolean fromServer, String message) {
        // The server's message is shown when it comes from the server; otherwise a generic
        // request-failed toast appears.
        if (fromServer) {
            ToastUtils.showToast(this, message);
        } else {
            ToastUtils.showToast(this, "请求失败");
        }
    }

    @Override
    public void showPasswordCheckError(boolean fromServer, String message, int requestType) {
        // The gesture switch goes back to where it was before the tap: on for close, off for open,
        // on for modify. The password dialog stays open for a retry unless the message contains
        // 已锁定, in which case it is dismissed.
        switch (requestType) {
            case REQUEST_CLOSE_GESTURE://关闭手势
                if (message.contains("已锁定")) {
                    gestureDialog.dismiss();
                }
                switchGesture.setOpened(true);
                ToastUtils.showToast(PersonalCenterDepActivity.this, message);
                break;
            case REQUEST_OPEN_GESTURE://开启手势
                if (message.contains("已锁定")) {
                    gestureDialog.dismiss();
                }
                switchGesture.setOpened(false);
                ToastUtils.showToast(PersonalCenterDepActivity.this, message);
                break;
            case REQUEST_MODIFY_GESTURE://修改手势密码
                if (message.contains("已锁定")) {
                    gestureDialog.dismiss();
                }
                switchGesture.setOpened(true);
                ToastUtils.showToast(PersonalCenterDepActivity.this, message);
                break;
        }
    }

    @Override
    public void onPasswordChecked(UserInfoResultModel userInfo, int requestType) {
        // On success the dialog is dismissed, and the user info returned by verification is saved
        // before the switch and prefs change.
        switch (requestType) {
            case REQUEST_CLOSE_GESTURE://关闭手势
                gestureDialog.dismiss();
                saveUserInfo(userInfo);
                switchGesture.setOpened(false);
                llGestureTrack.setVisibility(View.GONE);
                UserPrefs.getInstance().setGestureOn(false);
                break;
            case REQUEST_OPEN_GESTURE://开启手势
                gestureDialog.dismiss();
                saveUserInfo(userInfo);
                // If no gesture pattern is stored yet, the creation screen opens. The switch and
                // prefs are set on right away either way.
                String gesturePwd = UserPrefs.getInstance().getGesturePwd();
                if(TextUtils.isEmpty(gesturePwd)){
                    Intent intent = new Intent(this,CreateGesturePasswordActivity.class);
                    startActivity(intent);
                }
                switchGesture.setOpened(true);
                llGestureTrack.setVisibility(View.VISIBLE);
                UserPrefs.getInstance().setGestureOn(true);
                break;
            case REQUEST_MODIFY_GESTURE://修改手势密码
                gestureDialog.dismiss();
                // Modify always opens the creation screen and leaves the switches and prefs
                // unchanged.
                Intent intent = new Intent(this, CreateGesturePasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Saves the verified user info with UserPrefs.saveUserLogin.
     */
    private void saveUserInfo(UserInfoResultModel userInfo) {
        UserPrefs.getInstance().saveUserLogin(userInfo);
    }

    @Override
    protected void onResume() {
        // Auth info reloads on every resume, so changes made in child screens such as email or ID
        // verification show on return.
        super.onResume();
        ((SecurityPresenter) presenter).loadPauthInfo();
        AnalyticsUtils.trackPageStart("settings");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the "settings" analytics page span that onResume opened.
        AnalyticsUtils.trackPageEnd("settings");
    }
}
