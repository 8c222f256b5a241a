/*
 * Wraps a CalendarView in a header with previous and next month buttons and a month label, and
 * keeps that label in step with the month the calendar shows. A tap on a day comes back through
 * onClickDateListener and is passed on, together with the calendar's selected dates, to the
 * listener set by setOnClickDateLister. The chainable setters either write CalendarView's fields
 * directly or call its setters, and each returns this.
 */
package com.dalvavio.support.ui.widget.mnjcalendarview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.support.R;

import java.util.List;

public class MnjCalendarView extends LinearLayout implements View.OnClickListener, CalendarView.OnClickListener {
    private CalendarView calendarView;
    private TextView monthText;
    private OnClickDateLister dateListener;
    /**
     * The label text is built from this pattern. The literal "yyyy" and "MM" are replaced, and any
     * other characters are kept as they are.
     */
    private String dateFormat = "yyyy年MM月";

    public MnjCalendarView(Context context) {
        this(context, null);
    }

    public MnjCalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MnjCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Because attachToRoot is true, the layout's children are added to this LinearLayout
        // itself. That lets initViews find them with findViewById, so inflation must run first.
        LayoutInflater.from(context).inflate(R.layout.view_mnj_calendar, this, true);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.ib_pre_month).setOnClickListener(this);
        findViewById(R.id.ib_next_month).setOnClickListener(this);
        monthText = (TextView) findViewById(R.id.tv_select_month);
        calendarView = (CalendarView) findViewById(R.id.cv);
        calendarView.setOnClickDate(this);
        monthText.setText(getMonthText());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The label is rebuilt after each shift because it is read from the calendar's current
        // date, which the shift changes.
        if (id == R.id.ib_pre_month) {
            calendarView.showPreviousMonth();
            monthText.setText(getMonthText());
        } else if (id == R.id.ib_next_month) {
            calendarView.showNextMonth();
            monthText.setText(getMonthText());
        }
    }

    /**
     * Splits calendarView.getDate() on "-" and puts the first part in place of "yyyy" and the
     * second in place of "MM". With parts A and B, the default pattern gives A年B月. Any exception,
     * such as fewer than two parts, is printed and leaves the fallback text.
     */
    private String getMonthText() {
        String monthText = "月份";
        try {
            String[] dates = calendarView.getDate().split("-");
            monthText = dateFormat.replace("yyyy", dates[0]).replace("MM", dates[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthText;
    }

    @Override
    public void onClickDateListener(int year, int month, int date, boolean nowMonth) {
        // With no listener registered, day taps are ignored here.
        if (null != dateListener) {
            dateListener.onClickDate(year, month, date, nowMonth, calendarView.getSelectedDates());
        }
    }

    public void setOnClickDateLister(OnClickDateLister dateListener) {
        this.dateListener = dateListener;
    }

    public interface OnClickDateLister {
        void onClickDate(int year, int month, int date, boolean nowMonth, List<String> monthEveryDay);
    }

    public List<String> getSelectDates() {
        return calendarView.getSelectedDates();
    }

    public MnjCalendarView setSelectedDates(List<String> mDate) {
        calendarView.setSelectedDates(mDate);
        return this;
    }

    public MnjCalendarView setDayTextColor(int textColor) {
        calendarView.dayTextColor = textColor;
        return this;
    }

    public MnjCalendarView setSelectedTextColor(int textColor) {
        calendarView.selectedTextColor = textColor;
        return this;
    }

    public MnjCalendarView setSelectedBackgroundColor(int textColor) {
        calendarView.selectedBackgroundColor = textColor;
        return this;
    }

    public MnjCalendarView setTodayTextColor(int textColor) {
        calendarView.todayTextColor = textColor;
        return this;
    }

    public MnjCalendarView setOtherMonthTextColor(int textColor) {
        calendarView.otherMonthTextColor = textColor;
        return this;
    }

    public MnjCalendarView setTextSize(float textSize) {
        calendarView.textSize = textSize;
        return this;
    }

    public MnjCalendarView setMode(int mode) {
        calendarView.setMode(mode);
        return this;
    }

    /**
     * false: tapping a selected date keeps it selected, so dates can be added but not removed.
     */
    public MnjCalendarView setEditable(boolean editable) {
        calendarView.editable = editable;
        return this;
    }

    public MnjCalendarView setScrollEnabled(boolean is) {
        // Not supported; the value is ignored.
        return this;
    }

    public MnjCalendarView setShowOtherMonthDays(boolean is) {
        calendarView.showOtherMonthDays = is;
        return this;
    }


    /**
     * The label is not rebuilt here, so a new pattern appears only after the next previous or next
     * month tap.
     */
    public MnjCalendarView setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
        return this;
    }


}
