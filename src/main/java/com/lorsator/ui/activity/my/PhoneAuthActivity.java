/*
 * Shows the user's phone number and three SMS notification switches filled from a PAuthInfoModel
 * passed in the intent, and posts the switch states to the server whenever one changes. onCreate
 * sets the switches while isfirstIn is true, so those setup changes send nothing. After that,
 * every toggle calls setMsg, which posts all three flags together tagged HTTP_SET_SMS. The replies
 * come back through onFinishSuccess or onFinishFailure, which toast the server's text for that
 * tag. The back key and the back button both finish with the same slide animation.
 */
package com.lorsator.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.PAuthInfoModel;
import com.lorsator.ui.activity.BaseActivity;
import com.lorsator.ui.activity.my.phoneAuth.ModifyPhoneAuthActivity;
import com.lorsator.licai.ui.view.switchbtn.UISwitchButton;
import com.lorsator.utils.AndroidUtils;
import com.lorsator.utils.CustomHttpClient;
import com.lorsator.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PhoneAuthActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ImageView backBtn;
    private TextView titleText;
    private TextView phoneText, modifyPhoneNumText;
    private UISwitchButton bidSmsCb, repaySmsCb, pushSmsCb;
    private PAuthInfoModel pAuthInfoModel;
    /**
     * Request tag given to doPost and matched in the result callbacks, so only this screen's SMS
     * request shows a toast.
     */
    private final int HTTP_SET_SMS = 21;
    /**
     * Stays true while onCreate sets the switches from the model, so onCheckedChanged ignores
     * those programmatic changes instead of posting them back.
     */
    private boolean isfirstIn = true;
    private CustomHttpClient httpClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phoneauth_layout);
        httpClient = new CustomHttpClient(this, this);
        // The model is read from the "data" extra; if it is null, the phone text is not set and
        // the switches keep their layout defaults.
        pAuthInfoModel = (PAuthInfoModel) getIntent().getExtras().getSerializable("data");
        initView();
        if (pAuthInfoModel != null) {
            phoneText.setText("手机号：" + pAuthInfoModel.getUmobile());
            // The server marks a flag as on with "1", and any other value leaves the switch off;
            // for example "1" checks bidSmsCb and "0" unchecks it.
            if (pAuthInfoModel.getMsg_bid_sms().equals("1")) {
                Logs.v("tester", "bidSmsCb.isChecked():" + bidSmsCb.isChecked());
                bidSmsCb.setChecked(true);
            } else {
                bidSmsCb.setChecked(false);
            }
            if (pAuthInfoModel.getMsg_repay_sms().equals("1")) {
                repaySmsCb.setChecked(true);
            } else {
                repaySmsCb.setChecked(false);
            }
            if (pAuthInfoModel.getMsg_push_sms().equals("1")) {
                pushSmsCb.setChecked(true);
            } else {
                pushSmsCb.setChecked(false);
            }
        }
        // Cleared only after all three setChecked calls, so from here on each user toggle triggers
        // setMsg.
        isfirstIn = false;
    }

    private void initView() {
        backBtn = (ImageView) findViewById(R.id.top_bar_light_back_btn);
        titleText = (TextView) findViewById(R.id.top_bar_title_text);
        phoneText = (TextView) findViewById(R.id.phone_auth_idcard_text);
        modifyPhoneNumText = (TextView) findViewById(R.id.phone_auth_modify_phonenum_text);
        bidSmsCb = (UISwitchButton) findViewById(R.id.phone_auth_bid_sms);
        repaySmsCb = (UISwitchButton) findViewById(R.id.phone_auth_repay_sms);
        pushSmsCb = (UISwitchButton) findViewById(R.id.phone_auth_push_sms);
        titleText.setText(R.string.phone_authed_title);
        backBtn.setOnClickListener(this);
        bidSmsCb.setOnCheckedChangeListener(this);
        repaySmsCb.setOnCheckedChangeListener(this);
        pushSmsCb.setOnCheckedChangeListener(this);
        modifyPhoneNumText.setOnClickListener(this);
    }

    /**
     * Handles the hardware back key the same way as the on-screen back button and consumes it;
     * other keys go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_bar_light_back_btn:
                finish();
                overridePendingTransition(R.anim.enter_left_in, R.anim.exit_right_out);
                break;
            case R.id.phone_auth_modify_phonenum_text:
                // This screen is not finished here, so it stays below ModifyPhoneAuthActivity; the
                // extra "flag" is passed with the value "phone".
                Intent intent= new Intent(PhoneAuthActivity.this, ModifyPhoneAuthActivity.class);
                intent.putExtra("flag","phone");
                startActivity(intent);
                overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);

                break;
        }

    }

    @Override
    public void onFinishSuccess(int flag, JSONObject object) {
        super.onFinishSuccess(flag, object);
        switch (flag) {
            case HTTP_SET_SMS:
                // A successful reply's "msg" field is shown as a toast.
                AndroidUtils.Toast(PhoneAuthActivity.this, object.optString("msg"));
                break;
        }
    }

    @Override
    public void onFinishFailure(int flag, JSONObject failure) {
        super.onFinishFailure(flag, failure);
        switch (flag) {
            case HTTP_SET_SMS:
                // Failure replies carry their text under "errmsg", not "msg".
                AndroidUtils.Toast(PhoneAuthActivity.this, failure.optString("errmsg"));
                break;
        }
    }

    @Override
    public void onHttpError(int flag, String msg) {
        super.onHttpError(flag, msg);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All three switches share this listener, so a change to any one of them sends the same
        // full update.
        if (!isfirstIn) {
            setMsg();
        }
    }

    private void setMsg() {
        if (Utility.checkConnection(PhoneAuthActivity.this)) {
            // The base_url value is only checked for being non-empty, because doPost gets a
            // relative path. If it is empty, nothing is sent and no message is shown.
            String url = AndroidUtils.getStringByKey(PhoneAuthActivity.this, "base_url");
            if (!(Utility.isEmpty(url))) {
                Map<String, String> params = new HashMap<String, String>();
                // Sends the state of every switch, not only the one that changed, using "1" for on
                // and an empty string for off. For example, bid on, repay off and push on gives
                // msg_bid_sms "1", msg_repay_sms "" and msg_push_sms "1".
                if (bidSmsCb.isChecked()) {
                    params.put("msg_bid_sms", "1");
                } else {
                    params.put("msg_bid_sms", "");
                }
                if (repaySmsCb.isChecked()) {
                    params.put("msg_repay_sms", "1");
                } else {
                    params.put("msg_repay_sms", "");
                }
                if (pushSmsCb.isChecked()) {
                    params.put("msg_push_sms", "1");
                } else {
                    params.put("msg_push_sms", "");
                }
                httpClient.doPost("/user/setmsg/mobile", params, HTTP_SET_SMS, true);
            }

        } else {
            // Without a connection only a toast appears. The switch keeps the user's new position
            // even though the server was not updated.
            AndroidUtils.Toast(PhoneAuthActivity.this, "没有网络");
        }
    }

}
