/*
 * A GridView whose height is forced to two or three rows of cells when its adapter holds more than
 * four or more than eight items. With four or fewer items it measures normally.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.dalvavio.support.utils.DensityUtils;

public class CameraGridView extends GridView {
    public CameraGridView(Context context) {
        super(context);
    }

    public CameraGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reads the adapter during every measure pass, so an adapter must already be set.
        int count = getAdapter().getCount();
        if (count > 4) {
            int horizontalSpacing = DensityUtils.dpToPx(getContext(), 39);
            int width = (DensityUtils.getScreenWidth(getContext()) - horizontalSpacing) / 4;
            int spacing = DensityUtils.dpToPx(getContext(), 23);
            // Each row is as tall as one quarter of the screen width less 39 dp. Example at
            // density 3 on a 1080 px screen: rows are 240 px and spacing is 69 px, so 5 to 8 items
            // give 549 px and 9 or more give 858 px.
            int height = width * 2 + spacing;
            if (count > 8) {
                height = width * 3 + spacing * 2;
            }
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
