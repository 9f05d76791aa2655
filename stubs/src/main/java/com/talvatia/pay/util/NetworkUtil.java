// Stand-in for part of the talvatia payment SDK (com.talvatia.pay.util, absent from the tree):
// NetworkUtil, the type of the connected network (ConnectivityManager.TYPE_*), or -1 when there
// is none.
package com.talvatia.pay.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }
}
