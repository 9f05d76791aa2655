// Stand-in for part of the zenbevio payment SDK (com.zenbevio.secure.util, absent from the
// tree): UiUtils, null-safe closing of dialogs and a toast.
package com.zenbevio.secure.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

public final class UiUtils {

    /**
     * Cancels a showing dialog, so its OnCancelListener runs.
     */
    public static void cancelDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
