// Stand-in for part of the talvatia payment SDK (com.talvatia.pay, absent from the tree): a_2,
// the SDK entry under its shrunk name as RechargeActivity uses it, which passes each call on to
// the tree's PaySdk. There is no payment service behind PaySdk, so a payment answers unpaid (the
// SDK shows its network message and calls back nothing), unless a test has called
// setTestPaidResult, whose result string the next payment hands to PayCallback.onPayResult.
package com.talvatia.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public final class a_2 {
    private static String testPaidResult;

    /**
     * Test hook: the next payment reports result as paid. It is used up by that payment.
     */
    public static void setTestPaidResult(String result) {
        testPaidResult = result;
    }

    /**
     * Sets whether the SDK runs against its release service.
     */
    public static void a(boolean isRelease) {
        PaySdk.setMisRelease(isRelease);
    }

    /**
     * Installs or updates the SDK's pay pages.
     */
    public static void a(Context context) {
        PaySdk.installOrUpdatePages(context);
    }

    /**
     * Starts a payment for the order in bundle.
     */
    public static void a(Activity activity, Bundle bundle, PayCallback callback) {
        String result = testPaidResult;
        testPaidResult = null;
        if (result != null) {
            callback.onPayResult(result);
            return;
        }
        PaySdk.pay(activity, bundle, callback);
    }
}
