/*
 * Callbacks for a countdown: day, hour and minute values, each tick, and completion.
 */
package com.dalvavio.support.ui.widget;

public interface TimeListener {
    void onDay(long day);

    void onHour(long hour);

    void onMinute(long minute);

    void onTick(long millisUntilFinished);

    void onFinish();
}
