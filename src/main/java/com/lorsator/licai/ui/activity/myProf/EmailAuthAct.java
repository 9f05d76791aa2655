/*
 * Lets the user bind an email address by requesting a verification code, then submitting the
 * address and code to the server. The "flag" extra picks the first view: "0" shows the input form,
 * and "1" shows the already bound address from a PAuthInfoModel with a link back to the form.
 * Requesting a code starts a 60-second countdown. A Timer drives it by posting ticks to a
 * main-thread Handler, which updates the code button and later re-enables it. Both requests go
 * through CustomHttpClient and return in onSuccess or onFail, told apart by HTTP_GET_AUTHCODE and
 * HTTP_AUTH_EMAIL, and onDestroy stops the timer and drops pending ticks.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.PAuthInfoModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 邮箱认证页面
 */
public class EmailAuthAct extends BaseFragmentActivity implements View.OnClickListener {

    private CustomHttpClient httpClient;
    private final int HTTP_AUTH_EMAIL = 22;    // 邮箱认证
    private String flag = "";                  // 0 未被认证 1 已经被认证
    private PAuthInfoModel pAuthInfoModel;     // p_auth对象
    private LinearLayout authedInfoLayout;     // 已认证信息部分
    private TextView authedEmailText;          // 已认证邮箱
    private TextView modifyEmailText;          // 点击修改邮箱按钮
    private EditText emailAccountText;         // 邮箱账号文本输入部分
    private EditText authcodeText;             // 验证码文本输入部分
    private Button getAuthcodeBtn;             // 获取验证码按钮
    private Button sendBtn;                    // 完成按钮
    private LinearLayout sendHintlayout;       // 验证码发送提示页面
    private LinearLayout unAuthedLayout;       // 邮箱输入页面

