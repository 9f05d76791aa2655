package com.lorsator.ui.tabpersonal.settings.getsturePwd;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.event.CheckProFlow;
import com.lorsator.model.event.LoginRegisterSuccessEvent;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;

/**
 * Asks for the enrolled fingerprint when a logged-in user returns to the app with fingerprint
 * unlock on. A match closes the screen; the user can instead log in again with the password.
 */
public class UnlockByFingerprintActivity extends BaseActivity2 {

  @BindView(R.id.unlock_phone_num)
  TextView unlockPhoneNum;
  @BindView(R.id.fingerprint_icon)
  ImageView fingerprintIcon;
  @BindView(R.id.fingerprint_tips)
  TextView fingerprintTips;
  @BindView(R.id.unlock_other_account)
  TextView unlockOtherAccount;

  private FingerprintManagerCompat fingerprintManager;
  /**
   * Replaced on each start of authentication and cancelled when the screen is paused, so the
   * sensor is released while another screen is on top.
   */
  private CancellationSignal cancellationSignal;
  private Animation shakeAnimation;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_unlock_by_fingerprint);
    setUnbinder(ButterKnife.bind(this));
    // This screen may only be left by unlocking or logging in, so it cannot be swiped away.
    SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);

    fingerprintManager = FingerprintManagerCompat.from(this);
    shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
    String phoneNum = UserPrefs.getInstance().getAccount();
    if (!TextUtils.isEmpty(phoneNum)) {
      unlockPhoneNum.setText(CommonUtils.maskPhone(phoneNum));
    }
    subscribeLoginEvent();
  }

  /**
   * Any login or registration success elsewhere closes this screen.
   */
  private void subscribeLoginEvent() {
    addSubscription(RxBus.getInstance().toObservable(LoginRegisterSuccessEvent.class)
        .subscribe(event -> finish()));
  }

  @Override
  protected void onResume() {
    super.onResume();
    startAuthentication();
  }

  @Override
  protected void onPause() {
    super.onPause();
    cancelAuthentication();
  }

  private void startAuthentication() {
    cancelAuthentication();
    // Without a sensor or an enrolled finger nothing can match; only the password login is left.
    if (!fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints()) {
      showTip("指纹不可用，请使用密码登录", true);
      return;
    }
    showTip("请验证指纹", false);
    final CancellationSignal signal = new CancellationSignal();
    cancellationSignal = signal;
    fingerprintManager.authenticate(null, 0, signal,
        new FingerprintManagerCompat.AuthenticationCallback() {
          @Override
          public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            finish();
          }

          @Override
          public void onAuthenticationFailed() {
            showTip("指纹不匹配，请重试", true);
          }

          @Override
          public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            showTip(helpString.toString(), true);
          }

          /**
           * Also reached after too many failed tries, when the sensor locks itself for a while.
           * Authentication stops; a tap on the icon starts it again. The error that follows this
           * screen's own cancelling is not shown.
           */
          @Override
          public void onAuthenticationError(int errMsgId, CharSequence errString) {
            if (!signal.isCanceled()) {
              showTip(errString.toString(), true);
            }
          }
        }, null);
  }

  private void cancelAuthentication() {
    if (cancellationSignal != null) {
      cancellationSignal.cancel();
      cancellationSignal = null;
    }
  }

  private void showTip(String tip, boolean isError) {
    fingerprintTips.setText(tip);
    fingerprintTips.setTextColor(isError ? Color.RED : getResources().getColor(R.color.gray_text_color));
    if (isError) {
      fingerprintTips.startAnimation(shakeAnimation);
    }
  }

  @OnClick({ R.id.fingerprint_icon, R.id.unlock_other_account })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.fingerprint_icon:
        startAuthentication();
        break;
      case R.id.unlock_other_account:
        goToAuth();
        break;
    }
  }

  private void goToAuth() {
    Intent intent = new Intent(this, AuthActivity.class);
    intent.putExtra("flag", "relogin");
    startActivity(intent);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is swallowed so the screen can only be left by unlocking or logging in.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void finish() {
    super.finish();
    // Posted on every exit path, as the gesture unlock screen does.
    RxBus.getInstance().post(new CheckProFlow());
    overridePendingTransition(R.anim.pop_bottom_enter, R.anim.pop_bottom_exit);
  }
}
