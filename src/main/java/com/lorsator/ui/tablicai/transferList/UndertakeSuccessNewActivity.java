/*
 * Shows the result screen after a take, together with the take's check status. Price, estimated
 * income, next repayment date, status text and status key all come from intent extras read in
 * onCreate and rendered by populateViews, and the status key picks tv_status's text color and
 * leading icon. The list button opens CreditorTransferActivity and closes this screen. The
 * tv_baoquan_num click opens a web page only when baoQuanModel is set and has an ancun_url.
 */
package com.lorsator.ui.tablicai.transferList;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.BaoQuanModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.tabpersonal.creditorTransfer.CreditorTransferActivity;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.WebViewLauncher;

public class UndertakeSuccessNewActivity extends MvpActivity implements UndertakeTransferBaseView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_undertake_price)
    TextView tvUndertakePrice;
    @BindView(R.id.tv_undertake_estimate_income)
    TextView tvUndertakeEstimateIncome;
    @BindView(R.id.tv_next_repay_date)
    TextView tvNextRepayDate;
    @BindView(R.id.btn_look_undertake_list)
    Button btnLookUndertakeList;
    @BindView(R.id.tv_baoquan_num)
    TextView tvBaoquanNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    private String price;
    private String income;
    private String days;
    /**
     * Status key from the "checkStatus" extra, matched by substring in populateViews, which needs
     * it to be non-null.
     */
    private String checkStatus;
    private String checkMsg;


    private BaoQuanModel baoQuanModel;

    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    public UndertakeTransferPresenter newPresenter() {
        return new UndertakeTransferPresenter();
    }


    private void populateViews() {
        // Amounts go through CommonUtils.formatMoneyTwoDecimals, while days and checkMsg are shown
        // as received.
        tvUndertakePrice.setText(CommonUtils.formatMoneyTwoDecimals(price));
        tvUndertakeEstimateIncome.setText(CommonUtils.formatMoneyTwoDecimals(income));
        tvNextRepayDate.setText(days);
        tvStatus.setText(checkMsg);
        // The checks run in the order fail, ok, wait, so a key containing both "fail" and "ok"
        // gets the fail style; a key matching none keeps tv_status's existing color and icon.
        if (checkStatus.contains("fail")) {
            tvStatus.setTextColor(Color.parseColor("#FD6E01"));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recharge_fail, 0, 0, 0);
        } else if (checkStatus.contains("ok")) {
            tvStatus.setTextColor(Color.parseColor("#2ECB71"));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_complete, 0, 0, 0);
        } else if (checkStatus.contains("wait")) {
            tvStatus.setTextColor(Color.parseColor("#989898"));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recharge_wait, 0, 0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_undertake_success_new);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        // All extras are read before populateViews, which uses every one of them.
        checkStatus = getIntent().getStringExtra("checkStatus");
        checkMsg = getIntent().getStringExtra("checkMsg");
        price = getIntent().getStringExtra("price");
        income = getIntent().getStringExtra("income");
        days = getIntent().getStringExtra("days");
        populateViews();
    }


    @OnClick({R.id.tv_baoquan_num, R.id.btn_look_undertake_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_baoquan_num:
                if (baoQuanModel != null && !TextUtils.isEmpty(baoQuanModel.getAncun_url())) {
                    WebViewLauncher.openUrl(this, baoQuanModel.getAncun_url());
                }
                break;
            case R.id.btn_look_undertake_list:
                startActivity(new Intent(this, CreditorTransferActivity.class));
                // finish() removes this screen after the list is opened.
                finish();
                break;
        }
    }

}
