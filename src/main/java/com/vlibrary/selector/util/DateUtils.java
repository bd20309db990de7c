package com.vlibrary.selector.util;

import com.vlibrary.util.StringUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Date wording and arithmetic for lists and countdowns.
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** "刚刚", "5分钟前", "3小时前", "2天前", or the date for anything a month or more ago. */
    public static String friendlyTime(long timeMillis) {
        long diff = System.currentTimeMillis() - timeMillis;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return StringUtils.getDateTime("yyyy-MM-dd", timeMillis);
    }

    /** Whether the date falls on today's calendar day. */
    public static boolean isSameDay(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /** Splits a span of milliseconds into {days, hours, minutes, seconds}. */
    public static long[] calculateDifference(long millis) {
        long days = millis / DAY;
        long hours = millis % DAY / HOUR;
        long minutes = millis % HOUR / MINUTE;
        long seconds = millis % MINUTE / 1000;
        return new long[]{days, hours, minutes, seconds};
    }
}
