package com.dalvavio.support.utils;

/**
 * 按天计算的日期工具。
 */
public class DateUtils2 extends DateUtils3 {

    /**
     * 从今天起第 days 天（0 为今天）。
     */
    public static Day getDateAfterDays(int days) {
        return new Day(addDays(now(), days));
    }
}
