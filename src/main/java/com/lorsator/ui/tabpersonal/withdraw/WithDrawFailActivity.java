/*
 * Shows a screen after a failed withdrawal and offers two ways to leave it. Reapply only finishes
 * this screen, which returns to the screen underneath. The record button first posts a
 * WithdrawSuccessEvent on RxBus, which makes a subscribed WithdrawActivity finish. It then opens
 * WithdrawRecordActivity and finishes this screen.
 */
package com.lorsator.ui.tabpersonal.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorsator.R;
import com.lorsator.model.event.WithdrawSuccessEvent;
import com.lorsator.ui.base.BaseActivity2;
import com.lorsator.util.RxBus;

/**
 * @description: 提现失败时展示的过渡界面
 */

public class WithDrawFailActivity extends BaseActivity2 {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.reapply)
    Button reapply;
    @BindView(R.id.btn_withdraw_record)
    Button btnWithdrawRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_fail);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.reapply, R.id.btn_withdraw_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reapply:
                finish();
                break;
            case R.id.btn_withdraw_record:
                // The event is posted before the record screen starts, so the withdraw form
                // underneath closes and Back from the records does not return to it.
                RxBus.getInstance().post(new WithdrawSuccessEvent());
                startActivity(new Intent(this, WithdrawRecordActivity.class));
                finish();
                break;
        }
    }
}
