/*
 * Immutable pair of millisecond timestamps. The constructor does not check that start comes before
 * end.
 */
package com.dalvavio.support.bean;

/**
 * 一段时间，起止为毫秒时间戳。
 */
public class TimeRange {
    private long start;
    private long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
