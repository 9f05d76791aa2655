/*
 * Runs a recharge screen that tops up the account from a chosen bank card, or pays the shortfall
 * of a bid or a smart investment. The presenter's recharge info reaches showRechargeInfo, which
 * stores the default card and the pay-type list. The next-step button then calls requestRecharge,
 * and showAuthPayInfo sends the returned payment info to one of three flows: a payment SDK, a
 * payment-password dialog or an SMS-code dialog. Each flow ends in presenter.requestPayResult.
 * onRechargeCallback then either polls through a countdown wait dialog or opens a result screen
 * and finishes. bankCard, mobilePayList and authPayInfo are shared by every step, so recharge info
 * must load before any payment step runs.
 */
package com.lorsator.ui.tabpersonal.recharge;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baofoo.sdk.vip.BaofooPayActivity;
import com.google.gson.Gson;
import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.AuthPayInfoModel;
import com.lorsator.model.BankCardInfoModel;
import com.lorsator.model.BidModel;
import com.lorsator.model.FyPayQueryModel;
import com.lorsator.model.LLPAuthResultModel;
import com.lorsator.model.LLPayQueryModel;
import com.lorsator.model.MobilePayModel;
import com.lorsator.model.RechargeCallBackResultModel;
import com.lorsator.model.RechargeInfoModel;
import com.lorsator.model.event.RechargeSuccessEvent;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.common.bankcard.ChooseBankCardActivity;
import com.lorsator.ui.common.paypwd.FindPayPwdActivity;
import com.lorsator.ui.tablicai.loanDetails.BidSuccessActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.MapUtils;
import com.lorsator.util.PayRequest;
import com.lorsator.util.RxBus;
import com.lorsator.util.ScreenUtil;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.MultiStateView;
import com.lorsator.widget.PayPwdEditText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.lorsator.util.CommonUtils;

