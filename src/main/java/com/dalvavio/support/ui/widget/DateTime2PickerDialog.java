/*
 * Shows two 24-hour TimePickers, for start and end, each initialised from the hour and minute of a
 * millisecond timestamp in the default time zone. The positive button reports both picks as
 * milliseconds since midnight. The negative button only closes the dialog. The date part of the
 * initial timestamps is ignored.
 */
package com.dalvavio.support.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 选择一段时间（开始、结束时刻）的对话框。初始值为毫秒时间戳，按本地时间显示时、分；
 * 确定后回调所选时刻距零点的毫秒数（时*3600000 + 分*60000）。
 */
public class DateTime2PickerDialog extends AlertDialog {

    /**
     * Both values are offsets from midnight, not timestamps. Nothing here checks that end comes
     * after start.
     */
    public interface DateTimeAcceptor {
        void accept(long start, long end);
    }

    public DateTime2PickerDialog(Context context, final DateTimeAcceptor acceptor, String title,
                                 long start, long end) {
        super(context);
        setTitle(title);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final TimePicker startPicker = createPicker(context, start);
        final TimePicker endPicker = createPicker(context, end);
        layout.addView(createLabel(context, "开始时间"));
        layout.addView(startPicker);
        layout.addView(createLabel(context, "结束时间"));
        layout.addView(endPicker);
        setView(layout);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (acceptor != null) {
                    acceptor.accept(toMillisOfDay(startPicker), toMillisOfDay(endPicker));
                }
            }
        });
        // With a null listener, the cancel button just dismisses the dialog.
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    private static TimePicker createPicker(Context context, long time) {
        TimePicker picker = new TimePicker(context);
        picker.setIs24HourView(true);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        picker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        return picker;
    }

    private static TextView createLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    private static long toMillisOfDay(TimePicker picker) {
        // For example, 9:30 gives 9*3600000 + 30*60000 = 34200000. The long literals make the
        // result a long.
        return picker.getCurrentHour() * 3600000L + picker.getCurrentMinute() * 60000L;
    }
}
