/*
 * Shows the user's bound bank card. getBankCard fetches it from /user/bank/info at start, on
 * refresh, and when the add or edit screen returns RESULT_OK. onSuccess shows the first card in
 * bind_layout, or, when there are no cards, shows unbind_layout, whose click opens AddBankAct.
 * gotoEditBank opens AddBankCardInfoAct with a card passed as a serializable extra. The response's
 * banklist array is also stored as raw JSON text under the key bank_list.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.model.BankInfoModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.my.bankManage.AddBankAct;
import com.lorsator.licai.ui.view.pullToRefresh.PullToRefreshBase;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;
import com.lorsator.licai.utils.Utility;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MybankAct extends BaseFragmentActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    private List<BankInfoModel> bankList ;
    private List<String> needbranch;
    private CustomHttpClient httpClient;

    private LinearLayout unbind_layout;
    private RelativeLayout bind_layout;
    private ImageView bank_image;
    private TextView bank_name;
    private TextView bank_num;

    /**
     * Request codes for the add and edit screens. HTTP_BANK_CARD is the request flag matched in
     * onSuccess and is kept distinct from them.
     */
    private final static  int BID_BANK_REQUESTCODE = 33;
    private final  int HTTP_BANK_CARD = 34;
    private final  int EDIT_BANK_REQUEST = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bankcards);
        httpClient = new CustomHttpClient(this, this);
        initView();
        getBankCard();
    }

    private void initView() {
        ((TextView) findViewById(R.id.nav_main_title)).setText("银行卡管理");
        RelativeLayout leftBtn ;
        leftBtn = (RelativeLayout) findViewById(R.id.nav_left_layout);
        leftBtn.setClickable(true);
        ((ImageView) findViewById(R.id.nav_left_img)).setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bind_layout = (RelativeLayout) findViewById(R.id.personal_bind_card_layout);
        unbind_layout = (LinearLayout) findViewById(R.id.personal_unbind_card_layout);
        bank_image = (ImageView) findViewById(R.id.personal_bank_imageview);
        bank_name = (TextView) findViewById(R.id.personal_bankname);
        bank_num = (TextView) findViewById(R.id.personal_banknum);
        unbind_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MybankAct.this,AddBankAct.class);
                Bundle bundle = new Bundle();
                // Marks the request to AddBankAct with type=add in the extras.
                bundle.putString("type","add");
                intent.putExtras(bundle);
                startActivityForResult(intent, BID_BANK_REQUESTCODE);
                // A RESULT_OK from AddBankAct comes back under BID_BANK_REQUESTCODE and triggers
                // getBankCard.
                overridePendingTransition(R.anim.enter_right_in, R.anim.exit_left_out);
            }
        });
    }

    /**
     * Opens the edit screen for the given card; a RESULT_OK comes back under EDIT_BANK_REQUEST and
     * reloads the card.
     */
    public void gotoEditBank(BankInfoModel bankInfoModel) {
        Intent intent = new Intent(this, AddBankCardInfoAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bankInfo", bankInfoModel);
        intent.putExtras(bundle);
        startActivityForResult(intent, EDIT_BANK_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the current display as it is; both known request
        // codes just refetch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDIT_BANK_REQUEST:
                    getBankCard();
                    break;
                case BID_BANK_REQUESTCODE:
                    getBankCard();
                    break;
            }
        }
    }

    private void getBankCard() {
        HashMap<String, String> params = new HashMap<>();
        // The request sends no parameters.
        httpClient.doPost(HTTP_BANK_CARD, "/user/bank/info", params);
    }

    @Override
    public void onSuccess(int flag, JSONObject data) {
        super.onSuccess(flag, data);
        switch (flag) {
            case HTTP_BANK_CARD:
                // Reads three arrays from the "data" object: list holds the user's cards as
                // BankInfoModel, and needbranch and banklist follow.
                bankList = JSON.parseArray(data.optJSONObject("data").optJSONArray("list").toString(), BankInfoModel.class);
                Logs.v("devtag", "bankList＝" + bankList.toString());

                 // needbranch is parsed as strings and only logged here.
                 needbranch = JSON.parseArray(data.optJSONObject("data").optJSONArray("needbranch").toString(), String.class);
                Logs.v("devtag", "needbranch=" + needbranch.toString());
                for (int i = 0; i < needbranch.size(); i++) {
                    Logs.v("devtag", "needbranch.get(i):" + needbranch.get(i));
                }
                String bankListStr = data.optJSONObject("data").optJSONArray("banklist").toString();
                Logs.v("devtag", "bankListStr＝" + bankListStr);
                // Stored as the unparsed JSON text of banklist under the key bank_list.
                AndroidUtils.saveStringByKey(this, "bank_list", bankListStr);
                // A null or empty card list switches to the unbound layout, which offers adding a
                // card.
                if ((bankList != null) && (bankList.size() > 0)) {
                    bind_layout.setVisibility(View.VISIBLE);
                    unbind_layout.setVisibility(View.GONE);
                    // Only the first card is shown. Its code is used for the bank name lookup and
                    // as a drawable name in com.lorsator.licai; getIdentifier returns 0 when no
                    // drawable has that name.
                    bank_name.setText(Utility.getBankNameById(MybankAct.this, bankList.get(0).getCode()));
                    bank_image.setImageResource(getResources().getIdentifier(bankList.get(0).getCode(), "drawable", "com.lorsator.licai"));
                    bank_num.setText(bankList.get(0).getCard());
                } else {
                    bind_layout.setVisibility(View.GONE);
                    unbind_layout.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFail(int flag, JSONObject data) {
        super.onFail(flag, data);
        // Shows the server's errmsg for any failed request.
        AndroidUtils.Toast(this, data.optString("errmsg"));
    }

    @Override
    public void onNetError(int flag, String error) {
        super.onNetError(flag, error);
        AndroidUtils.Toast(this, error);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-to-refresh reloads the card from the server.
        getBankCard();
    }
}
