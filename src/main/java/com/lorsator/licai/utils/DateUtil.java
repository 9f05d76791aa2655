package com.lorsator.licai.utils;

import com.lorsator.licai.ui.view.calendarView.CustomDate;

import java.util.Calendar;

/**
 * 日历计算
 *
 * Months are 1 to 12 and days of the week 0 (Sunday) to 6 throughout.
 */
public class DateUtil {

	private static final String[] WEEK_NAMES = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public static int getMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getCurrentMonthDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Number of days of the month: 28 or 29 for February.
	 */
	public static int getMonthDays(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Day of the week the month starts on.
	 */
	public static int getWeekDayFromDate(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, 1);
		return calendar.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/**
	 * "星期一" and so on for the date.
	 */
	public static String getWeekNameFromDate(CustomDate date) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(date.year, date.month - 1, date.day);
		return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}
}
