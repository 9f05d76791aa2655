/*
 * Loads bank cards through BankCardRequest and stores the resulting list on the owning PayPanel,
 * where the card-list query button later reads it.
 */
package com.zenbevio.secure.pay.ui;

import android.content.Context;

import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.request.BankCardRequest;

import java.util.List;

class BankCardListCallback extends BankCardRequest {
    final PayPanel panel;

    BankCardListCallback(PayPanel payPanel, Context context, String userId, PayInfo payInfo, String cardType, boolean quiet) {
        super(context, userId, payInfo, cardType, quiet);
        this.panel = payPanel;
    }

    @Override
    public void onCardsLoaded(List cards) {
        this.panel.bankCardList = cards;
    }
}
