/*
 * Reports the same user-cancel result, code 1006, when the dialog is cancelled, for example by the
 * back key, instead of through the cancel button.
 */
package com.zenbevio.secure.pay.ui;

import android.content.DialogInterface;

import com.zenbevio.secure.model.PayResult;

class CancelPayListener implements DialogInterface.OnCancelListener {
    final PayPanel panel;

    CancelPayListener(PayPanel payPanel) {
        this.panel = payPanel;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.panel.payCallback.onPayResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
    }
}
