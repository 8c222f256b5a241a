/*
 * Empty-state container that passes its own measured height, under the key NoDataView, to an
 * optional DataCallback after every measure pass.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dalvavio.support.ui.DataCallback;

public class NoDataView extends RelativeLayout {

    public DataCallback listener;

    public NoDataView(Context context) {
        super(context);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read after super.onMeasure has set it. Measuring can run several times per layout, so
        // the callback may receive the same height repeatedly.
        if (listener != null) {
            listener.onResult2("NoDataView", getMeasuredHeight());
        }
    }
}
