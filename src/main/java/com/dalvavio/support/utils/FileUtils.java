/*
 * Resolves directories under the external cache directory, falling back to the internal cache, and
 * generates timestamped photo file paths in a photo subfolder. getDir only builds the File.
 * newImagePath also creates the folder, using the application instance as its Context.
 */
package com.dalvavio.support.utils;

import android.content.Context;

import com.dalvavio.support.app.MNJBaseApplication;

import java.io.File;

/**
 * 应用的文件目录与拍照文件路径。目录位于外部缓存目录下（不可用时为内部缓存目录）。
 */
public class FileUtils {
    private static final String PHOTO_DIR = "photo";

    /**
     * 缓存目录下名为 name 的子目录（不创建）。
     */
    public static File getDir(Context context, String name) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        return new File(root, name);
    }

    public static File getDirectory(Context context, String name) {
        return getDir(context, name);
    }

    public static File getCacheDir(Context context, String name) {
        return getDir(context, name);
    }

    /**
     * 照片目录下一个新的 jpg 文件路径，以当前时间命名；目录不存在时创建。
     */
    public static String newImagePath() {
        File dir = getDir(MNJBaseApplication.getInstance(), PHOTO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name comes from the millisecond clock, as IMG_ + millis + .jpg, so two calls in the
        // same millisecond get the same path.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public static String createPhotoPath() {
        return newImagePath();
    }

    public static String generatePhotoPath() {
        return newImagePath();
    }

    public static String getNewPhotoPath() {
        return newImagePath();
    }
}
