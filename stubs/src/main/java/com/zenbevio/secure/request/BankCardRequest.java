// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.request, absent from the
// tree): BankCardRequest, which loads the user's bank cards for onCardsLoaded. There is no
// payment service, so send() always loads an empty list.
package com.zenbevio.secure.request;

import android.content.Context;

import com.zenbevio.secure.model.PayInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class BankCardRequest {
    protected final Context context;
    protected final String userId;
    protected final PayInfo payInfo;
    protected final String cardType;
    protected final boolean quiet;

    public BankCardRequest(Context context, String userId, PayInfo payInfo, String cardType, boolean quiet) {
        this.context = context;
        this.userId = userId;
        this.payInfo = payInfo;
        this.cardType = cardType;
        this.quiet = quiet;
    }

    public void send() {
        onCardsLoaded(new ArrayList());
    }

    public abstract void onCardsLoaded(List cards);
}
