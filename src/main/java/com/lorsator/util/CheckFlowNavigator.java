/*
 * Gates money and trading actions such as recharge, withdrawal, bidding, transfers, contract
 * signing and risk assessment behind account prerequisites read from UserPrefs. The check-flow
 * type on CheckFlowModel selects which checks apply. dispatchCheckFlow branches first on the
 * stored custody status and then on that type into helper methods. Each helper checks
 * prerequisites in a fixed order and opens the screen or dialog for the first one missing; when
 * they pass, it starts the target screen, shows the risk dialog or posts an RxBus event. The
 * constructors refresh user info and account data before dispatching, while startCheckFlow
 * dispatches straight from whatever is already saved.
 */
package com.lorsator.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import rx.Observable;

import com.lorsator.R;
import com.lorsator.app.api.ApiService;
import com.lorsator.app.data.UserPrefs;
import com.lorsator.model.CheckFlowModel;
import com.lorsator.model.HttpResultModel;
import com.lorsator.model.UserInfoResultModel;
import com.lorsator.model.event.BidEvent;
import com.lorsator.model.event.PublishTransEvent;
import com.lorsator.model.event.SetDepositPayPwdSuccess;
import com.lorsator.model.event.SignContractSuccessEvent;
import com.lorsator.model.event.UndertakeTransEvent;
import com.lorsator.ui.common.bankcard.BankCardEditActivity;
import com.lorsator.ui.common.bankcard.BankCardEditNewActivity;
import com.lorsator.ui.common.idcard.CertificationIdCardActivity;
import com.lorsator.ui.common.paypwd.ModifyPayPwdActivity;
import com.lorsator.ui.login.BindBankCardActivity;
import com.lorsator.ui.login.OpenAccountActivity;
import com.lorsator.ui.tablicai.transferList.UndertakeCreditorActivity;
import com.lorsator.ui.tabpersonal.intelligentBid.JoinIntelligentBidActivity;
import com.lorsator.ui.tabpersonal.recharge.RechargeActivity;
import com.lorsator.ui.tabpersonal.recharge.RechargeNewActivity;
import com.lorsator.ui.tabpersonal.withdraw.WithdrawActivity;
import com.lorsator.ui.tabpersonal.withdraw.withdrawNew.WithdrawNewActivity;

public class CheckFlowNavigator {

    /**
     * Lets the caller show progress during the constructors' refresh. showLoading runs once before
     * the requests start. hideLoading runs once when the stream ends, whether it completes or
     * fails.
     */
    public interface LoadingCallback {
        void showLoading();
        void hideLoading();
    }

    /**
     * Refreshes the user info and then the account data, and only after both runs the check flow,
     * so the checks read fresh prefs. This constructor always uses the in-app open-account screen.
     */
    public CheckFlowNavigator(Context context, CheckFlowModel checkFlowModel, final LoadingCallback loadingCallback) {
        this(context, checkFlowModel, loadingCallback, true);
    }

