/*
 * Guards the app behind a saved gesture pattern. On start it reads the pattern and a failure
 * counter from the private "lock" preferences, and it closes at once when no pattern is stored.
 * Each drawn pattern reaches the listener. On a match the listener removes the counter and closes
 * the screen; on a miss it counts the failure and shows how many tries remain. At five counted
 * misses, or when the user taps the forget or other-account links, clearLoginInfo wipes the login
 * keys and the whole "lock" file, then opens LoginActivity. The counter lives in preferences, so
 * restarting the screen does not reset it.
 */
package com.lorsator.ui.activity.my.gesturePsw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lorsator.R;
import com.lorsator.ui.activity.login.LoginActivity;
import com.lorsator.licai.ui.view.pswLock.LockPatternUtils;
import com.lorsator.licai.ui.view.pswLock.LockPatternView;
import com.lorsator.utils.AndroidUtils;

import java.util.List;

public class UnlockGesturePasswordActivity extends Activity implements
		View.OnClickListener {

	private Handler mHandler = new Handler();
	private TextView mHeadTextView;
	private LockPatternView mLockPatternView;
	private Animation mShakeAnim;
	private int mFailedPatternAttemptsSinceLastTimeout = 0;
	private List<LockPatternView.Cell> lockPattern;
	private TextView forgetPswText;
	private TextView otherAccountLoginText;
	private DisplayImageOptions options;
	private ImageView photoView;
	private SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_unlock);

		// Avatar loading caches in memory and on disk, and shows the default avatar while loading,
		// on failure and for an empty URL; RGB_565 stores two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageOnFail(R.drawable.avatar_default)
				.showImageForEmptyUri(R.drawable.avatar_default)
				.showStubImage(R.drawable.avatar_default)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		initView();
		// initView never touches preferences, and the listener that does only fires once the user
		// draws, so reading the file here is early enough.
		preferences = getSharedPreferences("lock", MODE_PRIVATE);
		String patternStr = preferences.getString("lock_key", null);
		if (patternStr == null) {
			finish();
		} else {
			lockPattern = LockPatternUtils.stringToPattern(patternStr);
			// A count carried over from an earlier visit keeps the lockout in force: at 5 or more
			// the lockout dialog appears before any drawing.
			mFailedPatternAttemptsSinceLastTimeout = preferences.getInt("failed_attempts", 0);
			if (mFailedPatternAttemptsSinceLastTimeout >= 5)
				errmsgDialog();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed, so the lock screen cannot be left without unlocking or signing out.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	private void initView() {

		mLockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
		mLockPatternView.setOnPatternListener(mChooseNewLockPatternListener);
		mLockPatternView.setTactileFeedbackEnabled(true);

		mHeadTextView = (TextView) findViewById(R.id.gesturepwd_unlock_text);
		mShakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_x);
		forgetPswText = (TextView) findViewById(R.id.gesturepwd_unlock_forget);
		otherAccountLoginText = (TextView) findViewById(R.id.gesturepwd_unlock_other_account);
		photoView = (ImageView) findViewById(R.id.gesturepwd_unlock_face);
		ImageLoader.getInstance().displayImage(
				AndroidUtils.getStringByKey(UnlockGesturePasswordActivity.this,
						"photo_url"), photoView, options);

		forgetPswText.setOnClickListener(this);
		otherAccountLoginText.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected LockPatternView.OnPatternListener mChooseNewLockPatternListener = new LockPatternView.OnPatternListener() {

		@Override
		public void onPatternStart() {
			// Cancels a clear still pending from the last wrong try; otherwise it would wipe the
			// new drawing up to two seconds after the miss.
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
			patternInProgress();
		}

		@Override
		public void onPatternCleared() {
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
		}

		@Override
		public void onPatternDetected(List<LockPatternView.Cell> pattern) {
			if (pattern != null) {

				// List.equals compares cell by cell in order, so the same cells drawn in another
				// order do not match.
				if (pattern.equals(lockPattern)) {
					// The counter is removed on success, so the next lock screen starts again with
					// five tries.
					preferences.edit().remove("failed_attempts").commit();
					UnlockGesturePasswordActivity.this.finish();
				} else {

					mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
					// Patterns of fewer than 4 cells are not counted as failures and only show a
					// toast.
					if (pattern.size() >= 4) {
						mFailedPatternAttemptsSinceLastTimeout++;
						preferences.edit().putInt("failed_attempts",
								mFailedPatternAttemptsSinceLastTimeout).commit();
						// Five tries in all; for example, the third counted failure leaves 2. This
						// count is kept in preferences and reset only on a match.
						int retry = 5 - mFailedPatternAttemptsSinceLastTimeout;
						// Past five counted misses, retry turns negative, and neither the message
						// nor the delayed clear is posted.
						if (retry >= 0) {
							// At exactly zero the lockout dialog opens while the header behind it
							// still shows the zero count.
							if (retry == 0)
								errmsgDialog();
							mHeadTextView.setText("密码错误，还可以再输入" + retry + "次");
							mHeadTextView.setTextColor(Color.RED);
							mHeadTextView.startAnimation(mShakeAnim);
							// The wrong pattern stays visible for two seconds before it is
							// cleared, unless a new drawing starts first and cancels the clear.
							mLockPatternView.postDelayed(mClearPatternRunnable,
									2000);
						}
					} else {
						AndroidUtils.Toast(UnlockGesturePasswordActivity.this,
								"输入长度不够，请重试");
					}
				}
			}

		}

		@Override
		public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

		}

		// Called when drawing starts, so the red error text from a previous miss is replaced by
		// the saved account in white.
		private void patternInProgress() {
			mHeadTextView.setTextColor(getResources().getColor(R.color.white));
			String account = AndroidUtils.getStringByKey(
					UnlockGesturePasswordActivity.this, "account");
			// Masks characters at indexes 3 to 6, for example "abcdefghij" becomes "abc****hij".
			// Shorter accounts are masked from index 3 to their end.
			char ch[] = account == null ? new char[0] : account.toCharArray();
			for (int i = 3; i < 7 && i < ch.length; i++) {
				ch[i] = '*';
			}
			account = new String(ch);
			mHeadTextView.setText(account);

		}
	};

	/**
	 * The dialog cannot be cancelled, so its only way out is the button, which signs out with
	 * isCreatePsw set to true.
	 */
	private void errmsgDialog() {
		new AlertDialog.Builder(UnlockGesturePasswordActivity.this)
				.setMessage("你已连续5次输错手势，手势解锁已关闭，请重新登录。")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						clearLoginInfo(true);

					}
				}).setCancelable(false).show();
	}

	private Runnable mClearPatternRunnable = new Runnable() {
		public void run() {
			mLockPatternView.clearPattern();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gesturepwd_unlock_forget:
			showForgetPswDialog();
			break;
		case R.id.gesturepwd_unlock_other_account:
			// Switching accounts signs out with isCreatePsw set to false.
			clearLoginInfo(false);
			break;

		}
	}

	private void showForgetPswDialog() {
		new AlertDialog.Builder(this).setMessage("忘记手势密码，要重新登录")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface,
							int which) {
						dialogInterface.dismiss();

					}
				}).setPositiveButton("重新登录", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						clearLoginInfo(true);

					}
				}).setCancelable(false).show();
	}

	/**
	 * isError is passed through as the isCreatePsw extra: the forget dialog and the lockout pass
	 * true, and the other-account link passes false.
	 */
	private void clearLoginInfo(boolean isError) {
		AndroidUtils.saveBooleanByKey(UnlockGesturePasswordActivity.this,
				"loginState", false);
		AndroidUtils.deleteStringByKey(UnlockGesturePasswordActivity.this,
				"uid");
		AndroidUtils.deleteStringByKey(UnlockGesturePasswordActivity.this,
				"uname");
		AndroidUtils.deleteStringByKey(UnlockGesturePasswordActivity.this,
				"session_key");
		AndroidUtils.deleteStringByKey(UnlockGesturePasswordActivity.this,
				"auto_pwd");
		AndroidUtils.deleteStringByKey(UnlockGesturePasswordActivity.this,
				"account");

		// 清空缓存的手势密码
		preferences.edit().clear().commit();
		Intent intent = new Intent(UnlockGesturePasswordActivity.this,
				LoginActivity.class);
		intent.putExtra("flag", 1);
		intent.putExtra("isCreatePsw", isError);
		startActivity(intent);
		// finish follows startActivity so this screen leaves the back stack and the login screen
		// is left on top.
		finish();
		overridePendingTransition(R.anim.enter_slide_up,
				R.anim.enter_hold_view);

	}

}
