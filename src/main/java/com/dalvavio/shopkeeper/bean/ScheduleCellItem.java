/*
 * One time slot of a schedule grid, parsed from a "start-end" string, whose status code is filled
 * in from ScheduleItem entries that fall inside it. The constructor splits the range and turns
 * each HH:MM part into a float by replacing the colon with a dot, and applyScheduleItem compares
 * an item's time against those floats. Status starts as STATUS_UNSET until a matching item sets
 * it; selected is a public flag the class itself never changes.
 */
package com.dalvavio.shopkeeper.bean;

import android.util.Log;

import io.swagger.client.model.ScheduleItem;

/**
 * 日程时间段单位
 */
public class ScheduleCellItem {

    private static final String TAG = "ScheduleCellItem";

    /**
     * Holds one of the STATUS_ constants below, or whatever type value a matching ScheduleItem
     * supplies.
     */
    private int status = STATUS_UNSET;
    public static final int STATUS_FREE = 0;
    public static final int STATUS_PARTIAL = 1;
    public static final int STATUS_FULL = 2;
    public static final int STATUS_UNSET = -1;
    public static final int STATUS_CANCELLED = -2;
    public static final int STATUS_INVALID = -3;


    public static final int DEFAULT_DURATION = 6;


    public String timeRange;
    public String startTime;
    public String endTime;

    public float startHour;
    public float endHour;

    public boolean selected = false;

    @Override
    public String toString() {
        return startTime + "-" + endTime;

    }

    public ScheduleCellItem(String timeRange) {
        super();
        this.timeRange = timeRange;
        try {
            // Only the first two pieces are used, so "09:00-10:00" gives startTime "09:00" and
            // endTime "10:00"; with no dash, val[1] throws and is caught below.
            String[] val = timeRange.split("-");
            this.startTime = val[0];
            this.endTime = val[1];

            // "09:30" becomes 9.3 and "10:00" becomes 10.0, so with two-digit minutes these values
            // keep clock order without being real fractional hours.
            this.startHour = Float.parseFloat(startTime.replaceAll(":", "."));
            this.endHour = Float.parseFloat(endTime.replaceAll(":", "."));
        } catch (Exception ex) {
            // On a malformed range the fields parsed before the failure keep their values and the
            // rest stay null or 0.
            Log.e(TAG, ex.getMessage());
        }
    }

    public void applyScheduleItem(ScheduleItem scheduleItem) {
        // The item time uses the same colon-to-dot conversion; unlike the constructor, a parse
        // failure here is not caught and reaches the caller.
        float v = Float.parseFloat(scheduleItem.getTime().replaceAll(":", "."));
        // The slot is half-open: for slot 9.0 to 10.0 an item at "09:00" applies, but one at
        // "10:00" does not and belongs to the next slot.
        if (startHour <= v && endHour > v) {
            this.setStatus(scheduleItem.getType());
        }
    }

    public String getStartTime() {
        return this.startTime;
    }


    public int getStatus() {
        return status;
    }


    public void setStatus(int status) {
        this.status = status;
    }
}
