/*
 * Shows the screen reached after a successful registration and decides where the user goes next.
 * The launch intent's "flag" extra is read once in onCreate and kept in launchFlag, which later
 * selects a follow-up action. The open-account button opens the check-flow page in a web view,
 * posts a LoginRegisterSuccessEvent flagged "register" on RxBus and closes. Leaving through the
 * toolbar home button or the back key instead posts an unflagged LoginRegisterSuccessEvent, runs
 * the flag-specific action and closes.
 */
package com.lorsator.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.event.BidLoginSuccess;
import com.lorsator.model.event.LicaiTransferLoginRegisterSuccess;
import com.lorsator.model.event.LoginRegisterSuccessEvent;
import com.lorsator.model.event.TransferLoginRegisterSuccess;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.ui.common.idcard.CertificationIdCardActivity;
import com.lorsator.ui.tabmore.messageSetting.MessageSettingActivity;
import com.lorsator.ui.tabpersonal.autobid.AutoBidActivity;
import com.lorsator.ui.tabpersonal.bankCardManage.BankCardManageNewActivity;
import com.lorsator.ui.tabpersonal.feedBack.FeedBackActivity;
import com.lorsator.ui.tabpersonal.intelligentBid.IntelligentBidActivity;
import com.lorsator.ui.tabpersonal.messageCenter.MessageCenterActivity;
import com.lorsator.ui.tabpersonal.recharge.RechargeRecordActivity;
import com.lorsator.ui.tabpersonal.settings.PersonalCenterDepActivity;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.RxBus;
import com.lorsator.util.WebViewLauncher;

public class RegisterSuccessActivity extends BaseActivity2 {
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.btn_open_account)
  Button btnOpenAccount;
  /**
   * May be null when the intent has no "flag" extra; the TextUtils.equals comparisons below then
   * match nothing and no follow-up action runs.
   */
  private String launchFlag;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register_success);
    ButterKnife.bind(this);
    setUnbinder(ButterKnife.bind(this));

    setToolbar(toolbar, true);

    Intent intent = getIntent();
    launchFlag = intent.getStringExtra("flag");
  }

  @OnClick(R.id.btn_open_account)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_open_account:
        // launchFlag is handed to the web page launcher here instead of going through
        // dispatchFlagAction, so the flag-specific follow-up does not run on this path.
        WebViewLauncher.openCheckFlow(RegisterSuccessActivity.this, "https://api.lending.example//events/mobile/custody/openaccount.html", null, launchFlag);
        // The "register" flag sets this event apart from the unflagged one posted by
        // finishWithResult, so a subscriber that reads the flag can tell the open-account exit
        // from a plain exit.
        LoginRegisterSuccessEvent registerSuccess = new LoginRegisterSuccessEvent();
        registerSuccess.setFlag("register");
        RxBus.getInstance().post(registerSuccess);
        finish();
        break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finishWithResult();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed is not called; finishWithResult does the closing itself after posting
    // its events.
    finishWithResult();
  }

  private void finishWithResult() {
    // The general success event goes out on every back or home exit, whatever launchFlag holds;
    // dispatchFlagAction then adds at most one flag-specific step.
    RxBus.getInstance().post(new LoginRegisterSuccessEvent());
    dispatchFlagAction();
    // finish runs after dispatchFlagAction, so any activity started there is launched from this
    // one before it closes.
    finish();
  }

  private void dispatchFlagAction() {
    // Flags are matched exactly, in this order, and only the first match runs. detailBid, tansfer
    // and licai_tansfer post RxBus events; shareFriend and myRewards open web pages; recharge and
    // drawcash go through CheckFlowNavigator; the rest start activities directly.
    if(TextUtils.equals(launchFlag, "detailBid")) {
      RxBus.getInstance().post(new BidLoginSuccess());
    } else if(TextUtils.equals(launchFlag, "tansfer")) {
      RxBus.getInstance().post(new TransferLoginRegisterSuccess());
    } else if(TextUtils.equals(launchFlag, "licai_tansfer")) {
      RxBus.getInstance().post(new LicaiTransferLoginRegisterSuccess());
    } else if(TextUtils.equals(launchFlag, "shareFriend")) {
      WebViewLauncher.openUrl(RegisterSuccessActivity.this, "/mobile/pages/inviter");
    } else if(TextUtils.equals(launchFlag, "messageSetting")) {
      startActivity(new Intent(RegisterSuccessActivity.this, MessageSettingActivity.class));
    } else if(TextUtils.equals(launchFlag, "myRewards")) {
      WebViewLauncher.openUrl(RegisterSuccessActivity.this, "/mobile/pages/rewards");
    } else if(TextUtils.equals(launchFlag, "recharge")) {
      // CheckFlowModel(1) here and CheckFlowModel(2) for drawcash choose what the navigator is
      // given. Its callback shows and dismisses this activity's progress dialog.
      new CheckFlowNavigator(RegisterSuccessActivity.this, new CheckFlowModel(1), new CheckFlowNavigator.LoadingCallback() {
        @Override
        public void showLoading() {
          getProgressDialog().setMessage("载入中");
          getProgressDialog().show();
        }

        @Override
        public void hideLoading() {
          getProgressDialog().dismiss();
        }
      });
    } else if(TextUtils.equals(launchFlag, "drawcash")) {
      new CheckFlowNavigator(RegisterSuccessActivity.this, new CheckFlowModel(2), new CheckFlowNavigator.LoadingCallback() {
        @Override
        public void showLoading() {
          getProgressDialog().setMessage("载入中");
          getProgressDialog().show();
        }

        @Override
        public void hideLoading() {
          getProgressDialog().dismiss();
        }
      });
    } else if(TextUtils.equals(launchFlag, "bankCardManage")) {
      startActivity(new Intent(RegisterSuccessActivity.this, BankCardManageNewActivity.class));
    } else if(TextUtils.equals(launchFlag, "messageCenter")) {
      startActivity(new Intent(RegisterSuccessActivity.this, MessageCenterActivity.class));
    } else if(TextUtils.equals(launchFlag, "personalCenter")) {
      startActivity(new Intent(RegisterSuccessActivity.this, PersonalCenterDepActivity.class));
    } else if(TextUtils.equals(launchFlag, "feedBack")) {
      startActivity(new Intent(RegisterSuccessActivity.this, FeedBackActivity.class));
    } else if(TextUtils.equals(launchFlag, "realname")) {
      startActivity(new Intent(RegisterSuccessActivity.this, CertificationIdCardActivity.class));
    } else if(TextUtils.equals(launchFlag, "autoBid")) {
      startActivity(new Intent(RegisterSuccessActivity.this, AutoBidActivity.class));
    } else if(TextUtils.equals(launchFlag, "smartbid")) {
      startActivity(new Intent(RegisterSuccessActivity.this, IntelligentBidActivity.class));
    } else if(TextUtils.equals(launchFlag, "rechargerecord")) {
      startActivity(new Intent(RegisterSuccessActivity.this, RechargeRecordActivity.class));
    }
  }
}
