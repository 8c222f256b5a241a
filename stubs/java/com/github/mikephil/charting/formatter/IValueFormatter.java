/*
 * Stand-in for MPAndroidChart, which no registry serves (only a git-based repository has it):
 * turns a value into the text written on the chart.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
