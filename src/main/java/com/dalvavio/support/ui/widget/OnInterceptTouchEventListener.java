package com.dalvavio.support.ui.widget;

/**
 * 触摸拦截的监听，见 TouchInterceptor（MnjSwipeRefreshLayout.setOnInterceptTouchEvent）。
 */
public interface OnInterceptTouchEventListener extends TouchInterceptor {
}
