/*
 * The constructor builds 49 half-hour labels. onCreate splits initialTime, builds one NumberPicker
 * per part positioned on the matching label, and lays them out above a confirm button. Confirm
 * maps each picker's value back to its label, calls onTimeSelectedListener if it was set, and
 * dismisses the dialog.
 */
package com.dalvavio.support.widget.sele;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择营业时间的对话框：开始、结束时刻各一个滚轮，每半小时一档（00:00 至 24:00）。
 * 初始值为 "HH:mm-HH:mm"，确定后回调 onTimeSelectedListener。
 */
public class TimeHalfPickerDialog extends Dialog {

    public interface OnTimeSelectedListener {
        void onTimeSelected(String beginTime, String endTime);
    }

    public OnTimeSelectedListener onTimeSelectedListener;

    private final String[] times;
    private final String initialTime;

    public TimeHalfPickerDialog(Context context, String initialTime) {
        super(context);
        this.initialTime = initialTime;
        List<String> list = new ArrayList<>();
        // i runs from 0 to 48 inclusive, with hour i/2 and minutes i%2*30, so i=3 gives "01:30"
        // and i=48 gives "24:00".
        for (int i = 0; i <= 48; i++) {
            list.add(String.format("%02d:%02d", i / 2, i % 2 * 30));
        }
        times = list.toArray(new String[list.size()]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Example: "09:00-18:30" gives begin "09:00" and end "18:30"; null, or no text after the
        // dash, leaves that picker at 00:00.
        String[] initial = initialTime == null ? new String[0] : initialTime.split("-");

        final NumberPicker beginPicker = createPicker(context, initial.length > 0 ? initial[0] : null);
        final NumberPicker endPicker = createPicker(context, initial.length > 1 ? initial[1] : null);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.setGravity(Gravity.CENTER);
        pickers.addView(beginPicker);
        TextView separator = new TextView(context);
        separator.setText(" 至 ");
        pickers.addView(separator);
        pickers.addView(endPicker);

        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor("#FF5A8C"));
        confirm.setGravity(Gravity.CENTER);
        // Converts 12dp to pixels, e.g. 24 at density 2.0.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        confirm.setPadding(padding, padding, padding, padding);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTimeSelectedListener != null) {
                    // Values are indexes into times; begin and end are reported independently, so
                    // an end before the begin passes through.
                    onTimeSelectedListener.onTimeSelected(times[beginPicker.getValue()], times[endPicker.getValue()]);
                }
                dismiss();
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(pickers);
        root.addView(confirm);
        setContentView(root);
    }

    private NumberPicker createPicker(Context context, String time) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        // The range 0..48 matches the displayed array's length, so the value doubles as the label
        // index.
        picker.setMaxValue(times.length - 1);
        picker.setDisplayedValues(times);
        // No wrapping, so scrolling past 24:00 does not jump to 00:00.
        picker.setWrapSelectorWheel(false);
        // Keeps the picker's text field from taking focus, so labels cannot be typed over.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        int index = 0;
        for (int i = 0; i < times.length; i++) {
            // Exact match after trimming: " 09:00" finds index 18, while "9:00" or "09:15" find
            // nothing and stay at 00:00.
            if (times[i].equals(time == null ? null : time.trim())) {
                index = i;
                break;
            }
        }
        picker.setValue(index);
        return picker;
    }
}
