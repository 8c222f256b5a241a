/*
 * Checked exception whose message is the failed database operation, with the underlying cause
 * kept.
 */
package com.dalvavio.support.exception;

/**
 * 数据库操作失败，message 为失败的操作名（insert、delete ...）。
 */
public class DBException extends Exception {

    public DBException(String operation, Throwable cause) {
        super(operation, cause);
    }
}
