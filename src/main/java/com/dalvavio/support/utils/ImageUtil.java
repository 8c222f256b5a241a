/*
 * Builds a sized image URL by delegating to ImageUrlUtils, and sets a bitmap, as is or blurred, as
 * a view's background wrapped in a BitmapDrawable tied to the context's resources.
 */
package com.dalvavio.support.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * 图片地址与背景图。
 */
public class ImageUtil {

    /**
     * 按尺寸取服务器图片的地址，见 ImageUrlUtils。
     */
    public static String getImgURL(Object imageId, int width, int height) {
        return ImageUrlUtils.getImageUrl(imageId, width, height);
    }

    /**
     * 把图片模糊后设为 view 的背景。
     */
    public static void applyBlur(Context context, Bitmap bitmap, View view) {
        // The radius is fixed at 25, and StackBlur.blur works on a copy, so the caller's bitmap
        // keeps its pixels.
        Bitmap blurred = StackBlur.blur(context, bitmap, 25);
        view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), blurred));
    }

    /**
     * 把图片设为 view 的背景。
     */
    public static void drawBackground(Context context, Bitmap bitmap, View view) {
        view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
    }
}
