/*
 * Shows the amount still to be received, split into principal and profit, taken from an
 * AccountInfoModel passed as the "detail" serializable extra, with each value formatted by
 * Utility.formatMoney. Tapping one of the three question views opens a dialog whose request code
 * 1, 2 or 3 is matched in onCreateView to choose the explanation text. The dialog's button
 * dismisses it, and the back area finishes the activity.
 */
package com.lorsator.licai.ui.activity.myProf;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsator.R;
import com.lorsator.licai.model.AccountInfoModel;
import com.lorsator.licai.ui.activity.base.BaseFragmentActivity;
import com.lorsator.licai.ui.view.simpleAlertDialog.SimpleAlertDialog;
import com.lorsator.licai.ui.view.simpleAlertDialog.SimpleAlertDialogSupportFragment;
import com.lorsator.licai.utils.Utility;

public class WaitReturnAmountAct extends BaseFragmentActivity implements View.OnClickListener, SimpleAlertDialog.ViewProvider{

    private ImageView left;//返回键
    private TextView title;

    private TextView amount;//待收总额
    private TextView balance;//本金金额
    private TextView affected;//收益金额
    private AccountInfoModel accountInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_return_amount);
        // The model has to be present before notifyUI runs, because notifyUI reads its three
        // amounts.
        accountInfoModel = (AccountInfoModel) getIntent().getSerializableExtra("detail");
        initView();
        notifyUI();
    }

    private void initView(){
        title = (TextView)findViewById(R.id.nav_main_title);
        left = (ImageView)findViewById(R.id.nav_left_img);
        amount = (TextView)findViewById(R.id.amount);
        balance = (TextView)findViewById(R.id.balance);
        affected = (TextView)findViewById(R.id.affected);
        View question_wait_amount = findViewById(R.id.question_wait_amount);
        TextView question_wait_principal = (TextView)findViewById(R.id.question_wait_principal);
        TextView question_wait_profit = (TextView)findViewById(R.id.question_wait_profit);
        question_wait_amount.setOnClickListener(this);
        question_wait_principal.setOnClickListener(this);
        question_wait_profit.setOnClickListener(this);
        ((View)left.getParent()).setOnClickListener(this);
    }

    /**
     * Runs once from onCreate after initView, because it writes to the views found there.
     */
    private void notifyUI(){
        title.setText("待收总额");
        left.setVisibility(View.VISIBLE);
        amount.setText(Utility.formatMoney(accountInfoModel.getWait_return_amount()));
        balance.setText(Utility.formatMoney(accountInfoModel.getWait_return_money()));
        affected.setText(Utility.formatMoney(accountInfoModel.getWait_return_interest()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.question_wait_amount:
                showDialog1(1);
                break;
            case R.id.question_wait_principal:
                showDialog1(2);
                break;
            case R.id.question_wait_profit:
                showDialog1(3);
                break;
            case R.id.nav_left_layout:
                finish();
                break;
        }
    }

    /**
     * Shows the explanation dialog; the request code selects the text.
     */
    private void showDialog1(int tag){
        // setUseView(true) together with the request code links this dialog to onCreateView below,
        // where the code chooses the text. Touching outside does not cancel it.
        SimpleAlertDialogSupportFragment digFrag = new SimpleAlertDialogSupportFragment.Builder()
                .setTheme(R.style.SimpleAlertDialogCustomTheme).setUseView(true)
                .setCanceledOnTouchOutside(false).setRequestCode(tag).create();
        digFrag.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public View onCreateView(final SimpleAlertDialog dialog, int requestCode) {
        View customView = getLayoutInflater().inflate(R.layout.questions_show_layout, null);
        TextView questions_show_text = (TextView)customView.findViewById(R.id.questions_show_text);
        // A code other than 1, 2 or 3 leaves the text as it was inflated.
        switch (requestCode){
            case 1:
                questions_show_text.setText(R.string.question_total_amount);
                break;
            case 2:
                questions_show_text.setText(R.string.question_received_amount);
                break;
            case 3:
                questions_show_text.setText(R.string.question_received_revenue);
                break;
        }
        Button question_show_btn = (Button)customView.findViewById(R.id.questions_show_btn);
        question_show_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // dialog is declared final so that this inner listener can capture it.
                dialog.dismiss();
            }
        });
        return customView;
    }
}
