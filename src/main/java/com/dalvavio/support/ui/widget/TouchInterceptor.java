package com.dalvavio.support.ui.widget;

import android.view.MotionEvent;

/**
 * A touch event interceptor.
 */
public interface TouchInterceptor {

    /**
     * Intercepts touch events.
     * 
     * @param event the event
     */
    boolean intercept(MotionEvent event);
}
