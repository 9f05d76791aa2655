/*
 * Shows one undertaken transfer from an UndertakeModel passed under the intent extra "model",
 * filling every detail view once in onCreate. Taps on four views are routed through one onClick:
 * the toolbar's right title opens repayment details, the product name opens loan details, the
 * preservation number opens its URL in a web view, and the contract link opens a contract page
 * built from the model's ids.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.model.UndertakeModel;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
import com.lorsator.ui.tabpersonal.investment.RepayDetailActivity;

public class UndertakeDetailsActivity extends BaseActivity2 {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_tender_apr)
    TextView tvTenderApr;
    @BindView(R.id.tv_remain_deadline)
    TextView tvRemainDeadline;
    @BindView(R.id.tv_repay_type)
    TextView tvRepayType;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_undertake_principal)
    TextView tvUndertakePrincipal;
    @BindView(R.id.tv_undertake_income)
    TextView tvUndertakeIncome;
    @BindView(R.id.tv_expect_income)
    TextView tvExpectIncome;
    @BindView(R.id.tv_undertake_date)
    TextView tvUndertakeDate;
    @BindView(R.id.tv_baoquan_num)
    TextView tvBaoquanNum;
    @BindView(R.id.tv_lookup_contract)
    TextView tvLookupContract;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_baoquan_num)
    LinearLayout llBaoquanNum;
    @BindView(R.id.toolbar_right_title)
    TextView toolbarRightTitle;
    @BindView(R.id.tv_undertake_status_name)
    TextView tvStatusName;
    /**
     * Set once in onCreate from the intent. showDetails and every click branch read it.
     */
    private UndertakeModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_undertake_details);
        ButterKnife.bind(this);

        // Views must be bound before setToolbar and showDetails, which use the bound fields.
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        // The launching screen must put an UndertakeModel under "model", since showDetails reads
        // it immediately.
        model=getIntent().getParcelableExtra("model");
        showDetails();
    }


    private void showDetails() {
        tvProductName.setText(model.getTitle());
        tvTenderApr.setText(model.getApr() + "%");
        tvRemainDeadline.setText(model.getDeadline_str());
        tvRepayType.setText(model.getRepay_method());
        tvUndertakePrincipal.setText(CommonUtils.formatMoneyTwoDecimals(model.getMoney()) + "元");
        tvUndertakeIncome.setText(CommonUtils.formatMoneyTwoDecimals(model.getEarn()) + "元");
        // Concatenating with "" turns taker_waitearn into a String before formatting.
        tvExpectIncome.setText(CommonUtils.formatMoneyTwoDecimals("" + model.getTaker_waitearn()) + "元");
        tvUndertakeDate.setText(model.getTakerdate());
        tvCoupon.setText(model.getCoupon_tips());
        // A null or empty ancun number hides the whole row. Otherwise " >" is appended, e.g.
        // "AB12" shows as "AB12 >".
        if (TextUtils.isEmpty(model.getAncun_no())) {
            llBaoquanNum.setVisibility(View.GONE);
        } else {
            llBaoquanNum.setVisibility(View.VISIBLE);
            tvBaoquanNum.setText(model.getAncun_no() + " >");
        }
        tvStatusName.setText(model.getStatusname());
    }

    /**
     * One handler serves four ids, and it chooses the action from the clicked view's id.
     */
    @OnClick({R.id.tv_product_name, R.id.tv_baoquan_num, R.id.tv_lookup_contract, R.id.toolbar_right_title})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.toolbar_right_title:
                intent=new Intent(UndertakeDetailsActivity.this, RepayDetailActivity.class);
                // The model's newtid goes under "tid" and lid under "lid".
                intent.putExtra("tid",model.getNewtid());
                intent.putExtra("lid",model.getLid());
                startActivity(intent);
                break;
            case R.id.tv_product_name:
                intent=new Intent(UndertakeDetailsActivity.this, LoanDetailsActivity.class);
                intent.putExtra("bid_lid",model.getLid());
                startActivity(intent);
                break;
            case R.id.tv_baoquan_num:
                // With no URL the tap does nothing.
                if(!TextUtils.isEmpty(model.getAncun_url())) {
                    WebViewLauncher.openUrl(UndertakeDetailsActivity.this, model.getAncun_url());
                }
                break;
            case R.id.tv_lookup_contract:
                // The path is built from transid and takerid, e.g. transid 7 and takerid 3 give
                // "/transfer/contract/7?takerid=3".
                WebViewLauncher.openUrl(UndertakeDetailsActivity.this,"/transfer/contract/"+model.getTransid()+"?takerid="+model.getTakerid());
                break;
        }
    }
}
