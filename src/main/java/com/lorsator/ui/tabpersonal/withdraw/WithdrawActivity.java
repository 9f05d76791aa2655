/*
 * Runs the withdrawal form. It loads the balance, the default card and the tips through
 * WithdrawInfoPresenter, lets the user switch cards, and submits the typed amount with the chosen
 * card's id. The presenter calls back into the WithdrawInfoView methods, which fill the views and
 * keep info and selectedBankCard for the next step. showApplyInfo then passes the amount, the
 * card, the no-fee flag and the apply model on to WithdrawDetailActivity. The screen finishes
 * itself whenever a WithdrawSuccessEvent arrives on RxBus.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.BankCardInfoModel;
import com.lorsator.model.WithdrawApplyInfoModel;
import com.lorsator.model.WithdrawInfoModel;
import com.lorsator.model.event.WithdrawSuccessEvent;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.common.bankcard.ChooseBankCardActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class WithdrawActivity extends MvpActivity implements
    WithdrawInfoView {

  @BindView(R.id.tv_withdraw_record)
  TextView tvWithdrawRecord;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.iv_logo)
  ImageView ivLogo;
  @BindView(R.id.tv_bank_name)
  TextView tvBankName;
  @BindView(R.id.tv_bank_card)
  TextView tvBankCard;
  @BindView(R.id.rl_selected_bank_card)
  RelativeLayout rlSelectedBankCard;
  @BindView(R.id.tv_withdraw_amount)
  TextView tvWithdrawAmount;
  @BindView(R.id.tv_available_balance)
  TextView tvAvailableBalance;
  @BindView(R.id.tv_withdraw_title)
  TextView tvWithdrawTitle;
  @BindView(R.id.et_withdraw_money)
  EditText etWithdrawMoney;
  @BindView(R.id.tv_waring)
  TextView tvWaring;
  @BindView(R.id.btn_next_step)
  Button btnNextStep;
  @BindView(R.id.tv_tips)
  TextView tvTips;
  @BindView(R.id.sv)
  ScrollView sv;
  /**
   * 选中的银行卡
   */
  private BankCardInfoModel selectedBankCard;
  /**
   * Holds the last loaded withdraw info. showApplyInfo reads its user's no-fee flag, so
   * showWithdrawInfo must set it before a submit result arrives.
   */
  private WithdrawInfoModel info;
  @BindView(R.id.mv_state)
  MultiStateView mvState;
  @BindView(R.id.ptr_frame)
  PtrClassicFrameLayout ptrFrame;

  @Override
  public Presenter createPresenter() {
    // The presenter is cast to WithdrawInfoPresenter wherever it is used, so the object returned
    // here must be of that type.
    return newPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_withdraw);

    // Views must be bound before setupViews and the first fetch, because both of them touch the
    // views.
    setUnbinder(ButterKnife.bind(this));

    setToolbar(toolbar, true);

    setupViews();

    bindRxEvents();

    ((WithdrawInfoPresenter) presenter).fetchWithdrawInfo();
  }

  private void bindRxEvents() {
    // Any WithdrawSuccessEvent finishes this form, including the one posted by
    // WithDrawFailActivity's record button.
    addSubscription(RxBus.getInstance().toObservable(
        WithdrawSuccessEvent.class).subscribe(
        this::onWithdrawSuccess
    ));

  }

  void onWithdrawSuccess(WithdrawSuccessEvent event) {
    finish();
  }

  private void setupViews() {
    UiUtils.initRefreshHeader(this, ptrFrame);
    ptrFrame.setPtrHandler(new PtrHandler() {
                             @Override
                             public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                                              View header) {
                               // Refresh is allowed only when the scroll view itself, not the
                               // content view passed in, cannot scroll further up, so pulling in
                               // the middle of the page scrolls instead.
                               return PtrDefaultHandler
                                   .checkContentCanBePulledDown(frame, sv,
                                       header);
                             }

                             // A pull runs the same fetch as onCreate, and endRefresh is the
                             // callback that stops the header.
                             @Override
                             public void onRefreshBegin(
                                 PtrFrameLayout frame) {
                               ((WithdrawInfoPresenter) presenter)
                                   .fetchWithdrawInfo();
                             }
                           }
    );
    etWithdrawMoney.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Next is enabled exactly while the field holds text: typing "1" enables it, and deleting
        // that text disables it again.
        if (TextUtils.isEmpty(s)) {
          btnNextStep.setEnabled(false);
        } else {
          btnNextStep.setEnabled(true);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  public WithdrawInfoPresenter newPresenter() {
    return new WithdrawInfoPresenter();
  }

  @OnClick({
      R.id.tv_withdraw_record,
      R.id.rl_selected_bank_card,
      R.id.btn_next_step
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_withdraw_record:
        startActivity(new Intent(this, WithdrawRecordActivity.class));
        break;
      case R.id.rl_selected_bank_card:
        Intent intent = new Intent(this, ChooseBankCardActivity.class);
        // The current card is sent to the chooser, and request code 1000 matches the reply in
        // onActivityResult.
        intent.putExtra("bankCardInfo", selectedBankCard);
        intent.putExtra("status", 1);
        startActivityForResult(intent, 1000);
        break;
      case R.id.btn_next_step:
        // The raw text is passed to the presenter without parsing. selectedBankCard must already
        // be set, either by showWithdrawInfo or by a chosen card, because its id is read directly.
        String withdrawMoney = etWithdrawMoney.getText().toString();
        ((WithdrawInfoPresenter) presenter).fetchApplyInfo(withdrawMoney, selectedBankCard.getId());
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 1000:
        // A cancelled pick or an empty reply keeps the current card.
        if (resultCode == RESULT_OK && data != null) {
          selectedBankCard = data.getParcelableExtra("bankCardInfo");
          showBankCard(selectedBankCard);
        }
        break;
    }
  }

  @Override
  public void showLoadingMessage(String msg) {
    getProgressDialog().setMessage(msg);
    getProgressDialog().show();
  }

  @Override
  public void dismissLoading() {
    getProgressDialog().dismiss();
  }

  @Override
  public void endRefresh() {
    ptrFrame.refreshComplete();
  }

  @Override
  public void showWithdrawInfo(WithdrawInfoModel info) {
    this.info = info;
    // Switches the multi-state view to content, which replaces any error state that showError set.
    mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    String availableBalance = CommonUtils.formatMoneyTwoDecimals(info.getUser().getAmount());
    // Only the amount is coloured. The prefix is 9 characters long, so for a balance of "12.50"
    // the span covers indexes 9 to 14 and leaves "元" uncoloured.
    UiUtils.setColorSpan(this, tvAvailableBalance, "账户当前可用余额：" + availableBalance + "元",
        "账户当前可用余额：".length(), "账户当前可用余额：".length() + availableBalance.length(), R.color.themeColor);
    // The server's default card becomes the selected card, which replaces any earlier choice after
    // a refresh.
    showBankCard(info.getDefcard());
    tvTips.setText(info.getDesc());
  }

  private void showBankCard(BankCardInfoModel bankCard) {
    // The card is stored as well as shown, so both the default card and a chosen card feed the
    // next step.
    this.selectedBankCard = bankCard;
    ivLogo.setImageResource(UiUtils.getBankIconId(this, bankCard.getCode()));
    tvBankName.setText(bankCard.getBank());
    String bankCardNo = bankCard.getCard();
    // Keeps only the last four digits, so a number ending 1234 shows as 尾号1234. The number must be
    // at least four characters long.
    bankCardNo = "尾号" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length());
    tvBankCard.setText(bankCardNo);
    tvWithdrawAmount.setText("该卡提现额度：" + CommonUtils.formatMoneyTwoDecimals(bankCard.getLimit()) + " 元");
  }

  @Override
  public void showError(int errorCode, String msg) {
    // Errors are shown through the multi-state view, not as a toast.
    UiUtils.showErrorState(mvState, errorCode, msg);
  }

  @Override
  public void showApplyInfo(WithdrawApplyInfoModel model) {
    // The amount is read from the field again at this point, so the detail screen gets the current
    // text.
    String withdrawMoney = etWithdrawMoney.getText().toString();
    Intent intent = new Intent(this, WithdrawDetailActivity.class);
    intent.putExtra("withDrawMoney", withdrawMoney);
    intent.putExtra("withDrawMoney", withdrawMoney);
    intent.putExtra("bankCard", selectedBankCard);
    intent.putExtra("noFeeDraw", info.getUser().getNofeedraw());
    intent.putExtra("withdrawApplyInfo", model);
    startActivity(intent);
  }

  @Override
  public void showResult(boolean fromServer, String msg) {
    // Server messages are shown as they are given.
    if (fromServer) {
      ToastUtils.showToast(WithdrawActivity.this, msg);
    } else {
      // For a thrown error the message passed in is ignored and a fixed text is shown instead.
      ToastUtils.showToast(WithdrawActivity.this, "获取提现信息失败");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Page timing starts on resume and ends on pause, so each visit is tracked on its own.
    AnalyticsUtils.trackPageStart("tixian1");
  }

  @Override
  public void onPause() {
    super.onPause();
    AnalyticsUtils.trackPageEnd("tixian1");
  }
}
