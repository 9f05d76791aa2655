/*
 * Lets the user draw an unlock pattern twice and, once both drawings match, stores it in the
 * "lock" preferences and marks the gesture password as on. A Stage value drives the screen:
 * updateStage sets the header, the footer, whether the lock view takes input, and runs the action
 * for that stage. The pattern listener reads the current stage on each finished drawing and picks
 * the next one. The first valid drawing is kept in mChosenPattern and compared with the second.
 * The stage ordinal and the pattern are saved across recreation, and tapping the footer starts
 * over from Introduction.
 */
package com.lorsator.ui.activity.my.gesturePsw;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lorsator.R;
import com.lorsator.licai.ui.view.pswLock.LockPatternUtils;
import com.lorsator.licai.ui.view.pswLock.LockPatternView;
import com.lorsator.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateGesturePasswordActivity extends Activity implements View.OnClickListener {

	// how long we wait to clear a wrong pattern
	private static final int WRONG_PATTERN_CLEAR_TIMEOUT_MS = 2000;

	/**
	 * Bundle keys used by onSaveInstanceState and read back in onCreate.
	 */
	private static final String KEY_UI_STAGE = "uiStage";
	private static final String KEY_PATTERN_CHOICE = "chosenPattern";
	/**
	 * Passed as the footerMessage of every stage; updateStage reads only footerMode for the
	 * footer.
	 */
	private static final int ID_EMPTY_MESSAGE = -1;
	protected TextView mHeaderText;
	/**
	 * Own copy of the first accepted drawing; null before that and after a footer reset. It must
	 * be set in NeedToConfirm and ConfirmWrong, or the listener throws.
	 */
	protected List<LockPatternView.Cell> mChosenPattern = null;
	private LockPatternView mLockPatternView;
	protected TextView mFooterText;
	/**
	 * The ordinal of this value is what gets saved, so reordering the Stage constants changes
	 * which stage a saved state restores to.
	 */
	private Stage mUiStage = Stage.Introduction;
	private Toast mToast;
	private DisplayImageOptions options;
	private ImageView photoView;

	private final List<LockPatternView.Cell> mAnimatePattern = new ArrayList<LockPatternView.Cell>();

	/**
	 * The states of the footer button.
	 */
	enum FooterMode {
		/**
		 * Both modes carry the same text. updateStage hides the footer for Gone and shows this
		 * text for Visiable, without reading enabled.
		 */
		Visiable(R.string.gesture_retry_setting_psw, true), Gone(R.string.gesture_retry_setting_psw, false);

		FooterMode(int text, boolean enabled) {
			this.text = text;
			this.enabled = enabled;
		}

		final int text;
		final boolean enabled;
	}

	/**
	 * Keep track internally of where the user is in choosing a pattern.
	 */
	protected enum Stage {

		/**
		 * Only NeedToConfirm and ConfirmWrong show the retry footer, and only HelpScreen,
		 * FirstChoiceValid and ChoiceConfirmed block drawing.
		 */
		Introduction(R.string.lockpattern_recording_intro_header, FooterMode.Gone, ID_EMPTY_MESSAGE, true),
		HelpScreen(R.string.lockpattern_settings_help_how_to_record, FooterMode.Gone, ID_EMPTY_MESSAGE, false),
		ChoiceTooShort(R.string.lockpattern_recording_incorrect_too_short, FooterMode.Gone, ID_EMPTY_MESSAGE, true),
		FirstChoiceValid(R.string.lockpattern_pattern_entered_header, FooterMode.Gone, ID_EMPTY_MESSAGE, false),
		NeedToConfirm(R.string.lockpattern_need_to_confirm, FooterMode.Visiable, ID_EMPTY_MESSAGE, true),
		ConfirmWrong(R.string.lockpattern_need_to_unlock_wrong, FooterMode.Visiable, ID_EMPTY_MESSAGE, true),
		ChoiceConfirmed(R.string.lockpattern_pattern_confirmed_header, FooterMode.Gone, ID_EMPTY_MESSAGE, false);

		/**
		 * @param headerMessage
		 *            The message displayed at the top.
		 * @param footerMode
		 *            The mode of the footer message.
		 * @param footerMessage
		 *            The footer message.
		 * @param patternEnabled
		 *            Whether the pattern widget is enabled.
		 */
		Stage(int headerMessage, FooterMode footerMode, int footerMessage, boolean patternEnabled) {
			this.headerMessage = headerMessage;
			this.footerMode = footerMode;
			this.footerMessage = footerMessage;
			this.patternEnabled = patternEnabled;
		}

		final int headerMessage;
		final FooterMode footerMode;
		final int footerMessage;
		final boolean patternEnabled;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesturepassword_create);
        // The default avatar is shown while loading, on failure and for an empty URL. RGB_565 and
        // power-of-two sampling keep the bitmap small.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .showImageOnFail(R.drawable.avatar_default)
                .showImageForEmptyUri(R.drawable.avatar_default)
                .showStubImage(R.drawable.avatar_default)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		mLockPatternView = (LockPatternView) this.findViewById(R.id.gesturepwd_create_lockview);
		mHeaderText = (TextView) findViewById(R.id.gesturepwd_create_text);
		mFooterText = (TextView) findViewById(R.id.gesturepwd_footer_text);
		photoView = (ImageView)findViewById(R.id.gesturepwd_photo);
		// lock pattern 事件监听
		mLockPatternView.setOnPatternListener(mChooseNewLockPatternListener);
		mLockPatternView.setTactileFeedbackEnabled(true);
		// 获取用户头像
		ImageLoader.getInstance().displayImage(AndroidUtils.getStringByKey(this, "photo_url"), photoView, options);
		mFooterText.setOnClickListener(this);
		// A fresh start begins at Introduction; a restore sets mChosenPattern first, so that a
		// restored confirm stage has a pattern to compare against.
		if (savedInstanceState == null) {
			// 如果savedInstanceState==null
			updateStage(Stage.Introduction);
		} else {
			// 如果savedInstanceState不为空
			final String patternString = savedInstanceState.getString(KEY_PATTERN_CHOICE);
			if (patternString != null) {
				mChosenPattern = LockPatternUtils.stringToPattern(patternString);
			}
			// Looks the stage up by its saved ordinal, e.g. 4 gives NeedToConfirm.
			updateStage(Stage.values()[savedInstanceState.getInt(KEY_UI_STAGE)]);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_UI_STAGE, mUiStage.ordinal());
		if (mChosenPattern != null) {
			outState.putString(KEY_PATTERN_CHOICE, LockPatternUtils.patternToString(mChosenPattern));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back, on its first press only, leaves the help screen for Introduction; in other stages
		// it falls through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if (mUiStage == Stage.HelpScreen) {
				updateStage(Stage.Introduction);
				handled = true;
			}
		}
		if ((keyCode == KeyEvent.KEYCODE_MENU) && mUiStage == Stage.Introduction) {
			updateStage(Stage.HelpScreen);
			handled = true;
		}
		// Reports the key as handled only when a stage change was made; otherwise the default
		// behaviour applies.
		return handled || super.onKeyDown(keyCode, event);
	}

	private final Runnable mClearPatternRunnable = new Runnable() {
		public void run() {
			mLockPatternView.clearPattern();
		}
	};

	// clear the wrong pattern unless they have started a new one
	// already
	private void postClearPatternRunnable() {
		// Dropping any pending clear first keeps at most one queued and restarts the 2000 ms wait.
		mLockPatternView.removeCallbacks(mClearPatternRunnable);
		mLockPatternView.postDelayed(mClearPatternRunnable, WRONG_PATTERN_CLEAR_TIMEOUT_MS);
	}

	/**
	 * Updates the messages and buttons appropriate to what stage the user is at
	 * in choosing a view.
	 */
	private void updateStage(Stage stage) {
		mUiStage = stage;

		// header text, footer text, visibility and
		// enabled state
		if (mUiStage == Stage.ChoiceTooShort) {
			// The too-short header is formatted with 4, the same minimum length the listener
			// enforces.
			mHeaderText.setText(getResources().getString(stage.headerMessage, 4));
		} else {
			mHeaderText.setText(stage.headerMessage);
		}

		if (stage.footerMode == FooterMode.Gone) {
			// INVISIBLE keeps the footer's layout space, so the header and lock view do not shift
			// between stages.
			mFooterText.setVisibility(View.INVISIBLE);
		} else {
			mFooterText.setVisibility(View.VISIBLE);
			mFooterText.setText(stage.footerMode.text);
		}

		if (stage.patternEnabled) {
			mLockPatternView.enableInput();
		} else {
			mLockPatternView.disableInput();
		}

		// Resetting to Correct here means only ChoiceTooShort and ConfirmWrong end up showing the
		// Wrong style.
		mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);

		switch (mUiStage) {
		case Introduction:
			mLockPatternView.clearPattern();
			break;
		case HelpScreen:
			break;
		case ChoiceTooShort:
			mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			postClearPatternRunnable();
			break;
		case FirstChoiceValid:
			// Moves straight on to NeedToConfirm, so mUiStage ends as NeedToConfirm and that
			// stage's header, footer and pattern clear win.
			updateStage(Stage.NeedToConfirm);
			break;
		case NeedToConfirm:
			mLockPatternView.clearPattern();
			break;
		case ConfirmWrong:
			mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			postClearPatternRunnable();
			break;
		case ChoiceConfirmed:
			// Reached only after a matching second drawing; stores the pattern and closes the
			// screen.
			saveChosenPatternAndFinish();
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Retry discards the first drawing, so the next drawing is treated as a new first choice.
		case R.id.gesturepwd_footer_text:
			mChosenPattern = null;
			mLockPatternView.clearPattern();
			updateStage(Stage.Introduction);
			break;
		}

	}

	/**
	 * React to user expressing they want to choose a new unlock pattern.
	 */
	protected LockPatternView.OnPatternListener mChooseNewLockPatternListener = new LockPatternView.OnPatternListener() {

		public void onPatternStart() {
			// Cancels a pending delayed clear so a new drawing is not wiped halfway through.
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
			patternInProgress();
		}

		public void onPatternCleared() {
			Log.v("devtag", "-----onPatternCleared-----");
			mLockPatternView.removeCallbacks(mClearPatternRunnable);
		}

		public void onPatternDetected(List<LockPatternView.Cell> pattern) {
			Log.v("devtag", "-----onPatternDetected---mUiStage:" + mUiStage.toString());
			if (pattern == null) {
				return;
			}
			// List.equals compares the cells element by element in order, so the same cells drawn
			// in a different order count as wrong.
			if (mUiStage == Stage.NeedToConfirm || mUiStage == Stage.ConfirmWrong) {
				if (mChosenPattern == null)
					throw new IllegalStateException("null chosen pattern in stage 'need to confirm");
				// 判断两次绘制的锁屏密码是否相同
				if (mChosenPattern.equals(pattern)) {
					updateStage(Stage.ChoiceConfirmed);
				} else {
					updateStage(Stage.ConfirmWrong);
				}
			} else if (mUiStage == Stage.Introduction || mUiStage == Stage.ChoiceTooShort) {
				// A drawing of fewer than 4 cells is rejected, e.g. 3 cells gives ChoiceTooShort.
				// The stage stays in this branch, so the next drawing is again taken as a first
				// choice.
				if (pattern.size() < 4) {
					updateStage(Stage.ChoiceTooShort);
				} else {
					// Keeps a separate list instead of holding on to the one the view passed in.
					mChosenPattern = new ArrayList<LockPatternView.Cell>(pattern);
					updateStage(Stage.FirstChoiceValid);
				}
			} else if (mUiStage == Stage.FirstChoiceValid) {
				if (pattern.size() < 4) {
					updateStage(Stage.ChoiceTooShort);
				} else if (mChosenPattern.equals(pattern)) {
					updateStage(Stage.ChoiceConfirmed);
				} else {
					updateStage(Stage.ConfirmWrong);
				}
			} else {
				// HelpScreen and ChoiceConfirmed disable input, so a drawing arriving then is
				// treated as an error.
				throw new IllegalStateException("Unexpected stage " + mUiStage + " when " + "entering the pattern.");
			}
		}

		public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

		}

		private void patternInProgress() {
			mHeaderText.setText(R.string.lockpattern_recording_inprogress);
		}
	};

	/**
	 * Save chosen pattern when user comfirms.
	 */
	private void saveChosenPatternAndFinish() {
		// GesturePswActivity.onResume reads this same "lock" file and
		// "lock_key" entry to decide whether a pattern exists. commit() writes synchronously, so
		// the value is on disk before finish().
		final SharedPreferences sp = this.getSharedPreferences("lock", MODE_PRIVATE);
		sp.edit().putString("lock_key", LockPatternUtils.patternToString(mChosenPattern)).commit();
		// Sets psw_status to true, so the settings screen shows the switch on and the change row.
		AndroidUtils.saveBooleanByKey(this, "psw_status", true);
		AndroidUtils.Toast(this, "密码设置成功");
		finish();
		// The exit animation is set right after finish so it applies to this closing transition.
		overridePendingTransition(R.anim.enter_hold_view, R.anim.exit_slidedown);
	}
}
