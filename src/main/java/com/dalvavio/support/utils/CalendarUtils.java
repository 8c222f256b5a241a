package com.dalvavio.support.utils;

/**
 * 日历工具，见 DateUtils.getDateAfterDays。
 */
public class CalendarUtils extends DateUtils {
}
