/*
 * Launches the system camera with EXTRA_OUTPUT set to a file, from an Activity, a framework
 * Fragment or a support Fragment. The result comes back to that same caller's onActivityResult
 * under REQUEST_CAPTURE.
 */
package com.dalvavio.support.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 调用系统相机拍照，照片写到给定路径，结果以 request code 11 返回。
 */
public class ImagePickerHelper {
    public static final int REQUEST_CAPTURE = 11;

    private static Intent captureIntent(String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera app writes the full image to this file. The caller
        // then reads the photo from the path it passed in.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
        return intent;
    }

    public static void startCapture(Activity activity, String path) {
        activity.startActivityForResult(captureIntent(path), REQUEST_CAPTURE);
    }

    public static void startCapture(Fragment fragment, String path) {
        fragment.startActivityForResult(captureIntent(path), REQUEST_CAPTURE);
    }

    public static void startCapture(android.support.v4.app.Fragment fragment, String path) {
        fragment.startActivityForResult(captureIntent(path), REQUEST_CAPTURE);
    }

    public static void startCamera(Activity activity, String path) {
        startCapture(activity, path);
    }
}
