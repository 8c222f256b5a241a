/*
 * Detects vertical swipes across the layout and reports them to swipeListener without stopping
 * touch delivery. dispatchTouchEvent records the down point and, on release, compares vertical and
 * horizontal travel. An upward swipe calls onShow and a downward one calls onHide.
 */
package com.dalvavio.business.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class SimpleLinearLayout extends LinearLayout {
    private float downX;
    private float downY;
    /**
     * Paging touch slop in pixels for this display; vertical travel must exceed it to count as a
     * swipe.
     */
    private float touchSlop;
    public StateListener swipeListener;
    public SimpleLinearLayout(Context context) {
        super(context);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
    }
    public SimpleLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
    }

    public SimpleLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getAction is not masked, so pointer events of a multi-touch gesture fall into the
        // default branch.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                float dy = downY - y;
                float absDy = Math.abs(dy);
                float absDx = Math.abs(downX - x);
                // Down at y=500 and up at y=380 with 20 pixels of sideways travel gives dy=120,
                // which is above 20; if 120 also exceeds the slop, onShow runs.
                if (absDy > absDx && absDy > touchSlop) {
                    if (dy > 0) {
                        if (swipeListener != null) {
                            swipeListener.onShow();
                        }
                    } else {
                        if (swipeListener != null) {
                            swipeListener.onHide();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        // The event is always passed on, so children still receive every touch.
        return super.dispatchTouchEvent(event);
    }
}