    private final int HTTP_GET_AUTHCODE = 23;  // 获取验证码
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left. The timer thread reads and decrements it, and the handler resets it to 60 when
     * a tick of 0 arrives.
     */
    private int SMSCODE_TIME = 60;              // 验证码时间计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emailauth_layout);
        // Created before any click can trigger a request, since both request methods post through
        // it.
        httpClient = new CustomHttpClient(this, this);
        initView();
        // Any value other than "0" or "1" leaves each layout as the XML inflates it.
        flag = getIntent().getExtras().getString("flag");
        if("0".equals(flag)){
            authedInfoLayout.setVisibility(View.GONE);
            unAuthedLayout.setVisibility(View.VISIBLE);
            sendHintlayout.setVisibility(View.GONE);
        }else if("1".equals(flag)){
            pAuthInfoModel = (PAuthInfoModel) getIntent().getExtras().getSerializable("data");
            authedInfoLayout.setVisibility(View.VISIBLE);
            unAuthedLayout.setVisibility(View.GONE);
            sendHintlayout.setVisibility(View.GONE);
            // A null model still shows the bound-address layout, only without the address line.
            if (pAuthInfoModel != null) {
                authedEmailText.setText("邮箱：" + pAuthInfoModel.getUemail());
            }
        }
    }

    private void initView() {
        // 导航栏部分
        ((TextView) findViewById(R.id.nav_main_title)).setText("邮箱认证");
        RelativeLayout leftBtn = (RelativeLayout)findViewById(R.id.nav_left_layout);
        leftBtn.setClickable(true);
        ((ImageView) findViewById(R.id.nav_left_img)).setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        authedInfoLayout = (LinearLayout) findViewById(R.id.email_auth_authed_layout);
        authedEmailText = (TextView) findViewById(R.id.email_auth_idcard_text);
        modifyEmailText = (TextView) findViewById(R.id.email_auth_modify_email_text);
        emailAccountText = (EditText) findViewById(R.id.email_auth_account);
        authcodeText = (EditText) findViewById(R.id.email_auth_authcode);
        getAuthcodeBtn = (Button) findViewById(R.id.email_auth_get_authcode_btn);
        sendBtn = (Button) findViewById(R.id.email_auth_send);
        sendHintlayout = (LinearLayout) findViewById(R.id.email_authcode_sended_layout);
        unAuthedLayout = (LinearLayout) findViewById(R.id.email_auth_input_layout);
        getAuthcodeBtn.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        modifyEmailText.setOnClickListener(this);
    }

    //================================ 邮箱验证码部分 =======================================//
    /**
     * 启动60s内不能重复获取验证码的倒计时，并请求发送验证码
     */
    private void emailAuthCode() {
        // A new Timer is made for each request. Any previous TimerTask is cancelled, so only the
        // new task keeps posting ticks.
        timer = new Timer();
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = 1;
                // The post-decrement sends the current value, then lowers it. Ticks carry 60, 59,
                // down to 0, so the reset tick is the 61st, about 60 seconds after the first.
                message.arg1 = SMSCODE_TIME--;
                timerHandler.sendMessage(message);
            }
        };
        // A delay of 0 makes the first tick, showing "60s后重试", arrive at once, and later ticks
        // follow every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
        // The button stays disabled for the whole countdown, whether the request succeeds or
        // getEmailCode sends nothing for lack of a connection or base_url.
        getAuthcodeBtn.setClickable(false);
        getAuthcodeBtn.setEnabled(false);
        getEmailCode();
    }

    /**
     * The handler is created on the main thread while the activity is constructed, so
     * handleMessage runs there and may update views, which the timer thread cannot.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    int currentTime = msg.arg1;
                    if (currentTime > 0) {
                        getAuthcodeBtn.setText(currentTime + "s后重试");
                    } else if (currentTime == 0) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        SMSCODE_TIME = 60;
                        getAuthcodeBtn.setEnabled(true);
                        getAuthcodeBtn.setClickable(true);
                        getAuthcodeBtn.setText("获取验证码");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取邮箱验证码
     */
    private void getEmailCode() {
        // Checks run in order: connection, then email, then base_url. An empty base_url stops the
        // request with no toast. Its value only gates the request, since only the path is passed
        // on.
        if (Utility.checkConnection(this)) {
            String email = emailAccountText.getText().toString();
            if (!Utility.isEmpty(email)) {
                String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
                if (!Utility.isEmpty(baseUrl)) {
                    HashMap<String, String> parmas = new HashMap<>();
                    parmas.put("email", email);
                    httpClient.doPost(HTTP_GET_AUTHCODE, "/send/emailcode/auth", parmas, false);
                }
            } else {
                AndroidUtils.Toast(this, "邮箱不能为空！");
            }
        } else {
            AndroidUtils.Toast(this, "没有网络连接");
        }
    }

    /**
     * 邮箱认证
     */
    private void emailAuth() {
        String emailAccount = emailAccountText.getText().toString();
        String code = authcodeText.getText().toString();
        // Both fields must be non-empty before connectivity is even checked.
        if (Utility.isEmpty(emailAccount) || Utility.isEmpty(code)) {
            AndroidUtils.Toast(this, "所有信息都不能为空！");
        } else {
            if (Utility.checkConnection(this)) {
                String baseUrl = AndroidUtils.getStringByKey(this, "base_url");
                if (!Utility.isEmpty(baseUrl)) {
                    Map<String, String> parmas = new HashMap<>();
                    parmas.put("email", emailAccount);
                    parmas.put("code", code);
                    // Sends the address and code together, and on success onSuccess closes the
                    // screen.
                    httpClient.doPost(HTTP_AUTH_EMAIL, "/user/pauth/email", parmas, true);
                }
            } else {
                AndroidUtils.Toast(this, "没有网络");
            }
        }
    }

    //================================ 邮箱验证码部分end=======================================//

    @Override
    public void onSuccess(int flag, JSONObject data) {
        super.onSuccess(flag, data);
        switch (flag) {
            case HTTP_AUTH_EMAIL:
                AndroidUtils.Toast(this, data.optString("msg"));
                // Calling finish and then overridePendingTransition plays the left-in, right-out
                // slide for this exit.
                finish();
                overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
                break;

            case HTTP_GET_AUTHCODE:
                AndroidUtils.Toast(this, data.optString("msg"));
                // Shows the notice that a code was sent. It stays visible until the modify-email
                // link hides it.
                sendHintlayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onFail(int flag, JSONObject data) {
        super.onFail(flag, data);
        switch (flag) {
            case HTTP_AUTH_EMAIL:
                AndroidUtils.Toast(this, data.optString("errmsg"));
                break;

            // A failed code request shows the server's errmsg, but the countdown keeps running.
            case HTTP_GET_AUTHCODE:
                AndroidUtils.Toast(this, data.optString("errmsg"));
                break;
        }
    }

    @Override
    public void onNetError(int flag, String error) {
        super.onNetError(flag, error);
        AndroidUtils.Toast(this, error);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Cancelling the timer stops new ticks, and removing queued messages keeps already posted
        // ticks from touching views after destroy.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.email_auth_get_authcode_btn:
                String emailAccount = emailAccountText.getText().toString();
                // An empty address is rejected here before the countdown starts. getEmailCode
                // checks again, but by then the countdown has already begun.
                if (Utility.isEmpty(emailAccount)) {
                    AndroidUtils.Toast(this, "邮箱不能为空");
                } else {
                    emailAuthCode();
                }
                break;
            case R.id.email_auth_send:
                emailAuth();
                break;
            case R.id.email_auth_modify_email_text:
                // Switches from the bound-address view to the input form and hides any old
                // code-sent notice, so a new address can be bound.
                authedInfoLayout.setVisibility(View.GONE);
                unAuthedLayout.setVisibility(View.VISIBLE);
                sendHintlayout.setVisibility(View.GONE);
                break;
        }
    }
}
