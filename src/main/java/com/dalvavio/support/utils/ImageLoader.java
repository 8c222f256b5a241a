/*
 * Both entry points return PicassoManager.from(context), so with and from can be used
 * interchangeably.
 */
package com.dalvavio.support.utils;

import android.content.Context;

/**
 * 图片加载入口，见 PicassoManager。
 */
public class ImageLoader {

    public static PicassoManager with(Context context) {
        return PicassoManager.from(context);
    }

    public static PicassoManager from(Context context) {
        return PicassoManager.from(context);
    }
}
