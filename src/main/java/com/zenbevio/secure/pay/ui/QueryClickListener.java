/*
 * Shows the panel's stored bank-card list, the one BankCardListCallback fills after loading, and
 * passes the payment callback along.
 */
package com.zenbevio.secure.pay.ui;

import android.view.View;

import com.zenbevio.secure.util.BankCardHelper;

class QueryClickListener implements View.OnClickListener {
    final PayPanel panel;

    QueryClickListener(PayPanel payPanel) {
        this.panel = payPanel;
    }

    @Override
    public void onClick(View v) {
        BankCardHelper.showBankCardList(this.panel.activity, this.panel.payCallback, this.panel.bankCardList);
    }
}
