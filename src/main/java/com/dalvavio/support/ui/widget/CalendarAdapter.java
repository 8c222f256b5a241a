/*
 * Fills a 42-cell, six-week month grid for an Android calendar and binds each cell's view. A
 * constructor settles the year and month to show. loadMonth then asks CalendarCalculator for the
 * month's length and its first weekday. fillCells writes a "day.lunar" label and a zero-padded
 * yyyy-MM-dd key into two parallel arrays, covering the last days of the previous month, the month
 * itself and the first days of the next. getView later reads both arrays by position, applies
 * colours, today's highlight and optional count badges, and calls protected hooks that subclasses
 * can override.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvavio.support.R;
import com.dalvavio.support.app.MNJBaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Adapter class of calendar view. you can use this directly or extends it and
 * override specific methods. for example: for changing the text color of day
 * numbers just override applyDarkText() method. for using
 * it with a your layout override getLayoutResId() and return your layout id;
 * for changing the behavior of getView, override onBindView() and do what you
 * want to manipulate view;
 */
public class CalendarAdapter extends BaseAdapter {
    /**
     * Cell last marked by selectItem, kept with its position and parent so the next selection can
     * clear and rebind it.
     */
    private View selectedView;
    private ViewGroup selectedParent;
    private int selectedPosition;
    private boolean leapYear = false;
    protected int daysInMonth = 0;
    protected int leadingDays = 0;
    private int prevMonthDays = 0;
    /**
     * Per-cell text as "day.lunar" for six rows of seven days; getView takes the parts before and
     * after the dot as the day number and the lunar text.
     */
    protected String dayLabels[] = new String[42];
    /**
     * Per-cell date as yyyy-MM-dd, e.g. "2024-03-05", attached to each cell view as its R.id.data
     * tag.
     */
    protected String dateKeys[] = new String[42];
    private CalendarCalculator calculator = null;
    private LunarCalendar lunarCalendar = null;
    private Resources resources = null;
    protected Drawable background = null;
    private String yearText = "";
    private String monthText = "";
    private String dayText = "";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
    /**
     * Grid position of today's cell, or -1 when today is not a day of the displayed month;
     * fillCells resets it on every load.
     */
    private int todayIndex = -1;
    private int[] markedDays = null;
    private String gregorianYear = "";
    private String gregorianMonth = "";
    private String solarTerm = "";
    private String festival = "";
    private String holiday = "";

    /**
     * Today's date in the unpadded yyyy-M-d form, so its parts compare directly with
     * String.valueOf(year), (month) and (day) in fillCells.
     */
    private String todayDate = "";
    private String todayYear = "";
    private String todayMonth = "";
    private String todayDay = "";

    /**
     * Lunar labels keyed by "year,month,day"; only current-month cells read and fill it.
     */
    public Map<String, String> lunarCache;
    private String appPackage;

    private Context context;

    /**
     * When the running app has this package name, bindDayText shows only the day number.
     */
    private static final String shopkeeperPackage = "com.dalvavio.shopkeeper";
    /**
     * Badge counts keyed by yyyy-MM-dd; null with the five-argument constructor and empty with the
     * seven-argument one, so badges need the eight-argument constructor.
     */
    HashMap<String, Integer> badgeCounts;

    /**
     * Captures today's date parts, the app package name and the lunar cache; every other
     * constructor calls this first.
     */
    public CalendarAdapter() {
        super();
        todayDate = dateFormat.format(new Date());
        todayYear = todayDate.split("-")[0];
        todayMonth = todayDate.split("-")[1];
        todayDay = todayDate.split("-")[2];
        appPackage = MNJBaseApplication.getPackageNameName();

        lunarCache = LunarCalendar.getCache();
    }

