/*
 * A LinearLayout month calendar that shows income and expense figures under each day and reports
 * the chosen date. onFinishInflate wires the previous and next buttons and finds the grid.
 * showMonth must then be called with a yyyy-MM-dd date: it computes the neighbouring months, sets
 * the title and installs a new CalendarAdapter subclass. The selected date lives in selectDate and
 * is matched against each cell's date key to draw the highlight. Tapping a cell or changing month
 * updates that date and tells the DateSelectListener. The figures come from statsByDate, and its
 * putAll refreshes the grid.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.widget.CalendarAdapter;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.CashMetric;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout implements View.OnClickListener {

    /**
     * The selected day as yyyy-MM-dd. Each cell compares its date key against it to decide the
     * highlight.
     */
    private String selectDate;
    public String currentDate;
    /**
     * The same day shifted one month back and forward, set by showMonth and used by the arrow
     * buttons.
     */
    private String prevDate;
    private String nextDate;

    private String titleText;
    private TextView titleView;
    private GridView gridView;
    private CalendarAdapter adapter;

    public interface DateSelectListener {
        void onDateSelected(String data);
    }

    /**
     * Receives "onSizeChanged" together with the new height whenever the view is resized.
     */
    public DataCallback callback;
    public DateSelectListener listener;

    /**
     * Only putAll triggers a grid refresh here. Put or remove change the data without redrawing
     * until the adapter is notified another way.
     */
    public HashMap<String, CashMetric> statsByDate = new HashMap<String, CashMetric>() {
        @Override
        public void putAll(Map<? extends String, ? extends CashMetric> map) {
            super.putAll(map);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            findViewById(R.id.prevMonth).setOnClickListener(this);
            findViewById(R.id.nextMonth).setOnClickListener(this);
            titleView = (TextView) findViewById(R.id.currentMonth);
            gridView = (GridView) findViewById(R.id.gridview);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The arrows move to the stored neighbouring date and always notify the listener, because
        // showMonth is called with notify true.
        if (id == R.id.prevMonth) {
            showMonth(prevDate, true);
        } else if (id == R.id.nextMonth) {
            showMonth(nextDate, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the children. If the layout comes out taller than their summed
        // heights, a second pass fixes the height to that sum. Example: measured 900 px with
        // children of 300 + 540 px gives exactly 840 px. Padding and margins are not added to the
        // sum.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        int childCount = getChildCount();
        int childHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            childHeight += child.getMeasuredHeight();
        }
        if (measuredHeight > childHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void showMonth(String date, boolean notify) {
        currentDate = date;
        selectDate = date;
        // The date must be yyyy-MM-dd. Both neighbours keep its form and shift the month by one in
        // each direction through DateUtils.
        prevDate = DateUtils.format(DateUtils.addMonths(DateUtils.parse(date, "yyyy-MM-dd"), -1), "yyyy-MM-dd");
        nextDate = DateUtils.format(DateUtils.addMonths(DateUtils.parse(date, "yyyy-MM-dd"), 1), "yyyy-MM-dd");
        // The split relies on the same form: the parts are year, month and day, and parseInt
        // throws if any part is not a number.
        String[] dateParts = date.split("-");
        titleText = getResources().getString(R.string.account_calendar_title, dateParts[0], dateParts[1]);
        titleView = (TextView) findViewById(R.id.currentMonth);
        titleView.setText(titleText);
        int year = Integer.parseInt(dateParts[0]);
        int month = Integer.parseInt(dateParts[1]);
        int colorNum = Integer.parseInt(dateParts[2]);
        // A new adapter is built for every month shown. Its overrides trim trailing blank cells,
        // skip filling following-month days, and draw the selection and the daily figures.
        adapter = new CalendarAdapter(getContext(), getResources(), 0, 0, year, month, colorNum) {
            @Override
            protected void fillCells(int offset, int daysInMonth) {
                super.fillCells(offset, daysInMonth);
                // This counts the empty labels at the end of dayLabels and cuts both arrays by
                // that count, so no trailing blank cells remain. Example: 42 slots with the last 9
                // empty leave 33 cells.
                int endOffset = 0;
                for (int i = dayLabels.length - 1; i > -1; i--) {
                    String dateString = dayLabels[i];
                    if (TextUtils.isEmpty(dateString)) {
                        endOffset++;
                    } else {
                        break;
                    }
                }
                if (endOffset > 0) {
                    String[] ts = new String[dayLabels.length - endOffset];
                    String[] ds = new String[dateKeys.length - endOffset];
                    System.arraycopy(dayLabels, 0, ts, 0, ts.length);
                    System.arraycopy(dateKeys, 0, ds, 0, ds.length);
                    dayLabels = ts;
                    dateKeys = ds;
                }
            }

            @Override
            protected int fillNextMonthCell(int day, int nextMonthOffset, int count, final int counter) {
                // Returns count unchanged instead of filling cells with following-month days.
                return count;
            }

            @Override
            protected boolean isToday(int position) {
                // Here "today" means the selected date, so the highlight follows the user's
                // choice.
                return selectDate.equals(dateKeys[position]);
            }

            @Override
            protected void highlightToday(int position, TextView textView, View itemView) {
                textView.setTextColor(CalendarView.this.getResources().getColor(R.color.calendar_item_text_color));
                if (isToday(position)) {
                    itemView.setBackgroundResource(R.drawable.calendar_item_selected);
                } else {
                    // A background colour of 0 is fully transparent, which clears a highlight left
                    // on a reused cell.
                    itemView.setBackgroundColor(0);
                }
            }

            @Override
            protected void onBindView(View convertView, int position, String day) {
                super.onBindView(convertView, position, day);
                TextView incomeTextView = (TextView) ViewHelper.findView(convertView, R.id.income_tv);
                TextView expenseTextView = (TextView) ViewHelper.findView(convertView, R.id.expense_tv);
                // statsByDate is looked up with the same day string this cell was bound with.
                CashMetric cashMetric = statsByDate.get(day);
                if (cashMetric == null) {
                    incomeTextView.setVisibility(INVISIBLE);
                    expenseTextView.setVisibility(INVISIBLE);
                    return;
                }
                String incoming = cashMetric.getIncoming();
                String payment = cashMetric.getPayment();
                // A day with neither figure shows nothing. If only one figure is missing, it is
                // shown as 0.
                if (TextUtils.isEmpty(incoming) && TextUtils.isEmpty(payment)) {
                    incomeTextView.setVisibility(INVISIBLE);
                    expenseTextView.setVisibility(INVISIBLE);
                    return;
                } else {
                    if (TextUtils.isEmpty(incoming)) {
                        incoming = "0";
                    }
                    if (TextUtils.isEmpty(payment)) {
                        payment = "0";
                    }
                    incomeTextView.setVisibility(VISIBLE);
                    expenseTextView.setVisibility(VISIBLE);
                }
                // 设置收入与支出
                incomeTextView.setText("+" + incoming.replaceAll("\\.0*$", ""));
                expenseTextView.setText("-" + payment.replaceAll("\\.0*$", ""));
            }

            @Override
            public boolean isEnabled(int position) {
                // Only cells for the month itself can be clicked: positions leadingDays to
                // leadingDays + daysInMonth - 1. Example: with 3 leading cells and 30 days, that
                // is positions 3 to 32.
                return position < this.daysInMonth + this.leadingDays && position >= this.leadingDays;
            }

            @Override
            protected int getLayoutResId() {
                return R.layout.adapter_calendar_grid_view_item;
            }

            @Override
            protected void bindDayText(int position, TextView cell, String day, String dateKey, boolean isCurrentMonth) {
                // Uses the same range as isEnabled; cells outside the month get empty text.
                if (position < this.daysInMonth + this.leadingDays && position >= this.leadingDays) {
                    cell.setText(day);
                } else {
                    cell.setText("");
                }
            }

        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped cell's date comes from its R.id.data tag. notifyDataSetChanged then
                // redraws the grid so the highlight moves to that cell.
                selectDate = (String) view.getTag(R.id.data);
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onDateSelected(selectDate);
                }
            }
        });
        // With notify false, a caller can show a month without firing the listener.
        if (notify && listener != null) {
            listener.onDateSelected(selectDate);
        }
    }

    /**
     * This only changes the field. The grid is not redrawn until the adapter is notified, and the
     * next showMonth overwrites the value.
     */
    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public String getSelectDate() {
        return selectDate;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (callback != null) {
            // Passes the new height h, not the width.
            callback.onResult2("onSizeChanged", h);
        }
    }
}
