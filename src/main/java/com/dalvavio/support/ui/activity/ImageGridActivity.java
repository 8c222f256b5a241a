/*
 * Lets the user pick local images from a grid, up to a limit, and returns their paths. The image
 * list and the limit arrive in the starting Intent, and the adapter toggles selection on each tap,
 * recording chosen paths in selectedPaths. The top-bar right button sends those paths back as the
 * result and closes the screen. Selection is held in two places, each item's isSelected and
 * selectedPaths, and a tap updates both.
 */
package com.dalvavio.support.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.support.R;
import com.dalvavio.support.bean.ImageItem;
import com.dalvavio.support.ui.MnjBaseAdapter;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class ImageGridActivity extends MnjBaseActivity {

    private List<ImageItem> items;

    /**
     * Keyed and valued by image path, so a path can appear only once. The linked map keeps the
     * order in which images were picked, and the result lists them in that order.
     */
    private HashMap<String, String> selectedPaths = new LinkedHashMap<String, String>();
    private int maxSelectCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        setTopBarRightText("添加");
        setTopBarCenterText("选择图片");
        items = (List<ImageItem>) getIntent().getSerializableExtra("data");
        // Defaults to 9 when the caller passes no "size" extra.
        maxSelectCount = getIntent().getIntExtra("size", 9);
        initGridView();
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    private void initGridView() {
        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setSelector(new ColorDrawable(0));
        gridView.setAdapter(new ImageItemAdapter(items,R.layout.item_image_grid));
    }

    @Override
    public void onClickTopBarRight() {
        // Each path gets a "file:" prefix. With nothing picked, an empty list is still returned
        // with RESULT_OK.
        ArrayList<String> paths = new ArrayList<>();
        Iterator<String> iterator = selectedPaths.values().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            paths.add("file:" + next);
        }

        Intent intent = new Intent();
        intent.putStringArrayListExtra("data", paths);
        setResult(RESULT_OK, intent);
        finish();
    }

    public class ImageItemAdapter extends MnjBaseAdapter<ImageItem> {

        public ImageItemAdapter(List<ImageItem> list, int layoutRes) {
            super(list, layoutRes);
        }

        @Override
        public void bindView(View view, ImageItem imageItem, int position) {
            final ImageItem item = (ImageItem)getItem(position);
            final ImageView selectIcon = (ImageView) ViewHelper.findView(view, R.id.isselected);
            final TextView textView = (TextView) ViewHelper.findView(view, R.id.item_image_grid_text);
            if (item.isSelected) {
                selectIcon.setVisibility(View.VISIBLE);
                selectIcon.setImageResource(R.drawable.ic_rate_choose);
                textView.setBackgroundResource(R.drawable.bgd_relatly_line);
            } else {
                selectIcon.setVisibility(View.GONE);
                textView.setBackgroundColor(Color.TRANSPARENT);
            }
            final ImageView imageView = (ImageView) ViewHelper.findView(view, R.id.image);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = item.imagePath;
                    // notAdd is true when the tapped image is not yet chosen, meaning the tap adds
                    // it; when false, the tap removes it.
                    boolean notAdd = !selectedPaths.containsKey(path);
                    // The limit blocks additions only. With a limit of 9 and 9 images chosen,
                    // tapping a tenth shows the toast and changes nothing, while tapping a chosen
                    // image still removes it.
                    if (notAdd && selectedPaths.size() >= maxSelectCount) {
                        showLongToast("最多只能选择" + maxSelectCount + "张图片");
                        return;
                    }

                    item.isSelected = notAdd;
                    if (item.isSelected) {
                        selectIcon.setImageResource(R.drawable.ic_rate_choose);
                        textView.setBackgroundResource(R.drawable.bgd_relatly_line);
                        selectedPaths.put(path, path);
                    } else {
                        selectIcon.setImageResource(-1);
                        textView.setBackgroundColor(Color.TRANSPARENT);
                        selectedPaths.remove(path);
                    }
                    // Rebinds the visible cells so that every icon and background matches the new
                    // isSelected values.
                    notifyDataSetChanged();
                }
            });
            // Loads the image file scaled and cropped to fill the cell, with the placeholder color
            // shown while loading and on error. The request is tagged with the view's context.
            PicassoManager.from(host)
                          .load(new File(item.imagePath))
                          .fit()
                          .centerCrop()
                          .placeholder(R.color.place_img_color)
                          .error(R.color.place_img_color)
                          .tag(view.getContext())
                          .into(imageView);
        }
    }

}
