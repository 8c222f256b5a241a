/*
 * Caps a grid's measured height using the screen width, so a month laid out in it is never
 * measured taller than six rows of cells.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.dalvavio.support.R;
import com.dalvavio.support.utils.DensityUtils;

public class CalendarGridView extends GridView {

    /**
     * Divisor applied to a seventh of the screen width. Only the two-argument constructor reads it
     * from the scale attribute; the other constructors keep 0.81.
     */
    private double  scale = 0.81;

    public CalendarGridView(Context context) {
        super(context);
    }

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs,0);
    }

    public CalendarGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleImage, defStyle, 0);
        scale = a.getFloat(R.styleable.ScaleImage_scale, 0.81F);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is capped at six rows of cells, each a seventh of the screen width scaled by the ratio
        int width = (int)(DensityUtils.getScreenWidth(getContext()) / 7/scale);
        int height = width * 6 + 5;
        int specHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, specHeight);
    }
}