    /**
     * Shows the month that lies jumpMonth months and jumpYear years from year/month, normalized to
     * a month of 1 to 12. E.g. month 11 plus a jump of 1 gives stepMonth 12, which stays in the
     * same year as December.
     */
    public CalendarAdapter(Context ctx, Resources res, int jumpMonth,
                           int jumpYear, int year, int month, int day, HashMap<String,Integer> badgeCounts) {
        this();
        this.context = ctx;
        this.badgeCounts = badgeCounts;
        calculator = new CalendarCalculator();
        lunarCalendar = new LunarCalendar();
        resources = res;

        int stepYear = year + jumpYear;
        int stepMonth = month + jumpMonth;
        this.year = stepYear;
        this.month = stepMonth;
        if (stepMonth > 0) {
            if (stepMonth % 12 == 0) {
                this.year = (stepMonth / 12 + stepYear - 1);
                this.month = 12;
            } else {
                this.year = stepMonth / 12 + stepYear;
                this.month = stepMonth % 12;
            }
        } else {
            // Java division and remainder truncate toward zero: stepMonth -1 gives year-1 and
            // month 11, 0 gives year-1 and month 12, and -12 gives year-2 and month 12.
            this.year = (stepYear - 1 + stepMonth / 12);
            this.month = stepMonth % 12 + 12;
            if (this.month % 12 == 0) {
            }
        }
        yearText = String.valueOf(this.year);
        monthText = String.valueOf(this.month);
        dayText = String.valueOf(day);
        // loadMonth receives the normalized year and month, not the raw arguments.
        loadMonth(Integer.parseInt(yearText), Integer.parseInt(monthText));

    }

    /**
     * Normalized displayed year and month; only the jump constructor sets them, and getView uses
     * them to build badge keys.
     */
    int year;
    int month;
    public CalendarAdapter(Context ctx, Resources res, int jumpMonth,
                           int jumpYear, int year, int month, int day) {
        this(ctx, res, jumpMonth, jumpYear, year, month, day, new HashMap<String, Integer>());
    }

    /**
     * Shows year/month as given, with no normalization and no badges; month must already be 1 to
     * 12, and the year and month fields stay 0.
     */
    public CalendarAdapter(Context ctx, Resources res, int year, int month,
                           int day) {
        this();
        this.context = ctx;
        calculator = new CalendarCalculator();
        lunarCalendar = new LunarCalendar();
        resources = res;

        yearText = String.valueOf(year);
        monthText = String.valueOf(month);
        dayText = String.valueOf(day);
        loadMonth(Integer.parseInt(yearText), Integer.parseInt(monthText));

    }

    @Override
    public int getCount() {
        // Always 42 cells, whatever the month length; cells outside the month show days of the
        // neighbouring months.
        return dayLabels.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * If view is not the current selection, the old cell's text background is reset and getView
     * rebinds it at its old position, which restores its colours and any today circle. The new
     * cell gets a light grey background unless it is today's cell, whose circle is left as it is.
     */
    public void selectItem(int position, View view, ViewGroup parent) {
        if (view != selectedView) {
            if (selectedView != null) {
                View lastView = selectedView;
                int lastPosition = selectedPosition;
                ViewGroup lastParent = selectedParent;
                TextView lastTextView = (TextView) lastView
                        .findViewById(R.id.tvtext);
                lastTextView.setBackgroundResource(R.color.calendar_item_text_color);
                getView(lastPosition, lastView, lastParent);
            }
            selectedView = view;
            selectedPosition = position;
            selectedParent = parent;
            if (todayIndex != position) {
                TextView selectedText = (TextView) view
                        .findViewById(R.id.tvtext);
                background = new ColorDrawable(Color.LTGRAY);
                selectedText.setBackgroundDrawable(background);
            }
        }
    }

    /**
     * Hook called from getView with each cell's num_tv view, its position and its date key.
     */
    protected void onBindText(TextView textView, int id, String dateKey) {
    }

    /**
     * Hook called with the whole cell view after onBindText; getView then sets the tvtext colours,
     * which replaces any text colour set here on that view.
     */
    protected void onBindView(View view, int id, String dateKey) {
    }

    /**
     * Click on a day cell. The base adapter does nothing more with it; CalendarLayoutView passes
     * clicks its subclasses leave unhandled on to here.
     */
    protected void interceptCellClick(TextView cell) {
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView gridView;
        View currView = convertView;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            currView = inflater.inflate(getLayoutResId(), null);
        }
        gridView = (TextView) currView.findViewById(R.id.num_tv);
        TextView textView = (TextView) currView.findViewById(R.id.tvtext);
        // A label "12.xyz" gives itemValue "12" and lunar "xyz"; every label must contain a dot.
        String itemValue = dayLabels[position].split("\\.")[0];
        String lunar = dayLabels[position].split("\\.")[1];
        // Current-month cells run from leadingDays to leadingDays+daysInMonth-1, e.g. positions 3
        // to 32 for 3 leading cells and 30 days.
        boolean isCurrentMonth = position >= leadingDays && position < daysInMonth
                + leadingDays;
        bindDayText(position, textView, itemValue, lunar, isCurrentMonth);
        onBindText(gridView, position, dateKeys[position]);
        onBindView(currView, position, dateKeys[position]);
        // Grey is the default; applyDarkText overrides it for current-month cells, and
        // highlightToday then overrides it for today, so this order decides which colour wins.
        textView.setTextColor(Color.parseColor("#999999"));
        if (isCurrentMonth) {
            applyDarkText(textView);
            background = new ColorDrawable(Color.rgb(0x17, 0x7E, 0xd6));
        }
        highlightToday(position, textView, currView);

        // 功能：往CalendarAdapter中设置角标(BadgeView)
        if (badgeCounts != null && !badgeCounts.isEmpty() && isCurrentMonth) {
            // Same format as dateKeys, e.g. 2024, 3 and "5" give "2024-03-05". It is built from
            // the displayed year and month fields, so it is only made for current-month cells.
            String currentDateKey = String.format("%1$d-%2$02d-%3$02d", year, month, Integer.valueOf(itemValue));
            Integer counts = badgeCounts.get(currentDateKey);
            if (counts != null) {
                BadgeView badge = new BadgeView(context, textView);
                String countsStr = String.valueOf(counts);
                badge.setText(countsStr);
                if (!badge.isShown()) {
                    badge.show();
                }
            }
        }

        // Lets click handling read the cell's yyyy-MM-dd date from the view.
        currView.setTag(R.id.data, dateKeys[position]);
        return currView;
    }

