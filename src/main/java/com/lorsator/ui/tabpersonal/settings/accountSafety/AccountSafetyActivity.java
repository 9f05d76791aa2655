/*
 * Shows an account-safety menu with three rows, each opening another screen: login password
 * change, pay password set-or-modify, and safety questions. onCreate binds the views, then
 * refreshViews picks the pay-password row label from the stored pay password, then subscribeEvents
 * listens on the RxBus. A ModifyPwdSuccess event closes this screen. A SetDepositPayPwdSuccess
 * event reruns refreshViews so the label follows the new state. Both subscriptions are handed to
 * addSubscription in the base activity.
 */
package com.lorsator.ui.tabpersonal.settings.accountSafety;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.functions.Action1;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.PauthInfoModel;
import com.lorsator.model.event.ModifyPwdSuccess;
import com.lorsator.model.event.SetDepositPayPwdSuccess;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.ui.common.paypwd.ModifyPayPwdActivity;
import com.lorsator.util.RxBus;

public class AccountSafetyActivity extends BaseActivity2 {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_modify_login_password)
    RelativeLayout rlModifyLoginPassword;
    @BindView(R.id.tv_modify_pay_password)
    TextView tvModifyPayPassword;
    @BindView(R.id.rl_modify_pay_password)
    RelativeLayout rlModifyPayPassword;
    @BindView(R.id.rl_password_safe_question)
    RelativeLayout rlPasswordSafeQuestion;


    /**
     * Filled from the launching intent's "pauthInfoModel" extra each time refreshViews runs, and
     * null when that extra is absent; nothing else in this class reads it.
     */
    PauthInfoModel pauthInfoModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safety);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);


        // refreshViews writes to the bound TextView, so it must come after binding; it runs once
        // here and again on each SetDepositPayPwdSuccess event.
        refreshViews();
        subscribeEvents();


    }

    private void refreshViews() {

        pauthInfoModel = getIntent().getParcelableExtra("pauthInfoModel");
        // An empty or absent stored pay password selects the set-pay-password label, and anything
        // else selects the modify label.
        if (TextUtils.isEmpty(UserPrefs.getInstance().getPaypwd())) {
            tvModifyPayPassword.setText("设置支付密码");
        } else {
            tvModifyPayPassword.setText("修改支付密码");
        }


    }

    private void subscribeEvents() {
        addSubscription(RxBus.getInstance().toObservable(ModifyPwdSuccess.class)
                .subscribe(new Action1<ModifyPwdSuccess>() {
                    @Override
                    public void call(ModifyPwdSuccess successEvent) {

                        // ModifyLoginPwdActivity posts this right after clearing the stored user
                        // info, so this menu closes along with it.
                        AccountSafetyActivity.this.finish();
                    }
                }));

        addSubscription(RxBus.getInstance().toObservable(SetDepositPayPwdSuccess.class)
                .subscribe(new Action1<SetDepositPayPwdSuccess>() {
                    @Override
                    public void call(SetDepositPayPwdSuccess setDepositPayPwdSuccess) {

                        refreshViews();

                    }
                }));


    }


    @OnClick({R.id.rl_modify_login_password, R.id.rl_modify_pay_password, R.id.rl_password_safe_question})
    public void onViewClicked(View view) {
        // Only the three ids in the @OnClick list reach this switch; an id that matches no case
        // does nothing.
        switch (view.getId()) {
            case R.id.rl_modify_login_password:

                startActivity(new Intent(this, ModifyLoginPwdActivity.class));


                break;
            case R.id.rl_modify_pay_password:

                // Opens the same screen whether the row currently reads set or modify.
                startActivity(new Intent(this, ModifyPayPwdActivity.class));




                break;


            case R.id.rl_password_safe_question:


                startActivity(new Intent(this,SafetyQuestionActivity.class));

                break;


        }
    }
}
