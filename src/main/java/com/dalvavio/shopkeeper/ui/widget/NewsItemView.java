/*
 * Renders one news entry as a card with a thumbnail, title, summary and date, and opens the
 * entry's URL in the in-app web view when tapped. The constructors chain into initViews, which
 * inflates the layout into this view and caches the child views. set(BNews) then fills those views
 * and installs the click handler. Subclasses can change the card background by overriding getBg.
 */
package com.dalvavio.shopkeeper.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.ui.activity.ShopkeeperWebViewActivity;
import com.dalvavio.support.utils.ActivityNavigator;
import com.dalvavio.support.utils.DensityUtils;
import com.dalvavio.support.utils.ImageUrlUtils;
import com.dalvavio.support.utils.PicassoManager;
import com.dalvavio.support.utils.ViewHelper;

import io.swagger.client.model.BNews;

public class NewsItemView extends FrameLayout {

    private ImageView image;
    private TextView nameText;
    private TextView summaryText;
    private TextView dateText;

    private int imageSize;
    /**
     * Last item passed to set; the click listener reads it at tap time.
     */
    private BNews newsItem;

    public NewsItemView(@NonNull Context context) {
        this(context, null);
    }

    public NewsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setBackgroundColor(getResources().getColor(R.color.white));
        View root = View.inflate(getContext(), R.layout.adapter_news_item, this);
        // getBg is called during construction, so a subclass override runs before that subclass's
        // own constructor body.
        ViewHelper.findView(root, R.id.rl_root).setBackgroundResource(getBg());
        image = (ImageView) ViewHelper.findView(root, R.id.iv_news_image);
        nameText = (TextView) ViewHelper.findView(root, R.id.tv_name);
        summaryText = (TextView) ViewHelper.findView(root, R.id.tv_summary);
        dateText = (TextView) ViewHelper.findView(root, R.id.tv_date);
        // Thumbnail request size: 96dp converted to pixels, used as both width and height of the
        // sized URL.
        imageSize = DensityUtils.dipToPx(getContext(), 96);
    }

    protected int getBg() {
        return R.drawable.bottom_line;
    }

    public void set(BNews newsItem) {
        this.newsItem = newsItem;
        // Builds the URL for a square image of imageSize by imageSize pixels.
        String imageURL = ImageUrlUtils.getSizedUrl(newsItem.getImage(), imageSize, imageSize);
        // Loaded with Picasso and cropped to fill the ImageView, with the default product drawable
        // shown while loading and on error. Tagging the request with the context lets requests
        // under that tag be paused or cancelled together.
        PicassoManager.from(getContext())
                .load(imageURL)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_default_shop_product)
                .error(R.drawable.ic_default_shop_product)
                .fit()
                .tag(getContext())
                .into(image)
        ;

        String name = newsItem.getTitle();
        nameText.setText(name);

        String summary = newsItem.getIntroduction();
        summaryText.setText(summary);

        String date = newsItem.getDate();
        dateText.setText(date);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", NewsItemView.this.newsItem.getUrl());
                bundle.putBoolean("share", true);
                // Starts the web view for a result, passing the url and the share flag in the
                // bundle. The context must be an Activity for the cast to succeed.
                ActivityNavigator.startForResult(((Activity) getContext()), ShopkeeperWebViewActivity.class, 432, bundle);
            }
        });
    }
}
