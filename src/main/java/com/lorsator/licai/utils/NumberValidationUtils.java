package com.lorsator.licai.utils;

/**
 * 数字校验
 */
public class NumberValidationUtils {

	/**
	 * Whether the text is a plain decimal number such as "100", "0.5" or "12.", without sign or
	 * exponent.
	 */
	public static boolean isRealNumber(String str) {
		return str != null && str.matches("\\d+(\\.\\d*)?|\\.\\d+");
	}
}
