// Stand-in for part of the talvatia payment SDK (com.talvatia.pay.util, absent from the tree):
// KeyUtil, which hands out the SDK's signing key. The key is not available, so it answers an
// empty key.
package com.talvatia.pay.util;

public final class KeyUtil {

    public static String decode(String name) {
        return "";
    }
}
