package com.zenbevio.secure.pay.ui;

import android.content.Context;

import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.request.BankCardRequest;

import java.util.List;

class BankCardListCallback extends BankCardRequest {
    final PayPanel panel;

    BankCardListCallback(PayPanel payPanel, Context context, String str, PayInfo payInfo, String str2, boolean z) {
        super(context, str, payInfo, str2, z);
        this.panel = payPanel;
    }

    @Override
    public void onCardsLoaded(List list) {
        // This replaces the list that QueryClickListener shows. Until a load completes, that list
        // keeps its earlier value.
        this.panel.bankCardList = list;
    }
}
