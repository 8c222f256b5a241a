/*
 * A date picker that shows months in a ViewPager with an effectively endless page count. Page 60
 * is the month of the selected date, and page n shows that date moved by n - 60 months. Only three
 * month views exist, reused by position % 3. Picking a day, "today" or "reset" finishes the
 * activity with the result in the "data" extra, an empty string for reset.
 */
package com.dalvavio.support.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalvavio.support.R;
import com.dalvavio.support.ui.widget.CalendarLayoutView;
import com.dalvavio.support.ui.widget.CalendarViewPager;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.ParamKeys;

public class CalendarActivity extends MnjBaseActivity {

    public static final int REQUEST_CODE_SELECT_DATE = 521;
    private String selectedDate;
    private PagerAdapter pagerAdapter;
    private CalendarViewPager viewPager;
    /**
     * Three reusable month views; the pager builds page p into slot p % 3.
     */
    private CalendarLayoutView[] monthViews = new CalendarLayoutView[3];

    /**
     * Set from the "isShow" extra; only then are the previous and next month arrows shown and
     * wired.
     */
    private boolean showNavButtons;
    private ImageView prevMonthButton;
    private ImageView nextMonthButton;

    private boolean expireGrey;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_calendar);
        showNavButtons = getIntent().getBooleanExtra("isShow", false);
        expireGrey = getIntent().getBooleanExtra("expire_grey", false);
        viewPager = findView(R.id.view_pager);
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Integer.MAX_VALUE pages let the pager move in either direction starting from
                // page 60.
                return Integer.MAX_VALUE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // three recycled month views for an endless pager
                int index = position % 3;
                if (monthViews[index] == null) {
                    View calendarLayout = View.inflate(container.getContext(), R.layout.widget_calendar, null);
                    if (showNavButtons) {
                        prevMonthButton = calendarLayout.findViewById(R.id.prevMonth);
                        nextMonthButton = calendarLayout.findViewById(R.id.nextMonth);
                        prevMonthButton.setVisibility(View.VISIBLE);
                        nextMonthButton.setVisibility(View.VISIBLE);
                        prevMonthButton.setOnClickListener(CalendarActivity.this);
                        nextMonthButton.setOnClickListener(CalendarActivity.this);
                    }
                    calendarLayout.setTag(R.id.data, position);
                    monthViews[index] = ((CalendarLayoutView) calendarLayout);
                }
                // Months relative to the selected date: page 61 gives p = 1, so "2020-01-15"
                // becomes "2020-02-15".
                int p = position - 60;
                String s = DateUtils.format(DateUtils.addMonths(DateUtils.parse(selectedDate, "yyyy-MM-dd"), p), "yyyy-MM-dd");
                bindMonthView(monthViews[index], s, position);
                // A reused view may still sit in the container, because destroyItem does nothing,
                // so it is removed before being added again.
                ViewGroup parent = ((ViewGroup) monthViews[index].getParent());
                if (parent != null) {
                    parent.removeView(monthViews[index]);
                }
                container.addView(monthViews[index]);
                monthViews[index].dateFilter = new CalendarLayoutView.DateFilter() {
                    @Override
                    public boolean accept(String monthOfDate) {
                        // Only the day equal to the selected date string is accepted.
                        return selectedDate.equals(monthOfDate);
                    }
                };
                monthViews[index].setExpireGrey(expireGrey);
                return monthViews[index];
            }

            public void bindMonthView(View calendarLayout, String s, int position) {
                ((CalendarLayoutView) calendarLayout).set(s);
                GridView gridView = calendarLayout.findViewById(R.id.gridview);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        // The clicked cell's tag holds the date that is returned to the caller.
                        intent.putExtra("data", ((String) view.getTag(R.id.data)));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager rebuild every page when the data changes.
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Starts on page 60, which is the selected date's month.
        viewPager.setCurrentItem(60, false);
        setTopBarCenterTextRes(R.string.select_date);
    }

    @Override
    protected void initViews() {
        // A missing or empty date extra falls back to today in yyyy-MM-dd form.
        selectedDate = getIntent().getStringExtra(ParamKeys.DATE);
        if (TextUtils.isEmpty(selectedDate)) {
            selectedDate = DateUtils.formatNow("yyyy-MM-dd");
        }
        boolean hide = getIntent().getBooleanExtra("hide", false);
        if (hide) {
            findView(R.id.bottom_bar).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        findViewById(R.id.today_tv).setOnClickListener(this);
        findViewById(R.id.reset_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent data;
        if (id == R.id.today_tv) {
            selectedDate = DateUtils.formatNow("yyyy-MM-dd");
            data = new Intent();
            data.putExtra("data", selectedDate);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (id == R.id.reset_tv) {
            data = new Intent();
            // An empty "data" extra tells the caller the date was cleared.
            data.putExtra("data", "");
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (id == R.id.prevMonth) {
            // The arrows move one page, that is, one month.
            viewPager.setCurrentPage(viewPager.getCurrentItem() - 1, true);
        } else if (id == R.id.nextMonth) {
            viewPager.setCurrentPage(viewPager.getCurrentItem() + 1, true);
        }
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }
}
