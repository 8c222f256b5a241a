/*
 * Dialog fragment whose settings live in plain fields that Builder.build copies in, not in
 * fragment arguments. show uses the FragmentManager passed to the Builder. onCreateDialog builds a
 * date picker, plus a time picker unless type is TYPE_DATE, both starting from initialDate or the
 * current time. The positive button rebuilds a Date from the pickers and hands it to the listener.
 * Because those fields are lost when the system recreates the fragment, onCreate closes any
 * recreated instance.
 */
package com.dalvavio.support.widget.picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 选择日期和时间的对话框（type 为 1 时只选日期），由 Builder 配置后 show。
 * <pre>
 * new DateTimePicker.Builder(fragmentManager).setListener(listener).setInitialDate(date)
 *         .setMaxDate(today).set24Hour(true).build().show();
 * </pre>
 */
public class DateTimePicker extends DialogFragment {
    public static final int TYPE_DATE_TIME = 0;
    public static final int TYPE_DATE = 1;

    private static final String TAG = "DateTimePicker";

    private FragmentManager fragmentManager;
    private OnDateTimeSetListener listener;
    private int type = TYPE_DATE_TIME;
    private Date initialDate;
    private Date minDate;
    private Date maxDate;
    private boolean is24HourTime = true;

    /**
     * The public no-argument constructor lets the framework recreate the fragment; such instances
     * keep only field defaults.
     */
    public DateTimePicker() {
    }

    /**
     * fragmentManager is null unless the picker came from Builder.build.
     */
    public void show() {
        show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 系统重建（如旋转屏幕）的对话框没有了监听、类型和日期范围：关闭它，由用户重新打开
        if (savedInstanceState != null) {
            // Turning off showsDialog first keeps the fragment from building a dialog from empty
            // fields before dismiss removes it.
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        // Without initialDate the calendar stays at the current time.
        if (initialDate != null) {
            calendar.setTime(initialDate);
        }
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        final DatePicker datePicker = new DatePicker(getActivity());
        // Shows the spinner fields only, without the calendar view.
        datePicker.setCalendarViewShown(false);
        // Bounds go in before updateDate sets the starting day.
        if (minDate != null) {
            datePicker.setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getTime());
        }
        // Calendar.MONTH and DatePicker both count months from 0, so the value passes through
        // unchanged here and in the button handler.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        layout.addView(datePicker);

        final TimePicker timePicker;
        // Only TYPE_DATE hides the time; any other type value shows the time picker.
        if (type == TYPE_DATE) {
            timePicker = null;
        } else {
            timePicker = new TimePicker(getActivity());
            timePicker.setIs24HourView(is24HourTime);
            // setCurrentHour takes 0 to 23 even in 12-hour display, matching HOUR_OF_DAY.
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            layout.addView(timePicker);
        }

        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar selected = Calendar.getInstance();
                        // clear zeroes every field first, so seconds and milliseconds are 0 and a
                        // date-only pick yields midnight of that day.
                        selected.clear();
                        if (timePicker != null) {
                            selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                    timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        } else {
                            selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        }
                        // With no listener the choice is discarded; the AlertDialog button closes
                        // the dialog either way.
                        if (listener != null) {
                            listener.onDateTimeSet(selected.getTime());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this button reports cancellation; closing the dialog by other means
                        // calls no listener method.
                        if (listener != null) {
                            listener.onDateTimeCancel();
                        }
                    }
                })
                .create();
    }

    /**
     * Collects settings; each build call makes a new picker with the current values, so one
     * Builder can produce several pickers.
     */
    public static class Builder {
        private final FragmentManager fragmentManager;
        private OnDateTimeSetListener listener;
        private int type = TYPE_DATE_TIME;
        private Date initialDate;
        private Date minDate;
        private Date maxDate;
        /**
         * Defaults: date and time, 24-hour clock, no bounds, start at the current time.
         */
        private boolean is24HourTime = true;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /**
         * TYPE_DATE（1）只选日期，TYPE_DATE_TIME（0）选日期和时间。
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setListener(OnDateTimeSetListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setMaxDate(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder set24Hour(boolean is24HourTime) {
            this.is24HourTime = is24HourTime;
            return this;
        }

        /**
         * Same as set24Hour.
         */
        public Builder setIs24HourTime(boolean is24HourTime) {
            return set24Hour(is24HourTime);
        }

        public DateTimePicker build() {
            DateTimePicker picker = new DateTimePicker();
            picker.fragmentManager = fragmentManager;
            picker.listener = listener;
            picker.type = type;
            picker.initialDate = initialDate;
            picker.minDate = minDate;
            picker.maxDate = maxDate;
            picker.is24HourTime = is24HourTime;
            return picker;
        }
    }
}
