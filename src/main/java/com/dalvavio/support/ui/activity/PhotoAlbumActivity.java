/*
 * Lists photo albums in a grid once storage read access is granted, and hands the chosen album's
 * images to ImageGridActivity. initHelpers sets up the PhotoManager singleton and builds the grid
 * with no buckets yet, then asks for READ_EXTERNAL_STORAGE. The grant callback fetches the buckets
 * and rebuilds the grid. A tap forwards that album and finishes this page.
 */
package com.dalvavio.support.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.support.R;
import com.dalvavio.support.bean.ImageGallery;
import com.dalvavio.support.ui.MnjBaseAdapter;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.PermissionUtils;
import com.dalvavio.support.utils.PhotoManager;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class PhotoAlbumActivity extends MnjBaseActivity {
    public final static int REQUEST_CODE = 17834;
    private PhotoManager photoManager;
    private List<ImageGallery> bucketList;

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_image_bucket);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initHelpers() {
        photoManager = PhotoManager.getInstance();
        photoManager.init(getApplicationContext());
        initGridView();
        // Request code 10. Without a grant loadBuckets never runs, and the grid keeps the null
        // list.
        PermissionUtils.requestPermission(host, "android.permission.READ_EXTERNAL_STORAGE", 10,
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        loadBuckets();
                    }
                });
    }

    /** A grant after the prompt comes later than the grid was built, so the grid is built again with the buckets. */
    private void loadBuckets() {
        bucketList = photoManager.getBucketList(false);
        initGridView();
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    private void initGridView() {
        setTopBarCenterText("相册");
        GridView gridView = (GridView) findViewById(R.id.gridview);
        // A new adapter and click listener are set on each call. The listener reads bucketList
        // when tapped, so it sees the latest list.
        gridView.setAdapter(new BucketAdapter(bucketList, R.layout.item_image_bucket));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) bucketList.get(position).images);
                // size is passed through from this page's own extras, and is 9 when absent.
                bundle.putInt("size", getIntent().getIntExtra("size", 9));
                // FORWARD_RESULT makes the image grid return its result to whoever started this
                // album page, which is why this page can finish at once.
                ActivityNavigator.startActivityWithFlags(host, ImageGridActivity.class, bundle, Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public class BucketAdapter extends MnjBaseAdapter<ImageGallery> {
        public BucketAdapter(List<ImageGallery> data, int itemLayoutId) {
            super(data, itemLayoutId);
        }

        @Override
        public void bindView(View item, ImageGallery data, int position) {
            // The item is taken by position from the adapter, not from the data argument.
            ImageGallery bucket = (ImageGallery) getItem(position);

            ((TextView) ViewHelper.findView(item, R.id.count)).setText(bucket.count + "");
            ((TextView) ViewHelper.findView(item, R.id.name)).setText(bucket.title);

            ImageView imageView = (ImageView) ViewHelper.findView(item, R.id.image);
            // The first image serves as the album cover. It is loaded fitted and center-cropped,
            // with a placeholder colour while loading and on error, and the request is tagged with
            // host.
            if (bucket.images != null && bucket.images.size() > 0) {
                String imagePath = bucket.images.get(0).imagePath;
                PicassoManager.from(host).load(new File(imagePath)).fit().centerCrop()
                        .placeholder(R.color.place_img_color).error(R.color.place_img_color).tag(host).into(imageView);
            } else {
                // With no images, any pending load into this reused view is cancelled so an older
                // album's cover cannot land on it, and the image is cleared.
                PicassoManager.from(host).cancelRequest(imageView);
                imageView.setImageBitmap(null);
            }
        }
    }
}
