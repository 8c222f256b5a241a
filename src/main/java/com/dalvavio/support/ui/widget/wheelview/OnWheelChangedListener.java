/*
 * Callbacks for the start and end of a wheel's scrolling.
 */
package com.dalvavio.support.ui.widget.wheelview;

/**
 * 滚轮开始、停止滚动（手指拖动或惯性滚动）的通知。
 */
public interface OnWheelChangedListener {
    void onScrollStarted(WheelView wheel);

    void onScrollFinished(WheelView wheel);
}
