/*
 * A FrameLayout that ignores the size its parent offers and fixes its own size. Its width is the
 * screen width minus the margin attribute, and its height is that width times the scale attribute.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalvavio.support.R;
import com.dalvavio.support.utils.DensityUtils;

public class ScaleFrameLayout extends FrameLayout {
    /**
     * A scale of 0 means the parent's specs are used unchanged. That applies only to the code-only
     * constructor, because XML inflation defaults scale to 1.
     */
    private float scale = 0;
    private float margin;

    public ScaleFrameLayout(Context context) {
        super(context);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleImage, defStyle, 0);
        scale = typedArray.getFloat(R.styleable.ScaleImage_scale, 1f);
        margin = typedArray.getDimension(R.styleable.ScaleImage_margin, 0f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout editor preview is measured normally.
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            if (scale != 0) {
                // Example: a 1080px screen with a 60px margin gives width 1020, and scale 0.5 then
                // gives height 510. This holds even when the parent passed an exact width.
                int width = (int) (DensityUtils.getScreenWidth(getContext()) - margin);
                int height = (int) (width * scale);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
