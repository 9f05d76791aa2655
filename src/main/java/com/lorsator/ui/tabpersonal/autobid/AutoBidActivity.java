/*
 * Shows and edits a user's automatic bidding settings, then sends them to the server through
 * AutoBidPresenter. On create, the presenter is asked to load an AutoBidInfoModel. showAutoBidInfo
 * copies its values into the string fields and the widgets. Each settings row opens a dialog that
 * edits one field and refreshes that row's label. buildParams gathers the fields into a request
 * map for save, enable or close, and after a successful submit the info is loaded again.
 * autoBidInfo stays null until the first load is shown, so the VIP switch, the submit button and
 * buildParams all depend on that load having finished.
 */
package com.lorsator.ui.tabpersonal.autobid;

import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.AutoBidInfoModel;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.event.SignContractSuccessEvent;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CheckFlowNavigator;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.RangeSeekBar;
import com.lorsator.widget.ShSwitchView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoBidActivity extends MvpActivity implements AutoBidView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.rl_ranking)
    LinearLayout rlRanking;
    @BindView(R.id.tv_ranking)
    TextView tvRanking;
    @BindView(R.id.tv_ranking_money)
    TextView tvRankingMoney;
    @BindView(R.id.rl_ranking_vip8)
    LinearLayout rlRankingVip8;
    @BindView(R.id.tv_ranking_vip8)
    TextView tvRankingVip8;
    @BindView(R.id.tv_ranking_money_vip8)
    TextView tvRankingMoneyVip8;
    @BindView(R.id.rl_vip_bid)
    RelativeLayout rlVipBid;
    @BindView(R.id.switch_vip)
    ShSwitchView switchVip;
    @BindView(R.id.cb_m)
    CheckBox cbM;
    @BindView(R.id.cb_i)
    CheckBox cbI;
    @BindView(R.id.rl_income_range)
    RelativeLayout rlIncomeRange;
    @BindView(R.id.tv_income_range)
    TextView tvIncomeRange;
    @BindView(R.id.rl_bid_money)
    RelativeLayout rlBidMoney;
    @BindView(R.id.tv_bid_money)
    TextView tvBidMoney;
    @BindView(R.id.rl_begin_time)
    RelativeLayout rlBeginTime;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout rlEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_keep_money)
    RelativeLayout rlKeepMoney;
    @BindView(R.id.tv_keep_money)
    TextView tvKeepMoney;
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Last model delivered by the presenter. The VIP switch listener writes into it, and
     * buildParams reads vip8 and the credit range back from it. It is only assigned in
     * showAutoBidInfo.
     */
    private AutoBidInfoModel autoBidInfo;
    /**
     * Annual rate bounds kept as decimal strings such as "8.5". They are first set with one
     * decimal from the model, then rewritten by the range dialog in steps of 0.1.
     */
    private String minApr;
    private String maxApr;
    /**
     * Holds "-1" for the maximum-available option. Otherwise it holds the whole amount accepted by
     * the bid-money dialog.
     */
    private String bidMoney;
    /**
     * Retained amount, taken from the model or from the keep-money dialog. The dialog only checks
     * that it is not empty.
     */
    private String keepMoney;
    /**
     * Month counts stored as strings. "0" is displayed as defaultMonthLabel, and the value doubles
     * as the wheel picker position.
     */
    private String beginMonth;
    private String endMonth;
    private String defaultMonthLabel = "一个月以内";
    /**
     * After initMonthOptions, each list holds 37 items. Index 0 is the default label and index n
     * is "n个月" for n from 1 to 36, so an item's position equals its month count.
     */
    private List<String> beginMonthItems = new ArrayList<>();
    private List<String> endMonthItems = new ArrayList<>();

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_bid);
        // Binding has to happen before setToolbar and initMonthOptions, because both use bound
        // views.
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        // The month lists must be filled here, before any picker opens. This call also attaches
        // the VIP switch listener.
        initMonthOptions();
        subscribeSignEvent();
        ((AutoBidPresenter) presenter).loadAutoBidInfo();
    }

    private void initMonthOptions() {
        beginMonthItems.add(defaultMonthLabel);
        endMonthItems.add(defaultMonthLabel);
        // The loop runs 36 times, so the month label for n lands at index n, one slot after the
        // default label at index 0.
        for (int i = 1; i < 37; i++) {
            beginMonthItems.add(i + "个月");
            endMonthItems.add(i + "个月");
        }
        // The switch state is written straight into autoBidInfo as "1" or "0". buildParams takes
        // vip8 from the model, not from the switch.
        switchVip.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (isOn) {
                    autoBidInfo.setVip8("1");
                } else {
                    autoBidInfo.setVip8("0");
                }

            }
        });
    }

    /**
     * Sign-contract events from the RxBus go to onSignContractSuccess. The subscription is handed
     * to addSubscription together with the others.
     */
    private void subscribeSignEvent() {
        addSubscription(RxBus.getInstance().toObservable(SignContractSuccessEvent.class)
                .subscribe(this::onSignContractSuccess));
    }

    /**
     * Only flow type 4 is acted on, which is the same type the submit button passes to
     * CheckFlowNavigator.
     */
    private void onSignContractSuccess(SignContractSuccessEvent event) {
        if (event.FlowType == 4) {
            // Without a risk rating, the risk evaluation dialog is shown instead of the enable
            // dialog.
            if (CheckFlowNavigator.hasNoRiskRating()) {
                CheckFlowNavigator.showEvaluateRiskDialog(this, false);
            } else {
                showEnableDialog();
            }
        }
    }

    public AutoBidPresenter newPresenter() {
        return new AutoBidPresenter();
    }

    /**
     * One handler serves all bound rows and buttons, and view.getId() chooses the action.
     */
    @OnClick({R.id.tv_instructions, R.id.rl_income_range, R.id.rl_bid_money, R.id.rl_begin_time,
            R.id.rl_end_time, R.id.rl_keep_money, R.id.btn_save, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_instructions:
                WebViewLauncher.openUrl(this, "/mobile/pages/autonomous");
                break;
            case R.id.rl_income_range:
                showApyDialog();
                break;
            case R.id.rl_bid_money:
                showBidMoneyDialog();
                break;
            case R.id.rl_begin_time:
                showMonthPicker(beginMonthItems, 0);
                break;
            case R.id.rl_end_time:
                showMonthPicker(endMonthItems, 1);
                break;
            case R.id.rl_keep_money:
                showSaveMoneyDialog();
                break;
            case R.id.btn_save:
                // buildParams returns null after showing a toast when no repayment method is
                // checked. In that case nothing is submitted.
                Map<String, String> params = buildParams("save");
                if (params != null) {
                    ((AutoBidPresenter) presenter).submitAutoBidSettings(params);
                }
                break;
            case R.id.btn_submit:
                // Status "1" and "2" both lead to the close confirmation. Status "0" either opens
                // the enable dialog directly, when dep status is "-1", or starts a flow-type-4
                // check flow. Any other status does nothing.
                String status = autoBidInfo.getStatus();
                if (TextUtils.equals(status, "1")) {
                    showCloseDialog();
                } else if (status.equals("0")) {
                    if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
                        showEnableDialog();
                    } else {
                        // The check flow is built here with need2Show set. Its loading callback
                        // drives this activity's shared progress dialog.
                        CheckFlowModel model = new CheckFlowModel(4);
                        model.setNeed2Show(true);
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
                } else if (status.equals("2")) {
                    showCloseDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(String message) {
        getProgressDialog().setMessage(message);
        getProgressDialog().show();
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void showAutoBidInfo(AutoBidInfoModel autoBidInfo) {
        // The model is stored first, so later dialogs and buildParams read the values just loaded.
        this.autoBidInfo = autoBidInfo;
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        String status = autoBidInfo.getStatus();
        // If the status is not recognised, the label stays empty and the colour stays themeColor,
        // so only the prefix is drawn.
        String statusLabel = "";
        int resId = R.color.themeColor;
        if (TextUtils.equals(status, "1")) {
            statusLabel = "已开启";
            btnSubmit.setText("关闭自动投标");
            resId = R.color.light_green;
        } else if (status.equals("0")) {
            statusLabel = "已关闭";
            btnSubmit.setText("开启自动投标");
        } else if (status.equals("2")) {
            statusLabel = "已暂停";
            btnSubmit.setText("关闭自动投标");
            resId = R.color.gray_text_color;
        }
        String statusText = "当前状态：" + statusLabel;
        // The coloured span covers only the label after the prefix. For status "1", the
        // five-character prefix is followed by a three-character label, so the span runs from 5 to
        // 8.
        UiUtils.setColorSpan(this, tvStatus, statusText,
                "当前状态：".length(), "当前状态：".length() + statusLabel.length(), resId);
        // A ranking row is shown only when the matching rank object exists. The queued-amount line
        // is formatted to two decimals.
        if (autoBidInfo.getRank() == null) {
            rlRanking.setVisibility(View.GONE);
        } else {
            rlRanking.setVisibility(View.VISIBLE);
            String rankNo = autoBidInfo.getRank().getNo();
            String rankText = "自动投标排名：" + rankNo;
            UiUtils.setColorSpan(this, tvRanking, rankText,
                    "自动投标排名：".length(), "自动投标排名：".length() + rankNo.length(), R.color.light_green);
            String moneyStr = "您前面的自动排队资金总额：" + CommonUtils.formatMoneyTwoDecimals(autoBidInfo.getAmount()) + "元";
            tvRankingMoney.setText(moneyStr);
        }
        if (autoBidInfo.getVip8_rank() == null) {
            rlRankingVip8.setVisibility(View.GONE);
        } else {
            rlRankingVip8.setVisibility(View.VISIBLE);
            String vipRankNo = autoBidInfo.getVip8_rank().getNo();
            String vipRankText = "自动投标VIP排名：" + vipRankNo;
            UiUtils.setColorSpan(this, tvRankingVip8, vipRankText,
                    "自动投标VIP排名：".length(), "自动投标VIP排名：".length() + vipRankNo.length(), R.color.light_green);
            String moneyStr = "您前面的自动排队资金总额：" + CommonUtils.formatMoneyTwoDecimals(autoBidInfo.getVip8_amount()) + "元";
            tvRankingMoneyVip8.setText(moneyStr);
        }
        // The VIP row appears only for vip "8" or "9". Any vip8 value other than "0" turns the
        // switch on.
        if (TextUtils.equals(autoBidInfo.getVip(), "8") || TextUtils.equals(autoBidInfo.getVip(), "9")) {
            rlVipBid.setVisibility(View.VISIBLE);
            if (TextUtils.equals(autoBidInfo.getVip8(), "0")) {
                switchVip.setOn(false);
            } else {
                switchVip.setOn(true);
            }
        } else {
            rlVipBid.setVisibility(View.GONE);
        }
        String repayMethod = autoBidInfo.getRepay_method();
        // repay_method is tested by substring, so "m,i," checks both boxes and ",i," checks only
        // cbI.
        cbM.setChecked(repayMethod.contains("m"));
        cbI.setChecked(repayMethod.contains("i"));
        // The rates are normalised to one decimal, so the range dialog can multiply them by 10 and
        // get whole slider steps.
        minApr = CommonUtils.formatOneDecimal(autoBidInfo.getApr_min());
        maxApr = CommonUtils.formatOneDecimal(autoBidInfo.getApr_max());
        refreshIncomeRange();
        bidMoney = autoBidInfo.getMoney();
        // The sentinel "-1" is shown as the maximum-available label rather than as a number.
        tvBidMoney.setText(TextUtils.equals(bidMoney, "-1") ? "最大可用" : bidMoney);
        keepMoney = autoBidInfo.getRetain();
        tvKeepMoney.setText(keepMoney);
        beginMonth = autoBidInfo.getMonth_min();
        tvBeginTime.setText(TextUtils.equals(beginMonth, "0") ? defaultMonthLabel : beginMonth + "个月");
        endMonth = autoBidInfo.getMonth_max();
        tvEndTime.setText(TextUtils.equals(endMonth, "0") ? defaultMonthLabel : endMonth + "个月");
    }

    /**
     * Opens a range slider for the annual rate. The slider works in tenths of a percent over 0 to
     * 240, which is 0.0% to 24.0%, so minApr "8.5" becomes slider value 85.
     */
    private void showApyDialog() {
        View apyView = LayoutInflater.from(this).inflate(R.layout.dialog_year_apr, null);
        // Builder.show() creates and shows the dialog, and setContentView then replaces its
        // content with the inflated layout.
        Dialog apyDialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        apyDialog.setContentView(apyView);
        apyDialog.setCanceledOnTouchOutside(false);
        apyDialog.setCancelable(true);
        apyDialog.show();
        TextView tvYearAprRate = ButterKnife.findById(apyView, R.id.tv_year_apr_rate);
        Button btnCancel = ButterKnife.findById(apyView, R.id.btn_cancel);
        Button btnConfirm = ButterKnife.findById(apyView, R.id.btn_confirm);
        RangeSeekBar<Integer> rangeBar = ButterKnife.findById(apyView, R.id.seek_bar_year_apr);
        BigDecimal min = new BigDecimal(minApr).multiply(new BigDecimal(10));
        BigDecimal max = new BigDecimal(maxApr).multiply(new BigDecimal(10));
        rangeBar.setRangeValues(0, 240);
        // intValue drops any fraction. With one-decimal input the product is already whole, for
        // example 8.5 × 10 = 85.
        rangeBar.setSelectedMinValue(min.intValue());
        rangeBar.setSelectedMaxValue(max.intValue());
        rangeBar.setNotifyWhileDragging(true);
        setRateText(tvYearAprRate, minApr, maxApr);
        // The slider reports values while dragging, and each step rewrites minApr and maxApr
        // immediately. Confirm only refreshes the row label, and cancel only dismisses.
        rangeBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer min, Integer max) {
                // Dividing by 10 can drop the decimal, so 80 becomes "8" while 85 becomes "8.5".
                // setRateText and refreshIncomeRange pad it back to one decimal.
                minApr = new BigDecimal(min.toString()).divide(new BigDecimal(10)).toString();
                maxApr = new BigDecimal(max.toString()).divide(new BigDecimal(10)).toString();
                setRateText(tvYearAprRate, minApr, maxApr);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apyDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshIncomeRange();
                apyDialog.dismiss();
            }
        });
    }

    /**
     * Formats both bounds to one decimal with half-up rounding and greys the separator. For
     * "8.5%", the span runs from 4 to 7, covering the space, the separator character and the
     * second space.
     */
    private void setRateText(TextView tvRate, String min, String max) {
        String minPercent = new BigDecimal(min).setScale(1, BigDecimal.ROUND_HALF_UP) + "%";
        String maxPercent = new BigDecimal(max).setScale(1, BigDecimal.ROUND_HALF_UP) + "%";
        String text = minPercent + " 至 " + maxPercent;
        UiUtils.setColorSpan(this, tvRate, text, minPercent.length(), minPercent.length() + 3,
                R.color.gray_text_color);
    }

    /**
     * Updates the income row from the current fields, for example "8" and "12.5" become
     * "8.0%~12.5%".
     */
    private void refreshIncomeRange() {
        String minPercent = new BigDecimal(minApr).setScale(1, BigDecimal.ROUND_HALF_UP) + "%";
        String maxPercent = new BigDecimal(maxApr).setScale(1, BigDecimal.ROUND_HALF_UP) + "%";
        tvIncomeRange.setText(minPercent + "~" + maxPercent);
    }

    /**
     * Edits bidMoney with a choice between maximum available and a custom amount, and shows the
     * user's available balance from the model.
     */
    private void showBidMoneyDialog() {
        View bidMoneyView = LayoutInflater.from(this).inflate(R.layout.dialog_bid_money, null);
        Dialog bidMoneyDialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        // Clearing these two flags lets the EditText inside the AlertDialog take focus and bring
        // up the soft keyboard.
        bidMoneyDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        bidMoneyDialog.setContentView(bidMoneyView);
        bidMoneyDialog.setCanceledOnTouchOutside(false);
        bidMoneyDialog.setCancelable(true);
        bidMoneyDialog.show();
        TextView tvAvailableBalance = ButterKnife.findById(bidMoneyView, R.id.tv_available_balance);
        RadioGroup moneyGroup = ButterKnife.findById(bidMoneyView, R.id.rg_bid_money);
        RadioButton rbMax = ButterKnife.findById(bidMoneyView, R.id.rb_max);
        RadioButton rbCustomize = ButterKnife.findById(bidMoneyView, R.id.rb_customize);
        EditText etBidMoney = ButterKnife.findById(bidMoneyView, R.id.et_bid_money);
        Button btnCancel = ButterKnife.findById(bidMoneyView, R.id.btn_cancel);
        Button btnConfirm = ButterKnife.findById(bidMoneyView, R.id.btn_confirm);
        tvAvailableBalance.setText("账户可用余额：" + autoBidInfo.getUser_amount());
        // The radio buttons and the EditText start out matching the current bidMoney. A custom
        // amount is prefilled with the cursor at its end.
        if (TextUtils.equals(bidMoney, "-1")) {
            rbMax.setChecked(true);
            etBidMoney.setEnabled(false);
        } else {
            etBidMoney.setEnabled(true);
            etBidMoney.setText(bidMoney);
            etBidMoney.setSelection(etBidMoney.getText().length());
            rbCustomize.setChecked(true);
        }

        // Switching the radio button only toggles whether the field can be edited. bidMoney
        // changes only when confirm is tapped.
        moneyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_max:
                        setBidMoneyEditable(etBidMoney, false);
                        break;
                    case R.id.rb_customize:
                        setBidMoneyEditable(etBidMoney, true);
                        break;
                    default:
                        break;
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bidMoneyDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A custom amount is accepted only if it is at least 100 and a multiple of 100.
                // For example, 300 passes, while 250 (remainder 50) and 50 are rejected, and a
                // rejected entry clears the field.
                if (moneyGroup.getCheckedRadioButtonId() == R.id.rb_max) {
                    bidMoney = "-1";
                } else {
                    String money = etBidMoney.getText().toString();
                    if (TextUtils.isEmpty(money)) {
                        ToastUtils.showToast(AutoBidActivity.this, "请输入金额");
                        return;
                    }
                    if ((Integer.valueOf(money) < 100) || (Integer.valueOf(money) % 100 != 0)) {
                        etBidMoney.setText("");
                        ToastUtils.showToast(AutoBidActivity.this, "该数值需大于100,且为100的整数倍");
                        return;
                    }
                    bidMoney = money;
                }
                tvBidMoney.setText(TextUtils.equals(bidMoney, "-1") ? "最大可用" : bidMoney);
                bidMoneyDialog.dismiss();
            }
        });
    }

    /**
     * Enabling focuses the field, moves the cursor to the end and opens the keyboard through
     * openInput. Disabling hides the keyboard.
     */
    private void setBidMoneyEditable(EditText etBidMoney, boolean editable) {
        if (editable) {
            etBidMoney.requestFocus();
            etBidMoney.setEnabled(true);
            etBidMoney.setSelection(etBidMoney.getText().length());
            openInput(etBidMoney);
        } else {
            etBidMoney.setEnabled(false);
            hideSoftInput();
        }
    }

    /**
     * type 0 edits beginMonth and any other type edits endMonth. The same layout and picker serve
     * both.
     */
    private void showMonthPicker(List<String> data, final int type) {
        View monthView = LayoutInflater.from(this).inflate(R.layout.dialog_deadline_months, null);
        TextView tvCancel = ButterKnife.findById(monthView, R.id.tv_cancel);
        TextView tvComplete = ButterKnife.findById(monthView, R.id.tv_complete);
        final WheelPicker picker = ButterKnife.findById(monthView, R.id.picker);
        picker.setData(data);
        if (type == 0) {
            // The stored month count is used directly as the wheel position, which works because
            // position n holds the label for n months.
            picker.setSelectedItemPosition(Integer.valueOf(beginMonth));
        } else {
            picker.setSelectedItemPosition(Integer.valueOf(endMonth));
        }
        Dialog monthDialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        monthDialog.setContentView(monthView);
        Window window = monthDialog.getWindow();
        // The picker is laid out as a full-width sheet at the bottom of the screen with the
        // AnimBottom animation. Unlike the other dialogs, it can be dismissed by touching outside.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        monthDialog.setCanceledOnTouchOutside(true);
        monthDialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthDialog.dismiss();
            }
        });
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected position becomes the stored month, so position 12 stores "12" and
                // position 0 stores "0", which is shown as the default label.
                String month = "" + picker.getCurrentItemPosition();
                if (type == 0) {
                    beginMonth = month;
                    tvBeginTime.setText(TextUtils.equals(beginMonth, "0") ? defaultMonthLabel : beginMonth + "个月");
                } else {
                    endMonth = month;
                    tvEndTime.setText(TextUtils.equals(endMonth, "0") ? defaultMonthLabel : endMonth + "个月");
                }
                monthDialog.dismiss();
            }
        });
    }

    /**
     * Edits keepMoney and shows the current value. Confirm only rejects empty input before storing
     * the text.
     */
    private void showSaveMoneyDialog() {
        View saveMoneyView = LayoutInflater.from(this).inflate(R.layout.dialog_save_money, null);
        Dialog saveMoneyDialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        saveMoneyDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        saveMoneyDialog.setContentView(saveMoneyView);
        saveMoneyDialog.setCanceledOnTouchOutside(false);
        saveMoneyDialog.setCancelable(true);
        saveMoneyDialog.show();
        TextView tvNowSaveMoney = ButterKnife.findById(saveMoneyView, R.id.tv_now_save_money);
        final EditText etSaveMoney = ButterKnife.findById(saveMoneyView, R.id.et_save_money);
        Button btnCancel = ButterKnife.findById(saveMoneyView, R.id.btn_cancel);
        Button btnConfirm = ButterKnife.findById(saveMoneyView, R.id.btn_confirm);
        tvNowSaveMoney.setText("当前设置为：" + keepMoney);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMoneyDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String saveMoney = etSaveMoney.getText().toString();
                if (TextUtils.isEmpty(saveMoney)) {
                    ToastUtils.showToast(AutoBidActivity.this, "请输入保留金额");
                    return;
                }
                keepMoney = saveMoney;
                tvKeepMoney.setText(keepMoney);
                saveMoneyDialog.dismiss();
            }
        });
    }

    /**
     * Returns null when neither repayment box is checked. Otherwise it returns the full settings
     * map with "do" set to the given action, so save, enable and close all send every field.
     */
    private Map<String, String> buildParams(String type) {
        Map<String, String> params = null;
        // The non-short-circuit | gives the same result as || here, because both operands are
        // plain isChecked calls.
        if (!(cbM.isChecked() | cbI.isChecked())) {
            ToastUtils.showToast(this, "请选择还款方式");
        } else {
            params = new HashMap<>();
            params.put("do", type);
            StringBuffer repayMethod = new StringBuffer();
            String equal = cbM.isChecked() ? "m" : "";
            String interest = cbI.isChecked() ? "i" : "";
            // Each slot is always followed by a comma, so the result is "m,i," for both boxes,
            // "m,," for cbM only and ",i," for cbI only.
            repayMethod.append(equal).append(",").append(interest).append(",");
            params.put("repay_method", repayMethod.toString());
            params.put("vip8", autoBidInfo.getVip8());
            // total is always sent as "-1". The credit bounds come unchanged from the loaded
            // model.
            params.put("total", "-1");
            params.put("money", bidMoney);
            params.put("apr_min", minApr);
            params.put("apr_max", maxApr);
            params.put("month_min", beginMonth);
            params.put("month_max", endMonth);
            params.put("credit_min", autoBidInfo.getCredit_min());
            params.put("credit_max", autoBidInfo.getCredit_max());
            params.put("retain", keepMoney);
        }
        return params;
    }

    /**
     * Before sending an "enable" request, this shows a summary of the pending values, formatted
     * the same way as the rows.
     */
    private void showEnableDialog() {
        View enableView = LayoutInflater.from(this).inflate(R.layout.dialog_enable_auto_bid, null);
        Dialog enableDialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        enableDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        enableDialog.setContentView(enableView);
        enableDialog.setCanceledOnTouchOutside(false);
        enableDialog.setCancelable(true);
        enableDialog.show();
        TextView tvAutoBidConfig = ButterKnife.findById(enableView, R.id.tv_auto_bid_config);
        Button btnCancel = ButterKnife.findById(enableView, R.id.btn_cancel);
        Button btnConfirm = ButterKnife.findById(enableView, R.id.btn_confirm);

        StringBuffer sb = new StringBuffer();
        String minPercent = new BigDecimal(minApr).setScale(1, BigDecimal.ROUND_HALF_UP) + "%";
        String maxPercent = new BigDecimal(maxApr).setScale(1, BigDecimal.ROUND_HALF_UP) + "%";
        sb.append("预期年化范围：" + minPercent + "~" + maxPercent);
        // isShown is true only when the VIP row and all its ancestors are visible, which matches
        // the VIP condition in showAutoBidInfo.
        if (rlVipBid.isShown()) {
            sb.append("\n只投VIP专享标：" + (switchVip.isOn() ? "是" : "否"));
        }
        sb.append("\n每次投标金额：" + (TextUtils.equals(bidMoney, "-1") ? "最大可用" : bidMoney + "元"))
                .append("\n期限范围：" + (TextUtils.equals(beginMonth, "0") ? defaultMonthLabel : beginMonth + "个月")
                        + "~" + (TextUtils.equals(endMonth, "0") ? defaultMonthLabel : endMonth + "个月"));
        // Each checked method adds its label followed by a space, so checking both lists two
        // labels.
        StringBuffer repay = new StringBuffer();
        if (cbM.isChecked()) {
            repay.append("等额本息 ");
        }
        if (cbI.isChecked()) {
            repay.append("先息后本 ");
        }
        sb.append("\n还款方式：" + repay).append("\n保留金额：" + keepMoney + "元");
        tvAutoBidConfig.setText(sb.toString());

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableDialog.dismiss();
            }
        });
        // The dialog is dismissed before building the request, so a missing repayment method only
        // results in the toast from buildParams.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableDialog.dismiss();
                Map<String, String> params = buildParams("enable");
                if (params != null) {
                    ((AutoBidPresenter) presenter).submitAutoBidSettings(params);
                }
            }
        });
    }

    /**
     * Asks for confirmation before sending a "close" request. The handlers are method references.
     */
    private void showCloseDialog() {
        new AlertDialog.Builder(this)
                .setMessage("确定要关闭自动投标吗？")
                .setPositiveButton("确认", this::onCloseConfirm)
                .setNegativeButton("取消", AutoBidActivity::onCloseCancel)
                .show();
    }

    /**
     * Closing goes through buildParams too, so it needs a repayment method checked just like save
     * and enable.
     */
    void onCloseConfirm(DialogInterface dialog, int which) {
        Map<String, String> params = buildParams("close");
        if (params != null) {
            ((AutoBidPresenter) presenter).submitAutoBidSettings(params);
        }
    }

    /**
     * This is static because it only dismisses the dialog it receives.
     */
    static void onCloseCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Errors are shown through the multi-state view, using the code and message from the
     * presenter.
     */
    @Override
    public void showErrorMessage(int code, String errMsg) {
        UiUtils.showErrorState(mvState, code, errMsg);
    }

    /**
     * After a successful submit, the info is loaded again, so the status, button text and rankings
     * show what the server now holds.
     */
    @Override
    public void showSuccessMessage(String message) {
        ToastUtils.showToast(this, message);
        showLoading("载入中");
        ((AutoBidPresenter) presenter).loadAutoBidInfo();
    }

    /**
     * Failures not from the server show a fixed "设置失败" message. Server messages are shown as a
     * toast, except when dep status is not "-1" and the message contains the insufficient-balance
     * phrase.
     */
    @Override
    public void showResult(boolean fromServer, String message) {
        if (fromServer) {
            if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
                ToastUtils.showToast(this, message);
            } else if (message.contains("账户可用余额不足")) {
                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton("去充值", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new CheckFlowNavigator(AutoBidActivity.this, new CheckFlowModel(1), new CheckFlowNavigator.LoadingCallback() {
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
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            } else {
                ToastUtils.showToast(this, message);
            }
        } else {
            ToastUtils.showToast(this, "设置失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end events are paired across onResume and onPause under the same key.
        AnalyticsUtils.trackPageStart("zidong");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("zidong");
    }
}
