// Stand-in for part of the talvatia payment SDK (com.talvatia.pay, absent from the tree):
// PayCallback, the callback PaySdk reports to. onPayResult gets the page's result data;
// onPayFailed gets a code, a message and the order's parameters.
package com.talvatia.pay;

import android.os.Bundle;

public interface PayCallback {
    void onPayResult(String data);

    void onPayFailed(String code, String msg, Bundle data);
}
