/*
 * A SwipeRefreshLayout whose interception can be vetoed by a pluggable TouchInterceptor;
 * setEnabled and setRefreshing only delegate to the base class.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MnjSwipeRefreshLayout extends SwipeRefreshLayout {

	private TouchInterceptor touchInterceptor;

	public MnjSwipeRefreshLayout(Context context) {
		super(context);
	}

	public MnjSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 拦截器返回false时不拦截事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A true from the interceptor does not force interception: it hands the event to
		// SwipeRefreshLayout's own logic, which may still decline. With no interceptor, the base
		// behaviour is unchanged.
		if (touchInterceptor != null) {
			if (touchInterceptor.intercept(ev)) {
				return super.onInterceptTouchEvent(ev);
			}
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}
	
	@Override
	public void setRefreshing(boolean refreshing) {
		super.setRefreshing(refreshing);
	}
	
	public TouchInterceptor getOnInterceptTouchEvent() {
		return touchInterceptor;
	}

	/**
	 * Passing null removes the interceptor.
	 */
	public void setOnInterceptTouchEvent(TouchInterceptor onInterceptTouchEvent) {
		this.touchInterceptor = onInterceptTouchEvent;
	}

}
