/*
 * Turns the Date delivered by DateTimePicker into two formatted strings for onDateSet.
 */
package com.dalvavio.support.widget.picker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 以文字回调所选日期：type 为 1 时只有日期（date 为 yyyy-MM-dd，dateStr 为 yyyy年MM月dd日），
 * 否则带时间（date 为 yyyy-MM-dd HH:mm，dateStr 为 yyyy年MM月dd日 HH:mm）。
 */
public abstract class DateSetListener extends OnDateTimeSetListener {
    private final int type;

    public DateSetListener(int type) {
        this.type = type;
    }

    @Override
    public void onDateTimeSet(Date date) {
        // Any type other than 1, not just 0, adds HH:mm, in 24-hour form whatever the picker
        // showed.
        String pattern = type == 1 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
        String displayPattern = type == 1 ? "yyyy年MM月dd日" : "yyyy年MM月dd日 HH:mm";
        // Fresh formatters are made on each call, with Locale.CHINA fixing the output format.
        onDateSet(new SimpleDateFormat(pattern, Locale.CHINA).format(date),
                new SimpleDateFormat(displayPattern, Locale.CHINA).format(date));
    }

    protected abstract void onDateSet(String date, String dateStr);
}
