package com.dalvavio.support.ui.widget;

import java.util.Calendar;

/**
 * Calendar Calculator
 */
public class CalendarCalculator {

    public boolean isLeapYear(int year) {
        // Century years are leap only when divisible by 400: 1900 is not a leap year, 2000 is, and
        // 2024 is.
        return ((year % 100 == 0) && (year % 400 == 0))
                || ((year % 100 != 0) && (year % 4 == 0));
    }

    private int daysInMonth = 0;
    private int firstWeekday = 0;

    /**
     * Returns the number of days in the month; for an unknown month the last
     * computed value is returned.
     * 
     * @param isLeapyear
     * @param month 1-based month
     * @return
     */
    public int getDaysInMonth(boolean isLeapyear, int month) {
        // An unmatched month, such as 0, falls through and returns the value from the previous
        // call.
        switch (month) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
            daysInMonth = 31;
            break;
        case 2:
            if (isLeapyear) {
                daysInMonth = 29;
            } else {
                daysInMonth = 28;
            }
            break;
        case 4:
        case 6:
        case 9:
        case 11:
            daysInMonth = 30;
            break;
        }
        return daysInMonth;
    }

    /**
     * Returns the weekday of the first day of the month, 0 being Sunday.
     * 
     * @param year
     * @param month 1-based month
     * @return
     */
    public int getFirstWeekday(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        // Calendar months are 0-based, hence month - 1 above. DAY_OF_WEEK runs from 1 for Sunday,
        // so this gives 0..6, the number of leading cells before day 1.
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return firstWeekday;
    }
}
