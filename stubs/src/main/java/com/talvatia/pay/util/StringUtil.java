// Stand-in for part of the talvatia payment SDK (com.talvatia.pay.util, absent from the tree):
// StringUtil.nullToEmpty.
package com.talvatia.pay.util;

public final class StringUtil {

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
