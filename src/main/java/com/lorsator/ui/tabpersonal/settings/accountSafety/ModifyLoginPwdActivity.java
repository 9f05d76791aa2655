/*
 * Lets the user change the login password by entering the old password, a new one and a
 * confirmation. Text watchers on the three fields enable the submit button only while all three
 * hold text. The click handler checks that the new password and the confirmation match, then hands
 * all three values to the presenter. The presenter reports back through the view methods:
 * showLoading and hideLoading drive the progress dialog, and onResult toasts either the server's
 * text or a fixed failure message. onSuccess clears the stored user info, posts ModifyPwdSuccess
 * so the account-safety menus finish, and closes this screen.
 */
package com.lorsator.ui.tabpersonal.settings.accountSafety;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.event.ModifyPwdSuccess;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;

public class ModifyLoginPwdActivity extends MvpActivity implements ModifyLoginPwdView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_original_pwd)
    EditText etOriginalPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.btn_modify)
    Button btnModify;

    /**
     * The cast in onClick relies on this returning a ModifyLoginPwdPresenter.
     */
    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_password);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);

        // The watchers read the other bound fields and the button, so they are registered only
        // after binding; the button's starting state comes from the layout, not from this code.
        bindTextWatchers();
    }

    public ModifyLoginPwdPresenter newPresenter() {
        return new ModifyLoginPwdPresenter();
    }

    private void bindTextWatchers() {
        // beforeTextChanged sees the old text and onTextChanged the new text, which runs second
        // and so decides the state. Example: with the new and confirmation fields filled and this
        // one empty, typing "a" first disables the button (length 0) and then enables it (length
        // 1). Deleting that last character enables it (length 1) and then disables it (length 0).
        etOriginalPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                if (s.length() > 0 && !TextUtils.isEmpty(etNewPwd.getText().toString()) && !TextUtils.isEmpty(etConfirmPwd.getText().toString())) {
                    btnModify.setEnabled(true);
                } else {
                    btnModify.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && !TextUtils.isEmpty(etNewPwd.getText().toString()) && !TextUtils.isEmpty(etConfirmPwd.getText().toString())) {
                    btnModify.setEnabled(true);
                } else {
                    btnModify.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rule as the watcher above, with the new-password text as s and the other two fields
        // read from their views.
        etNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                if (s.length() > 0 && !TextUtils.isEmpty(etOriginalPwd.getText().toString()) && !TextUtils.isEmpty(etConfirmPwd.getText().toString())) {
                    btnModify.setEnabled(true);
                } else {
                    btnModify.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0 && !TextUtils.isEmpty(etOriginalPwd.getText().toString()) && !TextUtils.isEmpty(etConfirmPwd.getText().toString())) {
                    btnModify.setEnabled(true);
                } else {
                    btnModify.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rule again, with the confirmation text as s; together the three watchers keep the
        // button enabled only while no field is empty.
        etConfirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                if (s.length() > 0 && !TextUtils.isEmpty(etOriginalPwd.getText().toString()) && !TextUtils.isEmpty(etNewPwd.getText().toString())) {
                    btnModify.setEnabled(true);
                } else {
                    btnModify.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0 && !TextUtils.isEmpty(etOriginalPwd.getText().toString()) && !TextUtils.isEmpty(etNewPwd.getText().toString())) {
                    btnModify.setEnabled(true);
                } else {
                    btnModify.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @OnClick(R.id.btn_modify)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_modify:
                //检查新密码是否一致
                if (!TextUtils.equals(etNewPwd.getText(), etConfirmPwd.getText())) {
                    ToastUtils.showToast(ModifyLoginPwdActivity.this, "两次输入的新密码不一致！");
                    return;
                }
                ((ModifyLoginPwdPresenter)presenter).modifyPassword(etOriginalPwd.getText().toString(),etNewPwd.getText().toString(),etConfirmPwd.getText().toString());


                break;


        }
    }

    @Override
    public void showLoading() {
        getProgressDialog().setMessage("加载中");
        getProgressDialog().show();
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void onResult(boolean fromServer, String data) {
        // When fromServer is true the server's text is shown as given, and ""+data turns a null
        // into the text "null" instead of throwing; otherwise a fixed failure message is shown.
        if (fromServer) {
            ToastUtils.showToast(ModifyLoginPwdActivity.this,""+data);
        } else {
            ToastUtils.showToast(ModifyLoginPwdActivity.this,"修改失败");
        }
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast(ModifyLoginPwdActivity.this,"修改成功,请重新登录");
        //清除user信息
        UserPrefs.getInstance().clearUserInfo();
        // Posted after the user info is cleared. AccountSafetyActivity and
        // AccountSafetyDepActivity finish on this event, so they close along with this screen.
        RxBus.getInstance().post(new ModifyPwdSuccess());
        this.finish();



    }
}
