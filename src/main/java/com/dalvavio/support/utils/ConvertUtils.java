package com.dalvavio.support.utils;

/**
 * 类型转换（isTrue、toInt ...），见 NumberUtils。
 */
public class ConvertUtils extends NumberUtils {
}
