/*
 * Static string checks and formatters; several methods are aliases that only delegate, for example
 * isNullOrEmpty to isEmpty, isPhoneNumber to isMobile, and formatHour or toWeekday to
 * getPeriodOfDay.
 */
package com.dalvavio.support.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具：空值判断、手机/座机号码校验、时间段文字等。
 */
public class StringUtils {

    /** 手机号：1 开头的 11 位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 座机号：可带区号（0 开头 3-4 位，可用 - 分隔），号码 7-8 位，可带分机号 */
    private static final Pattern TELEPHONE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNullOrEmpty(String str) {
        return isEmpty(str);
    }

    /**
     * null、空串或只有空白字符。
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isMobile(String str) {
        // The input is trimmed before matching, and the pattern needs the second digit to be 3 to
        // 9: "13812345678" matches, "12812345678" does not.
        return str != null && MOBILE.matcher(str.trim()).matches();
    }

    public static boolean isMobileNumber(String str) {
        return isMobile(str);
    }

    public static boolean isPhoneNumber(String str) {
        return isMobile(str);
    }

    public static boolean isTelephone(String str) {
        // Matches "010-12345678", "12345678" with no area code, and "0755-1234567-123" with an
        // extension.
        return str != null && TELEPHONE.matcher(str.trim()).matches();
    }

    public static boolean isTelephoneNumber(String str) {
        return isTelephone(str);
    }

    /**
     * 手机号按 3-4-4 分组，如 formatPhone("13812345678", " ") 得 "138 1234 5678"。
     */
    public static String formatPhone(String phone, String separator) {
        // Existing separators are removed first, so already grouped input comes out unchanged.
        // Separators go only before the 4th and 8th characters, so "138123456789" gives "138 1234
        // 56789". phone must not be null.
        String digits = phone.replace(separator, "").trim();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(separator);
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 消息时间：今天显示 HH:mm，今年显示 MM-dd HH:mm，更早显示 yyyy-MM-dd HH:mm。
     */
    public static String formatTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String pattern;
        // The year is compared before the day of the year, so the same day in another year uses
        // the full pattern; the fields follow the device's default time zone.
        if (now.get(Calendar.YEAR) != time.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != time.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 小时所在的时间段：凌晨、上午、中午、下午、晚上。
     */
    public static String getPeriodOfDay(int hour) {
        // The bands are 0-5 凌晨, 6-11 上午, 12 中午, 13-17 下午, and 18 upward, including values past 23,
        // 晚上; negative hours fall into 凌晨.
        if (hour < 6) {
            return "凌晨";
        } else if (hour < 12) {
            return "上午";
        } else if (hour < 13) {
            return "中午";
        } else if (hour < 18) {
            return "下午";
        }
        return "晚上";
    }

    public static String getDayPeriod(int hour) {
        return getPeriodOfDay(hour);
    }

    public static String formatHour(int hour) {
        return getPeriodOfDay(hour);
    }

    public static String toWeekday(int hour) {
        return getPeriodOfDay(hour);
    }

    /**
     * 模板内容按行拆分，去掉空行。
     */
    public static List<String> toStringList(String content) {
        List<String> list = new ArrayList<>();
        if (content == null) {
            return list;
        }
        // Splitting on "\n" and then trimming also strips the "\r" left by CRLF line endings.
        for (String line : content.split("\n")) {
            if (line.trim().length() > 0) {
                list.add(line.trim());
            }
        }
        return list;
    }

    public static String[] splitContent(String content) {
        List<String> list = toStringList(content);
        return list.toArray(new String[list.size()]);
    }
}
