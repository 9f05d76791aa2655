/*
 * Shows bank cards in a RecyclerView and lets the user add a card when none is loaded, or unbind
 * the current one. A BankCardManagePresenter loads the list in onCreate, after an unbind succeeds
 * and when an add-card event arrives on RxBus, and it reports back through showBankCards or
 * showError. The tv_add button serves as the entry point for both actions: showBankCards relabels
 * it, and onViewClicked checks cardList to choose between the add flow and the unbind sheet. The
 * sheet leads to a confirmation dialog and then to unbindBankCard on the presenter.
 */
package com.lorsator.ui.tabpersonal.bankCardManage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.model.BankCardInfoModel;
import com.lorsator.model.BankCardListModel;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.event.AddBankCardSuccess;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.recylerview.DividerItemDecoration;

import java.util.List;

public class BankCardManageNewActivity extends MvpActivity implements BankCardManageView {
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.tv_add) TextView tvAdd;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.lv_bank_list) RecyclerView lvBankList;
  @BindView(R.id.tv_tips) TextView tvTips;
  @BindView(R.id.mv_state) MultiStateView mvState;
  /**
   * Null until the first successful load; onViewClicked treats null like an empty list and starts
   * the add flow.
   */
  private List<BankCardInfoModel> cardList;
  private BankCardNewAdapter adapter;
  private BankCardListModel cardListModel;
  /**
   * The dialog and its views are rebuilt on each showUnbindDialog call, and the click listeners
   * read unbindDialog at the moment of the click.
   */
  private Dialog unbindDialog;
  private View dialogView;
  private TextView unbindButton;
  private TextView cancelButton;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bankcard_manage_new);
    setUnbinder(ButterKnife.bind(this));

    setToolbar(toolbar, true);

    initListView();
    subscribeAddCardEvent();

    ((BankCardManagePresenter) presenter).loadBankCards();
  }

  @Override public Presenter createPresenter() {
    return newPresenter();
  }

  // reload the list whenever a card has been added
  private void subscribeAddCardEvent() {
    addSubscription(RxBus.getInstance()
        .toObservable(AddBankCardSuccess.class)
        .subscribe(this::onAddCardSuccess));
  }

  void onAddCardSuccess(AddBankCardSuccess event) {
    ((BankCardManagePresenter) presenter).loadBankCards();
  }

  //////////////////////////////////////////////////////////////////////////////
  // methods
  //////////////////////////////////////////////////////////////////////////////
  private void initListView() {
    lvBankList.addItemDecoration(new DividerItemDecoration(this));
    lvBankList.setLayoutManager(new LinearLayoutManager(this));
    adapter = new BankCardNewAdapter(this);
    lvBankList.setAdapter(adapter);
  }

  /**
   * Builds a full-width sheet at the bottom of the screen with unbind and cancel buttons. The
   * dialog is shown first and given the custom view afterwards, because AlertDialog installs its
   * own content when shown and a later setContentView replaces it.
   */
  public void showUnbindDialog() {
    dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_unbind_layout,null);
    unbindButton = (TextView) ButterKnife.findById(dialogView,R.id.tv_unbind);
    cancelButton = (TextView) ButterKnife.findById(dialogView,R.id.tv_cancel);

    unbindDialog = new AlertDialog.Builder(this,R.style.AppDialogStyle).show();

    unbindDialog.setContentView(dialogView);
    Window win = unbindDialog.getWindow();
    win.setGravity(Gravity.BOTTOM);
    win.setWindowAnimations(R.style.AnimBottom);
    // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its built-in content has no text field; clearing
    // the flag keeps input-method behaviour normal for the custom view.
    win.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    unbindDialog.setCanceledOnTouchOutside(true);
    unbindButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Because of the isShowing check, a tap that lands after the dialog has closed does
        // nothing. Otherwise the sheet closes before the confirmation dialog opens.
        if (unbindDialog != null && unbindDialog.isShowing()){
          unbindDialog.dismiss();
          showUnbindConfirm();
        }
      }
    });

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (unbindDialog != null && unbindDialog.isShowing()) {
          unbindDialog.dismiss();
        }
      }
    });
  }

  private void showUnbindConfirm() {
    new AlertDialog.Builder(this).setTitle("确定解除绑定银行卡吗？").setMessage("解绑后将无法使用此银行卡进行充值、提现等操作。")
        .setPositiveButton("解绑", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
            ((BankCardManagePresenter)presenter).unbindBankCard();
            dialogInterface.dismiss();
          }
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {

          }
        })
        .show();
  }

  public BankCardManagePresenter newPresenter() {
    return new BankCardManagePresenter();
  }

  @OnClick({ R.id.tv_add, R.id.tv_tips }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_add:
        // With no loaded cards, the button starts the add flow with CheckFlowModel(0) and the
        // shared progress dialog. With at least one card, it opens the unbind sheet.
        if (cardList == null || cardList.size() == 0){
          new CheckFlowNavigator(this,new CheckFlowModel(0), new CheckFlowNavigator.LoadingCallback() {
            @Override public void showLoading() {
              getProgressDialog().setMessage("载入中");
              getProgressDialog().show();
            }
            @Override public void hideLoading() {
              getProgressDialog().dismiss();
            }
          });
        }else {
          showUnbindDialog();

        }
        break;
      case R.id.tv_tips:
        // ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-010-0199")));
        break;
    }
  }

  @Override public void showLoading(String message) {
    getProgressDialog().setMessage(message);
    getProgressDialog().show();
  }

  @Override public void hideLoading() {
    getProgressDialog().dismiss();
  }

  @Override public void showBankCards(BankCardListModel models) {
    this.cardListModel = models;
    this.cardList = models.getList();
    tvAdd.setVisibility(View.VISIBLE);
    // The label set here ("绑卡" when the list is empty, "管理" otherwise) matches the branch
    // onViewClicked takes for the same cardList.
    if (cardList.size() == 0) {
      tvAdd.setText("绑卡");
      mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
      TextView tvTip = (TextView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_tip);
      // Each empty load sets a new listener that replaces the previous one; tapping the
      // empty-state tip opens the dialer with the same number as tv_tips.
      tvTip.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-010-0199"));
          startActivity(intent);
        }
      });
    }else {
      tvAdd.setText("管理");
      mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
      // The adapter is updated only when cards exist; in the empty state the content view is
      // hidden instead.
      adapter.setModels(cardList);
    }
  }

  @Override public void showError(int errorType, String message) {
    UiUtils.showErrorState(mvState, errorType, message);
  }

  @Override public void showUnbindSuccess(String message) {
    // Appending "" turns a null message into the text "null" rather than passing null on. The
    // reload that follows shows the list without the unbound card.
    ToastUtils.showToast(this, message +"");
    ((BankCardManagePresenter) presenter).loadBankCards();
  }

  @Override public void showUnbindResult(boolean fromServer, String message) {
    // Failures reported by the server show the server's message; other failures show a fixed text.
    if (fromServer) {
      ToastUtils.showToast(this, message + "");
    } else {
      ToastUtils.showToast(this, "解绑失败");
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Start and end calls share the "bankcard" key, which the other card screen also uses.
    AnalyticsUtils.trackPageStart("bankcard");
  }

  @Override public void onPause() {
    super.onPause();
    AnalyticsUtils.trackPageEnd("bankcard");
  }
}
