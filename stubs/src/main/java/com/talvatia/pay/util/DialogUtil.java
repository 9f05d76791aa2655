// Stand-in for part of the talvatia payment SDK (com.talvatia.pay.util, absent from the tree):
// DialogUtil, a message dialog with one OK button, and a short toast.
package com.talvatia.pay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public final class DialogUtil {

    public static void showDialog(Activity activity, String message, String title, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", okListener)
                .show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
