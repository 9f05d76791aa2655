/*
 * Lets a signed-in user change the login password. Three fields (old, new, confirmation) are
 * watched so the submit button is enabled only while all three hold text. A click checks the
 * fields again and posts them to "/user/password/edit/login" tagged with HTTP_MODIFY_LOGIN_PWD.
 * The overridden callbacks onSuccess, onFail and onNetError receive that tag and toast the
 * outcome; on success they also close the screen and broadcast "edit_login_pwd". initView must run
 * after setContentView, because it looks up every view from that layout.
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

import com.lorsator.R;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;

import org.json.JSONObject;

public class ModifyLoginPwdAct extends BaseFragmentActivity implements View.OnClickListener {
    private CustomHttpClient httpClient;
    /**
     * Request tag passed to doPost and matched again in onSuccess; it only has to differ from
     * other tags this activity handles.
     */
    private final int HTTP_MODIFY_LOGIN_PWD = 3121;

    private EditText oldPwdText;
    private EditText newPwdText;
    private EditText confirmPwdText;
    private Button modifyBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_pwd);

        // The activity is passed both as context and as the receiver of the onSuccess, onFail and
        // onNetError callbacks below.
        httpClient = new CustomHttpClient(this, this);

        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.nav_main_title)).setText("修改登录密码");
        RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
        leftBtn.setClickable(true);
        ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
        backImg.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);

        oldPwdText = (EditText) findViewById(R.id.modify_login_pwd_old_pwd);
        newPwdText = (EditText) findViewById(R.id.modify_login_pwd_new_pwd);
        confirmPwdText = (EditText) findViewById(R.id.modify_login_pwd_confirm_new_pwd);
        modifyBtn = (Button) findViewById(R.id.modify_login_pwd_modify_btn);
        modifyBtn.setOnClickListener(this);

        // All three watchers share one rule: the button is enabled only while the edited field (s)
        // and the other two are non-empty. Android calls beforeTextChanged with the text before
        // the edit and onTextChanged with the text after it, so onTextChanged, which runs later,
        // sets the final state. For example, with old "a", new "b" and an empty confirmation,
        // typing "c" into the confirmation gives s length 1 in onTextChanged, and the button is
        // enabled.
        oldPwdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 0 && (!Utility.isEmpty(newPwdText.getText().toString())) &&
                        (!Utility.isEmpty(confirmPwdText.getText().toString()))) {
                    modifyBtn.setEnabled(true);
                } else {
                    modifyBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && (!Utility.isEmpty(newPwdText.getText().toString())) &&
                        (!Utility.isEmpty(confirmPwdText.getText().toString()))) {
                    modifyBtn.setEnabled(true);
                } else {
                    modifyBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same rule, with the new-password field as s and the old and confirmation fields read
        // from their views.
        newPwdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 0 && (!Utility.isEmpty(oldPwdText.getText().toString())) &&
                        (!Utility.isEmpty(confirmPwdText.getText().toString()))) {
                    modifyBtn.setEnabled(true);
                } else {
                    modifyBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && (!Utility.isEmpty(oldPwdText.getText().toString())) &&
                        (!Utility.isEmpty(confirmPwdText.getText().toString()))) {
                    modifyBtn.setEnabled(true);
                } else {
                    modifyBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same rule, with the confirmation field as s and the old and new fields read from their
        // views.
        confirmPwdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 0 && (!Utility.isEmpty(oldPwdText.getText().toString())) &&
                        (!Utility.isEmpty(newPwdText.getText().toString()))) {
                    modifyBtn.setEnabled(true);
                } else {
                    modifyBtn.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && (!Utility.isEmpty(oldPwdText.getText().toString())) &&
                        (!Utility.isEmpty(newPwdText.getText().toString()))) {
                    modifyBtn.setEnabled(true);
                } else {
                    modifyBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: the nav-bar back area closes the screen, the submit button starts
        // the request, and any other view is ignored.
        switch (v.getId()) {
            case R.id.nav_left_layout:
                finish();
                break;
            case R.id.modify_login_pwd_modify_btn:
                modifyLoginPwd();
                break;
            default:
                break;
        }
    }

    private void modifyLoginPwd() {
        String oldPwd = oldPwdText.getText().toString();
        String newLoginPwd = newPwdText.getText().toString();
        String confirmPwd = confirmPwdText.getText().toString();
        // Empty fields are checked first, then equality of the new password and its confirmation.
        // A request is sent only when both checks pass, so a mismatch such as "abc" against "abd"
        // only shows a toast.
        if (Utility.isEmpty(oldPwd) || Utility.isEmpty(newLoginPwd) || Utility.isEmpty(confirmPwd)) {
            AndroidUtils.Toast(this, "所有信息不能为空");
        } else if (!newLoginPwd.equals(confirmPwd)) {
            AndroidUtils.Toast(this, "两次输入的新密码不一致！");
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            // The current password goes under "password", and the new one and its confirmation
            // under "newpassword" and "newpassword2".
            params.put("password", oldPwd);
            params.put("newpassword", newLoginPwd);
            params.put("newpassword2", confirmPwd);
            httpClient.doPost(HTTP_MODIFY_LOGIN_PWD, "/user/password/edit/login", params);
        }
    }

    @Override
    public void onSuccess(int flag, JSONObject data) {
        // The base class handles the response first; this class then acts only on its own request
        // tag.
        super.onSuccess(flag, data);
        switch (flag) {
            case HTTP_MODIFY_LOGIN_PWD:
                AndroidUtils.Toast(this, "修改成功,请重新登录");
                // finish() only schedules the activity to close, so the broadcast below is still
                // sent from this same call.
                finish();
                
                sendBroadcast(new Intent("edit_login_pwd"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(int flag, JSONObject data) {
        super.onFail(flag, data);
        // Shows the server's "errmsg" for any failed request; optString yields an empty string
        // when the key is absent.
        AndroidUtils.Toast(this, data.optString("errmsg"));
    }

    @Override
    public void onNetError(int flag, String error) {
        super.onNetError(flag, error);
        // Network errors are shown as the raw error text, whatever the request tag.
        AndroidUtils.Toast(this, error);
    }
}