    /**
     * Same two-step refresh as the three-argument constructor, with inApp passed through.
     */
    public CheckFlowNavigator(Context context, CheckFlowModel checkFlowModel, final LoadingCallback loadingCallback, final boolean inApp) {
        // Called on the caller's thread before the request is built, so the loading state is
        // visible before any network work begins.
        loadingCallback.showLoading();
        // flatMap chains the account-data request onto the user-info result. The user info is
        // therefore saved before the second request starts. The network work runs on the io
        // scheduler, and every subscriber callback runs on the Android main thread, so toasts and
        // activity starts happen on the UI thread.
        ApiService.getInstance().getUserInfo().flatMap(new rx.functions.Func1<UserInfoResultModel, Observable<HttpResultModel>>() {
            @Override
            public Observable<HttpResultModel> call(UserInfoResultModel result) {
                // Only a result code of 1 saves the user info and goes on to the account-data
                // request. Any other code returns Observable.error with an exception, so account
                // data is not requested.
                if (result.getResultCode() == 1) {
                    UserPrefs.getInstance().saveUserInfo(result.getData());
                    return ApiService.getInstance().getAccountData();
                } else {
                    return Observable.error(new Exception("用户信息获取失败"));
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber() {

            // Receives only the account-data response, because the user-info response is consumed
            // inside flatMap. The raw Subscriber hands it over as Object, hence the cast.
            @Override
            public void onNext(Object o) {
                handleResult((HttpResultModel) o);
            }

            @Override
            public void onCompleted() {
                // Also reached after handleResult has only shown an error toast, because a non-1
                // result code does not turn the stream into an error.
                loadingCallback.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Covers network failures and the error that flatMap returns when the user-info
                // code is not 1. Both cases show the same generic load-failure toast.
                loadingCallback.hideLoading();
                ToastUtils.showToast(context, "加载失败");
            }


            // With result code 1, stores the data and only then dispatches, so the checks read the
            // fresh prefs. Any other code shows the server's errmsg; the "" + concatenation turns
            // a null errmsg into the text "null".
            public void handleResult(HttpResultModel result) {
                if (result.getResultCode() == 1) {
                    // The account data is stored as the toString form of result.getData().
                    UserPrefs.getInstance().setAccountData(result.getData().toString());
                    dispatchCheckFlow(context, checkFlowModel, inApp);
                } else {
                    ToastUtils.showToast(context, "" + result.getErrmsg());
                }

            }
        });
    }

    /**
     * True when the user has no risk rating yet (user_rate null or empty), that is, has not taken
     * the risk assessment.
     */
    public static boolean hasNoRiskRating() {
        return TextUtils.isEmpty(UserPrefs.getInstance().getUserRate());
    }

    /**
     * True for any stored value other than exactly "0", so a null card number counts as bound.
     */
    public static boolean isBankCardBound() {
        return !TextUtils.equals(UserPrefs.getInstance().getCardnum(), "0");
    }

    /**
     * A status of "2" or "3" counts as ready. If getDepStatus returns null, the equals call throws
     * a NullPointerException.
     */
    public static boolean isCustodyAccountReady() {
        return UserPrefs.getInstance().getDepStatus().equals("2") || UserPrefs.getInstance().getDepStatus().equals("3");
    }

    /**
     * Only "3" counts, so a signed contract always implies isCustodyAccountReady is true as well.
     */
    public static boolean isContractSigned() {
        return UserPrefs.getInstance().getDepStatus().equals("3");
    }

    /**
     * True for any value other than exactly "0", so a null value counts as verified.
     */
    public static boolean isIdCardVerified() {
        return !TextUtils.equals(UserPrefs.getInstance().getAuthIdcard(), "0");
    }

    /**
     * A null or empty pay password counts as missing.
     */
    public static boolean hasPayPassword() {
        return !TextUtils.isEmpty(UserPrefs.getInstance().getPaypwd());
    }

    public static void startCheckFlow(Context context, CheckFlowModel checkFlowModel) {
        // Skips the server refresh and always takes the in-app open-account screen when the
        // custody status is "0".
        dispatchCheckFlow(context, checkFlowModel, true);
    }

    /**
     * Custody status "-1" routes through the ID-card, pay-password and bank-card checks in the
     * dispatch*Flow helpers. Any other status routes through the custody-based checks. A type not
     * listed in the taken branch does nothing.
     */
    public static void dispatchCheckFlow(Context context, CheckFlowModel checkFlowModel, boolean inApp) {
        if (UserPrefs.getInstance().getDepStatus().equals("-1")) {
            if (checkFlowModel.getCheckFlowType() == 0) {
                dispatchOpenAccountFlow(context, checkFlowModel);
            } else if (checkFlowModel.getCheckFlowType() == 1 || checkFlowModel.getCheckFlowType() == 2 || checkFlowModel.getCheckFlowType() == 3) {
                dispatchRechargeWithdrawFlow(context, checkFlowModel);
            } else if (checkFlowModel.getCheckFlowType() == 9) {
                dispatchTransferFlow(context, checkFlowModel);
            }
        } else {
            // Status "0" means custody is not opened. Every flow type then goes to account
            // opening, either the in-app screen with the model or the web page when inApp is
            // false.
            if (UserPrefs.getInstance().getDepStatus().equals("0")) {
                if (inApp) {
                    Intent intent = new Intent(context, OpenAccountActivity.class);
                    intent.putExtra("type", "open_account");
                    intent.putExtra("checkFlowModel", checkFlowModel);
                    context.startActivity(intent);

                } else {
                    WebViewLauncher.openCheckFlow(context, "https://api.lending.example//events/mobile/custody/openaccount.html", checkFlowModel, null);
                }
            } else {
                // When isNeedBank is "1", the bind-card screen comes before every type, and the
                // return keeps the type checks below from running.
                if (TextUtils.equals("1", UserPrefs.getInstance().getIsNeedBank()))
                {
                    context.startActivity(new Intent(context, BindBankCardActivity.class));
                    return;
                }

                // Type 0 here opens BankCardEditNewActivity without passing the model.
                if (checkFlowModel.getCheckFlowType() == 0) {
                    Intent intent = new Intent();
                    intent.setClass(context, BankCardEditNewActivity.class);
                    context.startActivity(intent);
                } else if (checkFlowModel.getCheckFlowType() == 3 || checkFlowModel.getCheckFlowType() == 7) {
                    dispatchBidPublishFlow(context, checkFlowModel);
                } else if (checkFlowModel.getCheckFlowType() == 8) {
                    dispatchBidPublishFlow(context, checkFlowModel);
                } else if (checkFlowModel.getCheckFlowType() == 4) {
                    dispatchContractFlow(context, checkFlowModel);
                } else if (checkFlowModel.getCheckFlowType() == 5) {
                    dispatchContractFlow(context, checkFlowModel);
                } else if (checkFlowModel.getCheckFlowType() == 1 || checkFlowModel.getCheckFlowType() == 2) {
                    goRechargeOrWithdraw(context, checkFlowModel);
                } else if (checkFlowModel.getCheckFlowType() == 6) {
                    // Type 6 goes to the deposit pay-password flow.
                    dispatchDepositPwdFlow(context, checkFlowModel);
                } else if (checkFlowModel.getCheckFlowType() == 10) {
                    // Type 10 acts only when the ID, bank-card and custody checks all pass and
                    // either no risk rating is set or the model asks again. A missing risk rating
                    // takes precedence and shows the first-time dialog.
                    if ((hasNoRiskRating() || checkFlowModel.isAgain()) && isIdCardVerified() && isBankCardBound() && isCustodyAccountReady()) {
                        if (hasNoRiskRating()) {
                            showEvaluateRiskDialog(context, false);
                        } else if (!hasNoRiskRating() && checkFlowModel.isAgain()) {
                            showEvaluateRiskDialog(context, true);
                        }

                    }
                }

            }
        }
    }


    //进行充值或者提现前的判断：是否开启存管、是否绑定银行卡
    public static void goRechargeOrWithdraw(final Context context, final CheckFlowModel checkFlowModel) {

        // The model on this intent reaches only the bind-card screen in the second branch.
        // Recharge and withdrawal use fresh intents.
        Intent intent = new Intent();
        intent.putExtra("checkFlowModel", checkFlowModel);

        // Custody not ready asks the user to set the transaction password. Confirming opens the
        // set-password web page with the model. Cancel does nothing beyond the dismissal the
        // AlertDialog buttons already perform.
        if (!isCustodyAccountReady()) {
            new AlertDialog.Builder(context).setMessage("请先设置交易密码").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    WebViewLauncher.openCheckFlow(context, "https://api.lending.example//user/dep/setpwd", checkFlowModel, null);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        } else if (!(isBankCardBound())) {
            // Custody is ready but no card is bound. The positive button opens
            // BankCardEditNewActivity with the model.
            new AlertDialog.Builder(context).setMessage("为避免影响资金操作，请您先绑定银行卡.").setPositiveButton("去绑卡", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    intent.setClass(context, BankCardEditNewActivity.class);
                    context.startActivity(intent);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        } else if (isCustodyAccountReady() && isBankCardBound()) {

            // Type 1 opens the new recharge screen and forwards type 2002 only when the model's
            // type is exactly 2002. Type 2 opens the new withdrawal screen. Any other type starts
            // nothing.
            if (checkFlowModel.getCheckFlowType() == 1) {
                Intent intent2 = new Intent(context, RechargeNewActivity.class);
                if (checkFlowModel.getType() == 2002) {
                    intent2.putExtra("type", 2002);
                }
                context.startActivity(intent2);
            } else if (checkFlowModel.getCheckFlowType() == 2) {
                context.startActivity(new Intent(context, WithdrawNewActivity.class));
            }
        }

    }

    /**
     * Handles types 3, 7 and 8. After custody is ready and a risk rating exists, it posts
     * BidEvent, UndertakeTransEvent or PublishTransEvent for the matching type.
     */
    public static void dispatchBidPublishFlow(final Context context, final CheckFlowModel checkFlowModel) {
        Intent intent = new Intent();
        intent.putExtra("checkFlowModel", checkFlowModel);
        // Same set-password dialog as the recharge flow. The user must finish custody setup before
        // any event is posted.
        if (!isCustodyAccountReady()) {
            new AlertDialog.Builder(context).setMessage("请先设置交易密码").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    WebViewLauncher.openCheckFlow(context, "https://api.lending.example//user/dep/setpwd", checkFlowModel, null);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        } else if (isCustodyAccountReady()) {
            // A missing risk rating shows the first-time dialog and stops the flow. isNeed2Show
            // shows the re-assessment dialog instead of posting any event.
            if (hasNoRiskRating()) {
                showEvaluateRiskDialog(context, false);
            } else {
                if (checkFlowModel.isNeed2Show()) {
                    showEvaluateRiskDialog(context, true);
                } else {
                    // These checks are separate ifs, but one type matches at most one of them, so
                    // at most one event is posted.
                    if (checkFlowModel.getCheckFlowType() == 3) {
                        RxBus.getInstance().post(new BidEvent());
                    }
                    if (checkFlowModel.getCheckFlowType() == 7) {
                        RxBus.getInstance().post(new UndertakeTransEvent());
                    }

                    if (checkFlowModel.getCheckFlowType() == 8) {
                        RxBus.getInstance().post(new PublishTransEvent());
                    }

                }
            }
        }
    }

    /**
     * Handles types 4 and 5 in this order: custody ready, contract signed, risk rating present.
     * Type 4 then posts SignContractSuccessEvent with FlowType 4. Type 5 opens
     * JoinIntelligentBidActivity with the sid and the smart-detail model.
     */
    public static void dispatchContractFlow(final Context context, final CheckFlowModel checkFlowModel) {
        Intent intent = new Intent();
        intent.putExtra("checkFlowModel", checkFlowModel);
        if (!isCustodyAccountReady()) {
            new AlertDialog.Builder(context).setMessage("请先设置交易密码").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    WebViewLauncher.openCheckFlow(context, "https://api.lending.example//user/dep/setpwd", checkFlowModel, null);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        } else if (!(isContractSigned())) {
            // Reached with custody status "2", which is ready but unsigned. It opens
            // OpenAccountActivity in "sign_contract" mode with the model.
            Intent intent1 = new Intent(context, OpenAccountActivity.class);
            intent1.putExtra("type", "sign_contract");
            intent1.putExtra("checkFlowModel", checkFlowModel);
            context.startActivity(intent1);
        } else if (isCustodyAccountReady() && isContractSigned()) {
            if (hasNoRiskRating()) {
                showEvaluateRiskDialog(context, false);
            } else {
                if (checkFlowModel.getCheckFlowType() == 4) {
                    SignContractSuccessEvent event = new SignContractSuccessEvent();
                    event.FlowType = 4;
                    RxBus.getInstance().post(event);
                } else if (checkFlowModel.getCheckFlowType() == 5) {
                    Intent intent1 = new Intent(context, JoinIntelligentBidActivity.class);
                    intent1.putExtra("sid", checkFlowModel.getSid());
                    intent1.putExtra("model", checkFlowModel.getSmartDetailModel());
                    context.startActivity(intent1);
                }
            }
        }
    }

    /**
     * Type 6 with custody not ready opens the set-password web page directly, with no confirmation
     * dialog. Once custody is ready it posts SetDepositPayPwdSuccess.
     */
    public static void dispatchDepositPwdFlow(final Context context, final CheckFlowModel checkFlowModel) {
        Intent intent = new Intent();
        intent.putExtra("checkFlowModel", checkFlowModel);
        if (!isCustodyAccountReady()) {
            WebViewLauncher.openCheckFlow(context, "https://api.lending.example//user/dep/setpwd", checkFlowModel, null);
        } else if (isCustodyAccountReady() && checkFlowModel.getCheckFlowType() == 6) {
            RxBus.getInstance().post(new SetDepositPayPwdSuccess());
        }
    }

    /**
     * The checks run in a fixed order: ID card, then pay password, then bank card. The first one
     * missing opens its screen and stops the flow.
     */
    public static void dispatchRechargeWithdrawFlow(final Context context, final CheckFlowModel checkFlowModel) {

        Intent intent = new Intent();
        intent.putExtra("checkFlowModel", checkFlowModel);

        if (!isIdCardVerified()) {
            intent.setClass(context, CertificationIdCardActivity.class);
            context.startActivity(intent);
        } else if (!hasPayPassword()) {
            intent.setClass(context, ModifyPayPwdActivity.class);
            context.startActivity(intent);
        } else if (!isBankCardBound()) {
            intent.setClass(context, BankCardEditActivity.class);
            context.startActivity(intent);
        } else if (isIdCardVerified() && hasPayPassword() && isBankCardBound()) {
            // The first-time risk dialog does not stop the flow. The target activity below is
            // still started, or BidEvent is still posted.
            if (hasNoRiskRating()) {
                showEvaluateRiskDialog(context, false);
            }
            if (checkFlowModel.getCheckFlowType() == 1) {
                Intent intent2 = new Intent(context, RechargeActivity.class);
                // Types 2000 and 2001 both send type 2000 with sid, money and needMoney. couponId
                // is added only when it is non-empty.
                if (checkFlowModel.getType() == 2000 || checkFlowModel.getType() == 2001) {
                    if (!TextUtils.isEmpty(checkFlowModel.getCouponId())) {
                        intent2.putExtra("couponId", checkFlowModel.getCouponId());
                    }
                    intent2.putExtra("type", 2000);
                    intent2.putExtra("sid", checkFlowModel.getSid());
                    intent2.putExtra("money", checkFlowModel.getMoney());
                    intent2.putExtra("needMoney", checkFlowModel.getNeedMoney());
                }
                context.startActivity(intent2);
            } else if (checkFlowModel.getCheckFlowType() == 2) {
                context.startActivity(new Intent(context, WithdrawActivity.class));
            } else if (checkFlowModel.getCheckFlowType() == 3) {
                RxBus.getInstance().post(new BidEvent());
            }
        }
    }

    /**
     * Type 0 under custody "-1" checks the ID card, then the pay password, then opens
     * BankCardEditActivity with a new intent that does not carry the model.
     */
    public static void dispatchOpenAccountFlow(final Context context, final CheckFlowModel checkFlowModel) {
        Intent intent = new Intent();
        intent.putExtra("checkFlowModel", checkFlowModel);
        if (!isIdCardVerified()) {
            intent.setClass(context, CertificationIdCardActivity.class);
            context.startActivity(intent);
        } else if (!hasPayPassword()) {
            intent.setClass(context, ModifyPayPwdActivity.class);
            context.startActivity(intent);
        } else if (isIdCardVerified() && hasPayPassword() && checkFlowModel.getCheckFlowType() == 0) {
            context.startActivity(new Intent(context, BankCardEditActivity.class));
        }
    }

    /**
     * Type 9 needs only a pay password. The trans_id is passed to UndertakeCreditorActivity.
     */
    public static void dispatchTransferFlow(final Context context, final CheckFlowModel checkFlowModel) {
        Intent intent = new Intent();
        intent.putExtra("checkFlowModel", checkFlowModel);

        if (!hasPayPassword()) {
            intent.setClass(context, ModifyPayPwdActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent2 = new Intent(context, UndertakeCreditorActivity.class);
            intent2.putExtra("trans_id", checkFlowModel.getTrans_id());
            context.startActivity(intent2);
        }
    }


    /**
     * Builds a custom dialog in the PswDialog style. isAgain picks the first-time or re-assessment
     * text and button label. Confirming opens the risk-test page with reset=1 and dismisses the
     * dialog. The close icon, the back key and a tap outside also dismiss it.
     */
    public static void showEvaluateRiskDialog(final Context context, boolean isAgain) {

        final Dialog dialog = new Dialog(context, R.style.PswDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_evaluate_risk, null);
        dialog.setContentView(view);

        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        if (!isAgain) {
            tv_content.setText(context.getResources().getString(R.string.dialog_evaluate_risk_once));
            tv_confirm.setText("去测评");
        } else {
            tv_content.setText(context.getResources().getString(R.string.dialog_evaluate_risk_again));
            tv_confirm.setText("重新测评");
        }
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewLauncher.openUrl(context, "/events/mobile/2017/usertest?reset=1");
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The context must be an Activity, or this cast throws a ClassCastException.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        // The dialog width is 80 % of the display width; for example, a 1080-pixel display gives
        // 864. The height wraps its content.
        lp.width = (int) (d.getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }
}
