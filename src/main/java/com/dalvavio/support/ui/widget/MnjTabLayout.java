/*
 * A TabLayout that collects each tab's private TextView by reflection as tabs are created. On the
 * first measure that finds two different text sizes among them, it sets TabLayout's private
 * single-line and multi-line text sizes to their average and requests layout. The adjusted flag
 * limits this to one pass. It also reports each setVisibility call to an optional public listener,
 * after the base class has applied the value.
 */
package com.dalvavio.support.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MnjTabLayout extends TabLayout {

	public MnjTabLayout(Context context) {
		super(context);
	}

	public MnjTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MnjTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibilityListener != null) {
			visibilityListener.onVisibilityChanged(visibility);
		}
	}

	public interface VisibilityListener {
		void onVisibilityChanged(int newVisibility);
	}

	/**
	 * Public field; null means no notification.
	 */
	public VisibilityListener visibilityListener;

	/**
	 * Filled by newTab in creation order and read by onMeasure.
	 */
	private List<TextView> textViews = new ArrayList<>();

	// 将单行与多行文字大小统一为二者的平均值
	private void adjustTextSize() {
		try {
			System.err.println("---autoAdjustSize---");
			Field mTabTextSizeField = TabLayout.class
					.getDeclaredField("mTabTextSize");
			mTabTextSizeField.setAccessible(true);
			Field mTabTextMultiLineSizeField = TabLayout.class
					.getDeclaredField("mTabTextMultiLineSize");
			mTabTextMultiLineSizeField.setAccessible(true);
			float mTextMultiSize = (Float) mTabTextMultiLineSizeField.get(this);
			float mTabTextSize = (Float) mTabTextSizeField.get(this);
			// Example: 14 px single-line and 12 px multi-line both become 13 px.
			float newTextSize = (mTabTextSize + mTextMultiSize) / 2;
			mTabTextMultiLineSizeField.set(this, newTextSize);
			mTabTextSizeField.set(this, newTextSize);
		} catch (Throwable e) {
			// Any reflection failure is printed, and the sizes stay as they were.
			e.printStackTrace();
		}
	}

	@Override
	@NonNull
	public Tab newTab() {
		Tab tab = super.newTab();
		try {
			Field mViewField = Tab.class.getDeclaredField("mView");
			mViewField.setAccessible(true);
			// Expects the tab's view to be a LinearLayout holding a field named mTextView; if
			// reflection fails, the tab is still returned but not tracked.
			LinearLayout mView = (LinearLayout) mViewField.get(tab);
			Field mTextViewField = mView.getClass().getDeclaredField(
					"mTextView");
			mTextViewField.setAccessible(true);
			TextView mTextView = (TextView) mTextViewField.get(mView);
			textViews.add(mTextView);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return tab;
	}

	private boolean adjusted = false;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (adjusted) {
			return;
		}
		// The first non-zero size becomes the reference, and the first view that differs from it
		// triggers the adjustment.
		float theSameSize = 0f;
		for (TextView textView : textViews) {
			if (theSameSize == 0f) {
				theSameSize = textView.getTextSize();
			}
			if (theSameSize != textView.getTextSize()) {
				// Set before adjusting so the measure pass caused by requestLayout returns early.
				adjusted = true;
				adjustTextSize();
				requestLayout();
				break;
			}
		}
	}

}
