/*
 * Shows the user's bank cards in a swipeable list and lets them add a card, set one as default,
 * delete one or open it for editing. Card data comes from a BankCardManageNewPresenter: onCreate
 * and each success callback call loadBankCards, and the presenter answers through showBankCards or
 * showBankCardsError. Swipe menus are built from the adapter's view type, and menu and row clicks
 * read cardList at the tapped position. An RxBus subscription reloads the list after a card is
 * added elsewhere.
 */
package com.lorsator.ui.tabpersonal.bankCardManage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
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
import com.lorsator.ui.common.bankcard.BankCardEditActivity;
import com.lorsator.widget.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class BankCardManageActivity extends MvpActivity
    implements BankCardManageNewView {


  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.tv_add) TextView tvAdd;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.lv_bank_list) SwipeMenuListView lvBankList;
  @BindView(R.id.tv_tips) TextView tvTips;
  @BindView(R.id.mv_state) MultiStateView mvState;

  /**
   * Starts empty so the add button's size check works before the first load; each showBankCards
   * call replaces it with the presenter's list.
   */
  private List<BankCardInfoModel> cardList = new ArrayList<>();
  private BankCardAdapter adapter;

  /**
   * Set only by showBankCards; the row click reads its branch and bank lists and passes them on to
   * the edit screen.
   */
  private BankCardListModel cardListModel;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bankcard_manage);
    // Binding must happen before setToolbar and initListView, because both use the bound toolbar
    // and list fields.
    setUnbinder(ButterKnife.bind(this));

    setToolbar(toolbar, true);

    initListView();
    subscribeAddCardEvent();

    ((BankCardManageNewPresenter) presenter).loadBankCards();
  }

  /**
   * The base class keeps this object in presenter, and every cast to BankCardManageNewPresenter in
   * this class relies on newPresenter returning that type.
   */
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
    ((BankCardManageNewPresenter) presenter).loadBankCards();
  }

  //////////////////////////////////////////////////////////////////////////////
  // methods
  //////////////////////////////////////////////////////////////////////////////
  private void initListView() {
    adapter = new BankCardAdapter(this);
    lvBankList.setAdapter(adapter);
    // Menus follow BankCardAdapter's view types. Type 0 (the default card) gets no items, type 1
    // gets only the set-default item, and type 2 gets set-default and then delete. That order
    // makes set-default index 0 and delete index 1 for the click listener below.
    lvBankList.setMenuCreator(new SwipeMenuCreator() {
      @Override public void create(SwipeMenu menu) {
        switch (menu.getViewType()) {
          case 1: {
            SwipeMenuItem item = new SwipeMenuItem(BankCardManageActivity.this);
            item.setBackground(R.color.text_light_black);
            // The width is 100dp converted to pixels for the current screen density, for example
            // 300 px on a density of 3.
            item.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                getResources().getDisplayMetrics()));
            item.setTitle("设为默认");
            item.setTitleSize(16);
            item.setTitleColor(Color.WHITE);
            menu.addMenuItem(item);
          }
          break;
          case 2: {
            SwipeMenuItem item = new SwipeMenuItem(BankCardManageActivity.this);
            item.setBackground(R.color.text_light_black);
            item.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                getResources().getDisplayMetrics()));
            item.setTitle("设为默认");
            item.setTitleSize(16);
            item.setTitleColor(Color.WHITE);
            menu.addMenuItem(item);

            SwipeMenuItem deleteItem = new SwipeMenuItem(BankCardManageActivity.this);
            deleteItem.setBackground(R.color.red_text_color);
            deleteItem.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                getResources().getDisplayMetrics()));
            deleteItem.setTitle("删除");
            deleteItem.setTitleSize(16);
            deleteItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(deleteItem);
          }
          break;
        }
      }
    });
    lvBankList.setSwipeDirection(1);

    lvBankList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {

        // Index is the item's place in the menu built above. Index 0 is set-default on both type 1
        // and type 2 rows, and index 1 exists only on type 2 rows.
        switch (index) {
          case 0:
            ((BankCardManageNewPresenter) presenter).setDefaultBankCard(cardList.get(position).getId());
            break;
          case 1:
            // Deletion waits for confirmation: the positive button sends the card id to the
            // presenter, and the negative button only closes the dialog.
            new AlertDialog.Builder(BankCardManageActivity.this).setMessage("是否删除银行卡?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialogInterface, int i) {
                    ((BankCardManageNewPresenter) presenter).deleteBankCard(
                        cardList.get(position).getId());
                    dialogInterface.dismiss();
                  }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialogInterface, int i) {
                  }
                })
                .show();
            break;
        }

        return false;
      }
    });

    lvBankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the tapped card plus the branch and bank lists from the last loaded model. The
        // casts assume these are an ArrayList of strings and a list of Parcelables.
        Intent intent = new Intent(BankCardManageActivity.this, BankCardEditActivity.class);
        intent.putExtra("bankCardInfo", (Parcelable) cardList.get(position));
        intent.putStringArrayListExtra("needBranch",
            (ArrayList<String>) cardListModel.getNeedbranch());
        intent.putParcelableArrayListExtra("cardBank",
            (ArrayList<? extends Parcelable>) cardListModel.getCardbank());
        startActivity(intent);
      }
    });
  }

  public BankCardManageNewPresenter newPresenter() {
    return new BankCardManageNewPresenter();
  }

  /**
   * tv_add starts the add flow or shows the limit toast. tv_tips opens the phone dialer with a
   * fixed tel: number, and since ACTION_DIAL only fills the number in, no call permission is
   * needed.
   */
  @OnClick({ R.id.tv_add, R.id.tv_tips }) public void onViewClicked(View view) {
    switch (view.getId()) {

      case R.id.tv_add:
        // The add flow starts while the list holds fewer than 10 entries. With 10 or more cards,
        // only the toast is shown.
        if (null != cardList && cardList.size() < 10){
                // The navigator gets CheckFlowModel(0) and a callback that drives this screen's
                // shared progress dialog while it loads.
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
                ToastUtils.showToast(this,"最多只能绑定10张储蓄卡！");
        }
        break;
      case R.id.tv_tips:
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

  /**
   * The add button is made visible on every successful load, whether the list is empty or not.
   */
  @Override public void showBankCards(BankCardListModel models) {
    this.cardListModel = models;
    this.cardList = models.getList();
    tvAdd.setVisibility(View.VISIBLE);
    if (cardList.size() == 0) {
      // The empty view's tip and image are looked up again on every call.
      mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
      TextView tvTip = (TextView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(
          R.id.tv_empty);
      ImageView ivEmpty = (ImageView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY)
          .findViewById(R.id.iv_empty);
      tvTip.setVisibility(View.VISIBLE);
      ivEmpty.setVisibility(View.GONE);
      tvTip.setText("您还没有添加银行卡\n请点击右上角添加");
      tvTip.setBackgroundResource(R.drawable.rect_gary_line_bg);
    } else {
      mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
      // The adapter receives the same list object now held in cardList, so positions from list
      // clicks match cardList indexes.
      adapter.setCards(cardList);
    }
  }

  @Override public void showBankCardsError(boolean fromServer, int errorType, String message) {
    // A server rejection is shown like an empty list plus a toast. A thrown error goes to the
    // shared error state. Adding "" turns a null message into "null".
    if (fromServer) {
      tvAdd.setVisibility(View.VISIBLE);
      mvState.setViewState(MultiStateView.VIEW_STATE_EMPTY);
      TextView tvTip = (TextView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY)
          .findViewById(R.id.tv_empty);
      ImageView ivEmpty = (ImageView) mvState.getView(MultiStateView.VIEW_STATE_EMPTY)
          .findViewById(R.id.iv_empty);
      tvTip.setVisibility(View.VISIBLE);
      ivEmpty.setVisibility(View.GONE);
      tvTip.setText("您还没有添加银行卡\n请点击右上角添加");
      tvTip.setBackgroundResource(R.drawable.rect_gary_line_bg);
      ToastUtils.showToast(this, message + "");
    } else {
      // errorType and message are passed on unchanged, and UiUtils decides what the error state
      // shows.
      UiUtils.showErrorState(mvState, errorType, message);
    }
  }

  /**
   * Reloading after the toast lets showBankCards redraw the list without the deleted card.
   */
  @Override public void showDeleteSuccess() {
    ToastUtils.showToast(this, "设置成功");
    ((BankCardManageNewPresenter) presenter).loadBankCards();
  }

  /**
   * A failure reported by the server shows the server's message; any other failure shows a fixed
   * text.
   */
  @Override public void showDeleteResult(boolean fromServer, String message) {
    if (fromServer) {
      ToastUtils.showToast(this, message);
    } else {
      ToastUtils.showToast(this, "操作失败");
    }
  }

  /**
   * Reloading makes the adapter recompute view types, so the new default card becomes type 0 and
   * loses its swipe menu.
   */
  @Override public void showSetDefaultSuccess() {
    ToastUtils.showToast(this, "设置成功");
    ((BankCardManageNewPresenter) presenter).loadBankCards();
  }

  @Override public void showSetDefaultResult(boolean fromServer, String message) {
    if (fromServer) {
      ToastUtils.showToast(this, message);
    } else {
      ToastUtils.showToast(this, "操作失败");
    }
  }

  /**
   * Page start and page end use the same "bankcard" key so that analytics can pair them for each
   * visit.
   */
  @Override public void onResume() {
    super.onResume();
    AnalyticsUtils.trackPageStart("bankcard");
  }

  @Override public void onPause() {
    super.onPause();
    AnalyticsUtils.trackPageEnd("bankcard");
  }
}
