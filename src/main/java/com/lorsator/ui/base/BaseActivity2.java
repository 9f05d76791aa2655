/*
 * Base activity that gives each subclass shared behaviour: it finishes when an ExitAppEvent
 * arrives on the RxBus, enables swipe-back, hides the keyboard on touches outside a focused
 * EditText and fixes the font scale at 1 on resume. Subscriptions, a ButterKnife unbinder and a
 * lazily built progress dialog are released in onDestroy. onStop and onResume share the UserPrefs
 * foreground flag and lastStopTime to decide when to open a gesture or fingerprint unlock screen
 * after the app returns from the background.
 */
package com.lorsator.ui.base;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Unbinder;

import rx.Subscription;

import rx.subscriptions.CompositeSubscription;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.event.ExitAppEvent;
import com.lorsator.ui.tabpersonal.settings.getsturePwd.UnlockByFingerprintActivity;
import com.lorsator.ui.tabpersonal.settings.getsturePwd.UnlockByGestureActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.Logger;
import com.lorsator.util.RxBus;

import java.util.List;

public abstract class BaseActivity2 extends AppCompatActivity {

  private static final String TAG = BaseActivity2.class.getSimpleName();

  private CompositeSubscription subscriptions;
  private Unbinder unbinder;

  protected InputMethodManager inputMethodManager;
  protected ProgressDialog progressDialog = null;

  /**
   * Time in ms of this instance's last onStop that found the app in the background; it stays 0
   * until then.
   */
  private long lastStopTime = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The subscription is released by unsubscribe() in onDestroy, so every live activity built on
    // this class finishes on an ExitAppEvent.
    subscribeExitEvent();

    inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

