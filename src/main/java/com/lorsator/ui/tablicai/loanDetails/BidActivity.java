/*
 * Runs the screen where a user enters an amount to invest in one loan, optionally picks a coupon
 * and submits the bid. Data arrives in a fixed chain. loadLoanDetail fills loanDetail, whose
 * callback requests bid info, whose callback requests user info, and only then does bindLoanDetail
 * fill the views, so that method can read all three models. A text watcher on the amount field
 * recomputes expected income, payable total and coupon validity on every edit. The throttled
 * confirm button validates the input and then either submits directly or hands off to
 * CheckFlowNavigator. Presenter callbacks and RxBus events route results back into the views, to
 * other screens or into a fresh reload.
 */
package com.lorsator.ui.tablicai.loanDetails;

import okhttp3.ResponseBody;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.BidResultModel;
import com.lorsator.model.CashCoupon;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.LoanBidInfoModel;
import com.lorsator.model.LoanDetailModel;
import com.lorsator.model.UserInfoModel;
import com.lorsator.model.event.BidEvent;
import com.lorsator.model.event.BidStatusCheckEvent;
import com.lorsator.model.event.RechargeSuccessEvent;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.tabpersonal.recharge.RechargeActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.MultiStateView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @desc : 投标
 */

public class BidActivity extends MvpActivity<LoanBidView, LoanBidPresenter> implements LoanBidView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_bid_name)
    TextView tvBidName;
    @BindView(R.id.tv_bid_available_money)
    TextView tvBidAvailableMoney;
    @BindView(R.id.tv_expect_apr)
    TextView tvExpectApr;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.tv_account_available_balance)
    TextView tvAccountAvailableBalance;
    @BindView(R.id.tv_account_available_balance_title)
    TextView tvAccountAvailableBalanceTitle;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.et_bid_money)
    EditText etBidMoney;
    @BindView(R.id.btn_max)
    Button btnMax;
    @BindView(R.id.tv_bid_crash)
    TextView tvBidCrash;
    @BindView(R.id.tv_bid_lasts)
    TextView tvBidLasts;
    @BindView(R.id.ll_bid_reward)
    LinearLayout llBidReward;
    @BindView(R.id.fl_bid_reward)
    FrameLayout flBidReward;
    @BindView(R.id.tv_expect_income)
    TextView tvExpectIncome;
    @BindView(R.id.tv_no_coupon)
    TextView tvNoCoupon;
    @BindView(R.id.tv_total_need_pay)
    TextView tvTotalNeedPay;
    @BindView(R.id.ll_total_need_pay)
    LinearLayout llTotalNeedPay;
    @BindView(R.id.btn_confirm_buy)
    Button btnConfirmBuy;
    @BindView(R.id.et_authcode)
    EditText etAuthcode;
    @BindView(R.id.iv_authcode)
    ImageView ivAuthcode;
    @BindView(R.id.ll_img_authcode)
    LinearLayout llImgAuthcode;
    @BindView(R.id.tv_buy_tips)
    TextView tvBuyTips;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;


    /**
     * Set in bindLoanDetail from the day count, or from the month count times 30 when days is "0";
     * for example, deadline "3" gives 90.
     */
    private int termDays; // 期限（天）
    private LoanDetailModel loanDetail; // 标详情
    private LoanBidInfoModel bidInfo; // 投标相关信息
    private UserInfoModel userInfo; // 用户信息
    private String lid; // 标 id
    /**
     * Starts as the server's coupon list from bid info, and filterCoupons rebuilds it with valid
     * coupons first. When it is empty, tapping the coupon row shows a toast instead of opening the
     * picker.
     */
    private List<CashCoupon> couponList = new ArrayList<>(); // 用户可用优惠券列表
    /**
     * Rebuilt from scratch on every amount edit. The confirm handler asks about skipping coupons
     * only while this list is non-empty and no coupon is chosen.
     */
    private ArrayList<CashCoupon> validCoupons = new ArrayList<>(); // 有效的优惠券
    private ArrayList<CashCoupon> invalidCoupons = new ArrayList<>(); // 无效的优惠券
    /**
     * Cleared on every amount edit because a coupon's validity depends on the amount, and set only
     * from the coupon picker's result. submitBid sends its id when it is non-null.
     */
    private CashCoupon selectedCoupon;
    private String noCouponLabel = "不使用优惠券";
    private String noValidCouponLabel = "无符合条件的优惠券";
    private String enterAmountHint = "请输入购买金额后查看";
    private String selectCouponLabel = "请选择优惠券";
    /**
     * Must stay a compile-time constant because onActivityResult uses it as a switch case label.
     */
    private final int couponRequestCode = 20; // 请求优惠券
    /**
     * One-shot flag: fillMaxAmount sets it before writing the field, and the watcher consumes it,
     * so the reserve tip that adjustForReserve may have just shown stays visible for that one
     * edit.
     */
    private boolean fromMaxButton = false; // 是否是点击（全投）
    /**
     * Kept so that bindLoanDetail, which runs again after every reload, can remove the old watcher
     * instead of stacking duplicates that would each react to an edit.
     */
    private TextWatcher bidMoneyWatcher;
    /**
     * Kept so that a repeated bindLoanDetail can unsubscribe the previous click stream; otherwise
     * a single tap would run the confirm logic once per bind.
     */
    private rx.Subscription confirmClickSubscription;

    @Override
    public LoanBidPresenter createPresenter() {
        return new LoanBidPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bid);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        subscribeEvents();
        // The loan id from the launching intent drives every later request. Loading starts here,
        // and the rest of the chain continues through the view callbacks.
        lid = getIntent().getStringExtra("bid_lid");
        presenter.loadLoanDetail(lid);

    }

    @Override
    public void showLoading() {
        getProgressDialog().setMessage("加载中");
        getProgressDialog().show();
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    /**
     * Three RxBus streams are subscribed. A BidEvent submits the current form, a
     * RechargeSuccessEvent reloads the whole data chain so that balances refresh, and a
     * BidStatusCheckEvent asks the presenter to check the status for the event's id.
     */
    private void subscribeEvents() {
        addSubscription(
                RxBus.getInstance().toObservable(BidEvent.class)
                        .subscribe(this::onBidEvent)
        );
        addSubscription(
                RxBus.getInstance().toObservable(RechargeSuccessEvent.class)
                        .subscribe(this::onRechargeSuccess)
        );
        addSubscription(
                RxBus.getInstance().toObservable(BidStatusCheckEvent.class)
                        .subscribe(new rx.functions.Action1<BidStatusCheckEvent>() {
                            @Override
                            public void call(BidStatusCheckEvent event) {
                                presenter.checkBidStatus(event.getId());
                            }
                        })
        );
    }

    void onBidEvent(BidEvent event) {
        submitBid();
    }

    void onRechargeSuccess(RechargeSuccessEvent event) {
        presenter.loadLoanDetail(lid);
    }

    @Override
    public void showLoanDetail(LoanDetailModel g) {
        loanDetail = g;

        // Second step of the load chain: keep the detail, then fetch bid info for the same loan
        // id.
        presenter.loadLoanBidInfo(lid);
    }

    @Override
    public void showError(int errorType, String msg) {
        UiUtils.showErrorState(mvState, errorType, msg);
    }


    @Override
    public void showLoanBidInfo(LoanBidInfoModel g) {
        bidInfo = g;
        // The coupon list is taken as the server sent it; filterCoupons later clears and refills
        // couponList in a new order.
        couponList = g.getCoupon_list();
        // Third step: the user info is needed by adjustForReserve, and its callback is what binds
        // the views.
        presenter.loadUserInfo();
    }

    /**
     * Fills every view from loanDetail, bidInfo and userInfo, and installs the amount watcher and
     * the confirm handler. It runs after each completed load chain, including the reload after a
     * recharge, so it first detaches the listeners it attached last time.
     */
    private void bindLoanDetail() {
        // A deposit status of "-1" hides the recharge link; handleBidResult checks the same status
        // to decide how bid results are handled.
        if(UserPrefs.getInstance().getDepStatus().equals("-1")){
            tvRecharge.setVisibility(View.GONE);
        }else {
            tvRecharge.setVisibility(View.VISIBLE);
        }
        tvBidName.setText(loanDetail.getTitle());// 标名字
        tvBidAvailableMoney.setText(buildRangeText());// 可投金额

        String apr = loanDetail.getApr(); // 年利率
        String reward_apr = loanDetail.getReward_apr();// 奖励利率
        // The shown rate is base plus reward; for example, "8.5" and "1.2" give "9.70%". Both
        // strings must parse as floats.
        String expectAPR = String.format("%.2f", Float.parseFloat(apr) + Float.parseFloat(reward_apr)) + "%";
        tvExpectApr.setText(expectAPR); // 预期利率

        // A day count of "0" means the term is given in months, and termDays then counts each
        // month as 30 days.
        if (!TextUtils.equals(loanDetail.getDays(), "0")) {
            tvDeadline.setText(loanDetail.getDays() + "天");
            termDays = Integer.parseInt(loanDetail.getDays());
        } else {
            tvDeadline.setText(loanDetail.getDeadline() + "个月");
            termDays = Integer.parseInt(loanDetail.getDeadline()) * 30;
        }

        String type = loanDetail.getType();
        // Type "5" shows the experience-funds balance instead of the account balance and hides the
        // payable-total row.
        if ("5".equalsIgnoreCase(type)) {
            tvAccountAvailableBalanceTitle.setText("体验金余额：");
            tvAccountAvailableBalance.setText(CommonUtils.formatMoneyTwoDecimals(bidInfo.getUser_expamt()) + "元");
            llTotalNeedPay.setVisibility(View.GONE);
        } else {
            tvAccountAvailableBalanceTitle.setText("账户可用余额：");
            tvAccountAvailableBalance.setText(CommonUtils.formatMoneyTwoDecimals(bidInfo.getUser_amount()) + "元");
        }
        // The coupon row is hidden when there are no coupons, when lcate is "exp" or when the
        // repay method is "d".
        if (bidInfo.getCoupon_list().isEmpty() || loanDetail.getLcate().equals("exp") || loanDetail.getRepay_method().equals("d")) {
            llCoupon.setVisibility(View.GONE);
        } else {
            llCoupon.setVisibility(View.VISIBLE);
        }

        if (bidMoneyWatcher != null) {
            etBidMoney.removeTextChangedListener(bidMoneyWatcher);
        }
        bidMoneyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    // 除全投按钮填写外，编辑框的文字发生变化就隐藏提示
                    if (fromMaxButton) {
                        fromMaxButton = false;
                    } else {
                        tvBuyTips.setVisibility(View.GONE);
                    }

                    // 更新投标输入框下面显示的预期收益
                    tvExpectIncome.setText(calcExpectIncome(charSequence.charAt(0) == '.' ? 0 : Double.parseDouble(charSequence.toString()), "0") + "元");
                    // Any change drops the chosen coupon, because coupon ranges are checked
                    // against the amount.
                    selectedCoupon = null;
                    // A leading zero or point is rejected, so "0", "05", "0.5" and ".5" are all cleared.
                    // setText(null) runs this watcher again with empty text, which resets the
                    // labels.
                    if (charSequence.toString().indexOf("0") == 0 || charSequence.charAt(0) == '.') {
                        ToastUtils.showToast(BidActivity.this, "输入错误");
                        etBidMoney.setText(null);
                        btnConfirmBuy.setEnabled(false);
                    } else {
                        // 根据输入金额过滤优惠券列表
                        btnConfirmBuy.setEnabled(true);
                        // When coupons exist, the label only reports whether any coupon fits this
                        // amount; the user still has to open the picker to apply one.
                        if (!couponList.isEmpty()) {
                            filterCoupons(charSequence.toString());
                            if (!validCoupons.isEmpty()) {
                                llBidReward.setVisibility(View.GONE);
                                tvNoCoupon.setVisibility(View.VISIBLE);
                               // 选择优惠券
                                tvNoCoupon.setText(selectCouponLabel);
                            } else {
                                llBidReward.setVisibility(View.GONE);
                                tvNoCoupon.setVisibility(View.VISIBLE);
                                // 无符合条件的优惠券
                                tvNoCoupon.setText(noValidCouponLabel);
                            }
                        }
                    }
                    // The payable total starts as the raw amount; showCouponInfo later subtracts a
                    // voucher's value.
                    tvTotalNeedPay.setText(charSequence);
                } else {//输入金额为空
                    // Empty text, including the clear done above, resets income and total to zero
                    // and disables confirm.
                    tvExpectIncome.setText("0.00" + "元");
                    tvTotalNeedPay.setText("0.00");
                    btnConfirmBuy.setEnabled(false);
                    tvNoCoupon.setText(enterAmountHint);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        etBidMoney.addTextChangedListener(bidMoneyWatcher);

        // For type "5", the max button needs positive experience funds. Otherwise it is disabled
        // when the balance string is "0.00" or below the minimum bid; for example, minimum "100"
        // with balance "50.00" disables it.
        String balance = bidInfo.getUser_amount();
        String minAmount = loanDetail.getTender_min();
        if ("5".equalsIgnoreCase(type)) {
            if (Float.parseFloat(bidInfo.getUser_expamt()) > 0) { // 有体验金，最大值可用
                btnMax.setEnabled(true);
            } else {
                btnMax.setEnabled(false);
            }
        } else {
            if ("0.00".equalsIgnoreCase(balance) || Float.parseFloat(minAmount) > Float.parseFloat(balance)) { //账户余额<最小起投金额，最大值不可用
                btnMax.setEnabled(false);
            } else {
                btnMax.setEnabled(true);
            }
        }

        // 需要图形验证码
        if (loanDetail.getNo_captcha().equals("0")) {
            // A no_captcha value of "0" means a captcha is required. The image is fetched now, and
            // checkAndSubmit and submitBid test the same flag.
            llImgAuthcode.setVisibility(View.VISIBLE);
            presenter.loadCaptcha();
        } else {
            llImgAuthcode.setVisibility(View.GONE);
        }
        // 好服务协议
        UiUtils.setColorSpan(this, tvAgreement, "同意一起好服务协议", 0, 2, R.color.gray_text_color);
        // 防止快速多次点击
        if (confirmClickSubscription != null) {
            confirmClickSubscription.unsubscribe();
        }
        // throttleFirst passes the first tap in each one-second window and drops the rest. Results
        // are observed on the main thread because the handler shows dialogs and reads views.
        confirmClickSubscription = com.jakewharton.rxbinding.view.RxView.clicks(btnConfirmBuy).throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {//确认购买
                        // When some coupon fits the amount but none is chosen, the user either
                        // confirms skipping it or opens the picker. The picker's answer arrives in
                        // onActivityResult under couponRequestCode.
                        if (!validCoupons.isEmpty() && selectedCoupon == null) {
                            new AlertDialog.Builder(BidActivity.this)
                                    .setMessage("您确定不使用优惠券进行投标？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // Confirming skips the coupon and runs the normal
                                            // checks.
                                            checkAndSubmit();
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .setNegativeButton("选择优惠券", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            //选择优惠券
                                            Intent intent = new Intent(BidActivity.this, CouponListActivity.class);
                                            intent.putExtra("lid", lid);
                                            intent.putExtra("money", etBidMoney.getText().toString());
                                            // selectedCoupon is always null on this path, so the
                                            // picker opens with no preselection.
                                            intent.putExtra("coupon", selectedCoupon);
                                            startActivityForResult(intent, couponRequestCode);
                                        }
                                    })
                                    .show();
                        } else {
                            checkAndSubmit();
                        }
                    }
                });
        // Also registered through addSubscription, alongside the event streams.
        addSubscription(confirmClickSubscription);

    }

    /**
     * 展示优惠券信息（选择了优惠券 或切换投资金额显示可使用的优惠券）
     */
    private void showCouponInfo(CashCoupon coupon) {
        // Parses the amount field directly, so it relies on the field holding a number when a
        // coupon comes back from the picker.
        tvNoCoupon.setVisibility(View.GONE);
        llBidReward.setVisibility(View.VISIBLE);
        String crashStr = coupon.getCtypeShow(); // 加息券/抵用券
        if (TextUtils.equals(crashStr, "加息券")) {//加息券
            // For a rate coupon, money is extra percentage points fed into calcExpectIncome. For
            // example, "1" on 1000 yuan over 12 months with repay method "e" adds 12 × 0.01/12 ×
            // 1000 = 10 to the income.
            String money = coupon.getMoney(); // 加息券的加息数值
            tvBidCrash.setText(money + "%" + crashStr);
            double platAmount = Double.parseDouble(etBidMoney.getText().toString());
            String mulIncome = calcExpectIncome(platAmount, money);
            tvExpectIncome.setText(mulIncome + "元");
            tvTotalNeedPay.setText(etBidMoney.getText().toString());//加息券：实际支付金额不变
        } else {//抵用券
            // A voucher leaves income at the plain rate and instead lowers the amount to pay.
            String expectIncome = calcExpectIncome(Double.parseDouble(etBidMoney.getText().toString()), "0");
            tvExpectIncome.setText(expectIncome + "元");
            tvBidCrash.setText(coupon.getMoney() + "元" + crashStr);
            // BigDecimal keeps the subtraction exact: "1000" minus "20" gives "980", and "1000.5"
            // minus "20" gives "980.5".
            String payAmount = new BigDecimal(etBidMoney.getText().toString())
                    .subtract(new BigDecimal(coupon.getMoney()))
                    .toString();
            tvTotalNeedPay.setText(payAmount);
        }
        tvBidLasts.setText("有效期至" + coupon.getExpdate());

    }

    /**
     * 将可投资的优惠券和不可投资的优惠券分开
     */
    private void filterCoupons(String amount) {
        // A zero bound means no limit on that side. With both bounds positive the amount must
        // satisfy bidmin ≤ amount ≤ bidmax, with only bidmin positive it must reach bidmin, and
        // with both zero any amount fits. For example, bidmin 1000 with bidmax 0 rejects 500 and
        // accepts 2000. Each coupon's valid flag is set as well.
        validCoupons.clear();
        invalidCoupons.clear();
        for (int i = 0; i < bidInfo.getCoupon_list().size(); i++) {
            double betAmount = new BigDecimal(amount).doubleValue();
            CashCoupon coupon = bidInfo.getCoupon_list().get(i);
            double bidmin = new BigDecimal(coupon.getBidmin()).doubleValue();
            double bidmax = new BigDecimal(coupon.getBidmax()).doubleValue();
            if (bidmin >= 0 && bidmax > 0 && betAmount >= bidmin && betAmount <= bidmax) {
                coupon.setValid(true);
                validCoupons.add(coupon);
            } else if (bidmin > 0 && bidmax == 0 && bidmin <= betAmount) {
                coupon.setValid(true);
                validCoupons.add(coupon);
            } else if (bidmin == 0 && bidmax > 0 && bidmax >= betAmount) {
                coupon.setValid(true);
                validCoupons.add(coupon);
            } else if (bidmin == 0 && bidmax == 0) {
                coupon.setValid(true);
                validCoupons.add(coupon);
            } else {
                coupon.setValid(false);
                invalidCoupons.add(coupon);
            }
        }
        // couponList is rebuilt as valid coupons followed by invalid ones, keeping server order
        // within each group. The clear comes after the loop has finished reading bidInfo's list.
        couponList.clear();
        couponList.addAll(validCoupons);
        couponList.addAll(invalidCoupons);
    }

    /**
     * 计算预期收益
     * coupon 加息券的加息利率，未使用加息券时为 "0"
     */
    private String calcExpectIncome(double betAmount, String coupon) {
        // 利息
        String apr = loanDetail.getApr(); // 年利率
        String reward_apr = loanDetail.getReward_apr();// 奖励利率
        String days = loanDetail.getDays(); //期限 ，天为单位
        String deadline = loanDetail.getDeadline();//期限，多少个月
        String repayMethod = loanDetail.getRepay_method();

        // Rates are percentages summed from strings, so the coupon argument must parse as a
        // number; callers pass "0" when there is no coupon.
        double aprDouble = Double.parseDouble(apr) + Double.parseDouble(reward_apr) + Double.parseDouble(coupon);
        double totalInterest = 0.00;
        double rate;
        int months;

        // With a day term the rate is daily (apr/100/365) and the months variable holds the day
        // count; otherwise the rate is monthly and the variable holds months.
        if (Integer.parseInt(days) > 0) {
            rate = aprDouble / 100 / 365;
            months = Integer.parseInt(days);
        } else {
            rate = aprDouble / 100 / 12;
            months = Integer.parseInt(deadline);
        }
        // For equal installments, b/c equals n·r·a/(a−1) − 1 with a = (1+r)^n, which is the
        // interest per unit of principal. For example, 12% over 12 months gives r = 0.01 and a ≈
        // 1.1268, about 0.0662, so 1000 yields 66.19.
        if ("m".equalsIgnoreCase(repayMethod)) {//按月等额本息计算
            double a = Math.pow((1 + rate), months);
            double b = a * rate * months - a + 1;
            double c = a - 1;
            totalInterest = b / c;
        } else if ("e".equalsIgnoreCase(repayMethod) || "i".equalsIgnoreCase(repayMethod) || "d".equalsIgnoreCase(repayMethod)) {
            // Simple interest for methods e, i and d: 10% over 30 days on 10000 gives 30 ×
            // 0.10/365 × 10000 = 82.19.
            totalInterest = months * rate;
        } else {
            // Any other method uses (n+1)/2 periods: 12% over 12 months gives 13 × 0.01/2 = 0.065,
            // so 1000 yields 65.00.
            totalInterest = (months + 1) * rate / 2;
        }

        // String.format rounds to two decimals using the default locale.
        return String.format("%.2f", totalInterest * betAmount);
    }

    /**
     *投标金额范围。
     */
    private String buildRangeText() {
        // The upper bound is the personal limit, except in two cases. A limit of "0" (no limit)
        // shows bid info's remaining amount, and a limit below the minimum shows the loan's
        // remaining amount. For example, min "100" and max "50000" give "100~50000元".
        String min = loanDetail.getTender_min();
        String max = loanDetail.getMy_tender_max();
        if (TextUtils.equals("0", max)) {
            return min + "~" + CommonUtils.formatIntegerAmount("" + bidInfo.getNeed_amount()) + "元";
        } else if (Float.parseFloat(max) < Float.parseFloat(min)) {
            return min + "~" + loanDetail.getNeed_amount() + "元";
        } else {
            return min + "~" + max + "元";
        }
    }

    @OnClick({R.id.tv_recharge, R.id.btn_max, R.id.fl_bid_reward, R.id.iv_authcode, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge: {//充值
                // Recharge goes through CheckFlowNavigator with flow model 1, and the callback
                // lets it drive this screen's progress dialog.
                new CheckFlowNavigator(this, new CheckFlowModel(1),
                        new CheckFlowNavigator.LoadingCallback() {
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
                break;
            }
            case R.id.btn_max: {//全投
                fillMaxAmount();
                break;
            }
            case R.id.fl_bid_reward: {//投标券
                // The picker needs an amount, so taps with an empty field do nothing.
                if (!TextUtils.isEmpty(etBidMoney.getText().toString())) {
                    if (!couponList.isEmpty()) {
                        //选择优惠券
                        Intent intent = new Intent(this, CouponListActivity.class);
                        intent.putExtra("lid", lid);
                        intent.putExtra("money", etBidMoney.getText().toString());
                        intent.putExtra("coupon", selectedCoupon);
                        startActivityForResult(intent, couponRequestCode);
                    } else {
                        // 您当前没有可使用的优惠券
                        ToastUtils.showToast(this, noValidCouponLabel);
                    }
                }
                break;
            }
            case R.id.iv_authcode: {//换验证码
                // The old entry is cleared so that it is not submitted against the new image.
                etAuthcode.setText("");
                presenter.loadCaptcha();
                break;
            }
            case R.id.tv_agreement: {//同意一起好服务协议
                // Opens the contract sample for this loan id as a relative path.
                WebViewLauncher.openUrl(this, "loan/contract_sample/" + lid);
                break;
            }

            default:

                break;

        }
    }

    /**
     * 校验信息，提交投标申请
     */
    private void checkAndSubmit() {
        // Checks run in a fixed order and stop at the first failure with a toast: agreement
        // ticked, captcha filled when required, personal limit, allowed range, then payable total
        // against the limit.
        if (!cbAgreement.isChecked()) {
            ToastUtils.showToast(this, "请同意一起好服务协议");
            return;
        }
        if (loanDetail.getNo_captcha().equals("0") && TextUtils.isEmpty(etAuthcode.getText())) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }
        if (!checkMaxLimit()) {
            ToastUtils.showToast(this, "本标投资限额为" + loanDetail.getMy_tender_max() + "元");
            return;
        }
        if (!checkAmountRange()) {
            ToastUtils.showToast(this,  "输入的金额不在可投金额范围内，请重新输入");
            return;
        }
        final String userMax = loanDetail.getMy_tender_max();
        // Compares the payable total, which is below the typed amount after a voucher, against the
        // personal limit; "0" means no limit.
        if (!"0".equals(userMax) && Float.parseFloat(userMax) < Float.parseFloat(tvTotalNeedPay.getText().toString())) {
            ToastUtils.showToast(this, "总投标金额不能大于" + userMax + "元");
            return;
        }
        AnalyticsUtils.trackEvent(this, "tender", "投标");
        // Type "5" bids are sent at once. Other bids start CheckFlowNavigator with model 3 and are
        // not sent here; in this class the only other route to submitBid is a BidEvent reaching
        // onBidEvent.
        if (loanDetail.getType().equals("5")) {
            submitBid();
        } else {
            new CheckFlowNavigator(this, new CheckFlowModel(3),
                    new CheckFlowNavigator.LoadingCallback() {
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
        }

    }

    /**
     * 校验输入金额是否超过本标投资限额
     */
    private boolean checkMaxLimit() {
        // A limit of "0" means unlimited. Otherwise the trimmed amount must not exceed the limit;
        // for example, a limit of 5000 rejects 5000.5 and accepts 5000.
        final String maxStr = loanDetail.getMy_tender_max(); // 最大投标额度
        if (!"0".equalsIgnoreCase(maxStr)) {
            float maxTenderAmount = Float.parseFloat(maxStr);
            if (Float.parseFloat(etBidMoney.getText().toString().trim()) > maxTenderAmount) {
                return false;
            }
        }
        return true;
    }

    /**
     * 校验输入金额是否在可投金额范围内
     */
    private boolean checkAmountRange() {
        // An amount equal to the remaining amount passes even when it is below the minimum, so the
        // last part of a loan can be taken. With remaining 50 and minimum 100, an input of 50
        // passes and an input of 60 fails.
        float minTenderAmount = Float.parseFloat(loanDetail.getTender_min()); // 最小投标额度
        float remainAmount = Float.parseFloat(bidInfo.getNeed_amount() + ""); // 剩余可投金额
        float inputAmount = Float.parseFloat(etBidMoney.getText().toString().trim()); // 输入金额
        if (remainAmount == inputAmount) {
            return true;
        } else if ((inputAmount >= minTenderAmount && inputAmount <= remainAmount)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 全投
     */
    private void fillMaxAmount() {
        fromMaxButton = true; // 从全投按钮进行编辑框的填写
        String userMax = loanDetail.getTender_max(); // 最大投标额度
        // For type "5" the fill is the least of experience funds, remaining amount and any
        // positive limit, cut to hundreds. The (int) cast binds before the division, so 1234.5
        // becomes 1200.
        if ("5".equalsIgnoreCase(loanDetail.getType())) { // 体验金标
            float maxInvest = Math.min(Float.valueOf(bidInfo.getUser_expamt()),
                    Float.valueOf(bidInfo.getNeed_amount()));
            float maxLimit = Float.valueOf(userMax);
            if (maxLimit > 0) {
                maxInvest = Math.min(maxInvest, maxLimit);
            }
            etBidMoney.setText(String.format("%d", (int)maxInvest / 100 *100));
        } else {
            // The nested branches pick the least of balance, remaining amount and the limit, which
            // is ignored when "0". Each pick is cut to hundreds, passed through adjustForReserve
            // and cut again, because the reserve can return a decimal string. For example, balance
            // 1234.56 and remaining 5000 with auto-bid on give 1200, then "1150.0", then 1100.
            if (!"0".equalsIgnoreCase(userMax)) {
                if (Float.parseFloat(bidInfo.getUser_amount()) >= Float.parseFloat(userMax)) {
                    if (Float.parseFloat(userMax) >= Float.parseFloat(bidInfo.getNeed_amount() + "")) {
                        etBidMoney.setText(roundDownToHundred(adjustForReserve(roundDownToHundred(bidInfo.getNeed_amount() + ""))));
                    } else {
                        etBidMoney.setText(roundDownToHundred(adjustForReserve(roundDownToHundred(userMax))));
                    }
                } else {
                    if (Float.parseFloat(bidInfo.getUser_amount()) >= Float.parseFloat(bidInfo.getNeed_amount() + "")) {
                        etBidMoney.setText(roundDownToHundred(adjustForReserve(roundDownToHundred(bidInfo.getNeed_amount() + ""))));
                    } else {
                        etBidMoney.setText(roundDownToHundred(adjustForReserve(roundDownToHundred(bidInfo.getUser_amount()))));
                    }
                }
            } else {
                if (Float.parseFloat(bidInfo.getUser_amount()) >= Float.parseFloat(bidInfo.getNeed_amount() + "")) {
                    etBidMoney.setText(roundDownToHundred(adjustForReserve(roundDownToHundred(bidInfo.getNeed_amount() + ""))));
                } else {
                    etBidMoney.setText(roundDownToHundred(adjustForReserve(roundDownToHundred(bidInfo.getUser_amount()))));
                }
            }
        }
    }

    /**
     * 去掉小数部分，并向下舍弃为100的整数倍
     */
    private String roundDownToHundred(String amount) {
        // Drops the fraction by cutting at the point, then floors to hundreds: "1234.56" gives
        // "1200" and "99" gives "0". Integer.parseInt limits the input to the int range.
        if (amount.contains(".")) { // 去掉小数部分
            return toHundredString(amount.substring(0, amount.indexOf(".")));
        } else {
            return toHundredString(amount);
        }
    }

    private String toHundredString(String amount) {
        return String.valueOf(Integer.parseInt(amount) / 100 * 100);
    }

    /**
     * <p>
     * 在金额中预留一定的钱。
     *
     * <p>
     * 如果余额>=100 && 余额 < 150，金额 = 100。
     * 否则，余额 - 金额 < 50 时，金额减去 50 预留，并提示；余额 - 金额 >= 50 时不预留。
     * <p>
     * 用户还没设置自动投标功能的时候，不预留。
     *
     * @param user_amount 剩余可投/余额优化 之后的金额
     * @return 预留金额之后的金额
     */
    private String adjustForReserve(String user_amount) {
        // 还没设置自动投标功能，不预留
        if (TextUtils.isEmpty(userInfo.getBid_status()) || "0".equalsIgnoreCase(userInfo.getBid_status())) {
            // With auto-bid off, both the amount and the tip are left as they were.
            return user_amount;
        }

        Log.i("user_amount", user_amount);

        // Reads userInfo, so it relies on showUserInfo having run, and compares the full account
        // balance rather than the candidate. A balance of 120 gives "100" whatever the candidate.
        // A balance of 1234.56 with candidate 1200 leaves 34.56, under 50, so the reserve applies.
        float spareMoney = Float.parseFloat(user_amount);
        float userAmountOfUser = Float.parseFloat(bidInfo.getUser_amount());//账户余额

        if (userAmountOfUser >= 100 && userAmountOfUser < 150) { //余额：100元-149.99元
            tvBuyTips.setVisibility(View.VISIBLE);
            tvBuyTips.setText("请注意账户可用余额不足100元时将会暂停或关闭自动投标功能。");
            user_amount = "100";
        } else {
            tvBuyTips.setVisibility(View.GONE);
            if ((userAmountOfUser - spareMoney) >= 50) {
                tvBuyTips.setVisibility(View.GONE);
            } else {
                tvBuyTips.setVisibility(View.VISIBLE);
                tvBuyTips.setText("系统自动为您保留一定余额保持自动投标功能开启，如需全额投资请手动输入投资金额。");
                // The subtraction goes through float and String.valueOf, so the result carries a
                // decimal part, such as "1150.0", which callers round again.
                user_amount = String.valueOf(Float.parseFloat(user_amount) - 50);
            }
        }
        return user_amount;
    }

    /**
     * 提交投标申请
     */
    private void submitBid() {
        // Builds the request map: the captcha only when one is required, the coupon id only when
        // one is chosen, plus the amount and the loan id.
        Map<String, String> bidMap = new HashMap();
        String bidMoney = etBidMoney.getText().toString().trim(); //投标金额
        String code = etAuthcode.getText().toString().trim(); //验证码
        if (loanDetail.getNo_captcha().equals("0")) {
            bidMap.put("captcha", code);
        }
        if (selectedCoupon != null) {
            bidMap.put("coupon", selectedCoupon.getId());
        }
        bidMap.put("money", bidMoney);
        bidMap.put("lid", lid);
        presenter.submitBid(bidMap);
    }

    @Override
    public void showUserInfo(UserInfoModel body) {
        // Last step of the load chain: switch to content, keep the user info for adjustForReserve,
        // cache it in UserPrefs and bind the views.
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        userInfo = body;
        UserPrefs.getInstance().saveUserInfo(body);
        bindLoanDetail();

    }

    @Override
    public void showCaptcha(ResponseBody body) {
        // Decodes the response bytes into the captcha image.
        Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        ivAuthcode.setImageDrawable(drawable);
    }

    @Override
    public void showImageError() {
        ToastUtils.showToast(this, "获取图片失败");
    }

    @Override
    public void showBidResult(BidResultModel body) {
        handleBidResult(body);
    }

    @Override
    public void showBidOutcome(boolean fromServer, String msg) {
        // Server messages are shown as they are. A wrong-captcha message also clears the entry and
        // loads a new image for the next try.
        if (fromServer) {
            ToastUtils.showToast(this, msg);
            if (TextUtils.equals(msg, "验证码不正确")) {
                etAuthcode.setText("");
                presenter.loadCaptcha();
            }
        } else {
            ToastUtils.showToast(this, "请求失败");
        }
    }

    @Override
    public void showNotice(String checkStatus, String checkMsg) {
        // Opens the newer success screen with the check status and message, then closes this
        // screen.
        Intent intent = new Intent(this, BidSuccessNewActivity.class);
        intent.putExtra("type", "bid");
        intent.putExtra("checkStatus", checkStatus);
        intent.putExtra("checkMsg", checkMsg);
        startActivity(intent);
        finish();
    }

    @Override
    public void showBidStatusMessage(boolean fromServer, String msg) {

        // Same split as showBidOutcome: the server's message, or a generic failure toast.
        if (fromServer) {
            ToastUtils.showToast(this, msg);
        } else {
            ToastUtils.showToast(this, "请求失败");
        }
    }

    /**
     * Holds the last result passed to handleBidResult.
     */
    private BidResultModel bidResult;

    /**
     * 根据投标结果做不同处理
     */
    private void handleBidResult(BidResultModel body) {
        bidResult = body;
        // Status "-1" is the same check that hides the recharge link. In both branches, result
        // codes other than 1 and 2 take no action.
        if(UserPrefs.getInstance().getDepStatus().equals("-1")){
            if (bidResult.getResultCode() == 1) { // 投标成功
                Intent intent = new Intent(this, BidSuccessActivity.class);
                intent.putExtra("share", bidResult.getData());
                intent.putExtra("type", "bid");
                intent.putExtra("msg",bidResult.getMsg());
                startActivity(intent);
                ToastUtils.showToast(this, bidResult.getMsg() + "");
                finish();
            } else if (bidResult.getResultCode() == 2) { // 需要充值
                // Code 2 sends the user to recharge with the typed amount, the shortfall, the
                // coupon id and the bid data. This screen stays open, so a later
                // RechargeSuccessEvent reloads it.
                Intent intent = new Intent(this, RechargeActivity.class);
                intent.putExtra("money", etBidMoney.getText().toString());
                intent.putExtra("needMoney", bidResult.getData().getAmount());
                if (selectedCoupon != null) {
                    intent.putExtra("couponId", selectedCoupon.getId());
                }
                intent.putExtra("bidInfo", bidResult.getData());
                intent.putExtra("type", 2001);
                startActivity(intent);
            }

        }else {
            if (bidResult.getResultCode() == 1) { // 投标成功
                // Under the other status, a success may carry a url, which is opened in the web
                // view without closing this screen; otherwise the success screen is shown as
                // above.
                if (!TextUtils.isEmpty(bidResult.getUrl())) {
                    WebViewLauncher.openUrl(this, bidResult.getUrl());
                } else {
                    Intent intent = new Intent(this, BidSuccessActivity.class);
                    intent.putExtra("share", bidResult.getData());
                    intent.putExtra("type", "bid");
                    intent.putExtra("msg",bidResult.getMsg());
                    startActivity(intent);
                    ToastUtils.showToast(this, bidResult.getMsg() + "");
                    finish();
                }


            } else if (bidResult.getResultCode() == 2) {
                // Code 2 here only shows the server message.
                ToastUtils.showToast(this, bidResult.getMsg() + "");
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result counts; cancelling the picker keeps the current selection and
        // labels.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case couponRequestCode:
                    // A null coupon means the user chose none, so the payable total and income
                    // fall back to the plain amount and the label reads no coupon.
                    selectedCoupon = data.getParcelableExtra("selectedCoupon");
                    if (selectedCoupon != null) {
                        showCouponInfo(selectedCoupon);
                    } else {
                        if (TextUtils.isEmpty(etBidMoney.getText().toString())) {
                            tvTotalNeedPay.setText("0.00");
                        } else {
                            tvTotalNeedPay.setText(etBidMoney.getText().toString());
                        }
                        //预期收益
                        tvExpectIncome.setText(calcExpectIncome(Double.parseDouble(etBidMoney.getText().toString().toString()), "0") + "元");
                        //不使用优惠券
                        tvNoCoupon.setVisibility(View.VISIBLE);
                        llBidReward.setVisibility(View.GONE);
                        tvNoCoupon.setText(noCouponLabel);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause under the same page name.
        AnalyticsUtils.trackPageStart("toubiao2");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("toubiao2");
    }

}
