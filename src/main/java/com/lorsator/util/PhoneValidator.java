/*
 * Accepts only strings of exactly 11 digits that start with 1, because matches() requires the
 * whole input to fit the pattern. Null input throws.
 */
package com.lorsator.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneValidator {

    public final static Pattern PHONE_PATTERN = Pattern.compile("^1[0-9]{10}");

    public static boolean isValidPhone(String phone) {
        Matcher m = PHONE_PATTERN.matcher(phone);
        return m.matches();
    }


}
