/*
 * Converts a Gregorian date to the Chinese lunisolar calendar through ICU's ChineseCalendar and
 * formats the label for a calendar cell. getLunarDate must be called first, because it stores the
 * normalised Gregorian month and day in lastMonth and lastDay and the festival key in festival.
 * getSolarTerm and getHoliday read that shared state, so call them after the getLunarDate call for
 * the same date. Solar terms come from a fixed per-term formula, not from ICU.
 */
package com.dalvavio.support.ui.widget;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 公历日期对应的农历（由 ICU 的 ChineseCalendar 计算），以及当天的传统节日和节气。
 * getLunarDate 返回日历格子里显示的农历文字：农历初一显示月份（如 "正月"、"闰四月"），
 * 其余日子显示日（如 "初二"、"十五"、"廿三"）。
 */
public class LunarCalendar {

    private static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    /**
     * Indexed by day / 10: 0 for days 1-9, 1 for 11-19 and 2 for 21-29.
     */
    private static final String[] DAY_PREFIX = {"初", "十", "廿", "三"};
    /**
     * Indexed by day % 10 - 1, so a units digit of zero must not reach it; dayName returns days
     * 10, 20 and 30 before the lookup.
     */
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** 农历节日，键为 月*100+日 */
    private static final Map<Integer, String> LUNAR_FESTIVALS = new HashMap<>();

    static {
        LUNAR_FESTIVALS.put(101, "春节");
        LUNAR_FESTIVALS.put(115, "元宵节");
        LUNAR_FESTIVALS.put(505, "端午节");
        LUNAR_FESTIVALS.put(707, "七夕");
        LUNAR_FESTIVALS.put(815, "中秋节");
        LUNAR_FESTIVALS.put(909, "重阳节");
        LUNAR_FESTIVALS.put(1208, "腊八节");
    }

    /** 二十四节气，从小寒开始，每月两个 */
    private static final String[] SOLAR_TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降",
            "立冬", "小雪", "大雪", "冬至"};
    /** 21 世纪各节气的 C 值，日期 = [Y*0.2422+C]-[L]，Y 为年份后两位，L 为闰年数 */
    private static final double[] SOLAR_TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1,
            5.52, 21.04, 5.678, 21.37, 7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438,
            7.438, 22.36, 7.18, 21.94};

    /** 最近一次 getLunarDate 的日期所逢的农历节日（月*100+日），不是节日时为 0 */
    public int festival = 0;

    /**
     * Normalised Gregorian month (1-12) and day from the last getLunarDate call; getSolarTerm
     * compares its computed term days against them.
     */
    private int lastMonth;
    private int lastDay;

    public LunarCalendar() {
    }

    /**
     * @param year  公历年
     * @param month 公历月（1-12，0 表示上一年 12 月）
     * @param day   公历日
     * @param isDay 为 true 时总是显示农历日，不以月份代替初一
     */
    public String getLunarDate(int year, int month, int day, boolean isDay) {
        // Noon keeps the instant away from midnight when it is handed to ICU. The lenient calendar
        // turns month 0 (index -1) into December of the previous year, and the fields read back
        // below hold that normalised date.
        GregorianCalendar solar = new GregorianCalendar(year, month - 1, day, 12, 0);
        lastMonth = solar.get(Calendar.MONTH) + 1;
        lastDay = solar.get(Calendar.DAY_OF_MONTH);

        ChineseCalendar lunar = new ChineseCalendar(solar.getTime());
        // ICU's MONTH is zero-based, so +1 gives 1-12. A leap month repeats the number of the
        // month before it and is marked by IS_LEAP_MONTH.
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;

        int key = lunarMonth * 100 + lunarDay;
        // Leap months are excluded, so day 5 of a leap fifth month is not reported as 端午节.
        // Example: lunar 8/15 gives key 815.
        festival = !leap && LUNAR_FESTIVALS.containsKey(key) ? key : 0;

        // The first day of a month shows the month name (for example 闰四月) unless isDay asks for
        // the day name.
        if (lunarDay == 1 && !isDay) {
            return (leap ? "闰" : "") + MONTH_NAMES[lunarMonth - 1];
        }
        return dayName(lunarDay);
    }

    private static String dayName(int day) {
        if (day == 10) {
            return "初十";
        } else if (day == 20) {
            return "二十";
        } else if (day == 30) {
            return "三十";
        }
        // Example: 23 → DAY_PREFIX[2] "廿" + DIGITS[2] "三" = "廿三"; 5 → "初五"; 14 → "十四".
        return DAY_PREFIX[day / 10] + DIGITS[day % 10 - 1];
    }

    /**
     * 最近一次 getLunarDate 的日期（属于 year 年）若是节气，返回节气名，否则返回空串。
     */
    public String getSolarTerm(int year) {
        int y = year % 100;
        // Each Gregorian month holds two terms, at indices 2*(month-1) and 2*(month-1)+1. For
        // example, February checks 立春 and 雨水.
        for (int i = (lastMonth - 1) * 2; i < lastMonth * 2; i++) {
            // 小寒、大寒、立春、雨水按上一年计算闰年数
            int leapYears = i < 4 ? (y - 1) / 4 : y / 4;
            // The cast truncates. Example for 2024, 立春 (i=2): y=24, leapYears=(24-1)/4=5, and
            // 24*0.2422+3.87=9.68 → 9. Then 9-5=4, so the term falls on February 4.
            int termDay = (int) (y * 0.2422 + SOLAR_TERM_C[i]) - leapYears;
            if (termDay == lastDay) {
                return SOLAR_TERMS[i];
            }
        }
        return "";
    }

    /**
     * 最近一次 getLunarDate 的日期（属于 year 年）所逢的农历节日名，不是节日时返回空串。
     */
    public String getHoliday(int year) {
        // Looks up the key stored by the last getLunarDate; zero means no festival.
        return festival == 0 ? "" : LUNAR_FESTIVALS.get(festival);
    }

    /**
     * 农历文字的缓存，键为 "年,月,日"。
     */
    public static Map<String, String> getCache() {
        // Returns a new empty map on each call; clearCache empties a given map and accepts null.
        return new HashMap<>();
    }

    public static void clearCache(Map<String, String> cache) {
        if (cache != null) {
            cache.clear();
        }
    }
}
