/*
 * Lets the owner of a creditor transfer, identified by the "tid" intent extra, set an optional
 * discount and an optional 6-character undertake password, then publish the transfer. onCreate
 * asks the presenter for the detail, showDetail stores it, and fillDetail renders it.
 * calculateTransferValues keeps three shared string fields (price, opportunity loss, earnings) in
 * step with the current discount, and both the screen and the discount dialog read them. The
 * publish button, after a confirmation when discounting is on, starts a CheckFlowNavigator. The
 * actual submit runs only when a PublishTransEvent arrives on the RxBus, and a successful status
 * check opens PublishCreditorSuccessNewActivity with the computed values and finishes this screen.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorsator.R;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.CreditorTransferDetailModel;
import com.lorsator.model.event.PostTransferSuccessEvent;
import com.lorsator.model.event.PublishTransEvent;
import com.lorsator.model.event.TransStatusCheckEvent;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ScreenUtil;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.ShSwitchView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 债权转让发布页面
 */
public class PublishCreditorNewActivity extends MvpActivity<CreditorTransferView, CreditorTransferPresenter> implements CreditorTransferView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_title)
    TextView toolbarRightTitle;

    /**
     * Shows the full-page loading, content or error state, driven by showProgress, showDetail and
     * showError.
     */
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_expect_apr)
    TextView tvExpectApr;
    @BindView(R.id.tv_remain_deadline)
    TextView tvRemainDeadline;
    @BindView(R.id.tv_next_repay_date)
    TextView tvNextRepayDate;
    @BindView(R.id.tv_repay_method)
    TextView tvRepayMethod;
    @BindView(R.id.tv_creditor_principal)
    TextView tvCreditorPrincipal;
    @BindView(R.id.tv_receivable_interest)
    TextView tvReceivableInterest;
    @BindView(R.id.tv_creditor_value)
    TextView tvCreditorValue;
    /**
     * Shows the server's trans_price on first fill, then the locally computed price once a
     * discount is confirmed or reset.
     */
    @BindView(R.id.tv_transfer_price)
    TextView tvTransferPrice;
    @BindView(R.id.switch_discount_transfer)
    ShSwitchView switchDiscountTransfer;
    @BindView(R.id.tv_setting_discount_transfer)
    TextView tvSettingDiscountTransfer;
    @BindView(R.id.tv_loss_income)
    TextView tvLossIncome;
    @BindView(R.id.switch_undertake_password)
    ShSwitchView switchUndertakePassword;
    @BindView(R.id.tv_score_short_tip)
    TextView tvScoreShortTip;
    @BindView(R.id.tv_transfer_need_discount)
    TextView tvTransferNeedDiscount;
    @BindView(R.id.tv_transfered_earnings)
    TextView tvTransferedEarnings;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Enabled and disabled only by the agreement checkbox listener in initViews.
     */
    @BindView(R.id.btn_confirm_publish)
    Button btnConfirmPublish;

    /**
     * Holds the "tid" intent extra, which is null if the extra is absent. It is passed to
     * loadDetail and sent as the "tid" submit parameter.
     */
    private String transId;
    /**
     * Set in showDetail and null until then. calculateTransferValues, the agreement link and the
     * discount dialog all read it.
     */
    private CreditorTransferDetailModel transferDetail;
    /**
     * This field and the next two are plain decimal strings written only by
     * calculateTransferValues. The screen, the discount dialog and the success page all read
     * whatever the last call left here.
     */
    private String transferPrice;
    private String lossIncome;
    private String transferedMoney;
    /**
     * Discount percentage as picked on the slider, e.g. 2.5 for 2.5%. It is 0 when discounting is
     * off or cancelled, and it is sent only while the discount switch is on.
     */
    private float discountRate; // 转让折价率
    /**
     * The password accepted by the password dialog, or empty after a reset. It is sent as
     * "transpwd" only while the password switch is on.
     */
    private String transPassword = "";

    /**
     * Both dialogs are held in fields so their button listeners, which are created before the
     * dialog exists, can dismiss them.
     */
    private Dialog passwordDialog;
    private Dialog discountDialog;

    @Override
    public CreditorTransferPresenter createPresenter() {
        return new CreditorTransferPresenter();
    }

    /**
     * Views are bound and initViews runs before loadDetail, so showDetail can write into bound
     * views. The bus subscriptions go through addSubscription.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_creditor_new);
        ButterKnife.bind(this);
        Unbinder unbinder = ButterKnife.bind(this);
        setUnbinder(unbinder);
        setToolbar(toolbar, true);
        transId = getIntent().getStringExtra("tid");
        initViews();
        bindEvents();
        presenter.loadDetail(transId);
    }

    /**
     * Ties the flow to events posted elsewhere. A PublishTransEvent runs submitPublish, and a
     * TransStatusCheckEvent asks the presenter to check the status of the id it carries.
     */
    private void bindEvents() {
        addSubscription(RxBus.getInstance()
                .toObservable(PublishTransEvent.class)
                .subscribe(event -> onPublishTransEvent(event)));
        addSubscription(RxBus.getInstance()
                .toObservable(TransStatusCheckEvent.class)
                .subscribe(new rx.functions.Action1<TransStatusCheckEvent>() {
                    @Override
                    public void call(TransStatusCheckEvent transStatusCheckEvent) {
                        presenter.checkPostStatus(transStatusCheckEvent.getId());
                    }
                }));
    }

    /**
     * The event's contents are ignored. It only signals that publishing may go ahead with the
     * current switch and discount state.
     */
    void onPublishTransEvent(PublishTransEvent event) {
        submitPublish();
    }

    private void initViews() {
        // Colors the first two characters of the agreement text.
        UiUtils.setColorSpan(this, tvAgreement,
                getResources().getString(R.string.agree_lorsator_licai_server_agreement), 0, 2, R.color.gray_text_color);

        switchDiscountTransfer.setOnSwitchStateChangeListener(new ShSwitchView.SwitchStateListener() {
            @Override
            public void onSwitchStateChange(boolean isChecked) {
                // Turning discounting on opens the slider dialog, which sets discountRate itself.
                // Turning it off zeroes the rate and recomputes the values at no discount.
                if (isChecked) {
                    // 展示Dialog对话框
                    showDiscountDialog();
                } else {
                    discountRate = 0;
                    resetDiscountView();
                }
            }
        });

        switchUndertakePassword.setOnSwitchStateChangeListener(new ShSwitchView.SwitchStateListener() {
            @Override
            public void onSwitchStateChange(boolean isChecked) {
                // Turning the password on first shows a non-cancelable explanation. Confirming
                // opens the password dialog; declining clears the password and turns the switch
                // back off.
                if (isChecked) {
                    new AlertDialog.Builder(PublishCreditorNewActivity.this)
                            .setTitle(getResources().getString(R.string.setting_undertake_password))
                            .setMessage(getResources().getString(R.string.setting_undertake_password_tip))
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    showPasswordDialog();
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    resetPassword();
                                }
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    resetPassword();
                }
            }
        });

        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The publish button follows the checkbox, so the agreement must be ticked before
                // publishing.
                if (isChecked) {
                    btnConfirmPublish.setEnabled(true);
                } else {
                    btnConfirmPublish.setEnabled(false);
                }
            }
        });


    }

    /**
     * 展示转让密码dialog
     */
    private void showPasswordDialog() {
        // Builds a centered dialog from a custom layout at 90% of the screen width. Only its two
        // buttons can close it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_undertake_password_setting, null);
        EditText passwordInput = ButterKnife.findById(view, R.id.et_password);
        Button btnCancel = ButterKnife.findById(view, R.id.btn_cancel);
        Button btnConfirm = ButterKnife.findById(view, R.id.btn_confirm);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling clears any stored password and turns the password switch back off.
                resetPassword();
                passwordDialog.dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = passwordInput.getText().toString().trim();
                // Input is trimmed and must be exactly 6 characters. Otherwise a toast asks for a
                // 6-digit password and the dialog stays open.
                if (input.length() != 6) {
                    ToastUtils.showToast(PublishCreditorNewActivity.this, "请输入6位密码");
                } else {
                    transPassword = input;
                    passwordDialog.dismiss();
                }
            }
        });

        // The builder's show() creates the dialog window first, then setContentView replaces its
        // content with the custom layout.
        passwordDialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        passwordDialog.setContentView(view);
        Window window = passwordDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard come up for the password field
        // inside this dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setLayout((int) (ScreenUtil.getScreenWidth(this) * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        passwordDialog.setCanceledOnTouchOutside(false);
        passwordDialog.setCancelable(false);
    }

    /**
     * 恢复默认password设定
     */
    private void resetPassword() {
        // Used by the cancel paths of the password flow. It empties the stored password and
        // switches the toggle off.
        transPassword = "";
        switchUndertakePassword.setOn(false);
    }

    /**
     * 展示折价dialog
     */
    private void showDiscountDialog() {
        // Bottom-sheet style dialog whose slider moves the discount from trans_config entry 1
        // (start) to entry 2 (maximum) in 0.1 steps, with a live preview of price, loss and
        // earnings.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_discount_setting, null);
        TextView tvCancel = ButterKnife.findById(view, R.id.tv_cancel);
        TextView tvConfirm = ButterKnife.findById(view, R.id.tv_confirm);

        TextView tvTransferPrice = ButterKnife.findById(view, R.id.tv_transfer_price);
        TextView tvLossIncome = ButterKnife.findById(view, R.id.tv_loss_income);
        TextView tvTransferedEarnings = ButterKnife.findById(view, R.id.tv_transfered_earnings);
        TextView tvPercent = ButterKnife.findById(view, R.id.tv_percent);
        SeekBar tvSeekberk = ButterKnife.findById(view, R.id.tv_seekbar);

        // The dialog starts at the entry-1 value and computes the shared values for it right away,
        // because onProgressChanged fires only once the slider moves.
        float maxDiscount = Float.parseFloat("" + transferDetail.getTrans_config().get(2));
        float initDiscount = Float.parseFloat("" + transferDetail.getTrans_config().get(1));
        calculateTransferValues(initDiscount);

        tvTransferPrice.setText(CommonUtils.formatMoneyTwoDecimals(transferPrice) + "元");
        UiUtils.setColorSpan(this, tvLossIncome, CommonUtils.formatMoneyTwoDecimals(lossIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(lossIncome).length(), R.color.green);
        UiUtils.setColorSpan(this, tvTransferedEarnings, CommonUtils.formatMoneyTwoDecimals(transferedMoney) + "元", 0, CommonUtils.formatMoneyTwoDecimals(transferedMoney).length(), R.color.orange_text_color);
        tvPercent.setText(initDiscount + "%");
        // Seeds the rate, so confirming without moving the slider keeps the start discount the
        // dialog shows.
        discountRate = initDiscount;
        // Slider units are tenths of a percent above the start. For example, a start of 1.0 and a
        // maximum of 5.0 give a max of 50 − 10 = 40.
        tvSeekberk.setMax((int) (maxDiscount * 10 - initDiscount * 10));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel drops the discount entirely: the rate goes to 0, the values are
                // recomputed at no discount, and the switch is turned back off.
                discountRate = 0;
                resetDiscountView();
                switchDiscountTransfer.setOn(false);
                discountDialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm copies the values the slider already computed onto the main screen;
                // nothing is recalculated here.
                refreshDiscountView();
                discountDialog.dismiss();
            }
        });

        tvSeekberk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress back to a percentage: with a start of 1.0, progress 15 gives (15 +
                // 10) / 10 = 2.5%. The rate and shared fields update live, so they hold the new
                // discount before confirm.
                float percent = (progress + initDiscount * 10) / 10;
                tvPercent.setText(percent + "%");
                discountRate = percent;
                calculateTransferValues(percent);
                tvTransferPrice.setText(CommonUtils.formatMoneyTwoDecimals(transferPrice) + "元");
                UiUtils.setColorSpan(PublishCreditorNewActivity.this, tvLossIncome, CommonUtils.formatMoneyTwoDecimals(lossIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(lossIncome).length(), R.color.green);
                UiUtils.setColorSpan(PublishCreditorNewActivity.this, tvTransferedEarnings, CommonUtils.formatMoneyTwoDecimals(transferedMoney) + "元", 0, CommonUtils.formatMoneyTwoDecimals(transferedMoney).length(), R.color.orange_text_color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Pinned to the bottom at full width with the AnimBottom animation, and closable only
        // through cancel or confirm.
        discountDialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        discountDialog.setContentView(view);
        Window window = discountDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        discountDialog.setCanceledOnTouchOutside(false);
        discountDialog.setCancelable(false);
    }

    /**
     * 更新折价view
     */
    public void refreshDiscountView() {
        // Shows the chosen rate in the switch label and repaints from the shared fields, so it
        // must run after calculateTransferValues for that rate.
        tvSettingDiscountTransfer.setText("转让折价率" + discountRate + "%");
        tvTransferPrice.setText(CommonUtils.formatMoneyTwoDecimals(transferPrice) + "元");
        UiUtils.setColorSpan(this, tvLossIncome, CommonUtils.formatMoneyTwoDecimals(lossIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(lossIncome).length(), R.color.green);
        UiUtils.setColorSpan(this, tvTransferedEarnings, CommonUtils.formatMoneyTwoDecimals(transferedMoney) + "元", 0, CommonUtils.formatMoneyTwoDecimals(transferedMoney).length(), R.color.orange_text_color);
    }

    /**
     * 恢复默认折价view
     */
    public void resetDiscountView() {
        // Restores the default label and recomputes at a discount of 0. The price then equals
        // trans_value, and only the price-based commission is deducted.
        tvSettingDiscountTransfer.setText(getResources().getString(R.string.setting_discount_transfer));
        calculateTransferValues(0);
        tvTransferPrice.setText(CommonUtils.formatMoneyTwoDecimals(transferPrice) + "元");
        UiUtils.setColorSpan(this, tvLossIncome, CommonUtils.formatMoneyTwoDecimals(lossIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(lossIncome).length(), R.color.green);
        UiUtils.setColorSpan(this, tvTransferedEarnings, CommonUtils.formatMoneyTwoDecimals(transferedMoney) + "元", 0, CommonUtils.formatMoneyTwoDecimals(transferedMoney).length(), R.color.orange_text_color);
    }

    @OnClick({R.id.tv_agreement, R.id.btn_confirm_publish, R.id.toolbar_right_title})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                // 网页
                WebViewLauncher.openUrl(this, "/transfer/contract_sample/?tid=" + transferDetail.getTid());
                break;
            case R.id.btn_confirm_publish:
                // With discounting on, the user must first confirm a warning; declining leaves the
                // screen unchanged. Both paths start a CheckFlowNavigator with CheckFlowModel 8
                // and a progress-dialog loading callback.
                if (switchDiscountTransfer.isOn()) {
                    new AlertDialog.Builder(PublishCreditorNewActivity.this)
                            .setMessage(getResources().getString(R.string.setting_undertake_password_tip3))
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    new CheckFlowNavigator(PublishCreditorNewActivity.this, new CheckFlowModel(8),
                                            new CheckFlowNavigator.LoadingCallback() {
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
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    new CheckFlowNavigator(PublishCreditorNewActivity.this, new CheckFlowModel(8),
                            new CheckFlowNavigator.LoadingCallback() {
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
                break;
            case R.id.toolbar_right_title:
                // Opens the description page linked from the toolbar's right title.
                WebViewLauncher.openUrl(this, "/mobile/pages/description");
                break;
        }
    }

    /**
     * 提交发布
     */
    private void submitPublish() {
        // Reads the switches at submit time, not when the event was posted. The discount is sent
        // as the float's string form (e.g. "2.5") when the switch is on, and as "0" otherwise.
        Map<String, String> map = new HashMap<>();
        map.put("tid", transId);

        if (switchDiscountTransfer.isOn())
            map.put("discount", discountRate + "");
        else
            map.put("discount", "0");

        if (switchUndertakePassword.isOn())
            map.put("transpwd", transPassword);

        presenter.submitTransfer(map);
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

    @Override
    public void showProgress() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void showDetail(CreditorTransferDetailModel detail) {
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // The detail must be stored before fillDetail, which reads it through
        // calculateTransferValues.
        transferDetail = detail;
        fillDetail();
    }

    private void fillDetail() {
        // Computes the no-discount values first so the loss and earnings labels below have data.
        // The price label, however, shows the server's trans_price rather than the computed price.
        calculateTransferValues(0);
        tvTitle.setText(transferDetail.getTitle());
        tvExpectApr.setText(transferDetail.getApr() + "%");
        tvRemainDeadline.setText(transferDetail.getDeadline_str());
        tvNextRepayDate.setText(transferDetail.getRepay_date());
        tvRepayMethod.setText(transferDetail.getRepay_method_name());

        tvCreditorPrincipal.setText(CommonUtils.formatMoneyTwoDecimals(transferDetail.getTrans_money()) + "元");
        tvReceivableInterest.setText(CommonUtils.formatMoneyTwoDecimals(transferDetail.getTrans_interest()) + "元");
        tvCreditorValue.setText(CommonUtils.formatMoneyTwoDecimals(transferDetail.getTrans_value()) + "元");
        tvTransferPrice.setText(CommonUtils.formatMoneyTwoDecimals(transferDetail.getTrans_price()) + "元");

        String curLossSIncome = this.lossIncome;
        UiUtils.setColorSpan(this, tvLossIncome, CommonUtils.formatMoneyTwoDecimals(curLossSIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(curLossSIncome).length(), R.color.green);

        // Shows the points the transfer needs, followed by the server's tip text in parentheses.
        tvTransferNeedDiscount.setText(transferDetail.getTrans_score() + "积分");
        tvScoreShortTip.setText("(" + transferDetail.getTrans_score_tips() + ")");

        String curTransferedMoney = transferedMoney;
        UiUtils.setColorSpan(this, tvTransferedEarnings, CommonUtils.formatMoneyTwoDecimals(curTransferedMoney) + "元", 0, CommonUtils.formatMoneyTwoDecimals(curTransferedMoney).length(), R.color.orange_text_color);
    }

    /**
     * 根据折价率计算转让价格、转让机会损失和债权转让所得
     */
    private void calculateTransferValues(float discount) {
        // With discount d in percent and config values c0, c3 and c4: price = value × (1 −
        // d·c3/10000), commission = value·d·c4/10000 + price·c0/100, loss = value·d·c3/10000 +
        // commission, earnings = price − commission. For example, value 1000, d 5, c3 2, c4 1 and
        // c0 0.5 give price 999, commission 0.5 + 4.995 = 5.495, loss 6.495 and earnings 993.505,
        // before the binary rounding of the double inputs.
        BigDecimal transValue = new BigDecimal(transferDetail.getTrans_value());
        // Config entries 0, 3 and 4 are used straight as Double values.
        // Entries 1 and 2 are parsed from their string form instead.
        BigDecimal annualRate = new BigDecimal(transferDetail.getTrans_config().get(3) / 100);
        // This local discountRate shadows the field. It is the fraction taken off the value, not
        // the percentage.
        BigDecimal discountRate = new BigDecimal(discount).multiply(annualRate).divide(new BigDecimal(100));
        BigDecimal transPrice = transValue.multiply(new BigDecimal(1).subtract(discountRate)); // 转让价格
        BigDecimal expectValue = transValue.multiply(discountRate); // 转让机会损失期望收益

        BigDecimal transCommissionRate = new BigDecimal(transferDetail.getTrans_config().get(0) / 100);
        BigDecimal transAnnualRate = new BigDecimal(transferDetail.getTrans_config().get(4) / 100);
        BigDecimal discountAnnualRate = new BigDecimal(discount).multiply(transAnnualRate).divide(new BigDecimal(100));

        BigDecimal transBaseCommission = transValue.multiply(discountAnnualRate);
        BigDecimal transPriceCommission = transPrice.multiply(transCommissionRate);
        BigDecimal transferedCommission = transBaseCommission.add(transPriceCommission); // 转让佣金

        BigDecimal lossIncomeValue = expectValue.add(transferedCommission);// 转让机会损失
        BigDecimal transferedEarnings = transPrice.subtract(transferedCommission); // 债权转让所得

        // Stored unrounded as plain strings. Two-decimal formatting happens only at display time,
        // and the success page receives these raw strings.
        transferPrice = transPrice.toPlainString();
        lossIncome = lossIncomeValue.toPlainString();
        transferedMoney = transferedEarnings.toPlainString();
    }

    @Override
    public void showError(int errorCode, String error) {
        // Puts the error into the page state view, replacing the content.
        UiUtils.showErrorState(mvState, errorCode, error);
    }

    @Override
    public void showSubmitSuccess(String msg, String url) {
        // An empty url opens nothing. Otherwise it is opened.
        if (!TextUtils.isEmpty(url)) {
            WebViewLauncher.openUrl(this, url);
        }
    }

    @Override
    public void showSubmitResult(boolean fromServer, String msg) {
        if (fromServer) {
            ToastUtils.showToast(this, "" + msg);
        } else {
            ToastUtils.showToast(this, "发布失败");
        }
    }

    @Override
    public void showStatus(String check_status, String check_msg) {
        // 转让状态成功
        RxBus.getInstance().post(new PostTransferSuccessEvent());
        Intent intent = new Intent(PublishCreditorNewActivity.this, PublishCreditorSuccessNewActivity.class);
        intent.putExtra("transferPrice", transferPrice);
        intent.putExtra("lossIncome", lossIncome);
        intent.putExtra("transferedMoney", transferedMoney);
        intent.putExtra("checkStatus", check_status);
        intent.putExtra("checkMsg", check_msg);
        startActivity(intent);
        finish();
    }

    @Override
    public void showStatusResult(boolean fromServer, String msg) {
        if (fromServer) {
            ToastUtils.showToast(this, "" + msg);
        } else {
            ToastUtils.showToast(this, "获取发布状态失败");
        }
    }

}
