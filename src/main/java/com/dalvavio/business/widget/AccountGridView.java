/*
 * A GridView that, after inflation, converts a 53.33 dp item height to pixels and reads the
 * platform's scaled paging touch slop, keeping both alongside touch-tracking fields and a public
 * listener.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.GridView;

import com.dalvavio.support.utils.DensityUtils;

public class AccountGridView extends GridView {

    public StateListener scrollListener;
    private boolean scrollEnabled = true;
    private boolean touching = false;
    private float itemHeight;
    private float downX;
    private float downY;
    private int pagingTouchSlop;

    public AccountGridView(Context context) {
        super(context);
    }

    public AccountGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Computed after inflation from the context's display density; the result is in pixels.
        itemHeight = DensityUtils.dpToPx(getContext(), 53.33f);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        int touchSlop = viewConfiguration.getScaledTouchSlop();
        // The compat helper reads the paging slop the same way on every API level, already scaled
        // to pixels for this device.
        pagingTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
    }

}
