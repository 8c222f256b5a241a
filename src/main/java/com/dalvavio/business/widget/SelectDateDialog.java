/*
 * Bottom-anchored, full-width dialog around an MnjCalendarView that starts with today selected.
 * Confirm hands the calendar's current selection to the listener and closes the dialog; clear
 * empties the selection and confirms at once, so the listener receives whatever the calendar
 * reports after clearing. Without a listener neither button closes the dialog.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import com.dalvavio.business.R;
import com.dalvavio.support.ui.widget.SimpleDialog;
import com.dalvavio.support.ui.widget.mnjcalendarview.MnjCalendarView;
import com.dalvavio.support.utils.DateUtil;
import com.dalvavio.support.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：选择日期用
 */


public class SelectDateDialog extends SimpleDialog implements View.OnClickListener {
    private Context context;
    private MnjCalendarView calendarView;
    private OnDatesSelectListener dateSelectListener;

    public SelectDateDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // The calendar view is looked up in initView, so that call must come before
        // setSelectedDates uses it.
        initView();
        ArrayList<String> list = new ArrayList<>();
        list.add(DateUtil.getTodayDate());// 默认选择今天
        setSelectedDates(list);
    }

    private void initView() {
        setContentLayout(R.layout.dialog_select_date);
        setGravity(Gravity.BOTTOM);
        // Full screen width combined with bottom gravity makes the dialog span the screen from
        // edge to edge.
        setWidth(DensityUtils.getScreenWidth(context));
        setPadding(0, 0);
        getWindow().setWindowAnimations(com.dalvavio.support.R.style.bottom_list_dialog);
        initCalendarView();
        // 用户点击其它区域不可以关闭弹出框
        setCanceledOnTouchOutside(false);
    }

    private void initCalendarView() {
        calendarView = (MnjCalendarView) findViewById(R.id.mcv);
        calendarView.setEditable(false);
        // 选择模式
        calendarView.setMode(1);
        findViewById(R.id.tv_clear_select).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public void setSelectedDates(List<String> dates) {
        // Null is treated as an empty selection, which is how the clear button resets the
        // calendar.
        if (dates == null) {
            dates = new ArrayList<>();
        }
        calendarView.setSelectedDates(dates);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_clear_select) {
            setSelectedDates((List<String>) null);
            confirmSelection();
        } else if (id == R.id.tv_confirm) {
            confirmSelection();
        }
    }

    private void confirmSelection() {
        List<String> selectedDates = calendarView.getSelectDates();
        // Dismissal is tied to the listener, so with none set the dialog stays open after either
        // button.
        if (dateSelectListener != null) {
            dateSelectListener.onDatesSelected(selectedDates);
            dismiss();
        }
    }

    public void setOnDateSelectListener(OnDatesSelectListener listener) {
        this.dateSelectListener = listener;
    }

    public interface OnDatesSelectListener {
        void onDatesSelected(List<String> selectedDates);
    }
}
