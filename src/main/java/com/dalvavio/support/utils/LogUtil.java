package com.dalvavio.support.utils;

/**
 * 日志，与 Logger 相同（verbose / info / error ...）。
 */
public class LogUtil extends Logger {
}
