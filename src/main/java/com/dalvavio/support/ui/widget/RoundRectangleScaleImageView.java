/*
 * A rounded image view from the roundedimageview library whose height follows its measured width
 * times a scale factor. Scale comes from the imageScale attribute, default 1, and can be changed
 * through the public field.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dalvavio.support.R;

/**
 * 圆角按比例显示ImageView
 */
public class RoundRectangleScaleImageView extends RoundedImageView {
    /**
     * Height is width times this value. Example: width 300 and scale 0.5 give height 150. It is
     * read again on every measure.
     */
    public float scale = 1f;

    /**
     * This constructor reads no attributes, so scale stays 1.
     */
    public RoundRectangleScaleImageView(Context context) {
        super(context);
    }

    public RoundRectangleScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    public RoundRectangleScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRectangleScaleImageView, defStyleAttr, 0);
        try {
            scale = typedArray.getFloat(R.styleable.RoundRectangleScaleImageView_imageScale, 1f);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures twice: the first pass fixes the width, and the second passes the same width
        // spec with an exact height derived from it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() * scale), MeasureSpec.EXACTLY));
    }
}
