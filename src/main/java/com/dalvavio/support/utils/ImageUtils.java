/*
 * Prepares an image file for upload: loadScaledImage reads only its size, decodes it at a
 * power-of-two sample, then scales it and turns it upright in one matrix pass and writes a
 * quality-80 JPEG to a new path. processImage and compressImage only delegate to it, and getPath
 * and getFilePath map a gallery Uri to a local file path.
 */
package com.dalvavio.support.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传前的图片处理：按 EXIF 方向摆正，长边缩到不超过 MAX_SIZE，存成新的 JPEG 文件。
 * 结果为 Map："new_file" 新文件路径，"width"、"height" 新图的宽高。
 */
public class ImageUtils {
    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 80;

    public static Map<String, Object> loadScaledImage(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled here; for an unreadable file they are -1, the
        // loop below keeps sampleSize at 1, and the real decode returns null and throws.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);

        BitmapFactory.Options options = new BitmapFactory.Options();
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        int sampleSize = 1;
        // Doubles while the halved long side still reaches MAX_SIZE, so the decoded long side
        // stays at or above 1280 and the matrix only has to shrink it: a 4000 px side gives 2
        // (2000 decoded), and 5200 gives 4 (1300 decoded).
        while (longSide / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode image: " + path);
        }

        Matrix matrix = new Matrix();
        // Capped at 1 so smaller images are never enlarged; a decoded 2000 px side gives 1280/2000
        // = 0.64.
        float scale = Math.min(1f, (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(scale, scale);
        // For 90 or 270 degrees the width and height swap, and the returned map reports the
        // rotated size.
        matrix.postRotate(readRotation(path));
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        String newPath = FileUtils.newImagePath();
        FileOutputStream out = new FileOutputStream(newPath);
        try {
            result.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("new_file", newPath);
        map.put("width", result.getWidth());
        map.put("height", result.getHeight());
        return map;
    }

    public static Map<String, Object> processImage(String path) throws IOException {
        return loadScaledImage(path);
    }

    public static Map<String, Object> compressImage(String path) throws IOException {
        return loadScaledImage(path);
    }

    /**
     * Only the three plain rotation values map to degrees; mirrored or absent orientation and an
     * IOException give 0, which leaves the image unrotated.
     */
    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 相册返回的 Uri 对应的本地文件路径；file:// 直接取路径，content:// 查询 DATA 列。
     */
    public static String getPath(Context context, Uri uri) {
        // A null scheme fails this test and also goes on to the content resolver query.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // A missing cursor or an empty result falls back to the Uri's own path;
        // getColumnIndexOrThrow throws if the DATA column is absent.
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            return uri.getPath();
        } finally {
            cursor.close();
        }
    }

    public static String getFilePath(Context context, Uri uri) {
        return getPath(context, uri);
    }
}
