/*
 * Locks the app behind a drawn gesture pattern for a logged-in user. onCreate loads the stored
 * pattern and the persisted miss count. The pattern view's listener compares each finished drawing
 * against the stored pattern. A match clears the count and finishes; counted misses update the
 * count in UserPrefs and, on the fifth, clear the local login, call the logout API and show a
 * dialog that leads to the login screen. The back key and swipe-back cannot close this screen, and
 * every finish posts a CheckProFlow event on RxBus.
 */
package com.lorsator.ui.tabpersonal.settings.getsturePwd;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import rx.Subscriber;
import rx.functions.Action1;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.lorsator.R;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.event.CheckProFlow;
import com.lorsator.model.event.LoginRegisterSuccessEvent;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.util.AppNavigator;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.RxUtils;
import com.lorsator.util.ToastUtils;
import com.lorsator.widget.ConfirmDialog;
import com.lorsator.widget.gestureLock.LockPatternView;
import com.lorsator.widget.gestureLock.PatternUtils;

import java.util.List;

/**
 * Display lock pattern when user has login to smoothly use app
 */
public class UnlockByGestureActivity extends BaseActivity2 {

  @BindView(R.id.unlock_phone_num)
  TextView unlockPhoneNum;
  @BindView(R.id.unlock_text)
  TextView unlockText;
  @BindView(R.id.unlock_fail_tips)
  TextView unlockFailTips;
  @BindView(R.id.unlock_lockPatternView)
  LockPatternView unlockLockPatternView;
  @BindView(R.id.unlock_forget)
  TextView unlockForget;
  @BindView(R.id.unlock_other_account)
  TextView unlockOtherAccount;
  @BindView(R.id.unlock_bottom_layout)
  LinearLayout unlockBottomLayout;
  @BindView(R.id.unlock_root)
  LinearLayout unlockRoot;

  private List<LockPatternView.PatternCell> gesturePassword;
  private Animation shakeAnimation;
  /**
   * Counts only wrong patterns of at least 4 cells. The fifth such miss forces a logout. It is kept
   * in UserPrefs, so a recreated screen goes on counting; a match, the logout or a forgotten
   * pattern sets it back to 0.
   */
  private int errorCount = 0;

  /**
   * Posted with a 2-second delay after a wrong or too-short drawing, so the error display stays
   * visible for a moment before the grid is wiped.
   */
  private Runnable resetPatternRunnable = new Runnable() {
    @Override
    public void run() {
      unlockLockPatternView.clearPattern();
    }
  };

  protected LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

    @Override
    public void onPatternStart() {
      // A new stroke cancels any pending clear; otherwise the delayed runnable from the previous
      // miss could wipe the drawing the user is making now.
      unlockLockPatternView.removeCallbacks(resetPatternRunnable);
      resetPattern();
    }

    @Override
    public void onPatternCleared() {
      // The grid is already empty, so a pending clear has nothing left to do.
      unlockLockPatternView.removeCallbacks(resetPatternRunnable);
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
      if (pattern != null) {
        // Compares cells in order. If gesturePassword was never loaded, equals is false and the
        // attempt counts as wrong.
        // After the fifth counted miss no pattern unlocks this screen.
        if (errorCount < 5 && pattern.equals(gesturePassword)) {
          UserPrefs.getInstance().setGestureErrorCount(0);
          finish();
        } else {
          unlockLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
          // Drawings of fewer than 4 cells show the wrong state and a toast but leave errorCount
          // and the stored count untouched.
          if (pattern.size() >= 4) {
            errorCount++;
            // Misses after the fifth are not stored, so a later screen starts from the 0 that the
            // fifth miss left.
            if (errorCount <= 5)
              UserPrefs.getInstance().setGestureErrorCount(errorCount);
            // Example: the stored count is 3 and a long wrong drawing arrives, so errorCount
            // becomes 4 and leftTimes 1; the text shows 1 and the grid clears after 2 s. The next
            // miss gives leftTimes 0, takes the logout branch and still shows the text with 0. A
            // sixth try gives -1 and only sets the wrong display mode.
            int leftTimes = 5 - errorCount;
            if (leftTimes >= 0) {

              if (leftTimes == 0) {
                // The local login flag and the count are cleared before the request, so the user
                // is logged out locally even when the call fails and only a toast appears.
                UserPrefs.getInstance().setLogin(false);
                UserPrefs.getInstance().setGestureErrorCount(0);
                RxUtils.applyReloginAndSchedulers(ApiService.getInstance().logout()).subscribe(new Subscriber() {
                  @Override
                  public void onNext(Object o) {
                    handleResult((HttpResultModel) o);
                  }

                  @Override
                  public void onCompleted() {

                  }

                  @Override
                  public void onError(Throwable e) {
                    ToastUtils.showToast(UnlockByGestureActivity.this, e.toString());
                  }

                  public void handleResult(HttpResultModel httpResultModel) {
                    // A result code of 1 counts as success and runs AppNavigator.onLogout before
                    // the dialog; any other code only shows the server's message.
                    if (httpResultModel.getResultCode() == 1) {
                      AppNavigator.onLogout();
                      showForceLogoutDialog();
                    } else {
                      String errorMsg = httpResultModel.getErrmsg();
                      ToastUtils.showToast(UnlockByGestureActivity.this, errorMsg);
                    }
                  }
                });
              }

              unlockText.setText("密码错误，还可以再输入" + leftTimes + "次");
              unlockText.setTextColor(Color.RED);
              unlockText.startAnimation(shakeAnimation);
              unlockLockPatternView.postDelayed(resetPatternRunnable, 2000);
            }
          } else {
            ToastUtils.showToast(UnlockByGestureActivity.this, "输入长度不够，请重试");
            unlockLockPatternView.postDelayed(resetPatternRunnable, 2000);
          }
        }
      }
    }

