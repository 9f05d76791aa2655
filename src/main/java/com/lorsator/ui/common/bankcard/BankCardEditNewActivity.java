/*
 * Lets the user add a bank card: it loads the bank list, picks a bank through
 * ChooseBankCardNewActivity, and requests an SMS code for the card and phone. It then submits
 * both, with the code and the returned token, through BankCardPresenter. The presenter answers
 * through the BankCardView callbacks, which set the state the click handlers read. A Timer feeds a
 * main-thread Handler that counts down from 60 while the code button is disabled. After a
 * successful submit it finishes, or first resumes a given check flow.
 */
package com.lorsator.ui.common.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.BankCardInfoModel;
import com.lorsator.model.BankCardListModel;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.UserInfoModel;
import com.lorsator.model.event.AddBankCardSuccess;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.PhoneValidator;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.widget.BandCardEditText;
import com.lorsator.widget.MultiStateView;

import java.util.Timer;
import java.util.TimerTask;

public class BankCardEditNewActivity extends MvpActivity implements BankCardView {

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_cardholder)
  TextView cardHolder;
  @BindView(R.id.tv_bank)
  TextView tvBank;
  @BindView(R.id.rl_bank)
  RelativeLayout rlBank;
  @BindView(R.id.et_bank_card)
  BandCardEditText etBankCard;
  @BindView(R.id.et_phone)
  EditText etPhone;
  @BindView(R.id.et_auth_code)
  EditText etAuthCode;
  @BindView(R.id.btn_auth_code)
  Button btnAuthCode;
  @BindView(R.id.btn_submit)
  Button btnSubmit;
  @BindView(R.id.tv_notice)
  TextView tvLimit;
  @BindView(R.id.mv_state)
  MultiStateView mvState;
  @BindView(R.id.ll_auth_code)
  LinearLayout llAuthCode;

  /**
   * Null until showBankCardList runs; bank row taps are ignored until then.
   */
  private BankCardListModel bankList;
  /**
   * Optional extra; when present, a successful submit continues the check flow instead of just
   * closing.
   */
  private CheckFlowModel checkFlow;
  /**
   * Set only from the chooser's result and used for the bank name and limit text.
   */
  private BankCardInfoModel selectedBankCard;
  /**
   * Set by the last onBindSmsSent; null until an SMS code has been requested, and submit sends
   * whatever it holds.
   */
  private String requestToken;
  Timer timer;
  /**
   * Seconds left before the code button is enabled again; decremented only on the main thread by
   * handler.
   */
  int countdown;
  // Receives one tick per second from the timer and updates the SMS code button
  final Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Example: startCountdown sets 60 and the timer's first tick comes at once, so the button
      // first reads the retry text with (59). The sixtieth tick brings countdown to 0, restores
      // the plain retry text and calls stopCountdown.
      switch (msg.what) {
        case 1:
          countdown--;
          if (countdown != 0) {
            btnAuthCode.setText(getString(R.string.afresh_obtain_smscode)+ "(" + countdown + ")");
          } else {
            btnAuthCode.setText(getString(R.string.afresh_obtain_smscode));
            stopCountdown();
          }
          break;
      }
      super.handleMessage(msg);
    }
  };

  @Override
  public Presenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_bank_card_new);
    setUnbinder(ButterKnife.bind(this));
    // Absent extras give null here, which selects the plain finish path in onSubmitSuccess.
    checkFlow = getIntent().getParcelableExtra("checkFlowModel");
    setToolbar(toolbar, true);
    initViews();

    ((BankCardPresenter) presenter).loadBankCards();
  }

  private void initViews() {

  }

  public BankCardPresenter newPresenter() {
    return new BankCardPresenter();
  }

  @OnClick({ R.id.rl_bank, R.id.btn_auth_code, R.id.btn_submit })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_bank:
        if (bankList != null) {
          Intent intent = new Intent(this, ChooseBankCardNewActivity.class);
          intent.putExtra("bankList", bankList);
          // Request code 21 is the one onActivityResult checks for the chosen bank.
          startActivityForResult(intent, 21);
        }
        break;
      case R.id.btn_auth_code:
        String phone = etPhone.getText()
            .toString()
            .replace(" ", "");
        // Checks run in order: phone present, phone format valid, card number present. The SMS is
        // requested only when all pass, and each failure shows its own toast.
        if (TextUtils.isEmpty(phone)) {
          ToastUtils.showToast(this, "请输入预留手机号");
        } else if (!PhoneValidator.isValidPhone(phone)) {
          ToastUtils.showToast(this, "请输入正确的手机号");
        } else {
          String bankCardNo = etBankCard.getBankCardText();
          if (TextUtils.isEmpty(bankCardNo)) {
            ToastUtils.showToast(this, "请输入银行卡号");
          } else {
            ((BankCardPresenter) presenter).sendBindCardSms(bankCardNo, phone);
          }
        }
        break;
      case R.id.btn_submit:
        // Submit checks card number, phone and SMS code only for being non-empty; unlike the code
        // request it does not validate the phone format.
        String bankCardNo = etBankCard.getBankCardText();
        if (TextUtils.isEmpty(bankCardNo)) {
          ToastUtils.showToast(this, "请输入银行卡号");
        } else {
          String cellphone = etPhone.getText()
              .toString()
              .replace(" ", "");
          if (TextUtils.isEmpty(cellphone)) {
            ToastUtils.showToast(this, "请输入预留手机号");
          } else {
            String smsCode = etAuthCode.getText()
                .toString();
            if (TextUtils.isEmpty(smsCode)) {
              ToastUtils.showToast(this, "请输入短信验证码");
            } else {
              ((BankCardPresenter) presenter).submitBankCard(bankCardNo, cellphone, requestToken,
                  smsCode);
            }
          }
        }
        break;
    }
  }

  @Override
  public void showLoading(String message) {
    getProgressDialog().setMessage(message);
    getProgressDialog().show();
  }

  @Override
  public void hideLoading() {
    getProgressDialog().dismiss();
  }

  @Override
  public void showBankCardList(BankCardListModel bankCardList) {
    mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    this.bankList = bankCardList;
    // The cardholder name comes from the locally stored profile, not from the loaded bank list.
    cardHolder.setText(UserPrefs.getInstance()
        .getRealname());
  }

  @Override
  public void showError(int errorCode, String errorInfo) {
    UiUtils.showErrorState(mvState, errorCode, errorInfo);
  }

  private void showSmsSentTip() {
    ToastUtils.showToast(this, "短信已发送，请注意查收");
    startCountdown();
  }

  @Override
  public void onBindSmsSent(String requestToken) {
    this.requestToken = requestToken;
    showSmsSentTip();
  }

  @Override
  public void showBindSmsError(boolean fromServer, String message) {
    // Server-side failures show the server's own message; any other failure shows a fixed
    // bind-failure text.
    if (fromServer) {
      ToastUtils.showToast(this, message+"");
    } else {
      ToastUtils.showToast(this, "绑卡失败");
    }
  }

  @Override
  public void onSubmitSuccess() {
    ToastUtils.showToast(this, "银行卡添加成功");
    // Posts the event that ChooseBankCardActivity listens for to reload its card list.
    RxBus.getInstance()
        .post(new AddBankCardSuccess());
    // With a check flow, the user info is refreshed first; showUserInfo then resumes the flow and
    // finishes.
    if (checkFlow != null) {
      ((BankCardPresenter) presenter).loadUserInfo();
    } else {
      finish();
    }
  }

  @Override
  public void showSubmitResult(boolean fromServer, String message) {
    if (fromServer) {
      ToastUtils.showToast(this, message);
    } else {
      ToastUtils.showToast(this, "绑卡失败");
    }
  }

  @Override
  public void showUserInfo(UserInfoModel userInfo) {
    // Saved before startCheckFlow is called, so the stored profile is current when navigation
    // begins.
    UserPrefs.getInstance()
        .saveUserInfo(userInfo);
    CheckFlowNavigator.startCheckFlow(this, checkFlow);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case 21:
          selectedBankCard = data.getParcelableExtra("selectedBankCard");
          String bankName = selectedBankCard.getName();
          tvBank.setText(bankName);
          String limitInfo = selectedBankCard.getLimitinfo();
          // An empty or missing limit hides the notice row instead of showing blank text.
          if (TextUtils.isEmpty(limitInfo)) {
            tvLimit.setText("");
            tvLimit.setVisibility(View.GONE);
          } else {
            tvLimit.setText(limitInfo);
            tvLimit.setVisibility(View.VISIBLE);
          }
          break;
      }
    }
  }

  private void startCountdown() {
    countdown=60;
    // Cancelling any running timer first keeps a single tick source, so countdown drops by exactly
    // one per second.
    if (timer != null) {
      timer.cancel();
    }
    timer = new Timer();
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        Message message = new Message();
        message.what = 1;
        // The tick runs on the timer's own thread, so it only posts a message and leaves the view
        // updates to handler on the main thread.
        handler.sendMessage(message);
      }
    }, 0, 1000);
    // Disabling focus, clicks and enabled state together keeps the code button from being pressed
    // during the countdown.
    setAuthCodeEnabled(false);
  }

  private void stopCountdown() {
    if (timer != null) {
      timer.cancel();
    }
    setAuthCodeEnabled(true);
    btnAuthCode.setText("获取验证码");
  }

  private void setAuthCodeEnabled(boolean enabled) {
    if (enabled) {
      btnAuthCode.setFocusable(true);
      btnAuthCode.setClickable(true);
      btnAuthCode.setEnabled(true);
    } else {
      btnAuthCode.setFocusable(false);
      btnAuthCode.setClickable(false);
      btnAuthCode.setEnabled(false);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops further ticks after the activity is gone.
    if (timer != null) {
      timer.cancel();
    }
  }
}
