/*
 * Picks a birthday on three cyclic wheels for year, month and day. It returns the date as a
 * yyyy-MM-dd string in the "birthday" extra with result code 604. The wheels start at today's
 * date, and each time a wheel stops scrolling the shared listener rebuilds the day wheel for the
 * chosen month and recomputes selectedBirthday. Confirm returns that value, or today's date if no
 * scroll ever finished, while cancel or a stray touch closes without a result. initParams must run
 * before initViews, because createPickerView reads todayDate.
 */
package com.dalvavio.shopkeeper.ui.store.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.widget.wheelview.OnWheelScrollListener;
import com.dalvavio.support.ui.widget.wheelview.WheelView;
import com.dalvavio.support.ui.widget.wheelview.wheeladapter.NumericWheelAdapter;
import com.dalvavio.support.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**--------------------------------
 * <p/>
 * 设置生日
 * --------------------------------
 */

public class DatePickerActivity extends MnjBaseActivity {
    /**
     * Today's date as yyyy-MM-dd; it places the wheels initially and is also the fallback result.
     */
    private String todayDate;
    private WheelView yearWheel, monthWheel, dayWheel;
    private LayoutInflater layoutInflater = null;
    private View pickerView = null;
    private Calendar calendar = Calendar.getInstance();
    private Button confirmButton, cancelButton;
    public static final int BIRTHDAY_REQUEST_CODE = 604;
    /**
     * Stays null until the first scroll ends; submitBirthday treats that as "return todayDate".
     */
    private String selectedBirthday;

    LinearLayout pickerContainer;

    OnWheelScrollListener wheelChangeListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Wheel indexes are offsets from the first value: year index 40 is 1950 + 40 = 1990,
            // and month index 2 is month 3.
            int year = yearWheel.getCurrentItem() + 1950;
            int month = monthWheel.getCurrentItem() + 1;
            updateDayWheel(year, month);
            // Month and day are zero-padded by hand to two digits, so month index 2 becomes "03"
            // and day index 11 becomes "12".
            selectedBirthday = String.valueOf(yearWheel.getCurrentItem() + 1950)
                    + "-" + ((monthWheel.getCurrentItem() + 1) < 10 ? ("0" + (monthWheel.getCurrentItem() + 1)) : (monthWheel.getCurrentItem() + 1))
                    + "-" + ((dayWheel.getCurrentItem() + 1) < 10 ? ("0" + (dayWheel.getCurrentItem() + 1)) : (dayWheel.getCurrentItem() + 1));
        }
    };

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_date_picker);
        // createPickerView splits this dash-separated pattern back into year, month and day.
        todayDate = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    protected void initViews() {
        // The inflater must exist before createPickerView runs two lines below.
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pickerContainer = (LinearLayout) findViewById(R.id.ll);
        pickerContainer.addView(createPickerView());
        cancelButton = (Button) findView(R.id.btn_cancel);
        confirmButton = (Button) findView(R.id.btn_confirm);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        host.overridePendingTransition(R.anim.bottom_out, 0);
        return true;
    }

    @Override
    protected void initData() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private View createPickerView() {
        String[] dateParts = todayDate.split("-");
        int year = NumberUtils.parseInt(dateParts[0]);
        int month = NumberUtils.parseInt(dateParts[1]);
        int day = NumberUtils.parseInt(dateParts[2]);

        pickerView = layoutInflater.inflate(R.layout.wheel_date_picker, null);
        yearWheel = (WheelView) pickerView.findViewById(R.id.wv_year);

        // Years run from 1950 upward, matching the 1950 offset used by setCurrentItem below and by
        // the scroll listener.
        NumericWheelAdapter yearAdapter = new NumericWheelAdapter(this, 1950, 10000);
        yearAdapter.setLabel("年");
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCyclic(true);
        yearWheel.addScrollingListener(wheelChangeListener);

        monthWheel = (WheelView) pickerView.findViewById(R.id.wv_month);
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this, 1, 12, "%02d");
        monthAdapter.setLabel("月");
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(wheelChangeListener);

        dayWheel = (WheelView) pickerView.findViewById(R.id.wv_day);
        // The day wheel gets its adapter from updateDayWheel, sized to today's month, before its
        // position is set.
        updateDayWheel(year, month);
        dayWheel.setCyclic(true);
        dayWheel.addScrollingListener(wheelChangeListener);

        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);

        // Positions are set only after all three adapters exist, using the same offsets that the
        // listener reverses.
        yearWheel.setCurrentItem(year - 1950);
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setCurrentItem(day - 1);
        return pickerView;
    }

    /**
     * A year counts as leap when it divides by 4: year 1996 with month 2 gives 29, 1997 gives 28,
     * and months 4, 6, 9, 11 or any unlisted value give the default 30.
     */
    private int getDaysInMonth(int year, int month) {
        boolean isLeap = false;
        switch (year % 4) {
            case 0:
                isLeap = true;
                break;
            default:
                isLeap = false;
        }
        int days;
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
            case 2:
                days = isLeap ? 29 : 28;
                break;
            default:
                days = 30;

        }

        return days;
    }

    /**
     * Each call replaces the day adapter so its range runs from 1 to the month's day count, e.g. 1
     * to 30 for month 4; the wheel's current index is not changed here.
     */
    private void updateDayWheel(int year, int month) {
        int days = getDaysInMonth(year, month);
        NumericWheelAdapter daysAdapter = new NumericWheelAdapter(this, 1, days, "%02d");
        daysAdapter.setLabel("日");
        dayWheel.setViewAdapter(daysAdapter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                submitBirthday();
                break;
            case R.id.btn_cancel:
                finish();
                host.overridePendingTransition(R.anim.bottom_out, 0);
                break;
        }
    }

    private void submitBirthday() {
        // The value is empty only when no wheel scroll has finished, so today's date is returned
        // in its place.
        if (TextUtils.isEmpty(selectedBirthday)) {
            Intent intent = new Intent();
            intent.putExtra("birthday", todayDate);
            setResult(BIRTHDAY_REQUEST_CODE, intent);
            finish();
            host.overridePendingTransition(R.anim.bottom_out, 0);
        } else {
            Intent intent = new Intent();
            intent.putExtra("birthday",selectedBirthday);
            setResult(BIRTHDAY_REQUEST_CODE,intent);
            finish();
            host.overridePendingTransition(R.anim.bottom_out, 0);
        }
    }
}
