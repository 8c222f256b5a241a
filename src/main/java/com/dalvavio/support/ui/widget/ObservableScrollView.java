/*
 * A ScrollView that reports scroll-position changes and size changes to optional listeners and
 * lets a TouchInterceptor veto interception. Each listener runs after the ScrollView base method,
 * so it sees the updated state. Each setter replaces the previous listener, and null turns it off.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

	private SizeChangeListener sizeChangeListener;
	private ScrollListener scrollListener;
	private TouchInterceptor touchInterceptor;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public interface ScrollListener {
		public void onScrolled(int l, int t, int oldl, int oldt);
	}

	public void setOnScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// l and t are the new horizontal and vertical scroll offsets, and oldl and oldt the
		// previous ones, passed straight through.
		if (scrollListener != null) {
			scrollListener.onScrolled(l, t, oldl, oldt);
		}
	}

	public void setOnInterceptTouchEvent(TouchInterceptor onInterceptTouchEvent) {
		this.touchInterceptor = onInterceptTouchEvent;
	}

	/**
	 * 拦截器返回false时不拦截事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A false from the interceptor keeps the event with the children; true defers to
		// ScrollView's own decision rather than forcing interception.
		if (touchInterceptor != null) {
			if (touchInterceptor.intercept(ev)) {
				return super.onInterceptTouchEvent(ev);
			}
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (sizeChangeListener != null) {
			// No sizes are passed, so listeners must read them from the view.
			sizeChangeListener.onSizeChange();
		}
	}
	
	public void setOnSizeChangeListener(SizeChangeListener sizeChangeListener) {
		this.sizeChangeListener = sizeChangeListener;
	}
	
	public interface SizeChangeListener{
		public void onSizeChange();
	}

}
