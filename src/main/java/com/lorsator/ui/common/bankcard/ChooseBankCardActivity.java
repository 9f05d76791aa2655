/*
 * Shows the user's saved bank cards in a list and returns the tapped one to the caller as a
 * result. Cards are loaded through BankCardListPresenter with the status passed in and arrive in
 * showBankCards. They fill the bankCards list that the item click and the add action read. A
 * successful add elsewhere arrives as an AddBankCardSuccess event on RxBus, which triggers the
 * same load again.
 */
package com.lorsator.ui.common.bankcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.BankCardInfoModel;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.event.AddBankCardSuccess;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.widget.MultiStateView;

import java.util.List;

public class ChooseBankCardActivity extends MvpActivity implements BankCardView2 {

  @BindView(R.id.lv_bank_list)
  ListView lvBankList;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_add)
  TextView tvAdd;
  @BindView(R.id.mv_state)
  MultiStateView mvState;

  private ChooseBankCardAdapter adapter;
  private BankCardInfoModel selectedCard;
  /**
   * Taken from the intent, defaulting to 1, and passed both to the adapter and to every load.
   */
  private int status;
  /**
   * Null until the first load succeeds; replaced on every reload.
   */
  private List<BankCardInfoModel> bankCards;

  @Override
  public Presenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_bank_card);
    setUnbinder(ButterKnife.bind(this));
    setToolbar(toolbar, true);
    // The card passed in by the caller, handed to the adapter together with each non-empty loaded
    // list.
    selectedCard = getIntent().getParcelableExtra("bankCardInfo");
    status = getIntent().getIntExtra("status", 1);
    initAdapter();
    subscribeAddSuccess();

    ((BankCardListPresenter) presenter).loadCards(status);
  }

  private void initAdapter() {
    adapter = new ChooseBankCardAdapter(this, status);
    lvBankList.setAdapter(adapter);
    lvBankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position indexes bankCards, which is the list last passed to the adapter.
        intent.putExtra("bankCardInfo", (Parcelable) bankCards.get(position));
        setResult(RESULT_OK, intent);
        finish();
      }
    });
  }

  private void subscribeAddSuccess() {
    addSubscription(RxBus.getInstance()
        .toObservable(AddBankCardSuccess.class)
        .subscribe(this::refreshAfterAdd));
  }

  /**
   * Reloads with the status the screen was opened with.
   */
  void refreshAfterAdd(AddBankCardSuccess event) {
    ((BankCardListPresenter) presenter).loadCards(status);
  }

  public BankCardListPresenter newPresenter() {
    return new BankCardListPresenter();
  }

  @OnClick(R.id.tv_add) public void onViewClicked() {
    // Adding is allowed only after a load and while fewer than 10 cards exist; with 10 or more, or
    // before any load, the limit toast is shown.
    if (bankCards !=  null && bankCards.size() < 10){
      new CheckFlowNavigator(this, new CheckFlowModel(0), new CheckFlowNavigator.LoadingCallback() {
        @Override public void showLoading() {
          getProgressDialog().setMessage("载入中");
          getProgressDialog().show();
        }

        @Override public void hideLoading() {
          getProgressDialog().dismiss();
        }
      });
    }else {
      ToastUtils.showToast(this, "最多只能绑定10张储蓄卡！");
    }
  }

  @Override
  public void showBankCards(List<BankCardInfoModel> data) {
    bankCards = data;
    // The add action stays visible after any successful load, including an empty one.
    tvAdd.setVisibility(View.VISIBLE);
    if (bankCards.size() == 0) {
      mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
      // The empty state's layout holds tv_empty and iv_empty; the icon is hidden and the text shows
      // a hint to add a card.
      TextView tvEmpty = ((TextView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.tv_empty));
      ImageView ivEmpty =((ImageView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.iv_empty));
      tvEmpty.setVisibility(View.VISIBLE);
      ivEmpty.setVisibility(View.GONE);
      tvEmpty.setText("您还没有添加银行卡\n请点击右上角添加");
      tvEmpty.setBackgroundResource(R.drawable.rect_gary_line_bg);
    } else {
      mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
      // The adapter gets data only for a non-empty list; an empty result switches to the empty
      // state without clearing the adapter.
      adapter.setData(bankCards, selectedCard);
    }
  }

  @Override
  public void showError(int errorCode, String errorInfo) {
    UiUtils.showErrorState(mvState, errorCode, errorInfo);
  }
}
