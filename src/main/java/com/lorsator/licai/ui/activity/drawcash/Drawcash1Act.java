/*
 * Drives the first withdrawal screen. Each start posts to /user/drawcash/info and parses the reply
 * into a DrawcashInfoModel, a bank-code-to-name map and a fee rate, then shows the withdrawable
 * balance and the selected card. The card index postion is shared by notifyUI, the chooser
 * broadcasts handled by refreshBank, and the apply step. Pressing next posts the typed amount and
 * the selected card id to /user/drawcash/applyinfo. That reply, with fees computed from the info
 * reply's sfee_rate, is bundled and handed to Drawcash2Act. Both requests come back through
 * onSuccess, routed by their flag constants.
 */
package com.lorsator.licai.ui.activity.drawcash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.lorsator.R;
import com.lorsator.licai.model.CardList;
import com.lorsator.licai.model.DefBankModel;
import com.lorsator.licai.model.DrawcashInfoModel;
import com.lorsator.licai.model.drawcashRecord.ApplyInfoModel;
import com.lorsator.licai.ui.activity.base.BasePrefixConditionActivity;
import com.lorsator.licai.ui.adapter.PopCardListAdapter;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONObject;

public class Drawcash1Act extends BasePrefixConditionActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Action strings for refreshBank, sent by Drawcash1ChoiceTheBank: TAG makes it redraw at a new
     * card index, and TAG1 makes it refetch the info first.
     */
    public static final String TAG = Drawcash1Act.class.getSimpleName();
    public static final String TAG1 = Drawcash1Act.class.getSimpleName() + "1";

    /**
     * Card used for the apply request; notifyUI starts from the server's default bank and
     * overwrites its fields with the card at postion, so bankid follows the selection.
     */
    private DefBankModel defbank;

    private RelativeLayout rightLayout;
    private ImageView bankLogo;
    private TextView bankNameText;
    private TextView cardNumText;
    private TextView enableDrawcashMoneyText;
    private EditText drawcashMoneyEdit;
    private TextView titleText;
    private TextView maxDrawcashMoney;
    private Button nextStepBtn;
    private TextView drawcashRecordText;
    private TextView limit;

    private DrawcashInfoModel drawcashInfoModel;
    private ApplyInfoModel applyInfoModel;
    /**
     * Request flags handed to doPost and given back as the flag in onSuccess, which routes each
     * response by them.
     */
    private final int HTTP_DRAWCASH_INFO = 3111;
    private final int HTTP_DRAWCASH_APPLY_INFO = 3112;
    private View mparent;
    private View override;
    /**
     * Bank code to bank name object from the info reply; used for the displayed name and passed as
     * a string to the chooser.
     */
    JSONObject banklist_origin;
    PopupWindow mPop;
    /**
     * Index into the card list of the selected card; -1 tells notifyUI to look up the server's
     * default bank, and notifyUI resets an out-of-range value to -1.
     */
    private int postion = -1;
    /**
     * Fee strings filled by getSfeeRate just before the apply result is forwarded; sfee_rate is
     * read from the info reply.
     */
    private String sFee;
    private String ssFee;
    private String sfee_rate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mparent = getLayoutInflater().inflate(R.layout.activity_drawcash1, null);
        setContentView(mparent);
        initView();
        // The receiver is registered here and unregistered in onDestroy, so it still hears the
        // chooser's broadcasts while this screen sits underneath it.
        registerBroadcast();
    }

    @Override
    protected void afterGetCardNumDoSomething() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Old fees are cleared and the info reloaded each time the screen becomes visible, for
        // example when coming back from Drawcash2Act, so the balance and card list stay current.
        ssFee = "";
        sFee="";
        sfee_rate="";
        getDrawcashInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("tixian1");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("tixian1");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        override = findViewById(R.id.override);
        titleText = (TextView) findViewById(R.id.nav_main_title);
        rightLayout = (RelativeLayout) findViewById(R.id.nav_right_layout);
        drawcashRecordText = (TextView) findViewById(R.id.nav_right_title);
        bankLogo = (ImageView) findViewById(R.id.drawcash1_bank_logo);
        cardNumText = (TextView) findViewById(R.id.drawcash1_bank_card_num);
        bankNameText = (TextView) findViewById(R.id.drawcash1_bank_name);
        enableDrawcashMoneyText = (TextView) findViewById(R.id.drawcash1_drawcash_enable_money);
        drawcashMoneyEdit = (EditText) findViewById(R.id.drawcash1_drawcash_money);
        maxDrawcashMoney = (TextView) findViewById(R.id.drawcash1_max);
        nextStepBtn = (Button) findViewById(R.id.drawcash1_next_step_btn);
        limit = (TextView) findViewById(R.id.limit);

        titleText.setText("提现");
        drawcashRecordText.setVisibility(View.VISIBLE);
        drawcashRecordText.setText("提现记录");
        rightLayout.setOnClickListener(this);
        maxDrawcashMoney.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);
        ((View) bankLogo.getParent()).setOnClickListener(this);
        // 获取返回按钮
        RelativeLayout leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
        leftBtn.setClickable(true);
        ImageView backImg = (ImageView) findViewById(R.id.nav_left_img);
        backImg.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // onTextChanged runs after beforeTextChanged, so the final button state follows the new
        // text: enabled when the field is non-empty, disabled when it is cleared.
        drawcashMoneyEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    nextStepBtn.setEnabled(true);
                } else {
                    nextStepBtn.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 0) {
                    nextStepBtn.setEnabled(true);
                } else {
                    nextStepBtn.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // 获取提现基本信息
    private void getDrawcashInfo() {
        httpClient.doPost(HTTP_DRAWCASH_INFO, "/user/drawcash/info", null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_right_layout:// 提现记录
                Intent intent = new Intent(this, DrawcashRecordAct.class);
                startActivity(intent);
                break;
            case R.id.drawcash1_max:
                if (drawcashInfoModel != null) {
                    // Fills the field with the server's okdraw value as it was received.
                    drawcashMoneyEdit.setText(drawcashInfoModel.getUser().getOkdraw());
                }
                break;
            case R.id.card_group:
                if (drawcashInfoModel == null) {
                    AndroidUtils.Toast(this, "数据异常");
                    break;
                }
                Intent banks = new Intent();
                banks.putExtra("json", banklist_origin.toString());
                banks.putExtra("detail", drawcashInfoModel);
                banks.putExtra("position", postion);
                banks.setClass(this, Drawcash1ChoiceTheBank.class);
                startActivity(banks);
                break;
            case R.id.drawcash1_next_step_btn:
                // Both the info reply and a resolved card are needed, because the request uses
                // defbank's id; defbank stays null when the server sends no default bank.
                if (drawcashInfoModel == null || defbank == null) {
                    AndroidUtils.Toast(this, "数据异常");
                    break;
                }
                getDrawcashApplyInfo();
                break;
            default:
                break;
        }
    }

    // 申请提现
    private void getDrawcashApplyInfo() {

        String money = drawcashMoneyEdit.getText().toString();

        // Only emptiness is checked here; the amount goes to the server exactly as typed.
        if (Utility.isEmpty(money)) {
            AndroidUtils.Toast(this, "提现金额不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("money", money);
        params.put("bankid", defbank.getId());
        httpClient.doPost(HTTP_DRAWCASH_APPLY_INFO, "/user/drawcash/applyinfo", params);
    }

    @Override
    public void onSuccess(int flag, JSONObject data) {

        super.onSuccess(flag, data);
        Logs.e(data.toString());
        switch (flag) {
            case HTTP_DRAWCASH_INFO:
                try {
                    // Any exception while reading the reply, such as a missing data object, lands
                    // in the catch, which clears the model so later clicks show the error toast.
                    banklist_origin = data.optJSONObject("data");
                    banklist_origin = banklist_origin.optJSONObject("banklist_origin");
                    drawcashInfoModel = JSON.parseObject(data.optJSONObject("data").toString(), DrawcashInfoModel.class);
                    sfee_rate = data.optJSONObject("data").optString("sfee_rate");
                    notifyUI(drawcashInfoModel);
                } catch (Exception e) {
                    //数据异常
                    drawcashInfoModel = null;
                    AndroidUtils.Toast(this, "数据异常");
                }
                break;
            case HTTP_DRAWCASH_APPLY_INFO:
                // The fee rate comes only from the info reply, so an apply reply that arrives with
                // no stored rate is not forwarded.
                if (Utility.isEmpty(sfee_rate)) {
                    AndroidUtils.Toast(this, "数据异常");
                    break;
                }
                // Fees are computed from the amount currently in the field, which is the amount
                // sent unless it was edited while the request was pending.
                getSfeeRate(sfee_rate);
                applyInfoModel = JSON.parseObject(data.optJSONObject("data").toString(), ApplyInfoModel.class);
                applyInfoModel.setSsFee(ssFee);
                applyInfoModel.setsFee(sFee);
                Intent intent = new Intent(this, Drawcash2Act.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("applyinfo", applyInfoModel);
                bundle.putString("method", "0");
                bundle.putString("money", drawcashMoneyEdit.getText().toString());
                // The card at postion, which notifyUI has already brought into range, gets the
                // user's okdraw and the displayed bank name before it goes to the next screen.
                CardList mCardList = drawcashInfoModel.getCardlist().get(postion);
                mCardList.setOkdraw(drawcashInfoModel.getUser().getOkdraw());
                mCardList.setBank(bankNameText.getText().toString());
                bundle.putSerializable("cardlist", mCardList);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Decides which card to show and copies its data into defbank. Example: with three cards and
     * postion 5, postion becomes -1. The loop then picks the card whose card+code string equals
     * the default bank's; because the loop never stops early, the last match wins. With no match,
     * postion falls back to 0.
     */
    private void notifyUI(DrawcashInfoModel drawcashInfo) {
        if (drawcashInfo != null) {// 提现基本信息
            enableDrawcashMoneyText.setText(Utility.formatMoney(drawcashInfo.getUser().getAmount()) + " 元");

            int cardCount = drawcashInfo.getCardlist().size();
            if (postion < -1 || postion >= cardCount) {
                postion = -1;
            }

            if (postion == -1) {
                defbank = drawcashInfoModel.getDefbank();
                // Without a default bank, nothing beyond the balance is drawn and defbank stays
                // null, which blocks the next step.
                if (defbank == null) {
                    return;
                }

                String cardNum = defbank.getCard();
                String code = defbank.getCode();
                String eques = cardNum + code;

                for (int i = 0; i < drawcashInfoModel.getCardlist().size(); i++) {
                    CardList mCardList = drawcashInfoModel.getCardlist().get(i);
                    String iEques = mCardList.getCard() + mCardList.getCode();

                    if (eques.equals(iEques)) {
                        postion = i;
                    }
                }
            }

            if (postion == -1) {
                postion = 0;
            }

            CardList mCardList = drawcashInfo.getCardlist().get(postion);
            defbank.setLimit(mCardList.getLimit());
            defbank.setCode(mCardList.getCode());
            // The displayed bank name is looked up in banklist_origin by card code; a code missing
            // from the map gives an empty string from optString.
            defbank.setBank(banklist_origin.optString(mCardList.getCode()));
            defbank.setCard(mCardList.getCard());
            defbank.setId(mCardList.getId());

            // The logo drawable is found by using the bank code as its resource name;
            // getIdentifier returns 0 when no drawable matches.
            int bankLogoResID = getResources().getIdentifier(defbank.getCode(), "drawable", AndroidUtils.getPackageName(this));
            bankLogo.setBackgroundResource(bankLogoResID);
            limit.setText(Utility.formatMoney(defbank.getLimit()) + " 元");
            bankNameText.setText(defbank.getBank());
            cardNumText.setText("尾号" + defbank.getCardTail());

        }

    }

    @Override
    public void onFail(int flag, JSONObject data) {
        super.onFail(flag, data);
        // Server-side failures show the errmsg field of the reply.
        AndroidUtils.Toast(this, data.optString("errmsg"));
    }

    @Override
    public void onNetError(int flag, String error) {
        super.onNetError(flag, error);
        AndroidUtils.Toast(this, error);
    }

    private void initPop() {

        View cardView = LayoutInflater.from(this).inflate(R.layout.pop_card_list, null);
        TextView cancel = (TextView) cardView.findViewById(R.id.cancel);
        ListView cardList = (ListView) cardView.findViewById(R.id.card_list);

        mPop = new PopupWindow(cardView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);

        // 设置PopupWindow外部区域是否可触摸
        mPop.setOutsideTouchable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出和关闭的动画
        mPop.setAnimationStyle(R.style.PopAnimation);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                override.setVisibility(View.INVISIBLE);

                Animation fade_out = AnimationUtils.loadAnimation(Drawcash1Act.this, android.R.anim.fade_out);
                fade_out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        override.setVisibility(View.INVISIBLE);
                    }
                });
                override.setAnimation(fade_out);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        PopCardListAdapter adapter = new PopCardListAdapter(this, drawcashInfoModel.getCardlist(), banklist_origin);
        cardList.setAdapter(adapter);
        adapter.refresh(postion);
        cardList.setOnItemClickListener(this);

        override.setVisibility(View.VISIBLE);
        Animation fade_in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fade_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                override.setVisibility(View.VISIBLE);
            }
        });
        override.setAnimation(fade_in);

        mPop.showAtLocation(mparent, Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Records the picked index, redraws the card details, marks the row in the list and closes
        // the popup.
        postion = position;
        notifyUI(drawcashInfoModel);
        ((PopCardListAdapter) parent.getAdapter()).refresh(position);
        mPop.dismiss();
    }

    private void registerBroadcast() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TAG);
        intentFilter.addAction(TAG1);
        registerReceiver(refreshBank, intentFilter);

    }

    /**
     * On TAG the chooser only picked a card, so the cached model is redrawn at the new index. On
     * TAG1 a card may have been added, so the info is fetched again, and notifyUI runs from
     * onSuccess with the new index.
     */
    private BroadcastReceiver refreshBank = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();
            if (action.equals(TAG)) {
                postion = intent.getIntExtra("position", -1);
                notifyUI(drawcashInfoModel);
            } else if (action.equals(TAG1)) {
                postion = intent.getIntExtra("position", -1);
                getDrawcashInfo();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshBank);
    }

    /**
     * A fee applies only to the part of the amount above the free-draw allowance nofeedraw. ssFee
     * is that part, floored at zero, and sFee is it times the rate. Example: amount 1000,
     * nofeedraw 800 and rate 0.002 give ssFee "200" and sFee "0.400"; amount 500 gives "0" and
     * "0.000".
     */
    private void getSfeeRate(String sfeeRate) {
        // An empty field counts as 0; text that is not a number makes the BigDecimal constructor
        // throw NumberFormatException.
        BigDecimal money = new BigDecimal(
                drawcashMoneyEdit.getText().toString().isEmpty() ?
                        "0" :
                        drawcashMoneyEdit.getText().toString()
        );
        BigDecimal nofeedraw = new BigDecimal(drawcashInfoModel.getUser().getNofeedraw());
        BigDecimal sfee_rate = new BigDecimal(sfeeRate);
        ssFee = money.subtract(nofeedraw).max(BigDecimal.ZERO).toPlainString();
        sFee=money.subtract(nofeedraw).max(BigDecimal.ZERO).multiply(sfee_rate).toPlainString();
    }
}
