// Stand-in for part of the talvatia payment SDK (com.talvatia.pay, absent from the tree): a_2,
// the SDK entry under its shrunk name as RechargeActivity uses it. There is no payment service:
// a payment answers unpaid, through b_2.a(code, msg, data) with "0001" (cancelled), unless a
// test has called setTestPaidResult, whose result string the next payment hands to b_2.a(result).
package com.talvatia.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public final class a_2 {
    private static boolean release;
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
        release = isRelease;
    }

    /**
     * Prepares the SDK's pay pages. The stand-in has none to prepare.
     */
    public static void a(Context context) {
    }

    /**
     * Starts a payment for the order in bundle.
     */
    public static void a(Activity activity, Bundle bundle, b_2 callback) {
        String result = testPaidResult;
        testPaidResult = null;
        if (result != null) {
            callback.a(result);
        } else {
            callback.a("0001", "用户取消支付", bundle);
        }
    }
}
