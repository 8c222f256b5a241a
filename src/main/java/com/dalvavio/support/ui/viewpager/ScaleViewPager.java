/*
 * Sizes the pager to the full screen width, with a height of that width times a styled scale
 * factor. The XML constructor reads the factor from the ScaleImage attributes and falls back to 1.
 * The code-only constructor leaves it at 0, which keeps the normal measurement.
 */
package com.dalvavio.support.ui.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dalvavio.support.R;
import com.dalvavio.support.ui.widget.MnjViewPager;
import com.dalvavio.support.utils.DensityUtils;

public class ScaleViewPager extends MnjViewPager {
    private float scale = 0;

    public ScaleViewPager(Context context) {
        super(context);
    }

    public ScaleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }


    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleImage,
                defStyleAttr, 0);

        scale = typedArray.getFloat(R.styleable.ScaleImage_scale, 1);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            if (scale != 0) {
                int width = DensityUtils.getScreenWidth(getContext());
                // Example: a 1080 px wide screen with scale 0.5 gives an exact 1080 by 540
                // measurement. The product is cut to an int, so 0.333 gives 359 rather than
                // 359.64.
                int height = (int) (width * scale);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
