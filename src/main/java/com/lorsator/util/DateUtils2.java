/*
 * Turns seconds or milliseconds since the epoch into display strings, using SimpleDateFormat and
 * Calendar with the device's default time zone and locale. formatTimestamp labels today, tomorrow
 * and the day after by comparing calendar days, and formatCountdown and formatDuration split a
 * time span into fields. normalizeTimestamp raises 10-digit second values to milliseconds, so
 * formatDuration can mix both units.
 */
package com.lorsator.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {

    public static String formatTimestamp(String timestamp) {
        // This pattern puts the time at index 11, which the day labels below rely on when they
        // keep only "HH:mm".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The argument is in seconds. Non-numeric text throws NumberFormatException.
        long valueLong = Long.valueOf(timestamp) * 1000;
        String s_t = sdf.format(new Date(valueLong));
        long now = System.currentTimeMillis();

        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTimeInMillis(valueLong);
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(now);
        int targetYear = targetCalendar.get(Calendar.YEAR);
        int nowYear = nowCalendar.get(Calendar.YEAR);
        int targetDay = targetCalendar.get(Calendar.DAY_OF_YEAR);
        int nowDay = nowCalendar.get(Calendar.DAY_OF_YEAR);
        int daySub;
        // A later year is counted forward from today through the end of the current year. With
        // today on day 365 of a 365-day year and the target on day 1, daySub is 1 + 365 - 365 = 1.
        // Any earlier year gets -1, which keeps the full date.
        if (targetYear > nowYear) {
            daySub = targetDay + nowCalendar.getActualMaximum(Calendar.DAY_OF_YEAR) - nowDay;
        } else if (targetYear == nowYear) {
            daySub = targetDay - nowDay;
        } else {
            daySub = -1;
        }

        // Values 0, 1 and 2 replace the date with 今天, 明天 or 后天 plus "HH:mm". Past days and days
        // further ahead keep "yyyy-MM-dd HH:mm".
        if (daySub == 0) {
            s_t = "今天" + s_t.substring(11, s_t.length());
        } else {
            if (daySub == 1) {
                s_t = "明天" + s_t.substring(11, s_t.length());
            } else {
                if (daySub == 2) {
                    s_t = "后天" + s_t.substring(11, s_t.length());
                }
            }
        }

        return s_t;
    }

    /**
     * 根据两个时间戳格式化倒计时
     * @param from 时间戳
     * @param to 时间戳
     * @return 倒计时
     */
    public static String formatCountdown(int from, int to) {
        String countdown;
        int totalDate = to - from;
        // A negative span, or from equal to -1, gives the empty string.
        if (totalDate < 0 || from == -1) {
            countdown = "";
        } else {
            int secondSize = 3600;
            // The variable hours holds the seconds left over after whole hours. From 0 to 3725
            // gives hours 125, hour 1, seconds 5 and minute 2, printed as "01:02:05". Hour counts
            // above 99 print with more digits.
            int hours = totalDate % secondSize;
            int hour = (totalDate - hours) / secondSize;
            int seconds = hours % 60;
            int minute = (hours - seconds) / 60;

            countdown = String.format("%1$02d:%2$02d:%3$02d", hour, minute, seconds);
        }

        return countdown;
    }

    public static String formatDateWithOffset(long timestamp, long diff) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // diff is subtracted in milliseconds before formatting, so the printed date can move back
        // across midnight.
        Date date = new Date(timestamp - diff);
        return sdf.format(date);
    }

    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 根据两个时间戳获取持续时间
     * @param startTime 时间戳
     * @param endTime 时间戳
     * @return 持续时间
     */
    public static String formatDuration(long startTime, long endTime) {
        // Both ends are normalized first, so a 10-digit seconds value can be mixed with a 13-digit
        // milliseconds value. Values of any other length are used as given.
        long total = Long.parseLong(normalizeTimestamp(endTime + ""))
                - Long.parseLong(normalizeTimestamp(startTime + ""));
        // A negative span returns "-1" instead of a formatted string.
        String duration = "-1";
        if (total >= 0) {
            // A total of 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, printed as
            // "01天01时01分01秒".
            long day = total / (24 * 60 * 60 * 1000);
            long hour = total % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            long minute = total % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
            long second = total % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000;

            duration = String.format("%1$02d天%2$02d时%3$02d分%4$02d秒", day, hour, minute, second);
        }
        return duration;
    }

    public static String normalizeTimestamp(String s) {
        if (TextUtils.isEmpty(s)) {
            s = "";
        } else {
            // Only values of exactly 10 characters count as seconds, so "1500000000" becomes
            // "1500000000000".
            if (s.length() == 10) {
                s += "000";
            }
        }

        return s;
    }

}
