/*
 * Shows the platform date picker with a fixed Chinese title and button labels.
 */
package com.dalvavio.support.ui.widget.calendar;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 选择日期的对话框（系统 DatePickerDialog），标题为"选择日期"，按钮为"确定"/"取消"。
 */
public class MnjDatePickerDialog extends DatePickerDialog {

    public MnjDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
        setTitle("选择日期");
        // The dialog itself handles the button clicks, so the positive button still passes the
        // chosen date to the listener.
        setButton(BUTTON_POSITIVE, "确定", this);
        setButton(BUTTON_NEGATIVE, "取消", this);
    }
}
