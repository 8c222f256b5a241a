/*
 * Date picker dialog limited to the range [minDate, maxDate], with the calendar view hidden. It
 * starts on the date of the initial timestamp. The positive button reports the chosen day as a
 * millisecond timestamp.
 */
package com.dalvavio.support.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 选择日期的对话框，可选范围为 [minDate, maxDate]。确定后以毫秒时间戳回调所选日期
 * （时、分沿用初始时间）。
 */
public class DateTimePickerDialog extends AlertDialog {

    public interface DateTimeAcceptor {
        void accept(long datetime);
    }

    public DateTimePickerDialog(Context context, final DateTimeAcceptor acceptor, String title,
                                final long initial, long minDate, long maxDate) {
        super(context);
        setTitle(title);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        datePicker.setMinDate(minDate);
        datePicker.setMaxDate(maxDate);
        // The same Calendar, still holding the initial time of day, is reused in the click
        // handler.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initial);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        setView(datePicker);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only year, month and day are replaced, so hour, minute, second and millisecond
                // stay as in initial. For example, an initial time of 14:05 with a different day
                // picked gives that day at 14:05.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (acceptor != null) {
                    acceptor.accept(calendar.getTimeInMillis());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }
}
