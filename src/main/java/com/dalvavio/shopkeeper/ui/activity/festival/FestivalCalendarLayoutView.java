/*
 * Month calendar view for the festival screen, built on CalendarLayoutView. set records which day
 * counts as today for the displayed month. buildCellSpan colours each cell's day number and
 * festival label using that day, the selection and the date-to-name map that setFestivals fills.
 * setFestivals rebuilds the map and redraws the cells, so festival names from the server replace
 * the base class's labels.
 */
package com.dalvavio.shopkeeper.ui.activity.festival;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.ui.widget.CalendarLayoutView;
import com.dalvavio.support.utils.DateUtils;
import com.dalvavio.support.utils.NumberUtils;

import io.swagger.client.model.FestivalV4;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FestivalCalendarLayoutView extends CalendarLayoutView {

    /**
     * Maps a date string to a festival name, filled only by setFestivals.
     */
    private Map<String, String> festivalNames = new HashMap<>();
    /**
     * The month of creation as yyyy-MM. set compares the page's month against it.
     */
    private String currentMonth = DateUtils.format(DateUtils.now(), "yyyy-MM");
    /**
     * First day of the displayed month that is not greyed; 1 means none are.
     */
    private int currentDay;

    public FestivalCalendarLayoutView(Context context) {
        super(context);
    }

    public FestivalCalendarLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void set(String date) {
        super.set(date);
        // days before this one are shown grey in the current month
        if (date.replaceAll("-\\d{2}$", "").equals(currentMonth)) {
            currentDay = NumberUtils.parseInt(this.date.replaceAll(".*(?=\\d{2})", ""));
        } else {
            currentDay = 1;
        }
    }

    @Override
    protected SpannableString buildCellSpan(int index, String day, String festival, String date, boolean currentMonth, boolean isSelected) {
        // A name from festivalNames overrides the festival text from the base class for that date.
        if (festivalNames != null) {
            String newFestival = festivalNames.get(date);
            if (!TextUtils.isEmpty(newFestival)) {
                festival = newFestival;
            }
        }
        // The day and the festival label are split by a newline, so the label starts at
        // day.length() + 1.
        SpannableString text = new SpannableString(day + "\n" + festival);
        int color;
        // A selected cell is white. Days of the displayed month from currentDay onward are dark.
        // Earlier days and days outside the month are grey. For example, with currentDay 10, day
        // "9" is grey and day "10" is dark.
        if (isSelected) {
            color = 0xffffffff;
        } else if (currentMonth && currentDay <= NumberUtils.parseInt(day)) {
            color = Color.parseColor("#333333");
        } else {
            color = Color.parseColor("#999999");
        }
        text.setSpan(new ForegroundColorSpan(color), 0, day.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(1.2f), 0, day.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (festival != null && !festival.isEmpty()) {
            // The label is drawn at 0.75 size after the newline. For example, day "5" with a
            // two-character label spans offsets 2 to 4.
            text.setSpan(new RelativeSizeSpan(0.75f), day.length() + 1, day.length() + 1 + festival.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int grey = Color.parseColor("#999999");
            int colorFestival;
            if (!isSelected) {
                // Red marks only names taken from festivalNames on days that are still ahead in
                // the displayed month. Labels from the base class stay grey.
                if (festivalNames != null && !TextUtils.isEmpty(festivalNames.get(date)) && currentMonth && currentDay <= NumberUtils.parseInt(day)) {
                    colorFestival = 0xffff0000;
                } else {
                    colorFestival = grey;
                }
            } else {
                colorFestival = 0xffffffff;
            }
            text.setSpan(new ForegroundColorSpan(colorFestival), day.length() + 1, day.length() + 1 + festival.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    @Override
    protected boolean interceptCellClick(TextView tv) {
        // Every cell click is reported as intercepted.
        return true;
    }

    public void setFestivals(List<FestivalV4> festivals) {
        // The map is rebuilt from scratch. A null list leaves no names, and when two entries share
        // a date the later one wins.
        festivalNames.clear();
        if (festivals != null) {
            for (FestivalV4 festival : festivals) {
                festivalNames.put(festival.getDate(), festival.getFestival());
            }
        }
        // The adapter may not exist yet. In that case the names are picked up when the cells are
        // first built.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getCellLayout() {
        return R.layout.festival_calendar_item;
    }
}
