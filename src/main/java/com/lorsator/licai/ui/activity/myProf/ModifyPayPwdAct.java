/*
 * Sets or changes the payment password. On setup, a stored "paypwd" value chooses the mode. With a
 * value, all three fields are shown and the old password is required; without one, the
 * old-password field and the recovery link are hidden and an empty old password is sent. Text
 * watchers keep the submit button enabled only while every visible field has text, and editPayPwd
 * posts to "/user/password/edit/pay" tagged HTTP_EDIT_PAY_PWD. When the "pre" extra equals "pre",
 * a success triggers a "/user/getinfo" request and, if the account reports no card, forwards to
 * AddBankAct; leaving the screen in that mode broadcasts "kSuspend".
 */
package com.lorsator.licai.ui.activity.myProf;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.AccountInfoModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.login.FindPayPwAct;
import com.lorsator.licai.ui.activity.my.bankManage.AddBankAct;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;

import org.json.JSONObject;

public class ModifyPayPwdAct extends BaseFragmentActivity implements View.OnClickListener {
    private CustomHttpClient httpClient;
    private final int HTTP_EDIT_PAY_PWD = 3131;
    /**
     * Holds the "pre" intent extra. getStringExtra returns null when the extra is absent, and
     * every comparison is written as "pre".equalsIgnoreCase(pre), which is false for null, so a
     * missing extra acts like any non-"pre" value.
     */
    private String pre = "";

