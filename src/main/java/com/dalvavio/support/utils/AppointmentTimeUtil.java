/*
 * Moves a start date (now by default) forward or back by a number of days and wraps the result in
 * AppointmentTime. AppointmentTime formats that one date as an API date, a week day or a month-day
 * label. getOffsetDate does the calendar arithmetic, and AppointmentTime only reads the date it
 * was built with.
 */
package com.dalvavio.support.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 预约日期：从某天（默认今天）起偏移若干天的日期，以及它在界面上的各种写法。
 */
public class AppointmentTimeUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, where Sunday is 1, so index 0 must stay Sunday.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 从今天起第 offset 天（0 为今天）。
     */
    public static AppointmentTime getAppointmentTime(int offset) {
        return getAppointmentTime(new Date(), offset);
    }

    public static AppointmentTime getAppointmentTime(Date date, int offset) {
        return new AppointmentTime(getOffsetDate(date, offset));
    }

    public static Date getOffsetDate(Date date, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries over into months and years and keeps the time of day. A negative
        // offset goes back: the 1st of a month minus 1 gives the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return calendar.getTime();
    }

    public static class AppointmentTime {
        private final Date date;

        AppointmentTime(Date date) {
            this.date = date;
        }

        /**
         * 接口使用的日期，yyyy-MM-dd。
         */
        public String getAppointmentTime() {
            return format("yyyy-MM-dd");
        }

        /**
         * 星期，如 "周一"。
         */
        public String getWeekStr2() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        }

        /**
         * 月日，如 "05月12日"。
         */
        public String getdateAndMonthsStr2() {
            return format("MM月dd日");
        }

        /**
         * 月日，如 "05-12"。
         */
        public String getAppointmentDate_HM() {
            return format("MM-dd");
        }

        private String format(String pattern) {
            // A new formatter per call means no SimpleDateFormat instance is shared between calls
            // or threads.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        }
    }
}
