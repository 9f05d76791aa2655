/*
 * Handles the cancel button by first closing the panel and then reporting a user-cancel result,
 * code 1006, to the payment callback.
 */
package com.zenbevio.secure.pay.ui;

import android.view.View;

import com.zenbevio.secure.model.PayResult;

class CancelPayClickListener implements View.OnClickListener {
    final PayPanel panel;

    CancelPayClickListener(PayPanel payPanel) {
        this.panel = payPanel;
    }

    @Override
    public void onClick(View v) {
        this.panel.dismissPanel();
        this.panel.payCallback.onPayResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
    }
}
