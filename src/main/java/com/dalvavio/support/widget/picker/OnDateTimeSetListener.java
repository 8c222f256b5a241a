/*
 * Subclasses implement onDateTimeSet; DateTimePicker calls onDateTimeCancel only from its cancel
 * button.
 */
package com.dalvavio.support.widget.picker;

import java.util.Date;

/**
 * DateTimePicker 选定日期（时间）后的回调。
 */
public abstract class OnDateTimeSetListener {

    public abstract void onDateTimeSet(Date date);

    /**
     * 取消选择，默认不处理。
     */
    public void onDateTimeCancel() {
    }
}
