/*
 * Formats distances given in metres for display.
 */
package com.dalvavio.support.utils;

/**
 * 通用显示工具。
 */
public class CommonUtil {

    /**
     * 距离（米）的显示：不足 1 公里显示 "xxxm"，否则显示 "x.xkm"；null 显示空串。
     */
    public static String getDistanceDisplay(Integer meters) {
        if (meters == null) {
            return "";
        }
        if (meters < 1000) {
            return meters + "m";
        }
        // Rounds to one decimal using the default locale: 1250 gives "1.3km", and exactly 1000
        // gives "1.0km".
        return String.format("%.1fkm", meters / 1000f);
    }
}
