/*
 * Renders a laid-out view into an ARGB_8888 bitmap and writes bitmaps to disk as JPEG.
 * viewToBitmap and createBitmap are aliases of the capture.
 */
package com.dalvavio.support.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把 view 画成位图，以及把位图存成文件。
 */
public class BitmapFileUtils {

    /**
     * 按 view 当前的大小把它画到一张新位图上。
     */
    public static Bitmap captureView(View view) {
        // Uses the view's laid-out size. A view that has not been laid out yet has width or height
        // 0, and createBitmap throws for that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap viewToBitmap(View view) {
        return captureView(view);
    }

    public static Bitmap createBitmap(View view) {
        return captureView(view);
    }

    /**
     * 以 JPEG（质量 100）写入文件。
     */
    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        // close runs in finally, so the stream is released even if compress or flush throws. The
        // IOException still reaches the caller.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
