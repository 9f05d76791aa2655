/*
 * Shows the result screen after a creditor transfer is published. onCreate reads three amount
 * strings from the launching Intent's extras "transferPrice", "lossIncome" and "transferedMoney".
 * It then writes each one, formatted to two decimals, into its text view. The look-complete-list
 * button posts a LookTransferedListEvent on RxBus and closes the screen. Views must be bound
 * before showTransferInfo runs, and onCreate keeps that order.
 */
package com.lorsator.ui.tabpersonal.creditorTransfer;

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

public class PublishCreditorSuccessActivity extends BaseActivity2{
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

    /**
     * The amounts are kept as the caller passed them and are only formatted at display time by
     * CommonUtils.formatMoneyTwoDecimals.
     */
    private String transferPriceValue;
    private String lossIncomeValue;
    private String transferedMoneyValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_creditor_success);
        ButterKnife.bind(this);
        // The Unbinder returned by this bind is the one handed to setUnbinder on BaseActivity2.
        setUnbinder(ButterKnife.bind(this));
        setToolbar(toolbar, true);

        transferPriceValue = getIntent().getStringExtra("transferPrice");
        lossIncomeValue = getIntent().getStringExtra("lossIncome");
        transferedMoneyValue = getIntent().getStringExtra("transferedMoney");
        showTransferInfo();
    }

    private void showTransferInfo() {
        tvTransferPrice.setText(CommonUtils.formatMoneyTwoDecimals(transferPriceValue));
        tvLossIncome.setText(CommonUtils.formatMoneyTwoDecimals(lossIncomeValue));
        tvRansferedEarnings.setText(CommonUtils.formatMoneyTwoDecimals(transferedMoneyValue));
    }

    @OnClick
    public void onClick(View view){
        // Only btn_look_complete_list is handled. The event is posted before finish, so
        // subscribers get it as this screen closes.
        switch (view.getId()){
            case R.id.btn_look_complete_list:
                RxBus.getInstance().post(new LookTransferedListEvent());
                finish();
                break;
        }
    }

}
