/*
 * Shows the result of a bid, chosen by the "type" extra ("bid", "success" or "fail"), as a status
 * message with a matching color and left icon. For "success" and "fail" with a "bid" extra, it
 * asks the BaoQuanPresenter for a record through loadBaoQuan(bid, "7"). The answer arrives in
 * showBaoQuan, which stores it and either shows the final number or schedules another request
 * after five seconds. Button clicks open the record's URL, return to MainActivity's list, or open
 * MyInvestmentActivity. A separate click handler shares a page to WeChat or QQ, and page-view
 * tracking is paired across onResume and onPause.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.lorsator.R;
import com.lorsator.model.BaoQuanModel;
import com.lorsator.model.BidModel;
import com.lorsator.model.event.LicaiRefreshEvent;
import com.lorsator.ui.base.BasePresenter;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.tabpersonal.investment.MyInvestmentActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.util.WeChatShare;

import java.util.concurrent.TimeUnit;

public class BidSuccessNewActivity extends MvpActivity implements
    View.OnClickListener, BaoQuanView {

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_baoquan_number)
  TextView tvBaoquanNumber;
  @BindView(R.id.btn_look_product)
  Button btnLookProduct;
  @BindView(R.id.btn_look_my_loan)
  Button btnLookMyLoan;
  @BindView(R.id.tv_bid_status)
  TextView tvBidStatus;

  private BidModel bidModel;
  private WeChatShare shareHelper;
  private BaoQuanModel baoQuanModel;

  /**
   * Both storage permissions are requested together before a QQ share, and the share runs only
   * when the request reports them granted.
   */
  static final String[] storagePermissions = new String[] {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };
  /**
   * Read from the "type" extra in onCreate before updateBidStatus runs. Any value other than
   * "bid", "success" or "fail", including null, leaves the status view as laid out and starts no
   * request.
   */
  private String pageType;

  /**
   * The presenter is a BaoQuanPresenter, and every cast before loadBaoQuan depends on that.
   */
  @Override
  public BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bid_success_new);
    ButterKnife.bind(this);
    setUnbinder(ButterKnife.bind(this));
    setToolbar(toolbar, true);
    shareHelper = new WeChatShare(this);
    pageType = getIntent().getStringExtra("type");
    updateBidStatus();
  }

  public BaoQuanPresenter newPresenter() {
    return new BaoQuanPresenter();
  }

  private void updateBidStatus() {

    // For "bid", the text and styling come from the checkMsg and checkStatus extras, and no
    // loadBaoQuan request starts here.
    if (TextUtils.equals(pageType, "bid")) {

      String msg = getIntent().getStringExtra("checkMsg");
      if (!TextUtils.isEmpty(msg)) {
        tvBidStatus.setText(msg);
      }
      String checkStatus = getIntent().getStringExtra("checkStatus");
      // checkStatus is matched by substring in the order fail, ok, wait, and the first match wins.
      // For example, "check_ok" gets the green complete icon, while a value containing none of the
      // three keeps the layout's color and icon.
      if (checkStatus.contains("fail")) {
        tvBidStatus.setTextColor(Color.parseColor("#FD6E01"));
        tvBidStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recharge_fail, 0, 0, 0);
      } else if (checkStatus.contains("ok")) {
        tvBidStatus.setTextColor(Color.parseColor("#2ECB71"));
        tvBidStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_complete, 0, 0, 0);
      } else if (checkStatus.contains("wait")) {
        tvBidStatus.setTextColor(Color.parseColor("#989898"));
        tvBidStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recharge_wait, 0, 0, 0);
      }


    } else if (TextUtils.equals(pageType, "success")) {

      String msg = getIntent().getStringExtra("msg");
      if (!TextUtils.isEmpty(msg)) {
        tvBidStatus.setText(msg);
      }
      String bid = getIntent().getStringExtra("bid");
      // Without a bid extra, the page shows only the message and the icon, and tvBaoquanNumber
      // keeps its laid-out text.
      if (!TextUtils.isEmpty(bid)) {
        ((BaoQuanPresenter) presenter).loadBaoQuan(bid, "7");
      }

      tvBidStatus.setTextColor(Color.parseColor("#2ECB71"));
      tvBidStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_complete, 0, 0, 0);

    } else if (TextUtils.equals(pageType, "fail")) {

      String msg = getIntent().getStringExtra("msg");
      if (!TextUtils.isEmpty(msg)) {
        tvBidStatus.setText(msg);
      }
      String bid = getIntent().getStringExtra("bid");
      if (!TextUtils.isEmpty(bid)) {
        ((BaoQuanPresenter) presenter).loadBaoQuan(bid, "7");
      }

      tvBidStatus.setTextColor(Color.parseColor("#FD6E01"));
      tvBidStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recharge_fail, 0, 0, 0);

    }
  }

  @OnClick({
      R.id.tv_baoquan_number, R.id.btn_look_product, R.id.btn_look_my_loan
  })
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.tv_baoquan_number:
        // Does nothing until showBaoQuan has stored a model whose ancun URL is non-empty.
        if (baoQuanModel != null && !TextUtils.isEmpty(baoQuanModel.getAncun_url())) {
          WebViewLauncher.openUrl(BidSuccessNewActivity.this, baoQuanModel.getAncun_url());
        }
        break;
      case R.id.btn_look_product:
        // The refresh event is posted before navigating. CLEAR_TOP with SINGLE_TOP reuses an
        // existing MainActivity, closes activities above it in the task (this one included), and
        // delivers the intent carrying action_look_licai_list.
        RxBus.getInstance().post(new LicaiRefreshEvent());
        Intent intent = new Intent(BidSuccessNewActivity.this, MainActivity.class);
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        );
        intent.setAction("action_look_licai_list");
        startActivity(intent);

        break;
      case R.id.btn_look_my_loan:
        startActivity(new Intent(BidSuccessNewActivity.this, MyInvestmentActivity.class));
        // Finishing here means Back from the investment list does not return to this result page.
        finish();
        break;
    }
  }

  @Override
  public void showBaoQuan(BaoQuanModel baoQuanModel) {
    // The stored model is what the tv_baoquan_number click later reads for its URL.
    this.baoQuanModel = baoQuanModel;
    updateBaoQuanNumber();
  }

  private void updateBaoQuanNumber() {
    tvBaoquanNumber.setText(baoQuanModel.getAncun_no());
    // A number without the text 保全 counts as final: a returned "12345" is shown as "保全号:12345". A
    // number containing 保全 is shown as-is and triggers one timed reload, so the check repeats each
    // time such an answer comes back through showBaoQuan.
    if (!baoQuanModel.getAncun_no().contains("保全")) {
      tvBaoquanNumber.setText("保全号:" + baoQuanModel.getAncun_no());
    } else {
      //5秒后重新查询保全信息
      if (TextUtils.equals(pageType, "bid")) {
        // The "bid" branch reloads with the bidModel tid, while "success" and "fail" reuse the bid
        // extra. The timer's callback runs on the main thread through observeOn.
        addSubscription(
            Observable.timer(5L, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Long>() {
                  @Override
                  public void call(Long second) {
                    ((BaoQuanPresenter) presenter).loadBaoQuan("" + bidModel.getTid(), "7");
                  }
                })
        );
      } else if (TextUtils.equals(pageType, "success")) {
        String bid = getIntent().getStringExtra("bid");
        addSubscription(
            Observable.timer(5L, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Long>() {
                  @Override
                  public void call(Long second) {
                    ((BaoQuanPresenter) presenter).loadBaoQuan(bid, "7");
                  }
                })
        );
      } else if (TextUtils.equals(pageType, "fail")) {
        String bid = getIntent().getStringExtra("bid");
        addSubscription(
            Observable.timer(5L, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Long>() {
                  @Override
                  public void call(Long second) {
                    ((BaoQuanPresenter) presenter).loadBaoQuan(bid, "7");
                  }
                })
        );
      }

    }
  }

  @Override
  public void showMessage(boolean fromServer, String msg) {
    // When the request itself failed, its exception text is dropped in favour of a fixed text.
    if (fromServer) {
      // Messages flagged as coming from the server are shown unchanged.
      ToastUtils.showToast(this, msg);
    } else {
      ToastUtils.showToast(this, "请求失败");
    }
  }

  /**
   * Handles the share views. The URL, title and description are read from bidModel before the view
   * id is checked. The first argument to shareWebpageToWeChat is 0 for ll_share_wechat and 1 for
   * ll_share_moments.
   */
  @Override
  public void onClick(View v) {

    final String url = bidModel.getShareurl();
    final String title = bidModel.getSharetitle();
    final String desc = bidModel.getShareintro();

    switch (v.getId()) {
      //微信
      case R.id.ll_share_wechat:
        shareHelper.shareWebpageToWeChat(0, url, title, desc);
        break;
      case R.id.ll_share_moments:
        shareHelper.shareWebpageToWeChat(1, url, title, desc);
        break;
      case R.id.ll_share_qq:
        // The QQ share needs storage access, so it waits for the permission result. A refusal
        // shows a toast and shares nothing.
        new com.tbruyelle.rxpermissions.RxPermissions(this)
            .request(storagePermissions)
            .subscribe(new rx.functions.Action1<Boolean>() {
              @Override
              public void call(Boolean granted) {
                if (granted) {
                  shareHelper.shareToQQ(url, title, desc);
                } else {
                  ToastUtils.showToast(BidSuccessNewActivity.this, "分享需要允许读写权限,否则无法分享");
                }
              }
            });
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Uses the same page key as trackPageEnd in onPause, so the two calls must stay paired.
    AnalyticsUtils.trackPageStart("toubiao3");
  }

  @Override
  public void onPause() {
    super.onPause();
    AnalyticsUtils.trackPageEnd("toubiao3");
  }
}