public class RechargeActivity extends MvpActivity<RechargeView, RechargePresenter> implements RechargeView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_selected_bank_card)
    RelativeLayout rlSelectedBankCard;

    @BindView(R.id.rl_recharge_money)
    RelativeLayout rlRechargeMoney;

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;

    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @BindView(R.id.et_recharge_money)
    EditText etRechargeMoney;

    @BindView(R.id.tv_recharge_title)
    TextView tvRechargeTitle;

    @BindView(R.id.tv_recharge_pay_type)
    TextView tvRechargePayType;

    @BindView(R.id.tv_waring)
    TextView tvWaring;

    @BindView(R.id.tv_available_balance)
    TextView tvAvailableBalance;

    @BindView(R.id.tv_recharge_record)
    TextView tvRechargeRecord;

    @BindView(R.id.btn_next_step)
    Button btnNextStep;

    @BindView(R.id.mv_state)
    MultiStateView mvState;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;

    @BindView(R.id.sv)
    ScrollView sv;

    @BindView(R.id.tv_need_money)
    TextView tvNeedMoney;

    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;

    @BindView(R.id.tv_tips)
    TextView tvTips;


    /**
     * Card the recharge is drawn from. It is null until showRechargeInfo runs, and it is replaced
     * when the card chooser returns a card.
     */
    private BankCardInfoModel bankCard;
    /**
     * Last loaded recharge info. gotoRechargeSuccess reads the user's available balance from it,
     * so it must be set before any success screen opens.
     */
    private RechargeInfoModel rechargeInfo;
    /**
     * Pay types offered by the server. selectedPayTypeIndex indexes into this list, and
     * requestRecharge reads from it without a null check.
     */
    private List<MobilePayModel> mobilePayList;
    /**
     * Starts at 0, so the first pay type is used until the user confirms another one in the
     * pay-type dialog.
     */
    private int selectedPayTypeIndex = 0;
    /**
     * Sent as resendcode and then incremented on every requestRecharge call. Only cancelling the
     * SMS dialog resets it to 0.
     */
    private int resendCount = 0;
    /**
     * Most recent payment info from showAuthPayInfo. Every payment callback, the polling timer and
     * the agreement links read payid or URLs from it.
     */
    private AuthPayInfoModel authPayInfo;

    private CountDownTimer payResultTimer; //充值结果循环查询定时
    private CountDownTimer smsTimer; //短信验证码循环计时
    private Dialog waitDialog, smsDialog;
    private String money;
    private String couponId;

    /**
     * Taken from the launching intent and -1 when absent. The code treats 2001 as a bid purchase,
     * 2000 as a smart investment, and any other value as a plain recharge.
     */
    private int rechargeType;
    private BidModel bidInfo;
    /**
     * Shortfall still to pay for a bid or smart investment. It is pre-filled into the amount field
     * and replaces money in the request for type 2000.
     */
    private String needMoney;
    private String sid;

    /**
     * Receives the result that PayRequest posts with what 1001. The toast shows ret_msg for every
     * outcome. Only ret_code "0000" together with result_pay "SUCCESS" converts the whole result
     * JSON to a string map and reports it to the back URL as request type 1003. Other message
     * codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            switch (msg.what) {
                case 1001:
                    LLPAuthResultModel authModel = new Gson().fromJson(result, LLPAuthResultModel.class);
                    String ret_code = authModel.getRet_code();
                    String ret_msg = authModel.getRet_msg();
                    String result_pay = authModel.getResult_pay();
                    ToastUtils.showToast(RechargeActivity.this, ret_msg);
                    if (TextUtils.equals(ret_code, "0000") && TextUtils.equals(result_pay, "SUCCESS")) {
                        HashMap map = parseJsonToMap(result);
                        // authPayInfo was set in showAuthPayInfo before the SDK request started,
                        // so its back URL is available here.
                        presenter.requestPayResult(1003, authPayInfo.getBackurl(), map, true);
                    }
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binding must come before initData, because initData attaches listeners to
        // the bound ptrFrame and etRechargeMoney views.
        setContentView(R.layout.activity_recharge);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar,true);
        initData();
        // The first load of the screen. Pull-to-refresh repeats this same call later.
        presenter.loadRechargeInfo();
    }

    private void initData() {
        // Each extra may be missing: strings then stay null and bidInfo stays null. For example, a
        // plain recharge sent with no "type" extra gets -1.
        rechargeType = getIntent().getIntExtra("type", -1);
        money = getIntent().getStringExtra("money");
        needMoney = getIntent().getStringExtra("needMoney");
        couponId = getIntent().getStringExtra("couponId");
        sid = getIntent().getStringExtra("sid");
        bidInfo = getIntent().getParcelableExtra("bidInfo");

        UiUtils.initRefreshHeader(this, ptrFrame);

        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the scroll view cannot scroll further up, so pulling
                // refreshes instead of scrolling.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadRechargeInfo();
            }
        });

        etRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the button only while the field has text. The amount is not checked
                // against the minimum here.
                if (TextUtils.isEmpty(s)) {
                    btnNextStep.setEnabled(false);
                } else {
                    btnNextStep.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    @OnClick({R.id.tv_recharge_pay_type, R.id.btn_next_step, R.id.tv_recharge_record, R.id.rl_selected_bank_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_selected_bank_card: //选择银行卡
                // bankCard is null until recharge info has loaded, so a tap before that does
                // nothing.
                if (bankCard != null) {
                    Intent intent = new Intent(RechargeActivity.this, ChooseBankCardActivity.class);
                    intent.putExtra("bankCardInfo", bankCard);
                    intent.putExtra("status", 0);
                    // The chosen card comes back in onActivityResult under request code 1000.
                    startActivityForResult(intent, 1000);
                }
                break;

            case R.id.tv_recharge_pay_type: //选择充值方式
                showPayTypeDialog();
                break;

            case R.id.btn_next_step: //下一步
                // false keeps payid out of the request. Only the SMS resend path passes true.
                requestRecharge(false);
                break;

            case R.id.tv_recharge_record: //充值记录
                startActivity(new Intent(this,RechargeRecordActivity.class));
                break;
        }
    }


    /**
     * 充值
     * resendcode 发送个数
     * payid
     */
    private void requestRecharge(boolean isSendCode) {
        //公共参数
        Map params = new HashMap<>();
        // money is always filled from the field first. For type 2000 it is overwritten by
        // needMoney just below.
        params.put("money", etRechargeMoney.getText().toString());
        // Precondition: showRechargeInfo must already have set bankCard and mobilePayList, or
        // these calls fail on null.
        params.put("bankid", bankCard.getId());
        params.put("paytype", mobilePayList.get(selectedPayTypeIndex).getPaytype());
        // Post-increment: the first request sends "0" and leaves resendCount at 1, so the next one
        // sends "1".
        params.put("resendcode", resendCount++ + "");

        // Bid purchases add the bid id and bid amount, plus bcoupon only when a coupon id was
        // passed in.
        if (rechargeType == 2001) {
            //标投资
            params.put("blid", bidInfo.getBlid());
            params.put("bmoney", bidInfo.getBmoney());
            if (!TextUtils.isEmpty(couponId)) {
                params.put("bcoupon", couponId);
            }
        } else if (rechargeType == 2000) {
            //智投
            params.put("sid", sid);
            // Same key as above, so a smart investment sends the shortfall and not the typed
            // amount.
            params.put("money", needMoney);
            if (!TextUtils.isEmpty(couponId)) {
                params.put("coupon_id", couponId);
            }
        }


        // payid is added only on a resend whose earlier payment info carried a non-empty payid.
        // That lets the server tie the new code to the pending payment.
        if (isSendCode && authPayInfo != null && !TextUtils.isEmpty(authPayInfo.getPayid())) {
            params.put("payid", authPayInfo.getPayid());
        }


        presenter.submitRecharge(params);
    }

    private void showPayTypeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_type, null);
        GridView gvPayType = ButterKnife.findById(view, R.id.gv_pay_type);

        // The adapter starts at the current index, so reopening the dialog shows the last
        // confirmed choice.
        final PayTypeAdapter adapter = new PayTypeAdapter(this, mobilePayList, selectedPayTypeIndex);
        gvPayType.setAdapter(adapter);

        // Builder.show() creates and shows the dialog, and setContentView then replaces its whole
        // content with the inflated layout.
        final Dialog dialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Button btnCancel = ButterKnife.findById(view, R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btnConfirm = ButterKnife.findById(view, R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only confirming commits the choice. Cancel or a touch outside leaves
                // selectedPayTypeIndex unchanged.
                selectedPayTypeIndex = adapter.getSelectedIndex();
                // Label is the channel name with the "支付通道" suffix appended.
                String payType = adapter.getPayType(selectedPayTypeIndex).getChannel() + "支付通道";
                tvRechargePayType.setText(payType);
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    @Override
    public void showLoadingMessage(String message) {
        getProgressDialog().setMessage(message);
        getProgressDialog().show();
    }

    @Override
    public void dismissLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void endRefresh() {
        ptrFrame.refreshComplete();
    }

    @Override
    public void showRechargeInfo(RechargeInfoModel model) {
        rechargeInfo = model;
        // Switches the state view to content, replacing any loading or error state shown earlier.
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        mobilePayList = model.getMobilepay();
        // Plain recharge shows the balance with the amount coloured. Bid and smart-investment
        // modes hide the amount row and the record link, and show the purchase amount and the
        // shortfall instead.
        if (rechargeType != 2001 && rechargeType != 2000) {
            //普通充值，高亮可用余额
            String label = getString(R.string.account_available_balance);
            String amount = CommonUtils.formatMoneyTwoDecimals(model.getUser().getAmount());
            // The span covers only the amount. For example, a 6-character label and "100.00"
            // colour characters 6 to 12, and the trailing "元" stays uncoloured.
            UiUtils.setColorSpan(this, tvAvailableBalance, label + amount + "元", label.length(),
                    amount.length() + label.length(), R.color.themeColor);
        } else {
            //投标或智投，显示购买金额与还需支付金额
            tvRechargeRecord.setVisibility(View.GONE);
            tvPayMoney.setVisibility(View.VISIBLE);
            tvNeedMoney.setVisibility(View.VISIBLE);
            // The amount row is hidden because the payable amount comes from needMoney, which is
            // pre-filled below.
            rlRechargeMoney.setVisibility(View.GONE);
            tvAvailableBalance.setText("账户可用余额：" + CommonUtils.formatMoneyTwoDecimals(model.getUser().getAmount()) + "元");
            tvPayMoney.setText("本次购买金额：" + CommonUtils.formatMoneyTwoDecimals(money) + "元");
            String need = CommonUtils.formatMoneyTwoDecimals(needMoney);
            String needLabel = "还   需   支   付：";
            UiUtils.setColorSpan(this, tvNeedMoney, needLabel + need + "元", needLabel.length(),
                    need.length() + needLabel.length(), R.color.themeColor);
        }
        // The minimum appears only as a hint. Nothing in this class rejects a smaller amount.
        etRechargeMoney.setHint("应不小于" + model.getMin_amount() + "元");
        etRechargeMoney.setHintTextColor(getResources().getColor(R.color.gray_line_color));
        if (!TextUtils.isEmpty(needMoney)) {
            // Pre-filling also fires the text watcher, which enables the next-step button without
            // any typing.
            etRechargeMoney.setText(needMoney);
        }
        showBankCard(model.getDefcard());
        tvTips.setText(model.getDesc());
    }

    private void showBankCard(BankCardInfoModel card) {
        bankCard = card;
        // Sets the logo, bank name, masked number and limit text together, whether the card came
        // from the server or from the chooser.
        ivLogo.setImageResource(UiUtils.getBankIconId(this, card.getCode()));
        tvBankName.setText(card.getBank());
        String cardNo = card.getCard();
        // Keeps the last four digits, e.g. "6222021234567890" shows as "尾号7890". The card number
        // must have at least four characters.
        String tail = "尾号" + cardNo.substring(cardNo.length() - 4, cardNo.length());
        tvBankCard.setText(tail);
        tvWaring.setText(card.getLimitinfo());
    }

    @Override
    public void showError(int type, String message) {
        // Stops any pull-to-refresh spinner before the error state is shown.
        ptrFrame.refreshComplete();
        UiUtils.showErrorState(mvState, type, message);
    }

    @Override
    public void showAuthPayInfo(AuthPayInfoModel model) {
        //获取支付信息成功，按支付方式继续
        authPayInfo = model;
        String paymethod = model.getPaymethod();
        // A paymethod matching none of the three values only stores the info and shows nothing.
        if (TextUtils.equals(paymethod, "sdk")) {
            //进入sdk支付
            payByChannel(model);
        } else if (TextUtils.equals(paymethod, "paypwd")) {
            //弹窗输入密码
            payWithPassword();
        } else if (TextUtils.equals(paymethod, "smscode")) {
            //短信验证码
            showSmsCodeDialog();
        }
    }

    @Override
    public void onAuthPayError(boolean fromServer, String message) {
        // An error from the server shows the server's message; anything else gets a generic toast.
        if (fromServer) {
            ToastUtils.showToast(this, message);
        } else {
            ToastUtils.showToast(this, "获取支付信息失败");
        }
    }

    /**
     * sdk方式支付
     */
    private void payByChannel(AuthPayInfoModel model) {
        // Each pay type logs an analytics event and then starts its own SDK. A paytype matching
        // none of them does nothing.
        if (TextUtils.equals(model.getPaytype(), "llpauth")) {
            AnalyticsUtils.trackEvent(this,"chongzhi3_lianlian","连连");
            //连连支付
            PayRequest payRequest = new PayRequest();
            // The server's query map is copied into a typed model that PayRequest accepts.
            LLPayQueryModel llPayQueryModel = AuthPayInfoModel.bean2Map(new LLPayQueryModel(), (Map) model.getQuery());
            // The SDK's result comes back asynchronously to the handler field with what 1001.
            payRequest.request(llPayQueryModel, handler, 1001, this, false);
        } else if (TextUtils.equals(model.getPaytype(), "bfpauth")) {
            AnalyticsUtils.trackEvent(this,"chongzhi2_baofu","宝付");
            //宝付支付
            Intent intent = new Intent(this, BaofooPayActivity.class);
            // The query object's string form is passed as the pay token, and the result returns in
            // onActivityResult under request code 1002.
            intent.putExtra("PAY_TOKEN", model.getQuery().toString());
            intent.putExtra("PAY_BUSINESS", true);
            startActivityForResult(intent, 1002);
        } else if (TextUtils.equals(model.getPaytype(), "fypauth")) {
            AnalyticsUtils.trackEvent(this,"chongzhi2_fuyou","富有");
            //富有支付
            payByTalvatia(model);
        }
    }

    private void payByTalvatia(AuthPayInfoModel model) {
        // SDK setup runs before every payment, ahead of building the request.
        com.talvatia.pay.PaySdk.setMisRelease(true);
        com.talvatia.pay.PaySdk.installOrUpdatePages(this);

        FyPayQueryModel fyPayModel = new FyPayQueryModel();
        // The server query is copied into a typed model so each field can be read by name.
        fyPayModel = AuthPayInfoModel.bean2Map(fyPayModel, (Map) model.getQuery());

        final String MCHNTCD = fyPayModel.getMCHNTCD();
        String AMT = fyPayModel.getAMT();
        String BACKURL = fyPayModel.getBACKURL();
        String BANKCARD = fyPayModel.getBANKCARD();
        String MCHNTORDERID = fyPayModel.getMCHNTORDERID();
        String IDTYPE = fyPayModel.getIDTYPE();
        String USERID = fyPayModel.getUSERID();
        String IDNO = fyPayModel.getIDNO();
        String NAME = fyPayModel.getNAME();
        String SIGN = fyPayModel.getSIGN();//签名

        // Maps each model field to the key name the payment SDK expects.
        Bundle payData = new Bundle();
        payData.putString("mchnt_cd", MCHNTCD);
        payData.putString("mchnt_amt", AMT);
        payData.putString("mchnt_url", BACKURL);
        payData.putString("mchnt_bank_number", BANKCARD);
        payData.putString("mchnt_order_id", MCHNTORDERID);
        payData.putString("mchnt_user_idcard_type", IDTYPE);
        payData.putString("mchnt_user_id", USERID);
        payData.putString("mchnt_user_idnu", IDNO);
        payData.putString("mchnt_user_name", NAME);
        payData.putString("mchnt_sing_key", SIGN);
        // Sign type, SDK type and version are fixed values and are not taken from the server.
        payData.putString("mchnt_sdk_signtp", "MD5");
        payData.putString("mchnt_sdk_type", "02");
        payData.putString("mchnt_SDK_version", "2.0");

        com.talvatia.pay.PaySdk.pay(this, payData, new com.talvatia.pay.PayCallback() {
            @Override
            public void onPayFailed(String code, String msg, Bundle data) {

            }

            @Override
            public void onPayResult(String result) {
                // Strips one character from each end, removes backslashes, parses the rest into a
                // map and rebuilds it as JSON without the RESPONSE entry. The string map is then
                // reported to the back URL as type 1003.
                if (!TextUtils.isEmpty(result)) {
                    int length = result.length();

                    // Needs at least two characters, since it drops the first and the last.
                    result = result.substring(1, length - 1);
                    result = result.replace("\\", "");
                    try {
                        Map map = MapUtils.parse(result);
                        JSONObject jsonObject = new JSONObject();
                        Iterator iterator = map.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            if (!entry.getKey().equals("RESPONSE")) {
                                jsonObject.put(entry.getKey().toString(), entry.getValue().toString());
                            }
                        }
                        presenter.requestPayResult(1003, authPayInfo.getBackurl(), parseJsonToMap(jsonObject.toString()), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 支付密码弹框
     */
    private void payWithPassword() {
        showPayPwdDialog();
    }

    private void showPayPwdDialog() {
        View payPwdView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_pwd, null);
        TextView tvTitle = ButterKnife.findById(payPwdView, R.id.tv_title);
        ImageView ivCancel = ButterKnife.findById(payPwdView, R.id.iv_cancel);
        CheckBox cbAgreement = ButterKnife.findById(payPwdView, R.id.cb_agreement);
        TextView tvAgreement = ButterKnife.findById(payPwdView, R.id.tv_agreement);
        EditText etPayPwd = ButterKnife.findById(payPwdView, R.id.et_pay_pwd);
        PayPwdEditText etPayNumPwd = ButterKnife.findById(payPwdView, R.id.et_pay_num_pwd);
        TextView tvForgetPwd = ButterKnife.findById(payPwdView, R.id.tv_forget_pwd);

        final Dialog dialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        dialog.setContentView(payPwdView);
        // Clearing these window flags lets the dialog's edit fields take focus and bring up the
        // soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // A touch outside does not close the dialog, but the back key still does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();

        // The keyboard is hidden on every kind of close: cancel icon, back key, or dismissal
        // before submitting.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSoftInput();
            }
        });

        // A stored value of "1" selects the six-box numeric entry. Any other value, including
        // null, uses the free-text field and opens the keyboard on it.
        if (TextUtils.equals("1", UserPrefs.getInstance().getIsNumPwd())) {
            tvTitle.setText("请输入6位数字支付密码");
            etPayNumPwd.setVisibility(View.VISIBLE);
            etPayNumPwd.initStyle(R.drawable.pay_pwd_num_bg, 6, 0.33f, R.color.gray_text_color, R.color.gray_text_color, 20);
            etPayPwd.setVisibility(View.GONE);
            etPayNumPwd.init();
        } else {
            tvTitle.setText("请输入支付密码");
            etPayNumPwd.setVisibility(View.GONE);
            etPayPwd.setVisibility(View.VISIBLE);
            etPayPwd.requestFocus();
            etPayPwd.setFocusable(true);
            openInput(etPayPwd);

        }

        // Colours only the first two characters of the agreement label.
        UiUtils.setColorSpan(RechargeActivity.this, tvAgreement, "同意百川充值服务协议", 0, 2, R.color.gray_text_color);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contract URL from the current payment info.
                WebViewLauncher.openUrl(RechargeActivity.this, authPayInfo.getContract_url());
            }
        });

        tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忘记密码
                startActivity(new Intent(RechargeActivity.this, FindPayPwdActivity.class));
            }
        });

        etPayPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Submits on the done, go or send actions, or on a raw Enter key. Any other action
                // returns false and keeps the default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_GO:
                    case EditorInfo.IME_ACTION_SEND:
                        break;

                    default:
                        if (keyEvent == null || KeyEvent.KEYCODE_ENTER != keyEvent.getKeyCode()) {
                            return false;
                        }
                        break;
                }

                // While the agreement is unchecked, the dialog stays open and shows a toast.
                if (!cbAgreement.isChecked()) {
                    ToastUtils.showToast(RechargeActivity.this, "请先同意百川充值服务协议");
                } else {
                    //同意协议
                    String password = etPayPwd.getText().toString();
                    // The dialog closes before the request is sent, and its dismiss listener hides
                    // the keyboard.
                    dialog.dismiss();

                    //提交密码
                    submitPayPassword(password);
                }
                // Returns true even when the agreement was unchecked, which consumes the key
                // press.
                return true;
            }
        });


        // Numeric entry submits through this listener instead of an editor action, with the same
        // agreement check.
        etPayNumPwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(String numPwd) {
                if (!cbAgreement.isChecked()) {
                    ToastUtils.showToast(RechargeActivity.this, "请先同意百川充值服务协议");
                } else {
                    //同意协议
                    dialog.dismiss();

                    //提交密码
                    submitPayPassword(numPwd);
                }
            }
        });

    }

    private void submitPayPassword(String password) {
        hideSoftInput();
        HashMap params = new HashMap();
        params.put("payid", authPayInfo.getPayid());
        params.put("paypwd", password);
        // Sent to the payment URL with type 1004, the value onRechargeCallback reads as a status
        // response (wait, payok, bidok, bidfail or check).
        presenter.requestPayResult(1004, authPayInfo.getUrl(), params, true);
    }

    private void showSmsCodeDialog() {
        // Closes any earlier SMS dialog and cancels its timer, so a resend never leaves two
        // dialogs or two timers running.
        dismissPayDialogs();
        View payPwdView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_sms, null);
        TextView tvTitle = ButterKnife.findById(payPwdView, R.id.tv_title);
        TextView tvTips = ButterKnife.findById(payPwdView, R.id.tv_tips);
        ImageView ivCancel = ButterKnife.findById(payPwdView, R.id.iv_cancel);
        CheckBox cbAgreement = ButterKnife.findById(payPwdView, R.id.cb_agreement);
        TextView tvAgreement = ButterKnife.findById(payPwdView, R.id.tv_agreement);
        PayPwdEditText etSmsCode = ButterKnife.findById(payPwdView, R.id.et_pay_sms_code);
        Button btnGetSmsCode = ButterKnife.findById(payPwdView, R.id.btn_get_sms_code);

        smsDialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        smsDialog.setContentView(payPwdView);
        smsDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        smsDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        smsDialog.setCanceledOnTouchOutside(false);
        smsDialog.setCancelable(true);
        smsDialog.show();

        smsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSoftInput();
            }
        });

        // The code entry is set to 4 boxes.
        etSmsCode.initStyle(R.drawable.pay_pwd_num_bg, 4, 0.33f, R.color.gray_text_color, R.color.gray_text_color, 20);
        etSmsCode.init();

        tvTitle.setText(authPayInfo.getSmstitle());
        tvTips.setText(authPayInfo.getSmsdesc());

        UiUtils.setColorSpan(RechargeActivity.this, tvAgreement, "同意百川充值服务协议", 0, 2, R.color.gray_text_color);

        // Default wait of 60 seconds. A non-empty smswait from the server replaces it and must be
        // an integer string.
        int time = 60;
        if (!TextUtils.isEmpty(authPayInfo.getSmswait())) {
            time = Integer.valueOf(authPayInfo.getSmswait());
        }
        // For example, smswait "30" counts down 30000 ms in 1000 ms ticks, showing whole seconds
        // remaining, then switches the button to resend.
        smsTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetSmsCode.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                btnGetSmsCode.setText("重发验证码");
                btnGetSmsCode.setEnabled(true);
            }
        }.start();

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cancelling resets the resend counter. A resend keeps counting up.
                resendCount = 0; //重发次数归0
                dismissPayDialogs();
            }
        });

        btnGetSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend closes this dialog and calls requestRecharge with payid. If the new
                // payment info is again smscode, a fresh dialog and timer are created.
                dismissPayDialogs();
                requestRecharge(true);
            }
        });


        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewLauncher.openUrl(RechargeActivity.this, authPayInfo.getContract_url());
            }
        });

        etSmsCode.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(String smsCode) {
                if (!cbAgreement.isChecked()) {
                    ToastUtils.showToast(RechargeActivity.this, "请先同意百川充值服务协议");
                } else {
                    // Closes the dialog and stops its timer before sending the code with the payid
                    // as type 1004.
                    dismissPayDialogs();
                    HashMap params = new HashMap();
                    params.put("payid", authPayInfo.getPayid());
                    params.put("smscode", smsCode);
                    presenter.requestPayResult(1004, authPayInfo.getUrl(), params, true);
                }
            }
        });
    }

    private void dismissPayDialogs() {
        // The null checks let this run before any SMS dialog exists, for example from onDestroy.
        if (smsTimer != null) {
            smsTimer.cancel();
        }

        if (smsDialog != null) {
            smsDialog.dismiss();
        }
    }

    @Override
    public void onRechargeCallback(int requestType, RechargeCallBackResultModel model) {
        // Only type 1004 carries a status to act on. check and wait both open the polling dialog.
        // A status matching none of the five leaves nextType at -1, which matches no case.
        if (requestType == 1004) {
            String status = model.getStatus();
            int nextType = -1;
            if (TextUtils.equals(status, "wait")) {
                nextType = 3;
            } else if (TextUtils.equals(status, "payok")) {
                nextType = 4;
            } else if (TextUtils.equals(status, "bidok")) {
                nextType = 1;
            } else if (TextUtils.equals(status, "bidfail")) {
                nextType = 2;
            } else if (TextUtils.equals(status, "check")) {
                nextType = 0;
            }

            String next = model.getNext();
            String wait = model.getWait();
            String sleep = model.getSleep();

            // next "refresh" takes priority over the status and starts a new recharge request
            // without a payid, with resendCount still counting up.
            if (TextUtils.equals(next, "refresh")) {
                requestRecharge(false);
            } else {
                switch (nextType) {
                    case 0:
                        //确认中，等待结果
                        showWaitDialog(wait, sleep);
                        break;
                    case 1:
                        //投资成功
                        RxBus.getInstance().post(new RechargeSuccessEvent());
                        dismissWaitDialog();
                        gotoBidSuccess("success", model.getMsg(), model.getBtid());
                        break;
                    case 2:
                        //投资失败
                        dismissWaitDialog();
                        gotoBidSuccess("fail", model.getMsg(), model.getBtid());
                        break;

                    case 3:
                        //等待结果
                        showWaitDialog(wait, sleep);
                        break;

                    case 4:
                        //充值成功
                        RxBus.getInstance().post(new RechargeSuccessEvent());
                        dismissWaitDialog();
                        gotoRechargeSuccess("success");
                        break;
                }
            }

        } else {
            //支付回调接口有数据返回，均视为成功
            RxBus.getInstance().post(new RechargeSuccessEvent());
            // Bid purchases go to the bid result screen. Plain recharges and smart investments go
            // to the recharge result screen.
            if (rechargeType == 2001) {
                //标投资
                gotoBidSuccess("success", model.getMsg(), model.getBtid());
            } else {
                gotoRechargeSuccess("success");
            }
        }
    }

    /**
     * Passes the result type, message and bid id on, then finishes this screen so back does not
     * return to it.
     */
    private void gotoBidSuccess(String type, String msg, String bid) {
        Intent intent = new Intent(this, BidSuccessActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("msg", msg);
        intent.putExtra("bid", bid);
        startActivity(intent);
        finish();
    }

    private void gotoRechargeSuccess(String type) {
        Intent intent = new Intent(this, RechargeSuccessActivity.class);
        intent.putExtra("type",type);
        if (rechargeType == 2000) {
            intent.putExtra("tag", "smartBid");
        }
        // Reads the balance held from the last load, so the new screen gets the balance as it was
        // before this recharge.
        intent.putExtra("availableBalance", rechargeInfo.getUser().getAmount());
        intent.putExtra("amount", etRechargeMoney.getText().toString());

        startActivity(intent);

        // Only a smart investment with type "fail" keeps this screen open. Every other result
        // finishes it.
        if (rechargeType == 2000 && TextUtils.equals(type, "fail")) {
            //智投失败 停留在当前页面
        } else {
            finish();
        }
    }

    private void showWaitDialog(String wait, String sleep) {
        hideSoftInput();
        // If the wait dialog is already showing, the call does nothing, so repeated wait or check
        // statuses keep the first timer and do not stack dialogs.
        if (waitDialog == null || !waitDialog.isShowing()) {

            View waitView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_wait_timer, null);
            TextView tvSkip = ButterKnife.findById(waitView, R.id.tv_skip);
            TextView tvDesc = ButterKnife.findById(waitView, R.id.tv_desc);

            waitDialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();

            Window window = waitDialog.getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            // The dialog is 80% of the screen width, centred, with height fitted to its content.
            attrs.width = (int) (ScreenUtil.getScreenWidth(this) * 0.8);
            attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attrs.alpha = 1.0f;
            window.setAttributes(attrs);

            waitDialog.setContentView(waitView);
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.setCancelable(false);
            waitDialog.show();

            // Server values are strings. Defaults of 60 seconds total and a 5-second poll interval
            // apply when they are empty.
            if (TextUtils.isEmpty(wait)) {
                wait = "60";
            }

            if (TextUtils.isEmpty(sleep)) {
                sleep = "5";
            }

            final String finalSleep = sleep;
            payResultTimer = new CountDownTimer(Long.parseLong(wait) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvDesc.setText("充值结果确认中 " + millisUntilFinished / 1000 + "秒");
                    // Polls when the whole seconds remaining is a multiple of sleep. With wait 60
                    // and sleep 5, queries go out at about 55, 50 and so on, every 5 seconds. The
                    // false flag is passed so polls differ from user-started requests.
                    if (millisUntilFinished / 1000 % Long.parseLong(finalSleep) == 0) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("payid", authPayInfo.getPayid());
                        //调用查询接口
                        presenter.requestPayResult(1004, authPayInfo.getBackurl(), map, false);
                    }
                }

                @Override
                public void onFinish() {
                    //时间结束
                    dismissWaitDialog();
                    // When time runs out, the user gets the "quickundone" result screen instead of
                    // waiting any longer.
                    gotoRechargeSuccess("quickundone");
                }
            }.start();


            tvSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击跳过
                    dismissWaitDialog();
                    gotoRechargeSuccess("quickundone");
                }
            });
        }
    }

    private void dismissWaitDialog() {
        // Cancelling the timer stops further polling, which a dismiss alone would not do.
        if (payResultTimer != null) {
            payResultTimer.cancel();
        }
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }


    @Override
    public void onRechargeError(boolean fromServer, String message) {
        // Besides the toast, it hides the keyboard and stops any polling dialog.
        hideSoftInput();
        if (fromServer) {
            ToastUtils.showToast(this, message);
        } else {
            ToastUtils.showToast(this, "充值失败");
        }
        dismissWaitDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                // A card is replaced only on RESULT_OK with data, so backing out of the chooser
                // keeps the current card.
                if (resultCode == RESULT_OK && data != null) {
                    //选择银行卡后刷新
                    bankCard = data.getParcelableExtra("bankCardInfo");
                    showBankCard(bankCard);
                }
                break;
            case 1002:
                if (data != null && data.getExtras() != null) {
                    String payResult = data.getExtras().getString("PAY_RESULT");
                    String payMessage = data.getExtras().getString("PAY_MESSAGE");
                    //充值完成调用后端回调
                    if (payResult.equals("1") || payResult.equals("10")) {
                        HashMap map = new HashMap<>();
                        map.put("payid", authPayInfo.getPayid());
                        presenter.requestPayResult(1003, authPayInfo.getBackurl(), map, true);
                    } else {
                        //充值失败
                        ToastUtils.showToast(this, payMessage);
                    }
                } else {
                    // Returning with no data or extras is treated as a cancelled payment.
                    ToastUtils.showToast(this, "支付已被取消");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both timers here keeps their callbacks from touching views or starting
        // requests after the activity is destroyed.
        dismissWaitDialog();
        dismissPayDialogs();
    }


    /**
     * Converts each top-level JSON value to its string form, e.g. {"a":1,"b":"x"} gives a="1" and
     * b="x". Nested objects become JSON text. On malformed input it returns the entries read so
     * far, which may be none.
     */
    private HashMap<String, String> parseJsonToMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                map.put(key, jsonObject.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with trackPageEnd in onPause under the same page name, so analytics time each
        // visible period.
        AnalyticsUtils.trackPageStart("chongzhi1");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("chongzhi1");
    }
}