    private void resetPattern() {
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Window flags are set before super.onCreate. API 21+ lays content under a transparent status
    // bar, API 19–20 makes the status bar translucent, and older versions hide it with full
    // screen.
    if (Build.VERSION.SDK_INT >= 21) {
      View decorView = getWindow().getDecorView();
      decorView.setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    } else if (Build.VERSION.SDK_INT >= 19) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    } else {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_unlock_by_gesture);
    ButterKnife.bind(this);
    Unbinder unbinder = ButterKnife.bind(this);
    setUnbinder(unbinder);
    // Together with onKeyDown, this means no back gesture can dismiss the lock.
    SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);

    setupLockPattern();
    subscribeLoginEvent();
    // Restores the persisted count so misses made before the screen was recreated still count
    // toward the limit of five.
    errorCount = UserPrefs.getInstance().getGestureErrorCount();
    String encodePwd = UserPrefs.getInstance().getGesturePwd();
    // With no stored pattern the screen closes at once, and finish still posts CheckProFlow.
    if (encodePwd == null) {
      finish();
    } else {
      gesturePassword = PatternUtils.stringToPattern(encodePwd);
    }
  }

  private void subscribeLoginEvent() {
    addSubscription(RxBus.getInstance().toObservable(LoginRegisterSuccessEvent.class).subscribe(
        new Action1<LoginRegisterSuccessEvent>() {
          @Override
          public void call(LoginRegisterSuccessEvent loginRegisterSuccessEvent) {
            finish();
          }
        }));
  }

  /**
   * trackColor and hideTrack are static on LockPatternView, so this choice affects every pattern
   * view and is set again from the user's track preference each time this screen is created.
   */
  private void setupLockPattern() {

    if (!UserPrefs.getInstance().isGestureTrackOn()) {
      LockPatternView.trackColor = Color.TRANSPARENT;
      LockPatternView.hideTrack = true;
    } else {
      LockPatternView.trackColor = Color.WHITE;
      LockPatternView.hideTrack = false;
    }

    unlockLockPatternView.setOnPatternListener(patternListener);
    unlockLockPatternView.setTactileFeedbackEnabled(true);

    shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);

    String phoneNum = UserPrefs.getInstance().getAccount();
    // The account is shown only when it is non-empty, and only in the form returned by
    // CommonUtils.maskPhone.
    if (!TextUtils.isEmpty(phoneNum)) {
      unlockPhoneNum.setText(CommonUtils.maskPhone(phoneNum));
    }
  }

  @OnClick({ R.id.unlock_forget, R.id.unlock_other_account })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.unlock_forget:
        showForgetDialog();
        break;
      case R.id.unlock_other_account:
        goToAuth();
        break;
    }
  }

  /**
   * Reached only after the logout call reports success; its single button opens the login screen.
   */
  private void showForceLogoutDialog() {
    ConfirmDialog confirmDialog = new ConfirmDialog(this);
    confirmDialog.setMessage("你已连续5次输错手势，当前账户\n已安全退出，请重新登录。")
        .setSingleButton("确定", new ConfirmDialog.DialogButtonListener() {
          @Override
          public void onClick(ConfirmDialog dialog) {
            goToAuth();
          }
        })
        .build()
        .show();
  }

  /**
   * Starts AuthActivity with the "relogin" flag using plain startActivity, so this screen stays
   * underneath and is not finished here.
   */
  private void goToAuth() {
    Intent intent = new Intent(this, AuthActivity.class);
    intent.putExtra("flag", "relogin");
    startActivity(intent);
  }

  /**
   * Confirming clears the session key, the stored pattern, the count and both gesture switches,
   * then opens the login screen; cancelling changes nothing.
   */
  private void showForgetDialog() {
    ConfirmDialog confirmDialog = new ConfirmDialog(this);
    confirmDialog.setMessage("忘记手势密码,重新登录?")
        .setPositiveButton("确定", new ConfirmDialog.DialogButtonListener() {
          @Override
          public void onClick(ConfirmDialog dialog) {
            UserPrefs.getInstance().setLogin(false);
            UserPrefs.getInstance().setSessionKey("");
            UserPrefs.getInstance().setGesturePwd("");
            UserPrefs.getInstance().setGestureErrorCount(0);
            UserPrefs.getInstance().setGestureOn(false);
            UserPrefs.getInstance().setGestureTrackOn(false);
            goToAuth();
          }
        })
        .setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
          @Override
          public void onClick(ConfirmDialog dialog) {
          }
        })
        .build()
        .show();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Consuming the back key keeps the lock on screen.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the 22 / 123321 request and result pair is handled. A "result" extra of "login_success"
    // goes to MainActivity; "login_cancel" or any other value leaves this screen as it is.
    if (requestCode == 22 && resultCode == 123321) {
      String nextUI = data.getStringExtra("result");
      if (!nextUI.equals("login_cancel")) {
        if (nextUI.equals("login_success")) {
          goToMain();
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void goToMain() {
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
    // Finishing here also posts CheckProFlow through the overridden finish.
    finish();
  }

  @Override
  public void finish() {
    // The event is posted on every exit path, including goToMain and the early exit in onCreate,
    // and each close uses the pop-bottom transition.
    super.finish();
    RxBus.getInstance().post(new CheckProFlow());
    overridePendingTransition(R.anim.pop_bottom_enter, R.anim.pop_bottom_exit);
  }
}
