/*
 * Shows the outcome of a recharge from four intent string extras, then fetches user info to decide
 * whether to offer setting a numeric payment password. onCreate reads the extras, fills the status
 * views via updateStatusViews, then calls presenter.loadUserInfo. Its callback onUserInfoLoaded
 * saves the info and may open a tips dialog, whose confirm button opens the password-entry dialog.
 * Finishing the entry calls submitSetPayPassword, whose progress and result come back through
 * showLoading, hideLoading, onPwdSetSuccess and onPwdSetResult. The smartBid tag changes the
 * bottom button's label and makes it close the page instead of opening the main screen.
 */
package com.lorsator.ui.tabpersonal.recharge;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorsator.R;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.UserInfoModel;
import com.lorsator.model.event.PayPwdSuccess;
import com.lorsator.ui.base.MvpActivity;
import com.lorsator.ui.main.MainActivity;
import com.lorsator.util.AnalyticsUtils;
import com.lorsator.util.CommonUtils;
import com.lorsator.util.RxBus;
import com.lorsator.util.ToastUtils;
import com.lorsator.widget.PayPwdEditText;

import java.math.BigDecimal;

/**
 * 充值结果页
 */
@Deprecated
public class RechargeSuccessActivity extends MvpActivity<RechargeSuccessView, RechargeSuccessPresenter> implements RechargeSuccessView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_available_balance)
    TextView tvAvailableBalance;
    @BindView(R.id.btn_licai)
    Button btnLicai;//理财列表
    @BindView(R.id.btn_recharge_record)
    Button btnRechargeRecord;//充值记录

    /**
     * Compared against quickundone, success, bidfail and fail in updateStatusViews, and checked
     * for the substring quick in onUserInfoLoaded.
     */
    private String rechargeType;//充值方式
    private String rechargeAmount;//充值金额
    private String availableBalance;//可用余额
    /**
     * Only the exact value smartBid changes behavior, in setBottomButtonText and onViewClicked.
     */
    private String rechargeTag;//标签，用于判断是否智能购买充值进来的
    // rechargeType=quickundone  快捷 充值中
    // rechargeType=success  充值成功
    // rechargeType=bidfail  充值成功，购买失败
    // rechargeType=fail  充值失败

    @Override
    public RechargeSuccessPresenter createPresenter() {
        return new RechargeSuccessPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_success);
        Unbinder unbinder = ButterKnife.bind(this);
        setUnbinder(unbinder);
        setToolbar(toolbar, true);
        // All four extras are read before updateStatusViews, which needs amount and
        // availableBalance to parse as decimal numbers for the BigDecimal constructor.
        rechargeTag = getIntent().getStringExtra("tag");
        rechargeType = getIntent().getStringExtra("type");
        rechargeAmount = getIntent().getStringExtra("amount");
        availableBalance = getIntent().getStringExtra("availableBalance");
        updateStatusViews();
        // User info is fetched after the views are set; its result may open the payment-password
        // prompt.
        presenter.loadUserInfo();
    }

    private void updateStatusViews() {
        // Both values are parsed up front even for statuses that do not use the recharge amount,
        // so each must be a valid decimal string.
        BigDecimal rechargeAmountDecimal = new BigDecimal(rechargeAmount);
        BigDecimal availableBalanceDecimal = new BigDecimal(availableBalance);
        tvAmount.setText(CommonUtils.formatMoneyTwoDecimals(rechargeAmount));
        if (TextUtils.equals("quickundone", rechargeType)) {
            // rechargeType=quickundone 快捷  充值中
            tvStatus.setText("充值结果确认中，请稍后查询");
            tvStatus.setTextColor(Color.parseColor("#989898"));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recharge_wait, 0, 0, 0);
            tvAvailableBalance.setText(CommonUtils.formatMoneyTwoDecimals(availableBalanceDecimal.toString()));
            setBottomButtonText("返回");
        } else if (TextUtils.equals("success", rechargeType)) {
            // rechargeType = success 充值成功
            tvStatus.setText("充值成功");
            tvStatus.setTextColor(Color.parseColor("#2ECB71"));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_complete, 0, 0, 0);
            // Success shows balance plus amount, e.g. amount 100 and balance 50.5 pass 150.5 to
            // the formatter.
            tvAvailableBalance.setText(CommonUtils.formatMoneyTwoDecimals(rechargeAmountDecimal.add(availableBalanceDecimal).toString()));
            setBottomButtonText("下一步");
        } else if (TextUtils.equals("bidfail", rechargeType)) {
            //rechargeType =bidfail 充值成功，购买失败
            tvStatus.setText("充值成功，但购买失败");
            tvStatus.setTextColor(Color.parseColor("#FD6E01"));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recharge_fail, 0, 0, 0);
            // This branch sets no bottom button text, so btnLicai keeps its layout label even with
            // the smartBid tag; any type outside the four leaves the status views as laid out.
            tvAvailableBalance.setText(CommonUtils.formatMoneyTwoDecimals(rechargeAmountDecimal.add(availableBalanceDecimal).toString()));
        } else if (TextUtils.equals("fail", rechargeType)) {
            // rechargeType =fail 充值失败
            tvStatus.setText("充值失败");
            tvStatus.setTextColor(Color.parseColor("#FD6E01"));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_recharge_fail, 0, 0, 0);
            setBottomButtonText("重新充值");
            tvAvailableBalance.setText(CommonUtils.formatMoneyTwoDecimals(availableBalanceDecimal.toString()));
        }
    }


    /**
     * @description: 智能购买时根据不同的状态设置按钮文案
     */

    private void setBottomButtonText(String text) {
        // Without the smartBid tag the button keeps its layout label.
        if (TextUtils.equals(rechargeTag, "smartBid")) {
            btnLicai.setText(text);
        }
    }

    /**
     * 显示设置数字密码提示
     */
    private void showSetPwdTipsDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_num_pwd_tips, null);
        Button btnCancel = ButterKnife.findById(dialogView, R.id.btn_cancel);
        Button btnSet = ButterKnife.findById(dialogView, R.id.btn_confirm);
        // The builder's show() creates the dialog, and setContentView then replaces its body with
        // the inflated layout.
        final Dialog mDialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        mDialog.setContentView(dialogView);
        mDialog.setCanceledOnTouchOutside(false);
        // Back dismisses the prompt, while touches outside it do not.
        mDialog.setCancelable(true);
        mDialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The tips dialog closes before the entry dialog opens, so only one is on screen.
                showSetPwdDialog();
            }
        });
    }

    /**
     * 显示设置密码弹出框
     */
    private void showSetPwdDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_set_num_pwd, null);
        final PayPwdEditText etSetNumPwd = ButterKnife.findById(dialogView, R.id.et_set_num_pwd);
        final Dialog mDialog = new AlertDialog.Builder(this, R.style.AppDialogStyle).show();
        mDialog.setContentView(dialogView);
        // Clearing these window flags lets the dialog's input field take focus and receive the
        // soft keyboard, which the next line asks to keep visible.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.show();
        etSetNumPwd.initStyle(R.drawable.pay_pwd_num_bg, 6, 0.33f, R.color.gray_text_color, R.color.gray_text_color, 20);
        // Opening the keyboard is deferred by 100 ms on this thread's looper, after the dialog has
        // been shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etSetNumPwd.showKeyboard();
            }
        }, 100);
        etSetNumPwd.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(String text) {
                mDialog.dismiss();
                // An empty old password is sent, with the entered text used as both the new and
                // the confirmation value.
                presenter.submitSetPayPassword("", text, text);
            }
        });
    }


    @Override
    public void showLoading() {
        // The message fits submitSetPayPassword, the presenter call that invokes showLoading.
        getProgressDialog().setMessage("密码设置中...");
        getProgressDialog().show();
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }


    @Override
    public void onPwdSetSuccess() {
        ToastUtils.showToast(this, "密码设置成功");
        // PayPwdSuccess is posted on the app-wide RxBus so subscribers elsewhere can react to the
        // new password.
        RxBus.getInstance().post(new PayPwdSuccess());
    }

    @Override
    public void onPwdSetResult(boolean fromServer, String errmsg) {
        // fromServer true means errmsg is the server's message; false means the request itself
        // failed, so fixed text is shown.
        if (fromServer) {
            ToastUtils.showToast(this, errmsg);
        } else {
            ToastUtils.showToast(this, "设置支付密码失败");
        }
    }

    @OnClick({R.id.btn_licai, R.id.btn_recharge_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_licai:
                // With the smartBid tag this page closes back to its caller instead of opening the
                // main screen.
                if (TextUtils.equals(rechargeTag, "smartBid")) {
                    finish();
                } else {
                    Intent intentLicai = new Intent(this, MainActivity.class);
                    // SINGLE_TOP with CLEAR_TOP reuses an existing MainActivity in the task and
                    // drops activities above it; the intent carries the action string to it.
                    intentLicai.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentLicai.setAction("action_look_licai_list");
                    startActivity(intentLicai);
                }
                break;
            case R.id.btn_recharge_record:
                Intent intent = new Intent(this, RechargeRecordActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onUserInfoLoaded(UserInfoModel userInfo) {
        // The fetched info is saved to UserPrefs before getIsNumPwd is read from there.
        UserPrefs.getInstance().saveUserInfo(userInfo);
        // Offer the prompt only when the flag is not "1" and the type contains "quick", e.g.
        // "quickundone". A missing type offers no prompt.
        if (!TextUtils.equals("1", UserPrefs.getInstance().getIsNumPwd()) && rechargeType != null && rechargeType.contains("quick")) {
            showSetPwdTipsDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is shared with onPause so the start and end tracking calls pair up.
        AnalyticsUtils.trackPageStart("chongzhi3");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.trackPageEnd("chongzhi3");
    }

}
