/*
 * Drives a sign-up and sign-in screen whose ViewFlipper moves between three pages: phone entry,
 * new-account password with SMS code, and login password for a number that is already registered.
 * Taps and text watchers start requests through CustomHttpClient, each tagged with an HTTP_* id.
 * The replies come back into onSuccess, onFail or onNetError, which switch on that id to change
 * page, chain the next request or store login data. currentStep, the displayed flipper child and
 * the header text are changed together, and the back key and the left navigation area read
 * currentStep to decide where to go. A successful login or registration stores the user in
 * preferences, opens whatever screen the "flag" extra names, registers the device and may restart
 * PushService.
 */
package com.lorsator.licai.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.model.AccountInfoModel;
import com.lorsator.model.LoginInfoModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.net.HttpManager;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.drawcash.Drawcash1Act;
import com.lorsator.licai.ui.activity.home.MainActivity;
import com.lorsator.licai.ui.activity.home.WebViewActivity;
import com.lorsator.licai.ui.activity.more.FeedBackAct;
import com.lorsator.licai.ui.activity.more.InviteRewardAct;
import com.lorsator.licai.ui.activity.more.PushSettingAct;
import com.lorsator.licai.ui.activity.my.bankManage.AddBankAct;
import com.lorsator.licai.ui.activity.my.bankManage.BankManageAct;
import com.lorsator.licai.ui.activity.my.identification.IdentificationAct;
import com.lorsator.licai.ui.activity.my.message.MessageCenterAct;
import com.lorsator.licai.ui.activity.my.recharge.RechargeActivity;
import com.lorsator.licai.ui.activity.myProf.ModifyPayPwdAct;
import com.lorsator.licai.ui.activity.myProf.MyInfoSettingAct;
import com.lorsator.licai.ui.pushService.PushService;
import com.lorsator.licai.ui.view.ExpandableLayout;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 注册Activity
 */
public class RegistAct extends BaseFragmentActivity implements View.OnClickListener,ExpandableLayout.ExpandListener1 {
    /**
     * Page index: 0 is phone entry, 1 is the new-account password and SMS page, 2 is the
     * existing-account login page. It matches the ViewFlipper child, and every place that changes
     * it also calls setDisplayedChild and notifyHeader with the same number.
     */
    private int currentStep = 0;
    private TextView titleText;
    private TextView cancleText;
    private ViewFlipper viewFlipper;
    private EditText phoneNumText;
    private Button step1NextStepBtn;
    private TextView step2Tip1Text;
    private EditText authcodeText;
    private Button getAuthCodeBtn;
    private TextView step2TipText;
    private EditText pwdText;
    private EditText confirmPwdText;
    private EditText commendPwdText;
    private Button completeBtn;
    private EditText loginPwdText;
    private Button loginBtn;
    private TextView forgetPwd;
    /**
     * Seconds left in the SMS resend countdown. The timer task reads and decrements it, and both
     * stopTimer and the handler's zero branch reset it to 60, so every new request starts a full
     * minute.
     */
    private int SMSCODE_TIME = 60;
    private TextView voice_sms;
    //验证码
    private ImageView authCodeImg;
    private EditText authCodeText;
    private LinearLayout authcodeLayout;
    private CustomHttpClient httpClient;
    /**
     * Request ids given to CustomHttpClient. The same id comes back as the int flag in onSuccess,
     * onFail and onNetError, and the switches there pick their handling by it, so every id must
     * stay distinct.
     */
    private final int HTTP_REG_SMS = 41;
    private final int HTTP_REG = 42;
    private final int HTTP_CHECK_MOBILE = 43;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Stays empty until a session key reply arrives. While it is empty, the login tap fetches a
     * key before posting credentials. The captcha image URL also carries this value.
     */
    private String session_key = "";
    private final int HTTP_LOGIN = 51;
    private final int HTTP_SESSION_KEY = 52;
    private LoginInfoModel loginInfo;
    /**
     * Launch extra that picks the gesture and "2" shortcuts in onClick, the result code set before
     * finishing, and the screen saveLoginInfo opens. It is null when the extra is absent; every
     * comparison puts the literal first, so null simply matches none of them.
     */
    private String flag = "";
    /**
     * When this equals "pre" in any case, a successful registration or login fetches account info,
     * and prefixCondition may open a setup screen before this one closes.
     */
    private String pre = "";
    private AccountInfoModel accountInfoModel;
    private final int HTTP_MY_INFO = 31;
    private final int HTTP_DEVICE_INFO = 33;
    private RelativeLayout leftBtn;
    private final int HTTP_LOGIN_OUT = 2223;//退出登录
    /**
     * Set once the logout posted for the gesture flag has answered, with success or failure. The
     * repeated login click then skips the logout branch instead of posting it again.
     */
    private boolean gestureLoggedOut = false;

