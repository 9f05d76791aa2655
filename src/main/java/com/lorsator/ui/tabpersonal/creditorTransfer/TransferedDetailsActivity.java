/*
 * Shows the details of one creditor transfer that arrives in the launching Intent and lets the
 * user cancel a transfer that is still in progress, after confirming in a dialog. onCreate reads
 * the "flag" and "model" extras before bindData fills the views. The cancel request goes through
 * the presenter, which reports back through showLoading, hideLoading, showCancelError and
 * showCancelSuccess. On success the activity posts CancleTransferSuccess on RxBus and closes, and
 * the transfer list screen subscribed to that event refreshes itself.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.TransferedModel;
import com.lorsator.model.event.CancleTransferSuccess;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.base.Presenter;
import com.lorsator.ui.tablicai.loanDetails.LoanDetailsActivity;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.util.WebViewLauncher;

public class TransferedDetailsActivity extends MvpActivity implements AutoBidView{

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
    @BindView(R.id.tv_creditor_principal)
    TextView tvCreditorPrincipal;
    @BindView(R.id.tv_creditor_value)
    TextView tvCreditorValue;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_transfer_price)
    TextView tvTransferPrice;
    @BindView(R.id.tv_roll_out_principal)
    TextView tvRollOutPrincipal;
    @BindView(R.id.tv_transfer_income)
    TextView tvTransferIncome;
    @BindView(R.id.tv_transfer_date)
    TextView tvTransferDate;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_lookup_contract)
    TextView tvLookupContract;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.btn_cancle)
    Button btnCancle;
    /**
     * Only "transferring" and "complete" change the bottom controls. Any other value, including
     * null when the extra is absent, leaves the cancel button and bottom bar as the layout defines
     * them.
     */
    private String flag;
    /**
     * getParcelableExtra returns null when the extra is missing, and bindData dereferences model
     * at once, so callers must always pass "model".
     */
    private TransferedModel model;

    @Override
    public Presenter createPresenter() {
        // Returns an AutoBidPresenter, which is why the cancel handler can cast presenter to that
        // type.
        return newPresenter();
    }

    public AutoBidPresenter newPresenter() {
        return new AutoBidPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfered_details);
        ButterKnife.bind(this);
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar,true);
        flag=getIntent().getStringExtra("flag");
        model=getIntent().getParcelableExtra("model");
        bindData();
    }

    private void bindData() {
        // Every money field below is formatted to two decimals with 元 appended, the same way as in
        // the transferable list rows.
        tvProductName.setText(model.getTitle());
        tvTenderApr.setText(model.getApr()+"%");
        tvRemainDeadline.setText(model.getDeadline_str());
        tvCreditorPrincipal.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_money())+"元");
        tvCreditorValue.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_value())+"元");
        // The whole coupon row, not just its text, is hidden when the tip is null or empty.
        if(TextUtils.isEmpty(model.getCoupon_tips())){
            llCoupon.setVisibility(View.GONE);
        }else{
            tvCoupon.setText(model.getCoupon_tips());
            llCoupon.setVisibility(View.VISIBLE);
        }
        tvTransferPrice.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_price())+"元");
        tvRollOutPrincipal.setText(CommonUtils.formatMoneyTwoDecimals(model.getTaker_money())+"元");
        tvTransferIncome.setText(CommonUtils.formatMoneyTwoDecimals(model.getTrans_income())+"元");
        tvTransferDate.setText(model.getAdd_date());
        tvStatus.setText(model.getStatusname());

        // A transfer in progress can be cancelled; a completed one shows the bottom bar instead
        if(TextUtils.equals(flag,"transferring")){
            btnCancle.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        }else if(TextUtils.equals(flag,"complete")){
            btnCancle.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_product_name, R.id.tv_lookup_contract,R.id.btn_cancle})
    public void onClick(View view) {
        // Dispatches on the clicked view's id. All three ids are wired to this method by the view
        // binding, and only those three can arrive here.
        switch (view.getId()) {
            case R.id.tv_product_name:
                Intent intent=new Intent(this, LoanDetailsActivity.class);
                // The loan id goes under the key "bid_lid", which LoanDetailsActivity reads to
                // know which loan to show.
                intent.putExtra("bid_lid",model.getLid());
                startActivity(intent);
                break;
            case R.id.tv_lookup_contract:
                // The contract path is built from the transfer id; for id 42 it becomes
                // "/transfer/contract/42".
                WebViewLauncher.openUrl(this,"/transfer/contract/"+model.getId());
                break;
            case R.id.btn_cancle:
                // Only the positive button sends the cancel request. The negative button's handler
                // is empty, and the AlertDialog closes itself when either button is pressed.
                new AlertDialog.Builder(this)
                    .setMessage("确认取消转让吗？")
                    .setPositiveButton("确认取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((AutoBidPresenter) presenter).cancelTransfer(model.getId());
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show();
                break;
        }
    }

    @Override
    public void showLoading() {
        // The message is set before show, so the dialog reads "取消中" while the cancel request runs.
        getProgressDialog().setMessage("取消中");
        getProgressDialog().show();
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void showCancelError(boolean fromServer, String message) {
        // With fromServer true, the server's message is shown. Otherwise a fixed "请求失败" is shown.
        // Concatenating with "" turns a null message into the text "null" instead of throwing.
        if(fromServer){
            ToastUtils.showToast(this,""+message);
        }else{
            ToastUtils.showToast(this,"请求失败");
        }
    }

    @Override
    public void showCancelSuccess(String message) {
        ToastUtils.showToast(this,""+message);
        // The event is posted before finish so that subscribers such as the transfer list fragment
        // start their refresh as this screen closes.
        RxBus.getInstance().post(new CancleTransferSuccess());
        finish();
    }
}
