/*
 * Helpers for calendar dates held as strings such as "yyyy-MM-dd". Most methods first split the
 * text with parseYearMonthDay into year, month and day numbers, do integer arithmetic on them, and
 * then build new strings such as "yyyy-MM" or "2024年05月". The "today" methods read the device
 * clock through SimpleDateFormat or Calendar in the default time zone. The month-offset and
 * month-list methods drop the day part.
 */
package com.dalvavio.support.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 跟日期相关的工具类
 *
 */
public class DateUtil {

    /**
     * 时:分, 例如 "09:30"
     */
    public static final String FORMAT_HHmm = "HH:mm";

    /**
     * 根据字符串 "yyyy-MM-dd" 解析出年、月、日
     */
    public static int[] parseYearMonthDay(String date) {
        // Parts that fail to parse stay 0, and parts parsed before the failure are kept. For
        // example, "2024-05" gives [2024, 5, 0] after the ArrayIndexOutOfBoundsException is
        // caught, and null gives [0, 0, 0]. Callers get no error signal apart from the printed
        // stack trace.
        int[] res = new int[3];
        try {
            String[] tmp = date.split("-");

            /*
             * 解析年
			 */
            res[0] = Integer.parseInt(tmp[0]);

            /*
             * 解析月
			 */
            res[1] = Integer.parseInt(tmp[1]);

            /*
             * 解析日
			 */
            res[2] = Integer.parseInt(tmp[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 根据字符串 "yyyy-MM(-dd) (HH:mm)" 提取出 "yyyy-(0)M"
     */
    public static String extractYearMonth(String date) {
        StringBuilder bf = new StringBuilder();
        String[] tmp;

        try {
            // Anything after the first space, such as a time of day, is dropped before the date is
            // split. The day part is never read, so "yyyy-M" input is enough.
            tmp = date.split(" ")[0].split("-");

            // A one-digit month is padded. For example, "2024-3-1 09:30" becomes "2024-03" and
            // "2024-12" stays as it is. If there is no month part, the exception is thrown before
            // anything is appended, so the result is "".
            if (tmp[1].length() < 2) {
                bf.append(tmp[0]).append("-0").append(tmp[1]);
            } else {
                bf.append(tmp[0]).append("-").append(tmp[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bf.toString();
    }

    /**
     * 根据系统当前的时间，获取到系统日期字符串，返回"yyyy-MM-dd"的格式
     */
    public static String getTodayDate() {
        // A new formatter is built on each call. Its pattern always zero-pads, so the result can
        // be split on "-" into three numeric parts.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String onlyDate = dateFormat.format(new Date());
        return onlyDate;
    }

    /**
     * 获取今天的年月日
     */
    public static List<Integer> getTodayDateParts() {
        String todayDate = getTodayDate();

        List<Integer> date = new ArrayList<>();
        // The list holds year, month and day in that order, for example [2024, 5, 9].
        String[] datestr = todayDate.split("-");
        for (String s : datestr) {
            date.add(NumberUtils.parseInt(s));
        }
        return date;
    }

    /**
     * Returns the current month as a zero-padded "yyyy-MM" string, for example "2024-05".
     */
    public static String getCurrentYearMonth() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        String yearMonthDate = dateFormat.format(new Date());
        return yearMonthDate;
    }

    /**
     * 系统当前时间的小时 (0-23), 例如 14:35 返回 14
     */
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 计算两个日期之间的月份
     */
    public static int monthsBetween(String from, String to) {
        // Days are ignored. For example, from "2023-11-30" to "2024-02-01" gives 1*12 + (2-11) =
        // 3. The result is negative when "to" is the earlier month.
        int[] fromDt = parseYearMonthDay(from);
        int[] toDt = parseYearMonthDay(to);

        // 计算年差
        int monthYear = toDt[0] - fromDt[0];
        // 计算月差
        int monthMonth = toDt[1] - fromDt[1];

		/*
         * 一年12月，只需将年差*12+月差
		 */
        int months = monthYear * 12 + monthMonth;
        return months;
    }

    /**
     * 判断一个日期是不是比当前日期更早或当前日期
     * true表示date比today早或等于今天
     */
    public static boolean isNotAfterToday(String date) {
        boolean isNotAfter = true;
        int dateIntArr[] = parseYearMonthDay(date);
        int todayIntArr[] = parseYearMonthDay(getTodayDate());
        try {
            // Each date is packed into one yyyymmdd number, so 2024-05-09 becomes 20240509.
            // Because month and day are each below 100, a single integer comparison orders the
            // dates. An equal date gives true, and an unparseable date packs to 0 and so also
            // gives true.
            isNotAfter = (dateIntArr[0] * 10000 + dateIntArr[1] * 100 + dateIntArr[2]) > (todayIntArr[0] * 10000 + todayIntArr[1] * 100 + todayIntArr[2]) ? false : true;
        } catch (Exception e) {
            e.printStackTrace();
            isNotAfter = false;
        }
        return isNotAfter;
    }

    /**
     * 判断一个日期是不是不晚于另一个日期
     * true表示date比another早或相等
     */
    public static boolean isNotAfter(String date, String another) {
        boolean isNotAfter = true;
        int[] dateIntArr = parseYearMonthDay(date);
        int[] anotherIntArr = parseYearMonthDay(another);
        try {
            // This uses the same yyyymmdd packing as isNotAfterToday. For example, "2024-05-09"
            // against "2024-05-10" compares 20240509 with 20240510 and returns true.
            isNotAfter = (dateIntArr[0] * 10000 + dateIntArr[1] * 100 + dateIntArr[2]) > (anotherIntArr[0] * 10000 + anotherIntArr[1] * 100 + anotherIntArr[2]) ? false : true;
        } catch (Exception e) {
            e.printStackTrace();
            isNotAfter = false;
        }
        return isNotAfter;
    }

    /**
     * 某个日期减去x个月
     */
    public static String minusMonths(String date, int months) {
        // The offset is split into whole years and leftover months, and one year is borrowed when
        // the month drops to 0 or below. For example, "2024-02-15" minus 14 gives years 1 and
        // months 2, so 2023 and month 0, which becomes "2022-12". The day is dropped and the
        // result is "yyyy-MM".
        int[] dateParts = parseYearMonthDay(date);

        // 计算月份偏移
        int intervalMonths = months % 12;

        // 计算年份偏移
        int intervalYears = months / 12;

        dateParts[0] = dateParts[0] - intervalYears;
        dateParts[1] = dateParts[1] - intervalMonths;
        if (dateParts[1] <= 0) {
            dateParts[0] -= 1;
            dateParts[1] += 12;
        }
        if (dateParts[1] < 10) {
            return dateParts[0] + "-0" + dateParts[1];
        } else {
            return dateParts[0] + "-" + dateParts[1];
        }
    }

    /**
     * 获取上个月的日期
     */
    public static String getPreviousMonth() {
        // Returns the month before the current one as "yyyy-MM", for example "2023-12" when today
        // is in January 2024.
        return minusMonths(getTodayDate(), 1);
    }

    /**
     * 获取当前月份往前offset个月的月份
     */
    public static String getYearMonthOffset(int offset) {
        return minusMonths(getTodayDate(), offset);
    }

    /**
     * 某个日期加上x个月
     */
    public static String plusMonths(String date, int months) {
        // This mirrors minusMonths but carries a year when the month passes 12. For example,
        // "2023-11" plus 14 gives years 1 and months 2, so 2024 and month 13, which becomes
        // "2025-01".
        int[] dateParts = parseYearMonthDay(date);

        // 计算月份偏移
        int intervalMonths = months % 12;

        // 计算年份偏移
        int intervalYears = months / 12;

        dateParts[0] = dateParts[0] + intervalYears;
        dateParts[1] = dateParts[1] + intervalMonths;

        if (dateParts[1] > 12) {
            dateParts[1] = dateParts[1] % 12;
            dateParts[0] = dateParts[0] + 1;
        }
        if (dateParts[1] < 10) {
            return dateParts[0] + "-0" + dateParts[1];
        } else {
            return dateParts[0] + "-" + dateParts[1];
        }
    }

    /**
     * 从某个月份到今天之间的月份列表
     */
    public static List<String> listMonthsUntilToday(String startYearMonth) {
        String nowDate = getTodayDate();
        // Today's day part is ignored by listMonthsBetween, so the current month is included
        // whatever the day.
        return (listMonthsBetween(startYearMonth, nowDate));
    }

    /**
     * 两个日期之间的月份列表
     */
    public static List<String> listMonthsBetween(String startYearMonth, String endYearMonth) {
        // Builds labels from the end month back to the start month, newest first. For example,
        // "2023-11" to "2024-02" gives 2024年02月, 2024年01月, 2023年12月, 2023年11月. If the start is
        // later than the end, the list is empty. "yyyy-MM" input works because the missing day is
        // left at 0.
        List<String> monthList = new ArrayList<>();
        try {
            int[] dateIntArr = parseYearMonthDay(startYearMonth);
            int[] dateNowIntArr = parseYearMonthDay(endYearMonth);

            // When the years differ, the end year runs from its own month down to 1, each year in
            // between lists 12 down to 1, and the start year lists 12 down to its start month.
            if (dateNowIntArr[0] > dateIntArr[0]) {
                for (int i = dateNowIntArr[0]; i >= dateIntArr[0]; i--) {
                    if (i != dateIntArr[0]) {
                        if (i == dateNowIntArr[0]) {
                            int month = dateNowIntArr[1];
                            while (month > 0) {
                                addMonthLabel(monthList, i, month);
                                month--;
                            }
                        } else {
                            int month = 12;
                            while (month >= 1) {
                                addMonthLabel(monthList, i, month);
                                month--;
                            }
                        }
                    } else {
                        int month = 12;
                        while (month >= dateIntArr[1]) {
                            addMonthLabel(monthList, i, month);
                            month--;
                        }
                    }
                }
            } else if (dateNowIntArr[0] == dateIntArr[0] && dateNowIntArr[1] >= dateIntArr[1]) {
                // When both dates are in the same year, only the months from the end month down to
                // the start month are listed.
                int month = dateNowIntArr[1];
                while (month >= dateIntArr[1]) {
                    addMonthLabel(monthList, dateNowIntArr[0], month);
                    month--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthList;
    }

    public static String getMonthOfDate(String date) {
        // The month is not padded, so "2024-05-01" gives "5月".
        return parseYearMonthDay(date)[1] + "月";
    }

    private static void addMonthLabel(List<String> monthList, int year, int month) {
        // Pads the month to two digits, so 5 gives "2024年05月".
        if (month < 10) {
            monthList.add(year + "年" + "0" + month + "月");
        } else {
            monthList.add(year + "年" + month + "月");
        }
    }

    /**
     * 判断是不是合法的时间格式"yyyy-M-d H:mm"等
     */
    public static boolean isDateTimeFormat(String date) {
        // The whole string must match. It needs a four-digit year starting with 1 or 2, a one- or
        // two-digit month and day, one whitespace character, hour and minute, and optional
        // seconds. Only the digit layout is matched.
        String datePattern = "[1-2]\\d{3}-[0-1]?\\d-[0-3]?\\d\\s[0-2]?\\d:[0-5]?\\d(:[0-5]?\\d)?";
        return date.matches(datePattern);
    }

    /**
     * 判断是不是合法的日期格式"yyyy-M-d"等
     */
    public static boolean isDateFormat(String date) {
        // The same date layout as isDateTimeFormat, with no time part allowed.
        String datePattern = "[1-2]\\d{3}-[0-1]?\\d-[0-3]?\\d";
        return date.matches(datePattern);
    }

    /**
     * 把日期改成中文表达形式
     */
    public static String formatDateChinese(String date) {
        try {
            // The time part is cut off first, so "2024-05-09 10:00" becomes "2024年05月09日". With
            // fewer than three parts, the caught exception returns the stripped string, and null
            // input returns null.
            date = date.replaceAll(" .*$", "");
            String[] dateTmp = date.split("-");
            date = dateTmp[0] + "年" + dateTmp[1] + "月" + dateTmp[2] + "日";
        } catch (Exception e) {
            // 格式不符时原样返回
        }
        return date;
    }

    /**
     * 某年某月的天数，month从0开始
     */
    public static int getDaysInMonth(int year, int month) {
        // The month is 0-based, as in Calendar, so the switch uses month + 1. February follows the
        // Gregorian leap rule: 2024 and 2000 give 29, 1900 gives 28. Any month outside 0 to 11
        // gives -1.
        switch (month + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) ? 29 : 28;
            default:
                return -1;
        }
    }

    public static int getFirstWeekday(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // The month is 0-based and is passed straight to Calendar. The result is
        // Calendar.DAY_OF_WEEK, where 1 means Sunday and 7 means Saturday. The time-of-day fields
        // keep the current time and do not affect the weekday.
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

}
