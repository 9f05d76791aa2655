/*
 * Shows the result screen for a published creditor transfer. Besides the three formatted amounts,
 * it shows a review message whose color and leading icon depend on a review status. onCreate reads
 * five Intent extras and then calls showTransferInfo to fill the views. The look-complete-list
 * button posts a LookTransferedListEvent on RxBus and finishes the activity. Views are bound
 * before the extras are read, so showTransferInfo can write to them directly.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.event.LookTransferedListEvent;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;

public class PublishCreditorSuccessNewActivity extends BaseActivity2{
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_transfer_price)
    TextView tvTransferPrice;
    @BindView(R.id.tv_loss_income)
    TextView tvLossIncome;
    @BindView(R.id.tv_ransfered_earnings)
    TextView tvRansferedEarnings;

    @BindView(R.id.btn_look_complete_list)
    Button btnLookCompleteList;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    private String transferPriceValue;
    private String lossIncomeValue;
    private String transferedMoneyValue;
    /**
     * Matched by substring in showTransferInfo, not by equality.
     */
    private String checkStatusValue;
    /**
     * Shown in tvStatus exactly as passed, with no formatting.
     */
    private String checkMsgValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_creditor_success_new);
        ButterKnife.bind(this);
        // The Unbinder from this bind is the one given to setUnbinder.
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);

        transferPriceValue = getIntent().getStringExtra("transferPrice");
        lossIncomeValue = getIntent().getStringExtra("lossIncome");
        transferedMoneyValue = getIntent().getStringExtra("transferedMoney");
        checkStatusValue = getIntent().getStringExtra("checkStatus");
        checkMsgValue = getIntent().getStringExtra("checkMsg");
        showTransferInfo();
    }

    private void showTransferInfo() {
        tvTransferPrice.setText(CommonUtils.formatMoneyTwoDecimals(transferPriceValue));
        tvLossIncome.setText(CommonUtils.formatMoneyTwoDecimals(lossIncomeValue));
        tvRansferedEarnings.setText(CommonUtils.formatMoneyTwoDecimals(transferedMoneyValue));
        tvStatus.setText(checkMsgValue);
        // The checks run in the order fail, ok, wait using contains, so the first word found wins.
        // For example, a status such as "wait_fail" takes the fail style. If none of the words
        // matches, the color and icon stay as the layout set them.
        if(checkStatusValue.contains("fail")){
            tvStatus.setTextColor(Color.parseColor("#FD6E01"));
            // The icon is drawn on the left; the zeros mean no drawable on the top, right and
            // bottom.
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recharge_fail,0,0,0);
        }else if(checkStatusValue.contains("ok")){
            tvStatus.setTextColor(Color.parseColor("#2ECB71"));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_complete,0,0,0);
        }else if(checkStatusValue.contains("wait")){
            tvStatus.setTextColor(Color.parseColor("#989898"));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recharge_wait,0,0,0);
        }
    }

    @OnClick
    public void onClick(View view){
        // Only the look-complete-list button is handled. The event is posted before finish so
        // subscribers receive it as this screen closes.
        switch (view.getId()){
            case R.id.btn_look_complete_list:
                RxBus.getInstance().post(new LookTransferedListEvent());
                finish();
                break;
        }
    }

}
