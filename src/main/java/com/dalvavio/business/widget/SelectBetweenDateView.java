/*
 * Two tappable fields for a start and an end date, each opening a MnjDatePickerDialog seeded from
 * the field's current text or from today. A picked date is formatted as zero-padded
 * year-month-day, checked against the other stored date with isRangeValid, and only then stored in
 * startDate or endDate, shown in the accent color and reported to the OnDateChangeListener. The
 * getters return the stored strings, not the visible texts, and reset() clears both without
 * notifying.
 */
package com.dalvavio.business.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.ui.activity.MnjBaseActivity;
import com.dalvavio.support.ui.widget.calendar.MnjDatePickerDialog;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.NumberUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 类描述：从哪天到哪天
 */

public class SelectBetweenDateView extends RelativeLayout implements View.OnClickListener {
    /**
     * Null until picked or after reset(); otherwise holds the yyyy-MM-dd form built in the picker
     * callback.
     */
    private String startDate;
    private String endDate;
    private TextView startText;
    private TextView endText;
    private OnDateChangeListener dateChangeListener;
    private MnjBaseActivity activity;

    public SelectBetweenDateView(Context context) {
        this(context, null);
    }

    public SelectBetweenDateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectBetweenDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The toasts, the accent color and the picker all need an MnjBaseActivity, so any other
        // context, such as an application context, fails at construction.
        if (!(context instanceof MnjBaseActivity)) {
            throw new IllegalArgumentException("context is not the type of MnjBaseActivity");
        }
        activity = (MnjBaseActivity) context;
        initViews(context);
    }


    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dairy_list_header, this, true);
        startText = (TextView) findViewById(R.id.tv_start);
        endText = (TextView) findViewById(R.id.tv_end);
        findViewById(R.id.ll_start).setOnClickListener(this);
        findViewById(R.id.ll_end).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_start) {
            showDatePicker(startText);
        } else if (id == R.id.ll_end) {
            showDatePicker(endText);
        }
    }

    /**
     * 重置
     */
    public void reset() {
        // Restores the placeholder and grey color; the listener is not called, so anything holding
        // the old dates must be reset separately.
        startText.setTextColor(Color.parseColor("#c1c1c1"));
        startText.setText("请选择");
        endText.setTextColor(Color.parseColor("#c1c1c1"));
        endText.setText("请选择");
        startDate = null;
        endDate = null;
    }

    /**
     * 获取开始时间
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * 获取结束时间
     */
    public String getEndDate() {
        return endDate;
    }

    private void showDatePicker(final TextView textView) {
        String formatDate = DateUtils.getCurrentDate("yyyy-MM-dd");
        String text = textView.getText().toString();
        // The placeholder text, or any text failing DateUtil.isDateFormat, starts the picker on
        // today instead.
        if (TextUtils.isEmpty(text) || !DateUtil.isDateFormat(text)) {
            text = formatDate;
        }
        String[] dateArr = text.split("-");
        int year = NumberUtils.parseInt(dateArr[0]);
        // DatePickerDialog months are zero-based, so month 3 in the text is passed as 2.
        int month = NumberUtils.parseInt(dateArr[1]) - 1;
        int day = NumberUtils.parseInt(dateArr[2]);
        MnjDatePickerDialog datePickerDialog = new MnjDatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1; the test against 9 pads months
                        // one to nine, so monthOfYear 2 and dayOfMonth 5 give "-03-05", while
                        // monthOfYear 10 and dayOfMonth 21 give "-11-21".
                        String date = year + "-" + (monthOfYear < 9 ? "0" + (monthOfYear + 1) : (monthOfYear + 1) +
                                "") + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "");
                        // A new end date is checked only when a start exists; a rejected date
                        // returns early, leaving the field, the stored value and the listener
                        // untouched.
                        if (textView == endText) {
                            // 不为空
                            if (!TextUtils.isEmpty(date)) {
                                // start没有选择日期或start日期起结束日期前，则赋值更新成功
                                if (!TextUtils.isEmpty(startDate) &&
                                        !isRangeValid(startDate, date)) {
                                    activity.showLongToast("结束时间要大于开始时间哦~");
                                    return;
                                }
                                endDate = date;
                            }
                            // Runs whenever the check passes, including when the same end date is
                            // picked again.
                            textView.setTextColor(activity.getColorById(R.color.accent_color));
                            textView.setText(endDate);
                            if (dateChangeListener != null) {
                                dateChangeListener.onEndDateChanged(endDate);
                            }
                        } else {
                            if (!TextUtils.isEmpty(date)) {
                                // end没有选择日期或者开始在结束之前
                                if (TextUtils.isEmpty(endDate)) {
                                    // With no end date yet, any start is accepted.
                                    startDate = date;
                                } else if (!TextUtils.isEmpty(date)) {
                                    // start没有选择日期或start日期起结束日期前，则赋值更新成功
                                    if (!isRangeValid(date, endDate)) {
                                        activity.showLongToast("结束时间要大于开始时间哦~");
                                        return;
                                    }
                                    startDate = date;
                                }
                            }
                            textView.setTextColor(activity.getColorById(R.color.accent_color));
                            textView.setText(startDate);
                            if (dateChangeListener != null) {
                                dateChangeListener.onStartDateChanged(startDate);
                            }
                        }
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Both strings must parse as yyyy-MM-dd; a parse failure surfaces as a RuntimeException
     * wrapping the ParseException. Equal dates count as valid, so a one-day range is allowed.
     */
    public boolean isRangeValid(String startDate, String endDate) throws RuntimeException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        try {
            Date sDate = sdf.parse(startDate);
            Date eDate = sdf.parse(endDate);
            start.setTime(sDate);
            end.setTime(eDate);
            if (sDate != null) {
                // Calendar.after alone is false for equal instants, hence the equals check.
                return end.after(start) || sDate.equals(eDate);
            } else {
                return end.after(start);
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.dateChangeListener = listener;
    }

    public interface OnDateChangeListener {
        void onStartDateChanged(String startDate);

        void onEndDateChanged(String endDate);
    }
}
