/*
 * Shows a month grid inside a ViewFlipper and lets the user move between today's month and the
 * next one, using the arrow buttons or a horizontal fling. Each move builds a fresh GridView with
 * a new CalendarAdapter for the shared static month offset, slides it in and removes the old grid,
 * so at rest the flipper holds a single grid. A tap on a cell is checked against today and the
 * following days up to MAX_DAY_ITEMS. On a match the cell is selected and the listener receives
 * that day's stored items. The views that navigation uses are wired in onFinishInflate.
 */
package com.dalvavio.support.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.dalvavio.support.R;
import com.dalvavio.support.bean.ItemContainer;
import com.dalvavio.support.bean.TimeRange;
import com.dalvavio.support.ui.widget.CalendarAdapter;
import com.dalvavio.support.utils.Logger;
import com.dalvavio.support.utils.DateUtils;

import io.swagger.client.model.AppointmentItem;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CalendarView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private GestureDetector gestureDetector = null;
    private CalendarAdapter calV = null;
    private ViewFlipper flipper = null;
    private GridView gridView = null;
    /**
     * Static, so every CalendarView shares these offsets, and each new instance resets them to 0
     * in initToday. monthOffset counts months after today's month, and the navigation methods keep
     * it at 0 or 1.
     */
    private static int monthOffset = 0;
    private static int yearOffset = 0;
    private int currentYear = 0;
    private int currentMonth = 0;
    private int currentDay = 0;

    private String todayString = "";
    private TextView monthTitle;
    private ImageView nextButton;
    private ImageView prevButton;
    /**
     * Number of days, with today as day 0, that a tap can match; dayItems is indexed by that day
     * count.
     */
    public static final int MAX_DAY_ITEMS = 30;
    /**
     * Passed as lastView on arrow clicks, so a new grid is added to the flipper at viewIndex + 1.
     */
    private int viewIndex = 0;

    public DaySelectListener listener;

    /**
     * Slot i holds the items for the day i days after today. When the slot is null, a tap on that
     * day sends nothing to the listener.
     */
    private ItemContainer[] dayItems = new ItemContainer[MAX_DAY_ITEMS];
    /**
     * The same map is handed to every CalendarAdapter this view creates.
     */
    private HashMap<String, Integer> markMap = new HashMap<String, Integer>();


    public CalendarView(Context context) {
        super(context);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context ctx) {
        context = ctx;
        // Runs in the constructor, so today's date and zero offsets are ready before
        // onFinishInflate builds the first adapter from them.
        initToday();
        LayoutInflater.from(context).inflate(R.layout.widget_calendar, this, true);
    }

    private void initToday() {
        Date date = new Date();
        // The pattern "yyyy-M-d" has no padding, so splitting on '-' yields plain year, month and
        // day numbers to parse.
        SimpleDateFormat simpleDateFormate = new SimpleDateFormat("yyyy-M-d");
        todayString = simpleDateFormate.format(date);
        currentYear = Integer.parseInt(todayString.split("-")[0]);
        currentMonth = Integer.parseInt(todayString.split("-")[1]);
        currentDay = Integer.parseInt(todayString.split("-")[2]);

        CalendarView.monthOffset = 0;
        CalendarView.yearOffset = 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        monthTitle = (TextView) findViewById(R.id.currentMonth);
        prevButton = (ImageView) findViewById(R.id.prevMonth);
        nextButton = (ImageView) findViewById(R.id.nextMonth);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        gestureDetector = new GestureDetector(getContext(), new FlingListener());
        flipper = (ViewFlipper) findViewById(R.id.flipper);
        // Clears the flipper so that it holds only the grid added below at index 0.
        flipper.removeAllViews();
        calV = new CalendarAdapter(getContext(), getResources(), monthOffset, yearOffset, currentYear,
                currentMonth, currentDay, markMap);
        setupGridView();
        gridView.setAdapter(calV);
        flipper.addView(gridView, 0);
        // Runs after setAdapter because the height is measured from the adapter's item views.
        setGridViewHeightBasedOnChildren(gridView);

        updateTitle(monthTitle);
    }

    /**
     * Replaces gridView with a new seven-column grid; callers then set its adapter and add it to
     * the flipper. Touches on the grid go to the gesture detector, so a fling over the cells also
     * changes the month.
     */
    private void setupGridView() {

        WindowManager manager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        gridView = new GridView(context);
        gridView.setNumColumns(7);
        gridView.setColumnWidth(40);
        if (width == 720 && height == 1280) {
            gridView.setColumnWidth(40);
        }
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.parseColor("#0E0E0E")));
        gridView.setVerticalSpacing(1);
        gridView.setHorizontalSpacing(1);
        gridView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                int startPosition = calV.getGridStart();
                int endPosition = calV.getGridEnd();

                // Only positions inside this window, computed from the adapter's grid start and
                // end, are handled; other taps are ignored.
                if (startPosition <= position + 7 && position <= endPosition - 7) {
                    String scheduleDateStr = calV.getDayLabel(position);
                    // The part of the cell label before the first dot is the day of month. A first
                    // part of "5" gives 5, which is padded to "05" below.
                    String[] splitDay = scheduleDateStr.split("\\.");
                    String scheduleDay = splitDay[0];  //得到天日期
                    int scheduleDayInt = Integer.valueOf(scheduleDay);
                    // The day is zero-padded to two digits. The whole string must equal
                    // DateUtils's date text exactly, or no day matches and the click is ignored.
                    String date =  calV.getGregorianYear()+ "-" +  calV.getGregorianMonth()+ "-" +
                            String.format("%02d",scheduleDayInt);
                    // Tries today and each of the next 29 days. A match at i means the tapped day
                    // is i days after today, and only then is the cell selected, so days outside
                    // this window stay unselected.
                    for(int i = 0;i<MAX_DAY_ITEMS;i++){
                        if(DateUtils.getDateAfterDays(i).getDateText().equals(date)){
                            calV.selectItem(position, view, parent);
                            if(dayItems[i] != null && listener != null) {
                                listener.onItemsChanged(dayItems[i].getItems());
                            }
                            break;
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.prevMonth) {
            Logger.debug("DD","prevMonth");
            Toast.makeText(context,"prevMonth",Toast.LENGTH_SHORT).show();
            showPreviousMonth(viewIndex);
        } else if (id == R.id.nextMonth) {
            Toast.makeText(context,"nextMonth",Toast.LENGTH_SHORT).show();
            Logger.debug("DD","nextMonth");
            showNextMonth(viewIndex);
        }
    }

    /**
     * Moves forward one month only while monthOffset is below 1, so the furthest month shown is
     * the one after today's. The new grid is added at lastView + 1 and showNext slides it in from
     * the left. removeViewAt(0) then drops the old grid, leaving one child.
     */
    private void showNextMonth(int lastView) {
        setupGridView();
        if (CalendarView.monthOffset < 1) {
            CalendarView.monthOffset++;
            calV = new CalendarAdapter(getContext(), getResources(), CalendarView.monthOffset,
                    CalendarView.yearOffset, currentYear, currentMonth, currentDay, markMap);
            gridView.setAdapter(calV);
            // Must come after calV is replaced, because updateTitle reads the year and month from
            // calV.
            updateTitle(monthTitle);                                            //设置标题显示时间和日界面
            flipper.addView(gridView, lastView + 1);
            setGridViewHeightBasedOnChildren(gridView);
            flipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out));
            flipper.showNext();                                              //下一个动画
            flipper.removeViewAt(0);                                         //移除第一个GridView
        }
    }

    /**
     * Moves back one month only while monthOffset is above 0, so today's month is the earliest
     * shown. With lastView 0, the new grid sits at index 1 while the old one is displayed at 0.
     * showPrevious wraps round to index 1 with a right slide, and then the old grid is removed.
     */
    private void showPreviousMonth(int lastView) {
        setupGridView();
        if (CalendarView.monthOffset > 0) {
            CalendarView.monthOffset--;
            calV = new CalendarAdapter(getContext(), getResources(), CalendarView.monthOffset,
                    CalendarView.yearOffset, currentYear, currentMonth, currentDay, markMap);
            gridView.setAdapter(calV);
            updateTitle(monthTitle);                                          //设置标题显示时间和日界面
            flipper.addView(gridView, lastView + 1);
            setGridViewHeightBasedOnChildren(gridView);
            flipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out));
            flipper.showPrevious();                                              //上一个动画
            flipper.removeViewAt(0);                                             //移除第一个GridView
        }
    }

    /**
     * 显示当前年月
     *
     * @param tv
     */
    public void updateTitle(TextView tv) {
        StringBuffer textDate = new StringBuffer();
        textDate.append(calV.getGregorianYear()).append("年").append(calV.getGregorianMonth())
                .append("月").append("\t");
        tv.setText(textDate);
    }

    /**
     * 根据子项高度设置GridView的高度
     *
     * @param gridView
     */
    private static void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        Class<?> cls = gridView.getClass();
        int row = 0, mHorizontalSpacing = 0;
        try {
            Field field = cls.getDeclaredField("mRequestedNumColumns");
            field.setAccessible(true);
            row = (Integer) field.get(gridView);
            Field field2 = cls.getDeclaredField("mRequestedHorizontalSpacing");
            field2.setAccessible(true);
            mHorizontalSpacing = (Integer) field2.get(gridView);
        } catch (Exception e) {
            e.printStackTrace();
            mHorizontalSpacing = 0;
        }
        int count = listAdapter.getCount();
        int columns;
        // Despite its name, columns holds the row count: the number of cells divided by the column
        // count, rounded up. With 7 columns, 42 cells give 6 rows, and 36 cells give 5 remainder
        // 1, which is also 6.
        if (count % row > 0) {
            columns = count / row + 1;
        } else {
            columns = count / row;
        }
        int totalHeight = 0;
        // Measures as many items as there are rows, starting from item 0, each with an unspecified
        // size, and adds their heights. This treats every row as being as tall as those items.
        for (int i = 0; i < columns; i++) {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Adds one spacing per gap between rows; with the spacing of 1 set in setupGridView, 6
        // rows add 5 pixels.
        params.height = totalHeight + mHorizontalSpacing * (columns - 1);
        gridView.setLayoutParams(params);
    }

    private class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling that ends more than 120 px left of its start moves forward a month, and one
            // that ends more than 120 px to the right moves back. Both pass 0 as lastView, and
            // smaller flings are not consumed.
            if (e1.getX() - e2.getX() > 120) {
                showNextMonth(0);
                return true;
            } else if (e1.getX() - e2.getX() < -120) {
                showPreviousMonth(0);
                return true;
            }
            return false;
        }
    }

    /**
     * Of its three callbacks, this class calls only onItemsChanged, after a matching day tap.
     */
    public interface DaySelectListener {
        public void onReset();

        public void onItemsChanged(List<AppointmentItem> items);

        public boolean onDaySelected(View cell, TimeRange range, int position);
    }
}
