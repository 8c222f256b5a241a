/*
 * Wraps Calendar and SimpleDateFormat for parsing, formatting, the current time and day or month
 * arithmetic. Most other names forward to parse, format, now, addDays or formatTime. A new
 * formatter is created with Locale.CHINA on every call, so no formatter state is shared. Day holds
 * one Date produced by from or getDateAfterDays and formats it as yyyy-MM-dd. CalendarUtils,
 * DateFormatUtils and DateTimeUtils extend this class without adding members, so these statics can
 * also be reached through them.
 */
package com.dalvavio.support.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：按给定格式解析、格式化，取当前时间，加减天数和月数。
 * 按天计算的日期工具。
 */
public class DateUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, where Sunday is 1, so the array must start with Sunday.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 按格式解析日期，为空或格式不符时返回 null。
     */
    public static Date parse(String date, String pattern) {
        if (date == null || date.length() == 0) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default, so month 13 rolls into the next year instead
            // of failing. Parsing starts at the beginning of the text, and text left over after a
            // match is ignored. Only text that does not fit the pattern gives null.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date StringData2Date(String date, String pattern) {
        return parse(date, pattern);
    }

    public static String format(Date date, String pattern) {
        // SimpleDateFormat.format throws on a null date, so callers must pass a date.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String dateToString(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * 按格式输出当前时间。
     */
    public static String format(String pattern) {
        // Gives the same result as formatNow, formatToday, currentDate and getCurrentDate(String).
        return format(now(), pattern);
    }

    public static String formatNow(String pattern) {
        return format(now(), pattern);
    }

    public static String formatToday(String pattern) {
        return format(now(), pattern);
    }

    public static String currentDate(String pattern) {
        return format(now(), pattern);
    }

    public static String getCurrentDate(String pattern) {
        return format(now(), pattern);
    }

    public static Date now() {
        return new Date();
    }

    public static Date getCurrentDate() {
        return now();
    }

    public static Date currentTime() {
        return now();
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 今天零点。
     */
    public static Date getToday() {
        Calendar calendar = Calendar.getInstance();
        // Clearing the hour, minute, second and millisecond in the default time zone gives local
        // midnight, so 15:42 becomes 00:00:00.000 of the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss。
     */
    public static String getCurrentTime() {
        return format(now(), "yyyy-MM-dd HH:mm:ss");
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into the month and year: adding 1 day to 31 December gives 1
        // January of the next year.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date advance(Date date, int days) {
        return addDays(date, days);
    }

    public static Date addMonths(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding months clamps the day: 31 January plus 1 month gives the last day of February.
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /**
     * 星期几，如 "星期一"。
     */
    public static String getWeekDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 毫秒时间戳显示为 yyyy-MM-dd HH:mm。
     */
    public static String formatTime(long millis) {
        // millis counts milliseconds since the epoch and is shown in the device's default time
        // zone.
        return format(new Date(millis), "yyyy-MM-dd HH:mm");
    }

    public static String formatTimestamp(long millis) {
        return formatTime(millis);
    }

    /**
     * 年份，如 "2016"。
     */
    public static String getYear(Date date) {
        return format(date, "yyyy");
    }

    public static String formatYear(Date date) {
        return getYear(date);
    }

    public static Date parseDate(String date, String pattern) {
        return parse(date, pattern);
    }

    /**
     * date 之后第 days 天（0 为当天）。
     */
    public static Day from(Date date, int days) {
        return new Day(addDays(date, days));
    }

    /**
     * 从今天起第 days 天（0 为今天）。
     */
    public static Day getDateAfterDays(int days) {
        // Equivalent to from(now(), days). The Date keeps the current time of day.
        return new Day(addDays(now(), days));
    }

    /**
     * 某一天，日期文字为 yyyy-MM-dd。
     */
    public static class Day {
        private final Date date;

        public Day(Date date) {
            this.date = date;
        }

        public Date getDate() {
            return date;
        }

        public String toDateString() {
            // format here resolves to the outer DateUtils.format(Date, String), called from this
            // nested static class.
            return format(date, "yyyy-MM-dd");
        }

        public String getDateText() {
            return toDateString();
        }

        public String getDateString() {
            return toDateString();
        }
    }
}
