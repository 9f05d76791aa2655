/*
 * Runs the security settings screen: it shows account verification labels and drives the gesture,
 * gesture-track and fingerprint unlock switches. Switch states are read from and written to the
 * UserPrefs singleton. Gesture and fingerprint unlock exclude each other: turning one on while the
 * other is on asks first and turns the other off. Gesture changes go through a password dialog,
 * submitPassword and SecurityPresenter, and the result returns in onPasswordChecked or
 * showPasswordCheckError under the same request code. Fingerprint enabling runs
 * FingerprintManagerCompat authentication with a shared cancellation signal, and auth info is
 * reloaded on every resume.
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

import rx.functions.Action1;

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
import com.lorsator.ui.tabpersonal.settings.accountSafety.AccountSafetyActivity;
import com.lorsator.ui.tabpersonal.settings.getsturePwd.CreateGesturePasswordActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.ConfirmDialog;
import com.lorsator.widget.SwitchView;

import java.util.HashMap;

public class PersonalCenterActivity extends MvpActivity implements SecurityView {

	@BindView(R.id.toolbar_title)
	TextView toolbarTitle;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_real_name_status)
	TextView tvRealNameStatus;
	@BindView(R.id.tv_mobile)
	TextView tvMobile;
	@BindView(R.id.tv_email_status)
	TextView tvEmailStatus;
	@BindView(R.id.iv_modify_gesture)
	ImageView ivModifyGesture;
	@BindView(R.id.iv_show_gesture_track)
	ImageView ivShowGestureTrack;
	@BindView(R.id.switch_gesture)
	SwitchView switchGesture;
	@BindView(R.id.switch_track)
	SwitchView switchTrack;
	@BindView(R.id.btn_logout)
	Button btnLogout;

	@BindView(R.id.iv_arrow1)
	ImageView ivArrow1;
	@BindView(R.id.iv_arrow2)
	ImageView ivArrow2;
	@BindView(R.id.iv_arrow3)
	ImageView ivArrow3;
	@BindView(R.id.switch_fingerprint)
	SwitchView switchFingerprint;
	@BindView(R.id.rl_fingerprint_unlock)
	RelativeLayout rlFingerprintUnlock;
	@BindView(R.id.rl_account_safe)
	RelativeLayout rlAccountSafe;
	@BindView(R.id.rl_risk_assessment)
	RelativeLayout rlRiskAssessment;
	@BindView(R.id.rl_realname_authentication)
	RelativeLayout rlRealnameAuthentication;
	@BindView(R.id.rl_email_authentication)
	RelativeLayout rlEmailAuthentication;
	@BindView(R.id.rl_modify_gesture)
	RelativeLayout rlModifyGesture;
	@BindView(R.id.rl_gesture_password)
	RelativeLayout rlGesturePassword;
	@BindView(R.id.ll_track_line)
	LinearLayout llGestureTrack;
	@BindView(R.id.rl_bankcards_manage)
	RelativeLayout rlBankcardsManage;
	/**
	 * Holds the last auth info from the presenter and is null until showPauthInfo runs. The email
	 * and real-name rows ignore clicks while it is null.
	 */
	private PauthInfoModel pauthInfoModel;
	/**
	 * initSwitches and enableFingerprint both use this, so it must be assigned before initSwitches
	 * runs.
	 */
	private FingerprintManagerCompat fingerprintManager;
	/**
	 * These codes are case labels in several switches, so they must stay constant and distinct.
	 * The presenter hands the same code back to showPasswordCheckError or onPasswordChecked.
	 */
	private final int closeGestureRequest = 24;
	private final int openGestureRequest = 25;
	private final int modifyGestureRequest = 26;
	/**
	 * Reassigned by every showGesturePswDialog call, so submitPassword always reads the password
	 * field of the newest dialog.
	 */
	private EditText gesturePswEdit;
	/**
	 * Only the newest password dialog is kept, and the presenter callbacks dismiss this one
	 * whatever request opened it.
	 */
	private ConfirmDialog gesturePswDialog;
	/**
	 * Replaced before each authentication so that a cancelled signal is never reused. Both the
	 * fingerprint dialog's cancel button and onDestroy cancel it.
	 */
	private CancellationSignal cancellationSignal = new CancellationSignal();
	/**
	 * The success callback dismisses this prompt, so it must be shown before authentication
	 * starts.
	 */
	private ConfirmDialog fingerprintDialog;

	/**
	 * Delegates to createPresenter, so each call builds a fresh SecurityPresenter.
	 */
	@Override
	public Presenter getPresenter() {
		return createPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		// Views are bound right after setContentView and before setToolbar and initSwitches, which
		// both touch bound views.
		setUnbinder(ButterKnife.bind(this));

		setToolbar(toolbar, true);

		fingerprintManager = FingerprintManagerCompat.from(this);
		initSwitches();
		subscribeModifyPwdEvent();
	}

	/**
	 * Closes this screen when a ModifyPwdSuccess event is posted on RxBus; the subscription is
	 * registered through addSubscription.
	 */
	private void subscribeModifyPwdEvent() {
		addSubscription(RxBus.getInstance().toObservable(ModifyPwdSuccess.class)
				.subscribe(new Action1<ModifyPwdSuccess>() {
					@Override
					public void call(ModifyPwdSuccess arg) {
						finish();
					}
				}));
	}

	/**
	 * Restores the three switch states from UserPrefs, then attaches a listener to each switch.
	 */
	private void initSwitches() {
		boolean fingerprintEnabled = UserPrefs.getInstance().isFingerprintEnabled();
		// Without fingerprint hardware the row is hidden and its switch is not set, whatever the
		// stored preference says.
		if (!fingerprintManager.isHardwareDetected()) {
			rlFingerprintUnlock.setVisibility(View.GONE);
		} else {
			rlFingerprintUnlock.setVisibility(View.VISIBLE);
			if (fingerprintEnabled) {
				switchFingerprint.setOpened(true);
			} else {
				switchFingerprint.setOpened(false);
			}
		}

		boolean trackOn = UserPrefs.getInstance().isGestureTrackOn();
		boolean gestureOn = UserPrefs.getInstance().isGestureOn();
		UserPrefs.getInstance().getGesturePwd();
		// The track row is shown only while gesture unlock is on. With gesture off, the track
		// switch is not touched, so its stored value survives.
		if (gestureOn) {
			switchGesture.setOpened(true);
			llGestureTrack.setVisibility(View.VISIBLE);
			if (trackOn) {
				switchTrack.setOpened(true);
			} else {
				switchTrack.setOpened(false);
			}
		} else {
			switchGesture.setOpened(false);
			llGestureTrack.setVisibility(View.GONE);
		}
		switchGesture.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(View v) {
				if (UserPrefs.getInstance().isFingerprintEnabled()) {
					new ConfirmDialog(PersonalCenterActivity.this)
							.setMessage("继续开启手势解锁将\n关闭指纹解锁")
							.setPositiveButton("确定", new ConfirmDialog.DialogButtonListener() {
								@Override
								public void onClick(ConfirmDialog dialog) {
									// Fingerprint is disabled before the password check. If the
									// user then cancels the password dialog, both unlock methods
									// end up off.
									switchFingerprint.setOpened(false);
									UserPrefs.getInstance().setFingerprintEnabled(false);
									showGesturePswDialog(openGestureRequest);
								}
							}).setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
						@Override
						public void onClick(ConfirmDialog dialog) {
							// Cancel only restores both switches visually, because no preference
							// was changed on this path.
							switchFingerprint.setOpened(true);
							switchGesture.setOpened(false);
						}
					}).create().show();
				} else {
					showGesturePswDialog(openGestureRequest);
				}
			}

			@Override
			public void toggleToOff(View v) {
				// Turning gesture off also requires the password. The switch goes back on if the
				// dialog is cancelled or the check fails.
				showGesturePswDialog(closeGestureRequest);
			}
		});
		switchFingerprint.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(View v) {
				if (UserPrefs.getInstance().isGestureOn()) {
					new ConfirmDialog(PersonalCenterActivity.this)
							.setMessage("继续开启指纹解锁将\n关闭手势解锁")
							.setPositiveButton("确定", new ConfirmDialog.DialogButtonListener() {
								@Override
								public void onClick(ConfirmDialog dialog) {
									// Gesture is turned off right after authentication starts, not
									// after it succeeds. A failed or cancelled fingerprint check
									// therefore leaves neither method on.
									enableFingerprint();
									switchGesture.setOpened(false);
									llGestureTrack.setVisibility(View.GONE);
									UserPrefs.getInstance().setGestureOn(false);
								}
							}).setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
						@Override
						public void onClick(ConfirmDialog dialog) {
							switchFingerprint.setOpened(false);
						}
					}).create().show();
				} else {
					enableFingerprint();
				}
			}

			@Override
			public void toggleToOff(View v) {
				// Turning fingerprint off asks only for confirmation, with no password or
				// fingerprint check.
				new ConfirmDialog(PersonalCenterActivity.this)
						.setMessage("是否关闭指纹解锁")
						.setPositiveButton("确定", new ConfirmDialog.DialogButtonListener() {
							@Override
							public void onClick(ConfirmDialog dialog) {
								switchFingerprint.setOpened(false);
								UserPrefs.getInstance().setFingerprintEnabled(false);
							}
						}).setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
					@Override
					public void onClick(ConfirmDialog dialog) {
						switchFingerprint.setOpened(true);
					}
				}).create().show();
			}
		});
		switchTrack.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOn(View v) {
				// The track switch writes straight to UserPrefs without any verification.
				switchTrack.setOpened(true);
				UserPrefs.getInstance().setGestureTrackOn(true);
			}

			@Override
			public void toggleToOff(View v) {
				switchTrack.setOpened(false);
				UserPrefs.getInstance().setGestureTrackOn(false);
			}
		});
	}

	/**
	 * Builds a new password dialog for one of the three request codes. Cancel puts the gesture
	 * switch back: on for a close request, off for an open request, and unchanged for a modify
	 * request. OK rejects a password that is blank after trimming; otherwise it calls
	 * submitPassword. The dialog stays open until a presenter callback dismisses it.
	 */
	private void showGesturePswDialog(final int requestCode) {
		View layout = LayoutInflater.from(this).inflate(R.layout.dialog_gesture_psw, null);
		gesturePswDialog = new ConfirmDialog(this, layout).create();
		final TextView gesturePswCancel = (TextView) layout.findViewById(R.id.gesture_psw_cancle);
		final TextView gesturePswOk = (TextView) layout.findViewById(R.id.gesture_psw_confirm);
		final TextView gesturePswAccountEdit = (TextView) layout.findViewById(R.id.gesture_psw_dialog_account);
		gesturePswEdit = (EditText) layout.findViewById(R.id.gesture_psw_dialog_psw);
		final LinearLayout gesturePswAuthcodeLayout = (LinearLayout) layout.findViewById(R.id.gesture_psw_authcode_layout);
		final EditText gesturePswAuthcode = (EditText) layout.findViewById(R.id.gesture_psw_dialog_authcode);
		final ImageView gesturePswAuthcodeIcon = (ImageView) layout.findViewById(R.id.gesture_psw_dialog_authcode_icon);

		String account = UserPrefs.getInstance().getAccount();
		// The password is sent together with this stored account, which the user cannot edit in
		// the dialog.
		gesturePswAccountEdit.setText(CommonUtils.maskPhone(account));
		gesturePswCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				gesturePswDialog.dismiss();
				switch (requestCode) {
					case closeGestureRequest:    //取消关闭手势
						switchGesture.setOpened(true);
						break;
					case openGestureRequest:
						switchGesture.setOpened(false);
						break;
					default:
						break;
				}
			}
		});
		gesturePswOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (gesturePswEdit.getText().toString().trim().isEmpty()) {
					ToastUtils.showToast(PersonalCenterActivity.this, "密码不能为空");
				} else {
					submitPassword(requestCode);
				}
			}
		});

		gesturePswDialog.show();
	}


	/**
	 * Sends the stored account with the typed password. The result arrives in onPasswordChecked
	 * or showPasswordCheckError with the same requestCode.
	 */
	private void submitPassword(final int requestCode) {
		final String mobile = UserPrefs.getInstance().getAccount();
		final String password = gesturePswEdit.getText().toString().trim();
		// An empty stored account also ends here, with the same empty-password toast, and nothing
		// is sent.
		if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
			ToastUtils.showToast(this, "密码不能为空");
			return;
		}
		HashMap<String, String> data = new HashMap<>();
		data.put("account", mobile);
		data.put("password", password);
		((SecurityPresenter) presenter).verifyPassword(data, requestCode);
	}

	/**
	 * With no enrolled fingerprints, this method only explains the problem and resets the switch.
	 * Otherwise it shows a prompt and starts authentication, and the prompt's cancel button resets
	 * the switch and cancels the pending authentication through the shared signal.
	 */
	private void enableFingerprint() {
		if (!fingerprintManager.hasEnrolledFingerprints()) {
			new ConfirmDialog(this)
					.setMessage("你尚未设置过指纹,请在手机系统\n'设置'>指纹功能中添加指纹")
					.setSingleButton("确定", new ConfirmDialog.DialogButtonListener() {
						@Override
						public void onClick(ConfirmDialog dialog) {
							switchFingerprint.setOpened(false);
						}
					}).create().show();
		} else {
			cancellationSignal = new CancellationSignal();
			fingerprintDialog = new ConfirmDialog(this)
					.setMessage("请通过指纹识别按钮验证已有\n指纹以开启指纹解锁功能")
					.setSingleButton("取消", new ConfirmDialog.DialogButtonListener() {
						@Override
						public void onClick(ConfirmDialog dialog) {
							switchFingerprint.setOpened(false);
							if (cancellationSignal != null) {
								cancellationSignal.cancel();
							}
						}
					}).create();
			fingerprintDialog.show();
			authenticateFingerprint();
		}
	}

	/**
	 * Creates the signal that is passed to authenticate, which is the same field that cancel and
	 * onDestroy reach. A null crypto object means the result is not tied to any key.
	 */
	private void authenticateFingerprint() {
		cancellationSignal = new CancellationSignal();
		fingerprintManager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
			@Override
			public void onAuthenticationError(int errMsgId, CharSequence errString) {
				super.onAuthenticationError(errMsgId, errString);
				ToastUtils.showToast(PersonalCenterActivity.this, "指纹认证错误..." + errString);
			}

			@Override
			public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
				super.onAuthenticationHelp(helpMsgId, helpString);
			}

			@Override
			public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
				super.onAuthenticationSucceeded(result);
				ToastUtils.showToast(PersonalCenterActivity.this, "指纹认证成功...");
				fingerprintDialog.dismiss();
				switchFingerprint.setOpened(true);
				UserPrefs.getInstance().setFingerprintEnabled(true);
			}

			@Override
			public void onAuthenticationFailed() {
				super.onAuthenticationFailed();
				ToastUtils.showToast(PersonalCenterActivity.this, "指纹认证失败...");
			}
		}, null);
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
	public void showPauthInfo(PauthInfoModel model) {
		pauthInfoModel = model;
		refreshPauthInfo(model);
	}

	/**
	 * Real-name label: auth flag "0" shows unverified, or under review if an ID image path is
	 * present; flag "1" shows verified; any other value leaves the label unchanged. For example,
	 * flag "0" with a non-empty image path ends as under review.
	 */
	private void refreshPauthInfo(PauthInfoModel model) {
		//是否实名认证
		if (TextUtils.equals("0", model.getAuth_idcard())) {
			tvRealNameStatus.setText("未认证");
			if (!TextUtils.isEmpty(model.getIdcard_img())) {
				tvRealNameStatus.setText("审核中");
			}
		} else if (TextUtils.equals("1", model.getAuth_idcard())) {
			tvRealNameStatus.setText("已认证");
		}
		//手机号码
		if (!TextUtils.isEmpty(model.getUmobile())) {
			tvMobile.setText(model.getUmobile());
		} else {
			tvMobile.setText("未知");
		}
		//邮箱
		if (!TextUtils.isEmpty(model.getUemail())) {
			tvEmailStatus.setText(model.getUemail());
		} else {
			tvEmailStatus.setText("未认证");
		}

		// Copies the name, email and ID number to UserPrefs on every load, whatever values the
		// model holds.
		UserPrefs.getInstance().setRealname(model.getRealname());
		UserPrefs.getInstance().setUemail(model.getUemail());
		UserPrefs.getInstance().setIdcard(model.getIdcard());
	}


	@Override
	public void showError(boolean fromServer, String msg) {
		if (!fromServer)
			ToastUtils.showToast(this, "请求失败");
		else
			ToastUtils.showToast(this, msg);
	}


	@Override
	public void showSuccess(String msg) {
		ToastUtils.showToast(this, msg);
		returnToMain();
	}

	/**
	 * Clears stored user info, posts ExitAppEvent to other subscribers, and returns to
	 * MainActivity with CLEAR_TOP so that activities above it in the task are removed.
	 */
	private void returnToMain() {
		UserPrefs.getInstance().clearUserInfo();
		RxBus.getInstance().post(new ExitAppEvent());
		Intent intent = new Intent(PersonalCenterActivity.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void showLogoutError(boolean fromServer, String msg) {
		if (!fromServer)
			ToastUtils.showToast(this, "请求失败");
		else
			ToastUtils.showToast(this, msg);
	}

	@Override
	public void showPasswordCheckError(boolean fromServer, String msg, int requestCode) {
		switch (requestCode) {
			case closeGestureRequest:
				if (msg.contains("已锁定")) {
					gesturePswDialog.dismiss();
				}
				switchGesture.setOpened(true);
				ToastUtils.showToast(this, msg);
				break;

			case openGestureRequest:
				if (msg.contains("已锁定")) {
					gesturePswDialog.dismiss();
				}
				switchGesture.setOpened(false);
				ToastUtils.showToast(this, msg);
				break;

			case modifyGestureRequest:
				if (msg.contains("已锁定")) {
					gesturePswDialog.dismiss();
				}
				switchGesture.setOpened(true);
				ToastUtils.showToast(this, msg);
				break;
			default:
				break;
		}
	}

	@Override
	public void onPasswordChecked(UserInfoResultModel model, int requestCode) {
		switch (requestCode) {
			case closeGestureRequest:    //关闭手势解锁
				gesturePswDialog.dismiss();
				saveUserInfo(model);
				switchGesture.setOpened(false);
				llGestureTrack.setVisibility(View.GONE);
				UserPrefs.getInstance().setGestureOn(false);
				break;

			case openGestureRequest:   //开启手势解锁
				gesturePswDialog.dismiss();
				saveUserInfo(model);
				if (TextUtils.isEmpty(UserPrefs.getInstance().getGesturePwd())) {
					startActivity(new Intent(this, CreateGesturePasswordActivity.class));
				}
				switchGesture.setOpened(true);
				llGestureTrack.setVisibility(View.VISIBLE);
				UserPrefs.getInstance().setGestureOn(true);
				break;

			case modifyGestureRequest:  //修改手势锁
				gesturePswDialog.dismiss();
				startActivity(new Intent(this, CreateGesturePasswordActivity.class));
				break;
		}
	}


	private void saveUserInfo(UserInfoResultModel model) {
		UserPrefs.getInstance().saveUserLogin(model);
	}


	@Override
	protected void onResume() {
		// Auth info is reloaded on every resume, so returning from the email or ID screens
		// refreshes the labels through showPauthInfo.
		super.onResume();
		((SecurityPresenter) presenter).loadPauthInfo();
		AnalyticsUtils.trackPageStart("settings");
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsUtils.trackPageEnd("settings");
	}

	@Override
	protected void onDestroy() {
		// Cancels any fingerprint authentication still pending when the screen is destroyed.
		if (cancellationSignal != null) {
			cancellationSignal.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 创建presenter对象
	 */
	public SecurityPresenter createPresenter() {
		return new SecurityPresenter();
	}

	@OnClick({R.id.rl_email_authentication,
			R.id.rl_account_safe, R.id.rl_risk_assessment, R.id.rl_bankcards_manage,
			R.id.rl_realname_authentication, R.id.rl_modify_gesture, R.id.btn_logout})
	public void onViewClicked(View view) {
		// The email and real-name rows do nothing until pauthInfoModel has loaded.
		switch (view.getId()) {
			case R.id.rl_email_authentication://邮箱认证
				if (pauthInfoModel != null) {
					// With no email, this opens the email auth screen; with an email, it opens the
					// success screen with flag "email".
					if (TextUtils.isEmpty(pauthInfoModel.getUemail())) {

						startActivity(new Intent(this, EmailAuthActivity.class));

					} else {

						Intent toEmailAuthSuccess = new Intent(this, IDEmailAuthSuccessActivity.class);
						toEmailAuthSuccess.putExtra("flag", "email");
						startActivity(toEmailAuthSuccess);
					}
				}
				break;
			case R.id.rl_account_safe://账号安全
				Intent toAccountSafety = new Intent(this, AccountSafetyActivity.class);
				startActivity(toAccountSafety);
				break;
			case R.id.rl_risk_assessment://风险评估
				WebViewLauncher.openUrl(this, "/events/mobile/2017/usertest/");
				break;
			case R.id.rl_bankcards_manage://银行卡管理

				// A stored status of "-1" opens BankCardManageActivity, and any other value opens
				// BankCardManageNewActivity.
				if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
					Intent toBankCardManage = new Intent(this, BankCardManageActivity.class);
					startActivity(toBankCardManage);
				} else {
					Intent toBankCardManage = new Intent(this, BankCardManageNewActivity.class);
					startActivity(toBankCardManage);
				}


				break;
			case R.id.rl_realname_authentication://实名认证
				if (pauthInfoModel != null) {
					// Only auth flag "0" opens ID certification. Any other value, including one
					// that leaves the label unchanged, opens the success screen with flag
					// "idcard".
					if (TextUtils.equals("0", pauthInfoModel.getAuth_idcard())) {
						Intent toIdCardAuth = new Intent(this, CertificationIdCardActivity.class);
						toIdCardAuth.putExtra("flag", "idcard");
						startActivity(toIdCardAuth);
					} else {
						Intent toIdCardAuthSuccess = new Intent(this, IDEmailAuthSuccessActivity.class);
						toIdCardAuthSuccess.putExtra("flag", "idcard");
						startActivity(toIdCardAuthSuccess);
					}
				}
				break;
			case R.id.rl_modify_gesture://修改手势解锁
				// Changing the gesture also requires the login password before gesture creation
				// starts.
				showGesturePswDialog(modifyGestureRequest);
				break;
			case R.id.btn_logout://退出登录
				// Confirm only asks the presenter to log out; local user data is cleared later, in
				// returnToMain.
				new AlertDialog.Builder(this)
						.setMessage("确定退出登录吗？")
						.setPositiveButton("确认", (dialog, which) -> confirmLogout(dialog, which))
						.setNegativeButton("取消", (dialog, which) -> dismissDialog(dialog, which))
						.show();
				break;
			default:
				break;
		}
	}

	final void confirmLogout(DialogInterface dialog, int which) {
		((SecurityPresenter) presenter).logout();
	}

	static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
