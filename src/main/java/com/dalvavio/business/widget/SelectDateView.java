/*
 * Three-wheel date picker built from year, month and day LoopView wheels. The current choice is
 * kept as suffixed strings such as "2024年", "3月" and "5日" in selectedYear, selectedMonth and
 * selectedDay, which start at today's date. Choosing a year or month rebuilds the day wheel for
 * that month's length and resets it to the first day, while setDate moves all three wheels at
 * once. getSelectDate turns the three strings into zero-padded year-month-day text. The lists must
 * exist before any wheel is filled, so initView runs initLists first.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dalvavio.business.R;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.NumberUtils;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectDateView extends FrameLayout {

    private LoopView yearView;
    private LoopView monthView;
    private LoopView dayView;
    private String selectedYear = Calendar.getInstance().get(Calendar.YEAR) + "年";
    /**
     * Calendar.MONTH is zero-based, so one is added to match the "1月".."12月" wheel entries; in
     * June MONTH is 5 and the text becomes "6月".
     */
    private String selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1 + "月";
    private String selectedDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "日";
    private List<String> yearItems;
    private List<String> monthItems;
    private List<String> dayItems;

    public SelectDateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SelectDateView(@NonNull Context context) {
        this(context, null);
    }

    public SelectDateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_select_date,this,true);

        yearView = (LoopView) findViewById(R.id.lv_year);
        yearView.setTextSize(15);
        yearView.setItemsVisibleCount(5);
        monthView = (LoopView) findViewById(R.id.lv_month);
        monthView.setTextSize(15);
        monthView.setItemsVisibleCount(5);
        dayView = (LoopView) findViewById(R.id.lv_day);
        dayView.setTextSize(15);
        dayView.setItemsVisibleCount(5);

        initLists();
        setupYears();
        // Runs with isInit true so the day wheel is sized for the starting year and month and
        // placed on today's day instead of the first one; it reads only the selected strings, so
        // it can run before setupMonths.
        updateDays(true);
        setupMonths();
    }

    private void initLists() {
        yearItems = new ArrayList<>();
        monthItems = new ArrayList<>();
        dayItems = new ArrayList<>();
    }

    private void setupYears() {
        for (int i = 1980; i <=2040; i++) {
            // Adds i, so the wheel holds 61 entries, "1980年" through "2040年". For a year outside
            // that range, indexOf returns -1.
            yearItems.add(i+"年");
        }
        yearView.setItems(yearItems);
        yearView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedYear = yearItems.get(index);
                // Passing false resets the day wheel to its first entry, because the old day may
                // not exist in the new month.
                updateDays(false);
            }
        });
        yearView.setInitPosition(yearItems.indexOf(selectedYear));
    }

    private void setupMonths() {
        monthItems.clear();
        for (int i = 0; i < 12; i++) {
            monthItems.add(i + 1 + "月");
        }
        monthView.setItems(monthItems);
        monthView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedMonth = monthItems.get(index);
                updateDays(false);
            }
        });
        monthView.setInitPosition(monthItems.indexOf(selectedMonth));
    }

    /**
     * Rebuilds dayItems and registers a fresh day listener each time; with isInit true the wheel
     * keeps selectedDay, otherwise it is placed on the first day and selectedDay is synced
     * afterwards.
     */
    private void updateDays(boolean isInit) {
        dayItems.clear();
        // DateUtil.getDaysInMonth receives a zero-based month: for "2月" the code passes 1, and for
        // "12月" it passes 11.
        int maxDays = DateUtil.getDaysInMonth(NumberUtils.parseInt(selectedYear.replace("年", "")),
                NumberUtils.parseInt(selectedMonth.replace("月", "")) - 1);
        for (int i = 0; i < maxDays; i++) {
            dayItems.add(i + 1 + "日");
        }
        dayView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedDay = dayItems.get(index);
            }
        });
        dayView.setItems(dayItems);
        if (isInit) {
            dayView.setInitPosition(dayItems.indexOf(selectedDay));
        } else {
            dayView.setInitPosition(0);
            // The posted task runs after the wheel has taken its new position, so selectedDay is
            // read back from what the wheel actually shows.
            dayView.post(new Runnable() {
                @Override
                public void run() {
                    selectedDay = dayItems.get(dayView.getSelectedItem());
                }
            });
        }
    }

    /**
     * month is one-based. The day list is rebuilt for the given year and month before the day is looked up.
     */
    public void setDate(int year,int month,int day) {
        selectedYear = year + "年";
        selectedMonth = month + "月";
        selectedDay = day + "日";

        yearView.setInitPosition(yearItems.indexOf(year + "年"));
        monthView.setInitPosition(monthItems.indexOf(month + "月"));
        // Runs after selectedYear and selectedMonth are updated, so the day list matches the new
        // month before selectedDay is positioned.
        updateDays(true);

    }

    public String getSelectDate() {
        StringBuilder stringBuilder = new StringBuilder();
        // For "2024年", "3月" and "5日" the replacements give "2024-3-5"; dates is then read as year,
        // month and day at indexes 0, 1 and 2.
        int dates[] = DateUtil.parseYearMonthDay(selectedYear.replace("年", "-") +
                selectedMonth.replace("月", "-") + selectedDay.replace("日", ""));
        stringBuilder.append(dates[0]).append("-");
        // Values below ten get a leading zero, so month 3 and day 5 become "03" and "05", giving
        // "2024-03-05".
        if (dates[1] < 10) stringBuilder.append("0").append(dates[1]);
        else stringBuilder.append(dates[1]);
        stringBuilder.append("-");
        if (dates[2] < 10) stringBuilder.append("0").append(dates[2]);
        else stringBuilder.append(dates[2]);

        return stringBuilder.toString();
    }
}
