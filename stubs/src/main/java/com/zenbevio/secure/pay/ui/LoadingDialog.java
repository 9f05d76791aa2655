// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.pay.ui, missing from the
// tree's package): LoadingDialog, the SDK's plain dialog, whose content DialogFactory sets.
package com.zenbevio.secure.pay.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
