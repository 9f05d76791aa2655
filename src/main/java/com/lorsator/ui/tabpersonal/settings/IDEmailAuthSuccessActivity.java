/*
 * Shows the result of a real-name or email verification. The "flag" extra chooses which block is
 * visible and which title and tip are used, and the displayed values are read from UserPrefs,
 * where the calling screen stored them before starting this one.
 */
package com.lorsator.ui.tabpersonal.settings;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.ui.base.BaseActivity2;

/**
 * 实名/邮箱认证成功页面
 */

public class IDEmailAuthSuccessActivity extends BaseActivity2 {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idcard_num)
    TextView tvIdcardNum;
    @BindView(R.id.ll_idcard)
    LinearLayout llIdcard;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    /**
     * Expected to be "idcard" or "email"; it is null when the extra is missing.
     */
    private String authFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_email_auth_success);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        // The flag must be read before showAuthResult, which branches on it.
        authFlag = getIntent().getStringExtra("flag");
        showAuthResult();
    }


    // 根据认证类型显示对应的认证信息
    private void showAuthResult() {
        // TextUtils.equals accepts a null flag. Any value other than the two known ones leaves the
        // title, the tip and both blocks as the layout defines them.
        if(TextUtils.equals(authFlag,"idcard")){
            toolbarTitle.setText(getResources().getString(R.string.real_name_authentication));
            llIdcard.setVisibility(View.VISIBLE);
            llEmail.setVisibility(View.GONE);
            tvTips.setText(getResources().getString(R.string.idcard_auth_pass));
            // The real name and ID card number are shown exactly as stored in UserPrefs.
            tvName.setText(UserPrefs.getInstance().getRealname());
            tvIdcardNum.setText(UserPrefs.getInstance().getIdcard());
        }else if(TextUtils.equals(authFlag,"email")){
            toolbarTitle.setText(getResources().getString(R.string.email_authentication));
            llIdcard.setVisibility(View.GONE);
            llEmail.setVisibility(View.VISIBLE);
            tvTips.setText(getResources().getString(R.string.email_auth_pass));
            tvEmail.setText(UserPrefs.getInstance().getUemail());
        }
    }
}
