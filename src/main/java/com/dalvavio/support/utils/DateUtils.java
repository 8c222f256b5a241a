package com.dalvavio.support.utils;

import java.util.Date;

/**
 * 日期工具，见 DateUtils3。
 */
public class DateUtils extends DateUtils3 {

    public static Date parseDate(String date, String pattern) {
        return parse(date, pattern);
    }

    /**
     * date 之后第 days 天（0 为当天）。
     */
    public static Day from(Date date, int days) {
        return new Day(addDays(date, days));
    }
}
