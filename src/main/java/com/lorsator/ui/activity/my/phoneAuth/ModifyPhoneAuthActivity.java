/*
 * Drives a three-step flow for changing the account's verified phone or email. Step 1 proves
 * control of the old contact, optionally with an ID number and a security answer. Step 2 verifies
 * the new contact, and step 3 shows completion. The "flag" intent extra fixes whether the new
 * contact is a phone or an email, while the step-1 switch text picks whether the old contact is
 * checked by SMS or email. Each button posts through CustomHttpClient tagged with a request code;
 * a success reply advances the visible layout, and both reply callbacks toast the server message.
 * Two Timer countdowns, one per step, post ticks to a main-thread Handler that relabels and
 * re-enables the get-code buttons.
 */
package com.lorsator.ui.activity.my.phoneAuth;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

//修改手机认证、修改邮箱认证
public class ModifyPhoneAuthActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to httpClient.doPost; the success and failure callbacks switch on them
     * to tell which call replied. 31 and 32 send a code to the old phone or email, 33 and 34 check
     * that code, 35 and 36 send a code to the new contact, and 37 and 38 submit the new contact
     * with its code, so the values must stay distinct.
     */
    private final static int HTTP_SMSCODE = 31;
    private final static int HTTP_EMAILCODE = 32;
    private final static int HTTP_CHECK_OLD_PHONE = 33;
    private final static int HTTP_CHECK_OLD_EMAIL = 34;
    private final static int HTTP_NEW_SMS_AUTHCODE = 35;
    private final static int HTTP_NEW_EMAIL_AUTHCODE = 36;
    private final static int HTTP_AUTH_NEW_EMAIL = 37;
    private final static int HTTP_AUTH_NEW_PHONE = 38;

    private EditText idcardText, answerText, phoneNumText, authcodeText, newPhoneNumText, step2AuthcodeText; //身份证号/答案/旧手机或邮箱/旧验证码/新手机或邮箱/新验证码
    private TextView switchText, userOldPhoneNum, step3NoteText; //验证码切换/用户完成认证的旧手机或邮箱
    private TextView questionText;
    private Button backToUserCenterBtn, step1GetAuthcodeBtn, step1NextBtn, step2GetAuthcodeBtn, step2NextBtn;

    /**
     * The three step layouts are switched only by showDifLayoutByPos; questionLayout is shown or
     * hidden once in onCreate depending on whether a question is stored.
     */
    private LinearLayout questionLayout, step1Layout, step2Layout, step3Layout;
    private ImageView backBtn;

    /**
     * Created in onCreate with this activity as both arguments; every request in this class goes
     * through it.
     */
    private CustomHttpClient httpClient;

    /**
     * Read once from the "flag" intent extra in onCreate. "email" selects email wording,
     * parameters and endpoints for the new contact, and any other value selects phone mode; the
     * extra must be supplied, since equals is called on it directly.
     */
    private String flag; //验证模式：分为手机认证与邮箱认证
    private TextView step1Text, step2Text, step3Text, titleText;
    /**
     * One Timer and TimerTask per step; the step-N task posts ticks with what equal to N to
     * timerHandler, and the timer fields are nulled when a countdown ends or the activity is
     * destroyed.
     */
    private TimerTask step1TimerTask,step2TimerTask;
    private Timer step1Timer,step2Timer;
    /**
     * Seconds left on each countdown. The timer thread reads and post-decrements them, and
     * timerHandler sets them back to 60 when a tick carrying 0 arrives, so the next countdown
     * starts from 60 again.
     */
    private int STEP1_SMSCODE_TIME = 60,STEP2_SMSCODE_TIME = 60;//获取验证码倒计时

    /**
     * Built with the no-argument constructor during field setup on the main thread, so it runs on
     * the main looper; TimerTask.run executes on the Timer's own background thread, and routing
     * ticks through here keeps the button updates on the UI thread.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // arg1 is the value the timer read before decrementing: the first tick, sent
                    // at once, carries 60 and shows "60s后重试", and the tick sent 60 seconds later
                    // carries 0 and ends the countdown. Negative values fall through both branches
                    // and are ignored.
                    int step1CurrentTime = msg.arg1;
                    if (step1CurrentTime > 0) {
                        step1GetAuthcodeBtn.setText(step1CurrentTime + "s后重试");
                    } else if (step1CurrentTime == 0) {
                        // Cancelling stops further ticks; resetting the counter and re-enabling
                        // the button lets the user request another code.
                        if (step1Timer != null) {
                            step1Timer.cancel();
                            step1Timer = null;
                        }
                        STEP1_SMSCODE_TIME = 60;
                        step1GetAuthcodeBtn.setEnabled(true);
                        step1GetAuthcodeBtn.setClickable(true);
                        step1GetAuthcodeBtn.setText("获取验证码");
                    }
                    break;
                case 2:
                    // Same countdown handling as what 1, applied to the step-2 button, timer and
                    // counter.
                    int step2CurrentTime = msg.arg1;
                    if (step2CurrentTime > 0) {
                        step2GetAuthcodeBtn.setText(step2CurrentTime + "s后重试");
                    } else if (step2CurrentTime == 0) {
                        if (step2Timer != null) {
                            step2Timer.cancel();
                            step2Timer = null;
                        }
                        STEP2_SMSCODE_TIME = 60;
                        step2GetAuthcodeBtn.setEnabled(true);
                        step2GetAuthcodeBtn.setClickable(true);
                        step2GetAuthcodeBtn.setText("获取验证码");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before anything below, since every view field used here is assigned
        // there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_auth_layout);
        httpClient = new CustomHttpClient(this, this);
        flag = getIntent().getStringExtra("flag");
        initView();
        // These stored values decide which extra identity checks step 1 asks for: a non-empty
        // question shows the question row, and an auth_idcard of "1" shows the ID-number field.
        // getStep1SmsCode later reads these visibilities to choose which fields to require and
        // send.
        String question = AndroidUtils.getStringByKey(this, "question");
        String auth_idcard = AndroidUtils.getStringByKey(this, "auth_idcard");

        if (!Utility.isEmpty(question)) {
            questionLayout.setVisibility(View.VISIBLE);
            questionText.setText(question);
        } else {
            questionLayout.setVisibility(View.GONE);
        }
        if (auth_idcard.equals("1")) {
            idcardText.setVisibility(View.VISIBLE);
        } else {
            idcardText.setVisibility(View.GONE);
        }
        // Email mode retargets the labels: the new-contact field gets an email icon and email
        // hint, and the step-2 code hint, step-3 note, title and step-2 label switch to email
        // wording. Step 1 starts on email with a switch that offers phone instead. Phone mode only
        // sets the title and keeps the layout's own texts.
        if (flag.equals("email")) {
            newPhoneNumText.setHint(R.string.new_phonenum);
            // setBounds is needed because setCompoundDrawables draws with the drawable's current
            // bounds; without it the icon would have empty bounds and not appear.
            Drawable emailImg = getResources().getDrawable(R.drawable.email_icon);
            emailImg.setBounds(0, 0, emailImg.getMinimumWidth(),
                    emailImg.getMinimumHeight());
            newPhoneNumText.setCompoundDrawables(emailImg, null, null, null);
            step2AuthcodeText.setHint(R.string.email_authCode);
            step3NoteText.setText(R.string.modify_phone_auth_complete_content2);
            titleText.setText(R.string.auth_manage_email_auth);  //标题显示为邮箱认证
            step2Text.setText(R.string.modify_phone_auth_modify_email); //第二步状态栏修改为修改邮箱认证
            switchText.setText(R.string.switch_phone_auth); //邮箱模式下默认为邮箱验证，可切换为手机验证
            phoneNumText.setHint(R.string.email); //提示输入邮箱
            newPhoneNumText.setHint(R.string.new_email);
        } else {
            titleText.setText(R.string.auth_manage_phone_auth);
        }
    }

    /**
     * Binds every view field and registers this activity as the click listener for the back
     * button, both get-code buttons, both next buttons, the switch text and the step-3 button;
     * onClick then dispatches on the view id.
     */
    private void initView() {

        backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
        titleText = (TextView) findViewById(R.id.top_bar_title_text);

        step1Text = (TextView) findViewById(R.id.modify_phone_auth_step1);
        step2Text = (TextView) findViewById(R.id.modify_phone_auth_step2);
        step3Text = (TextView) findViewById(R.id.modify_phone_auth_step3);

        step1Layout = (LinearLayout) findViewById(R.id.step1_layout);
        idcardText = (EditText) findViewById(R.id.step1_idcard);
        questionLayout = (LinearLayout) findViewById(R.id.step1_question_layout);
        questionText = (TextView) findViewById(R.id.step1_question);
        answerText = (EditText) findViewById(R.id.step1_answer);
        switchText = (TextView) findViewById(R.id.step1_swicth_text);
        phoneNumText = (EditText) findViewById(R.id.step1_phonenum);
        authcodeText = (EditText) findViewById(R.id.step1_authcode);
        step1GetAuthcodeBtn = (Button) findViewById(R.id.step1_get_authcode_btn);
        step1NextBtn = (Button) findViewById(R.id.step1_next_step_btn);

        step2Layout = (LinearLayout) findViewById(R.id.step2_layout);
        newPhoneNumText = (EditText) findViewById(R.id.step2_new_phonenum);
        step2AuthcodeText = (EditText) findViewById(R.id.step2_authcode);
        step2GetAuthcodeBtn = (Button) findViewById(R.id.step2_get_authcode_btn);
        step2NextBtn = (Button) findViewById(R.id.step2_next_step_btn);

        step3Layout = (LinearLayout) findViewById(R.id.step3_layout);
        step3NoteText = (TextView) findViewById(R.id.step3_complete_notes);
        userOldPhoneNum = (TextView) findViewById(R.id.step3_user_phonenum);
        backToUserCenterBtn = (Button) findViewById(R.id.step3_back_to_user_center_btn);

        backBtn.setOnClickListener(this);
        step1GetAuthcodeBtn.setOnClickListener(this);
        step1NextBtn.setOnClickListener(this);
        switchText.setOnClickListener(this);
        step2GetAuthcodeBtn.setOnClickListener(this);
        step2NextBtn.setOnClickListener(this);
        backToUserCenterBtn.setOnClickListener(this);
    }

    @Override
    public void onFinishSuccess(int requestCode, JSONObject jsonObject) {
        super.onFinishSuccess(requestCode, jsonObject);
        Logs.v("tracer", "onFinishSuccess---jsonObject:" + jsonObject.toString());
        switch (requestCode) {
            case HTTP_SMSCODE:
                AndroidUtils.Toast(this, jsonObject.optString("msg"));
                break;
            case HTTP_EMAILCODE:
                AndroidUtils.Toast(this, jsonObject.optString("msg"));
                break;
            case HTTP_CHECK_OLD_PHONE:
                AndroidUtils.Toast(this, jsonObject.optString("msg"));
                // Moving to step 2 hides the step-1 layout, but a running step-1 countdown keeps
                // ticking off screen until it reaches 0.
                showDifLayoutByPos(1);
                break;
            case HTTP_CHECK_OLD_EMAIL:
                AndroidUtils.Toast(this, jsonObject.optString("msg"));
                showDifLayoutByPos(1);
                break;
            case HTTP_NEW_SMS_AUTHCODE:
                AndroidUtils.Toast(this, jsonObject.optString("msg"));
                break;
            case HTTP_NEW_EMAIL_AUTHCODE:
                AndroidUtils.Toast(this, jsonObject.optString("msg"));
                break;
            case HTTP_AUTH_NEW_EMAIL:
                AndroidUtils.Toast(this, jsonObject.optString("msg"));
                showDifLayoutByPos(2);
                break;
            case HTTP_AUTH_NEW_PHONE:
                AndroidUtils.Toast(this, jsonObject.optString("msg"));
                showDifLayoutByPos(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinishFailure(int requestCode, JSONObject jsonObject) {
        super.onFinishFailure(requestCode, jsonObject);
        Logs.v("tracer", "onFinishFailure---jsonObject:" + jsonObject.toString());
        switch (requestCode) {
            case HTTP_SMSCODE:
                AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
                break;
            case HTTP_EMAILCODE:
                AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
                break;
            case HTTP_CHECK_OLD_PHONE:
                AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
                break;
            case HTTP_CHECK_OLD_EMAIL:
                AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
                break;
            case HTTP_NEW_SMS_AUTHCODE:
                AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
                break;
            case HTTP_NEW_EMAIL_AUTHCODE:
                AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
                break;
            case HTTP_AUTH_NEW_EMAIL:
                AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
                break;
            case HTTP_AUTH_NEW_PHONE:
                AndroidUtils.Toast(this, jsonObject.optString("errmsg"));
                break;
            default:
                break;
        }
    }


    @Override
    public void onHttpError(int requestCode, String errorMsg) {
        // Transport-level errors show the given message for any request code; the layout and any
        // running countdown stay as they are.
        super.onHttpError(requestCode, errorMsg);
        AndroidUtils.Toast(this, errorMsg);
    }

    /**
     * pos 0, 1 and 2 stand for steps 1 to 3. Each case shows exactly that step's layout, hides the
     * other two and colours that step's label orange. Other labels are not reset, so earlier steps
     * keep their colour, and any other pos does nothing.
     */
    private void showDifLayoutByPos(int pos) {
        switch (pos) {
            case 0:
                step1Layout.setVisibility(View.VISIBLE);
                step2Layout.setVisibility(View.GONE);
                step3Layout.setVisibility(View.GONE);
                step1Text.setTextColor(getResources().getColor(
                        R.color.orange_text_color));
                break;
            case 1:
                step1Layout.setVisibility(View.GONE);
                step2Layout.setVisibility(View.VISIBLE);
                step3Layout.setVisibility(View.GONE);
                step2Text.setTextColor(getResources().getColor(
                        R.color.orange_text_color));
                break;
            case 2:
                step1Layout.setVisibility(View.GONE);
                step2Layout.setVisibility(View.GONE);
                step3Layout.setVisibility(View.VISIBLE);
                step3Text.setTextColor(getResources().getColor(
                        R.color.orange_text_color));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Finishes with the left-in, right-out transition; onKeyDown uses the same pair for
            // the hardware back key, so both exits look alike.
            case R.id.top_bar_light_back_btn:
                finish();
                overridePendingTransition(R.anim.enter_left_in,
                        R.anim.exit_right_out);
                break;
            case R.id.step1_next_step_btn:
                checkOldPhoneOrEmail();
                break;
            case R.id.step2_next_step_btn:
                pauthNewPhoneOrEmail();
                break;
            // The switch label names the mode the user can switch to, not the current one. When it
            // reads the switch-to-phone text, a click makes step 1 use phone, with a phone-number
            // hint, and the label then offers email; the reverse click goes back to email. A label
            // matching neither string is left unchanged.
            case R.id.step1_swicth_text:
                if (switchText.getText().toString()
                        .equals(getResources().getString(R.string.switch_phone_auth))) {
                    switchText.setText(getResources().getString(R.string.switch_email_auth));
                    phoneNumText.setHint(getResources().getString(R.string.phonenum));
                } else if (switchText.getText().toString()
                        .equals(getResources().getString(R.string.switch_email_auth))) {
                    switchText.setText(getResources().getString(R.string.switch_phone_auth));
                    phoneNumText.setHint(getResources().getString(R.string.email));
                }
                break;
            case R.id.step1_get_authcode_btn: //发送老手机或老邮箱验证码
                getStep1SmsCode();
                break;
            case R.id.step2_get_authcode_btn:
                getStep2SmsCode();
                break;
            default:
                break;
        }
    }

    //认证新手机或新邮箱
    private void pauthNewPhoneOrEmail() {
        // Submits the new contact and its code. The endpoint and parameter name follow flag, not
        // the step-1 switch, so an email-mode screen always changes the email and "mobile" then
        // holds an email address. Both fields must be non-empty. With an empty base_url value
        // nothing is sent and no message appears. Success moves to step 3 through onFinishSuccess.
        if(Utility.checkConnection(this)) {
            String mobile = newPhoneNumText.getText().toString();
            String code = step2AuthcodeText.getText().toString();
            String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
            if (!Utility.isEmpty(baseUrl)) {
                if (!Utility.isEmpty(mobile) && !Utility.isEmpty(code)) {
                    Map<String, String> params = new HashMap<String, String>();
                    if(flag.equals("email")){
                        params.put("email", mobile);
                        params.put("code", code);
                        httpClient.doPost("/user/pauth/email/change", params, HTTP_AUTH_NEW_EMAIL, true);
                    }else{
                        params.put("mobile", mobile);
                        params.put("code", code);
                        httpClient.doPost("/user/pauth/mobile/change", params, HTTP_AUTH_NEW_PHONE, true);
                    }
                } else {
                    AndroidUtils.Toast(this, "相关信息不能为空");
                }
            }
        }else{
            AndroidUtils.Toast(this, "没有网络");
        }
    }

    //检测旧手机或邮箱
    private void checkOldPhoneOrEmail() {
        // Verifies the code received on the old contact. The channel comes from the switch text
        // exactly as in getStep1SmsCode, so the check goes to the same channel the code was sent
        // through only if the switch is not toggled between the two clicks. Success moves to step
        // 2 through onFinishSuccess.
        if(Utility.checkConnection(this)) {
            boolean isPhoneAuthcode = false;
            // A switch label equal to the switch-to-email text means phone is the current channel.
            if(switchText.getText().toString().equals(getResources().getString(R.string.switch_email_auth))){
                isPhoneAuthcode = true;
            }else{
                isPhoneAuthcode = false;
            }
            String mobile = phoneNumText.getText().toString();
            String code = authcodeText.getText().toString();
            String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
            if (!Utility.isEmpty(baseUrl)) {
                if (!Utility.isEmpty(mobile) && !Utility.isEmpty(code)) {
                    Map<String, String> params = new HashMap<String, String>();
                    if(isPhoneAuthcode) {
                        params.put("mobile", mobile);
                        params.put("code", code);
                        httpClient.doPost("/send/check/smscode/change"  , params, HTTP_CHECK_OLD_PHONE, true);
                    }else {
                        params.put("email", mobile);
                        params.put("code", code);
                        httpClient.doPost("/send/check/emailcode/changemobile", params, HTTP_CHECK_OLD_EMAIL, true);
                    }
                } else {
                    AndroidUtils.Toast(this, "相关信息不能为空");
                }
            }
        }else{
            AndroidUtils.Toast(this, "没有网络连接");
        }
    }

    //旧手机或邮箱验证码倒计时
    private void step1SmsAuthCode() {
        // Starts a 60-second countdown for the step-1 button. The task runs at once and then every
        // 1000 ms, and the button stays disabled until timerHandler gets the tick with 0. Any
        // previous task is cancelled first. Callers start it before posting, so it runs whatever
        // the server replies.
        step1Timer = new Timer();
        if(step1TimerTask != null){
            step1TimerTask.cancel();
        }
        step1TimerTask = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                // Post-decrement sends the current value and then lowers the field; for example,
                // 60 goes out and the field becomes 59.
                message.arg1 = STEP1_SMSCODE_TIME--;
                timerHandler.sendMessage(message);
            }
        };
        step1Timer.schedule(step1TimerTask, 0, 1000);
        step1GetAuthcodeBtn.setClickable(false);
        step1GetAuthcodeBtn.setEnabled(false);
    }

    //旧手机或邮箱发送验证码
    private void getStep1SmsCode() {
        // Sends a code to the old phone or email. The ID and answer fields are required and sent
        // only when visible. isShown also needs every ancestor to be visible, so while step 1 is
        // on screen it reflects what onCreate set. Example: with the ID field shown and the
        // question hidden, the third branch runs, requires mobile and idcard, and posts just those
        // two.
        if(Utility.checkConnection(this)){
            boolean showIDLayout = idcardText.isShown();
            boolean showQuestionLayout = questionLayout.isShown();
            boolean isPhoneAuthcode = false;
            if(switchText.getText().toString().equals(getResources().getString(R.string.switch_email_auth))){
                isPhoneAuthcode = true;
            }else{
                isPhoneAuthcode = false;
            }
            String idcard = idcardText.getText().toString();
            String answer = answerText.getText().toString();
            String mobile = phoneNumText.getText().toString();
            String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
            if (!Utility.isEmpty(baseUrl)) {
                // The four branches cover every combination of the two visibilities. Each checks
                // its required fields, starts the countdown and then posts to the SMS or email
                // endpoint chosen by the switch.
                if (!showIDLayout && !showQuestionLayout) {
                    if (!Utility.isEmpty(mobile)) {
                        step1SmsAuthCode();
                        Map<String, String> params = new HashMap<String, String>();
                        if (isPhoneAuthcode) {
                            params.put("mobile", mobile);
                            httpClient.doPost("/send/smscode/change", params, HTTP_SMSCODE, true);
                        } else {
                            params.put("email", mobile);
                            httpClient.doPost("/send/emailcode/change", params, HTTP_EMAILCODE, true);
                        }
                    } else {
                        // Here the message names phone or email according to the switch, while the
                        // other branches use a generic message.
                        if (isPhoneAuthcode) {
                            AndroidUtils.Toast(this, "请输入手机号！");
                        } else {
                            AndroidUtils.Toast(this, "请输入邮箱地址！");
                        }
                    }
                } else if (showIDLayout && showQuestionLayout) {
                    if (!Utility.isEmpty(mobile) && !Utility.isEmpty(idcard) && !Utility.isEmpty(answer)) {
                        step1SmsAuthCode();
                        Map<String, String> params = new HashMap<String, String>();
                        if (isPhoneAuthcode) {
                            params.put("mobile", mobile);
                            params.put("idcard", idcard);
                            params.put("answer", answer);
                            httpClient.doPost("/send/smscode/change", params, HTTP_SMSCODE, true);
                        } else {
                            params.put("email", mobile);
                            params.put("idcard", idcard);
                            params.put("answer", answer);
                            httpClient.doPost("/send/emailcode/change", params, HTTP_EMAILCODE, true);
                        }
                    } else {
                        AndroidUtils.Toast(this, "相关信息不能为空");
                    }
                } else if (showIDLayout && !showQuestionLayout) {
                    if (!Utility.isEmpty(mobile) && !Utility.isEmpty(idcard)) {
                        step1SmsAuthCode();
                        Map<String, String> params = new HashMap<String, String>();
                        if (isPhoneAuthcode) {
                            params.put("mobile", mobile);
                            params.put("idcard", idcard);
                            httpClient.doPost("/send/smscode/change", params, HTTP_SMSCODE, true);
                        } else {
                            params.put("email", mobile);
                            params.put("idcard", idcard);
                            httpClient.doPost("/send/emailcode/change", params, HTTP_EMAILCODE, true);
                        }
                    } else {
                        AndroidUtils.Toast(this, "相关信息不能为空");
                    }
                } else if (!showIDLayout && showQuestionLayout) {
                    if (!Utility.isEmpty(mobile) && !Utility.isEmpty(answer)) {
                        step1SmsAuthCode();
                        Map<String, String> params = new HashMap<String, String>();
                        if (isPhoneAuthcode) {
                            params.put("mobile", mobile);
                            params.put("answer", answer);
                            httpClient.doPost("/send/smscode/change", params, HTTP_SMSCODE, true);
                        } else {
                            params.put("email", mobile);
                            params.put("answer", answer);
                            httpClient.doPost("/send/emailcode/change", params, HTTP_EMAILCODE, true);
                        }
                    } else {
                        AndroidUtils.Toast(this, "相关信息不能为空");
                    }
                }
            }
        }else{
            AndroidUtils.Toast(this, "没有网络连接");
        }
    }

    //新手机或邮箱验证码倒计时
    private void step2SmsAuthCode() {
        // Same as step1SmsAuthCode but with what 2 and its own timer, task and counter, so both
        // countdowns can run at once without sharing state.
        step2Timer = new Timer();
        if(step2TimerTask != null){
            step2TimerTask.cancel();
        }
        step2TimerTask = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 2;
                message.arg1 = STEP2_SMSCODE_TIME--;
                timerHandler.sendMessage(message);
            }
        };
        step2Timer.schedule(step2TimerTask, 0, 1000);
        step2GetAuthcodeBtn.setClickable(false);
        step2GetAuthcodeBtn.setEnabled(false);
    }

    //新手机或邮箱获取验证码
    private void getStep2SmsCode() {
        // Sends a code to the new contact. Like the step-2 submission, it picks phone or email
        // from flag rather than from the switch. The countdown starts before the request; empty
        // input shows a message naming the new email or phone instead.
        if(Utility.checkConnection(this)){
            String mobile = newPhoneNumText.getText().toString();
            String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
            if (!Utility.isEmpty(baseUrl)) {
                if (!Utility.isEmpty(mobile)) {
                    step2SmsAuthCode();
                    Map<String, String> params = new HashMap<String, String>();
                    if(flag.equals("email")){
                        params.put("email", mobile);
                        httpClient.doPost("/send/emailcode/newauth", params, HTTP_NEW_EMAIL_AUTHCODE, true);
                    }else{
                        params.put("mobile", mobile);
                        httpClient.doPost("/send/smscode/newauth", params, HTTP_NEW_SMS_AUTHCODE, true);
                    }
                } else {
                    if (flag.equals("email")) {
                        AndroidUtils.Toast(this, "新邮箱不能为空");
                    } else {
                        AndroidUtils.Toast(this, "新手机号不能为空");
                    }
                }
            }
        }else{
            AndroidUtils.Toast(this, "没有网络连接");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further step 1 and step 2 countdown messages from reaching the handler
        // once the activity is gone.
        if (step1Timer != null) {
            step1Timer.cancel();
            step1Timer = null;
        }
        if (step2Timer != null) {
            step2Timer.cancel();
            step2Timer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the same transition as the top-bar back button and reports
        // the event as consumed; every other key goes to the default handling.
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.enter_left_in,
                    R.anim.exit_right_out);
            consumed = true;
        }
        return consumed ? true : super.onKeyDown(keyCode, event);
    }

}
