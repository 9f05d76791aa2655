/*
 * Shows one transferred creditor right, lets the user choose how many units to take over, previews
 * the payment and income, and submits the purchase through UndertakeDetailPresenter. On creation
 * it reads the trans_id extra and asks the presenter for the detail and the auto-bid status.
 * showDetail stores the model and fills the screen, and every later amount calculation reads that
 * stored detailModel, so no calculation may run before the first showDetail. Text watchers and the
 * agreement checkbox keep the confirm button enabled only when every visible required input is
 * filled. Confirming asks the presenter whether the take is allowed; an UndertakeTransEvent on the
 * RxBus then opens the payment confirmation that calls submitUndertake, and a TakeStatusCheckEvent
 * leads through showTakeStatus to the success screen.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.functions.Action1;

import com.lorsator.R;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.model.AutoBidInfoModel;
import com.lorsator.model.CashCoupon;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.UndertakeDetailModel;
import com.lorsator.model.event.RechargeSuccessEvent;
import com.lorsator.model.event.TakeStatusCheckEvent;
import com.lorsator.model.event.TestFinishEvent;
import com.lorsator.model.event.UndertakeCreditorSuccess;
import com.lorsator.model.event.UndertakeTransEvent;
import com.lorsator.ui.tablicai.loanDetails.CouponListActivity;
import com.lorsator.widget.MultiStateView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the view for UndertakeDetailPresenter: the presenter calls the show and hide methods
 * below with load and submit results, while this class keeps the user's choices (unit count,
 * coupon, payment amount) in fields that the calculations and the submit map read.
 */
