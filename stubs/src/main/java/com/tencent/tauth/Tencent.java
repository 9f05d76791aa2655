// Stand-in for the QQ open SDK's (com.tencent.tauth, vendor jar not served by Maven) Tencent:
// QQ is not there, so a share is reported to the listener as cancelled and nothing is sent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
