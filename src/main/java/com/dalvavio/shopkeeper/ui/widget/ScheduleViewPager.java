/*
 * Shows a swipeable set of calendar pages, one for each date string built at construction. Each
 * page is a CalendarLayoutView inflated from widget_calendar. Callers fill the public maps
 * dayMarks and titleOverrides, keyed by page position, and set onItemClickListener; the adapter
 * copies these into a page each time it binds it. Because getItemPosition returns POSITION_NONE,
 * calling notifyDataSetChanged on the adapter rebinds every page, so changes to those maps appear
 * on screen.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.ui.MnjBasePagerAdapter;
import com.dalvavio.support.ui.widget.CalendarLayoutView;
import com.dalvavio.support.ui.widget.MnjViewPager;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ScheduleViewPager extends MnjViewPager {

    private ArrayList<String> dates = new ArrayList<>();
    public HashMap<Integer, String> titleOverrides = new HashMap<>();

    /**
     * Holds page views by position: bindView fills it and instantiateItem reads it, so each
     * position is inflated once and its view is reused after that.
     */
    public HashMap<Integer, CalendarLayoutView> pageViews = new HashMap<>();
    public HashMap<Integer, HashMap<String,Integer>> dayMarks = new HashMap<>();

    public ScheduleViewPager(Context context) {
        super(context);
        initDates();
        setAdapter(new CalendarPagerAdapter(dates));
    }

    public ScheduleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDates();
        setAdapter(new CalendarPagerAdapter(dates));
    }

    /**
     * Builds three strings in yyyy-MM-dd form, starting from the current date, with each next one
     * moved on by DateUtils.advance(..., 1).
     */
    private void initDates() {
        enableDefaultInterceptor();
        Date currentDate = DateUtils.getCurrentDate();
        for (int i = 0; i < 3; i++) {
            dates.add(DateUtils.format(currentDate, "yyyy-MM-dd"));
            currentDate = DateUtils.advance(currentDate, 1);
        }
    }

    class CalendarPagerAdapter extends MnjBasePagerAdapter<String>{

        public CalendarPagerAdapter(List<String> items) {
            super(items, R.layout.widget_calendar);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CalendarLayoutView v = pageViews.get(position);
            String date = getItem(position);
            if (v == null) {
                v = (CalendarLayoutView) LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
            }

            v.setTag(R.id.data, date);
            // A cached view may still be attached to an earlier container, and addView throws for
            // a view that already has a parent, so the view is detached first.
            ViewGroup parentView = (ViewGroup) v.getParent();
            if (parentView != null) {
                parentView.removeView(v);
            }
            container.addView(v);

            bindView(v, date, position);

            return v;
        }

        @Override
        public void bindView(View v, String itemData, int position) {
            final CalendarLayoutView calendarLayoutView = (CalendarLayoutView) v;
            // Cleared first so marks from an earlier bind do not stay when dayMarks has no entry
            // for this position.
            calendarLayoutView.dateCounts.clear();
            GridView gridView = (GridView) calendarLayoutView.findViewById(R.id.gridview);
            gridView.setOnItemClickListener(onItemClickListener);
            if (dayMarks != null) {
                HashMap<String,Integer> dateCotunt = dayMarks.get(position);
                if (dateCotunt != null) {
                    calendarLayoutView.dateCounts.putAll(dateCotunt);
                }
            }
            String dateString = titleOverrides.get(position);
            if (TextUtils.isEmpty(dateString)) {
                dateString = getItem(position);
            }
            calendarLayoutView.setExpireGrey(true);
            calendarLayoutView.set(dateString);
            pageViews.put(position, calendarLayoutView);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * Makes the pager drop and recreate every page on each data change instead of keeping the
         * existing ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    public AdapterView.OnItemClickListener onItemClickListener;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a 1080-pixel-wide screen, 1080 / 7 is about 154 and / 0.81 gives 190. Six rows then
        // take 1140, plus 5, plus 90dp (270 pixels at 3x density), for 1415 in all.
        int cellHeight = (int)(DensityUtils.getScreenWidth(getContext()) / 7 / 0.81);
        int maxHeight = cellHeight * 6 + 5 + DensityUtils.dp2px(getContext(), 90) ;
        // EXACTLY replaces whatever height the parent offered.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
