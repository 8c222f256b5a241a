/*
 * Classifies the screen by its configured size class.
 */
package com.dalvavio.support.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 设备信息。
 */
public class DeviceUtils {

    /**
     * 屏幕尺寸类别为 large 或以上（平板等）。
     */
    public static boolean isLargeScreen(Context context) {
        // screenLayout packs several fields, so the size bits are masked out first. Small and
        // normal then fall below LARGE, while large and xlarge pass.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
