/*
 * Walks the user through drawing a new gesture pattern twice, and stores it once the two drawings
 * match. The LockPatternView reports each finished drawing to the listener, which picks the next
 * Stage based on the current one. updateStage then applies that Stage's header, footer and input
 * settings and runs a step specific to the stage, which may chain to another stage, schedule a
 * delayed clear, or save and finish. mUiStage and mChosenPattern are the shared state, and both
 * are written to and read back from the instance Bundle.
 */
package com.lorsator.licai.ui.activity.myProf.gesturePwd;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.view.pswLock.LockPatternUtils;
import com.lorsator.licai.ui.view.pswLock.LockPatternView;
import com.lorsator.licai.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateGesturePasswordActivity extends BaseFragmentActivity implements View.OnClickListener{
    private LockPatternView mLockPatternView;
    protected TextView mHeaderText;

    /**
     * The first accepted drawing, held as its own ArrayList copy. It is null until a drawing of 4
     * or more cells is accepted, and is set back to null when the footer is tapped.
     */
    protected List<LockPatternView.Cell> mChosenPattern = null;
    
    protected TextView mFooterText;
    

    /**
     * Bundle keys: the stage is stored as its ordinal and the pattern as the string from
     * LockPatternUtils.patternToString.
     */
    private static final String KEY_UI_STAGE = "uiStage";
    private static final String KEY_PATTERN_CHOICE = "chosenPattern";

    // message for an empty pattern
    private static final int ID_EMPTY_MESSAGE = -1;
    private Stage mUiStage = Stage.Introduction;
    /**
     * Posted with a delay so that a rejected drawing stays on screen in the Wrong display mode for
     * a moment. It is removed whenever a new drawing starts or the pattern clears, so a pending
     * clear cannot wipe a drawing in progress.
     */
    private Runnable mClearPatternRunnable = new Runnable() {
        public void run() {
            mLockPatternView.clearPattern();
        }
    };
    
 // how to we display our footer
    enum FooterMode {
        /**
         * Both modes carry the same retry text; only the enabled/visible difference is used, since
         * updateStage hides the footer for Gone.
         */
        Visiable(R.string.gesture_retry_setting_psw, true),
        Gone(R.string.gesture_retry_setting_psw, false);

        FooterMode(int text, boolean enabled) {
            this.text = text;
            this.enabled = enabled;
        }

        final int text;
        final boolean enabled;
    }
    
    /**
     * Declaration order matters: the stage is saved by ordinal and restored with values()[i], so
     * inserting or reordering constants would restore a different stage from an existing Bundle.
     */
    protected enum Stage {
        /**
         * 引导
         */
        Introduction(R.string.lockpattern_recording_intro_header, FooterMode.Gone,ID_EMPTY_MESSAGE, true),
        /**
         * 帮助屏幕
         */
        HelpScreen(R.string.lockpattern_settings_help_how_to_record, FooterMode.Gone,ID_EMPTY_MESSAGE, false),
        
        /**
         * 手势太短
         */
        ChoiceTooShort(R.string.lockpattern_recording_incorrect_too_short, FooterMode.Gone,ID_EMPTY_MESSAGE, true),
        /**
         * 首选有效
         */
        FirstChoiceValid(R.string.lockpattern_pattern_entered_header, FooterMode.Gone,ID_EMPTY_MESSAGE, false),
        /**
         * 需要确认
         */
        NeedToConfirm(R.string.lockpattern_need_to_confirm, FooterMode.Visiable,ID_EMPTY_MESSAGE, true),
        
        /**
         * 确认错误
         */
        ConfirmWrong(R.string.lockpattern_need_to_unlock_wrong, FooterMode.Visiable,ID_EMPTY_MESSAGE, true),
        
        /**
         * 选择的确认
         */
        ChoiceConfirmed(R.string.lockpattern_pattern_confirmed_header, FooterMode.Gone,ID_EMPTY_MESSAGE, false);

        Stage(int headerMessage, FooterMode footerMode,int footerMessage, boolean patternEnabled) {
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
    /**
     * 选择一个新锁屏图案
     */
    protected LockPatternView.OnPatternListener mChooseNewLockPatternListener = new LockPatternView.OnPatternListener() {

        public void onPatternStart() {
            mLockPatternView.removeCallbacks(mClearPatternRunnable);
            patternInProgress();
        }

        public void onPatternCleared() {
        	Log.v("lockdebug", "-----onPatternCleared-----");
            mLockPatternView.removeCallbacks(mClearPatternRunnable);
        }

        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        	Log.v("lockdebug", "-----onPatternDetected---mUiStage:"+mUiStage.toString());
            if (pattern == null)
                return;
            // In confirmation, a drawing equal to mChosenPattern finishes the flow through
            // ChoiceConfirmed; any other drawing, of any length, goes to ConfirmWrong and the user
            // can try again.
            if (mUiStage == Stage.NeedToConfirm || mUiStage == Stage.ConfirmWrong) {
            	//从确认手势到手势错误跳转
                if (mChosenPattern == null) throw new IllegalStateException("null chosen pattern in stage 'need to confirm");
                
                if (mChosenPattern.equals(pattern)) {
                    updateStage(Stage.ChoiceConfirmed);
                } else {
                    updateStage(Stage.ConfirmWrong);
                }
            } else if (mUiStage == Stage.Introduction || mUiStage == Stage.ChoiceTooShort){
            	//从引导页面到手势太短跳转
            	if (pattern.size() < 4) {
                    updateStage(Stage.ChoiceTooShort);
                } else {
                    // A copy is stored, so later changes the view makes to its own list do not
                    // alter the first choice.
                    mChosenPattern = new ArrayList<LockPatternView.Cell>(pattern);
                    updateStage(Stage.FirstChoiceValid);
                }
            } else if (mUiStage == Stage.FirstChoiceValid){
            	//第一个选择和选择长度太短
            	if (pattern.size() < 4) {
                    updateStage(Stage.ChoiceTooShort);
                } else if(mChosenPattern.equals(pattern)) {
                	updateStage(Stage.ChoiceConfirmed);
                } else{
                	updateStage(Stage.ConfirmWrong);
                }
            }else {
                // HelpScreen, ChoiceConfirmed and FirstChoiceValid all disable input, so a drawing
                // finishing in any stage not handled above is treated as an inconsistent state.
                throw new IllegalStateException("Unexpected stage " + mUiStage + " when "
                        + "entering the pattern.");
            }
        }

        public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

        }

        private void patternInProgress() {
            mHeaderText.setText(R.string.lockpattern_recording_inprogress);
        }

    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	setContentView(R.layout.gesturepassword_create);
    	mLockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
    	mHeaderText = (TextView) findViewById(R.id.gesturepwd_create_text);
    	mFooterText = (TextView) findViewById(R.id.gesturepwd_footer_text);
    	mLockPatternView.setOnPatternListener(mChooseNewLockPatternListener);
    	mLockPatternView.setTactileFeedbackEnabled(true);
    	mFooterText.setOnClickListener(this);
    	// A fresh start shows the introduction. A restore brings back the first drawing (if one
    	// was saved) before the stage, because the confirmation stages require mChosenPattern to
    	// be non-null.
    	if (savedInstanceState == null) {
            updateStage(Stage.Introduction);
        } else {
            // restore from previous state
            final String patternString = savedInstanceState.getString(KEY_PATTERN_CHOICE);
            if (patternString != null) {
                mChosenPattern = LockPatternUtils.stringToPattern(patternString);
            }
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
        // back and menu only switch between the help screen and the
        // introduction; all other keys are passed on to the parent
        boolean handled = false;
        // A repeat count of 0 reacts only to the first event of a held key, so holding Back cannot
        // step through stages repeatedly.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
            if (mUiStage == Stage.HelpScreen) {
                updateStage(Stage.Introduction);
                handled = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_MENU && mUiStage == Stage.Introduction) {
            updateStage(Stage.HelpScreen);
            handled = true;
        }
        return handled || super.onKeyDown(keyCode, event);
    }
    /**
     * 更新阶段和适当的启用/禁用的标题、页脚、绘图等变化。
     *
     * @param newStage The new stage we're transitioning to.
     */
    private void updateStage(Stage newStage) {
        // Set first, because the switch below reads mUiStage, and a nested updateStage call must
        // leave its own stage as the final one.
        mUiStage = newStage;
        
        // header text, footer text, visibility and
        // enabled state can all change on stage
        // change
        if (newStage == Stage.ChoiceTooShort) {
        	// 如果是手势太短了，说明不合格，
            mHeaderText.setText(
                    getResources().getString(
                            newStage.headerMessage,
                            4));
        } else {
            mHeaderText.setText(newStage.headerMessage);
        }
        
        if(newStage.footerMode == FooterMode.Gone){
        	//页脚text，可见性，和启用状态，在阶段改变时可以有所改变
            mFooterText.setVisibility(View.INVISIBLE);
        }else{
            mFooterText.setVisibility(View.VISIBLE);
            mFooterText.setText(newStage.footerMode.text);
        }

        
        // same for whether the pattern is enabled
        if (newStage.patternEnabled) {
            mLockPatternView.enableInput();
        } else {
            mLockPatternView.disableInput();
        }
        
        // the rest of the stuff varies enough that it is easier just to handle
        // on a case by case basis.
        mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
        switch (mUiStage) {
            case Introduction:
            	//引导画面
                mLockPatternView.clearPattern();
                break;
            case HelpScreen:
                break;
            case ChoiceTooShort:
            	//手势太短
                mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                postClearPatternRunnable();
                break;
            // FirstChoiceValid is only a passing stage. After its own settings are applied, this
            // call moves on to NeedToConfirm, which clears the drawing and re-enables input for
            // the second drawing.
            case FirstChoiceValid:
            	updateStage(Stage.NeedToConfirm);
                break;
            case NeedToConfirm:
            	//需要确认时
            	mLockPatternView.clearPattern();
                break;
            case ConfirmWrong:
            	//确认手势错误时
            	mLockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                postClearPatternRunnable();
                break;
            case ChoiceConfirmed:
            	//設置成功
            	saveChosenPatternAndFinish();
                break;
        }

    }
    /**
     * 延迟清除手势，以便用户看到红色状态和我们重置
     */
    private void postClearPatternRunnable() {
        // Removing the pending clear before posting keeps at most one clear queued and restarts
        // the 2000 ms wait.
        mLockPatternView.removeCallbacks(mClearPatternRunnable);
        mLockPatternView.postDelayed(mClearPatternRunnable, 2000);
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gesturepwd_footer_text:
			// Starting over drops the first drawing, so the next valid drawing becomes the new
			// mChosenPattern.
			mChosenPattern = null;
         	mLockPatternView.clearPattern();
			updateStage(Stage.Introduction);
         	
         	break;
		}
	}
	 /**
     * Do post-confirmation processing of the chosen pattern.
     */
    private void saveChosenPatternAndFinish() {
    	// The pattern is saved under the current uid plus "lock_key" in the private "lock"
    	// preferences, which is the same key GesturePwdAct reads to decide whether a pattern
    	// exists. commit writes synchronously, before the status flag is set and the activity
    	// finishes.
    	SharedPreferences sp = getSharedPreferences("lock",MODE_PRIVATE);
    	String uid = AndroidUtils.getStringByKey(this, "uid");
    	sp.edit().putString(uid+"lock_key",LockPatternUtils.patternToString(mChosenPattern)).commit();
    	AndroidUtils.saveBooleanByKey(this, uid+"psw_status", true);
    	AndroidUtils.Toast(this, "密码设置成功");
    	finish();
		overridePendingTransition(R.anim.enter_hold_view, R.anim.exit_slidedown);
    }

}
