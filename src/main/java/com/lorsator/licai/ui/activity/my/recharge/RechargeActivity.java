/*
 * A screen that tops up the user's account balance, in one of two modes chosen by the intent extra
 * under key TAG. TAG is a plain recharge of a typed amount; TAG1 covers the shortfall of a bid
 * using the amount in the "detail" BindInfo. Each onStart posts to /user/recharge/info, and
 * onSuccess fills the card list, the pay channels and the balance, then notifyUI picks a card. The
 * next button posts /user/authpay/info, and the returned paytype routes to one of three channels:
 * MobileSecurePayer with mHandler, RxWithholdAgreementAct, or BaofooPayActivity with
 * onActivityResult. The llpauth and bfpauth paths end in a server callback that opens a success
 * screen; broadcasts from other screens change the selected card or close this one.
 */
package com.lorsator.licai.ui.activity.my.recharge;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baofoo.sdk.vip.BaofooPayActivity;
import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.model.BfZuthModel;
import com.lorsator.licai.model.BindInfo;
import com.lorsator.licai.model.CardList;
import com.lorsator.licai.model.DrawcashInfoModel;
import com.lorsator.licai.model.LlAuthmodel;
import com.lorsator.licai.model.RechargePayType;
import com.lorsator.licai.model.RxAuthModel;
import com.lorsator.licai.ui.activity.base.BasePrefixConditionActivity;
import com.lorsator.licai.ui.activity.loanList.BidSuccessAct;
import com.lorsator.licai.ui.view.JustifyTextView;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.MobileSecurePayer;
import com.lorsator.licai.utils.NumberValidationUtils;
import com.lorsator.licai.utils.Utility;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值页面的一个界面
 */
public class RechargeActivity extends BasePrefixConditionActivity implements OnClickListener {
    /**
     * TAG and TAG1 serve twice: as the two values of the mode field type and as broadcast actions
     * handled by broadcastReceiver.
     */
    public static final String TAG = RechargeActivity.class.getSimpleName();
    public static final String TAG1 = RechargeActivity.class.getSimpleName() + "1";
    /**
     * Request flags passed to httpClient.doPost; onSuccess switches on them to tell the responses
     * apart.
     */
    private static final int HTTP_RECHARGE_INFO = 21;
    private static final int HTTP_RECHARGE = 22;
    private final int HTTP_CALL_BACK = 63; // 充值回调
    private final int HTTP_BFCALL_BACK = 64; // 充值回调
    private EditText rechargeMoneyText;
    private TextView useableMoneyText;
    private TextView rechargedMoneyText;
    private TextView bankName;
    private ImageView bankLogo;
    private Button nextStepBtn;
    private RelativeLayout chooseBankLayout;
    private TextView titleView;
    private TextView rightbt;
    private ImageView backBtn;
    private List<CardList> mCardLists;
    private CardList mCardList;
    private String payType;// 支付通道
    private BfZuthModel mBfAuthmodel;
    private LlAuthmodel mLlAuthmodel;

    private JustifyTextView available_balance_account;// 可用余额
    private JustifyTextView purchase_amount;// 购买金额
    private TextView pay_type;
    private TextView tail;
    private TextView waring;
    private JustifyTextView still_need_to_buy;// 还需购买

    private LinearLayout type1;
    private LinearLayout type2;
    private RxAuthModel mRxAuthModel;

    private BindInfo mBindInfo;
    private List<RechargePayType> payTypeList;
    private Dialog payTypeDialog;

    /**
     * These three fields are static, so all instances of this activity share them. account holds
     * the balance string from the last info response, and amount holds the sum that recharge()
     * sends.
     */
    static String amount;
    static String account = "";
    static String type = TAG;
    /**
     * Index into mCardLists of the chosen card; -1 means none chosen yet, and notifyUI then falls
     * back to the default card or to 0.
     */
    private int position = -1;
    /**
     * Set only on the TAG1 next-button path, so afterGetCardNumDoSomething sends a recharge only
     * after the user pressed next.
     */
    private boolean isNextPress = false;
    private DrawcashInfoModel drawcashInfoModel;

