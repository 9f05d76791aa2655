// Stand-in for part of the talvatia payment SDK (com.talvatia.pay.util, absent from the tree):
// ResourceManager, which installs and updates the SDK's pay pages. The pages are not available,
// so install and update do nothing and the status stays "0" (idle; "2" would block payments).
package com.talvatia.pay.util;

import android.content.Context;

public final class ResourceManager {

    public static String getStatus() {
        return "0";
    }

    public static void install(Context context) {
    }

    public static void update(Context context) {
    }
}
