/*
 * Part of the stand-in for the lending app's backend (see LendingServer): how amounts, rates and
 * times are written in replies.
 */
package com.lorsator.stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

final class Fmt {

    private Fmt() {
    }

    static final BigDecimal ZERO = new BigDecimal("0.00");
    static final BigDecimal HUNDRED = new BigDecimal(100);

    /** "1234.50" */
    static String money(BigDecimal m) {
        return (m == null ? ZERO : m).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** "9.6" / "10": rates without trailing zeros. */
    static String rate(BigDecimal r) {
        if (r == null || r.signum() == 0) {
            return "0";
        }
        return r.stripTrailingZeros().toPlainString();
    }

    static BigDecimal round(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP);
    }

    /** epoch seconds as a string, the form of the *time fields */
    static String ts(long epochSeconds) {
        return Long.toString(epochSeconds);
    }

    /** "2024-05-01 13:45" */
    static String dateTime(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(epochSeconds * 1000));
    }

    /** "2024-05-01" */
    static String date(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(epochSeconds * 1000));
    }

    /** "2024-05" */
    static String month(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM").format(new Date(epochSeconds * 1000));
    }

    /** "6个月" */
    static String months(int months) {
        return months + "个月";
    }

    /** "138****0000" */
    static String maskMobile(String m) {
        if (m == null || m.length() < 11) {
            return m;
        }
        return m.substring(0, 3) + "****" + m.substring(m.length() - 4);
    }

    /** "6222 **** **** 1234" */
    static String maskCard(String c) {
        if (c == null || c.length() < 8) {
            return c;
        }
        return c.substring(0, 4) + " **** **** " + c.substring(c.length() - 4);
    }

    /** "张*" */
    static String maskName(String n) {
        if (n == null || n.length() < 2) {
            return n;
        }
        return n.charAt(0) + "*";
    }
}
