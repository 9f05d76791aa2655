/*
 * Lets the user publish a transfer of the creditor's right named by the "tid" intent extra.
 * onCreate asks the presenter to load the detail; showDetail stores it and fills the views.
 * calculateTransfer then derives price, lost income and net proceeds into three shared string
 * fields, which the main views, the discount dialog and the success screen all read. Two switches
 * add an optional discount, chosen in a bottom dialog with a seek bar, and an optional 6-character
 * undertake password. Publishing needs a non-empty pay password and a checked agreement, and
 * submitPublish hands everything to the presenter, which answers through showSubmitSuccess or
 * showSubmitResult. calculateTransfer, showDiscountDialog and the agreement link read detail, so
 * they work only after showDetail has run.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import com.lorsator.R;
import com.lorsator.model.CreditorTransferDetailModel;
import com.lorsator.model.event.PostTransferSuccessEvent;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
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
 * The presenter reports back through the CreditorTransferDetailView methods below, and is cast to
 * CreditorTransferDetailPresenter wherever this class calls it.
 */
public class PublishCreditorActivity extends MvpActivity implements CreditorTransferDetailView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_title)
    TextView toolbarRightTitle;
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
    @BindView(R.id.tv_transfer_price)
    TextView tvTransferPrice;
    @BindView(R.id.tv_loss_income)
    TextView tvLossIncome;
    @BindView(R.id.tv_transfer_need_discount)
    TextView tvTransferNeedDiscount;
    @BindView(R.id.tv_score_short_tip)
    TextView tvScoreShortTip;
    @BindView(R.id.tv_transfered_earnings)
    TextView tvTransferedEarnings;
    @BindView(R.id.tv_pay_pwd)
    EditText tvPayPwd;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_confirm_publish)
    Button btnConfirmPublish;

    @BindView(R.id.switch_undertake_password)
    ShSwitchView switchUndertakePassword;
    @BindView(R.id.switch_discount_transfer)
    ShSwitchView switchDiscountTransfer;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;

    @BindView(R.id.tv_setting_discount_transfer)
    TextView tvSettingDiscountTransfer;

    /**
     * Read once in onCreate and used both to load the detail and as the "tid" submit parameter.
     */
    private String tid;

    /**
     * Null until showDetail delivers the loaded model.
     */
    private CreditorTransferDetailModel detail;
    /**
     * These three fields hold plain decimal strings written only by calculateTransfer; each view
     * update reads whatever values the last call left behind.
     */
    private String transferPrice;
    private String lossIncome;
    private String transferedEarnings;
    /**
     * Empty whenever the password switch is off; only a confirmed 6-character entry sets it.
     */
    private String undertakePassword = "";

    /**
     * Kept in a field so the dialog's own button listeners, created before the dialog exists, can
     * dismiss it.
     */
    private Dialog passwordDialog;

    private Dialog discountDialog;


    /**
     * The discount percent as shown to the user, e.g. 2.5 for 2.5%. 0 means no discount, and the
     * value is sent as the "discount" parameter only while the discount switch is on.
     */
    private float discountRate;

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_creditor);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        tid = getIntent().getStringExtra("tid");
        // initViews runs before the load so the listeners are in place by the time the detail
        // arrives.
        initViews();
        ((CreditorTransferDetailPresenter) presenter).loadDetail(tid);
    }

    /**
     * createPresenter delegates here, so the presenter type is decided in this one place.
     */
    public CreditorTransferDetailPresenter newPresenter() {
        return new CreditorTransferDetailPresenter();
    }

    private void initViews() {
        String text = getResources().getString(R.string.agree_lorsator_licai_server_agreement);
        // Colors characters 0 to 2 of the agreement text gray and leaves the rest in the view's
        // own color.
        UiUtils.setColorSpan(this, tvAgreement, text, 0, 2, R.color.gray_text_color);
        switchDiscountTransfer.setOnSwitchStateChangeListener(new ShSwitchView.SwitchStateListener() {
            @Override
            public void onSwitchStateChange(boolean state) {
                // Turning the switch on only opens the dialog; the rate and the shown values
                // change when the dialog's seek bar moves or its buttons are pressed.
                if (state) {
                    showDiscountDialog();
                } else {
                    // Turning the switch off drops the rate to 0 and recomputes at 0%, so the main
                    // views show the undiscounted figures again.
                    discountRate = 0f;
                    resetDiscount();
                }
            }
        });
        switchUndertakePassword.setOnSwitchStateChangeListener(new ShSwitchView.SwitchStateListener() {
            @Override
            public void onSwitchStateChange(boolean state) {
                if (state) {
                    // The dialog is not cancelable, so the user must pick a button: confirming
                    // opens the password entry, and declining clears the password and turns the
                    // switch back off.
                    new android.support.v7.app.AlertDialog.Builder(PublishCreditorActivity.this)
                            .setTitle(getResources().getString(R.string.setting_undertake_password))
                            .setMessage(getResources().getString(R.string.setting_undertake_password_tip))
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showPasswordDialog();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    resetPassword();
                                }
                            }).setCancelable(false).show();
                } else {
                    resetPassword();
                }
            }
        });

        tvPayPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The publish button is enabled only when the pay password is non-empty and the
                // agreement box is checked; the checkbox listener below applies the same rule from
                // the other side.
                if (s.length() > 0 && cbAgreement.isChecked()) {
                    btnConfirmPublish.setEnabled(true);
                } else {
                    btnConfirmPublish.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Here s is the text before the change, so this result can be stale, but
                // onTextChanged runs afterwards with the new text and sets the final state.
                if (s.length() > 0 && cbAgreement.isChecked()) {
                    btnConfirmPublish.setEnabled(true);
                } else {
                    btnConfirmPublish.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Applies the same rule as the text watcher when the box changes, so the button
                // enables whichever of the two inputs comes last.
                if (b && tvPayPwd.getText().length() > 0) {
                    btnConfirmPublish.setEnabled(true);
                } else {
                    btnConfirmPublish.setEnabled(false);
                }
            }
        });
    }

    private void showPasswordDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_undertake_password_setting, null);
        final EditText editText = (EditText) ButterKnife.findById(view, R.id.et_password);
        Button btnCancel = (Button) ButterKnife.findById(view, R.id.btn_cancel);
        Button btnConfirm = (Button) ButterKnife.findById(view, R.id.btn_confirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
                passwordDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = editText.getText().toString().trim();
                // The length is counted after trimming, so surrounding spaces do not count; a
                // wrong length keeps the dialog open and shows a toast.
                if (pwd.length() != 6) {
                    ToastUtils.showToast(PublishCreditorActivity.this, "请输入6位密码");
                } else {
                    undertakePassword = pwd;
                    passwordDialog.dismiss();
                }
            }
        });
        // The builder shows an empty styled dialog first; its content is then replaced by the
        // inflated view, and the window settings below are applied to the showing dialog.
        passwordDialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        passwordDialog.setContentView(view);
        Window window = passwordDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Clearing this flag lets the EditText inside the dialog bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The width is 90% of the screen width, e.g. 972 px on a 1080 px screen, and the height
        // wraps the content.
        window.setLayout((int) (ScreenUtil.getScreenWidth(this) * 0.9), WindowManager.LayoutParams
                .WRAP_CONTENT);
        // Neither outside taps nor back close the dialog, so it ends only through its cancel or
        // confirm button.
        passwordDialog.setCanceledOnTouchOutside(false);
        passwordDialog.setCancelable(false);
    }

    private void resetPassword() {
        undertakePassword = "";
        // Turns the switch off along with clearing the password, so an empty password is not left
        // standing with the switch on.
        switchUndertakePassword.setOn(false);
    }

    private void showDiscountDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_discount_setting, null);
        TextView tvCancel = (TextView) ButterKnife.findById(view, R.id.tv_cancel);
        TextView tvConfirm = (TextView) ButterKnife.findById(view, R.id.tv_confirm);
        final TextView tvTPrice = (TextView) ButterKnife.findById(view, R.id.tv_transfer_price);
        final TextView tvLIncome = (TextView) ButterKnife.findById(view, R.id.tv_loss_income);
        final TextView tvTEarnings = (TextView) ButterKnife.findById(view, R.id.tv_transfered_earnings);
        final TextView tvPencent = (TextView) ButterKnife.findById(view, R.id.tv_percent);
        SeekBar seekBar = (SeekBar) ButterKnife.findById(view, R.id.tv_seekbar);
        // Element 2 of trans_config is read as the maximum percent and element 1 as the starting
        // percent. Each is parsed from its string form, so any element whose text is a number
        // parses.
        float maxPercent = Float.parseFloat("" + String.valueOf(detail.getTrans_config().get(2)));
        final float defaultPencent = Float.parseFloat("" + String.valueOf(detail.getTrans_config().get(1)));
        // Prefills the dialog with the figures at the starting percent.
        calculateTransfer(defaultPencent);
        tvTPrice.setText(CommonUtils.formatMoneyTwoDecimals(transferPrice) + "元");
        UiUtils.setColorSpan(this, tvLIncome, CommonUtils.formatMoneyTwoDecimals(lossIncome) + "元", 0, CommonUtils.formatMoneyTwoDecimals(lossIncome).length
                (), R.color.green);
        UiUtils.setColorSpan(this, tvTEarnings, CommonUtils.formatMoneyTwoDecimals(transferedEarnings) + "元", 0, CommonUtils
                .formatMoneyTwoDecimals(transferedEarnings).length
                        (), R.color.orange_text_color);
        tvPencent.setText(defaultPencent + "%");
        // The starting percent counts as chosen even if the seek bar is never moved.
        discountRate = defaultPencent;
        // The seek bar counts tenths of a percent above the start, e.g. a maximum of 5.0 and a
        // start of 1.0 give 40 steps.
        seekBar.setMax((int) (maxPercent * 10 - defaultPencent * 10));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel undoes everything: the rate goes to 0, the figures are recomputed at 0%,
                // and the switch is turned off.
                discountRate = 0f;
                resetDiscount();
                switchDiscountTransfer.setOn(false);
                discountDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only copies to the main views what the prefill or the last seek bar
                // change already computed; nothing is recalculated here.
                refreshDiscountViews();
                discountDialog.dismiss();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean
                    fromUser) {
                // Converts steps back to a percent, e.g. progress 15 with a start of 1.0 gives (15
                // + 10) / 10 = 2.5.
                float perc = (progress + defaultPencent * 10) / 10;
                tvPencent.setText(perc + "%");
                discountRate = perc;
                // Recomputes the shared figures at the new percent and refreshes only the dialog's
                // own views; the main views wait for confirm.
                calculateTransfer(perc);
                tvTPrice.setText(CommonUtils.formatMoneyTwoDecimals(transferPrice) + "元");
                UiUtils.setColorSpan(PublishCreditorActivity.this, tvLIncome, CommonUtils.formatMoneyTwoDecimals(lossIncome) + "元", 0, CommonUtils
                        .formatMoneyTwoDecimals(lossIncome).length(), R.color.green);
                UiUtils.setColorSpan(PublishCreditorActivity.this, tvTEarnings, CommonUtils.formatMoneyTwoDecimals(transferedEarnings) + "元", 0,
                        CommonUtils
                                .formatMoneyTwoDecimals(transferedEarnings).length(), R.color.orange_text_color);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        discountDialog = new android.support.v7.app.AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        discountDialog.setContentView(view);
        Window window = discountDialog.getWindow();
        // Placed at the bottom edge across the full width; like the password dialog, it closes
        // only through its buttons.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                .WRAP_CONTENT);
        discountDialog.setCanceledOnTouchOutside(false);
        discountDialog.setCancelable(false);
    }

    public void refreshDiscountViews() {
        // Shows the stored fields as they are, relying on calculateTransfer having already run for
        // the current discountRate.
        tvSettingDiscountTransfer.setText("转让折价率" + discountRate + "%");
        tvTransferPrice.setText(CommonUtils.formatMoneyTwoDecimals(transferPrice) + "元");
        UiUtils.setColorSpan(PublishCreditorActivity.this, tvLossIncome, CommonUtils.formatMoneyTwoDecimals(lossIncome) + "元", 0, CommonUtils
                .formatMoneyTwoDecimals(lossIncome).length(), R.color.green);
        UiUtils.setColorSpan(PublishCreditorActivity.this, tvTransferedEarnings, CommonUtils.formatMoneyTwoDecimals(transferedEarnings) + "元", 0,
                CommonUtils
                        .formatMoneyTwoDecimals(transferedEarnings).length(), R.color.orange_text_color);
    }

    public void resetDiscount() {
        // Restores the placeholder label and recomputes at 0% before repainting the same three
        // views that refreshDiscountViews fills.
        tvSettingDiscountTransfer.setText(getResources().getString(R.string.setting_discount_transfer));
        calculateTransfer(0f);
        tvTransferPrice.setText(CommonUtils.formatMoneyTwoDecimals(transferPrice) + "元");
        UiUtils.setColorSpan(PublishCreditorActivity.this, tvLossIncome, CommonUtils.formatMoneyTwoDecimals(lossIncome) + "元", 0, CommonUtils
                .formatMoneyTwoDecimals(lossIncome).length(), R.color.green);
        UiUtils.setColorSpan(PublishCreditorActivity.this, tvTransferedEarnings, CommonUtils.formatMoneyTwoDecimals(transferedEarnings) + "元", 0,
                CommonUtils
                        .formatMoneyTwoDecimals(transferedEarnings).length(), R.color.orange_text_color);
    }

    @OnClick({R.id.tv_agreement, R.id.btn_confirm_publish, R.id.toolbar_right_title})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // The right toolbar title opens the description page by path, and the agreement text
            // opens the sample contract for the loaded detail's tid.
            case R.id.toolbar_right_title:
                WebViewLauncher.openUrl(this, "/mobile/pages/description");
                break;
            case R.id.tv_agreement:
                WebViewLauncher.openUrl(this, "/transfer/contract_sample/?tid=" + detail.getTid());
                break;
            case R.id.btn_confirm_publish:
                // With a discount set, publishing asks for confirmation first, and declining
                // leaves the screen as it is; without a discount it submits at once.
                if (switchDiscountTransfer.isOn()) {
                    new android.support.v7.app.AlertDialog.Builder(PublishCreditorActivity.this)
                            .setMessage(getResources().getString(R.string.setting_undertake_password_tip3))
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submitPublish();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setCancelable(false).show();
                } else {
                    submitPublish();
                }
                break;
        }

    }

    private void submitPublish() {
        // The discount is sent as the float's string form, e.g. "2.5", or as "0" when the switch
        // is off; transpwd is added only while the password switch is on.
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        params.put("paypwd", tvPayPwd.getText().toString());
        if (switchDiscountTransfer.isOn()) {
            params.put("discount", "" + discountRate);
        } else {
            params.put("discount", "0");
        }
        if (switchUndertakePassword.isOn()) {
            params.put("transpwd", undertakePassword);
        }
        ((CreditorTransferDetailPresenter) presenter).submitTransfer(params);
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
        // Stored before bindDetail because both bindDetail and calculateTransfer read this field.
        this.detail = detail;
        bindDetail();
    }

    private void bindDetail() {
        // Runs at 0% first so lossIncome and transferedEarnings are filled before they are shown
        // below.
        calculateTransfer(0f);
        tvTitle.setText(detail.getTitle());
        tvExpectApr.setText(detail.getApr() + "%");
        tvRemainDeadline.setText(detail.getDeadline_str());
        tvNextRepayDate.setText(detail.getRepay_date());
        tvRepayMethod.setText(detail.getRepay_method_name());
        tvCreditorPrincipal.setText(CommonUtils.formatMoneyTwoDecimals(detail.getTrans_money()) + "元");
        tvReceivableInterest.setText(CommonUtils.formatMoneyTwoDecimals(detail.getTrans_interest()) + "元");
        tvCreditorValue.setText(CommonUtils.formatMoneyTwoDecimals(detail.getTrans_value()) + "元");
        // The price shown here comes from the server's trans_price, while the lost income and net
        // proceeds next to it come from the local calculation at 0%.
        tvTransferPrice.setText(CommonUtils.formatMoneyTwoDecimals(detail.getTrans_price()) + "元");
        String str = lossIncome;
        UiUtils.setColorSpan(this, tvLossIncome, CommonUtils.formatMoneyTwoDecimals(str) + "元", 0, CommonUtils.formatMoneyTwoDecimals(str).length()
                , R.color.green);
        tvTransferNeedDiscount.setText(detail.getTrans_score() + "积分");
        tvScoreShortTip.setText("(" + detail.getTrans_score_tips() + ")");
        str = transferedEarnings;
        UiUtils.setColorSpan(this, tvTransferedEarnings, CommonUtils.formatMoneyTwoDecimals(str) + "元", 0,
                CommonUtils
                        .formatMoneyTwoDecimals(str).length
                                (), R.color.orange_text_color);
    }

    // Computes transfer price, lost income and net proceeds for the given discount percent
    // from the detail's value and its transfer config rates.
    private void calculateTransfer(float percent) {
        // Worked through with value 1000, config[3] = 100, config[0] = 0.5, config[4] = 0 and
        // percent 2: h = 1, j = 0.02, price = 980, discount amount = 20, f = 0, fee c ≈ 980 ×
        // 0.005 = 4.9, lost income s ≈ 24.9 and net d ≈ 975.1.
        BigDecimal transValue = new BigDecimal(detail.getTrans_value());
        // new BigDecimal(double) keeps the exact binary value of each rate, and 0.005, for
        // instance, has no exact binary form, so results can carry many digits. toPlainString
        // keeps all of them, and the display trims them through formatMoneyTwoDecimals.
        BigDecimal h = new BigDecimal(((double) detail.getTrans_config().get(3)) / 100);
        // Dividing by 100 always gives a terminating decimal, so divide needs no rounding mode
        // here.
        BigDecimal j = new BigDecimal(percent).multiply(h).divide(new BigDecimal(100));
        BigDecimal transPrice = transValue.multiply(new BigDecimal(1).subtract(j));
        BigDecimal aMonry = transValue.multiply(j);
        BigDecimal b = new BigDecimal(((double) detail.getTrans_config().get(0)) / 100);
        BigDecimal k = new BigDecimal(((double) detail.getTrans_config().get(4)) / 100);
        BigDecimal f = new BigDecimal(percent).multiply(k).divide(new BigDecimal(100));
        // The fee charges rate b on the discounted price plus rate f, which grows with the
        // percent, on the full value.
        BigDecimal c = transPrice.multiply(b).add(new BigDecimal(detail.getTrans_value()).multiply(f));
        // Lost income is the discount amount plus the fee, and net proceeds are the price minus
        // the fee.
        BigDecimal s = aMonry.add(c);
        BigDecimal d = transPrice.subtract(c);
        transferPrice = transPrice.toPlainString();
        lossIncome = s.toPlainString();
        transferedEarnings = d.toPlainString();

    }

    @Override
    public void showError(int errorType, String errorMsg) {
        UiUtils.showErrorState(mvState, errorType, errorMsg);
    }

    @Override
    public void showSubmitSuccess(String msg) {
        ToastUtils.showToast(this, "" + msg);
        // Posts the event for other subscribers before this screen opens the success page and
        // finishes itself.
        RxBus.getInstance().post(new PostTransferSuccessEvent());
        Intent intent = new Intent(this, PublishCreditorSuccessActivity.class);
        // The success screen receives the figures from the last calculateTransfer call, with the
        // net proceeds under the key "transferedMoney".
        intent.putExtra("transferPrice", transferPrice);
        intent.putExtra("lossIncome", lossIncome);
        intent.putExtra("transferedMoney", transferedEarnings);
        startActivity(intent);
        finish();
    }

    @Override
    public void showSubmitResult(boolean fromServer, String msg) {
        // A message from the server is shown as given; otherwise a fixed failure text is shown in
        // its place.
        if (fromServer) {
            ToastUtils.showToast(this, "" + msg);
        } else {
            ToastUtils.showToast(this, "发布失败");
        }
    }

}
