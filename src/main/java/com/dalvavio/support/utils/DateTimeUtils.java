package com.dalvavio.support.utils;

/**
 * 日期时间工具，见 DateUtils（parse、now）。
 */
public class DateTimeUtils extends DateUtils {
}
