/*
 * Rounded-corner image view that ignores the size its parent offers. It always measures to 0.447
 * of the screen width, with a height of 1.248 times that width.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalvavio.support.ui.widget.RoundCornerImageView;
import com.dalvavio.support.utils.DensityUtils;

/**
 * 图片固定宽高比的尺寸
 */
public class TokerTemplateImageView extends RoundCornerImageView {

    public TokerTemplateImageView(Context context) {
        super(context);
    }

    public TokerTemplateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TokerTemplateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a 1080 px wide screen, w = 482.76 and h = 602.48; the int casts below truncate these
        // to 482 x 602.
        float w = DensityUtils.getScreenWidth(getContext()) * 0.447f;
        float h = 1.248f * w;

        // EXACTLY specs fix the size, so layout_width and layout_height from XML have no effect on
        // this view.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec((int) w, View.MeasureSpec.EXACTLY)
                , View.MeasureSpec.makeMeasureSpec((int) h, View.MeasureSpec.EXACTLY));
    }

}