    private EditText oldPayPwdText;
    private EditText newPayPwdText;
    private EditText confirmNewPwdText;
    private Button modifyBtn;
    private TextView findPayPwdText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_pwd);

        httpClient = new CustomHttpClient(this, this);

        pre = getIntent().getStringExtra("pre");
        
        initView();
    }
    
    private void initView() {
        TextView titleTV = (TextView) findViewById(R.id.nav_main_title);
        RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
        leftBtn.setClickable(true);
        ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
        backImg.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        oldPayPwdText = (EditText) findViewById(R.id.modify_pay_pwd_old_pay_pwd);
        newPayPwdText = (EditText) findViewById(R.id.modify_pay_pwd_new_pay_pwd);
        confirmNewPwdText = (EditText) findViewById(R.id.modify_pay_pwd_confirm_new_pay_pwd);
        modifyBtn = (Button) findViewById(R.id.modify_pay_pwd_modify_btn);
        findPayPwdText = (TextView) findViewById(R.id.modify_pay_pwd_find_pay_pwd);

        // A non-empty stored "paypwd" selects modify mode. Otherwise set mode hides the old field
        // with GONE and the recovery link with INVISIBLE, and relabels the title and button.
        if (!Utility.isEmpty(AndroidUtils.getStringByKey(this, "paypwd"))) {
            //有支付密码
            oldPayPwdText.setVisibility(View.VISIBLE);
            titleTV.setText("修改支付密码");
            modifyBtn.setText("修改");
        } else {
            oldPayPwdText.setVisibility(View.GONE);
            titleTV.setText("设置支付密码");
            modifyBtn.setText("设置");
            oldPayPwdText.setHint("原支付密码");
            newPayPwdText.setHint("设置支付密码");
            findPayPwdText.setVisibility(View.INVISIBLE);
        }
        modifyBtn.setOnClickListener(this);
        findPayPwdText.setOnClickListener(this);

        // In set mode this field is gone and cannot be typed into, so this watcher matters only in
        // modify mode, where all three fields must be non-empty.
        oldPayPwdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 0 && (!Utility.isEmpty(newPayPwdText.getText().toString())) &&
                        (!Utility.isEmpty(confirmNewPwdText.getText().toString()))) {
                    modifyBtn.setEnabled(true);
                } else {
                    modifyBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && (!Utility.isEmpty(newPayPwdText.getText().toString())) &&
                        (!Utility.isEmpty(confirmNewPwdText.getText().toString()))) {
                    modifyBtn.setEnabled(true);
                } else {
                    modifyBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        newPayPwdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Visibility of the old field tells the mode apart. When it is visible, all three
                // fields must have text; otherwise only the new password and the confirmation. For
                // example, in set mode with confirmation "1234", typing the first character into
                // the new field enables the button.
                if (oldPayPwdText.getVisibility() == View.VISIBLE) {
                    if (s.length() > 0 && (!Utility.isEmpty(oldPayPwdText.getText().toString())) &&
                            (!Utility.isEmpty(confirmNewPwdText.getText().toString()))) {
                        modifyBtn.setEnabled(true);
                    } else {
                        modifyBtn.setEnabled(false);
                    }
                } else {
                    if (s.length() > 0 && (!Utility.isEmpty(confirmNewPwdText.getText().toString()))) {
                        modifyBtn.setEnabled(true);
                    } else {
                        modifyBtn.setEnabled(false);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (oldPayPwdText.getVisibility() == View.VISIBLE) {
                    if (s.length() > 0 && (!Utility.isEmpty(oldPayPwdText.getText().toString())) &&
                            (!Utility.isEmpty(confirmNewPwdText.getText().toString()))) {
                        modifyBtn.setEnabled(true);
                    } else {
                        modifyBtn.setEnabled(false);
                    }
                } else {
                    if (s.length() > 0 && (!Utility.isEmpty(confirmNewPwdText.getText().toString()))) {
                        modifyBtn.setEnabled(true);
                    } else {
                        modifyBtn.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        confirmNewPwdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Mirror of the new-password watcher: the confirmation is s, and the old field
                // counts only when it is visible.
                if (oldPayPwdText.getVisibility() == View.VISIBLE) {
                    if (s.length() > 0 && (!Utility.isEmpty(oldPayPwdText.getText().toString())) &&
                            (!Utility.isEmpty(newPayPwdText.getText().toString()))) {
                        modifyBtn.setEnabled(true);
                    } else {
                        modifyBtn.setEnabled(false);
                    }
                } else {
                    if (s.length() > 0 && (!Utility.isEmpty(newPayPwdText.getText().toString()))) {
                        modifyBtn.setEnabled(true);
                    } else {
                        modifyBtn.setEnabled(false);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (oldPayPwdText.getVisibility() == View.VISIBLE) {
                    if (s.length() > 0 && (!Utility.isEmpty(oldPayPwdText.getText().toString())) &&
                            (!Utility.isEmpty(newPayPwdText.getText().toString()))) {
                        modifyBtn.setEnabled(true);
                    } else {
                        modifyBtn.setEnabled(false);
                    }
                } else {
                    if (s.length() > 0 && (!Utility.isEmpty(newPayPwdText.getText().toString()))) {
                        modifyBtn.setEnabled(true);
                    } else {
                        modifyBtn.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_left_layout:
                // In pre mode, leaving through the nav back area broadcasts "kSuspend" before
                // closing; otherwise the screen just closes.
                if ("pre".equalsIgnoreCase(pre))
                    sendBroadcast(new Intent("kSuspend"));
                finish();
                break;
            case R.id.modify_pay_pwd_modify_btn:
                editPayPwd();
                break;
            case R.id.modify_pay_pwd_find_pay_pwd:
                // Opens FindPayPwAct to recover the payment password; the link is hidden in set
                // mode.
                Intent intent = new Intent(this, FindPayPwAct.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same pre-mode rule as the nav back area, broadcasting
        // after the normal back handling.
        super.onBackPressed();
        if ("pre".equalsIgnoreCase(pre))
            sendBroadcast(new Intent("kSuspend"));
    }

    private void editPayPwd() {
        String originalPayPwd = oldPayPwdText.getText().toString();
        String newPwd = newPayPwdText.getText().toString();
        String confirmPwd = confirmNewPwdText.getText().toString();

        // The mode is read from the old field's visibility at click time, which matches the choice
        // made in initView.
        if (oldPayPwdText.getVisibility() == View.VISIBLE) {
            if (Utility.isEmpty(originalPayPwd) || Utility.isEmpty(newPwd) || Utility.isEmpty(confirmPwd)) {
                AndroidUtils.Toast(this, "所有信息都不能为空！");
            } else {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("password", originalPayPwd);
                params.put("newpassword", newPwd);
                params.put("newpassword2", confirmPwd);
                httpClient.doPost(HTTP_EDIT_PAY_PWD, "/user/password/edit/pay", params);
            }
        } else {
            if (Utility.isEmpty(newPwd) || Utility.isEmpty(confirmPwd)) {
                AndroidUtils.Toast(this, "所有信息不能为空！");
            } else {
                HashMap<String, String> params = new HashMap<String, String>();
                // Set mode has no current payment password, so "password" is sent as an empty
                // string.
                params.put("password", "");
                params.put("newpassword", newPwd);
                params.put("newpassword2", confirmPwd);
                httpClient.doPost(HTTP_EDIT_PAY_PWD, "/user/password/edit/pay", params);
            }
        }
    }

    /**
     * Second request tag, used only in pre mode for the account-info fetch. It must differ from
     * HTTP_EDIT_PAY_PWD so onSuccess can route the two responses.
     */
    private final int HTTP_MY_INFO = 31;
    /**
     * Filled from the "/user/getinfo" response and read by prefixCondition.
     */
    private AccountInfoModel accountInfoModel;

    @Override
    public void onSuccess(int flag, JSONObject data) {
        super.onSuccess(flag, data);
        switch (flag) {
            case HTTP_EDIT_PAY_PWD:
                // Outside pre mode, a success shows the server's "msg" and closes the screen. In
                // pre mode the screen stays open until the account info arrives.
                if (!"pre".equalsIgnoreCase(pre)) {
                    AndroidUtils.Toast(this, data.optString("msg"));
                    finish();
                } else {
                    getUserInfo();
                }
                break;
            case HTTP_MY_INFO:
                // Parses the nested "data" object into AccountInfoModel with fastjson, then lets
                // prefixCondition decide whether this method must still finish.
                accountInfoModel = JSON.parseObject(data.optJSONObject("data").toString(), AccountInfoModel.class);
                boolean needFinish = prefixCondition();
                if (needFinish)
                    finish();
                break;
            default:
                break;
        }
    }

    // Opens the add-bank page when no bank card is bound; returns whether the caller should finish
    private boolean prefixCondition() {
        // Starts as true, so that when a card is already bound, onSuccess closes the screen
        // itself.
        boolean needFinish = true;
        Intent intent = new Intent();
        intent.putExtra("pre", "pre");
        // A card count of "0" means no bound card; the add-bank page is then opened with type
        // "add" and the "pre" marker carried forward. For example, cardnum "0" starts AddBankAct,
        // finishes this screen and returns false, while cardnum "2" starts nothing and returns
        // true.
        if ("0".equalsIgnoreCase(accountInfoModel.getCardnum())) {
            intent.setClass(this, AddBankAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "add");
            intent.putExtras(bundle);
            startActivity(intent);
            //需要添加银行卡的时候，要finish
            finish();
            // Returns false because finish() has already run above, so the caller must not finish
            // again.
            needFinish = false;
        }
        return needFinish;
    }

    private void getUserInfo() {
        // Posts with no parameters; the result comes back through onSuccess under HTTP_MY_INFO.
        httpClient.doPost(HTTP_MY_INFO, "/user/getinfo", null);
    }

    @Override
    public void onFail(int flag, JSONObject data) {
        super.onFail(flag, data);
        // Only payment-password failures are toasted; a failed account-info request shows nothing
        // here beyond what the base class does.
        switch (flag) {
            case HTTP_EDIT_PAY_PWD:
                AndroidUtils.Toast(this, data.optString("errmsg"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetError(int flag, String error) {
        super.onNetError(flag, error);
        // Network errors are toasted for either request, including the account-info fetch.
        AndroidUtils.Toast(this, error);
    }
}
