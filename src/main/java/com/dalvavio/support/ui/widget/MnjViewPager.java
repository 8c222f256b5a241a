/*
 * A ViewPager that swallows IllegalArgumentException from its own touch handling, returning false
 * instead, and lets a TouchInterceptor gate interception on ACTION_DOWN. enableDefaultInterceptor
 * installs a built-in interceptor. It keeps the parent from stealing horizontal drags but hands
 * vertical drags past the paging touch slop back to the parent. The view talks to its parent only
 * through requestDisallowInterceptTouchEvent.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MnjViewPager extends ViewPager {

	public TouchInterceptor touchInterceptor;
	/**
	 * Field initializers run after the ViewPager constructor, so getContext is already available
	 * here.
	 */
	final ViewConfiguration mConfiguration = ViewConfiguration.get(getContext());
	float mTouchSlop = ViewConfigurationCompat
			.getScaledPagingTouchSlop(mConfiguration);

	/**
	 * Keeps downX and downY between calls, so one instance tracks one gesture at a time.
	 */
	private TouchInterceptor defaultInterceptor = new TouchInterceptor() {

		private float downX;
		private float downY;

		@Override
		public boolean intercept(MotionEvent ev) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downX = ev.getX();
				downY = ev.getY();
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				float curX = ev.getX();
				float curY = ev.getY();
				float deltaX = Math.abs(curX - downX);
				float deltaY = Math.abs(curY - downY);
				// Example: with a slop of 24 px, moving 30 px across and 10 px down counts as
				// horizontal and keeps the parent blocked, while 10 across and 30 down releases
				// it.
				if (exceedsTouchSlop(deltaX, deltaY)) {
					if (deltaX > deltaY) {
						// 水平滑动时，父VIEW不拦截。
						System.err.println("水平滑动时，父VIEW不拦截");
						getParent().requestDisallowInterceptTouchEvent(true);
					} else {
						// 垂直滑动时，父VIEW拦截
						System.err.println("垂直滑动时，父VIEW拦截");
						getParent().requestDisallowInterceptTouchEvent(false);
						return false;
					}
				}
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		}
	};

	/**
	 * A move past the slop on either axis counts; subclasses can override the threshold.
	 */
	protected boolean exceedsTouchSlop(float deltaX, float deltaY) {
		return deltaX > mTouchSlop || deltaY > mTouchSlop;
	}
	
	public MnjViewPager(Context context) {
		super(context);
	}

	public MnjViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean ret = false;
		try {
			ret = super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// 忽略ViewPager抛出的IllegalArgumentException
		}
		return ret;
	}

	public void setOnInterceptTouchEvent(TouchInterceptor onInterceptTouchEvent) {
		this.touchInterceptor = onInterceptTouchEvent;
	}

	public void enableDefaultInterceptor() {
		setOnInterceptTouchEvent(defaultInterceptor);
	}

	/**
	 * 按下时若不拦截，允许父VIEW拦截事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean ret = false;
		try {
			boolean isDown = (ev.getAction() == MotionEvent.ACTION_DOWN);
			if (touchInterceptor != null) {
				// The interceptor's answer only matters on ACTION_DOWN; every later action still
				// goes to ViewPager's own check.
				if (touchInterceptor.intercept(ev) || !isDown) {
					ret = super.onInterceptTouchEvent(ev);
					if (!ret && isDown) {
						// When neither the pager nor the interceptor claims a down event, the
						// parent may intercept the rest of the gesture.
						getParent().requestDisallowInterceptTouchEvent(false);
					}
				} else {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
			} else {
				ret = super.onInterceptTouchEvent(ev);
				if (!ret && isDown) {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
			}
		} catch (IllegalArgumentException e) {
			// 忽略ViewPager抛出的IllegalArgumentException
		}
		return ret;
	}

}
