/*
 * Displays the single image named by the "url" extra, fitted and centre-cropped into the photo
 * view, with a close button that finishes the activity.
 */
package com.dalvavio.business.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;

import com.dalvavio.business.R;
import com.dalvavio.support.ui.widget.RoundRectangleScaleImageView;
import com.dalvavio.support.utils.PicassoManager;

public class ShowPhotoActivity extends FragmentActivity {
    private RoundRectangleScaleImageView photoView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        photoView = (RoundRectangleScaleImageView)findViewById(R.id.image_showphoto);
        ImageButton ibtn = (ImageButton) findViewById(R.id.close_iv) ;
        ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = getIntent().getStringExtra("url");
        // The same placeholder colour shows while loading and when loading fails.
        PicassoManager.from(this).load(url)
                .fit()
                .centerCrop().placeholder(R.color.place_img_color)
                .error(R.color.place_img_color).into(photoView);
    }
}
