/*
 * Reads every image row from the external MediaStore, groups the rows by bucket id into
 * ImageGallery objects holding ImageItem entries, and caches the resulting list in a lazily
 * created singleton. init must run first, since loading queries through the stored
 * ContentResolver; getBucketList then reloads only when asked to or when nothing is cached yet.
 */
package com.dalvavio.support.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dalvavio.support.bean.ImageGallery;
import com.dalvavio.support.bean.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机相册：按目录（bucket）分组的图片，从系统媒体库读取，新的在前。
 */
public class PhotoManager {
    private static PhotoManager instance;

    private ContentResolver contentResolver;
    /**
     * The same list object is handed to every caller until a refresh replaces it with a new one.
     */
    private List<ImageGallery> bucketList;

    private PhotoManager() {
    }

    public static synchronized PhotoManager getInstance() {
        if (instance == null) {
            instance = new PhotoManager();
        }
        return instance;
    }

    public void init(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * 相册列表，refresh 为 false 时沿用上次读取的结果。
     */
    public List<ImageGallery> getBucketList(boolean refresh) {
        if (refresh || bucketList == null) {
            bucketList = loadBuckets();
        }
        return bucketList;
    }

    private List<ImageGallery> loadBuckets() {
        // LinkedHashMap keeps buckets in the order they are first seen; with rows sorted newest
        // first, the bucket holding the most recently modified image comes first, and images
        // inside each bucket stay newest first.
        Map<String, ImageGallery> buckets = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Column indexes 0 to 3 follow the order of the columns array: id, bucket id,
                    // bucket name, file path.
                    String bucketId = cursor.getString(1);
                    ImageGallery bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageGallery();
                        bucket.title = cursor.getString(2);
                        bucket.images = new ArrayList<>();
                        buckets.put(bucketId, bucket);
                    }
                    ImageItem item = new ImageItem();
                    item.imageId = cursor.getString(0);
                    item.imagePath = cursor.getString(3);
                    bucket.images.add(item);
                    bucket.count++;
                }
            } finally {
                cursor.close();
            }
        }
        // A null cursor yields an empty list rather than null.
        return new ArrayList<>(buckets.values());
    }
}
