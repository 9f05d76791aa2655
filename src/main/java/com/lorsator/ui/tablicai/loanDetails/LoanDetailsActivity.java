/*
 * Shows one loan listing, picked by the "bid_lid" intent extra, and drives buying into it. The
 * presenter loads the detail, and showLoanDetail binds it into the layout and sets the bottom
 * button from the status code. Tapping buy opens the login screen or asks the presenter for the
 * allow-throw flag; showAllowThrow runs a check flow whose hideLoading callback requests bid info,
 * and showLoanBidInfo then opens BidActivity. Shared state covers the last bound model, the
 * allow-throw flag and a wait countdown that ticks on a Timer thread and is handled through
 * timerHandler. An application time tick and event-bus events also reload the detail, request bid
 * info or close the screen.
 */
package com.lorsator.ui.tablicai.loanDetails;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.MyApplication;
import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.ActivityLinkModel;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.LoanBidInfoModel;
import com.lorsator.model.LoanDetailModel;
import com.lorsator.model.event.BidLoginSuccess;
import com.lorsator.model.event.LicaiRefreshEvent;
import com.lorsator.model.event.TestFinishEvent;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.login.AuthActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.DateUtils2;
import com.lorsator.util.RxBus;
import com.lorsator.util.ScreenUtil;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 项目详情
 */
public class LoanDetailsActivity extends MvpActivity<LoanDetailView, LoanDetailPresenter> implements MyApplication.OnTimeChangeListener, LoanDetailView {

