/*
 * Lets the user pick a start and an end day on two sets of year, month and day wheels and returns
 * both as "yyyy-MM-dd" strings. initParams fixes the initial range from the intent extras or, when
 * both are empty, from the first of the current month to today; initViews then builds one picker
 * per date. Whenever a wheel stops, one shared listener resizes both day wheels to their month's
 * length and rebuilds both strings from the wheel positions. Confirming returns result code 0xE1
 * with both extras only when the end is strictly after the start.
 */
package com.dalvavio.business.activity.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalvavio.business.R;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.widget.wheelview.OnWheelChangedListener;
import com.dalvavio.support.ui.widget.wheelview.WheelView;
import com.dalvavio.support.ui.widget.wheelview.wheeladapter.NumericWheelAdapter;
import com.dalvavio.support.utils.NumberUtils;
import com.dalvavio.support.utils.ParamKeys;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChooseDateActivity extends MnjBaseActivity {

    private LayoutInflater layoutInflater = null;
    private View pickerView = null;
    /**
     * Current range as "yyyy-MM-dd"; rewritten from the wheels after each scroll and returned on
     * confirm.
     */
    private String endDate,startDate;
    private WheelView endDayWheel,startDayWheel;
    private WheelView endMonthWheel,startMonthWheel;
    private WheelView endYearWheel,startYearWheel;
    /**
     * Result code the caller receives with both dates; 0xE1 is 225.
     */
    private static final int RESULT_CODE = 0xE1;
    /**
     * Created with the activity; supplies today's date for the default range.
     */
    private Calendar calendar=Calendar.getInstance();

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_choose_date);
        startDate=getIntent().getStringExtra(ParamKeys.START_DATE);
        endDate=getIntent().getStringExtra(ParamKeys.END_DATE);
        // With neither extra the range runs from the first day of the current month to today;
        // otherwise both values are rewritten as "yyyy-MM-dd" through parseDate.
        if (TextUtils.isEmpty(startDate)&&TextUtils.isEmpty(endDate)){
            endDate=new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            startDate=new SimpleDateFormat("yyyy-MM").format(calendar.getTime())+"-01";
        }else {
            startDate = new SimpleDateFormat("yyyy-MM-dd").format(parseDate(startDate));
            endDate = new SimpleDateFormat("yyyy-MM-dd").format(parseDate(endDate));
        }
    }

    /**
     * Parses a "yyyy-MM-dd" string, returning null when the text cannot be parsed.
     */
    public static Date parseDate(String date) {
        Date result=null;
            String pattern = "yyyy-MM-dd";
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            try {
                result = dateFormat.parse(date);
            } catch (ParseException e) {
            }
        return result;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    protected void initViews() {
        setTopBarRightTextRes(R.string.confirm);
        setTopBarCenterText("选择时间");
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ((LinearLayout)findViewById(R.id.ll_start_date)).addView(createStartDatePicker());
        ((LinearLayout)findViewById(R.id.ll_end_date)).addView(createEndDatePicker());
    }

    /**
     * Both pickers map a wheel index to a value by offset: year index = year - 1950, month index =
     * month - 1, day index = day - 1, with years spanning 1950 to 10000.
     */
    private View createEndDatePicker() {
        String[] endDateArgu=endDate.split("-");
        int year = NumberUtils.parseInt(endDateArgu[0]);
        int month = NumberUtils.parseInt(endDateArgu[1]);
        int day = NumberUtils.parseInt(endDateArgu[2]);
        pickerView = layoutInflater.inflate(R.layout.wheel_date_picker, null);
        endYearWheel = (WheelView) pickerView.findViewById(R.id.wv_year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this,
                1950, 10000);
        numericWheelAdapter1.setLabel("年");
        endYearWheel.setViewAdapter(numericWheelAdapter1);
        endYearWheel.setCyclic(true);
        endYearWheel.addChangingListener(wheelChangeListener);

        endMonthWheel = (WheelView) pickerView.findViewById(R.id.wv_month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this,
                1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        endMonthWheel.setViewAdapter(numericWheelAdapter2);
        endMonthWheel.setCyclic(true);
        endMonthWheel.addChangingListener(wheelChangeListener);

        endDayWheel = (WheelView) pickerView.findViewById(R.id.wv_day);
        // The day range is set from the initial year and month before the position is restored, so
        // the starting day index falls within that month.
        updateEndDays(year,month);
        endDayWheel.setCyclic(true);
        endDayWheel.addChangingListener(wheelChangeListener);
        endYearWheel.setVisibleItems(7);
        endMonthWheel.setVisibleItems(7);
        endDayWheel.setVisibleItems(7);
        // Positions are set after all adapters are attached; for example month 3 selects index 2.
        endYearWheel.setCurrentItem(year - 1950);
        endMonthWheel.setCurrentItem(month - 1);
        endDayWheel.setCurrentItem(day - 1);
        return pickerView;
    }

    /**
     * Same construction as the end picker, writing the start wheels instead; pickerView ends up
     * holding whichever picker was inflated last.
     */
    private View createStartDatePicker() {
        String[] startDateArgu=startDate.split("-");
        int year = NumberUtils.parseInt(startDateArgu[0]);
        int month = NumberUtils.parseInt(startDateArgu[1]);
        int day = NumberUtils.parseInt(startDateArgu[2]);
        pickerView = layoutInflater.inflate(R.layout.wheel_date_picker, null);
        startYearWheel = (WheelView) pickerView.findViewById(R.id.wv_year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this,
                1950, 10000);
        numericWheelAdapter1.setLabel("年");
        startYearWheel.setViewAdapter(numericWheelAdapter1);
        startYearWheel.setCyclic(true);
        startYearWheel.addChangingListener(wheelChangeListener);

        startMonthWheel = (WheelView) pickerView.findViewById(R.id.wv_month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this,
                1, 12, "%02d");
        numericWheelAdapter2.setLabel("月");
        startMonthWheel.setViewAdapter(numericWheelAdapter2);
        startMonthWheel.setCyclic(true);
        startMonthWheel.addChangingListener(wheelChangeListener);

        startDayWheel = (WheelView) pickerView.findViewById(R.id.wv_day);
        updateStartDays(year,month);
        startDayWheel.setCyclic(true);
        startDayWheel.addChangingListener(wheelChangeListener);
        startYearWheel.setVisibleItems(7);
        startMonthWheel.setVisibleItems(7);
        startDayWheel.setVisibleItems(7);
        startYearWheel.setCurrentItem(year - 1950);
        startMonthWheel.setCurrentItem(month - 1);
        startDayWheel.setCurrentItem(day - 1);
        return pickerView;
    }


    /**
     * Compares the two days parsed as "yyyy-MM-dd"; equal dates give false, so a range of a single
     * day is refused, and unparseable input is rethrown as RuntimeException.
     */
    public boolean isEndAfterStart(String startDate, String endDate) throws
            RuntimeException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar endCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        try {
            Date startDate1 = dateFormat.parse(startDate);
            Date endDate1 = dateFormat.parse(endDate);
            startCalendar.setTime(startDate1);
            endCalendar.setTime(endDate1);
            return endCalendar.after(startCalendar);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public void onClick(View v) {

    }

    OnWheelChangedListener wheelChangeListener = new OnWheelChangedListener() {

        @Override
        public void onScrollStarted(WheelView wheel) {
        }

        // Runs for whichever wheel stopped and recomputes both pickers at once.
        @Override
        public void onScrollFinished(WheelView wheel) {
            int endYear = endYearWheel.getCurrentItem() + 1950;
            int endMonth = endMonthWheel.getCurrentItem() + 1;
            int startYear = startYearWheel.getCurrentItem() + 1950;
            int startMonth = startMonthWheel.getCurrentItem() + 1;
            // Day wheels get new adapters for the current month length, e.g. 29 days for February
            // of a leap year, before the day indices are read below.
            updateStartDays(startYear,startMonth);
            updateEndDays(endYear,endMonth);
            // Each part is its index plus the offset, zero-padded below 10: month index 2 and day
            // index 8 give "-03-09".
            startDate=String.valueOf(startYearWheel.getCurrentItem() + 1950) + "-" + ((startMonthWheel.getCurrentItem()+1) < 10 ? "0"+(startMonthWheel.getCurrentItem()+1):(startMonthWheel.getCurrentItem()+1)) +
                    "-" + ((startDayWheel.getCurrentItem()+1) <10 ? "0"+(startDayWheel.getCurrentItem()+1):(startDayWheel.getCurrentItem()+1));

            endDate=String.valueOf(endYearWheel.getCurrentItem() + 1950) + "-" + ((endMonthWheel.getCurrentItem()+1) < 10 ? "0"+(endMonthWheel.getCurrentItem()+1):(endMonthWheel.getCurrentItem()+1)) +
                    "-" + ((endDayWheel.getCurrentItem()+1) <10 ? "0"+(endDayWheel.getCurrentItem()+1):(endDayWheel.getCurrentItem()+1));
        }
    };

    @Override
    public void onClickTopBarRight() {
        // Only when both strings are empty is the user asked to scroll; otherwise the pair is
        // checked with isEndAfterStart.
        if(TextUtils.isEmpty(endDate)&& TextUtils.isEmpty(startDate)){
            showLongToast("请滑动选择日期");
        }else
            if(isEndAfterStart(startDate, endDate)){
            Intent data=new Intent();
            data.putExtra(ParamKeys.END_DATE, endDate);
            data.putExtra(ParamKeys.START_DATE, startDate);
            setResult(RESULT_CODE, data);
            finish();
            }else{
                showLongToast("结束时间要大于开始时间哦~");
            }
    }

    /**
     * 31 days for months 1, 3, 5, 7, 8, 10 and 12, and 30 for the rest except 2. February has 29
     * in Gregorian leap years, else 28. The default label sits before case 2, but month 2 still
     * matches case 2.
     */
    private int daysInMonth(int year, int month) {
        boolean isLeapYear = false;
        int days = 0;
        // Only years divisible by 4 can be leap: 1900 is divisible by 100 but not 400, so its
        // February has 28 days, while 2000 gets 29.
        switch (year % 4) {
            case 0:
                isLeapYear = year % 100 != 0 || year % 400 == 0;
                break;
            default:
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            default:
                days = 30;
                break;
            case 2:
                if (isLeapYear)
                    days = 29;
                else
                    days = 28;
                break;
        }
        return days;
    }

    /**
     * Replaces the start day wheel's adapter with days 1 to the month length, two-digit padded and
     * labelled 日.
     */
    private void updateStartDays(int year, int month) {
        int days = daysInMonth(year, month);
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this,
                1, days, "%02d");
        numericWheelAdapter3.setLabel("日");
        startDayWheel.setViewAdapter(numericWheelAdapter3);
    }

    /**
     * Same as updateStartDays, for the end day wheel.
     */
    private void updateEndDays(int year, int month) {
        int days = daysInMonth(year, month);
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this,
                1, days, "%02d");
        numericWheelAdapter3.setLabel("日");
        endDayWheel.setViewAdapter(numericWheelAdapter3);
    }

    @Override
    protected void initData() {

    }
}
