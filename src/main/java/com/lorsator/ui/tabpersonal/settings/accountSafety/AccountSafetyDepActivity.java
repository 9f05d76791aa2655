/*
 * Shows a variant of the account-safety menu with rows for login password, deposit pay password,
 * safety questions and email authentication. refreshViews reads the stored deposit status to set
 * the pay-password status text, show or hide the arrow, and allow or block taps on that row. It
 * also records in depPwdNotSet whether the status is zero. That flag goes to CheckFlowNavigator
 * when the pay-password row is tapped, together with a LoadingCallback that drives this activity's
 * progress dialog. RxBus events close the screen after a login password change and rerun
 * refreshViews after a deposit pay password is set.
 */
package com.lorsator.ui.tabpersonal.settings.accountSafety;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.functions.Action1;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.PauthInfoModel;
import com.lorsator.model.event.ModifyPwdSuccess;
import com.lorsator.model.event.SetDepositPayPwdSuccess;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.ui.tabpersonal.settings.EmailAuthActivity;
import com.lorsator.ui.tabpersonal.settings.IDEmailAuthSuccessActivity;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.RxBus;

public class AccountSafetyDepActivity extends BaseActivity2 {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_modify_login_password)
    RelativeLayout rlModifyLoginPassword;
    @BindView(R.id.rl_modify_pay_password)
    RelativeLayout rlModifyPayPassword;
    @BindView(R.id.rl_password_safe_question)
    RelativeLayout rlPasswordSafeQuestion;
    @BindView(R.id.tv_modify_pay_password)
    TextView tvModifyPayPassword;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_dep_pwd_status)
    TextView tvDepPwdStatus;
    @BindView(R.id.rl_email_authentication)
    RelativeLayout rlEmailAuthentication;


    PauthInfoModel pauthInfoModel;
    /**
     * Written only in the status-below-2 branch of refreshViews: true for status 0, false for 1 or
     * any negative status. A status of 2 or more keeps the previous value while making the row
     * that reads it unclickable.
     */
    private boolean depPwdNotSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safety_dep);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);


        // Must follow binding: the binder's setOnClickListener makes the pay-password row
        // clickable, and only a later setClickable(false) in refreshViews turns that off.
        refreshViews();
        subscribeEvents();

    }

    private void refreshViews() {
        // The stored status must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException otherwise, and nothing here catches it.
        int depStatus = Integer.parseInt(UserPrefs.getInstance().getDepStatus());
        // Example: status 3 shows the set text, hides the arrow and blocks taps; status 1 shows
        // the not-set text with depPwdNotSet false; status 0 does the same with depPwdNotSet true.
        if (depStatus >= 2) {
            tvDepPwdStatus.setText("已设置");
            ivArrow.setVisibility(View.GONE);
            rlModifyPayPassword.setClickable(false);
        } else {
            ivArrow.setVisibility(View.VISIBLE);
            rlModifyPayPassword.setClickable(true);
            tvDepPwdStatus.setText("未设置");
            depPwdNotSet = depStatus == 0;
        }


        // Reread from the intent on every refresh. The email-authentication branch of onClick does
        // nothing while this is null.
        pauthInfoModel = getIntent().getParcelableExtra("pauthInfoModel");

    }

    private void subscribeEvents() {
        addSubscription(RxBus.getInstance().toObservable(ModifyPwdSuccess.class)
                .subscribe(new Action1<ModifyPwdSuccess>() {
                    @Override
                    public void call(ModifyPwdSuccess successEvent) {

                        AccountSafetyDepActivity.this.finish();
                    }
                }));

        addSubscription(RxBus.getInstance().toObservable(SetDepositPayPwdSuccess.class)
                .subscribe(new Action1<SetDepositPayPwdSuccess>() {
                    @Override
                    public void call(SetDepositPayPwdSuccess setDepositPayPwdSuccess) {

                        // Re-reads the deposit status, so the row can switch to its set-and-locked
                        // state without reopening the screen.
                        refreshViews();

                    }
                }));


    }

    @OnClick({R.id.rl_modify_login_password, R.id.rl_modify_pay_password, R.id.rl_password_safe_question, R.id.rl_email_authentication})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_modify_login_password:
                startActivity(new Intent(this, ModifyLoginPwdActivity.class));
                break;
            case R.id.rl_modify_pay_password:

                // Passes the current depPwdNotSet and a callback that shows and dismisses this
                // activity's progress dialog while the navigator loads; the CheckFlowModel is
                // built with 6 and handed over as is.
                new CheckFlowNavigator(this, new CheckFlowModel(6),
                        new CheckFlowNavigator.LoadingCallback() {
                            @Override
                            public void showLoading() {

                                getProgressDialog().setMessage("载入中");
                                getProgressDialog().show();
                            }

                            @Override
                            public void hideLoading() {
                                getProgressDialog().dismiss();
                            }
                        }, depPwdNotSet);
                break;
            case R.id.rl_password_safe_question:
                startActivity(new Intent(this, SafetyQuestionActivity.class));
                break;
            case R.id.rl_email_authentication:
                // Without the intent's pauthInfoModel the tap is ignored. With it, an empty stored
                // email opens the email setup screen, and a non-empty one opens the success screen
                // with flag "email".
                if (pauthInfoModel != null) {
                    if (TextUtils.isEmpty(UserPrefs.getInstance().getUemail())) {
                        startActivity(new Intent(this, EmailAuthActivity.class));
                        // return has the same effect as break here, since nothing follows the
                        // switch.
                        return;
                    } else {
                        Intent intent = new Intent(this, IDEmailAuthSuccessActivity.class);
                        intent.putExtra("flag", "email");
                        startActivity(intent);
                    }
                }


                break;
        }
    }
}
