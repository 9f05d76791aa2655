package com.lorsator.licai.ui.activity.myProf.gesturePwd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.ui.activity.login.RegistAct;
import com.lorsator.licai.ui.view.pswLock.LockPatternUtils;
import com.lorsator.licai.ui.view.pswLock.LockPatternView;
import com.lorsator.licai.utils.AndroidUtils;

import java.util.List;

/**
 * 手势密码解锁: shown over the app when the user has a gesture lock and comes back after a
 * while. The pattern drawn is checked against the one CreateGesturePasswordActivity saved (prefs
 * "lock", key uid + "lock_key"); the right one closes this screen. After five wrong patterns, or
 * on "忘记手势密码", the user is logged out, the lock is switched off and the login screen opens.
 * The back key leaves the app instead of skipping the lock. It is a plain FragmentActivity, so
 * coming back to it does not ask for the lock a second time.
 */
public class UnlockGesturePasswordActivity extends FragmentActivity implements View.OnClickListener {

	private static final int MAX_ATTEMPTS = 5;

	private LockPatternView mLockPatternView;
	private TextView mHeaderText;
	private String mSavedPattern;
	private int mFailedAttempts = 0;

	private final Runnable mClearPatternRunnable = new Runnable() {
		@Override
		public void run() {
			mLockPatternView.clearPattern();
			mLockPatternView.enableInput();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_unlock);
		mLockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
		mHeaderText = (TextView) findViewById(R.id.gesturepwd_unlock_text);
		findViewById(R.id.gesturepwd_unlock_forget).setOnClickListener(this);

		SharedPreferences sp = getSharedPreferences("lock", MODE_PRIVATE);
		String uid = AndroidUtils.getStringByKey(this, "uid");
		mSavedPattern = sp.getString(uid + "lock_key", null);
		mFailedAttempts = sp.getInt(uid + "failed_attempts", 0);

		mLockPatternView.setTactileFeedbackEnabled(true);
		mLockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
			@Override
			public void onPatternStart() {
				mLockPatternView.removeCallbacks(mClearPatternRunnable);
			}

			@Override
			public void onPatternCleared() {
				mLockPatternView.removeCallbacks(mClearPatternRunnable);
			}

			@Override
			public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
			}

			@Override
			public void onPatternDetected(List<LockPatternView.Cell> pattern) {
				checkPattern(pattern);
			}
		});
	}

	private void checkPattern(List<LockPatternView.Cell> pattern) {
		if (mSavedPattern != null && mSavedPattern.equals(LockPatternUtils.patternToString(pattern))) {
			mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
			getSharedPreferences("lock", MODE_PRIVATE).edit().remove(AndroidUtils.getStringByKey(this, "uid") + "failed_attempts").commit();
			finish();
			overridePendingTransition(R.anim.enter_hold_view, R.anim.exit_slidedown);
			return;
		}
		mFailedAttempts++;
		getSharedPreferences("lock", MODE_PRIVATE).edit().putInt(AndroidUtils.getStringByKey(this, "uid") + "failed_attempts", mFailedAttempts).commit();
		int left = MAX_ATTEMPTS - mFailedAttempts;
		if (left <= 0) {
			AndroidUtils.Toast(this, "手势密码错误次数过多，请重新登录");
			logoutToLogin();
			return;
		}
		mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
		mLockPatternView.disableInput();
		mHeaderText.setText("密码错误，还可以再输入" + left + "次");
		mHeaderText.setTextColor(0xFFFF3B30);
		mLockPatternView.postDelayed(mClearPatternRunnable, 1000);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.gesturepwd_unlock_forget) {
			logoutToLogin();
		}
	}

	/**
	 * Forgets the login and the gesture lock of this user, then opens the login screen.
	 */
	private void logoutToLogin() {
		String uid = AndroidUtils.getStringByKey(this, "uid");
		AndroidUtils.saveBooleanByKey(this, uid + "psw_status", false);
		getSharedPreferences("lock", MODE_PRIVATE).edit().remove(uid + "lock_key").remove(uid + "failed_attempts").commit();
		AndroidUtils.saveBooleanByKey(this, "loginState", false);
		AndroidUtils.deleteStringByKey(this, "uid");
		AndroidUtils.deleteStringByKey(this, "uname");
		AndroidUtils.deleteStringByKey(this, "session_key");
		AndroidUtils.deleteStringByKey(this, "auto_pwd");
		AndroidUtils.deleteStringByKey(this, "account");
		sendBroadcast(new Intent("login_out"));
		startActivity(new Intent(this, RegistAct.class));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
