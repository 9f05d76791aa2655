// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.pay.ui, missing from the
// tree's package): AddPayDialog, which opens quick pay for a bank card and tells its
// AddPayCallback how that went. There is no payment service: the dialog says so, and closing it
// reports onFailure.
package com.zenbevio.secure.pay.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zenbevio.secure.model.PayInfo;

class AddPayDialog {
    private final Context context;
    final PayInfo payInfo;
    final Bundle bankCard;
    final String userId;
    final String smsCode;
    final String addPayPara;
    private AddPayCallback callback;

    AddPayDialog(Context context, PayInfo payInfo, Bundle bankCard, String userId, String smsCode, String addPayPara) {
        this.context = context;
        this.payInfo = payInfo;
        this.bankCard = bankCard;
        this.userId = userId;
        this.smsCode = smsCode;
        this.addPayPara = addPayPara;
    }

    void open() {
        new AlertDialog.Builder(context)
                .setMessage("快捷支付开通服务不可用")
                .setPositiveButton("确定", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                })
                .show();
    }

    /**
     * Set after open(); the result only comes when the dialog closes.
     */
    void setCallback(AddPayCallback callback) {
        this.callback = callback;
    }

    interface AddPayCallback {
        void onSuccess();

        void onFailure();
    }
}
