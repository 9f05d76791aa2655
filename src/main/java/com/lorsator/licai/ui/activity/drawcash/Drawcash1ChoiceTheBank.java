/*
 * Lists the user's cards from the DrawcashInfoModel and bank map passed in as extras, highlighting
 * the index it was given, and lets the user pick a card or open the add-card screen. Picking a
 * card or pressing back finishes the screen and broadcasts the current index to Drawcash1Act. Once
 * the add button has been used, the broadcast carries TAG1 so the caller refetches, and this
 * screen reloads the info on each resume so a new card appears.
 */
package com.lorsator.licai.ui.activity.drawcash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.DrawcashInfoModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.my.bankManage.AddBankAct;
import com.lorsator.licai.ui.adapter.PopCardListAdapter;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Logs;

import org.json.JSONException;
import org.json.JSONObject;

public class Drawcash1ChoiceTheBank extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView left;
    private TextView right;
    private TextView title;
    private CustomHttpClient httpClient;
    private ListView banks;
    private final int HTTP_DRAWCASH_INFO = 3111;
    private PopCardListAdapter adapter;
    private DrawcashInfoModel drawcashInfoModel;
    /**
     * Selected card index, -1 when the caller passed none; it is sent back in the broadcast.
     */
    private int position;
    private JSONObject banklist_origin;
    /**
     * Set when the add screen is opened and never cleared here, so from then on each resume
     * reloads the list and the result is sent as TAG1.
     */
    private boolean addBank =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_the_bank);
        initView();
        initData();
    }

    private void initView() {
        left = (ImageView) findViewById(R.id.nav_left_img);
        left.setVisibility(View.VISIBLE);
        right = (TextView) findViewById(R.id.nav_right_title);
        right.setVisibility(View.VISIBLE);
        right.setText("添加");
        title = (TextView) findViewById(R.id.nav_main_title);
        title.setText("选择银行卡");
        banks = (ListView) findViewById(R.id.card_list);

        ((View) left.getParent()).setOnClickListener(this);
        ((View) right.getParent()).setOnClickListener(this);

        banks.setOnItemClickListener(this);
    }

    private void initData() {
        try {
            httpClient = new CustomHttpClient(this, this);

            drawcashInfoModel = (DrawcashInfoModel) getIntent().getSerializableExtra("detail");
            // A JSON string that fails to parse jumps to the catch and leaves the list without an
            // adapter.
            banklist_origin = new JSONObject(getIntent().getStringExtra("json"));
            position = getIntent().getIntExtra("position", -1);

            if (drawcashInfoModel != null) {
                adapter = new PopCardListAdapter(this, drawcashInfoModel.getCardlist(), banklist_origin);
                banks.setAdapter(adapter);
                adapter.refresh(position);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(addBank){
            getDrawcashInfo();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_left_layout:
                onBackPressed();
                break;
            case R.id.nav_right_layout://添加银行卡
                this.addBank = true;
                Intent addBank = new Intent();
                addBank.putExtra("type", "add");
                addBank.setClass(this, AddBankAct.class);
                startActivity(addBank);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Choosing a card closes the screen at once, and onBackPressed reports the index.
        this.position = position;
        ((PopCardListAdapter) parent.getAdapter()).refresh(position);
        onBackPressed();
    }

    // 获取提现基本信息
    private void getDrawcashInfo() {
        httpClient.doPost(HTTP_DRAWCASH_INFO, "/user/drawcash/info", null);
    }

    @Override
    public void onSuccess(int flag, JSONObject data) {
        super.onSuccess(flag, data);
        Logs.e(data.toString());
        switch (flag) {
            case HTTP_DRAWCASH_INFO:
                try {
                    // A bad reply is swallowed in the catch, leaving the previous list on screen.
                    banklist_origin = data.optJSONObject("data");
                    banklist_origin = banklist_origin.optJSONObject("banklist_origin");
                    drawcashInfoModel = JSON.parseObject(data.optJSONObject("data").toString(), DrawcashInfoModel.class);
                    // The new adapter keeps the old index highlighted, even though the list may
                    // have grown after an add.
                    adapter = new PopCardListAdapter(this, drawcashInfoModel.getCardlist(), banklist_origin);
                    banks.setAdapter(adapter);
                    adapter.refresh(position);
                } catch (Exception e) {
                    //数据异常
                }
                break;
        }
    }

    @Override
    public void onFail(int flag, JSONObject data) {
        super.onFail(flag, data);
        AndroidUtils.Toast(this, data.optString("errmsg"));
    }

    @Override
    public void onBackPressed() {
        // The index is broadcast after finishing, whether the user picked a card or just left, so
        // each back press hands the caller a position, which is -1 if none was ever set.
        super.onBackPressed();
        Intent Broadcast = new Intent();
        Broadcast.putExtra("position", position);
        if(addBank){
            Broadcast.setAction(Drawcash1Act.TAG1);
            sendBroadcast(Broadcast);
        }else {
            Broadcast.setAction(Drawcash1Act.TAG);
            sendBroadcast(Broadcast);
        }
    }

    @Override
    public void onNetError(int flag, String error) {
        super.onNetError(flag, error);
        AndroidUtils.Toast(this,error);
    }
}
