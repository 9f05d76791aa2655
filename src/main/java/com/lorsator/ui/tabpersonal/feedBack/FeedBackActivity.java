/*
 * Screen where the user writes feedback and sends it together with device details. A text watcher
 * keeps the submit button enabled only while the field holds text. A click builds a map of the
 * text, device maker and model, and OS release, then hands it to FeedBackPresenter. The presenter
 * answers through the loading callbacks, showSubmitSuccess, which toasts and closes the screen,
 * and showSubmitResult, which toasts a server or fixed failure message.
 */
package com.lorsator.ui.tabpersonal.feedBack;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.util.ToastUtils;

import java.util.HashMap;

public class FeedBackActivity extends MvpActivity implements FeedBackView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding has to come before setToolbar and the text watcher, which both use the bound
        // fields.
        setUnbinder(ButterKnife.bind(this));

        setToolbar(toolbar,true);

        setupTextWatcher();
    }

    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenter();
    }

    /**
     * The button state changes only when the text changes, so until the first edit it keeps
     * whatever the layout sets.
     */
    private void setupTextWatcher() {
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Sent keys are content, mobile_brand and os_version; mobile_brand joins maker and model
        // with a dash, so maker "Maker" and model "M1" give "Maker-M1".
        HashMap<String, String> map = new HashMap<>();
        map.put("content",etFeedback.getText().toString());
        map.put("mobile_brand",Build.MANUFACTURER.toString() + "-" + Build.MODEL.toString());
        map.put("os_version",Build.VERSION.RELEASE.toString());

        ((FeedBackPresenter) presenter).submitFeedback(map);
    }

    @Override public void showLoading() {
        getProgressDialog().setMessage("提交中");
        getProgressDialog().show();
    }

    @Override public void hideLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void showSubmitSuccess(String msg) {
        ToastUtils.showToast(this,msg);
        // Success closes the screen after the toast; a failure keeps it open so the text can be
        // sent again.
        finish();
    }

    @Override
    public void showSubmitResult(boolean fromServer,String msg) {
        // fromServer means the server answered, so its message is shown. Otherwise a fixed
        // failure text replaces the exception text.
        if (fromServer)
            ToastUtils.showToast(this,msg);
        else
            ToastUtils.showToast(this,"提交失败");
    }
}
