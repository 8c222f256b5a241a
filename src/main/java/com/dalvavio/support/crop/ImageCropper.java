/*
 * Starts the system image picker and the system crop screen through startActivityForResult. A
 * caller builds a cropper with of, may set an aspect ratio with withAspect, and calls start. The
 * cropped image is written to the destination Uri, and the caller gets control back in
 * onActivityResult with the request code it passed. When no app can handle an intent, both
 * starters show a toast and no result arrives.
 */
package com.dalvavio.support.crop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

/**
 * 选图与裁剪。裁剪交给系统的裁剪页面，结果写入目标 Uri。
 * <pre>
 * ImageCropper.of(source, destination).withAspect(1, 1).start(activity, requestCode);
 * ImageCropper.pickImage(activity, requestCode);
 * </pre>
 */
public class ImageCropper {
    private final Uri source;
    private final Uri destination;
    /**
     * Both aspect values stay 0 unless withAspect is called, which means the crop box is free.
     */
    private int aspectX;
    private int aspectY;

    private ImageCropper(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static ImageCropper of(Uri source, Uri destination) {
        return new ImageCropper(source, destination);
    }

    /**
     * 裁剪框的宽高比，小于等于 0 时不限制。
     */
    public ImageCropper withAspect(int x, int y) {
        this.aspectX = x;
        this.aspectY = y;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        // Implicit crop action handled by the system or a gallery app, not by this app.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // Lets the crop app read the source Uri and write the destination Uri even when they are
        // content Uris owned by this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // The ratio is sent only when both parts are positive. (16, 9) is sent, while (1, 0)
        // leaves the box free.
        if (aspectX > 0 && aspectY > 0) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }
        intent.putExtra("scale", true);
        // Asks for the image in the output Uri rather than as a bitmap inside the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        intent.putExtra("outputFormat", "JPEG");
        // Without this catch, a device that has no crop app would crash. Here the user sees a
        // toast and onActivityResult is never called.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的图片裁剪程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开相册选一张图片，结果的 data.getData() 为所选图片的 Uri。
     */
    public static void pickImage(Activity activity, int requestCode) {
        // ACTION_GET_CONTENT limited to images lets any picker app answer, and the chosen image's
        // Uri comes back through onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的相册程序", Toast.LENGTH_SHORT).show();
        }
    }
}
