package com.dalvavio.support.utils;

/**
 * 日期格式化工具，见 DateUtils（formatNow）。
 */
public class DateFormatUtils extends DateUtils {
}
