/*
 * Opens the phone-number change screen for the panel's selected bank card. The panel dialog is
 * closed first, the card is passed as an extra, and the result returns under request code 6.
 */
package com.zenbevio.secure.pay.ui;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.util.UiUtils;

class ModifyPhoneClickListener implements View.OnClickListener {
    final PayPanel panel;

    ModifyPhoneClickListener(PayPanel payPanel) {
        this.panel = payPanel;
    }

    @Override
    public void onClick(View v) {
        // Without a selected card, the click does nothing.
        if (this.panel.bankCard != null) {
            UiUtils.dismissDialog(this.panel.dialog);
            Intent intent = new Intent(this.panel.activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "ModifyPhoneNum");
            intent.putExtra("intent_extra_bank_card", this.panel.bankCard);
            ((BaseActivity) this.panel.activity).startActivityForResult(intent, 6);
        }
    }
}
