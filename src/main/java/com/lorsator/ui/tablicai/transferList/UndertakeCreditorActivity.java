/*
 * Lets the user take over copies of a listed creditor's right. The screen loads the transfer
 * detail through UndertakeBidPresenter using the trans_id extra, fills the labels, and preloads
 * the most copies that both the balance and the remaining copies allow. Each edit to the copies
 * field recomputes totalPrice, the base income and the rate-based estimate from calculateIncome,
 * with any selected coupon applied. Four listeners enable the confirm button only while every
 * visible required input is filled and the agreement box is checked. Confirming sends the request
 * through submitUndertake; the presenter answers through the view callbacks, and a recharge event
 * reloads the detail.
 */
package com.lorsator.ui.tablicai.transferList;

import okhttp3.ResponseBody;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.functions.Action1;

import com.lorsator.R;
import com.lorsator.model.CashCoupon;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.UndertakeDetailModel;
import com.lorsator.model.event.RechargeSuccessEvent;
import com.lorsator.model.event.UndertakeCreditorSuccess;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.tablicai.loanDetails.CouponListActivity;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.MultiStateView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 承接债权
 */
public class UndertakeCreditorActivity extends MvpActivity implements UndertakeTransferView{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_title)
    TextView toolbarRightTitle;
    /**
     * Switched to the content state once a detail arrives, and set to an error state by
     * showStatus.
     */
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.tv_remain_deadline)
    TextView tvRemainDeadline;
    @BindView(R.id.tv_expect_apr)
    TextView tvExpectApr;
    @BindView(R.id.tv_value_per)
    TextView tvValuePer;
    @BindView(R.id.tv_price_per)
    TextView tvPricePer;
    @BindView(R.id.tv_remain_limit)
    TextView tvRemainLimit;
    /**
     * Its watcher is the main pricing path: every change rewrites totalPrice and estimatedIncome
     * and the three money labels.
     */
    @BindView(R.id.et_undertake_copies)
    EditText etUndertakeCopies;
    @BindView(R.id.tv_max)
    Button tvMax;
    @BindView(R.id.tv_account_available_balance)
    TextView tvAccountAvailableBalance;
    @BindView(R.id.tv_loan_title)
    TextView tvLoanTitle;
    @BindView(R.id.tv_remain_copies)
    TextView tvRemainCopies;
    @BindView(R.id.tv_discount_rate)
    TextView tvDiscountRate;
    @BindView(R.id.tv_creditor_principal)
    TextView tvCreditorPrincipal;
    @BindView(R.id.tv_receivable_interest)
    TextView tvReceivableInterest;
    @BindView(R.id.tv_creditor_value)
    TextView tvCreditorValue;
    @BindView(R.id.tv_repay_method)
    TextView tvRepayMethod;
    @BindView(R.id.tv_current_period_repay_date)
    TextView tvCurrentPeriodRepayDate;
    @BindView(R.id.tv_transferor)
    TextView tvTransferor;
    @BindView(R.id.tv_undertake_need_pay_money)
    TextView tvUndertakeNeedPayMoney;
    @BindView(R.id.tv_undertake_income)
    TextView tvUndertakeIncome;
    @BindView(R.id.tv_undertake_extra_income)
    TextView tvUndertakeExtraIncome;
    @BindView(R.id.tv_undertake_estimate_income)
    TextView tvUndertakeEstimateIncome;
    @BindView(R.id.fl_select_coupon)
    FrameLayout flSelectCoupon;
    /**
     * Shown only when the detail's transpwd flag is "1". Its visibility decides whether the enable
     * checks need it and whether submitUndertake sends it.
     */
    @BindView(R.id.et_undertake_password)
    EditText etUndertakePassword;
    @BindView(R.id.iv_authcode)
    ImageView ivAuthcode;
    @BindView(R.id.et_authcode)
    EditText etAuthcode;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_confirm_undertake)
    Button btnConfirmUndertake;
    @BindView(R.id.rl_bid_reward)
    LinearLayout llBidReward;
    @BindView(R.id.tv_bid_crash)
    TextView tvBidCrash;
    @BindView(R.id.tv_bid_lasts)
    TextView tvBidLasts;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_no_coupon)
    TextView tvNoCoupon;
    /**
     * Shown only when need_captcha is "1". Its visibility gates the captcha checks, the captcha
     * parameter and the refresh after a failed attempt.
     */
    @BindView(R.id.ll_img_authcode)
    LinearLayout llImageAuthcode;
    /**
     * Must match the case label 30 in onActivityResult, or a selected coupon is never read back.
     */
    private final int requestCode = 30;
    /**
     * Transfer id from the launching intent. It is used to load the detail, as the coupon list
     * "lid", in the contract link and as the submitted "id".
     */
    private String transId;
    /**
     * Price of the chosen copies before any cash coupon. The confirm dialog, the submitted
     * "money", the coupon list and the success screen all read it.
     */
    private double totalPrice = 0;
    /**
     * Latest calculateIncome result, shown as the estimated income and passed to the success
     * screen as "income".
     */
    private String estimatedIncome = "0.00";
    /**
     * Kept across detail reloads, so refreshDefaultCopies can apply it again after a recharge
     * refresh.
     */
    private CashCoupon coupon;
    /**
     * Null until showUndertakeDetail runs. The copies watcher, calculateIncome and the max button
     * all read it without a null check.
     */
    private UndertakeDetailModel detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_undertake_creditor);
        ButterKnife.bind(this);
        // The Unbinder returned by this bind call is the one stored for later release.
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        // Read before bindListeners and loadDetail, because both the first load and later reloads
        // use it.
        transId = getIntent().getStringExtra("trans_id");
        bindListeners();
        subscribeEvents();
        ((UndertakeBidPresenter) presenter).loadDetail(transId);
    }

    private void bindListeners() {
        // Colours the first two characters of the agreement text.
        UiUtils.setColorSpan(this, tvAgreement, "同意示例平台服务协议", 0, 2, R.color.text_black);
        etUndertakeCopies.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enable rule for all four listeners: copies non-empty, password non-empty if
                // shown, captcha non-empty if shown, and agreement checked. Here the copies value
                // is the incoming s.
                if (etUndertakePassword.getVisibility() == View.VISIBLE) {
                    if (llImageAuthcode.getVisibility() == View.VISIBLE) {
                        if (s.length() > 0 && !TextUtils.isEmpty(etUndertakePassword.getText()) && !TextUtils.isEmpty(etAuthcode.getText()) && cbAgreement.isChecked()) {
                            btnConfirmUndertake.setEnabled(true);
                        } else {
                            btnConfirmUndertake.setEnabled(false);
                        }
                    } else {
                        if (s.length() > 0 && !TextUtils.isEmpty(etUndertakePassword.getText()) && cbAgreement.isChecked()) {
                            btnConfirmUndertake.setEnabled(true);
                        } else {
                            btnConfirmUndertake.setEnabled(false);
                        }
                    }
                } else {
                    if (llImageAuthcode.getVisibility() == View.VISIBLE) {
                        if (s.length() > 0 && !TextUtils.isEmpty(etAuthcode.getText()) && cbAgreement.isChecked()) {
                            btnConfirmUndertake.setEnabled(true);
                        } else {
                            btnConfirmUndertake.setEnabled(false);
                        }
                    } else {
                        if (s.length() > 0 && cbAgreement.isChecked()) {
                            btnConfirmUndertake.setEnabled(true);
                        } else {
                            btnConfirmUndertake.setEnabled(false);
                        }
                    }
                }
                // Starts at the full remaining count. If the input is clamped below, copies keeps
                // this value, so the clamped case is priced as the whole remainder.
                int copies = Integer.valueOf(detail.getRemain_unit());
                // An empty field prices zero copies. totalPrice becomes 0 unless remain_unit is
                // also 0.
                if (TextUtils.isEmpty(s)) {
                    copies = 0;
                } else {
                    // BigDecimal compares without int overflow for long digit strings. For
                    // example, with remain_unit "3" and input "5", the field is rewritten to "3".
                    if (new BigDecimal(s.toString()).compareTo(new BigDecimal(detail.getRemain_unit())) > 0) {
                        s = "" + Integer.valueOf(detail.getRemain_unit());
                        // This setText fires this watcher again for "3" before the outer call
                        // continues. Both calls end with the same totals.
                        etUndertakeCopies.setText(s);
                        etUndertakeCopies.setSelection(s.length());
                    } else {
                        copies = Integer.valueOf(s.toString());
                    }
                }
                String estimateIncome;
                // Buying the whole remainder uses the server's remain_price and remain_earn.
                // Partial amounts are unit_price times copies, e.g. 100 × 2 = 200, and unit_earn
                // times copies.
                if (copies == Integer.valueOf(detail.getRemain_unit())) {
                    totalPrice = new BigDecimal(detail.getRemain_price()).doubleValue();
                    estimateIncome = detail.getRemain_earn();
                } else {
                    totalPrice = new BigDecimal(detail.getUnit_price()).multiply(new BigDecimal(copies)).doubleValue();
                    estimateIncome = copies * Float.valueOf(detail.getUnit_earn()) + "";
                }
                String diamondMoney = "0.00", percentMoney = "0.00";
                // A type "1" coupon is a cash amount taken off the price to pay. A type "2" coupon
                // is a rate added to the apr inside calculateIncome. Any other type changes
                // neither.
                if (coupon != null) {
                    String type = coupon.getCtype();
                    if (TextUtils.equals(type, "1")) {
                        diamondMoney = coupon.getMoney();
                    } else if (TextUtils.equals(type, "2")) {
                        percentMoney = coupon.getMoney();
                    }
                }
                // The pay label shows totalPrice combined with the cash amount through
                // subtractDecimal, but totalPrice itself keeps the undiscounted price.
                double needPayMoney = CommonUtils.subtractDecimal(totalPrice + "", diamondMoney).doubleValue();
                estimatedIncome = calculateIncome(totalPrice, percentMoney);
                UiUtils.setColorSpan(UndertakeCreditorActivity.this, tvUndertakeNeedPayMoney, CommonUtils.formatMoneyTwoDecimals(needPayMoney + "") + "元", 0, CommonUtils.formatMoneyTwoDecimals(needPayMoney + "").length(), R.color.orange_text_color);
                // The extra-income label gets the base income from remain_earn or unit_earn. The
                // estimate label gets the rate-based calculateIncome result.
                UiUtils.setColorSpan(UndertakeCreditorActivity.this, tvUndertakeExtraIncome, CommonUtils.formatMoneyTwoDecimals(estimateIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(estimateIncome).length(), R.color.green);
                UiUtils.setColorSpan(UndertakeCreditorActivity.this, tvUndertakeEstimateIncome, CommonUtils.formatMoneyTwoDecimals(estimatedIncome + "") + "元", 0, CommonUtils.formatMoneyTwoDecimals(estimatedIncome + "").length(), R.color.green);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the enable rule on the final text, so the button state also matches
                // after the clamp rewrite above.
                if (etUndertakePassword.getVisibility() == View.VISIBLE) {
                    if (llImageAuthcode.getVisibility() == View.VISIBLE) {
                        if (s.length() > 0 && !TextUtils.isEmpty(etUndertakePassword.getText()) && !TextUtils.isEmpty(etAuthcode.getText()) && cbAgreement.isChecked()) {
                            btnConfirmUndertake.setEnabled(true);
                        } else {
                            btnConfirmUndertake.setEnabled(false);
                        }
                    } else {
                        if (s.length() > 0 && !TextUtils.isEmpty(etUndertakePassword.getText()) && cbAgreement.isChecked()) {
                            btnConfirmUndertake.setEnabled(true);
                        } else {
                            btnConfirmUndertake.setEnabled(false);
                        }
                    }
                } else {
                    if (llImageAuthcode.getVisibility() == View.VISIBLE) {
                        if (s.length() > 0 && !TextUtils.isEmpty(etAuthcode.getText()) && cbAgreement.isChecked()) {
                            btnConfirmUndertake.setEnabled(true);
                        } else {
                            btnConfirmUndertake.setEnabled(false);
                        }
                    } else {
                        if (s.length() > 0 && cbAgreement.isChecked()) {
                            btnConfirmUndertake.setEnabled(true);
                        } else {
                            btnConfirmUndertake.setEnabled(false);
                        }
                    }
                }
            }
        });

        etUndertakePassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Password watcher: the same rule, with s standing for the password and the copies
                // field read directly.
                if (llImageAuthcode.getVisibility() == View.VISIBLE) {
                    if (s.length() > 0 && !TextUtils.isEmpty(etUndertakeCopies.getText()) && !TextUtils.isEmpty(etAuthcode.getText()) && cbAgreement.isChecked()) {
                        btnConfirmUndertake.setEnabled(true);
                    } else {
                        btnConfirmUndertake.setEnabled(false);
                    }
                } else {
                    if (s.length() > 0 && !TextUtils.isEmpty(etUndertakeCopies.getText()) && cbAgreement.isChecked()) {
                        btnConfirmUndertake.setEnabled(true);
                    } else {
                        btnConfirmUndertake.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same check after the change, mirroring the copies watcher's afterTextChanged.
                if (llImageAuthcode.getVisibility() == View.VISIBLE) {
                    if (s.length() > 0 && !TextUtils.isEmpty(etUndertakeCopies.getText()) && !TextUtils.isEmpty(etAuthcode.getText()) && cbAgreement.isChecked()) {
                        btnConfirmUndertake.setEnabled(true);
                    } else {
                        btnConfirmUndertake.setEnabled(false);
                    }
                } else {
                    if (s.length() > 0 && !TextUtils.isEmpty(etUndertakeCopies.getText()) && cbAgreement.isChecked()) {
                        btnConfirmUndertake.setEnabled(true);
                    } else {
                        btnConfirmUndertake.setEnabled(false);
                    }
                }
            }
        });

        etAuthcode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Captcha watcher: the same rule, with s standing for the captcha text. The
                // password counts only while its field is shown.
                if (etUndertakePassword.getVisibility() == View.VISIBLE) {
                    if (s.length() > 0 && !TextUtils.isEmpty(etUndertakeCopies.getText()) && !TextUtils.isEmpty(etUndertakePassword.getText()) && cbAgreement.isChecked()) {
                        btnConfirmUndertake.setEnabled(true);
                    } else {
                        btnConfirmUndertake.setEnabled(false);
                    }
                } else {
                    if (s.length() > 0 && !TextUtils.isEmpty(etUndertakeCopies.getText()) && cbAgreement.isChecked()) {
                        btnConfirmUndertake.setEnabled(true);
                    } else {
                        btnConfirmUndertake.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same check after the change.
                if (etUndertakePassword.getVisibility() == View.VISIBLE) {
                    if (s.length() > 0 && !TextUtils.isEmpty(etUndertakeCopies.getText()) && !TextUtils.isEmpty(etUndertakePassword.getText()) && cbAgreement.isChecked()) {
                        btnConfirmUndertake.setEnabled(true);
                    } else {
                        btnConfirmUndertake.setEnabled(false);
                    }
                } else {
                    if (s.length() > 0 && !TextUtils.isEmpty(etUndertakeCopies.getText()) && cbAgreement.isChecked()) {
                        btnConfirmUndertake.setEnabled(true);
                    } else {
                        btnConfirmUndertake.setEnabled(false);
                    }
                }
            }
        });

        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking always disables the button. Checking enables it only if the other
                // visible inputs are already filled.
                if (isChecked) {
                    if (etUndertakePassword.getVisibility() == View.VISIBLE) {
                        if (llImageAuthcode.getVisibility() == View.VISIBLE) {
                            if (!TextUtils.isEmpty(etUndertakeCopies.getText()) && !TextUtils.isEmpty(etUndertakePassword.getText()) && !TextUtils.isEmpty(etAuthcode.getText())) {
                                btnConfirmUndertake.setEnabled(true);
                            } else {
                                btnConfirmUndertake.setEnabled(false);
                            }
                        } else {
                            if (!TextUtils.isEmpty(etUndertakeCopies.getText()) && !TextUtils.isEmpty(etUndertakePassword.getText())) {
                                btnConfirmUndertake.setEnabled(true);
                            } else {
                                btnConfirmUndertake.setEnabled(false);
                            }
                        }
                    } else {
                        if (llImageAuthcode.getVisibility() == View.VISIBLE) {
                            if (!TextUtils.isEmpty(etUndertakeCopies.getText()) && !TextUtils.isEmpty(etAuthcode.getText())) {
                                btnConfirmUndertake.setEnabled(true);
                            } else {
                                btnConfirmUndertake.setEnabled(false);
                            }
                        } else {
                            if (!TextUtils.isEmpty(etUndertakeCopies.getText())) {
                                btnConfirmUndertake.setEnabled(true);
                            } else {
                                btnConfirmUndertake.setEnabled(false);
                            }
                        }
                    }
                } else {
                    btnConfirmUndertake.setEnabled(false);
                }
            }
        });
    }

    /**
     * A recharge success event reloads the detail. fillDetail and refreshDefaultCopies then
     * recompute the default copies from the new balance and apply the kept coupon again.
     */
    public void subscribeEvents() {
        addSubscription(RxBus
                .getInstance()
                .toObservable(RechargeSuccessEvent.class)
                .subscribe(new Action1<RechargeSuccessEvent>() {
                    @Override
                    public void call(RechargeSuccessEvent rechargeSuccessEvent) {
                        ((UndertakeBidPresenter) presenter).loadDetail(transId);
                    }
                }));
    }

    /**
     * The presenter is cast to UndertakeBidPresenter at every use, so this must keep returning
     * that type.
     */
    public UndertakeBidPresenter createPresenter() {
        return new UndertakeBidPresenter();
    }

    @Override
    public void showLoading() {
        // Same progress dialog that hideLoading dismisses.
        getProgressDialog().setMessage("加载中");
        getProgressDialog().show();
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void showUndertakeDetail(UndertakeDetailModel model) {
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // detail must be stored before fillDetail, because refreshDefaultCopies and the watchers
        // read the field rather than the parameter.
        detail = model;
        fillDetail(model);
    }

    private void fillDetail(UndertakeDetailModel model) {
        tvLoanTitle.setText(model.getTitle());
        tvExpectApr.setText(model.getApr() + "%");
        tvRemainDeadline.setText(model.getDeadline_str());
        tvTransferor.setText(model.getTrans_user());
        tvRepayMethod.setText(model.getRepay_method_name());
        // Money values are formatted with formatMoneyTwoDecimals and the unit suffix; apr and
        // discount get a percent sign.
        tvCreditorPrincipal.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_money()) + "元");
        tvReceivableInterest.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_interest()) + "元");
        tvCreditorValue.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_value()) + "元");
        tvDiscountRate.setText(model.getDiscount() + "%");
        tvValuePer.setText(CommonUtils.formatMoneyTwoDecimals(model.getUnit_value()) + "元");
        tvPricePer.setText(CommonUtils.formatMoneyTwoDecimals(model.getUnit_price()) + "元");
        tvRemainLimit.setText(CommonUtils.formatMoneyTwoDecimals(model.getRemain_price()) + "元");
        tvUndertakeIncome.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_earn()) + "元");
        UiUtils.setColorSpan(this, tvAccountAvailableBalance, CommonUtils.formatMoneyTwoDecimals(model.getUser_amount()) + "元", 0, CommonUtils.formatMoneyTwoDecimals(model.getUser_amount()).length(), R.color.text_black);
        tvRemainCopies.setText(model.getRemain_unit() + "份");
        tvCurrentPeriodRepayDate.setText(model.getRepay_date());
        // Only an exact "0" from coupon_count hides the coupon row. Any other value, including
        // null, shows it.
        if (TextUtils.equals("0", model.getCoupon_count())) {
            llCoupon.setVisibility(View.GONE);
        } else {
            llCoupon.setVisibility(View.VISIBLE);
        }
        // Only "1" turns on the password field, and only "1" in need_captcha turns on the captcha
        // row.
        if (TextUtils.equals(model.getTranspwd(), "1")) {
            etUndertakePassword.setVisibility(View.VISIBLE);
        } else {
            etUndertakePassword.setVisibility(View.GONE);
        }
        if (TextUtils.equals(model.getNeed_captcha(), "1")) {
            llImageAuthcode.setVisibility(View.VISIBLE);
        } else {
            llImageAuthcode.setVisibility(View.GONE);
        }
        // Runs after the password and captcha visibility are set above. The enable check
        // triggered by its setText therefore sees the current visibility.
        refreshDefaultCopies();
    }

    private void refreshDefaultCopies() {
        String diamonds = detail.getUser_amount();
        String unitPrice = detail.getUnit_price();
        // Float division, truncated by the int cast. For example, a balance of "550" at a unit
        // price of "100" gives 5; a balance below one unit price gives 0.
        int copies = (int) (Float.valueOf(diamonds) / Float.valueOf(unitPrice));
        // Capped by the remaining copies. With remain_unit "3", the result above becomes 3.
        int maxCopies = Math.min(copies, Integer.valueOf(detail.getRemain_unit()));
        // setText runs the copies watcher, which recomputes the labels with any selected coupon.
        // The lines below then rewrite those labels, and any selected coupon is applied again last.
        etUndertakeCopies.setText(maxCopies + "");
        String estimateIncome;
        // Same whole-remainder versus per-unit split as the copies watcher. The base rate "0.0" is
        // used here because any coupon is applied afterwards by updateCouponView.
        if (maxCopies == Integer.valueOf(detail.getRemain_unit())) {
            totalPrice = new BigDecimal(detail.getRemain_price()).doubleValue();
            estimateIncome = detail.getRemain_earn();
        } else {
            totalPrice = new BigDecimal(detail.getUnit_price()).multiply(new BigDecimal(maxCopies)).doubleValue();
            estimateIncome = maxCopies * Float.valueOf(detail.getUnit_earn()) + "";
        }
        estimatedIncome = calculateIncome(totalPrice, "0.0");
        // Without a coupon, the pay label is the plain totalPrice.
        UiUtils.setColorSpan(this, tvUndertakeNeedPayMoney, CommonUtils.formatMoneyTwoDecimals(totalPrice + "") + "元", 0, CommonUtils.formatMoneyTwoDecimals(totalPrice + "").length(), R.color.orange_text_color);
        UiUtils.setColorSpan(this, tvUndertakeExtraIncome, CommonUtils.formatMoneyTwoDecimals(estimateIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(estimateIncome).length(), R.color.green);
        UiUtils.setColorSpan(this, tvUndertakeEstimateIncome, CommonUtils.formatMoneyTwoDecimals(estimatedIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(estimatedIncome).length(), R.color.green);
        if (coupon != null) {
            updateCouponView(coupon);
        }
    }


    @Override
    public void showStatus(int code, String msg) {
        // Error display is left to UiUtils.showErrorState on the state view.
        UiUtils.showErrorState(mvState, code, msg);
    }

    @Override
    public void showCaptcha(ResponseBody body) {
        // The captcha image is decoded from the response stream with BitmapFactory.
        BitmapDrawable bmpDraw = new BitmapDrawable(getResources(), BitmapFactory.decodeStream(body.byteStream()));
        ivAuthcode.setImageDrawable(bmpDraw);
    }

    @Override
    public void showCaptchaError() {
        ToastUtils.showToast(this, "获取图片失败");
    }

    @Override
    public void showTransferResult(String repayUrl, String msg) {
        // Success notifies other screens through UndertakeCreditorSuccess, then replaces this
        // screen with the success page.
        ToastUtils.showToast(this, msg + "");
        RxBus.getInstance().post(new UndertakeCreditorSuccess());
        Intent intent = new Intent(this, UndertakeSuccessActivity.class);
        // Sends totalPrice, the undiscounted price, and the current estimatedIncome, so both must
        // be up to date before the presenter reports success.
        intent.putExtra("price", totalPrice + "");
        intent.putExtra("income", estimatedIncome);
        intent.putExtra("days", detail.getRepay_date());
        // The repayUrl argument is passed under the key "id".
        intent.putExtra("id", repayUrl);
        startActivity(intent);
        finish();
    }

    @Override
    public void showResult(boolean fromServer, String error) {
        // Server errors show the server's text; other failures show a fixed message.
        if (fromServer) {
            ToastUtils.showToast(this, error + "");
        } else {
            ToastUtils.showToast(this, "承接失败");
        }
        //如果投标 或承接失败  刷新一下的验证码
        if (llImageAuthcode.getVisibility() == View.VISIBLE) {
            // Clears the typed code and requests a new image, so the next attempt uses a fresh
            // captcha.
            etAuthcode.setText("");
            ((UndertakeBidPresenter) presenter).loadCaptcha();
        }
    }

    @Override
    public void showOperationResult(boolean success, String error) {
        // Builds a CheckFlowNavigator with CheckFlowModel(1) whose loading callbacks reuse this
        // activity's progress dialog.
        new CheckFlowNavigator(this, new CheckFlowModel(1), new CheckFlowNavigator.LoadingCallback() {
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
        // The error text is shown as a toast in every case.
        ToastUtils.showToast(this, error + "");
    }

    @OnClick({R.id.toolbar_right_title, R.id.fl_bid_reward, R.id.iv_authcode, R.id.btn_confirm_undertake, R.id.tv_agreement, R.id.tv_max})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_bid_reward:
                // The coupon list opens only when a copies value exists, so the "money" it
                // receives matches a priced amount.
                if (!TextUtils.isEmpty(etUndertakeCopies.getText().toString())) {
                    Intent intent = new Intent(this, CouponListActivity.class);
                    intent.putExtra("lid", transId);
                    intent.putExtra("money", totalPrice + "");
                    startActivityForResult(intent, requestCode);
                }
                break;
            case R.id.iv_authcode:
                // Clears the old entry before requesting a new captcha image.
                etAuthcode.setText("");
                ((UndertakeBidPresenter) presenter).loadCaptcha();
                break;
            case R.id.tv_agreement:
                // Contract link built from the transfer id. The description link below is fixed.
                WebViewLauncher.openUrl(this, "transfer/contract_sample/" + transId);
                break;
            case R.id.toolbar_right_title:
                WebViewLauncher.openUrl(this, "/mobile/pages/description");
                break;
            case R.id.tv_max:
                // Same maximum as refreshDefaultCopies. The setText runs the copies watcher, which
                // reprices the labels.
                int copies = (int) (Float.valueOf(detail.getUser_amount()) / Float.valueOf(detail.getUnit_price()));
                int maxCopies = Math.min(copies, Integer.valueOf(detail.getRemain_unit()));
                etUndertakeCopies.setText(maxCopies + "");
                // Moves the cursor to the end of the new value.
                etUndertakeCopies.setSelection(etUndertakeCopies.getText().length());
                break;
            case R.id.btn_confirm_undertake:
                // The message shows the copies text and totalPrice before any cash coupon
                // deduction.
                new AlertDialog.Builder(this)
                        .setMessage("您确定要承接 " + etUndertakeCopies.getText().toString() + " 份债权，需支付" + CommonUtils.formatMoneyTwoDecimals(totalPrice + "") + "元?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Submits only on the positive button; the negative button just
                                // closes the dialog.
                                submitUndertake();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
                break;
        }
    }

    public void submitUndertake() {
        String authcode = etAuthcode.getText().toString();
        String pwd = etUndertakePassword.getText().toString();
        // id, unit and money are always sent. unit is the raw field text and money is the
        // undiscounted totalPrice.
        Map<String, String> params = new HashMap<>();
        params.put("id", transId);
        params.put("unit", etUndertakeCopies.getText().toString());
        params.put("money", totalPrice + "");
        // Password and captcha are sent only when their inputs are shown, matching the enable
        // rule.
        if (etUndertakePassword.getVisibility() == View.VISIBLE) {
            params.put("transpwd", pwd);
        }
        if (llImageAuthcode.getVisibility() == View.VISIBLE) {
            params.put("captcha", authcode);
        }
        // The coupon id is added only when a coupon was picked.
        if (coupon != null) {
            params.put("coupon", coupon.getId());
        }
        ((UndertakeBidPresenter) presenter).submitTake(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK leave the current coupon untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 30:
                    // getParcelableExtra returns null when the extra is absent, so a result
                    // without "selectedCoupon" clears the coupon and updateCouponView shows the
                    // no-coupon state.
                    coupon = data.getParcelableExtra("selectedCoupon");
                    updateCouponView(coupon);
                    break;
            }
        }
    }

    private void updateCouponView(CashCoupon coupon) {
        // Without a coupon, the pay label and estimate return to the undiscounted price and the
        // base rate.
        if (coupon == null) {
            tvNoCoupon.setVisibility(View.VISIBLE);
            llBidReward.setVisibility(View.GONE);
            tvNoCoupon.setText("不使用优惠券");
            UiUtils.setColorSpan(this, tvUndertakeNeedPayMoney, CommonUtils.formatMoneyTwoDecimals(totalPrice + "") + "元", 0, CommonUtils.formatMoneyTwoDecimals(totalPrice + "").length(), R.color.orange_text_color);
            estimatedIncome = calculateIncome(totalPrice, "0.00");
            UiUtils.setColorSpan(this, tvUndertakeEstimateIncome, CommonUtils.formatMoneyTwoDecimals(estimatedIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(estimatedIncome).length(), R.color.green);
        } else {
            tvNoCoupon.setVisibility(View.GONE);
            llBidReward.setVisibility(View.VISIBLE);
            String diamondMoney = "0.00", percentMoney = "0.00";
            String type = coupon.getCtype();
            // Type "2" is shown as a percent and feeds the rate. Type "1" is shown in yuan and is
            // deducted from the pay amount. Other types keep both at "0.00" and leave tvBidCrash
            // as it was.
            if (TextUtils.equals(type, "2")) {
                tvBidCrash.setText(coupon.getMoney() + "%" + coupon.getCtypeShow());
                percentMoney = coupon.getMoney();
            } else if (TextUtils.equals(type, "1")) {
                tvBidCrash.setText(coupon.getMoney() + "元" + coupon.getCtypeShow());
                diamondMoney = coupon.getMoney();
            }
            // totalPrice is not changed here. Only the pay label shows the reduced amount, and the
            // extra-income label is not touched.
            String afterDiamondMoney = CommonUtils.subtractDecimal(totalPrice + "", diamondMoney).toString();
            estimatedIncome = calculateIncome(totalPrice, percentMoney);
            UiUtils.setColorSpan(this, tvUndertakeNeedPayMoney, CommonUtils.formatMoneyTwoDecimals(afterDiamondMoney) + "元", 0, CommonUtils.formatMoneyTwoDecimals(afterDiamondMoney).length(), R.color.orange_text_color);
            UiUtils.setColorSpan(this, tvUndertakeEstimateIncome, CommonUtils.formatMoneyTwoDecimals(estimatedIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(estimatedIncome).length(), R.color.green);
            // The coupon's expiry text from getExpdate is shown after the fixed prefix.
            tvBidLasts.setText("有效期至" + coupon.getExpdate());
        }
    }

    /**
     * Returns interest on total as a two-decimal string. The percentage is apr plus fulImprove
     * through addDecimal, either per day over trans_days or per month over trans_num.
     */
    private String calculateIncome(double total, String fulImprove) {
        String repay_method = detail.getRepay_method();
        String apr = detail.getApr();
        String days = detail.getTrans_days();
        String month_number = detail.getTrans_num();
        double rate = CommonUtils.addDecimal(apr, fulImprove).doubleValue();
        double rate_per = rate / 100;//利率
        double current_rate;
        int cycle;
        // A positive trans_days selects daily accrual; otherwise trans_num months are used. For
        // example, apr 10 over 90 days gives 0.1 / 365 per day.
        if (Integer.parseInt(days) > 0) {
            // 按天的天数
            current_rate = rate_per / 365;
            cycle = Integer.parseInt(days);
        } else {
            // 按月的月数月利率
            current_rate = rate_per / 12;
            cycle = Integer.parseInt(month_number);
        }
        double earned_money;
        // For example, at 12% a year over 12 months, current_rate is 0.01 and amount = 1.01^12 ≈
        // 1.126825. earned_money = (0.135219 − 0.126825) / 0.126825 ≈ 0.066185, so 1000 gives
        // "66.19".
        if ("m".equalsIgnoreCase(repay_method)) {
            //等额本息
            double amount = Math.pow((1 + current_rate), cycle);
            earned_money = ((amount * current_rate * cycle) - (amount - 1));
            earned_money = earned_money / (amount - 1);
        } else if ("e".equalsIgnoreCase(repay_method) || "i".equalsIgnoreCase(repay_method) || "d".equalsIgnoreCase(repay_method)) {
            //按期付息
            earned_money = cycle * (current_rate);
        } else {
            //每月等额还本金
            earned_money = (cycle + 1) * (current_rate) / 2;
        }
        // Formatting with "%.2f" rounds to two places, as in the examples above.
        return String.format("%.2f", earned_money * total);
    }
}
