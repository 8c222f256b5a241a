/*
 * Maps wheel rows to display text: row i shows minValue + i, passed through the optional format
 * pattern, followed by the label. setLabel only affects text produced after it is called, and
 * out-of-range rows give null.
 */
package com.dalvavio.support.ui.widget.wheelview.wheeladapter;

import android.content.Context;

/**
 * 滚轮的数字选项：从 minValue 到 maxValue，按 format 格式化（默认原样），后面加上 label（如 "年"）。
 */
public class NumericWheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public int getItemsCount() {
        // Both bounds are inclusive, so minValue 1 and maxValue 12 give 12 rows.
        return maxValue - minValue + 1;
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // With format "%02d" the value 5 becomes "05"; without a format it is "5".
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        return text + label;
    }
}