    private ImageView backBtn;//左导航返回按钮
    /**
     * Request code for the forgotten-password screen. onActivityResult switches on the result
     * code, not on this value, so only FIND_PSW_OK (88) coming back changes the page.
     */
    private static final int FIND_PSW = 0;// 重置登录密码
    private static final int FIND_PSW_OK = 88;// 重置登录密码成功
    private final int HTTP_SUB_URL = 222;
    //手风琴
    private ImageView mBar;
    private ExpandableLayout mExpan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the layout while the keyboard is open, so the lower inputs and
        // buttons stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_reg_layout);
        // Replies to this client's requests arrive in the onSuccess, onFail and onNetError
        // overrides below, keyed by the request id.
        httpClient = new CustomHttpClient(this,this);
        flag = getIntent().getStringExtra("flag");
        pre = getIntent().getStringExtra("pre");
        initView();
        // The spacing watcher is added after initView's length watcher, so both run on every edit.
        // The 13-character check there counts the two spaces this formatter inserts.
        bankCardNumAddSpace(phoneNumText);
    }

    private void initView(){
        mExpan = (ExpandableLayout)findViewById(R.id.app_detail_safety_info);
        mBar = (ImageView)findViewById(R.id.bar);
        titleText = (TextView)findViewById(R.id.nav_main_title);
        cancleText = (TextView)findViewById(R.id.nav_left_title);
        cancleText.setText("取消");
        titleText.setText("填写手机号");
        cancleText.setVisibility(View.VISIBLE);
        mExpan.setExpandListener(this);
        leftBtn = (RelativeLayout)findViewById(R.id.nav_left_layout);
        leftBtn.setClickable(true);
        backBtn = (ImageView)findViewById(R.id.nav_left_img);
        // On the phone page this cancels the whole screen with result code 123321 and
        // "login_cancle". On the later pages it returns to the phone page. Leaving step 1 also
        // wipes the passwords, code and invite fields and resets the countdown, so a new attempt
        // starts empty.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentStep == 0){
                    Intent intent = new Intent();
                    intent.putExtra("result","login_cancle");
                    setResult(123321,intent);
                    finish();
                    overridePendingTransition(R.anim.enter_hold_view,R.anim.exit_slidedown);
                }else if(currentStep == 1){
                    pwdText.setText("");
                    confirmPwdText.setText("");
                    commendPwdText.setText("");
                    authcodeText.setText("");
                    step2TipText.setVisibility(View.GONE);
                    voice_sms.setVisibility(View.GONE);
                    // stopTimer also re-enables the get-code button, so leaving during a countdown
                    // lets the user ask for a new code at once.
                    stopTimer();
                    currentStep = 0;
                    viewFlipper.setDisplayedChild(0);
                    notifyHeader(0);
                    loginPwdText.setText("");
                }else if(currentStep == 2){
                    currentStep = 0;
                    viewFlipper.setDisplayedChild(0);
                    notifyHeader(0);
                    loginPwdText.setText("");
                }
            }
        });
        viewFlipper = (ViewFlipper)findViewById(R.id.reg_viewflipper);
        phoneNumText = (EditText)findViewById(R.id.register_step1_phone);
        step1NextStepBtn = (Button)findViewById(R.id.register_step1_next_step);
        step2Tip1Text = (TextView)findViewById(R.id.register_step2_tip);
        authcodeText = (EditText)findViewById(R.id.register_step2_phone_authcode);
        getAuthCodeBtn = (Button)findViewById(R.id.register_step2_get_sms_btn);
        step2TipText = (TextView)findViewById(R.id.register_step2_success_tip);
        voice_sms = (TextView)findViewById(R.id.register_voice_code);
        voice_sms.setText(Html.fromHtml("若长时间未收到短信，可点击<font color=\"#0066ff\">获取语音验证码</font>"));
        pwdText = (EditText)findViewById(R.id.register_step3_pwd);
        confirmPwdText = (EditText)findViewById(R.id.register_step3_confirm_pwd);
        commendPwdText = (EditText)findViewById(R.id.register_step3_recommend);
        completeBtn = (Button)findViewById(R.id.register_step3_complete);
        loginPwdText = (EditText)findViewById(R.id.register_step4_pwd);
        loginBtn = (Button)findViewById(R.id.register_step4_login);
        forgetPwd = (TextView)findViewById(R.id.register_step4_forget_pwd);
        //验证码
        authCodeText = (EditText)findViewById(R.id.login_authcode);
        authCodeImg = (ImageView)findViewById(R.id.login_authcode_img);
        authcodeLayout = (LinearLayout)findViewById(R.id.login_authcode_layout);

        step2Tip1Text.setOnClickListener(this);
        step1NextStepBtn.setOnClickListener(this);
        getAuthCodeBtn.setOnClickListener(this);
        completeBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        authCodeImg.setOnClickListener(this);
        voice_sms.setOnClickListener(this);
        // Next is enabled only when the formatted number has at least 13 characters: 11 digits
        // plus the two spaces of the 3-4-4 format. beforeTextChanged sees the old text and
        // onTextChanged the new, so after each edit the state follows the new text.
        phoneNumText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(s.length() >= 13){
                    step1NextStepBtn.setEnabled(true);
                }else{
                    step1NextStepBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() >= 13){
                    step1NextStepBtn.setEnabled(true);
                }else{
                    step1NextStepBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The login button stays enabled only while at least one password character is typed.
        loginPwdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(s.length() > 0){
                    loginBtn.setEnabled(true);
                }else{
                    loginBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0){
                    loginBtn.setEnabled(true);
                }else{
                    loginBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // These three watchers, on the code, the password and the confirmation, keep completeBtn
        // enabled only when all three fields are non-empty. Each one checks its own text from the
        // CharSequence and reads the other two from their widgets.
        authcodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(s.length() > 0 && !Utility.isEmpty(confirmPwdText.getText().toString())&& !Utility.isEmpty(pwdText.getText().toString())){
                    completeBtn.setEnabled(true);
                }else{
                    completeBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0 && !Utility.isEmpty(confirmPwdText.getText().toString())&& !Utility.isEmpty(pwdText.getText().toString())){
                    completeBtn.setEnabled(true);
                }else{
                    completeBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pwdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(s.length() > 0 && !Utility.isEmpty(confirmPwdText.getText().toString())&& !Utility.isEmpty(authcodeText.getText().toString())){
                    completeBtn.setEnabled(true);
                }else{
                    completeBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0 && !Utility.isEmpty(confirmPwdText.getText().toString())&& !Utility.isEmpty(authcodeText.getText().toString())){
                    completeBtn.setEnabled(true);
                }else{
                    completeBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmPwdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(s.length() > 0 && !Utility.isEmpty(pwdText.getText().toString())&& !Utility.isEmpty(authcodeText.getText().toString())){
                    completeBtn.setEnabled(true);
                }else{
                    completeBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0 && !Utility.isEmpty(pwdText.getText().toString())&& !Utility.isEmpty(authcodeText.getText().toString())){
                    completeBtn.setEnabled(true);
                }else{
                    completeBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //关闭定时器
    protected void stopTimer() {
        // Can be called when no countdown is running, because both references are null-checked
        // before being cancelled.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        SMSCODE_TIME = 60;
        getAuthCodeBtn.setEnabled(true);
        getAuthCodeBtn.setClickable(true);
        getAuthCodeBtn.setText("获取验证码");
    }

    /**
     * Sets the title for the step, and shows either the cancel text (step 0) or the back arrow
     * (later steps). A value outside 0 to 3 leaves the header unchanged.
     */
    private void notifyHeader(int step){
        switch (step){
            case 0:
                titleText.setText("填写手机号");
                cancleText.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.INVISIBLE);
                break;
            case 1:
                titleText.setText("设置登陆密码");
                cancleText.setVisibility(View.INVISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleText.setText("输入登录密码");
                cancleText.setVisibility(View.INVISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                break;
            case 3:
                titleText.setText("填写登录密码");
                cancleText.setVisibility(View.INVISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.login_authcode_img:
                getAuthcodeImg();
                break;
            case R.id.register_step1_next_step:
                //检测手机号是否被注册过，没有注册的话，转入到设置密码
                String phoneNum = phoneNumText.getText().toString().replaceAll(" ","");
                if(!Utility.isEmpty(phoneNum)){
                    checkPhoneNum(phoneNum);
                }else{
                    AndroidUtils.Toast(RegistAct.this,"请输入手机号");
                }
                break;
            case R.id.register_step2_get_sms_btn:
                String phone = phoneNumText.getText().toString().replaceAll(" ","");
                // The tip text with the masked number is filled in before the request. It only
                // becomes visible when the send succeeds.
                step2TipText.setText(String.format(getResources().getString(R.string.register_step2_send_sms_tip), Utility.replaceNum3(phone)));
                // The countdown starts before the server answers, so the button stays disabled for
                // the full minute even when sending fails. onFail only shows a toast.
                smsAuthCode(true);
                break;
            case R.id.register_voice_code:
                //语音验证
                getVoiceSms();
                break;
            case R.id.register_step3_complete:
                String authcode = authcodeText.getText().toString();
                // Only the SMS code is checked here. reg itself checks that both passwords are
                // filled in and match.
                if(!Utility.isEmpty(authcode)){
                    reg();//注册请求
                }else{
                    AndroidUtils.Toast(RegistAct.this,"请输入验证码");
                }
                break;
            case R.id.register_step2_tip:
                Intent intent = new Intent(RegistAct.this, WebViewActivity.class);
                // The agreement page address is built from the stored base_url.
                intent.putExtra("WEBVIEW_URL", AndroidUtils.getStringByKey(RegistAct.this, "base_url")+"/events/fancybox/agreement.html");
                RegistAct.this.startActivity(intent);
                break;
            case R.id.register_step4_forget_pwd:
                //找回登陆密码
                Intent forgetPwdIntent = new Intent();
                forgetPwdIntent.setClass(RegistAct.this, FindLoginPwAct.class);
                // The number is passed as shown, with the formatting spaces still in it.
                forgetPwdIntent.putExtra("phoneNum", phoneNumText.getText().toString());
                startActivityForResult(forgetPwdIntent, FIND_PSW);
                break;
            case R.id.register_step4_login:
                // The branches below decide whether a session key must be fetched first and
                // whether the captcha goes with the credentials. The captcha is required only
                // while its row is visible.
                String account = phoneNumText.getText().toString().replaceAll(" ","");
                String pwd = loginPwdText.getText().toString();
                String authCodeInput = authCodeText.getText().toString();
                // flag "2" skips the session key check and posts the credentials directly, with the
                // captcha when its row is shown.
                if("2".equals(flag)){
                    if(authcodeLayout.isShown()){
                        if(!Utility.isEmpty(account) && !Utility.isEmpty(pwd) && !Utility.isEmpty(authCodeInput)){
                            login(true,false);
                        }else{
                            AndroidUtils.Toast(RegistAct.this,"相关信息不能为空");
                        }
                    }else{
                        login(false,false);
                    }
                    return;
                }
                // With flag "gesture" a logout is posted first. Its success calls clearInfo, which
                // removes stored login values and the gesture lock settings; the login continues
                // after its reply.
                if("gesture".equals(flag) && !gestureLoggedOut){//手势密码
                    //先退出
                    httpClient.doPost(HTTP_LOGIN_OUT,"/user/logout",null);
                    return;
                }
                // With no key, login(..., true) only fetches one. The HTTP_SESSION_KEY success
                // then posts the credentials through login(false,false), which leaves out the
                // captcha parameter.
                if(Utility.isEmpty(session_key)){//需要先获取session_key
                    if(authcodeLayout.isShown()){//需要验证码
                        if(!Utility.isEmpty(account) && !Utility.isEmpty(pwd) && !Utility.isEmpty(authCodeInput)){
                            login(true,true);
                        }else{
                            AndroidUtils.Toast(RegistAct.this,"相关信息不能为空");
                        }
                    }else{
                        if(!Utility.isEmpty(account) && !Utility.isEmpty(pwd)){
                            login(false,true);
                        }else{
                            AndroidUtils.Toast(RegistAct.this,"相关信息不能为空");
                        }
                    }
                }else{
                    if(authcodeLayout.isShown()){
                        if(!Utility.isEmpty(account) && !Utility.isEmpty(pwd) && !Utility.isEmpty(authCodeInput)){
                            login(true,false);
                        }else{
                            AndroidUtils.Toast(RegistAct.this,"相关信息不能为空");
                        }
                    }else{
                        if(!Utility.isEmpty(account) && !Utility.isEmpty(pwd)){
                            login(false,false);
                        }else{
                            AndroidUtils.Toast(RegistAct.this,"相关信息不能为空");
                        }
                    }
                }
                break;
        }
    }

    private void getVoiceSms(){
        // Uses the same endpoint and request id as getSmsCode, plus method "voice". Its reply
        // therefore goes through the HTTP_REG_SMS handling and shows the sent tip.
        String phoneNum = phoneNumText.getText().toString().replaceAll(" ","");
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("type","reg");
        params.put("mobile", phoneNum);
        params.put("method", "voice");
        httpClient.doPost(HTTP_REG_SMS,"/send/smscode",params);
    }
    /**
     * Formats the number as 3-4-4 by rebuilding the whole text on each edit. onTextChanged copies
     * the new text and decides whether to reformat. afterTextChanged strips every space, inserts
     * spaces at indexes 3 and 8, writes the text back and moves the cursor past any newly added
     * space.
     */
    private void bankCardNumAddSpace(EditText mEditText){
        //手机号按 3-4-4 格式添加空格
        mEditText.addTextChangedListener(new TextWatcher() {
            private char[] tempChar;
            int beforeTextLength=0;
            int onTextLength=0;
            // Set when an edit should be reformatted. It also absorbs the nested callbacks that
            // setText causes in afterTextChanged: while it is still true, the nested onTextChanged
            // clears it and returns, so the nested afterTextChanged does nothing.
            boolean isChanged=false;

            int location=0;//记录光标的位置

            // Holds a copy of the text after the edit, appended in onTextChanged and rebuilt in
            // afterTextChanged.
            private StringBuffer buffer = new StringBuffer();
            // Number of spaces before the edit. It is compared with the count after reformatting
            // to decide how far to push the cursor.
            int konggeNumberB=0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength=s.length();
                // Clearing here leaves the buffer holding only the text that onTextChanged appends
                // next.
                if (buffer.length()>0){
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB=0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i)==' '){
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength=s.length();
                buffer.append(s.toString());
                // No reformat happens when the length is unchanged (a same-length replacement),
                // when the text has 3 characters or fewer, or during the nested callback from
                // setText.
                if (onTextLength==beforeTextLength ||onTextLength<=3||isChanged ){
                    isChanged=false;
                    return;
                }
                isChanged=true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged){
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // Removing every space first means the grouping is rebuilt from the digits
                    // alone, so an edit in the middle makes the later groups shift.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        }else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC=0;
                    // Trace for digits "12345678": inserting at index 3 gives "123 45678", index
                    // moves past that space, then index 8 gives "123 4567 8". A space is inserted
                    // only while index is below the length, so exactly 3 or 7 digits get no
                    // trailing space.
                    while (index < buffer.length()) {
                        if (index == 3||index==8) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // Example: typing "8" after "123 4567" gives B=1 and C=2, so the cursor moves
                    // from 9 to 10, past the new space. When spaces disappear, the cursor is not
                    // moved back here; the clamp below keeps it inside the text.
                    if (konggeNumberC>konggeNumberB){
                        location+=(konggeNumberC-konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Example: deleting "4" from "123 4" leaves "123 " with the cursor at 4.
                    // Reformatting yields "123", so the cursor is clamped to 3.
                    if (location>str.length()){
                        location=str.length();
                    }else if (location<0){
                        location=0;
                    }

                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });
    }
    /**
     * With isNeedSessionKey it only asks for a session key; the HTTP_SESSION_KEY success calls
     * back here to post the credentials. Otherwise it posts the account without spaces, the
     * password, and the captcha only when isNeedAuthcode is set.
     */
    private void login(boolean isNeedAuthcode,boolean isNeedSessionKey){
        String account = phoneNumText.getText().toString().replace(" ", "");
        String psw = loginPwdText.getText().toString();
        String authCode = authCodeText.getText().toString();
        if(isNeedSessionKey){
            httpClient.doGet(HTTP_SESSION_KEY,"/user/session_key",null);
        }else{
            HashMap<String,String> params = new HashMap<String, String>();
            params.put("account", account);
            params.put("password", psw);
            if(isNeedAuthcode){
                params.put("captcha",authCode);
            }
            httpClient.doPost(HTTP_LOGIN, "/user/auth",params);
        }
    }
    /**
     * Asks the server whether the number is taken, with sendcode "0". Success opens step 1. A
     * failure whose errmsg is "已存在" opens the login page. Any other failure only shows a toast.
     */
    private void checkPhoneNum(String phoneNum){
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("value", phoneNum);
        params.put("sendcode", "0");
        params.put("type", "mobile");
        httpClient.doPost(HTTP_CHECK_MOBILE, "/user/check",params);
    }
    private void getAuthcodeImg(){
        // Called when the image is tapped, to get a new captcha, and when a login failure carries
        // use_captcha. The current session_key goes into the query.
        String url = AndroidUtils.getStringByKey(this,"base_url")+"/get/captcha?session_key="+session_key;
        ImageLoader.getInstance().displayImage(url,authCodeImg);
    }

    /**
     * Schedules a tick with delay 0 and a 1000 ms period, so the first tick shows "60s后重发" at
     * once. The post-decrement sends 60, 59 … 1 and then 0, which ends the countdown after about a
     * minute. isSend false runs only the countdown, without a request.
     */
    private void smsAuthCode(boolean isSend){
        timer = new Timer();
        if(timerTask != null){
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so it posts a message to timerHandler
                // instead of changing the button directly.
                Message message = new Message();
                message.what = 1;
                message.arg1 = SMSCODE_TIME--;
                timerHandler.sendMessage(message);
            }
        };
        timer.schedule(timerTask, 0, 1000);
        getAuthCodeBtn.setClickable(false);
        getAuthCodeBtn.setEnabled(false);
        if (isSend){
            getSmsCode();
        }
    }
    private void getSmsCode(){
        String phoneNum = phoneNumText.getText().toString().replaceAll(" ", "");
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("type", "reg");
        params.put("mobile", phoneNum);
        httpClient.doPost(HTTP_REG_SMS, "/send/smscode",params);
    }

    /**
     * Created during field initialisation on the thread that builds the activity, so its messages
     * run on the main looper where the button may be changed. Only what == 1 is handled.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int currentTime = msg.arg1;
                    // Positive values show the remaining seconds. At 0 the timer stops, the count
                    // resets and the voice-code link appears. Negative values change nothing.
                    if (currentTime > 0) {
                        getAuthCodeBtn.setText(currentTime + "s后重发");
                    } else if (currentTime == 0) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        SMSCODE_TIME = 60;
                        getAuthCodeBtn.setEnabled(true);
                        getAuthCodeBtn.setClickable(true);
                        getAuthCodeBtn.setText("重新获取验证码");
                        voice_sms.setVisibility(View.VISIBLE);
                    }
                    break;

            }
        }
    };
    @Override
    public void onSuccess(int flag, JSONObject data) {
        super.onSuccess(flag, data);
        switch (flag){
            case HTTP_CHECK_MOBILE:
                MobclickAgent.onEvent(RegistAct.this, "zhuce2");
                viewFlipper.setDisplayedChild(1);
                currentStep = 1;
                notifyHeader(1);
                // Clears any login password left from an earlier visit to step 2.
                loginPwdText.setText("");
                break;
            case HTTP_REG_SMS:
                step2TipText.setVisibility(View.VISIBLE);
                String phone = phoneNumText.getText().toString().replaceAll(" ", "");
                step2TipText.setText(String.format(getResources().getString(R.string.register_step2_send_sms_tip), Utility.replaceNum3(phone)));
                AndroidUtils.Toast(this,data.optString("msg"));
                break;
            case HTTP_REG:
                MobclickAgent.onEvent(RegistAct.this, "zhuce3");
                AndroidUtils.Toast(this,data.optString("msg"));
                // Registration also returns a session key and auto_pwd, stored under the same keys
                // as in login, so the new user counts as logged in straight away.
                AndroidUtils.saveStringByKey(this, "session_key", data.optString("session_key"));
                AndroidUtils.saveStringByKey(this, "auto_pwd",data.optString("auto_pwd"));
                // The reply must carry a "data" object; calling toString on a missing one throws.
                // saveLoginInfo runs after session_key is stored, so the reward URLs it builds
                // include the new key.
                loginInfo = JSON.parseObject(data.optJSONObject("data").toString(), LoginInfoModel.class);
                saveLoginInfo(loginInfo);
                if("pre".equalsIgnoreCase(pre)){//需要完善信息时先获取用户信息，否则直接退出
                    getUserInfo();
                }else{
                    // For push_login, result 10 with "reg_success" is set before finishing.
                    // MainActivity then starts with FLAG_ACTIVITY_NEW_TASK and "push_message" set
                    // to "myprof".
                    if("push_login".equals(this.flag)){
                        Intent intent = new Intent();
                        intent.putExtra("result","reg_success");
                        setResult(10,intent);
                    }
                    finish();
                    overridePendingTransition(R.anim.enter_hold_view, R.anim.exit_slidedown);
                    Intent mainIntent = new Intent();
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainIntent.setClass(RegistAct.this, MainActivity.class);
                    mainIntent.putExtra("push_message","myprof");
                    startActivity(mainIntent);
                }
                break;
            case HTTP_SESSION_KEY:
                session_key = data.optString("session_key");
                AndroidUtils.saveStringByKey(this,"session_key",session_key);
                // With the key stored, this call posts the credentials.
                login(false,false);
                break;
            case HTTP_LOGIN:
                MobclickAgent.onEvent(RegistAct.this, "denglu2");
                String session_keyStr = data.optString("session_key");
                String auto_pwdStr = data.optString("auto_pwd");
                AndroidUtils.saveStringByKey(this, "session_key",session_keyStr);
                AndroidUtils.saveStringByKey(this,"auto_pwd",auto_pwdStr);
                // LOGN_STUS is stored here in addition to the loginState that saveLoginInfo sets.
                AndroidUtils.saveBooleanByKey(this,"LOGN_STUS",true);
                saveLoginInfo(JSON.parseObject(data.optJSONObject("data").toString(), LoginInfoModel.class));
                // Device registration runs whether or not pre is set. Its success triggers
                // getSubUrl.
                getDeviceInfo();
                if("pre".equalsIgnoreCase(pre)){
                    getUserInfo();
                }else{
                    if("push_login".equals(this.flag)){
                        Intent intent = new Intent();
                        intent.putExtra("result","login_success");
                        setResult(10,intent);
                    }
                    finish();
                    overridePendingTransition(R.anim.enter_hold_view, R.anim.exit_slidedown);
                }
                break;
            case HTTP_MY_INFO:
                accountInfoModel = JSON.parseObject(data.optJSONObject("data").toString(), AccountInfoModel.class);
                // prefixCondition returns true only when no setup step is missing. Both paths
                // finish, but only that one plays the slide-down animation.
                if(prefixCondition()){
                    finish();
                    overridePendingTransition(R.anim.enter_hold_view, R.anim.exit_slidedown);
                }else{
                    finish();
                }
                break;
            case HTTP_DEVICE_INFO:
                getSubUrl();
                break;
            case HTTP_LOGIN_OUT:
                // After clearing stored login data, the flag is set and the login click is
                // replayed. That replay now skips the logout branch and carries on to the session
                // key or credential post.
                clearInfo();
                gestureLoggedOut = true;
                onClick(loginBtn);
                break;
        }
    }

    /**
     * Fetches the mobile config with the stored session key and compares its msg_sub_url with the
     * saved copy. Only a changed value is saved, and only then is PushService stopped and started
     * again. Without a connection it shows a toast and sends nothing.
     */
    private void getSubUrl(){
        if(Utility.checkConnection(this)){
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("session_key", AndroidUtils.getStringByKey(this, "session_key"));

            // This goes through HttpManager, not CustomHttpClient, so the reply arrives in these
            // JsonHttpResponseHandler callbacks instead of onSuccess by id.
            HttpManager.get("https://m.p2p-finance.example/mobile/config", new RequestParams(params),new JsonHttpResponseHandler(){
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    AndroidUtils.Toast(RegistAct.this,"网络请求失败！");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    String msgSubUrl = response.optString("msg_sub_url");
                    SharedPreferences sp = getSharedPreferences("msg_sub_url_new", Context.MODE_MULTI_PROCESS);
                    String oldMsgSubUrl = sp.getString("msg_sub_url",null);
                    // When nothing is stored yet, oldMsgSubUrl is null. equals(null) is false, so
                    // the first reply always counts as a change and saves the value.
                    if(!msgSubUrl.equals(oldMsgSubUrl)){
                        sp.edit().putString("msg_sub_url",msgSubUrl).commit();
                        stopService(new Intent(RegistAct.this,PushService.class));
                        Intent intent = new Intent(RegistAct.this,PushService.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        RegistAct.this.startService(intent);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                }
            });
        }else{
            AndroidUtils.Toast(this,"请检查网络");
        }
    }
    /**
     * Removes the stored user, session and account values and marks the user logged out. It then
     * clears the whole "lock" preferences file, which removes the gesture lock settings.
     */
    private void clearInfo(){
        AndroidUtils.saveBooleanByKey(this, "loginState",false);
        AndroidUtils.deleteStringByKey(this, "uid");
        AndroidUtils.deleteStringByKey(this,"uname");
        AndroidUtils.deleteStringByKey(this,"session_key");
        AndroidUtils.deleteStringByKey(this,"auto_pwd");
        AndroidUtils.deleteStringByKey(this,"account");
        //退出时取消手势密码
        SharedPreferences sp = getSharedPreferences("lock",MODE_PRIVATE);
        sp.edit().clear().commit();
    }

    private void getDeviceInfo(){
        Map<String,String> params = new HashMap<String, String>();
        // The device id is sent as the token. uid is added only when one is stored and non-empty.
        params.put("token", AndroidUtils.getDeviceId(this));
        String uid = AndroidUtils.getStringByKey(RegistAct.this,"uid");
        if(!"".equals(uid)&&uid.length()>0){
            params.put("uid",uid);
        }
        httpClient.doPost(HTTP_DEVICE_INFO, "/mobile/device/android", params,false);
    }
    private void getUserInfo(){
        httpClient.doPost(HTTP_MY_INFO,"/user/getinfo",null);
    }

    /**
     * Checks in order: identity (auth_idcard "0"), pay password (empty) and bank card (cardnum
     * "0"). It opens the first missing setup screen with the "pre" extra and returns false.
     * Example: auth_idcard "1" with paypwd "" opens ModifyPayPwdAct. It returns true only when all
     * three are present.
     */
    private boolean prefixCondition(){
        boolean result = false;
        Intent intent = new Intent();
        intent.putExtra("pre","pre");
        if("0".equalsIgnoreCase(accountInfoModel.getAuth_idcard())){
            intent.setClass(this, IdentificationAct.class);
            startActivity(intent);
        }else if("".equalsIgnoreCase(accountInfoModel.getPaypwd())){
            intent.setClass(this, ModifyPayPwdAct.class);
            startActivity(intent);
        }else if("0".equalsIgnoreCase(accountInfoModel.getCardnum())){
            intent.setClass(this, AddBankAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("type","add");
            intent.putExtras(bundle);
            startActivity(intent);
        }else{
            result = true;
        }
        return result;
    }
    /**
     * Stores uid, uname, the spaceless account and loginState. It then routes on the launch flag:
     * an empty flag sends the "login_success" broadcast, each push_* value opens its screen, and
     * "gesture" sets result 123321 with "login_sucuss". Any other flag opens nothing.
     */
    private void saveLoginInfo(LoginInfoModel loginInfo){

        AndroidUtils.saveStringByKey(this, "uid", loginInfo.getUid());
        AndroidUtils.saveStringByKey(this,"uname",loginInfo.getUname());
        AndroidUtils.saveBooleanByKey(this,"loginState",true);
        AndroidUtils.saveStringByKey(this,"account",phoneNumText.getText().toString().replaceAll(" ",""));
        // myinfo_showing is set to 1 only when it reads 0, so any other stored value is kept.
        if (AndroidUtils.getIntByKey(this,"myinfo_showing") == 0){
            AndroidUtils.saveIntByKey(this,"myinfo_showing",1);
        }
        Intent intent2 = new Intent();
        if(Utility.isEmpty(flag)){
            sendBroadcast(new Intent("login_success"));
        }
        else if("push_myInvite".equals(flag)){
            intent2.setClass(this,InviteRewardAct.class);
            intent2.putExtra("flag","push_myInvite");
            startActivity(intent2);
        }else if("push_myReward".equals(flag)){
            String baseUrl = AndroidUtils.getStringByKey(this,"base_url");
            // push_myReward opens the rewards page only when base_url is stored. The
            // activity_myReward branch below builds the URL without that check.
            if(!Utility.isEmpty(baseUrl)){
                String url = new StringBuffer(baseUrl).append("/mobile/pages/rewards")
                        .append("?session_key=").append(AndroidUtils.getStringByKey(this,"session_key"))
                        .append("&client=").append(AndroidUtils.getStringByKey(this,"client")).toString();
                intent2.putExtra("WEBVIEW_URL",url);
                intent2.setClass(this,WebViewActivity.class);
                intent2.putExtra("flag","push_myReward");
                startActivity(intent2);
            }
        }else if("push_msgCenter".equals(flag)){
            intent2.setClass(this,MessageCenterAct.class);
            startActivity(intent2);
        } else if("push_recharge".equals(flag)){
            intent2.setClass(this,RechargeActivity.class);
            startActivity(intent2);
        } else if("push_drawcash".equals(flag)){
            intent2.setClass(this,Drawcash1Act.class);
            startActivity(intent2);
        } else if("push_bankcard".equals(flag)){
            intent2.setClass(this,BankManageAct.class);
            startActivity(intent2);
        } else if("setting_push".equals(flag)){
            intent2.setClass(this,PushSettingAct.class);
            startActivity(intent2);
        } else if("push_personInfo".equals(flag)){
            intent2.setClass(this,MyInfoSettingAct.class);
            startActivity(intent2);
        } else if("push_feedback".equals(flag)){
            intent2.setClass(this,FeedBackAct.class);
            startActivity(intent2);
        } else if("activity_myReward".equals(flag)){
            //活动页面传过来的
            intent2.setClass(this,WebViewActivity.class);
            intent2.putExtra("flag","activity_myReward");
            String url = new StringBuffer(AndroidUtils.getStringByKey(this,"base_url"))
                    .append("/mobile/pages/rewards").append("?session_key=")
                    .append(AndroidUtils.getStringByKey(this,"session_key"))
                    .append("&client=").append(AndroidUtils.getStringByKey(this,"client")).toString();
            intent2.putExtra("WEBVIEW_URL",url);
            startActivity(intent2);
        } else if("push_realname".equals(flag)){
            intent2.setClass(this,IdentificationAct.class);
            startActivity(intent2);
        } else if("gesture".equals(flag)){
            Intent intent = new Intent();
            intent.putExtra("result","login_sucuss");
            setResult(123321,intent);
        }
    }

    /**
     * Checks that both passwords are filled in and equal, then posts the spaceless mobile, the
     * password, the SMS code and the invite code. The invite code is sent even when empty.
     */
    private void reg(){
        String phone = phoneNumText.getText().toString().replaceAll(" ","");  //去掉格式化时加入的空格
        String pwd = pwdText.getText().toString();
        String confirmPwd = confirmPwdText.getText().toString();
        String auth = authcodeText.getText().toString();
        String recommend = commendPwdText.getText().toString();
        if(!Utility.isEmpty(pwd) && !Utility.isEmpty(confirmPwd)){
            if(pwd.equals(confirmPwd)){
                HashMap<String,String> params = new HashMap<String, String>();
                params.put("mobile", phone);
                params.put("password", pwd);
                params.put("smscode", auth);
                params.put("inviter",recommend);
                httpClient.doPost(HTTP_REG, "/user/reg", params);
            } else {
                AndroidUtils.Toast(this,"两次输入的密码不一致");
            }
        }else{
            AndroidUtils.Toast(RegistAct.this,"请输入密码");
        }
    }

    @Override
    public void onFail(int flag, JSONObject data) {
        super.onFail(flag, data);
        switch (flag){
            case HTTP_CHECK_MOBILE:
                // Only the exact errmsg "已存在" means the number is already registered and opens the
                // login page. Any other message is shown and the phone page stays.
                if (data.optString("errmsg").equals("已存在")){
                    MobclickAgent.onEvent(RegistAct.this, "mima");
                    viewFlipper.setDisplayedChild(2);
                    currentStep = 2;
                    notifyHeader(2);
                    loginPwdText.setText("");
                } else {
                    AndroidUtils.Toast(this,data.optString("errmsg"));
                }
                break;
            case HTTP_REG_SMS:
                AndroidUtils.Toast(this,data.optString("errmsg"));
                break;
            case HTTP_REG:
                AndroidUtils.Toast(this,data.optString("errmsg"));
                break;
            case HTTP_LOGIN:
                AndroidUtils.Toast(this, data.optString("errmsg"));
                // A use_captcha key in the failure shows the captcha row and loads an image. A
                // visible row makes the next login tap require and send the captcha. Without the
                // key the row is hidden again.
                if (data.has("use_captcha")) {
                    authcodeLayout.setVisibility(View.VISIBLE);
                    getAuthcodeImg();
                } else {
                    authcodeLayout.setVisibility(View.GONE);
                }
                break;
            case HTTP_SESSION_KEY:
                AndroidUtils.Toast(this, data.optString("errmsg"));
                break;
            case HTTP_LOGIN_OUT:
                // A failed logout also goes on to the login, marking the logout as done so it is
                // not posted again.
                gestureLoggedOut = true;
                onClick(loginBtn);
                break;
        }
    }

    @Override
    public void onNetError(int flag,String error) {
        super.onNetError(flag,error);
        // Network errors only show the message. Page, countdown and fields stay as they were.
        AndroidUtils.Toast(this, error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer thread from posting more ticks to timerHandler after the
        // activity is gone.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the phone page the key finishes with the slide-down animation. On pages 1 and 2 it
        // returns to the phone page and consumes the key. Unlike the navigation area, it does not
        // clear fields or stop the countdown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentStep == 0) {
                finish();
                overridePendingTransition(R.anim.enter_hold_view, R.anim.exit_slidedown);
            } else if (currentStep == 1) {
                currentStep = 0;
                viewFlipper.setDisplayedChild(0);
                notifyHeader(0);
                return true;
            } else if (currentStep == 2) {
                currentStep = 0;
                viewFlipper.setDisplayedChild(0);
                notifyHeader(0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The switch is on resultCode, so only FIND_PSW_OK from the password-recovery screen opens
        // the login page again, with an empty password field.
        switch (resultCode) {
            case FIND_PSW_OK:
                currentStep = 2;
                viewFlipper.setDisplayedChild(2);
                notifyHeader(2);
                loginPwdText.setText("");
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics page "denglu" starts here and ends in onPause, so each visible period is
        // counted once.
        MobclickAgent.onPageStart( "denglu" );
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("denglu");
        MobclickAgent.onPause(this);
    }

    @Override
    public void Action(View view) {
        // ExpandableLayout calls this after a toggle. The bar shows the up arrow while expanded
        // and the down arrow while collapsed.
        if (mExpan.getExpandState()){
            mBar.setBackgroundResource(R.drawable.registact_settingloginpw_bar_up_icon);
        }else {
            mBar.setBackgroundResource(R.drawable.registact_settingloginpw_bar_down_icon);
        }
    }
}
