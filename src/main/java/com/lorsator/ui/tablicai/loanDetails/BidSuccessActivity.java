/*
 * Shows the outcome of an investment. The intent's type extra selects a bid, success or fail
 * presentation, sets the status text and, where a bid id is known, asks the presenter for its
 * preservation record. The presenter answers through showBaoQuan, which either shows the final
 * number or, while it is still pending, schedules another request five seconds later, so polling
 * repeats response by response. For a bid with a share link, a red-packet dialog opens a bottom
 * share sheet whose entries call back into onClick.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;

import com.lorsator.R;
import com.lorsator.model.BaoQuanModel;
import com.lorsator.model.BidModel;
import com.lorsator.model.event.LicaiRefreshEvent;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.ui.tabpersonal.investment.MyInvestmentActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.WeChatShare;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.RedPacketDialog;

import java.util.concurrent.TimeUnit;

public class BidSuccessActivity extends MvpActivity implements View.OnClickListener , BaoQuanAltView {


    //分享标的样式
    private View shareView;
    private Dialog shareDialog;
    private LinearLayout llShareWechat;
    private LinearLayout llShareMoments;
    private LinearLayout llShareQq;
    private LinearLayout llShareQzone;
    private WeChatShare shareHelper;
    /**
     * Storage permissions requested at runtime before a QQ share; both must be granted for the
     * share to go ahead.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // 投标分享的model
    private BidModel bidModel;

    //保全model
    private BaoQuanModel baoQuanModel;

    @BindView(R.id.btn_look_product)
    Button btnLookProduct;
    @BindView(R.id.btn_look_my_loan)
    Button btnLookMyLoan;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_bid_status)
    TextView tvBidStatus;
    @BindView(R.id.tv_baoquan_number)
    TextView tvBaoquanNumber;

    /**
     * Compared with "bid", "success" and "fail"; any other value, including a missing extra,
     * leaves the status view unchanged and loads nothing.
     */
    private String type;//标识跳转的三种状态

    @Override
    public Presenter createPresenter() {
        // The instance built here is cast to BaoQuanAltPresenter wherever a record is loaded, so
        // the two must stay in step.
        return createBaoQuanAltPresenter();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_success);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar,true);
        shareHelper = new WeChatShare(this);
        // type must be read before showStatus, which branches on it.
        type = getIntent().getStringExtra("type");
        showStatus();
    }

    public BaoQuanAltPresenter createBaoQuanAltPresenter() {
        return new BaoQuanAltPresenter();
    }

    /**
     * 显示三种不同的状态
     */
    private void showStatus() {
        if (TextUtils.equals(type, "bid")) {//投标成功
            // In the bid case the share extra must be present; its share URL decides whether the
            // red packet is offered, and its tid is the id used for the preservation lookup.
            bidModel = getIntent().getParcelableExtra("share");
            // 投标成功后，有分享链接时弹出红包
            if (!TextUtils.isEmpty(bidModel.getShareurl())) {
                showRedPacket(bidModel.getRedbagcount());
            }

            String msg = getIntent().getStringExtra("msg");
            if (!TextUtils.isEmpty(msg)) {// 状态提示语
                tvBidStatus.setText(msg);
            }
            // A number containing 保全 is shown as received and a fresh record is requested; any
            // other number is shown with the 保全号: prefix and no request is made.
            if (!TextUtils.isEmpty(bidModel.getAncun_no())) {
                if (bidModel.getAncun_no().contains("保全")) {
                    tvBaoquanNumber.setText(bidModel.getAncun_no());
                    ((BaoQuanAltPresenter) presenter).loadBaoQuan(bidModel.getTid() + "", "7");
                } else {
                    tvBaoquanNumber.setText("保全号:" + bidModel.getAncun_no());
                }
            }
        } else if (TextUtils.equals(type, "success")) {
            String msg = getIntent().getStringExtra("msg");
            if (!TextUtils.isEmpty(msg)) {
                tvBidStatus.setText(msg);
            }
            // Success and fail request the record only when the bid extra is non-empty, with the
            // same second argument "7" as the bid case.
            String bid = getIntent().getStringExtra("bid");
            if (!TextUtils.isEmpty(bid)) {
                ((BaoQuanAltPresenter) presenter).loadBaoQuan(bid, "7");
            }
            // The status text gets its colour and leading icon here; the fail branch below uses a
            // different colour and icon.
            tvBidStatus.setTextColor(Color.parseColor("#2ECB71"));
            tvBidStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_complete, 0, 0, 0);

        } else if (TextUtils.equals(type, "fail")) {
            String msg = getIntent().getStringExtra("msg");
            if (!TextUtils.isEmpty(msg)) {
                tvBidStatus.setText(msg);
            }
            String bid = getIntent().getStringExtra("bid");
            if (!TextUtils.isEmpty(bid)) {
                ((BaoQuanAltPresenter) presenter).loadBaoQuan(bid, "7");
            }
            tvBidStatus.setTextColor(Color.parseColor("#FD6E01"));
            tvBidStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recharge_fail, 0, 0, 0);
        }
    }

    private void showRedPacket(int redbagcount) {
        // The red-packet count reaches the dialog as an argument bundle, and the dialog's share
        // callback opens the share sheet.
        RedPacketDialog fragment = new RedPacketDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("redbagcount", redbagcount);
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(), "redPacketDialog");
        fragment.setOnShareListener(new RedPacketDialog.OnShareListener() {
            @Override
            public void onShare() {
                showShareDialog();
            }
        });
    }

    /**
     * 弹出分享的标样式
     */
    public void showShareDialog() {
        // A new view and dialog are built on every call; all four entries route their clicks to
        // this activity's onClick.
        shareView = LayoutInflater.from(this).inflate(R.layout.dialog_share_layout, null);
        llShareWechat = ButterKnife.findById(shareView, R.id.ll_share_wechat);
        llShareMoments = ButterKnife.findById(shareView, R.id.ll_share_moments);
        llShareQq = ButterKnife.findById(shareView, R.id.ll_share_qq);
        llShareQzone = ButterKnife.findById(shareView, R.id.ll_share_qzone);

        llShareQzone.setOnClickListener(this);
        llShareWechat.setOnClickListener(this);
        llShareMoments.setOnClickListener(this);
        llShareQq.setOnClickListener(this);

        // The dialog is shown before its content and window are set up; the window is then placed
        // at the bottom, animated, sized full width by content height and made dismissible by an
        // outside touch. Clearing FLAG_ALT_FOCUSABLE_IM lets the window work with the soft
        // keyboard.
        shareDialog = new AlertDialog.Builder(this,R.style.AppDialogStyle).show();
        shareDialog.setContentView(shareView);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.AnimBottom);  //添加动画
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); //此处可以设置dialog显示的大小
        shareDialog.setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.btn_look_product, R.id.btn_look_my_loan,R.id.tv_baoquan_number})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // The tap opens the record's URL only after a record has arrived with a non-empty URL;
            // otherwise it does nothing.
            case R.id.tv_baoquan_number:
                if (baoQuanModel != null) {
                    if (!TextUtils.isEmpty(baoQuanModel.getAncun_url())) {
                        WebViewLauncher.openUrl(this,baoQuanModel.getAncun_url());
                    }
                }
                break;
            // Posts a list refresh event, then starts the main activity with an action asking it
            // to show the list; with CLEAR_TOP and SINGLE_TOP, an existing main activity in the
            // task is reused and the activities above it, this one included, are closed.
            case R.id.btn_look_product:
                // 刷新理财界面
                RxBus.getInstance().post(new LicaiRefreshEvent());

                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setAction("action_look_licai_list");
                startActivity(intent);
                break;
            case R.id.btn_look_my_loan:
                // Opens the investment list and finishes this screen so that back does not return
                // to it.
                startActivity(new Intent(BidSuccessActivity.this,MyInvestmentActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void showBaoQuan(BaoQuanModel baoQuanModel) {
        // The record is kept for the tap handler on the number view before being displayed.
        this.baoQuanModel = baoQuanModel;
        showBaoQuan();
    }

    private void showBaoQuan() {
        tvBaoquanNumber.setText(baoQuanModel.getAncun_no());
        // While the number still contains 保全, each response schedules exactly one five-second
        // timer that triggers the next request.
        if (!baoQuanModel.getAncun_no().contains("保全")) {
            tvBaoquanNumber.setText("保全号:" + baoQuanModel.getAncun_no());
        } else {
            // 保全号尚未生成时，5秒后重新获取
            if (TextUtils.equals(type, "bid")) {
                // The timer runs on the io scheduler and delivers on the main thread, where the
                // presenter call is made; the pending retry is registered through addSubscription.
                addSubscription(Observable.timer(5L, TimeUnit.SECONDS)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                ((BaoQuanAltPresenter) presenter).loadBaoQuan(bidModel.getTid() + "", "7");
                            }
                        }));
            } else if (TextUtils.equals(type, "success")) {
                // Success and fail re-read the bid extra when scheduling, since only the bid case
                // keeps its id in bidModel.
                final String bid = getIntent().getStringExtra("bid");
                addSubscription(Observable.timer(5L, TimeUnit.SECONDS)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                               ((BaoQuanAltPresenter) presenter).loadBaoQuan(bid, "7");
                            }
                        }));
            } else if (TextUtils.equals(type, "fail")) {
                final String bid = getIntent().getStringExtra("bid");
                addSubscription(Observable.timer(5L, TimeUnit.SECONDS)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                 ((BaoQuanAltPresenter) presenter).loadBaoQuan(bid, "7");
                            }
                        }));
            }



        }
    }

    @Override
    public void showMessage(boolean fromServer, String message) {
        // A failed request (fromServer false) gets a generic toast instead of its text.
        if (fromServer) {
            ToastUtils.showToast(BidSuccessActivity.this, message);
        } else {
            ToastUtils.showToast(this, "请求失败");
        }
    }

    @Override
    public void onClick(View view) {
        // All share data comes from bidModel, which is set only in the bid case; the share sheet
        // is opened from the red-packet dialog, which only that case shows.
        final String shareurl = bidModel.getShareurl();
        final String sharetitle = bidModel.getSharetitle();
        final String shareintro = bidModel.getShareintro();

        switch (view.getId()) {
            case R.id.ll_share_wechat://微信
                // The first argument picks the WeChat target: 0 for the chat entry and 1 for the
                // moments entry.
                shareHelper.shareWebpageToWeChat(0, shareurl, sharetitle, shareintro);
                break;
            case R.id.ll_share_moments://朋友圈
                shareHelper.shareWebpageToWeChat(1, shareurl, sharetitle, shareintro);
                break;
            case R.id.ll_share_qq://QQ
                // QQ sharing waits for the runtime storage permission result; a refusal shows a
                // toast instead.
                new com.tbruyelle.rxpermissions.RxPermissions(this)
                        .request(PERMISSIONS)
                        .subscribe(new rx.functions.Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    shareHelper.shareToQQ(shareurl, sharetitle, shareintro);
                                } else {
                                    ToastUtils.showToast(BidSuccessActivity.this, "分享需要允许读写权限,否则无法分享");
                                }
                            }
                        });
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are tracked under the same name so the analytics tool can pair them.
        AnalyticsUtils.trackPageStart("toubiao3");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("toubiao3");
    }
}
