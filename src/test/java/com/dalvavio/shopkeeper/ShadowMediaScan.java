package com.dalvavio.shopkeeper;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaStore;

/**
 * Host adapter, not app code: on Android 11 and later, a camera intent's file:// output from an app
 * that targets an API below 30 (this one targets 28) is first handed to the media scanner, whose
 * content Uri then replaces it. Robolectric's media store does not answer the scanner's call, which
 * leaves no output at all. Here the scanner hands back the file's own address, so the camera app
 * writes where the app asked, as on the devices the app was built for.
 */
@Implements(MediaStore.class)
public class ShadowMediaScan extends ShadowMediaStore {
    @Implementation
    protected static Uri scanFile(ContentResolver resolver, File file) {
        return Uri.fromFile(file);
    }
}