    protected void applyDarkText(TextView textView) {
        textView.setTextColor(textView.getResources().getColor(
                R.color.dark_grey));
    }

    /**
     * Day number in bold at 1.2x, a newline, then the lunar text at 0.75x. The newline takes the
     * dot's place, so the lunar span ends at the label's length: for "15.xy" it covers characters
     * 3 to 5.
     */
    protected void bindDayText(int position, TextView textView, String itemValue,
                               String lunar, boolean isCurrentMonth) {
        SpannableString ss;
        if (shopkeeperPackage.equals(appPackage)) {
            ss = new SpannableString(itemValue);
        }else{
            ss = new SpannableString(itemValue + "\n" + lunar);
            ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
                    itemValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(1.2f), 0, itemValue.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (lunar != null && !lunar.isEmpty()) {
                ss.setSpan(new RelativeSizeSpan(0.75f),
                        itemValue.length() + 1, dayLabels[position].length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(ss);
    }

    /**
     * Today's cell gets a circle drawable and white text.
     */
    protected void highlightToday(int position, TextView textView, View parentView) {
        if (isToday(position)) {
            background = new ColorDrawable(Color.rgb(0x17, 0x7E, 0xd6));
            textView.setBackgroundResource(R.drawable.shape_circle_red);
            textView.setTextColor(Color.WHITE);
        }
    }

    protected int getLayoutResId() {
        return R.layout.calendar_item;
    }

    protected boolean isToday(int position) {
        return todayIndex == position;
    }

    /**
     * For January, month-1 is 0, which CalendarCalculator does not match, so it returns the 31 it
     * just computed for January, the right length for December. The leap status comes from this
     * year, which fits March, whose previous month is February.
     */
    public void loadMonth(int year, int month) {
        leapYear = calculator.isLeapYear(year);
        daysInMonth = calculator.getDaysInMonth(leapYear, month);
        leadingDays = calculator.getFirstWeekday(year, month);
        prevMonthDays = calculator.getDaysInMonth(leapYear, month - 1);
        Log.d("DAY", leapYear + " ======  " + daysInMonth + "  ============  "
                + leadingDays + "  =========   " + prevMonthDays);
        fillCells(year, month);
    }

    /**
     * Walks all 42 cells in order. nextMonthDays carries the next month's day counter from one
     * trailing cell to the next.
     */
    protected void fillCells(int year, int month) {
        int nextMonthDays = 1;
        todayIndex = -1;
        for (int i = 0; i < dayLabels.length; i++) {
            if (i < leadingDays) {
                fillPrevMonthCell(year, month, i);
            } else if (i < daysInMonth + leadingDays) {
                int day = i - leadingDays + 1;
                String dayString = String.valueOf(day);
                String lunarKey = year + "," + month + "," + day;
                // A cache hit skips getLunarDate; a miss computes the label and stores it in
                // lunarCache.
                String lunar = lunarCache.get(lunarKey);
                if (lunar == null) {
                    lunar = lunarCalendar.getLunarDate(year, month, day, false);
                    lunarCache.put(lunarKey, lunar);
                }
                dayLabels[i] = (i - leadingDays + 1) + "." + lunar;
                dateKeys[i] = year
                        + "-"
                        + (month > 9 ? month + "" : "0" + month)
                        + "-"
                        + (day > 9 ? day + "" : "0" + day);
                // On a match, the cell's position is kept for highlightToday.
                if (todayYear.equals(String.valueOf(year))
                        && todayMonth.equals(String.valueOf(month))
                        && todayDay.equals(dayString)) {
                    todayIndex = i;
                }

                // These run for each current-month day, so the values kept are those set for the
                // month's last day. festival is read from lunarCalendar as its latest call left
                // it, and on a cache hit that call was not for this day.
                setGregorianYear(String.valueOf(year));
                setGregorianMonth(String.format("%02d", month));
                setSolarTerm(lunarCalendar.getSolarTerm(year));
                setFestival((lunarCalendar.festival == 0) ? "" : lunarCalendar.festival
                        + "");
                setHoliday(lunarCalendar.getHoliday(year));
            } else {
                nextMonthDays = fillNextMonthCell(year, month, nextMonthDays, i);
            }

        }
    }

    /**
     * Fills one trailing cell with day nextMonthDays and returns that number plus one. December
     * rolls over to January of the next year: for 2023-12 the first trailing key is "2024-01-01".
     * Lunar text here bypasses the cache.
     */
    protected int fillNextMonthCell(int currentYear, int month,
                                    int nextMonthDays, int i) {
        int nextYear = currentYear;
        int nextMonth = month + 1;
        if (nextMonth > 12) {
            nextMonth -= 12;
            nextYear = nextYear + 1;
        }
        String nextMonthLunar = lunarCalendar.getLunarDate(nextYear, nextMonth,
                nextMonthDays, false);
        dayLabels[i] = nextMonthDays + "." + nextMonthLunar;
        dateKeys[i] = nextYear
                + "-"
                + (nextMonth > 9 ? nextMonth + "" : "0" + nextMonth)
                + "-"
                + (nextMonthDays > 9 ? nextMonthDays + "" : "0"
                + nextMonthDays);
        nextMonthDays += 1;
        return nextMonthDays;
    }

    protected void fillPrevMonthCell(int year, int month, int index) {

        int currentYear = year;
        // The first leading cell shows prevMonthDays - leadingDays + 1: with 30 previous days and
        // 3 leading cells, indices 0 to 2 show 28, 29 and 30.
        int prevMonthDay = prevMonthDays - leadingDays + 1;
        int prevMonthDay1;
        int passedMonth = month - 1;
        prevMonthDay1 = prevMonthDay + index;
        String prevMonthDayLunar = lunarCalendar.getLunarDate(currentYear, passedMonth,
                prevMonthDay1, false);
        dayLabels[index] = prevMonthDay1 + "." + prevMonthDayLunar;
        // January's leading days belong to December of the year before, so the key is built from
        // year-1 and 12.
        if (month == 1) {
            dateKeys[index] = (currentYear - 1)
                    + "-"
                    + 12
                    + "-"
                    + (prevMonthDay1 > 9 ? prevMonthDay1 + "" : "0"
                    + prevMonthDay1);
        } else {
            dateKeys[index] = currentYear
                    + "-"
                    + (passedMonth > 9 ? passedMonth + "" : "0" + passedMonth)
                    + "-"
                    + (prevMonthDay1 > 9 ? prevMonthDay1 + "" : "0"
                    + prevMonthDay1);
        }
    }

    public void onDayClick(int year, int month, int day) {
    }

    public String getDayLabel(int position) {
        return dayLabels[position];
    }

    /**
     * Current-month range moved seven positions on, one row of seven cells; e.g. 3 leading cells
     * and 30 days give 10 to 39 inclusive.
     */
    public int getGridStart() {
        return leadingDays + 7;
    }

    public int getGridEnd() {
        return leadingDays + daysInMonth + 7 - 1;
    }

    /**
     * fillCells refreshes the Gregorian, solar-term, festival and holiday values on each
     * loadMonth.
     */
    public String getGregorianYear() {
        return gregorianYear;
    }

    public void setGregorianYear(String gregorianYear) {
        this.gregorianYear = gregorianYear;
    }

    public String getGregorianMonth() {
        return gregorianMonth;
    }

    public void setGregorianMonth(String gregorianMonth) {
        this.gregorianMonth = gregorianMonth;
    }

    public String getSolarTerm() {
        return solarTerm;
    }

    public void setSolarTerm(String solarTerm) {
        this.solarTerm = solarTerm;
    }

    public String getFestival() {
        return festival;
    }

    public void setFestival(String festival) {
        this.festival = festival;
    }

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }
}
