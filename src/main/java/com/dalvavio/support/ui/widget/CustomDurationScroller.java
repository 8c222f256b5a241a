/*
 * A Scroller that multiplies the duration of every startScroll call by durationFactor, which
 * defaults to 1.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 可调整滚动时长的 Scroller：每次滚动的时长乘以 durationFactor。
 */
public class CustomDurationScroller extends Scroller {
    private double durationFactor = 1;

    public CustomDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDurationFactor(double durationFactor) {
        this.durationFactor = durationFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // For example, a factor of 2.5 turns 200 ms into 500 ms. The cast to int drops any
        // fraction.
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
    }
}
