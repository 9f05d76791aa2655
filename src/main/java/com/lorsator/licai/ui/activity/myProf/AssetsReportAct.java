/*
 * Fetches the user's account information from the server on start. It shows total assets with a
 * counting animation, plus balance, the amount awaiting return and available credit. The request
 * goes out in onCreate, and the response comes back through the inherited onSuccess, onFail and
 * onNetError callbacks, keyed by HTTP_MY_INFO. The parsed AccountInfoModel is kept in a field and
 * passed under the "detail" extra to the balance, awaiting-return and statistics screens when
 * their rows are tapped. Two question marks open help dialogs whose text onCreateView picks by
 * request code.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsator.R;
import com.lorsator.licai.model.AccountInfoModel;
import com.lorsator.licai.net.CustomHttpClient;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.view.risenumbertest.RiseNumberTextView;
import com.lorsator.licai.ui.view.simpleAlertDialog.SimpleAlertDialog;
import com.lorsator.licai.ui.view.simpleAlertDialog.SimpleAlertDialogSupportFragment;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

import org.json.JSONObject;

public class AssetsReportAct extends BaseFragmentActivity implements View.OnClickListener, SimpleAlertDialog.ViewProvider {

    private CustomHttpClient httpClient;
    /**
     * This flag ties the /user/getinfo request to its branch in each response callback.
     */
    private final int HTTP_MY_INFO = 1;

    private TextView title;
    private ImageView back;

    private RiseNumberTextView totalAssets;
    private TextView balance;
    private TextView affected;
    private TextView available;

    private Button watch;
    private AccountInfoModel accountInfoModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_report);
        initView();
        getUserInfo();

    }

    private void initView() {
        title = (TextView) findViewById(R.id.nav_main_title);
        back = (ImageView) findViewById(R.id.nav_left_img);

        totalAssets = (RiseNumberTextView) findViewById(R.id.risenumber_textview);
        balance = (TextView) findViewById(R.id.balance);
        affected = (TextView) findViewById(R.id.affected);
        available = (TextView) findViewById(R.id.available);
        watch = (Button) findViewById(R.id.drawcash1_next_step_btn);
        title.setText("资产明细");
        back.setVisibility(View.VISIBLE);
        // Created here so that it exists before getUserInfo, called right after initView in
        // onCreate, posts through it.
        httpClient = new CustomHttpClient(this, this);

        ((View)back.getParent()).setOnClickListener(this);
        ((View) balance.getParent()).setOnClickListener(this);
        ((View) affected.getParent()).setOnClickListener(this);
        watch.setOnClickListener(this);


        TextView questionTotal = (TextView) findViewById(R.id.question_detail_total);
        TextView questionAvailable = (TextView) findViewById(R.id.question_detail_credit);

        questionTotal.setOnClickListener(this);
        questionAvailable.setOnClickListener(this);

    }

    private void getUserInfo() {
        // No parameters are sent. The result arrives later in onSuccess or onFail with flag
        // HTTP_MY_INFO.
        httpClient.doPost(HTTP_MY_INFO, "/user/getinfo", null);
    }

    @Override
    public void onSuccess(int flag, JSONObject data) {
        super.onSuccess(flag, data);
        switch (flag) {
            case HTTP_MY_INFO:
                // fastjson maps the response's "data" object onto AccountInfoModel. If "data" is
                // absent, optJSONObject returns null and the toString call throws.
                accountInfoModel = JSON.parseObject(data.optJSONObject("data").toString(), AccountInfoModel.class);
                notifyUi(accountInfoModel);
                break;
        }
    }

    @Override
    public void onFail(int flag, JSONObject data) {
        super.onFail(flag, data);
        switch (flag) {
            case HTTP_MY_INFO:
                // Shows the server's errmsg text. Other flags get only the base class handling.
                AndroidUtils.Toast(this, data.optString("errmsg"));
                break;
        }
    }

    @Override
    public void onNetError(int flag, String error) {
        super.onNetError(flag, error);
        // Network errors produce a toast for every flag, not just HTTP_MY_INFO.
        AndroidUtils.Toast(this, error);
    }

    private void notifyUi(final AccountInfoModel accountInfo){
        // The number counts up to the total over 1000 ms. When the animation ends, the plain
        // figure is replaced by Utility.formatMoney of the same total.
        totalAssets.withNumber(accountInfo.getTotal_amount());
        totalAssets.setDuration(1000);
        totalAssets.start();
        totalAssets.setOnEnd(new RiseNumberTextView.EndListener(){

            @Override
            public void onEndFinish() {
                totalAssets.setText(Utility.formatMoney(accountInfo.getTotal_amount()));
            }
        });
        affected.setText(Utility.formatMoney(accountInfo.getWait_return_amount()));
        // Balance here is available plus frozen, the same sum AmountAct shows as its total. This
        // line reads the field, which onSuccess set to the same object just before notifyUi ran.
        String total = String.valueOf(Double.valueOf(accountInfoModel.getAmount()) + Double.valueOf(accountInfoModel.getFreeze()));
        balance.setText(Utility.formatMoney(total));
        available.setText(Utility.formatMoney(accountInfo.getAvcredit()));
    }

    private void showDialog1(int requestCode) {
        SimpleAlertDialogSupportFragment simpleAlertDialogSupportFragment = new SimpleAlertDialogSupportFragment.Builder()
                .setTheme(R.style.SimpleAlertDialogCustomTheme)
                .setUseView(true).setRequestCode(requestCode).create();
        simpleAlertDialogSupportFragment.show(getSupportFragmentManager(),
                "dialog");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The intent and its "detail" extra are built on every click, including the dialog and
        // back cases that never use them. Until the response arrives the extra is null, and
        // AmountAct then finishes with a toast.
        Intent detail = new Intent();
        detail.putExtra("detail", accountInfoModel);
        switch (id) {
            case R.id.question_detail_total:
                showDialog1(1);
                break;
            case R.id.balance_group:
                detail.setClass(this, AmountAct.class);
                // All three detail screens are opened with request code 0.
                startActivityForResult(detail, 0);
                break;
            case R.id.affected_group:

                detail.setClass(this, WaitReturnAmountAct.class);
                startActivityForResult(detail, 0);
                break;
            case R.id.question_detail_credit:
                showDialog1(2);
                break;
            case R.id.drawcash1_next_step_btn:
                detail.setClass(this, MoneyStatisticsAct.class);
                startActivityForResult(detail, 0);
                break;
            case R.id.nav_left_layout:
                finish();
                break;
        }
    }

    @Override
    public View onCreateView(final SimpleAlertDialog dialog, int requestCode) {
        // Request code 1 shows the total-assets help and 2 shows the available-credit help. Any
        // other code leaves the layout's default text.
        View view = getLayoutInflater().inflate(R.layout.questions_show_layout, null);
        TextView textview = (TextView) view.findViewById(R.id.questions_show_text);
        switch (requestCode) {
            case 1:
                textview.setText(R.string.question_total_assets);
                break;
            case 2:
                textview.setText(R.string.question_available_credit);
                break;
            default:
                break;
        }
        Button btn = (Button)view.findViewById(R.id.questions_show_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return view;
    }
}
