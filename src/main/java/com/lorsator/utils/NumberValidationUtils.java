package com.lorsator.utils;

/**
 * Checks on numbers typed by the user.
 */
public class NumberValidationUtils {

	/**
	 * True for a non-negative decimal number with digits before an optional fraction, e.g. "12",
	 * "0.5", "10.25"; false for "", ".5", "1." or "-3".
	 */
	public static boolean isRealNumber(String str) {
		return str != null && str.matches("\\d+(\\.\\d+)?");
	}
}
