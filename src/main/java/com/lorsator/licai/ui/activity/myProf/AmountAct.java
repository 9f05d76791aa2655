/*
 * Shows an account's total, available and frozen balances from an AccountInfoModel passed in the
 * "detail" extra, and finishes at once with a toast if that extra is missing. onCreate registers a
 * broadcast receiver, binds the views and then fills them. onDestroy unregisters the receiver, and
 * the receiver closes the screen when the "change_to_tab_loan_list" action arrives. The recharge
 * and withdrawal buttons open their own screens. The three question views open a dialog, and its
 * request code (1 to 3) comes back to onCreateView to pick the help text.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.AccountInfoModel;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.activity.drawcash.Drawcash1Act;
import com.lorsator.licai.ui.activity.my.recharge.RechargeActivity;
import com.lorsator.licai.ui.view.simpleAlertDialog.SimpleAlertDialog;
import com.lorsator.licai.ui.view.simpleAlertDialog.SimpleAlertDialogSupportFragment;
import com.lorsator.licai.utils.AndroidUtils;
import com.lorsator.licai.utils.Utility;

public class AmountAct extends BaseFragmentActivity implements View.OnClickListener,
        SimpleAlertDialog.ViewProvider {

    private TextView title;
    private ImageView left;

    private TextView amount, balance, affected;
    private Button recharge, withdrawal;
    private AccountInfoModel accountInfoModel;
    protected final int HTTP_MY_Card = 25;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount);
        // A missing extra leaves null here, which the check after initView handles.
        accountInfoModel = (AccountInfoModel) getIntent().getSerializableExtra("detail");
        // Registering before the null check means the early-finish path still leaves a registered
        // receiver for onDestroy, which calls unregisterReceiver without a guard.
        registerBroadCast();
        initView();
        if(accountInfoModel == null){
            AndroidUtils.Toast(this, "网络异常！");
            finish();
            return;
        }
        notifyUI();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.nav_main_title);
        left = (ImageView) findViewById(R.id.nav_left_img);
        amount = (TextView) findViewById(R.id.amount);
        balance = (TextView) findViewById(R.id.balance);
        affected = (TextView) findViewById(R.id.affected);
        recharge = (Button) findViewById(R.id.recharge);
        withdrawal = (Button) findViewById(R.id.withdrawal);
        ((View)left.getParent()).setOnClickListener(this);
        recharge.setOnClickListener(this);
        withdrawal.setOnClickListener(this);
        View questionMark = findViewById(R.id.question_mark);
        TextView questionBalance = (TextView) findViewById(R.id.question_balance);
        TextView questionAffected = (TextView) findViewById(R.id.question_affected);
        questionMark.setOnClickListener(this);
        questionBalance.setOnClickListener(this);
        questionAffected.setOnClickListener(this);
    }

    private void notifyUI(){
        title.setText("账户余额");
        left.setVisibility(View.VISIBLE);
        // The total is available plus frozen, parsed from strings. For amount "100.5" and freeze
        // "20", the sum 120.5 becomes "120.5" before formatting. A null or non-numeric string
        // makes Double.valueOf throw.
        String total = String.valueOf(Double.valueOf(accountInfoModel.getAmount()) + Double.valueOf(accountInfoModel.getFreeze()));
        amount.setText(Utility.formatMoney(total));
        balance.setText(Utility.formatMoney(accountInfoModel.getAmount()));
        affected.setText(Utility.formatMoney(accountInfoModel.getFreeze()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.question_mark:
                showDialog1(1);
                break;
            case R.id.question_balance:
                showDialog1(2);
                break;
            case R.id.question_affected:
                showDialog1(3);
                break;
            case R.id.recharge:
                Intent recharge = new Intent(this, RechargeActivity.class);
                startActivityForResult(recharge, 0);
                break;
            case R.id.withdrawal:
                Intent cash = new Intent(this, Drawcash1Act.class);
                startActivityForResult(cash, 0);
                break;
            case R.id.nav_left_layout:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Closes this screen when the "change_to_tab_loan_list" broadcast arrives. It is registered in
     * onCreate and removed in onDestroy, so it lives as long as the activity.
     */
    private BroadcastReceiver loginStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("change_to_tab_loan_list")) {
                finish();
            }
        }
    };

    private void registerBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("change_to_tab_loan_list");
        registerReceiver(loginStateReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginStateReceiver);
    }

    /**
     * Builds a view-based dialog that does not close on an outside touch. The request code travels
     * to onCreateView, where 1, 2 and 3 choose the total, available and frozen explanations.
     */
    private void showDialog1(int requestCode) {
        SimpleAlertDialogSupportFragment simpleAlertDialogSupportFragment = new SimpleAlertDialogSupportFragment.Builder()
                .setTheme(R.style.SimpleAlertDialogCustomTheme)
                .setUseView(true).setCanceledOnTouchOutside(false)
                .setRequestCode(requestCode).create();
        simpleAlertDialogSupportFragment.show(getSupportFragmentManager(),
                "dialog");
    }

    @Override
    public View onCreateView(final SimpleAlertDialog dialog, int requestCode) {
        // Inflated with a null parent because the dialog supplies the container. An unknown
        // request code leaves the layout's default text.
        View view = getLayoutInflater().inflate(R.layout.questions_show_layout, null);
        TextView textview = (TextView) view.findViewById(R.id.questions_show_text);
        switch (requestCode) {
            case 1:
                textview.setText(R.string.question_account_balance);
                break;
            case 2:
                textview.setText(R.string.question_available_balance);
                break;
            case 3:
                textview.setText(R.string.question_freezing_amount);
                break;
            default:
                break;
        }

        Button btn = (Button)view.findViewById(R.id.questions_show_btn);
        // The close button dismisses the dialog instance passed in, which is why that parameter is
        // final.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return view;
    }
}
