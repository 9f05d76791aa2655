// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.util, absent from the
// tree): BankCardHelper, which lists the user's bank cards in a dialog. A list not loaded yet
// (null) shows as empty.
package com.zenbevio.secure.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.zenbevio.secure.model.PayCallback;

import java.util.List;

public final class BankCardHelper {

    public static void showBankCardList(Activity activity, PayCallback payCallback, List cards) {
        int count = cards == null ? 0 : cards.size();
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = String.valueOf(cards.get(i));
        }
        new AlertDialog.Builder(activity)
                .setTitle("银行卡")
                .setItems(items, null)
                .setPositiveButton("确定", null)
                .show();
    }
}
