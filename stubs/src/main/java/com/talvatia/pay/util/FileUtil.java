// Stand-in for part of the talvatia payment SDK (com.talvatia.pay.util, absent from the tree):
// FileUtil, where the SDK's pay pages live (a folder in the app's files, ending in a separator).
package com.talvatia.pay.util;

import android.content.Context;

import java.io.File;

public final class FileUtil {

    public static String getHtmlDir(Context context) {
        return new File(context.getFilesDir(), "talvatia_pay" + File.separator + "html").getPath() + File.separator;
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }
}
