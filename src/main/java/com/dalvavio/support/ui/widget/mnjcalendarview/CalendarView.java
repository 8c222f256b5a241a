/*
 * Draws a 42-cell month grid that starts on the Sunday on or before the 1st, and toggles dates in
 * a list of zero-padded "yyyy-MM-dd" strings on tap. The month shown is a Calendar pinned to day
 * 1, and cellDate maps a cell index to a date from it. onDraw and onClickAt share that mapping and
 * the same cell geometry, so drawn and tapped cells agree. A tap is resolved from the ACTION_DOWN
 * position, updates the selection according to mode and editable, redraws, and then notifies the
 * listener.
 */
package com.dalvavio.support.ui.widget.mnjcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 月历：6 行 7 列（周日在前）画出一个月的日期，点击日期选中或取消选中，选中的日期为 "yyyy-MM-dd"。
 * mode 为 MODE_SINGLE 时只保留最后点击的一天，否则可多选；editable 为 false 时已选中的日期不能取消。
 * 颜色、字号和是否显示前后月份的日期由公开字段设置。
 */
public class CalendarView extends View {
    public static final int MODE_MULTIPLE = 0;
    public static final int MODE_SINGLE = 1;

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    public interface OnClickListener {
        /**
         * @param year     年
         * @param month    月（1-12）
         * @param date     日
         * @param nowMonth 是否为当前显示的月份中的日期
         */
        void onClickDateListener(int year, int month, int date, boolean nowMonth);
    }

    public int dayTextColor = Color.parseColor("#333333");
    public int selectedTextColor = Color.WHITE;
    public int selectedBackgroundColor = Color.parseColor("#FF5A8C");
    public int todayTextColor = Color.parseColor("#FF5A8C");
    public int otherMonthTextColor = Color.parseColor("#CCCCCC");
    /**
     * Set in pixels, 14 sp by default. onMeasure makes each row 2.6 × this value, so changing it
     * needs requestLayout for the height to follow.
     */
    public float textSize;
    public boolean showOtherMonthDays = true;
    /** 为 false 时点击已选中的日期不取消选中 */
    public boolean editable = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar month = Calendar.getInstance();
    /**
     * Membership uses string equality, so dates passed to setSelectedDates must use the same
     * zero-padded format as key().
     */
    private final List<String> selectedDates = new ArrayList<>();
    private int mode = MODE_MULTIPLE;
    private OnClickListener onClickListener;
    private float downX;
    private float downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        // getDate and cellDate rely on month being the first day. Keeping it at day 1 also means
        // adding months never has to clamp a day such as the 31st.
        month.set(Calendar.DAY_OF_MONTH, 1);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnClickDate(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * 当前显示月份的第一天，yyyy-MM-dd。
     */
    public String getDate() {
        return key(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, 1);
    }

    public List<String> getSelectedDates() {
        // Returns a copy, so callers cannot change the selection without the view knowing.
        return new ArrayList<>(selectedDates);
    }

    public void setSelectedDates(List<String> dates) {
        selectedDates.clear();
        if (dates != null) {
            selectedDates.addAll(dates);
        }
        invalidate();
    }

    public void showNextMonth() {
        month.add(Calendar.MONTH, 1);
        invalidate();
    }

    public void showPreviousMonth() {
        month.add(Calendar.MONTH, -1);
        invalidate();
    }

    private static String key(int year, int month, int day) {
        // Zero padding makes equal dates produce equal strings, for example (2024, 3, 5) →
        // "2024-03-05".
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * 第 index 个格子（0 起）的日期。
     */
    private Calendar cellDate(int index) {
        Calendar cell = (Calendar) month.clone();
        // Calendar.SUNDAY is 1, so leading counts the previous-month days before the 1st. Example:
        // a month starting on a Wednesday (4) gives leading 3, so index 0 is three days before the
        // 1st and index 3 is the 1st. At most 6 leading days plus 31 days fit in 42 cells.
        int leading = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        cell.add(Calendar.DAY_OF_MONTH, index - leading);
        return cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken as given; height fits six rows plus vertical padding.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellHeight = (int) (textSize * 2.6f);
        int height = resolveSize(cellHeight * ROWS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COLUMNS;
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) ROWS;
        int currentMonth = month.get(Calendar.MONTH);
        Calendar today = Calendar.getInstance();
        String todayKey = key(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        paint.setTextSize(textSize);

        for (int i = 0; i < ROWS * COLUMNS; i++) {
            Calendar cell = cellDate(i);
            boolean inMonth = cell.get(Calendar.MONTH) == currentMonth;
            // When other-month days are hidden, their cells are skipped and the grid slots stay
            // blank.
            if (!inMonth && !showOtherMonthDays) {
                continue;
            }
            String cellKey = key(cell.get(Calendar.YEAR), cell.get(Calendar.MONTH) + 1, cell.get(Calendar.DAY_OF_MONTH));
            float cx = getPaddingLeft() + cellWidth * (i % COLUMNS + 0.5f);
            float cy = getPaddingTop() + cellHeight * (i / COLUMNS + 0.5f);
            boolean selected = selectedDates.contains(cellKey);
            // Colour priority is selected first, then other month, then today, then normal.
            if (selected) {
                paint.setColor(selectedBackgroundColor);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) * 0.4f, paint);
                paint.setColor(selectedTextColor);
            } else if (!inMonth) {
                paint.setColor(otherMonthTextColor);
            } else if (cellKey.equals(todayKey)) {
                paint.setColor(todayTextColor);
            } else {
                paint.setColor(dayTextColor);
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Shifting by half of ascent + descent centres the glyphs vertically on cy.
            canvas.drawText(String.valueOf(cell.get(Calendar.DAY_OF_MONTH)), cx,
                    cy - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Claiming ACTION_DOWN is required to receive the ACTION_UP that completes the
                // tap.
                return true;
            case MotionEvent.ACTION_UP:
                if (isEnabled()) {
                    // The tap is placed at the press position, not at the release position.
                    onClickAt(downX, downY);
                }
                // Runs even when the view is disabled, so click listeners still fire.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onClickAt(float x, float y) {
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COLUMNS;
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) ROWS;
        // Example: with no padding and 70 px cells, a tap at (150, 100) gives column 2 and row 1,
        // which is cell index 9.
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - getPaddingTop()) / cellHeight);
        if (column < 0 || column >= COLUMNS || row < 0 || row >= ROWS) {
            return;
        }
        Calendar cell = cellDate(row * COLUMNS + column);
        boolean inMonth = cell.get(Calendar.MONTH) == month.get(Calendar.MONTH);
        if (!inMonth && !showOtherMonthDays) {
            return;
        }
        int year = cell.get(Calendar.YEAR);
        int cellMonth = cell.get(Calendar.MONTH) + 1;
        int day = cell.get(Calendar.DAY_OF_MONTH);
        String cellKey = key(year, cellMonth, day);
        // An already selected date is removed only when editable is true; otherwise the selection
        // stays as it is, but the view still redraws and notifies.
        if (selectedDates.contains(cellKey)) {
            if (editable) {
                selectedDates.remove(cellKey);
            }
        } else {
            // Single mode clears the list before adding, so at most one date stays selected.
            if (mode == MODE_SINGLE) {
                selectedDates.clear();
            }
            selectedDates.add(cellKey);
        }
        invalidate();
        // The listener runs after the selection has been updated, so getSelectedDates already
        // reflects the tap.
        if (onClickListener != null) {
            onClickListener.onClickDateListener(year, cellMonth, day, inMonth);
        }
    }
}