public class UndertakeCreditorNewActivity extends MvpActivity<UndertakeDetailView, UndertakeDetailPresenter> implements UndertakeDetailView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_title)
    TextView toolbarRightTitle;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.multiple_state_view)
    MultiStateView mvState;
    @BindView(R.id.undertake_sv)
    ScrollView sv;
    @BindView(R.id.tv_loan_title)
    TextView tvLoanTitle;
    @BindView(R.id.tv_remain_deadline)
    TextView tvRemainDeadline;
    @BindView(R.id.tv_expect_apr)
    TextView tvExpectApr;
    @BindView(R.id.tv_transferor)
    TextView tvTransferor;
    @BindView(R.id.tv_repay_method)
    TextView tvRepayMethod;
    @BindView(R.id.tv_creditor_principal)
    TextView tvCreditorPrincipal;
    @BindView(R.id.tv_receivable_interest)
    TextView tvReceivableInterest;
    @BindView(R.id.tv_creditor_value)
    TextView tvCreditorValue;
    @BindView(R.id.tv_discount_rate)
    TextView tvDiscountRate;
    @BindView(R.id.tv_value_per)
    TextView tvValuePer;
    @BindView(R.id.tv_price_per)
    TextView tvPricePer;
    @BindView(R.id.tv_remain_limit)
    TextView tvRemainLimit;
    @BindView(R.id.tv_current_period_repay_date)
    TextView tvCurrentPeriodRepayDate;
    @BindView(R.id.tv_undertake_income)
    TextView tvUndertakeIncome;
    @BindView(R.id.et_undertake_copies)
    EditText etUndertakeCopies;
    @BindView(R.id.tv_max)
    Button tvMax;
    @BindView(R.id.tv_account_available_balance)
    TextView tvAccountAvailableBalance;
    @BindView(R.id.tv_remain_copies)
    TextView tvRemainCopies;
    @BindView(R.id.tv_undertake_need_pay_money)
    TextView tvUndertakeNeedPayMoney;
    @BindView(R.id.tv_undertake_extra_income)
    TextView tvUndertakeExtraIncome;
    @BindView(R.id.et_authcode)
    EditText etAuthcode;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.iv_authcode)
    ImageView ivAuthcode;
    @BindView(R.id.btn_confirm_undertake)
    Button btnConfirmUndertake;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_undertake_estimate_income)
    TextView tvUndertakeEstimateIncome;
    @BindView(R.id.ll_image_authcode)
    LinearLayout llImageAuthcode;
    @BindView(R.id.fl_select_coupon)
    FrameLayout flSelectCoupon;
    @BindView(R.id.tv_no_coupon)
    TextView tvNoCoupon;

    /**
     * Request code for CouponListActivity; onActivityResult matches it to read the chosen coupon
     * back.
     */
    private final int couponRequestCode = 30;
    /**
     * Transfer id from the launching intent; it is reused for every detail reload, the allow
     * check, the coupon list, the contract sample link and the submit map.
     */
    private String transId;
    @BindView(R.id.tv_bid_crash)
    TextView tvBidCrash;
    @BindView(R.id.tv_bid_lasts)
    TextView tvBidLasts;
    @BindView(R.id.ll_bid_reward)
    LinearLayout llBidReward;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.et_undertake_password)
    EditText etUndertakePassword;

    /**
     * 承接债权详情
     */
    private UndertakeDetailModel detailModel;

    /**
     * Amount for the chosen units before any cash coupon is subtracted; the copies watcher and
     * refreshAmounts set it, and the confirm dialog, the submit map, the coupon list request and
     * the success screen read it.
     */
    private double needPayMoney = 0;
    /**
     * Set from the auto-bid status in showAutoBidInfo; when true, the confirm dialog checks the
     * balance that would remain after paying.
     */
    private boolean autoBidEnabled;
    /**
     * Limits the low-balance warning to one showing per activity instance; after it has been
     * shown, the next confirmation submits whatever balance is left.
     */
    private boolean autoBidWarningShown;

    /**
     * Coupon returned by CouponListActivity, or null for none; it stays set across detail reloads,
     * and refreshAmounts reapplies it.
     */
    private CashCoupon selectedCoupon;

    /**
     * Last income estimate as a two-decimal string, handed to the success screen; each
     * recomputation overwrites it.
     */
    private String estimatedIncome = "0";

    /**
     * Allow flag taken from the detail model, later replaced by the code the presenter delivers to
     * showAllowThrow.
     */
    private String allowThrow;

    @Override
    public UndertakeDetailPresenter createPresenter() {
        return newPresenter();
    }


    /**
     * Binding and the toolbar are set up before setupViews attaches listeners to the bound views,
     * and the event subscriptions exist before the first loads are requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_undertake_creditor_new);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        transId = getIntent().getStringExtra("trans_id");
        setupViews();
        subscribeEvents();
        // Both loads answer asynchronously through showDetail and showAutoBidInfo; until
        // showDetail runs, detailModel is null.
        presenter.loadDetail(transId);
        presenter.loadAutoBidInfo();
    }

    /**
     * Runs once from onCreate; the watchers it adds read detailModel, so showDetail must have set
     * it before the count field changes.
     */
    private void setupViews() {
        UiUtils.initRefreshHeader(this, ptrFrame);
        // Pull-to-refresh is allowed only while the scroll view is at its top, and a refresh
        // repeats the two initial loads.
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadDetail(transId);
                presenter.loadAutoBidInfo();
            }
        });
        // Colours the span from index 0 to 2 of the agreement label black; the whole label opens
        // the contract sample on click.
        UiUtils.setColorSpan(this, tvAgreement, "同意示例平台服务协议", 0, 2, R.color.text_black);

        // Watcher on the unit count: each edit re-evaluates the confirm button and recomputes the
        // payment, extra income and estimated income.
        etUndertakeCopies.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Confirm is enabled only when the count is non-empty, the agreement is checked,
                // and the password and captcha are filled whenever their inputs are visible; the
                // four branches cover the four visibility combinations.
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

                //金融计算
                int currentCount = Integer.valueOf(detailModel.getRemain_unit());
                // An empty field counts as zero units, and a number above the remaining units is
                // clamped. For example, remain_unit 8 with input 12 rewrites the field to 8 and
                // moves the cursor to its end, and setting the text fires this watcher again with
                // the clamped value.
                if (TextUtils.isEmpty(s)) {
                    currentCount = 0;
                } else if (new BigDecimal(s.toString()).compareTo(new BigDecimal(detailModel.getRemain_unit())) > 0) {
                    currentCount = Integer.valueOf(detailModel.getRemain_unit());
                    String text = "" + currentCount;
                    etUndertakeCopies.setText(text);
                    etUndertakeCopies.setSelection(text.length());
                } else {
                    currentCount = Integer.valueOf(s.toString());
                }
                String extraIncome;
                // Taking all remaining units uses the server totals remain_price and remain_earn,
                // while a partial take multiplies the per-unit price and earning; for example, 3
                // units at unit_price 100 give needPayMoney 300.
                if (currentCount == Integer.valueOf(detailModel.getRemain_unit())) {
                    needPayMoney = Double.valueOf(detailModel.getRemain_price());
                    extraIncome = detailModel.getRemain_earn();
                } else {
                    needPayMoney = Double.valueOf(detailModel.getUnit_price()) * currentCount;
                    extraIncome = "" + currentCount * Float.valueOf(detailModel.getUnit_earn());
                }

                // Coupon type "1" supplies an amount to subtract from the payment and type "2"
                // supplies a rate added to the annual rate; any other type leaves both at zero.
                String couponMoney = "0.00";
                String couponRate = "0.00";
                if (selectedCoupon != null) {
                    String ctype = selectedCoupon.getCtype();
                    if (TextUtils.equals(ctype, "1")) {
                        couponMoney = selectedCoupon.getMoney();
                    } else if (TextUtils.equals(ctype, "2")) {
                        couponRate = selectedCoupon.getMoney();
                    }
                }

                // The displayed payment is reduced by the cash coupon, but needPayMoney stays the
                // pre-coupon amount; for example, 300 with a 20 coupon shows 280.00.
                double payMoney = CommonUtils.subtractDecimal("" + needPayMoney, couponMoney).doubleValue();

                // Income is estimated on the pre-coupon amount, with the coupon rate added to the
                // model's rate.
                estimatedIncome = calculateIncome(needPayMoney, couponRate);

                // Each label gets a two-decimal amount followed by the unit, with only the number
                // coloured: orange for the payment and green for both incomes.
                UiUtils.setColorSpan(UndertakeCreditorNewActivity.this, tvUndertakeNeedPayMoney, CommonUtils.formatMoneyTwoDecimals("" + payMoney) + "元", 0, CommonUtils.formatMoneyTwoDecimals("" + payMoney).length(), R.color.orange_text_color);
                UiUtils.setColorSpan(UndertakeCreditorNewActivity.this, tvUndertakeExtraIncome, CommonUtils.formatMoneyTwoDecimals(extraIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(extraIncome).length(), R.color.green);
                UiUtils.setColorSpan(UndertakeCreditorNewActivity.this, tvUndertakeEstimateIncome, CommonUtils.formatMoneyTwoDecimals(estimatedIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(estimatedIncome).length(), R.color.green);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same enable rule as onTextChanged to the final text of the field.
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

        // Password watcher: typing here implies the password input is shown, so only the captcha
        // row's visibility decides whether the captcha must also be filled.
        etUndertakePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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

        // Captcha watcher: mirrors the password watcher with the roles swapped, and checks the
        // password only when its input is visible.
        etAuthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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

        // Unchecking the agreement always disables confirm; checking it enables confirm only if
        // the count and any visible password and captcha are filled.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
     * Each subscription is registered through addSubscription. A recharge success or a test finish
     * reloads the detail, and the reload resets the unit count to its default.
     */
    public void subscribeEvents() {
        addSubscription(RxBus.getInstance().toObservable(TestFinishEvent.class).subscribe(event -> onTestFinish(event)));
        addSubscription(RxBus.getInstance().toObservable(RechargeSuccessEvent.class).subscribe(new Action1<RechargeSuccessEvent>() {
            @Override
            public void call(RechargeSuccessEvent rechargeSuccessEvent) {
                presenter.loadDetail(transId);
            }
        }));
        addSubscription(RxBus.getInstance().toObservable(UndertakeTransEvent.class).subscribe(new Action1<UndertakeTransEvent>() {
            @Override
            public void call(UndertakeTransEvent undertakeTransEvent) {
                // The confirmation quotes the count as typed and the pre-coupon needPayMoney, not
                // the coupon-reduced figure on screen.
                new AlertDialog.Builder(UndertakeCreditorNewActivity.this).setMessage("您确定要承接 " + etUndertakeCopies.getText().toString() + " 份债权，需支付" + CommonUtils.formatMoneyTwoDecimals("" + needPayMoney) + "元?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With auto-bid on and the warning not yet shown, a take that would leave
                        // less than 50 in the balance shows the warning instead of submitting. For
                        // example, balance 1000 and payment 970 leave 30, so nothing is sent and
                        // the user has to confirm again.
                        double userAmount = Double.parseDouble(detailModel.getUser_amount());
                        if (autoBidEnabled && !autoBidWarningShown) {
                            if (userAmount - needPayMoney < 50) {
                                new AlertDialog.Builder(UndertakeCreditorNewActivity.this).setMessage("当前自动投标处于开启状态，若要保持开启请保留50元余额。").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                                autoBidWarningShown = true;
                            } else {
                                submitUndertake();
                            }
                        } else {
                            submitUndertake();
                        }
                        // The confirmation dialog closes on every path, whether it submitted or
                        // showed the warning.
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        }));

        addSubscription(RxBus.getInstance().toObservable(TakeStatusCheckEvent.class).subscribe(new Action1<TakeStatusCheckEvent>() {
            @Override
            public void call(TakeStatusCheckEvent takeStatusCheckEvent) {
                // Passes the event's id to the presenter; the answer comes back through
                // showTakeStatus or showTakeStatusError.
                presenter.loadTakeStatus(takeStatusCheckEvent.getId());
            }
        }));
    }

    /**
     * Target of the TestFinishEvent subscription; it reloads only the detail, not the auto-bid
     * status.
     */
    void onTestFinish(TestFinishEvent event) {
        presenter.loadDetail(transId);
    }

    /**
     * createPresenter delegates here, so this method decides which presenter handles every load
     * and submit.
     */
    public UndertakeDetailPresenter newPresenter() {
        return new UndertakeDetailPresenter();
    }

    /**
     * Uses the activity's single progress dialog, which the CheckFlowNavigator callbacks below
     * also use, so any hideLoading closes whichever message is showing.
     */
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
     * The model is stored before binding because bindDetail sets the count text, which runs the
     * copies watcher, and that watcher reads detailModel.
     */
    @Override
    public void showDetail(UndertakeDetailModel model) {
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        detailModel = model;
        bindDetail(model);
    }

    /**
     * Fills the labels from the model, then resets the unit count and amounts, then sets which
     * optional inputs are shown.
     */
    private void bindDetail(UndertakeDetailModel model) {
        allowThrow = model.getIs_allow_throw();

        tvLoanTitle.setText(model.getTitle());
        tvExpectApr.setText(model.getApr() + "%");
        tvRemainDeadline.setText(model.getDeadline_str());
        tvTransferor.setText(model.getTrans_user());
        tvRepayMethod.setText(model.getRepay_method_name());
        tvCreditorPrincipal.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_money()) + "元");
        tvReceivableInterest.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_interest()) + "元");
        tvCreditorValue.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_value()) + "元");
        tvDiscountRate.setText(model.getDiscount() + "%");
        tvValuePer.setText(CommonUtils.formatMoneyTwoDecimals(model.getUnit_value()) + "元");
        tvPricePer.setText(CommonUtils.formatMoneyTwoDecimals(model.getUnit_price()) + "元");
        tvRemainLimit.setText(CommonUtils.formatMoneyTwoDecimals(model.getRemain_price()) + "元");
        tvUndertakeIncome.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_earn()) + "元");
        UiUtils.setColorSpan(UndertakeCreditorNewActivity.this, tvAccountAvailableBalance, CommonUtils.formatMoneyTwoDecimals(model.getUser_amount()) + "元", 0, CommonUtils.formatMoneyTwoDecimals(model.getUser_amount()).length(), R.color.text_black);
        tvRemainCopies.setText(model.getRemain_unit() + "份");
        tvCurrentPeriodRepayDate.setText(model.getRepay_date());

        //默认份数，个人可承接份数与总份数取较小值
        int currentCount = Math.min((int) (Float.valueOf(model.getUser_amount()) / Float.valueOf(model.getUnit_price())), Integer.valueOf(model.getRemain_unit()));
        // The default count is the smaller of what the balance buys and what remains; for example,
        // balance 1050 at unit_price 100 gives 10 after truncation, and with remain_unit 8 the
        // field gets 8.
        etUndertakeCopies.setText("" + currentCount);

        // The coupon row is hidden when the coupon count is "0" or empty and shown otherwise.
        if (TextUtils.equals("0", model.getCoupon_count()) || TextUtils.isEmpty(model.getCoupon_count())) {
            llCoupon.setVisibility(View.GONE);
        } else {
            llCoupon.setVisibility(View.VISIBLE);
        }
        // refreshAmounts sets the same default count again and reapplies any selected coupon.
        refreshAmounts();

        // A transpwd of "1" shows the password input; this visibility decides both the enable rule
        // and whether submitUndertake sends the password.
        if (TextUtils.equals(model.getTranspwd(), "1")) {
            etUndertakePassword.setVisibility(View.VISIBLE);
        } else {
            etUndertakePassword.setVisibility(View.GONE);
        }

        // Only the string "1" shows the captcha row; any other value, null included, hides it and
        // drops the captcha from the submit map.
        if (TextUtils.equals(model.getNeed_captcha(), "1")) {
            llImageAuthcode.setVisibility(View.VISIBLE);
        } else {
            llImageAuthcode.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes the default count and amounts without a coupon, then lets applyCoupon add a
     * selected coupon's reduction and rate; setting the text also runs the copies watcher, and the
     * lines below then write the labels again.
     */
    private void refreshAmounts() {
        //默认份数，个人可承接份数与总份数取较小值
        int currentCount = Math.min((int) (Float.valueOf(detailModel.getUser_amount()) / Float.valueOf(detailModel.getUnit_price())), Integer.valueOf(detailModel.getRemain_unit()));
        etUndertakeCopies.setText("" + currentCount);

        String extraIncome;
        if (currentCount == Integer.valueOf(detailModel.getRemain_unit())) {
            needPayMoney = Double.valueOf(detailModel.getRemain_price());
            extraIncome = detailModel.getRemain_earn();
        } else {
            needPayMoney = Double.valueOf(detailModel.getUnit_price()) * currentCount;
            extraIncome = "" + currentCount * Float.valueOf(detailModel.getUnit_earn());
        }

        // Estimate without a coupon rate; applyCoupon replaces it when a coupon is selected.
        estimatedIncome = calculateIncome(needPayMoney, "0.0");

        // These labels show needPayMoney unreduced; for a selected coupon, applyCoupon then
        // corrects the payment label.
        UiUtils.setColorSpan(UndertakeCreditorNewActivity.this, tvUndertakeNeedPayMoney, CommonUtils.formatMoneyTwoDecimals("" + needPayMoney) + "元", 0, CommonUtils.formatMoneyTwoDecimals("" + needPayMoney).length(), R.color.orange_text_color);
        UiUtils.setColorSpan(UndertakeCreditorNewActivity.this, tvUndertakeExtraIncome, CommonUtils.formatMoneyTwoDecimals(extraIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(extraIncome).length(), R.color.green);
        UiUtils.setColorSpan(UndertakeCreditorNewActivity.this, tvUndertakeEstimateIncome, CommonUtils.formatMoneyTwoDecimals(estimatedIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(estimatedIncome).length(), R.color.green);
        if (selectedCoupon != null) {
            applyCoupon(selectedCoupon);
        }
    }

    /**
     * Sends load errors to the multi-state view, using the type and description the presenter
     * supplies.
     */
    @Override
    public void showError(int type, String desc) {
        UiUtils.showErrorState(mvState, type, desc);
    }


    @Override
    public void showCaptcha(ResponseBody responseBody) {
        // Decodes the response body's byte stream into a bitmap and shows it as the captcha image.
        BitmapDrawable captchaImage = new BitmapDrawable(getResources(), BitmapFactory.decodeStream(responseBody.byteStream()));
        ivAuthcode.setImageDrawable(captchaImage);
    }

    @Override
    public void showCaptchaError() {
        ToastUtils.showToast(this, "获取图片失败");
    }

    /**
     * After a successful submit, the returned URL opens through WebViewLauncher; an empty URL
     * leaves the screen unchanged.
     */
    @Override
    public void showSubmitSuccess(String code, String desc, String url) {
        if (!TextUtils.isEmpty(url)) {
            WebViewLauncher.openUrl(this, url);
        }
    }

    /**
     * Server errors show the server's text, and other failures show a generic failure message.
     * After any failure a visible captcha is cleared and reloaded, so the next submit uses a new
     * image.
     */
    @Override
    public void showSubmitError(boolean fromServer, String error) {
        if (fromServer) {
            ToastUtils.showToast(this, error + "");
        } else {
            ToastUtils.showToast(this, "承接失败");
        }
        if (llImageAuthcode.getVisibility() == View.VISIBLE) {
            etAuthcode.setText("");
            presenter.loadCaptcha();
        }

    }

    /**
     * Warnings only appear as a toast; the isMsg flag is not consulted.
     */
    @Override
    public void showSubmitWarning(boolean isMsg, String warning) {
        ToastUtils.showToast(this, warning + "");
    }

    /**
     * Posts success on the RxBus, then passes the pre-coupon payment, the income estimate, the
     * repay date under the key days, and the status id and message to UndertakeSuccessNewActivity
     * before closing this screen.
     */
    @Override
    public void showTakeStatus(String id, String desc) {
        RxBus.getInstance().post(new UndertakeCreditorSuccess());
        Intent intent = new Intent(this, UndertakeSuccessNewActivity.class);
        intent.putExtra("price", "" + needPayMoney);
        intent.putExtra("income", estimatedIncome);
        intent.putExtra("days", detailModel.getRepay_date());
        intent.putExtra("checkStatus", id);
        intent.putExtra("checkMsg", desc);
        startActivity(intent);
        finish();
    }

    /**
     * Uses the same split as showSubmitError between server text and a generic message, but leaves
     * the captcha alone.
     */
    @Override
    public void showTakeStatusError(boolean fromServer, String error) {
        if (fromServer) {
            ToastUtils.showToast(this, error + "");
        } else {
            ToastUtils.showToast(this, "获取承接状态失败");
        }
    }

    /**
     * Handles all bound clicks in one method, dispatched by view id.
     */
    @OnClick({R.id.tv_recharge, R.id.fl_bid_reward, R.id.iv_authcode, R.id.tv_agreement, R.id.toolbar_right_title, R.id.tv_max, R.id.btn_confirm_undertake})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge:
                // Starts the check flow with model 1, showing the shared progress dialog while it
                // loads; the navigator is not kept in a field.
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
                break;
            // The coupon list opens only once a count has been entered and receives the transfer
            // id and the pre-coupon payment; the chosen coupon comes back in onActivityResult.
            case R.id.fl_bid_reward:
                if (!TextUtils.isEmpty(etUndertakeCopies.getText().toString())) {
                    Intent intent = new Intent(this, CouponListActivity.class);
                    intent.putExtra("lid", transId);
                    intent.putExtra("money", "" + needPayMoney);
                    this.startActivityForResult(intent, couponRequestCode);
                }
                break;
            // Clears the typed captcha and requests a new image, which arrives through showCaptcha
            // or showCaptchaError.
            case R.id.iv_authcode:
                etAuthcode.setText("");
                presenter.loadCaptcha();
                break;
            case R.id.tv_agreement:
                WebViewLauncher.openUrl(this, "transfer/contract_sample/" + transId);
                break;
            case R.id.toolbar_right_title:
                WebViewLauncher.openUrl(this, "/mobile/pages/description");
                break;
            // Resets the count to the same minimum of affordable and remaining units used on load
            // and puts the cursor at the end; the copies watcher then recomputes the amounts.
            case R.id.tv_max: {
                int currentCount = Math.min((int) (Float.valueOf(detailModel.getUser_amount()) / Float.valueOf(detailModel.getUnit_price())), Integer.valueOf(detailModel.getRemain_unit()));
                etUndertakeCopies.setText("" + currentCount);
                etUndertakeCopies.setSelection(etUndertakeCopies.getText().length());
                break;
            }
            // Confirm does not submit directly: it asks the presenter for the allow code, which
            // arrives in showAllowThrow.
            case R.id.btn_confirm_undertake:
                presenter.loadAllowThrow(transId);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the current fields. The id, the count as typed and the pre-coupon
     * money are always sent; the password and captcha are sent only when their inputs are visible,
     * and the coupon id only when one is selected.
     */
    public void submitUndertake() {
        String authcode = etAuthcode.getText().toString();
        String transpwd = etUndertakePassword.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("id", transId);
        map.put("unit", etUndertakeCopies.getText().toString());
        map.put("money", "" + needPayMoney);
        if (etUndertakePassword.getVisibility() == View.VISIBLE) {
            map.put("transpwd", transpwd);
        }

        if (llImageAuthcode.getVisibility() == View.VISIBLE) {
            map.put("captcha", authcode);
        }
        if (selectedCoupon != null) {
            map.put("coupon", selectedCoupon.getId());
        }
        presenter.submitTake(map);
    }

    /**
     * Only RESULT_OK results are handled. A coupon result without the extra leaves selectedCoupon
     * null, and applyCoupon then shows the no-coupon state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case couponRequestCode:
                    selectedCoupon = data.getParcelableExtra("selectedCoupon");
                    applyCoupon(selectedCoupon);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Updates the coupon row and the payment and income labels from needPayMoney; it never changes
     * needPayMoney, so repeated calls do not subtract the coupon twice.
     */
    private void applyCoupon(CashCoupon coupon) {
        // With no coupon, the payment label shows the full amount and the estimate uses no extra
        // rate.
        if (coupon == null) {
            tvNoCoupon.setVisibility(View.VISIBLE);
            llBidReward.setVisibility(View.GONE);
            tvNoCoupon.setText("不使用优惠券");

            UiUtils.setColorSpan(UndertakeCreditorNewActivity.this, tvUndertakeNeedPayMoney, CommonUtils.formatMoneyTwoDecimals("" + needPayMoney) + "元", 0, CommonUtils.formatMoneyTwoDecimals("" + needPayMoney).length(), R.color.orange_text_color);

            estimatedIncome = calculateIncome(needPayMoney, "0.00");
            UiUtils.setColorSpan(UndertakeCreditorNewActivity.this, tvUndertakeEstimateIncome, CommonUtils.formatMoneyTwoDecimals(estimatedIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(estimatedIncome).length(), R.color.green);
        } else {
            tvNoCoupon.setVisibility(View.GONE);
            llBidReward.setVisibility(View.VISIBLE);
            String ctype = coupon.getCtype();

            String couponRate = "0.00";
            String couponMoney = "0.00";
            // Type "2" is shown as a percentage and adds to the rate; type "1" is shown as an
            // amount and is subtracted from the payment, so needPayMoney 500 with money "30" shows
            // 470.00. Any other type leaves the coupon label text and both figures unchanged.
            if (TextUtils.equals(ctype, "2")) {
                tvBidCrash.setText(coupon.getMoney() + "%" + coupon.getCtypeShow());
                couponRate = coupon.getMoney();
            } else if (TextUtils.equals(ctype, "1")) {
                tvBidCrash.setText(coupon.getMoney() + "元" + coupon.getCtypeShow());
                couponMoney = coupon.getMoney();
            }
            // The subtraction is done on decimal strings, and the result is formatted to two
            // decimals only for display.
            String totalMoney = CommonUtils.subtractDecimal("" + needPayMoney, couponMoney).toString();

            estimatedIncome = calculateIncome(needPayMoney, couponRate);
            UiUtils.setColorSpan(UndertakeCreditorNewActivity.this, tvUndertakeNeedPayMoney, CommonUtils.formatMoneyTwoDecimals(totalMoney) + "元", 0, CommonUtils.formatMoneyTwoDecimals(totalMoney).length(), R.color.orange_text_color);
            UiUtils.setColorSpan(UndertakeCreditorNewActivity.this, tvUndertakeEstimateIncome, CommonUtils.formatMoneyTwoDecimals(estimatedIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(estimatedIncome).length(), R.color.green);
            tvBidLasts.setText("有效期至" + coupon.getExpdate());
        }

    }

    /**
     * Estimates income on money from the model's apr plus rateFloat, over the transfer's days when
     * days is positive and otherwise over its number of monthly periods, and returns the result
     * rounded to two decimals by String.format.
     */
    private String calculateIncome(double money, String rateFloat) {
        String rate = detailModel.getApr();
        String days = detailModel.getTrans_days();
        String period = detailModel.getTrans_num();
        String repayMethod = detailModel.getRepay_method();

        double income;
        // Both rates are percent strings, summed as decimals and then divided by 100; for example,
        // apr "12" plus "1.5" gives 0.135.
        double fullRate = CommonUtils.addDecimal(rate, rateFloat).doubleValue() / 100;
        double monthlyRate;
        int peroid;
        // A positive trans_days uses a per-day rate over that many days; otherwise a per-month
        // rate over trans_num periods is used, so 0.12 a year over 3 months gives 0.01 per period.
        if (Integer.parseInt(days) > 0) {
            //日利率
            monthlyRate = fullRate / 365;
            peroid = Integer.parseInt(days);
        } else {
            //月利率
            monthlyRate = fullRate / 12;
            peroid = Integer.parseInt(period);
        }

        double annualizedReturn;
        // For method "m" the factor is the closed-form total interest of a level-payment
        // amortisation divided by the principal. With rate 0.01 over 3 periods, (1.030301 × 0.03 −
        // 0.030301) / 0.030301 ≈ 0.020066, so 1000 yields 20.07.
        if ("m".equalsIgnoreCase(repayMethod)) {
            double moreInterestForLonger = Math.pow(1 + monthlyRate, peroid);
            annualizedReturn = (moreInterestForLonger * monthlyRate * peroid - moreInterestForLonger + 1) / (moreInterestForLonger - 1);
        } else if ("e".equalsIgnoreCase(repayMethod) || "i".equalsIgnoreCase(repayMethod) || "d".equalsIgnoreCase(repayMethod)) {
            annualizedReturn = monthlyRate * peroid;
        } else {
            annualizedReturn = monthlyRate * (peroid + 1) / 2.0;
        }
        income = annualizedReturn * money;

        return String.format("%.2f", income);

    }


    @Override
    public void showAutoBidError(int type, String desc) {

    }

    /**
     * Only a status of "1" turns autoBidEnabled on; each auto-bid load sets the flag again.
     */
    @Override
    public void showAutoBidInfo(AutoBidInfoModel autoBidInfoModel) {
        if (TextUtils.equals(autoBidInfoModel.getStatus(), "1")) {
            autoBidEnabled = true;
        } else {
            autoBidEnabled = false;
        }
    }

    /**
     * Stores the allow code and runs check flow 7, passing need-to-show as true only when the code
     * equals "0"; the flow shows the shared progress dialog while loading.
     */
    @Override
    public void showAllowThrow(String code) {
        this.allowThrow = code;
        CheckFlowModel model = new CheckFlowModel(7);
        model.setNeed2Show(allowThrow.equals("0"));
        new CheckFlowNavigator(this, model, new CheckFlowNavigator.LoadingCallback() {
            @Override
            public void showLoading() {
                getProgressDialog().setMessage("加载中...");
                getProgressDialog().show();
            }

            @Override
            public void hideLoading() {
                getProgressDialog().dismiss();
            }
        });
    }
}
