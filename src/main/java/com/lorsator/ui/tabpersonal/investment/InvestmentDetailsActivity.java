package com.lorsator.ui.tabpersonal.investment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.CompleteRecordModel;
import com.lorsator.model.InvestDetailModel;
import com.lorsator.model.InvestedRecordModel;
import com.lorsator.model.OperationModel;
import com.lorsator.model.RepayingRecordModel;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.UiUtils;
import com.lorsator.util.WebViewLauncher;
import com.lorsator.widget.MultiStateView;

/**
 * Shows one investment record passed in the intent. The intent "flag" picks its model type. The
 * presenter then loads the remaining fields by tender id.
 */
public class InvestmentDetailsActivity extends MvpActivity<InvestDetailView, InvestDetailPresenter>
        implements InvestDetailView {
    private String loanId;
    private String tenderId;
    private InvestedRecordModel investedRecord;
    private RepayingRecordModel repayingRecord;
    private CompleteRecordModel completedRecord;
    private InvestDetailModel detail;
    private String recordType;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_title)
    TextView toolbarRightTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.ll_product_name)
    LinearLayout llProductName;
    @BindView(R.id.tv_tender_apr)
    TextView tvTenderApr;
    @BindView(R.id.tv_tender_limit)
    TextView tvTenderLimit;
    @BindView(R.id.tv_repay_type)
    TextView tvRepayType;
    @BindView(R.id.tv_tender_amount)
    TextView tvTenderAmount;
    @BindView(R.id.tv_tender_date)
    TextView tvTenderDate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_lookup_contract)
    TextView tvLookupContract;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.mv_state)
    MultiStateView mvState;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_baoquan_num)
    TextView tvBaoquanNum;
    @BindView(R.id.ll_baoquan)
    LinearLayout llBaoquan;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_interest_date)
    TextView tvInterestDate;
    @BindView(R.id.ll_value_date)
    LinearLayout llValueDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_details);
        // Binding comes first because setToolbar and loadRecord both use the bound views.
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);
        recordType = getIntent().getStringExtra("flag");
        loadRecord(recordType);
    }

    /**
     * Handles only "invested", "repaying" and "completed". Any other flag, or none, sets no ids
     * and requests no detail. The "model" extra is dereferenced right away, so it must be present
     * and match the flag.
     */
    private void loadRecord(String recordType) {
        if (TextUtils.equals(recordType, "invested")) {
            investedRecord = (InvestedRecordModel) getIntent().getParcelableExtra("model");
            tenderId = investedRecord.getTid();
            loanId = investedRecord.getLid();
            String apr = investedRecord.getApr();
            String reward_apr = investedRecord.getReward_apr();
            // The shown rate adds the reward rate when present. For example, apr "8.5" plus
            // reward_apr "1.2" shows "9.70%". Both strings must parse as floats.
            float temp = TextUtils.isEmpty(reward_apr) ? Float.parseFloat(apr) : Float.parseFloat(apr) + Float.parseFloat(reward_apr);
            tvTenderApr.setText(String.format("%.2f", temp) + "%");
            tvTenderDate.setText(investedRecord.getTender_date());
            if (TextUtils.isEmpty(investedRecord.getAncun_no())) {
                llBaoquan.setVisibility(View.GONE);
            } else {
                llBaoquan.setVisibility(View.VISIBLE);
                tvBaoquanNum.setText(investedRecord.getAncun_no());
            }
            if (investedRecord.getOplist() == null||investedRecord.getOplist().size()==0) {
                llBtn.setVisibility(View.GONE);
            } else {
                llBtn.setVisibility(View.VISIBLE);
                // Removing old buttons first keeps repeated calls from stacking duplicates.
                llBtn.removeAllViews();
                for(int i=0;i<investedRecord.getOplist().size();i++){
                    // Final so the click listener captures this row's operation.
                    final OperationModel operation=investedRecord.getOplist().get(i);
                    Button btn = new Button(this);
                    btn.setGravity(Gravity.CENTER);
                    btn.setText(operation.getName());
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An operation without a URL does nothing on click. With one, the
                            // check flow opens and this screen finishes.
                            if (!TextUtils.isEmpty(operation.getUrl())) {
                                WebViewLauncher.openCheckFlow(InvestmentDetailsActivity.this, operation.getUrl(), null,"investmentDetails");
                                finish();
                            }
                        }
                    });
                    // Width 0 with weight 1 makes all buttons share the row equally. The 16
                    // margins are raw pixels, not dp.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    params.leftMargin = 16;
                    params.rightMargin = 16;
                    btn.setLayoutParams(params);
                    btn.setBackgroundResource(R.drawable.btn_theme_8_selector);
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    btn.setTextColor(getResources().getColorStateList(R.drawable.btn_theme_text));
                    llBtn.addView(btn);
                }
            }
            presenter.loadDetail(tenderId);
        } else if (TextUtils.equals(recordType, "repaying")) {
            repayingRecord = (RepayingRecordModel) getIntent().getParcelableExtra("model");
            tenderId = repayingRecord.getTid();
            loanId = repayingRecord.getLid();
            // The repaying branch shows loan_apr alone, with no reward rate added.
            tvTenderApr.setText(String.format("%.2f", Float.parseFloat(repayingRecord.getLoan_apr())) + "%");
            tvTenderDate.setText(repayingRecord.getBid_date());
            if (TextUtils.isEmpty(repayingRecord.getAncun_no())) {
                llBaoquan.setVisibility(View.GONE);
            } else {
                llBaoquan.setVisibility(View.VISIBLE);
                tvBaoquanNum.setText(repayingRecord.getAncun_no());
            }
            presenter.loadDetail(tenderId);
        } else if (TextUtils.equals(recordType, "completed")) {
            completedRecord = (CompleteRecordModel) getIntent().getParcelableExtra("model");
            tenderId = completedRecord.getTid();
            loanId = completedRecord.getLid();
            String apr = completedRecord.getApr();
            String reward_apr = completedRecord.getReward_apr();
            float temp = TextUtils.isEmpty(reward_apr) ? Float.parseFloat(apr) : Float.parseFloat(apr) + Float.parseFloat(reward_apr);
            tvTenderApr.setText(String.format("%.2f", temp) + "%");
            tvTenderDate.setText(completedRecord.getTender_date());
            if (TextUtils.isEmpty(completedRecord.getAncun_no())) {
                llBaoquan.setVisibility(View.GONE);
            } else {
                llBaoquan.setVisibility(View.VISIBLE);
                tvBaoquanNum.setText(completedRecord.getAncun_no());
            }
            presenter.loadDetail(tenderId);
        }
    }

    @Override
    public void showLoading() {
        mvState.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void showDetail(InvestDetailModel data) {
        // Kept so the contract click can read the contract URL.
        detail = data;
        mvState.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        fillDetail(data);
    }

    private void fillDetail(InvestDetailModel data) {
        String fulldate = data.getFulldate();
        if (TextUtils.isEmpty(fulldate)) {
            llValueDate.setVisibility(View.GONE);
        } else {
            llValueDate.setVisibility(View.VISIBLE);
            tvInterestDate.setText(fulldate);
        }
        tvRepayType.setText(data.getRepay_method());
        tvProductName.setText(data.getTitle());
        tvTenderAmount.setText(CommonUtils.formatMoneyTwoDecimals(data.getPay_money())+"元");
        tvTip1.setText(data.getBegin_datestr());
        tvTip2.setText(data.getEnd_datestr());
        tvStatus.setText(data.getStatusname());
        if (TextUtils.isEmpty(data.getCoupon_tips())) {
            llCoupon.setVisibility(View.GONE);
        } else {
            llCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText(data.getCoupon_tips());
        }

        // The bottom bar is only ever made visible here, never hidden.
        if (!TextUtils.isEmpty(data.getContract_url())) {
            llBottom.setVisibility(View.VISIBLE);
        }
        // Reads the status back from the view just set above. Only these three status names give
        // the right title text. onClick treats empty text as "no repayment details".
        if (tvStatus.getText().toString().equals("还款中") || tvStatus.getText().toString().equals("还款完成") || tvStatus.getText().toString().equals("提前还款")) {
            toolbarRightTitle.setText("回款详情");
        } else {
            toolbarRightTitle.setText("");
        }
        // Days "0" means the term is counted in months. For example, deadline "6" shows "6个月",
        // while days "15" shows "15天".
        if (data.getDays().equals("0")) {
            tvTenderLimit.setText(data.getDeadline() + "个月");
        } else {
            tvTenderLimit.setText(data.getDays() + "天");
        }
    }

    @Override
    public void showError(int code, String error) {
        UiUtils.showErrorState(mvState, code, error);
    }

    public InvestDetailPresenter createPresenter() {
        return new InvestDetailPresenter();
    }

    @OnClick({R.id.ll_product_name, R.id.tv_baoquan_num, R.id.tv_lookup_contract, R.id.toolbar_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_product_name:
                Intent intent=new Intent(this, LoanDetailsActivity.class);
                intent.putExtra("bid_lid", loanId);
                startActivity(intent);
                break;
            case R.id.tv_baoquan_num:
                // Only the record matching recordType was read from the intent, so only that one
                // is non-null.
                String url="";
                if(TextUtils.equals(recordType,"invested")){
                    url=investedRecord.getAncun_url();
                }else if(TextUtils.equals(recordType,"repaying")){
                    url=repayingRecord.getAncun_url();
                }else if(TextUtils.equals(recordType,"completed")){
                    url=completedRecord.getAncun_url();
                }
                if(!TextUtils.isEmpty(url)){
                    WebViewLauncher.openUrl(this,url);
                }
                break;
            case R.id.tv_lookup_contract:
                // Strips the literal "output=pdf&" so the contract opens as a page. For example,
                // "...?output=pdf&id=1" becomes "...?id=1".
                WebViewLauncher.openUrl(this, detail.getContract_url().replace("output=pdf&", ""));
                break;
            case R.id.toolbar_right_title:
                // An empty title means the status has no repayment details, so the click is
                // ignored.
                if(!TextUtils.isEmpty(toolbarRightTitle.getText())){
                    Intent intent1=new Intent(this,RepayDetailActivity.class);
                    intent1.putExtra("tid",tenderId);
                    intent1.putExtra("lid",loanId);
                    startActivity(intent1);
                }
                break;
        }
    }
}
