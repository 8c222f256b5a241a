/*
 * Turns an image reference into a URL. toValue reduces the input to trimmed text or null, and
 * isImageId decides whether that text is an all-digit server id. Only ids get the API base URL as
 * a prefix, and the sized form also adds w and h parameters. All the sized-URL names forward to
 * getImageUrl(Object, int, int).
 */
package com.dalvavio.support.utils;

import com.dalvavio.support.common.Constants;

/**
 * 图片地址：服务器上的图片以 id 表示，地址为 {接口地址}/image/{id}，可带显示尺寸 ?w=宽&h=高。
 * 已是完整地址（http/https/file 等）的原样返回；空的 id 返回 null。
 */
public class ImageUrlUtils {

    /**
     * 原图地址。
     */
    public static String getImageUrl(Object image) {
        String value = toValue(image);
        if (value == null) {
            return null;
        }
        // Any value that is not purely digits, such as an http link or a local path, is returned
        // as given.
        if (!isImageId(value)) {
            return value;
        }
        // An id of 123 becomes base + "/image/123", with the base read from Constants at call
        // time.
        return Constants.getHttpBaseUrl() + "/image/" + value;
    }

    public static String getFullUrl(Object image) {
        return getImageUrl(image);
    }

    /**
     * 按显示尺寸（像素）取图。
     */
    public static String getImageUrl(Object image, int width, int height) {
        String url = getImageUrl(image);
        // Inputs that are not ids get no size query, so a full link comes back without w and h.
        // For example, id 123 at 200 by 100 gives base/image/123?w=200&h=100.
        if (url == null || !isImageId(toValue(image))) {
            return url;
        }
        return url + "?w=" + width + "&h=" + height;
    }

    public static String getImageUrlById(Object image, int width, int height) {
        return getImageUrl(image, width, height);
    }

    public static String getResizedUrl(Object image, int width, int height) {
        return getImageUrl(image, width, height);
    }

    public static String getSizedUrl(Object image, int width, int height) {
        return getImageUrl(image, width, height);
    }

    public static String getThumbnailUrl(Object image, int width, int height) {
        return getImageUrl(image, width, height);
    }

    public static String getThumbUrl(Object image, int width, int height) {
        return getImageUrl(image, width, height);
    }

    public static String buildUrl(Object image, int width, int height) {
        return getImageUrl(image, width, height);
    }

    public static String buildImageUrl(Object image, int width, int height) {
        return getImageUrl(image, width, height);
    }

    public static String buildSizedUrl(Object image, int width, int height) {
        return getImageUrl(image, width, height);
    }

    public static String buildResizedUrl(Object image, int width, int height) {
        return getImageUrl(image, width, height);
    }

    public static String buildThumbnailUrl(Object image, int width, int height) {
        return getImageUrl(image, width, height);
    }

    public static String resize(Object image, int width, int height) {
        return getImageUrl(image, width, height);
    }

    public static String thumbnail(Object image, int width, int height) {
        return getImageUrl(image, width, height);
    }

    /**
     * 图片 id 或地址的文字，null、空串和 "null" 视为没有图片。
     */
    private static String toValue(Object image) {
        if (image == null) {
            return null;
        }
        String value = image.toString().trim();
        // The text "null" counts as missing, so a value that was turned into text from null still
        // means no image.
        if (value.length() == 0 || "null".equals(value)) {
            return null;
        }
        return value;
    }

    private static boolean isImageId(String value) {
        // matches needs the whole string to be ASCII digits, so an id with a sign, a space or a
        // letter is treated as a ready URL.
        return value != null && value.matches("[0-9]+");
    }
}
