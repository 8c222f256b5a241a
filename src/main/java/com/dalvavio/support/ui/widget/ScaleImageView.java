/*
 * An image view whose height is its width times the scale attribute. The width is the parent's
 * exact width when one is given, otherwise the screen width, and the margin attribute is
 * subtracted in both cases.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dalvavio.support.R;
import com.dalvavio.support.utils.DensityUtils;

public class ScaleImageView extends AppCompatImageView {
    /**
     * 0 disables the resizing. Only the code-only constructor keeps it, because XML inflation
     * defaults scale to 1.
     */
    private float scale = 0;
    private float margin = 0f;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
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
                int width = 0;
                int height = 0;
                // Example: an exact width of 600 with margin 20 gives 580, and scale 0.75 then
                // gives height 435. With wrap_content or similar modes, the screen width replaces
                // 600.
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                    width = MeasureSpec.getSize(widthMeasureSpec);
                } else {
                    width = DensityUtils.getScreenWidth(getContext());
                }
                if (margin > 0)
                    width -= margin;
                height = (int) (width * scale);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
