/*
 * Square calendar cell whose size comes from the screen width, not from the parent's constraints.
 */
package com.dalvavio.shopkeeper.ui.activity.festival;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalvavio.support.utils.DensityUtils;

public class FestivalCalendarCellView extends FrameLayout {

    public FestivalCalendarCellView(Context context) {
        super(context);
    }

    public FestivalCalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // square cell, a seventh of the screen width
        int wSpec = MeasureSpec.makeMeasureSpec((int) (DensityUtils.getScreenWidth(getContext()) / 7f), MeasureSpec.EXACTLY);
        // The same exact spec is used for width and height, so the parent's height constraint is
        // ignored. For example, a 1080 px wide screen gives 1080 / 7 = 154.28, truncated to 154 px
        // each way.
        super.onMeasure(wSpec, wSpec);
    }
}