    /**
     * Index into payTypeList of the chosen channel, set by the dialog's confirm button; it starts
     * at the first channel.
     */
    private int selected = 0;

    public static final String PAY_SUCCESS = "paySuccess";
    /**
     * PAY_SUCCESS closes this screen. TAG applies a new card position at once. TAG1 stores the
     * position and refetches the info, whose response calls notifyUI with it.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(PAY_SUCCESS)) {
                finish();
            } else if (action.equals(TAG)) {
                position = intent.getIntExtra("position", -1);
                notifyUI();
            } else if (action.equals(TAG1)) {
                position = intent.getIntExtra("position", -1);
                getRechargeInfo();
            }
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy, so the receiver lives for the whole
     * activity.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(PAY_SUCCESS);
        filter.addAction(TAG);
        filter.addAction(TAG1);
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the fetch in onStart, not onCreate, reloads the balance and cards each time the
        // screen becomes visible again, such as after returning from the card chooser.
        getRechargeInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("chongzhi1");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("chongzhi1");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        registerBroadcast();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_layout);
        initView();

        // Shows the balance after recharge as the typed amount plus account, added as BigDecimal
        // to keep decimals exact. With account "100.50" and input "20", it shows "¥120.50". Input
        // that is not a real number leaves the last shown value.
        rechargeMoneyText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!Utility.isEmpty(s.toString())) {
                    if (NumberValidationUtils.isRealNumber(s.toString())) {
                        // 采用累加的方式
                        if (!Utility.isEmpty(account)) {
                            rechargedMoneyText.setText("¥" + new BigDecimal(s.toString()).add(new BigDecimal(account))
                                    + "");
                        } else {
                            rechargedMoneyText.setText("¥" + new BigDecimal(s.toString()) + "");
                        }
                    }
                } else {
                    // An empty field shows the balance alone.
                    rechargedMoneyText.setText("¥" + account);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initView() {
        // The mode falls back to TAG when the extra is missing or empty.
        type = getIntent().getStringExtra(TAG);

        if (TextUtils.isEmpty(type)) {
            type = TAG;
        }
        // An empty BindInfo stands in when no "detail" extra was passed, so later calls on
        // mBindInfo need no null check.
        mBindInfo = (BindInfo) getIntent().getSerializableExtra("detail");
        if (mBindInfo == null) {
            mBindInfo = new BindInfo();
        }
        String money = getIntent().getStringExtra("money");
        if (TextUtils.isEmpty(money)) {
            money = "";
        }
        backBtn = (ImageView) findViewById(R.id.nav_left_img);
        backBtn.setVisibility(View.VISIBLE);
        rightbt = (TextView) findViewById(R.id.nav_right_title);

        type1 = (LinearLayout) findViewById(R.id.type1);
        type2 = (LinearLayout) findViewById(R.id.type2);

        available_balance_account = (JustifyTextView) findViewById(R.id.input1);
        purchase_amount = (JustifyTextView) findViewById(R.id.input2);
        still_need_to_buy = (JustifyTextView) findViewById(R.id.input3);
        waring = (TextView) findViewById(R.id.waring);

        pay_type = (TextView) findViewById(R.id.recharge_change_paytype);
        pay_type.setOnClickListener(this);

        // In TAG1 mode the amount to recharge is the bid's amount from BindInfo, not the edit
        // text; it is shown as the sum still needed.
        if (type.equals(TAG)) {
            type1.setVisibility(View.VISIBLE);
            type2.setVisibility(View.GONE);
            rightbt.setVisibility(View.VISIBLE);
            rightbt.setText("充值记录");
        } else if (type.equals(TAG1)) {
            type2.setVisibility(View.VISIBLE);
            type1.setVisibility(View.GONE);
            rightbt.setVisibility(View.GONE);
            purchase_amount.setText(Utility.formatMoney(money) + " 元");
            amount = mBindInfo.getAmount();
            still_need_to_buy.setText(Utility.formatMoney(amount) + " 元");
        }

        titleView = (TextView) findViewById(R.id.nav_main_title);
        rechargeMoneyText = (EditText) findViewById(R.id.recharge_recharge_money);
        useableMoneyText = (TextView) findViewById(R.id.recharge_account_useable_money);
        rechargedMoneyText = (TextView) findViewById(R.id.recharge_recharged_money);
        bankName = (TextView) findViewById(R.id.recharge_choose_bank);
        bankLogo = (ImageView) findViewById(R.id.recharge_choose_bank_logo);
        chooseBankLayout = (RelativeLayout) findViewById(R.id.recharge_choose_bank_layout);
        nextStepBtn = (Button) findViewById(R.id.recharge_next_btn);
        tail = (TextView) findViewById(R.id.recharge_choose_bank_tail);

        titleView.setText(R.string.recharge_title);
        ((View) backBtn.getParent()).setOnClickListener(this);
        ((View) rightbt.getParent()).setOnClickListener(this);

        chooseBankLayout.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);
    }

    @Override
    public void onSuccess(int flag, JSONObject jsonObject) {
        super.onSuccess(flag, jsonObject);
        Logs.e("mickey", jsonObject.toString());
        switch (flag) {
        case HTTP_RECHARGE_INFO:
            // The info response carries data.cardlist, data.mobilepay and data.user.amount. The
            // card list is also wrapped in drawcashInfoModel so it can be passed to the card
            // chooser.
            mCardLists = JSON.parseArray(jsonObject.optJSONObject("data").optJSONArray("cardlist").toString(),
                    CardList.class);

            payTypeList = JSON.parseArray(jsonObject.optJSONObject("data").optJSONArray("mobilepay")
                    .toString(), RechargePayType.class);
            drawcashInfoModel = new DrawcashInfoModel();
            drawcashInfoModel.setCardlist(mCardLists);
            account = jsonObject.optJSONObject("data").optJSONObject("user").optString("amount");
            available_balance_account.setText(account + "元");
            useableMoneyText.setText(account + "元");
            rechargedMoneyText.setText(account + "元");

            // The card display can only be refreshed once mCardLists is loaded, which is why
            // notifyUI runs here as well as from the broadcast.
            notifyUI();
            break;
        case HTTP_RECHARGE:
            // The channel actually used comes from the response's paytype; a value matching none
            // of the three branches does nothing.
            payType = jsonObject.optJSONObject("data").optString("paytype");
            if (payType.equalsIgnoreCase("llpauth")) {// 连连支付
                mLlAuthmodel = JSON.parseObject(jsonObject.optJSONObject("data").toString(),
                        LlAuthmodel.class);
                // llpauth: the query string goes to MobileSecurePayer, and its result comes back
                // on mHandler under what 200.
                recharge(mLlAuthmodel.getQuery());
            } else if (payType.equalsIgnoreCase("rxpauth")) {
                mRxAuthModel = JSON.parseObject(jsonObject.optJSONObject("data").toString(), RxAuthModel.class);
                // rxpauth: the parsed model is handed to RxWithholdAgreementAct, and no server
                // callback is posted from this class for this channel.
                callback(mRxAuthModel);
            } else if (payType.equalsIgnoreCase("bfpauth")) {// 宝付支付
                mBfAuthmodel = JSON.parseObject(jsonObject.optJSONObject("data").toString(), BfZuthModel.class);
                MobclickAgent.onPageStart("chongzhi2_baofu");
                MobclickAgent.onResume(this);
                // bfpauth: the SDK screen is started with request code 100, and its result is
                // handled in onActivityResult.
                Intent payintent = new Intent(this, BaofooPayActivity.class);
                payintent.putExtra("PAY_TOKEN", mBfAuthmodel.getQuery());
                payintent.putExtra("PAY_BUSINESS", true);
                startActivityForResult(payintent, 100);
            }

            break;

        // Both callback flags share this handling; the flag only chooses the analytics event name.
        case HTTP_BFCALL_BACK:
        case HTTP_CALL_BACK: // 连连银蛇通知
            AndroidUtils.Toast(this, jsonObject.optString("msg"));
            Intent success = new Intent();
            if (flag == HTTP_CALL_BACK) {
                MobclickAgent.onEvent(this, "chongzhi3_lianlian");
            } else {
                MobclickAgent.onEvent(this, "chongzhi3_baofu");
            }

            // TAG1 also broadcasts PAY_SUCCESS. This activity's own receiver handles that action
            // and finishes, and any other screen registered for it gets it too.
            if (type.equals(TAG)) {
                success.setClass(this, RechargeSuccess.class);
            } else if (type.equals(TAG1)) {
                success.setClass(this, BidSuccessAct.class);
                Intent finish = new Intent();
                finish.setAction(PAY_SUCCESS);
                sendBroadcast(finish);
            }
            startActivity(success);
            break;
        }
    }

    @Override
    public void onFail(int callId, JSONObject errorInfo) {
        super.onFail(callId, errorInfo);
        Log.e("onFail", errorInfo.toString());
        // Server errors only show the errmsg field; no state is reset, so the user can retry.
        AndroidUtils.Toast(this, errorInfo.optString("errmsg"));
    }

    @Override
    public void onNetError(final int flag, String errorMsg) {
        super.onNetError(flag, errorMsg);
        AndroidUtils.Toast(this, errorMsg);
    }

    /**
     * Without a connection the fetch is skipped with no message, and the screen keeps whatever
     * data it already has.
     */
    private void getRechargeInfo() {
        if (Utility.checkConnection(this)) {
            httpClient.doPost(HTTP_RECHARGE_INFO, "/user/recharge/info", null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Needs the info response first. The current position is passed so the chooser knows the
        // selected card.
        case R.id.recharge_choose_bank_layout:// 选择银行卡
            if (drawcashInfoModel == null) {
                AndroidUtils.Toast(this, "数据异常");
            } else {
                Intent banks = new Intent();
                banks.putExtra("detail", drawcashInfoModel);
                banks.putExtra("position", position);
                banks.setClass(RechargeActivity.this, RechargeChoiceTheBank.class);
                startActivity(banks);
            }
            break;

        case R.id.recharge_change_paytype:
            showChangePayTypeDialog();
            break;
        case R.id.recharge_next_btn:// 下一步
            // In TAG1 mode the recharge is not sent here; it is sent from
            // afterGetCardNumDoSomething, guarded by isNextPress.
            if (type.equals(TAG1)) {
                // 这里要去刷新用户余额
                isNextPress = true;
                getUserInfo();
            } else {
                if (type.equals(TAG)) {
                    // In TAG mode amount is read from the edit text just before sending; other
                    // modes keep the value set in initView.
                    amount = rechargeMoneyText.getText().toString();
                }
                recharge();
            }

            break;
        case R.id.nav_left_layout:
            finish();
            break;
        case R.id.nav_right_layout:
            Intent recordIntent = new Intent(this, RechargeRecordActivity.class);
            startActivity(recordIntent);
            break;
        default:
            break;
        }
    }

    // 充值
    private void recharge() {
        // mCardList is set only by notifyUI, so it stays null until the info has loaded with at
        // least one card.
        if (mCardList == null) {
            AndroidUtils.Toast(this, "获取数据异常");
            return;
        }
        String money = amount;

        String bankid = mCardList.getId();
        if (Utility.checkConnection(this)) {
            Map<String, String> parmas = new HashMap<String, String>();
            parmas.put("money", money);
            parmas.put("bankid", bankid);
            // Sends the channel picked in the dialog, or the first channel if the user never
            // changed it.
            parmas.put("paytype", payTypeList.get(selected).getPaytype());
            // The bid mode adds the bid's blid and bmoney, plus bcoupon only when the intent
            // carries a non-empty one.
            if (type.equals(TAG1)) {
                parmas.put("blid", mBindInfo.getBlid());
                parmas.put("bmoney", mBindInfo.getBmoney());
                if (!TextUtils.isEmpty(getIntent().getStringExtra("bcoupon"))) {
                    parmas.put("bcoupon", "" + getIntent().getStringExtra("bcoupon"));
                }
            }
            // parmas is built as a HashMap, so this cast holds.
            httpClient.doPost(HTTP_RECHARGE, "/user/authpay/info", (HashMap<String, String>) parmas);
        } else {
            AndroidUtils.Toast(this, "没有网络");
        }
    }

    // 调用连连支付
    private void recharge(String query) {
        // An overload of recharge that starts the llpauth payment with the server's query string.
        // The 200 passed here is the msg.what that mHandler matches.
        MobileSecurePayer msp = new MobileSecurePayer();
        MobclickAgent.onPageStart("chongzhi2_lianlian");
        MobclickAgent.onResume(this);
        msp.pay(query, mHandler, 200, this, false);
    }

    /**
     * Opens the agreement screen for the rxpauth channel with the server's model.
     */
    private void callback(RxAuthModel mRxAuthModel) {
        Intent callback = new Intent();
        callback.setClass(this, RxWithholdAgreementAct.class);
        callback.putExtra("detail", mRxAuthModel);
        startActivity(callback);
    }

    /**
     * Receives the llpauth result as a JSON string. Only ret_code "0000" together with result_pay
     * "SUCCESS" counts as paid and forwards the result to the server; any other result just shows
     * ret_msg.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String strRet = (String) msg.obj;
            switch (msg.what) {
            case 200: {
                Logs.e("mickey", strRet);
                MobclickAgent.onPageEnd("chongzhi2_lianlian");
                MobclickAgent.onPause(RechargeActivity.this);
                try {
                    JSONObject objContent = new JSONObject(strRet);
                    String retCode = objContent.optString("ret_code");
                    String retMsg = objContent.optString("ret_msg");
                    String result_pay = objContent.optString("result_pay");
                    if (retCode.equals("0000") && result_pay.equals("SUCCESS")) { // 成功
                        AndroidUtils.Toast(RechargeActivity.this, retMsg);
                        callback(objContent);
                    } else {// 失败
                        AndroidUtils.Toast(RechargeActivity.this, retMsg);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
            }
        }

    };

    /**
     * Copies every top-level field of the payment result as a string into the form params and
     * posts them to the backurl from the llpauth response. This depends on mLlAuthmodel having
     * been set in the HTTP_RECHARGE branch.
     */
    private void callback(JSONObject objContent) {
        HashMap<String, String> params = new HashMap<>();
        try {
            Iterator<String> keys = objContent.keys();
            while (keys.hasNext()) {
                String key = keys.next();

                params.put(key, objContent.get(key).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logs.e("mickey", "e:" + e.toString());
        }
        Logs.e(mLlAuthmodel.getBackurl());
        Logs.e(params.toString());
        httpClient.doPost(HTTP_CALL_BACK, mLlAuthmodel.getBackurl(), params);
    }

    // 刷新当前选中银行卡的显示
    private void notifyUI() {
        // With no cards the previous display stays, and mCardList keeps its old value or null.
        if (mCardLists == null || mCardLists.size() == 0) {
            return;
        }
        // An out-of-range position is replaced by the card whose isdef is "1". The loop keeps the
        // last match, so for isdef values "0","1","1" position becomes 2; with no match the next
        // check picks 0.
        if (position < 0 || position >= mCardLists.size()) {
            position = -1;
            for (int i = 0; i < mCardLists.size(); i++) {
                if (mCardLists.get(i).getIsdef().equals("1")) {
                    position = i;
                }
            }
        }

        if (position == -1) {
            position = 0;
        }

        mCardList = mCardLists.get(position);
        bankName.setText(mCardList.getBank());
        waring.setText(mCardList.getLimitinfo());// 描述
        // The logo is the drawable resource named by the card's code; a code with no matching
        // drawable gives identifier 0.
        bankLogo.setBackgroundResource(getResources().getIdentifier(mCardList.getCode(), "drawable",
                AndroidUtils.getPackageName(this)));
        tail.setText("尾号" + mCardList.getCardTail());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100, the bfpauth payment screen, is handled. PAY_RESULT "1" or "10"
        // triggers the server callback; any other result shows PAY_MESSAGE, and no result data is
        // treated as a cancel.
        if (requestCode == 100) {
            MobclickAgent.onPageEnd("chongzhi2_baofu");
            MobclickAgent.onPause(this);
            if (data != null && data.getExtras() != null) {
                String result = data.getExtras().getString("PAY_RESULT");
                String msg = data.getExtras().getString("PAY_MESSAGE");
                if (result.equals("1") || result.equals("10")) {
                    callbackBF();
                } else {
                    AndroidUtils.Toast(this, msg);
                }
            } else {
                AndroidUtils.Toast(this, "支付已被取消");
            }
        }
    }

    /**
     * Reports the bfpauth payment to the backurl from the recharge response, sending only the
     * payid. The response arrives in onSuccess as HTTP_BFCALL_BACK.
     */
    private void callbackBF() {
        HashMap<String, String> params = new HashMap<>();
        params.put("payid", mBfAuthmodel.getPayid());
        httpClient.doPost(HTTP_BFCALL_BACK, mBfAuthmodel.getBackurl(), params);
    }

    /**
     * Builds a dialog with three fixed radio buttons; those beyond payTypeList's size are hidden,
     * and the rest are labelled with channel names. Confirm maps the checked button to index 0 to
     * 2 in selected and updates the channel label.
     */
    private void showChangePayTypeDialog() {
        if (payTypeList == null || payTypeList.isEmpty()) {
            AndroidUtils.Toast(this, "数据异常");
            return;
        }
        payTypeDialog = new Dialog(this, R.style.PswDialog);
        View payTypeView = LayoutInflater.from(this).inflate(R.layout.recharge_pay_type_dialog, null);
        payTypeDialog.setContentView(payTypeView);

        final RadioGroup group = (RadioGroup) payTypeView.findViewById(R.id.Recharge_pay_type_group);
        RadioButton radio1 = (RadioButton) payTypeView.findViewById(R.id.pay_type1);
        RadioButton radio2 = (RadioButton) payTypeView.findViewById(R.id.pay_type2);
        RadioButton radio3 = (RadioButton) payTypeView.findViewById(R.id.pay_type3);

        TextView cancleText = (TextView) payTypeView.findViewById(R.id.recharge_cancle);
        TextView confirmText = (TextView) payTypeView.findViewById(R.id.recharge_confirm);

        cancleText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                payTypeDialog.dismiss();
            }
        });

        confirmText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (group.getCheckedRadioButtonId()) {
                case R.id.pay_type1:
                    pay_type.setText(payTypeList.get(0).getChannel() + "支付通道");
                    selected = 0;
                    break;
                case R.id.pay_type2:
                    pay_type.setText(payTypeList.get(1).getChannel() + "支付通道");
                    selected = 1;
                    break;
                case R.id.pay_type3:
                    pay_type.setText(payTypeList.get(2).getChannel() + "支付通道");
                    selected = 2;
                    break;
                default:
                    break;
                }
                payTypeDialog.dismiss();
            }
        });
        ((RadioButton) group.getChildAt(selected)).setChecked(true);
        RadioButton[] radios = { radio1, radio2, radio3 };
        for (int i = 0; i < radios.length; i++) {
            if (i < payTypeList.size()) {
                radios[i].setText(payTypeList.get(i).getChannel());
            } else {
                radios[i].setVisibility(View.GONE);
            }
        }
        Window dialogWindow = payTypeDialog.getWindow();
        LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = getWindowManager();

        Display d = m.getDefaultDisplay();
        // The dialog is 80% of the display width, for example 864 px on a 1080 px wide screen,
        // with its height fitted to its content.
        lp.width = (int) (d.getWidth() * 0.8);
        lp.height = LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);

        // Not cancelable, so only the cancel and confirm texts close the dialog.
        payTypeDialog.setCancelable(false);
        payTypeDialog.show();
    }

    @Override
    protected void afterGetCardNumDoSomething() {
        if (isNextPress) {
            recharge();
        }
    }

}