    /**
     * Views injected by ButterKnife in onCreate; none of them can be touched before that bind
     * runs.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_wait)
    LinearLayout llWait;

    @BindView(R.id.tv_wait_pay_money)
    TextView tvWaitPayMoney;
    @BindView(R.id.tv_wait_release_time)
    TextView tvWaitReleaseTime;

    /**
     * Set true when the wait countdown reaches zero and reset by updateButtonState for any status
     * other than "32". While it is true and the status stays "32" with no wait time left, the
     * detail is reloaded again one second later.
     */
    private boolean waitDone = false;
    /**
     * Seconds left in the wait countdown, copied from getWaittime and decremented once per handler
     * tick.
     */
    private int remainingSeconds;
    @BindView(R.id.iv_icon_type)
    ImageView ivIconType;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_orientation)
    TextView tvOrientation;
    @BindView(R.id.ll_zhanqi)
    LinearLayout llZhanqi;
    @BindView(R.id.iv_increase_interest)
    TextView tvIncreaseInterest;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.pb_loan)
    ProgressBar pbLoan;
    @BindView(R.id.tv_sold_progress)
    TextView tvSoldProgress;
    @BindView(R.id.tv_bid_available_money)
    TextView tvBidAvailableMoney;
    @BindView(R.id.tv_expect_apr)
    TextView tvExpectApr;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.tv_zhanqi_tips)
    TextView tvZhanqiTips;
    @BindView(R.id.tv_min_bid_money)
    TextView tvMinBidMoney;
    @BindView(R.id.tv_shield)
    TextView tvShield;
    @BindView(R.id.tv_car_certification)
    TextView tvCarCertification;
    @BindView(R.id.tv_newer_actives)
    TextView tvNewerActives;
    @BindView(R.id.iv_zhanqi_arrow)
    ImageView ivZhanqiArrow;
    @BindView(R.id.iv_calculator)
    ImageView ivCalculator;
    @BindView(R.id.tv_multi_check)
    TextView tvMultiCheck;
    @BindView(R.id.tv_interest_start_date)
    TextView tvInterestStartDate;
    @BindView(R.id.tv_interest_end_date)
    TextView tvInterestEndDate;
    @BindView(R.id.tv_repay_method)
    TextView tvRepayMethod;
    @BindView(R.id.tv_repay_tip)
    TextView tvRepayTip;
    @BindView(R.id.rl_bid_type_link)
    LinearLayout rlBidTypeLink;
    @BindView(R.id.tv_bid_peole_num)
    TextView tvBidPeopleNum;
    @BindView(R.id.tv_bid_type_link)
    TextView tvBidTypeLink;
    @BindView(R.id.tv_project_describe)
    TextView tvProjectDescribe;
    @BindView(R.id.tv_safety_guarantee)
    TextView tvSafetyGuarantee;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.ll_project_describe)
    LinearLayout llProjectDescribe;
    @BindView(R.id.ll_safety_guarantee)
    LinearLayout llSafetyGuarantee;
    @BindView(R.id.ll_evaluate_risk)
    LinearLayout llEvaluateRisk;

    @BindView(R.id.rl_bid_people_num)
    RelativeLayout rlBidPeopleNum;

    /**
     * Allow-throw flag, written both by bindLoanDetail and by showAllowThrow. The value "0" marks
     * the check flow as a repeat and blocks the bid-info request.
     */
    private String allowThrow;
    /**
     * At most one countdown timer is kept; a new countdown cancels the old one first.
     */
    private Timer waitTimer;
    /**
     * Listing id from the intent, used for every load, bid-info request and page link.
     */
    private String bidLid;
    /**
     * Last bound detail, null until the first showLoanDetail. onTimeTick checks it for null; the
     * click, message and calculator paths read it directly, so they rely on a detail having been
     * bound.
     */
    private LoanDetailModel loanDetail;
    /**
     * Kept so onDestroy can cancel a running progress animation; each bind replaces it.
     */
    private ValueAnimator progressAnimator;

    @Override
    public LoanDetailPresenter createPresenter() {
        // Delegates to newPresenter, so presenter construction lives in a single method.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_details);
        // Views are bound before the toolbar, refresh and events are set up, because those steps
        // use the injected views.
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        initRefresh();
        registerEvents();
        // Registers for the application time tick that drives the pre-sale countdown in
        // onTimeTick; onDestroy clears it.
        MyApplication.getInstance().setOnTimeChangeListener(this);
        // The refresh handler reads bidLid only when a refresh starts, so setting it after
        // initRefresh still gives it the id.
        bidLid = getIntent().getStringExtra("bid_lid");
        presenter.loadLoanDetail(bidLid);
    }

    /**
     * 初始化 下拉刷新
     */
    private void initRefresh() {
        UiUtils.initRefreshHeader(this, ptrFrame);
        // A pull, or a call to autoRefresh, reloads the same listing. The load's hideLoading then
        // ends the refresh animation.
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadLoanDetail(bidLid);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the scroll view is at its top. The check uses sv
                // rather than the content view that is passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv, header);
            }
        });
    }

    void onLicaiRefresh(LicaiRefreshEvent event) {    //刷新列表触发finish页面
        finish();
    }

    /**
     * 注册事件
     */
    private void registerEvents() {
        // The three bus events map to closing this screen, requesting bid info after login, and an
        // auto refresh after a test finishes.
        addSubscription(RxBus.getInstance().toObservable(LicaiRefreshEvent.class).subscribe(event -> onLicaiRefresh(event)));
        addSubscription(RxBus.getInstance().toObservable(BidLoginSuccess.class).subscribe(event -> onBidLoginSuccess(event)));
        addSubscription(RxBus.getInstance().toObservable(TestFinishEvent.class).subscribe(event -> onTestFinish(event)));
    }

    void onBidLoginSuccess(BidLoginSuccess event) {
        // After a login started from this screen, bid info is requested directly, without going
        // through the check flow in showAllowThrow.
        presenter.loadBidInfo(bidLid);
    }

    void onTestFinish(TestFinishEvent event) {
        // autoRefresh runs the pull-to-refresh handler, so this reloads the detail with the
        // refresh header shown.
        ptrFrame.autoRefresh();
    }

    public LoanDetailPresenter newPresenter() {
        return new LoanDetailPresenter();
    }


    @Override
    public void showLoading() {
        getProgressDialog().setMessage("加载中...");
        getProgressDialog().show();
    }

    @Override
    public void hideLoading() {
        // Ends both the pull-to-refresh and the dialog, so whichever one started the load is
        // cleared.
        ptrFrame.refreshComplete();
        getProgressDialog().dismiss();
    }


    /**
     * 显示 标的详情
     */
    @Override
    public void showLoanDetail(LoanDetailModel data) {
        llBottom.setVisibility(View.VISIBLE);
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        bindLoanDetail(data);
    }

    @Override
    public void showError(int errorResId, String message) {
        // The bottom bar is hidden on error so the buy button can't be used without a loaded
        // detail.
        llBottom.setVisibility(View.GONE);
        UiUtils.showErrorState(mvState, errorResId, message);
    }

    @Override
    public void showLoanBidInfo(LoanBidInfoModel data) {
        // Only the listing id is passed on; the received bid info itself is not forwarded to
        // BidActivity.
        Intent intent = new Intent(this, BidActivity.class);
        intent.putExtra("bid_lid", bidLid);
        startActivity(intent);
    }

    @Override
    public void showMessage(boolean fromServer, String content) {
        if (fromServer) {
            ToastUtils.showToast(this, content);
            // A server message is always toasted. When is_vip is anything other than "0", the VIP
            // event page is also opened by its relative path.
            if (!loanDetail.getIs_vip().equals("0")) {
                String URL = "/events/mobile/2017/vip/";
                WebViewLauncher.openUrl(this, URL);
            }
        } else {
            ToastUtils.showToast(this, "请求失败");
        }
    }

    @Override
    public void showAllowThrow(String data) {
        this.allowThrow = data;

        CheckFlowModel checkFlowModel = new CheckFlowModel(10);
        checkFlowModel.setNeed2Show(true);
        // The flow is marked as a repeat when throwing is not allowed ("0"); the check id 10 is
        // passed through as is.
        checkFlowModel.setAgain(TextUtils.equals(allowThrow, "0"));
        new CheckFlowNavigator(this, checkFlowModel, new CheckFlowNavigator.LoadingCallback() {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {
                // Reads the field at callback time, so a value written by bindLoanDetail in the
                // meantime wins. Bid info is requested only if a risk rating exists and
                // throwing is allowed.
                if (!CheckFlowNavigator.hasNoRiskRating() && !TextUtils.equals(allowThrow, "0")) {
                    presenter.loadBidInfo(bidLid);
                }
            }
        });
    }

    private void bindLoanDetail(LoanDetailModel data) {
        // The model and its allow-throw flag are stored before any view is updated, because
        // updateButtonState, startWaitCountdown and the calculator read the stored field.
        this.loanDetail = data;
        allowThrow = data.getIs_allow_throw();
        toolbarTitle.setText(data.getTitle());
        if (!TextUtils.isEmpty(data.getIcontype())) {
            ivIconType.setVisibility(View.VISIBLE);
            // The icon is resolved by resource name, "ic_" plus the type. A result of 0 means no
            // such drawable, and the image is left as it was.
            int iconId = UiUtils.getDrawableId(this, "ic_" + data.getIcontype());
            if (iconId != 0) {
                ivIconType.setImageResource(iconId);
            }
        }
        tvTotalAmount.setText(CommonUtils.formatIntegerAmount(data.getAmount()));
        if (!TextUtils.isEmpty(data.getDiypwd())) {
            tvOrientation.setVisibility(View.VISIBLE);
            // "1" shows a lock on the left and "*" removes compound drawables. Any other non-empty
            // value keeps the label visible with its previous drawables.
            if (data.getDiypwd().equals("1")) {
                Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_customized_lock);
                // 这一步必须要做,否则不会显示.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                tvOrientation.setCompoundDrawables(drawableLeft, null, null, null);
            } else if (data.getDiypwd().equals("*")) {
                tvOrientation.setCompoundDrawables(null, null, null, null);
            }
        } else {
            tvOrientation.setVisibility(View.GONE);
        }
        // Only the exact text "0.00" hides the bonus; for example "0.50" shows 加奖励0.50%.
        if (!data.getReward_apr().equals("0.00")) {
            tvIncreaseInterest.setVisibility(View.VISIBLE);
            tvIncreaseInterest.setText("加奖励" + data.getReward_apr() + "%");
        } else {
            tvIncreaseInterest.setVisibility(View.GONE);
        }
        if ("".equalsIgnoreCase(data.getTip_text())) {
            tvSend.setVisibility(View.GONE);
        } else {
            tvSend.setText(data.getTip_text());
            tvSend.setVisibility(View.VISIBLE);
        }
        // The progress text is a percentage, for example "45.5" becomes 0.455 for the animation,
        // while the label shows "45.5%".
        animateProgress(Float.parseFloat(data.getProgress()) / 100);
        tvSoldProgress.setText(data.getProgress() + "%");
        // An empty or "0" remaining amount shows "0 元" without going through the formatter.
        if (TextUtils.isEmpty(data.getNeed_amount()) || TextUtils.equals(data.getNeed_amount(), "0")) {
            tvBidAvailableMoney.setText("0 元");
        } else {
            tvBidAvailableMoney.setText(CommonUtils.formatIntegerAmount(data.getNeed_amount()) + " 元");
        }
        tvExpectApr.setText(data.getApr() + "%");
        tvDeadline.setText(data.getDeadline_str());
        // The expand arrow appears only for repay method "z" that has tips text. The tips row
        // itself is toggled later by the ll_zhanqi click.
        if (TextUtils.equals(data.getRepay_method(), "z") && !TextUtils.isEmpty(data.getZq_tips())) {
            ivZhanqiArrow.setVisibility(View.VISIBLE);
            tvZhanqiTips.setText(data.getZq_tips());
        } else {
            ivZhanqiArrow.setVisibility(View.GONE);
        }
        tvMinBidMoney.setText(CommonUtils.formatMoney(data.getTender_min()));
        if (TextUtils.isEmpty(data.getGuarantee_text())) {
            tvShield.setVisibility(View.GONE);
        } else {
            tvShield.setVisibility(View.VISIBLE);
            tvShield.setText(data.getGuarantee_text());
        }
        if (TextUtils.isEmpty(data.getQuality_text())) {
            tvCarCertification.setVisibility(View.GONE);
        } else {
            tvCarCertification.setText(data.getQuality_text());
        }
        if (TextUtils.isEmpty(data.getEvent_tip())) {
            tvNewerActives.setVisibility(View.GONE);
        } else {
            tvNewerActives.setVisibility(View.VISIBLE);
            tvNewerActives.setText(data.getEvent_tip());
        }
        tvInterestStartDate.setText(data.getBegin_datestr());
        tvInterestEndDate.setText(data.getEnd_datestr());
        tvRepayMethod.setText(data.getRepay_method_name());
        tvRepayTip.setText(data.getRepay_tip());
        // Only the first activity link is shown, and the same first entry is opened on click.
        if ((data.getActivity_links() != null) && (data.getActivity_links().size() > 0)) {
            rlBidTypeLink.setVisibility(View.VISIBLE);
            tvBidTypeLink.setText(data.getActivity_links().get(0).getTitle());
        } else {
            rlBidTypeLink.setVisibility(View.GONE);
        }

        tvBidPeopleNum.setText(data.getTender_count());
        tvProjectDescribe.setText(data.getDescription());
        tvSafetyGuarantee.setText(data.getSafedesc());
        // Type "5" shows the experience text and hides the shield, multi-check and certification
        // labels. It has to run after those earlier branches, which it overrides.
        if (TextUtils.equals(loanDetail.getType(), "5")) {
            tvExperience.setVisibility(View.VISIBLE);
            tvExperience.setText(loanDetail.getExp_text());
            tvShield.setVisibility(View.GONE);
            tvMultiCheck.setVisibility(View.GONE);
            tvCarCertification.setVisibility(View.GONE);
        }
        updateButtonState(data);
        // A server time of 0 means none is known yet, so it is fetched so that onTimeTick can run
        // the countdown.
        if (MyApplication.getInstance().getServerTime() == 0) {
            MyApplication.getInstance().getServerTimeHttp();
        }

    }

    /**
     * Sets the button text and enabled state from the status code. For example, status "32" with
     * flow flag "1" and a wait time of 90 disables the button and starts a 90-second countdown;
     * "32" without the flag falls through to the last branch. Status codes not listed leave the
     * button as the previous bind or the layout set it.
     */
    private void updateButtonState(LoanDetailModel data) {
        String status = data.getStatus();
        String statusName = data.getStatusname();
        String isFlow = data.getIs_flow();
        // The wait panel is hidden first and shown again only by startWaitCountdown.
        llWait.setVisibility(View.GONE);
        if (!"32".equals(status)) {
            waitDone = false;
        }
        if ("35".equals(status) || "36".equals(status) || "7".equals(status)) {
            btnBuy.setText(statusName);
            btnBuy.setEnabled(false);
        } else if (status.equals("21")) {
            btnBuy.setText("立即抢购");
            btnBuy.setEnabled(true);

        } else if ("55".equals(status)) {
            btnBuy.setText(statusName);
            btnBuy.setEnabled(false);

        } else if ("32".equals(status) && "1".equals(isFlow)) {
            btnBuy.setText(statusName);
            btnBuy.setEnabled(false);
            if (data.getWaittime() > 0) {
                startWaitCountdown();
            } else if (data.getWaittime() <= 0 && waitDone) {
                // With no wait time left after the countdown has finished, message 1 reloads the
                // detail one second later, polling until the status changes.
                timerHandler.sendEmptyMessageDelayed(1, 1000);
            }
        } else if ("41".equals(status)) {
            btnBuy.setText(statusName);
            btnBuy.setEnabled(false);

        } else if ("51".equals(status) || "52".equals(status) || "53".equals(status) || "54".equals(status)) {
            btnBuy.setText(statusName);
            btnBuy.setEnabled(false);

        } else if ("32".equals(status)) {
            btnBuy.setText(statusName);
            btnBuy.setEnabled(false);
        }
    }


    private void startWaitCountdown() {
        llWait.setVisibility(View.VISIBLE);
        tvWaitPayMoney.setText("待支付金额：" + loanDetail.getWaitpay() + "元");
        // The countdown restarts from the server's current wait time on every bind.
        remainingSeconds = loanDetail.getWaittime();
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        waitTimer = new Timer();
        // The first tick comes one second after start, then one every second at a fixed rate.
        waitTimer.scheduleAtFixedRate(new CountdownTask(), 1000, 1000);

    }


    /**
     * Runs on the Timer's background thread and only posts message 0, so views are changed only in
     * timerHandler.
     */
    private class CountdownTask extends TimerTask {
        @Override
        public void run() {
            timerHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Created with the no-argument Handler constructor, so messages run on the looper of the
     * thread that builds the activity. Message 0 is a countdown tick and message 1 a delayed
     * reload.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // At zero, the panel is hidden, waitDone is set for the next
                    // updateButtonState, the detail is reloaded, and the timer is stopped so no
                    // further ticks arrive.
                    if (remainingSeconds == 0) {
                        llWait.setVisibility(View.GONE);
                        waitDone = true;
                        presenter.loadLoanDetail(bidLid);
                        if (waitTimer != null) {
                            waitTimer.cancel();
                            waitTimer = null;
                        }
                    } else {
                        // For one hour or more, hours and minutes are shown, for example 3725
                        // gives 1小时2分. Under an hour, minutes and seconds are shown, for example
                        // 125 gives 2分5秒.
                        if (remainingSeconds / 3600 > 0) {
                            tvWaitReleaseTime.setText("待释放时间：" + remainingSeconds / 3600 + "小时" + (remainingSeconds % 3600) / 60 + "分");
                        } else {
                            tvWaitReleaseTime.setText("待释放时间：" + (remainingSeconds) / 60 + "分" + (remainingSeconds) % 60 + "秒");
                        }

                        // The value is decremented after it is displayed, so the first tick shows
                        // the full wait time from the server.
                        remainingSeconds--;
                    }
                    break;
                case 1:
                    presenter.loadLoanDetail(bidLid);
                    break;
            }
        }
    };

    @Override
    public void onTimeTick(int timestamp) {
        //抢购到计时
        if (this.loanDetail != null) {
            // Only statuses "35", "36" and "7" count down. Once tender_begin is reached the detail
            // is reloaded; before that, the button shows the formatted time left.
            String status = loanDetail.getStatus();
            if ("35".equals(status) || "36".equals(status) || "7".equals(status)) {
                if (loanDetail.getTender_begin() - timestamp <= 0) {
                    presenter.loadLoanDetail(bidLid);
                } else {
                    btnBuy.setText(DateUtils2.formatCountdown(timestamp, loanDetail.getTender_begin()));
                }
            }
        }
    }


    /**
     * 进度条动画
     */
    private void animateProgress(float percent) {
        // Progress is measured in pixels: the maximum is the screen width minus twice 30dp. For
        // example, a width of 1080 with 30dp as 90px gives a maximum of 900, and 0.455 animates up
        // to 409.5 over one second.
        int sc = ScreenUtil.getScreenWidth(this);
        pbLoan.setMax(sc - ScreenUtil.dp2px(this, 30) * 2);
        progressAnimator = ValueAnimator.ofFloat(percent * (sc - ScreenUtil.dp2px(this, 30) * 2));
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        progressAnimator.addUpdateListener(animation -> updateProgress(animation));
        progressAnimator.setDuration(1000).start();
    }


    void updateProgress(ValueAnimator valueAnimator) {
        // The animated float is truncated to an int, so 409.5 sets a progress of 409.
        int progress = (int) (float) valueAnimator.getAnimatedValue();
        pbLoan.setProgress(progress);
    }


    @OnClick({R.id.iv_refresh, R.id.ll_zhanqi, R.id.ll_evaluate_risk, R.id.rl_bid_type_link,R.id.rl_bid_people_num,R.id.ll_project_describe,R.id.ll_safety_guarantee,R.id.iv_calculator, R.id.btn_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                ptrFrame.autoRefresh();
                break;
            case R.id.ll_zhanqi:
                // The tips row toggles only while the arrow is shown, which is repay method "z"
                // with tips. The arrow image flips to match.
                if (ivZhanqiArrow.isShown()) {
                    if (tvZhanqiTips.isShown()) {
                        tvZhanqiTips.setVisibility(View.GONE);
                        ivZhanqiArrow.setBackgroundResource(R.drawable.ic_orange_triangle_down);
                    } else {
                        tvZhanqiTips.setVisibility(View.VISIBLE);
                        ivZhanqiArrow.setBackgroundResource(R.drawable.ic_orange_triangle_up);
                    }
                }
                break;
            case R.id.ll_evaluate_risk:
                String url = "/events/mobile/rate";
                WebViewLauncher.openUrl(this, url);
                break;
            case R.id.rl_bid_type_link:
                // Reachable only when the link row is shown, which needs at least one activity
                // link. An empty link opens nothing.
                if (!TextUtils.isEmpty(loanDetail.getActivity_links().get(0).getLink())) {
                    WebViewLauncher.openUrl(this, loanDetail.getActivity_links().get(0).getLink());
                }
                break;
            case R.id.rl_bid_people_num:
                Intent intent = new Intent(this,LoanRecordActivity.class);
                intent.putExtra("lid", bidLid);
                startActivity(intent);
                break;
            case R.id.ll_project_describe:
                String projectDetailsUrl = "/mobile/pages/loan/" + bidLid;
                WebViewLauncher.openUrl(this, projectDetailsUrl);
                break;
            case R.id.ll_safety_guarantee:
                String safeguaddUrl = "/mobile/pages/loansafe/" + bidLid;
                WebViewLauncher.openUrl(this, safeguaddUrl);
                break;
            case R.id.iv_calculator:
                showCalculatorDialog();
                break;
            case R.id.btn_buy:
                // A logged-in user goes to checkAllowThrow and then showAllowThrow. Otherwise the
                // login screen gets the id, and after login the BidLoginSuccess event requests bid
                // info.
                if (UserPrefs.getInstance().isLogin()) {
                    presenter.checkAllowThrow(bidLid);
                } else {
                    Intent loginIntent = new Intent(this, AuthActivity.class);
                    loginIntent.putExtra("flag", "detailBid");
                    loginIntent.putExtra("bid_lid", bidLid);
                    startActivity(loginIntent);
                }
                break;
        }
    }

    /**
     * 计算器弹框
     */
    private void showCalculatorDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_calculator_income, null);
        Dialog customDialog = new Dialog(this, R.style.AppDialogStyle);
        Window window = customDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        // The dialog is 90% of the screen width; its height wraps the content.
        lp.width = (int) (d.getWidth() * 0.9); // 宽度为屏幕90%
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        customDialog.setCancelable(true);
        customDialog.show();
        EditText etTenderMoney = (EditText) view.findViewById(R.id.et_tender_money);
        TextView tvYearRate = (TextView) view.findViewById(R.id.tv_year_rate);
        TextView tvDeadline = (TextView) view.findViewById(R.id.tv_deadline);
        TextView tvExpectIncome = (TextView) view.findViewById(R.id.tv_expect_income);
        // Before any input, the estimate is shown for a principal of 10000.
        tvExpectIncome.setText(calculateIncome(10000) + "元");
        ImageView ivDel = (ImageView) view.findViewById(R.id.iv_del);
        ivDel.setOnClickListener(v -> resetCalculator(etTenderMoney, tvExpectIncome, v));
        // The displayed rate is apr plus reward apr to two decimals, for example 8.5 and 0.5 give
        // 9.00%.
        tvYearRate.setText(String.format("%.2f", Float.parseFloat(loanDetail.getApr()) + Float.parseFloat(loanDetail.getReward_apr())) + '%');
        // A term of "0" days means the term is given in months by deadline.
        if (!loanDetail.getDays().equals("0")) {
            tvDeadline.setText(loanDetail.getDays() + "天");
        } else {
            tvDeadline.setText(loanDetail.getDeadline() + "个月");
        }
        etTenderMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty or unparsable input falls back to the 10000 estimate rather than showing
                // an error.
                if (!TextUtils.isEmpty(etTenderMoney.getText().toString())) {
                    try {
                        tvExpectIncome.setText(calculateIncome(Double.parseDouble(etTenderMoney.getText().toString())) + "元");
                    } catch (NumberFormatException e) {
                        tvExpectIncome.setText(calculateIncome(10000) + "元");
                    }
                } else {
                    tvExpectIncome.setText(calculateIncome(10000) + "元");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    final void resetCalculator(EditText editText, TextView textView, View view) {
        // Clearing the field also triggers the text watcher, which sets the same 10000 estimate.
        editText.setText("");
        textView.setText(calculateIncome(10000) + "元");
    }

    /**
     * 预期收益
     */
    private String calculateIncome(double expectIncome) {
        double totalIncome;
        // Annual rate is apr plus reward apr as a fraction. A day term splits it by 365 per day
        // and a month term by 12 per month, with the periods taken from days or deadline.
        double apr = (Double.parseDouble(loanDetail.getApr()) + Double.parseDouble(loanDetail.getReward_apr())) / 100;
        int periods;
        if (Integer.parseInt(loanDetail.getDays()) > 0) {
            apr = apr / 365;
            periods = Integer.parseInt(loanDetail.getDays());
        } else {
            apr = apr / 12;
            periods = Integer.parseInt(loanDetail.getDeadline());
        }
        if ("m".equalsIgnoreCase(loanDetail.getRepay_method())) {
            double divisor = Math.pow(1 + apr, periods);
            double multiplicator = apr * divisor;
            // Repay method "m" gives the total interest per unit of principal for equal
            // installments: n·r·(1+r)^n/((1+r)^n−1) − 1. For example, 12% over 12 months (r =
            // 0.01) gives about 0.066185, or 661.85 on 10000.
            totalIncome = (multiplicator * periods - divisor + 1) / (divisor - 1);
        } else if ("e".equalsIgnoreCase(loanDetail.getRepay_method()) ||
                "i".equalsIgnoreCase(loanDetail.getRepay_method()) ||
                "d".equalsIgnoreCase(loanDetail.getRepay_method())) {
            // Methods "e", "i" and "d" use simple interest, rate times periods. For example, 0.01
            // × 12 on 10000 gives 1200.00.
            totalIncome = apr * periods;
        } else {
            // Any other method uses r·(n+1)/2. For example, 0.01 × 13 / 2 on 10000 gives 650.00.
            totalIncome = apr * (periods + 1) / 2;
        }
        // Interest per unit is scaled by the principal and formatted to two decimals.
        return String.format("%.2f", totalIncome * expectIncome);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further tick messages, and the animator is stopped so its
        // listener no longer updates the progress bar.
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        // Clears the application time listener registered in onCreate, so onTimeTick stops for
        // this screen.
        MyApplication.getInstance().setOnTimeChangeListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page tracking under the same page name that onPause ends, so each visible period
        // is counted once.
        AnalyticsUtils.trackPageStart("toubiao1");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("toubiao1");
    }
}
