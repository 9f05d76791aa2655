/*
 * Shows short toasts from text or from a string resource id, both gated by the static enabled
 * flag.
 */
package com.lorsator.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    private static boolean enabled = true;

    public static void showToast(Context context, CharSequence msg) {
        // Null or empty text shows nothing; the resource-id variant has no such check.
        if (!TextUtils.isEmpty(msg) && enabled) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastById(Context context, int msgId) {
        if (enabled) {
            Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
        }
    }
}
