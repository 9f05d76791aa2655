/*
 * Sets a first payment password or changes an existing one, choosing the mode by whether UserPrefs
 * holds a stored marker. In modify mode the old password is read from a PIN-style field or from a
 * plain text field, depending on UserPrefs.getIsNumPwd. Input that passes the checks goes to
 * ModifyPayPwdPresenter, whose callbacks show the dialog and the toasts. After a successful save
 * the activity posts a PayPwdSuccess event, records the marker, continues a check flow if the
 * intent carried one, and finishes; a link opens FindPayPwdActivity.
 */
package com.lorsator.ui.common.paypwd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.event.PayPwdSuccess;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.widget.PayPwdEditText;

/**
 * 修改支付密码
 */
public class ModifyPayPwdActivity extends MvpActivity implements ModifyPayPwdView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_original_pay_pwd)
    EditText etOriginalPayPwd;
    @BindView(R.id.et_original_pay_pwd_num)
    PayPwdEditText etOriginalPayPwdNum;
    @BindView(R.id.et_new_pay_pwd_num)
    PayPwdEditText etNewPayPwdNum;
    @BindView(R.id.et_confirm_new_pay_num)
    PayPwdEditText etConfirmNewPayNum;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_find_pay_pwd)
    TextView tvFindPayPwd;
    /**
     * Its visibility doubles as the mode flag: visible means modify mode and gone means set mode.
     * showLoading, onSetPwdSuccess and onSetPwdResult all read it.
     */
    @BindView(R.id.tv_old_pwd_des)
    TextView tvOldPwdDes;

    /**
     * Read from the "checkFlowModel" extra. It is null when the caller passed none, and then the
     * screen just finishes after success.
     */
    private CheckFlowModel checkFlowModel;

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_pwd);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        checkFlowModel = getIntent().getParcelableExtra("checkFlowModel");

        initViews();

    }

    private void initViews() {
        etOriginalPayPwdNum.initStyle(R.drawable.pay_pwd_num_bg, 6, 0.33f, R.color.gray_text_color, R.color.gray_text_color, 20);
        etNewPayPwdNum.initStyle(R.drawable.pay_pwd_num_bg, 6, 0.33f, R.color.gray_text_color, R.color.gray_text_color, 20);
        etConfirmNewPayNum.initStyle(R.drawable.pay_pwd_num_bg, 6, 0.33f, R.color.gray_text_color, R.color.gray_text_color, 20);

        //判断用户是否设置过支付密码。
        if (TextUtils.isEmpty(UserPrefs.getInstance().getPaypwd())) {
            toolbarTitle.setText("设置支付密码");
            tvOldPwdDes.setVisibility(View.GONE);
            etOriginalPayPwd.setVisibility(View.GONE);
            tvFindPayPwd.setVisibility(View.GONE);
            btnSubmit.setText("设置");
        } else {
            // A value of "1" selects the PIN-style field for the old password; any other value,
            // null included, selects the plain text field.
            if (TextUtils.equals("1",UserPrefs.getInstance().getIsNumPwd())){
                etOriginalPayPwd.setVisibility(View.GONE);
                etOriginalPayPwdNum.setVisibility(View.VISIBLE);
            }else{
                etOriginalPayPwd.setVisibility(View.VISIBLE);
                etOriginalPayPwdNum.setVisibility(View.GONE);
            }

            toolbarTitle.setText("修改支付密码");
            btnSubmit.setText("修改");
            tvOldPwdDes.setVisibility(View.VISIBLE);
            tvFindPayPwd.setVisibility(View.VISIBLE);
        }

    }

    public ModifyPayPwdPresenter newPresenter() {
        return new ModifyPayPwdPresenter();
    }

    @OnClick({R.id.btn_submit, R.id.tv_find_pay_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String originalPwd = "";
                String newPwd = etNewPayPwdNum.getPwdText();
                String confirmPwd = etConfirmNewPayNum.getPwdText();

                // The mode is read again from UserPrefs at click time rather than from the views.
                // In set mode originalPwd stays "" and is sent as an empty string.
                if (!TextUtils.isEmpty(UserPrefs.getInstance().getPaypwd())) {
                    if(TextUtils.equals("1",UserPrefs.getInstance().getIsNumPwd())){
                        originalPwd =  etOriginalPayPwdNum.getPwdText();
                    }else{
                        originalPwd = etOriginalPayPwd.getText().toString();
                    }

                    if (TextUtils.isEmpty(originalPwd)) {
                        ToastUtils.showToast(this, "原支付密码不能为空");
                        // Returning here skips the new-password checks, so only one toast is
                        // shown.
                        return;
                    }
                }

                // Unlike FindPayPwdActivity, an empty new password is rejected before the equality
                // check.
                if (TextUtils.isEmpty(newPwd)) {
                    ToastUtils.showToast(this, "新支付密码不能为空");
                } else if (!TextUtils.equals(newPwd, confirmPwd)) {
                    ToastUtils.showToast(this, "两次输入的密码不一致");
                } else {
                    ((ModifyPayPwdPresenter) presenter).setPayPwd(originalPwd, newPwd, confirmPwd);
                }

                break;
            case R.id.tv_find_pay_pwd:
                //找回支付密码
                startActivity(new Intent(this, FindPayPwdActivity.class));
                break;
        }
    }

    @Override
    public void showLoading() {
        // The message depends on whether the old-password description is visible.
        if (tvOldPwdDes.getVisibility() == View.VISIBLE) {
            getProgressDialog().setMessage("密码修改中...");
        } else {
            getProgressDialog().setMessage("密码设置中...");
        }
        getProgressDialog().show();
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void onSetPwdSuccess() {
        if(tvOldPwdDes.getVisibility() == View.VISIBLE){
            ToastUtils.showToast(this, "密码修改成功");
        }else{
            ToastUtils.showToast(this, "密码设置成功");
        }
        // Other screens subscribed to RxBus are told that a password was saved before this one
        // closes.
        RxBus.getInstance().post(new PayPwdSuccess());
        // Storing "*" switches the next opening of this screen to modify mode.
        UserPrefs.getInstance().setPaypwd("*");
        // If a check flow was passed in, it is resumed before this screen closes.
        if (checkFlowModel != null) {
            CheckFlowNavigator.startCheckFlow(this, checkFlowModel);
        }
        finish();
    }

    @Override
    public void onSetPwdResult(boolean fromServer, String msg) {
        // fromServer true carries the server's message; fromServer false is a failed request and
        // gets a generic text.
        if (fromServer) {
            ToastUtils.showToast(this, msg);
        } else {
            // Set mode and modify mode get different generic failure texts.
            if (tvOldPwdDes.getVisibility() == View.VISIBLE) {
                ToastUtils.showToast(this, "修改支付密码失败");
            } else {
                ToastUtils.showToast(this, "设置支付密码失败");
            }
        }
    }

}
