/*
 * Notified together with OnWheelChangedListener when a wheel starts and stops moving.
 */
package com.dalvavio.support.ui.widget.wheelview;

/**
 * 滚轮开始、停止滚动的通知。
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
