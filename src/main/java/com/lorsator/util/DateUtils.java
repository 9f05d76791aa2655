/*
 * Static date helpers for the current year and month, Chinese-labelled date strings, weekday
 * names, formatting of timestamps given in seconds, and month lengths. Each format call builds a
 * new SimpleDateFormat in the default locale and time zone.
 */
package com.lorsator.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String[] weekdayNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so one is added to give 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static String formatYear(Date date) {
        return new SimpleDateFormat("yyyy年").format(date);
    }

    public static String formatMonth(Date date) {
        return new SimpleDateFormat("MM月").format(date);
    }

    public static String getWeekdayName(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null)
            calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // weekdayNames. A null date uses the current day.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekdayNames[index < 0 ? 0 : index];
    }

    // timestamp is in seconds; append "000" to get milliseconds
    public static String formatTimestampDateTime(String timestamp) {
        // For example, "1500000000" becomes 1500000000000 ms. A non-numeric string throws
        // NumberFormatException.
        timestamp = timestamp + "000";
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Long(Long.parseLong(timestamp)));
    }

    public static String formatTimestampDate(String timestamp) {
        timestamp = timestamp + "000";
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Long(Long.parseLong(timestamp)));
    }


    /**
     * Any month above 12 becomes January of the next year, and any month below 1 becomes December
     * of the previous year, so the array index below stays in range.
     */
    public static int getDaysInMonth(int year, int month) {
        if (month > 12) {
            month = 1;
            year += 1;
        } else if (month < 1) {
            month = 12;
            year -= 1;
        }
        int[] arr = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int days = 0;
        // Gregorian leap-year rule: 2024 and 2000 give February 29 days, while 1900 does not.
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
            arr[1] = 29; // 闰年2月29天
        }

        try {
            days = arr[month - 1];
        } catch (Exception e) {
            e.getStackTrace();
        }

        return days;
    }

    public static String formatYearMonth(Date date) {
        return new SimpleDateFormat("yyyyMM").format(date);
    }

    public static String formatMonthDay(Date date) {
        return new SimpleDateFormat("MM月dd日").format(date);
    }

}
