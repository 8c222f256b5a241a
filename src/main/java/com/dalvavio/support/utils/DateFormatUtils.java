package com.dalvavio.support.utils;

/**
 * 日期格式化工具，见 DateUtils3（formatNow）。
 */
public class DateFormatUtils extends DateUtils3 {
}
