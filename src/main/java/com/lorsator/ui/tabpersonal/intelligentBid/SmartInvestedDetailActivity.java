/*
 * Shows one invested record, fetched by the "tid" intent extra, and opens linked screens from it.
 * onCreate binds the layout views through ButterKnife and asks SmartInvestedPresenter2 to load the
 * record. Results come back through the SmartInvestedView2 callbacks showSmartInvested,
 * showContent and showError. bindDetail fills the text views and stores lid, status and the two
 * URLs for the click handler, so before data arrives those fields are null and clicks that need
 * them either do nothing or show the notice dialog.
 */
package com.lorsator.ui.tabpersonal.intelligentBid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.SmartInvestedModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
import com.lorsator.ui.tabpersonal.investment.RepayDetailActivity;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.ConfirmDialog;
import com.lorsator.widget.MultiStateView;

import java.util.HashMap;

public class SmartInvestedDetailActivity extends MvpActivity implements SmartInvestedView2 {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_return_detail)
    TextView tvReturnDetail;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tender_detail_product_name)
    TextView tenderDetailProductName;
    @BindView(R.id.tender_product_name_layout)
    LinearLayout tenderProductNameLayout;
    @BindView(R.id.tender_detail_tender_apr)
    TextView tenderDetailTenderApr;
    @BindView(R.id.tender_detail_tender_limit)
    TextView tenderDetailTenderLimit;
    @BindView(R.id.limit_group)
    LinearLayout limitGroup;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.repay_type)
    TextView repayType;
    @BindView(R.id.tv_coupon_tips)
    TextView tvCouponTips;
    @BindView(R.id.ll_coupon_tips)
    LinearLayout llCouponTips;
    @BindView(R.id.tender_detail_tender_amount)
    TextView tenderDetailTenderAmount;
    @BindView(R.id.tender_detail_tender_date)
    TextView tenderDetailTenderDate;
    @BindView(R.id.tender_detail_end_date)
    TextView tenderDetailEndDate;
    @BindView(R.id.tender_detail_end_date_layout)
    LinearLayout tenderDetailEndDateLayout;
    @BindView(R.id.tender_detail_status)
    TextView tenderDetailStatus;
    @BindView(R.id.tv_baoquan_number)
    TextView tvBaoquanNumber;
    @BindView(R.id.ll_baoquan)
    LinearLayout llBaoquan;
    @BindView(R.id.bottom_group)
    LinearLayout bottomGroup;
    @BindView(R.id.tender_detail_tip1)
    TextView tenderDetailTip1;
    @BindView(R.id.tender_detail_tip2)
    TextView tenderDetailTip2;
    @BindView(R.id.tender_detail_lookup_contract)
    TextView tenderDetailLookupContract;
    @BindView(R.id.mv_state)
    MultiStateView mvState;

    /**
     * Record id read from the intent, sent in the load request and passed on to
     * RepayDetailActivity.
     */
    private String tid;
    /**
     * lid and status come from the loaded record and stay null until bindDetail runs.
     */
    private String lid;
    private String baoquanUrl;
    private String contractUrl;
    private String status;


    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    public SmartInvestedPresenter2 newPresenter(){
        return new SmartInvestedPresenter2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_invested_detail);
        // Binding must follow setContentView, because the binding looks up every @BindView id and
        // throws if one is missing.
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);

        // A missing extra yields null, and that null is then sent as the "tid" parameter.
        tid = this.getIntent().getStringExtra("tid");

        HashMap<String, String> params = new HashMap<>();
        params.put("tid", tid);

        ((SmartInvestedPresenter2) presenter).loadSmartInvested(params);
    }

    @OnClick({R.id.tv_return_detail, R.id.tender_product_name_layout, R.id.ll_baoquan, R.id.tender_detail_lookup_contract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return_detail:
                // Only status "21" or "31" opens RepayDetailActivity. Any other value, including
                // null before the record loads, shows the notice dialog, because TextUtils.equals
                // returns false when null is compared with a literal.
                if (TextUtils.equals("21", status) || TextUtils.equals("31", status)) {
                    Intent returnIntent = new Intent(this, RepayDetailActivity.class);
                    returnIntent.putExtra("flag", "smart");
                    returnIntent.putExtra("tid", tid);
                    returnIntent.putExtra("lid", lid);
                    startActivity(returnIntent);
                } else {
                    showNotReleasedDialog();
                }

                break;
            case R.id.tender_product_name_layout:
                // 选中标的详情
                if (!TextUtils.isEmpty(lid)) {
                    // Reached only with a non-empty lid, which requires bindDetail to have run.
                    Intent intent = new Intent(this, LoanDetailsActivity.class);
                    intent.putExtra("bid_lid", lid);
                    startActivity(intent);
                }
                break;
            case R.id.ll_baoquan:
                // 查看保全单
                if (!TextUtils.isEmpty(baoquanUrl)) {
                    WebViewLauncher.openUrl(this, baoquanUrl);
                }
                break;
            case R.id.tender_detail_lookup_contract:
                // 查看合同
                if (TextUtils.equals("21", status) || TextUtils.equals("31", status)) {
                    // Uses the same status gate as the return-detail button; a loaded record
                    // without a contract URL makes the tap do nothing.
                    if (!TextUtils.isEmpty(contractUrl)) {
                        WebViewLauncher.openUrl(this, contractUrl);
                    }
                } else {
                    showNotReleasedDialog();
                }

                break;

        }
    }

    /**
     * 标未放款弹框
     * */
    private void showNotReleasedDialog() {
        // Inflating with a null parent means the root's layout params are not applied, and the
        // ConfirmDialog hosts the view.
        View view = LayoutInflater.from(this).inflate(R.layout.questions_show_layout, null);
        TextView message = (TextView) view.findViewById(R.id.questions_show_text);
        message.setText("此标尚未放款，请耐心等待！");
        // The button listener is attached after show() and dismisses this same dialog instance,
        // which is captured as final.
        final ConfirmDialog alertDialog = new ConfirmDialog(this, view).build();
        alertDialog.show();
        View sureBtn = view.findViewById(R.id.questions_show_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void showContent() {
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showError(int code, String message) {
        UiUtils.showErrorState(mvState, code, message);
    }

    @Override
    public void showSmartInvested(SmartInvestedModel model) {
        // A null model leaves every field and view unchanged.
        if (model != null) {
            bindDetail(model);
        }
    }

    private void bindDetail(SmartInvestedModel model) {
        lid = model.getLid();
        status = model.getStatus();
        tenderDetailProductName.setText(model.getTitle());
        tenderDetailTenderApr.setText(model.getApr_show());
        tenderDetailTenderLimit.setText(model.getDeadline_show());
        repayType.setText(model.getRepay_method_show());
        // The amount is formatted to two decimals by CommonUtils and suffixed with the currency
        // unit 元.
        tenderDetailTenderAmount.setText(CommonUtils.formatMoneyTwoDecimals(model.getMoney()) + "元");
        tenderDetailTenderDate.setText(model.getDate());
        tenderDetailStatus.setText(model.getStatus_show());
        // Both URLs are cached for onViewClicked, and each opens only when non-empty.
        baoquanUrl = model.getAncun_url();
        contractUrl = model.getContract_url();

        // A null or empty number shows a fixed placeholder text instead.
        if (TextUtils.isEmpty(model.getAncun_no())) {
            tvBaoquanNumber.setText("保全单号正在生成中...");
        } else {
            tvBaoquanNumber.setText(model.getAncun_no());
        }
    }
}
