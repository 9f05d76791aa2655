package com.lorsator.licai.utils;

import java.math.BigDecimal;

/**
 * 字符串处理
 */
public class StringUtil {

	/**
	 * 全角转半角: full-width letters, digits, signs and spaces become their half-width forms,
	 * so a TextView wraps mixed text evenly.
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375) {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	/**
	 * An amount for display: whole ten-thousands as "万" ("50000" gives "5万"), other whole
	 * amounts without decimals ("100.00" gives "100"), the rest with their decimals. Text that is
	 * no number is returned as it is.
	 */
	public static String formatNum(String num) {
		if (num == null || num.trim().length() == 0) {
			return "";
		}
		BigDecimal value;
		try {
			value = new BigDecimal(num.trim());
		} catch (NumberFormatException e) {
			return num;
		}
		BigDecimal tenThousand = new BigDecimal(10000);
		if (value.compareTo(tenThousand) >= 0 && value.remainder(tenThousand).signum() == 0) {
			return value.divide(tenThousand).stripTrailingZeros().toPlainString() + "万";
		}
		return value.stripTrailingZeros().toPlainString();
	}
}