    //---------状态栏工具类----------
    SwipeBackHelper.onCreate(this);
    SwipeBackHelper.getCurrentPage(this)
        .setSwipeBackEnable(true)
        .setSwipeEdge(200)
        .setSwipeEdgePercent(0.2f)
        .setSwipeSensitivity(0.5f)
        .setClosePercent(0.8f)
        .setSwipeRelateEnable(false)
        .setSwipeRelateOffset(500);
  }

  private void subscribeExitEvent() {
    addSubscription(RxBus.getInstance().toObservable(ExitAppEvent.class).subscribe(o -> {
      onExitAppEvent(o);
    }));
  }

  private void onExitAppEvent(ExitAppEvent event) {
    Logger.debug(TAG, "ExitAppEvent .......");
    finish();
  }

  public void setToolbar(Toolbar toolbar, boolean isBack){
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(isBack);
  }

  public ProgressDialog getProgressDialog() {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
    }

    return progressDialog;
  }

  public void hideSoftInput() {
    if (inputMethodManager != null && getCurrentFocus() != null) {
      inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
          InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * Hides any keyboard on the view's window, then toggles soft input, which shows the keyboard
   * when it is hidden.
   */
  public void openInput(View view) {
    if (inputMethodManager != null) {
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
      inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  public void addSubscription(Subscription s) {
    if (this.subscriptions == null) {
      this.subscriptions = new CompositeSubscription();
    }
    this.subscriptions.add(s);
  }

  /**
   * The composite is kept after this call, and RxJava's CompositeSubscription unsubscribes
   * anything added later at once.
   */
  public void unsubscribe() {
    if (this.subscriptions != null) {
      this.subscriptions.unsubscribe();
    }
  }

  public void setUnbinder(Unbinder unbinder) {
    this.unbinder = unbinder;
  }

  /**
   * Views are unbound before super.onDestroy; the subscriptions, including the exit-event one, the
   * progress dialog and the swipe-back state are released after it.
   */
  @Override protected void onDestroy() {
    if (unbinder != null) {
      unbinder.unbind();
    }

    super.onDestroy();
    unsubscribe();

    if (progressDialog != null) {
      progressDialog.dismiss();
    }

    //---------状态栏工具类----------
    SwipeBackHelper.onDestroy(this);
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    //---------状态栏工具类----------
    SwipeBackHelper.onPostCreate(this);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean ret = false;
    if (item.getItemId() == android.R.id.home) {//处理标题栏菜单项
      finish();
      ret = true;
    } else {
      ret = super.onOptionsItemSelected(item);
    }
    return ret;
  }

  //点击EditText以外的区域时隐藏软键盘
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      if (isTouchOutsideEditText(v, ev)) {
        hideKeyboard(v.getWindowToken());
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * Returns true only when the focused view is an EditText and the touch lies outside its
   * rectangle in window coordinates; the strict comparisons put the edges outside. Example: an
   * EditText at (100, 200) sized 300x50 counts x=250, y=220 as inside and x=400 as outside.
   */
  private boolean isTouchOutsideEditText(View v, MotionEvent e) {
    boolean res = false;
    if (v != null && v instanceof EditText) {
      int[] l = { 0, 0 };
      v.getLocationInWindow(l);
      int left = l[0];
      int top = l[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      if (e.getX() > left && e.getX() < right && e.getY() > top && e.getY() < bottom)   res =
          false;
      else res = true;
    }
    return res;
  }

  private void hideKeyboard(IBinder token) {
    if (token != null) {
      InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  @Override protected void onPause() {
    super.onPause();
    AnalyticsUtils.onPause(this);
  }

  @Override protected void onResume() {
    super.onResume();
    //屏蔽手机的字体尺寸
    Resources res = getResources();
    Configuration config = res.getConfiguration();
    // Applied to this activity's Resources on every resume, so text ignores the system font size
    // setting.
    config.fontScale = 1;
    res.updateConfiguration(config, res.getDisplayMetrics());

    AnalyticsUtils.onResume(this);
    //是否激活过
    boolean isActive = UserPrefs.getInstance().isAppForeground();
    Logger.info("gesture",
        getLocalClassName() + "main--->手势打开" + UserPrefs.getInstance().isGestureOn() + "登陆状态-->"
            + UserPrefs.getInstance().isLogin() + "指纹打开-->" + UserPrefs.getInstance()
            .isFingerprintEnabled() + "是否激活-->" + isActive);
    // The flag is cleared only by onStop when no process of this package is foreground, so this
    // branch runs on the first resume after backgrounding and sets the flag again, which makes
    // later resumes skip the check.
    if (!isActive) {
      UserPrefs.getInstance().setAppForeground(true);
      //判断登陆状态
      if (UserPrefs.getInstance().isLogin()) {
        //判断后台运行时间
        if (System.currentTimeMillis() - lastStopTime >= (5 * 60 * 1000)) {//5分钟
          unlockIfNeeded();
        }
      }
    }
  }

  //是否需要手势或指纹解锁
  private void unlockIfNeeded() {
    // Gesture unlock wins; the fingerprint screen opens only when gestures are off and fingerprint
    // is enabled, and with neither on, nothing starts.
    if (UserPrefs.getInstance().isLogin()) {
      if (UserPrefs.getInstance().isGestureOn()) {
        Intent intent = new Intent(this, UnlockByGestureActivity.class);
        startActivity(intent);
      } else if (UserPrefs.getInstance().isFingerprintEnabled()) {
        //已开启指纹解锁
        Intent intent = new Intent(this, UnlockByFingerprintActivity.class);
        startActivity(intent);
      }
    }
  }

  @Override protected void onStop() {
    super.onStop();
    // Only when no process of this package is foreground does it mark the app as backgrounded and
    // record the time that onResume compares against.
    if (!isAppInForeground()) {
      UserPrefs.getInstance().setAppForeground(false);
      lastStopTime = System.currentTimeMillis();
    }
  }

  /**
   * Looks for a running process named like the package with IMPORTANCE_FOREGROUND; a null process
   * list counts as background.
   */
  public boolean isAppInForeground() {

    ActivityManager activityManager =
        (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
    String packageName = getApplicationContext().getPackageName();
    List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
    if (appProcesses == null) {
      return false;
    }
    for (RunningAppProcessInfo appProcess : appProcesses) {
      // The name of the process that this object is associated with.
      if (appProcess.processName.equals(packageName)
          && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
        return true;
      }
    }
    return false;
  }
}
