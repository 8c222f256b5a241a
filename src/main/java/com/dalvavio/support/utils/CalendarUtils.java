package com.dalvavio.support.utils;

/**
 * 日历工具，见 DateUtils2.getDateAfterDays。
 */
public class CalendarUtils extends DateUtils2 {
}
