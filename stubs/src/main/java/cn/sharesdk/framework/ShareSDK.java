// Stand-in for ShareSDK's (cn.sharesdk.framework, vendor SDK not served by Maven) ShareSDK: there
// is no share service, so setting it up does nothing.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void setConnTimeout(int timeout) {
    }

    public static void setReadTimeout(int timeout) {
    }
}
