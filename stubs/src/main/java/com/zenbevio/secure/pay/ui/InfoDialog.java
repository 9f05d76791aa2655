// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.pay.ui, missing from the
// tree's package): InfoDialog, a dialog showing the pay panel's information text; a tap outside
// closes it.
package com.zenbevio.secure.pay.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.zenbevio.secure.model.PayCallback;

class InfoDialog extends Dialog {
    final PayCallback payCallback;

    InfoDialog(Context context, PayCallback payCallback, String infoText) {
        super(context);
        this.payCallback = payCallback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView text = new TextView(context);
        text.setText(infoText);
        setContentView(text);
        setCanceledOnTouchOutside(true);
    }
}
