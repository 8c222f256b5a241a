package com.dalvavio.shopkeeper.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid that measures with an effectively unbounded height so every row is laid out. Shifting
 * MAX_VALUE right by 2 keeps the size inside MeasureSpec's size bits.
 */
public class ScheduleGridView extends GridView{

    public ScheduleGridView(Context context) {
        super(context);
    }

    public ScheduleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a very large AT_MOST height lets the grid lay out all rows without scrolling
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
