/*
 * A month-paged calendar ViewPager. Setting a non-null adapter jumps to START_POSITION without
 * animation. Its height follows the tallest child page currently held.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 按月翻页的日历：设置 adapter 后停在第 START_POSITION 页（即起始月份），两侧可无限翻页；
 * 高度取各页中最高的一页。
 */
public class CalendarViewPager extends ViewPager {
    /**
     * Page index of the starting month. It leaves 60 pages before it for earlier months.
     */
    public static final int START_POSITION = 60;

    public CalendarViewPager(Context context) {
        super(context);
    }

    public CalendarViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            setCurrentItem(START_POSITION, false);
        }
    }

    public void setCurrentPage(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with an unspecified height to get its natural height. Only
            // pages currently attached as children count, so the height can change as pages load.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The height is overridden only when the parent has not fixed it. With no children, height
        // stays 0 and the original spec is kept.
        if (height > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
