package com.lorsator.ui.tabpersonal.settings.getsturePwd;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.util.ToastUtils;
import com.lorsator.widget.gestureLock.LockPatternView;
import com.lorsator.widget.gestureLock.PatternUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets a new gesture password: the pattern is drawn twice, and only two equal patterns of at least
 * 4 cells are stored. Storing it also turns gesture unlock on. Leaving before that, with no
 * pattern stored from earlier, turns gesture unlock off again, since the settings screens switch
 * it on as they open this one.
 */
public class CreateGesturePasswordActivity extends BaseActivity2 {

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.create_gesture_text)
  TextView createGestureText;
  @BindView(R.id.create_gesture_lockPatternView)
  LockPatternView createGestureLockPatternView;
  @BindView(R.id.create_gesture_reset)
  TextView createGestureReset;

  /**
   * The first valid pattern, copied; null while the first one is still to be drawn.
   */
  private List<LockPatternView.PatternCell> firstPattern;
  private boolean saved = false;
  private Animation shakeAnimation;

  /**
   * Posted 2000 ms after a rejected pattern so the Wrong display stays visible that long.
   */
  private Runnable clearPatternRunnable = new Runnable() {
    @Override
    public void run() {
      createGestureLockPatternView.clearPattern();
    }
  };

  protected LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

    @Override
    public void onPatternStart() {
      // A pending clear must not erase the pattern now being drawn.
      createGestureLockPatternView.removeCallbacks(clearPatternRunnable);
      showTip("完成后松开手指", false);
    }

    @Override
    public void onPatternCleared() {
      createGestureLockPatternView.removeCallbacks(clearPatternRunnable);
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
      if (pattern == null) {
        return;
      }
      if (firstPattern == null) {
        if (pattern.size() < 4) {
          rejectPattern("至少连接4个点，请重新绘制");
        } else {
          firstPattern = new ArrayList<>(pattern);
          showTip("请再次绘制手势密码", false);
          createGestureReset.setVisibility(View.VISIBLE);
          createGestureLockPatternView.clearPattern();
        }
      } else if (firstPattern.equals(pattern)) {
        savePattern(pattern);
      } else {
        rejectPattern("与上次绘制不一致，请重新绘制");
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_gesture_password);
    setUnbinder(ButterKnife.bind(this));
    setToolbar(toolbar, true);
    toolbarTitle.setText("设置手势密码");

    // The track is always drawn while a pattern is created. trackColor and hideTrack are static,
    // and the unlock screen sets them again from the user's setting.
    LockPatternView.trackColor = Color.WHITE;
    LockPatternView.hideTrack = false;
    createGestureLockPatternView.setOnPatternListener(patternListener);
    createGestureLockPatternView.setTactileFeedbackEnabled(true);
    shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
    startOver();
  }

  @OnClick(R.id.create_gesture_reset)
  public void onViewClicked(View view) {
    startOver();
  }

  private void startOver() {
    firstPattern = null;
    createGestureLockPatternView.removeCallbacks(clearPatternRunnable);
    createGestureLockPatternView.clearPattern();
    createGestureReset.setVisibility(View.INVISIBLE);
    showTip("请绘制手势密码", false);
  }

  private void rejectPattern(String tip) {
    showTip(tip, true);
    createGestureText.startAnimation(shakeAnimation);
    createGestureLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
    createGestureLockPatternView.postDelayed(clearPatternRunnable, 2000);
  }

  private void showTip(String tip, boolean isError) {
    createGestureText.setText(tip);
    createGestureText.setTextColor(isError ? Color.RED : getResources().getColor(R.color.gray_text_color));
  }

  private void savePattern(List<LockPatternView.PatternCell> pattern) {
    UserPrefs.getInstance().setGesturePwd(PatternUtils.patternToString(pattern));
    UserPrefs.getInstance().setGestureOn(true);
    saved = true;
    ToastUtils.showToast(this, "手势密码设置成功");
    finish();
  }

  @Override
  public void finish() {
    if (!saved && TextUtils.isEmpty(UserPrefs.getInstance().getGesturePwd())) {
      UserPrefs.getInstance().setGestureOn(false);
    }
    super.finish();
  }
}
