/*
 * Shows the signed-in user's account page. Phone, ID, member level and custodial deposit status
 * are filled from UserPrefs when the page is created, and again whenever a SetDepositPayPwdSuccess
 * event arrives on RxBus. The deposit bank name and help tips come later from UserInfoPresenter
 * through showUserInfo; a failed load goes through showError instead. Clicking the open-account
 * button starts a CheckFlowNavigator flow that drives this activity's progress dialog through its
 * loading callback. Clicking the tips text opens helpUrl in a web view, but only after
 * showUserInfo has stored a non-empty URL.
 */
package com.lorsator.ui.tabpersonal.settings;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.UserInfoModel;
import com.lorsator.model.event.SetDepositPayPwdSuccess;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.DateUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.MultiStateView;

import rx.functions.Action1;

public class AccountInfoActivity extends MvpActivity implements UserInfoView{
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_register_id)
    TextView tvRegisterId;
    @BindView(R.id.tv_member_level)
    TextView tvMemberLevel;
    @BindView(R.id.tv_deposit_status)
    TextView tvDepositStatus;
    @BindView(R.id.btn_open_deposit_account)
    Button btnOpenDepositAccount;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_id_card_num)
    TextView tvIdCardNum;
    @BindView(R.id.tv_bank_electronic_account)
    TextView tvBankElectronicAccount;
    @BindView(R.id.tv_deposit_tips)
    TextView tvDepositTips;
    @BindView(R.id.ll_unopen)
    LinearLayout llUnopen;
    @BindView(R.id.ll_opened)
    LinearLayout llOpened;
    @BindView(R.id.tv_open_date)
    TextView tvOpenDate;
    @BindView(R.id.ll_deposit_tips)
    LinearLayout llDepositTips;
    @BindView(R.id.under_line)
    View underLine;
    @BindView(R.id.tv_open_dep_bank_name)
    TextView tvDepBankName;

    /**
     * Set only by showUserInfo, and only when the model has a non-empty help description; it stays
     * null before that, so taps on the tips text do nothing.
     */
    private String helpUrl;

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        // Binding has to come before refreshAccountInfo and the event subscription, because both
        // write to the bound views.
        ButterKnife.bind(this);
        setToolbar(toolbar, true);
        // Locally stored values appear at once; the user info request made next fills the
        // server-side fields and switches mvState to content.
        refreshAccountInfo();
        subscribeSetPwdEvent();
        ((UserInfoPresenter)presenter).loadUserInfo();
    }

    /**
     * Returns the concrete presenter type; the UserInfoPresenter cast in onCreate holds because
     * createPresenter goes through this method.
     */
    public UserInfoPresenter newPresenter() {
        return new UserInfoPresenter();
    }

    private void subscribeSetPwdEvent() {
        // The event payload is ignored: each event re-runs refreshAccountInfo, which reads
        // everything again from UserPrefs.
        addSubscription(RxBus.getInstance().toObservable(SetDepositPayPwdSuccess.class).subscribe(new Action1<SetDepositPayPwdSuccess>() {
            @Override
            public void call(SetDepositPayPwdSuccess data) {
                refreshAccountInfo();
            }
        }));
    }

    private void refreshAccountInfo() {
        // The phone number and, further down, the real name go through CommonUtils masking before
        // display; the register ID is shown as stored.
        tvPhoneNumber.setText(CommonUtils.maskPhone(UserPrefs.getInstance().getAccount()));
        tvRegisterId.setText(UserPrefs.getInstance().getUid());
        String vip = UserPrefs.getInstance().getVip();
        // Maps the stored vip code to a label. Only "0", "1", "2", "3", "8" and "9" have one; any
        // other value, null included, leaves tvMemberLevel with the text it already had.
        if(TextUtils.equals("0",vip)){
            tvMemberLevel.setText("普通会员");
        }else if(TextUtils.equals("1",vip)){
            tvMemberLevel.setText("铜牌会员");
        }else if(TextUtils.equals("2",vip)){
            tvMemberLevel.setText("银牌会员");
        }else if(TextUtils.equals("3",vip)){
            tvMemberLevel.setText("金牌会员");
        }else if(TextUtils.equals("8",vip)){
            tvMemberLevel.setText("白金会员");
        }else if(TextUtils.equals("9",vip)){
            tvMemberLevel.setText("钻石会员");
        }
        // Only "0" counts as not opened. Any other status hides the unopened block and shows the
        // opened one, with the masked name, the ID card masked by maskMiddle(..., 3, 4), the
        // account id and the formatted opening date.
        if(UserPrefs.getInstance().getDepStatus().equals("0")){
            llUnopen.setVisibility(View.VISIBLE);
            tvDepositStatus.setText("未开通");
            tvDepositStatus.setTextColor(getResources().getColor(R.color.red_text_color));
            llOpened.setVisibility(View.GONE);
        }else {
            llUnopen.setVisibility(View.GONE);
            llOpened.setVisibility(View.VISIBLE);
            tvDepositStatus.setText("已开通");
            tvDepositStatus.setTextColor(getResources().getColor(R.color.middle_black));
            tvRealName.setText(CommonUtils.maskName(UserPrefs.getInstance().getRealname()));
            tvIdCardNum.setText(CommonUtils.maskMiddle(UserPrefs.getInstance().getIdcard(),3,4));
            tvBankElectronicAccount.setText(UserPrefs.getInstance().getDepId());
            tvOpenDate.setText(DateUtils.formatTimestampDate(UserPrefs.getInstance().getDepTime()));
        }
    }

    @OnClick({R.id.btn_open_deposit_account,R.id.tv_deposit_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_open_deposit_account:
                //开通存管账户流程
                new CheckFlowNavigator(this, new CheckFlowModel(6), new CheckFlowNavigator.LoadingCallback() {
                    @Override
                    public void showLoading() {
                        getProgressDialog().setMessage("载入中");
                        getProgressDialog().show();
                    }

                    @Override
                    public void hideLoading() {
                        getProgressDialog().dismiss();
                    }
                },false);
                break;
            case R.id.tv_deposit_tips:
                // Matches the underline logic in showUserInfo: the tips text acts as a link only
                // once a non-empty helpUrl has arrived.
                if(!TextUtils.isEmpty(helpUrl)){
                    WebViewLauncher.openUrl(this,helpUrl);
                }
                break;
        }
    }

    @Override
    public void showError(int errCode, String errMsg) {
        // UiUtils chooses the error display for mvState from the code and the message.
        UiUtils.showErrorState(mvState, errCode, errMsg);
    }

    @Override
    public void showUserInfo(UserInfoModel userInfoModel) {
        // The content state is set even for a null model; in that case the bank name and tips keep
        // their previous values.
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if(userInfoModel != null){
            tvDepBankName.setText(userInfoModel.getDep_bankname());
            // The tips row appears only when there is a help description. The underline is shown
            // only if a help URL came with it.
            if(!TextUtils.isEmpty(userInfoModel.getHelp_desc())){
                llDepositTips.setVisibility(View.VISIBLE);
                tvDepositTips.setText(userInfoModel.getHelp_desc());
                helpUrl = userInfoModel.getHelp_url();
                if(!TextUtils.isEmpty(helpUrl)){
                    underLine.setVisibility(View.VISIBLE);
                }else{
                    underLine.setVisibility(View.GONE);
                }
            }else{
                llDepositTips.setVisibility(View.GONE);
            }
        }
    }
}
