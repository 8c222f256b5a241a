/*
 * Measures a calendar container as a normal FrameLayout, then compares its measured height with
 * the summed measured heights of its view_pager and bottom_bar descendants, and when short
 * measures once more with that sum as an exact height.
 */
package com.dalvavio.support.ui.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvavio.support.R;

/**
 * 保证高度不小于viewpager与底栏高度之和。
 *
 */
public class CalendarFrameLayout extends FrameLayout {

    public CalendarFrameLayout(Context context) {
        super(context);
    }

    public CalendarFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = this.getMeasuredHeight();

        // Both ids must resolve to descendants, since their heights are read with no null check.
        View viewPager = this.findViewById(R.id.view_pager);
        View bottomBar = this.findViewById(R.id.bottom_bar);

        int min = viewPager.getMeasuredHeight() + bottomBar.getMeasuredHeight();

        // For example, a measured height of 300 with a 400 pager and a 50 bar gives 450, so the
        // layout is remeasured at exactly 450.
        if(height < min) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec( viewPager.getMeasuredHeight() + bottomBar.getMeasuredHeight(), MeasureSpec.EXACTLY) );

        }

    }
}
