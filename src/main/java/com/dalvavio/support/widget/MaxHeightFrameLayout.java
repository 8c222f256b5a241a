/*
 * A FrameLayout whose measured height never goes above maxHeight, 195 dp by default, because the
 * height spec is narrowed before measuring.
 */
package com.dalvavio.support.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalvavio.support.utils.DensityUtils;

public class MaxHeightFrameLayout extends FrameLayout {
  /**
   * Value in pixels. It is public and read at every measure, so a new value takes effect on the
   * next layout pass.
   */
  public int maxHeight = DensityUtils.dipToPx(getContext(), 195.0f);

  public MaxHeightFrameLayout(@NonNull Context context) {
    super(context);
  }

  public MaxHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MaxHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // This first measure is replaced by the second call below, which uses the clamped spec.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int specMode = MeasureSpec.getMode(heightMeasureSpec);
    int specSize = MeasureSpec.getSize(heightMeasureSpec);
    // AT_MOST and EXACTLY are clamped to maxHeight while keeping their mode; UNSPECIFIED becomes
    // AT_MOST maxHeight. Example: EXACTLY 600 px with a maxHeight of 585 px measures at 585.
    switch (specMode) {
      case MeasureSpec.UNSPECIFIED:
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        break;
      case MeasureSpec.AT_MOST: //wrap_content
      case MeasureSpec.EXACTLY: //match_parent
        specSize = Math.min(specSize, maxHeight); //最大高度为maxHeight
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(specSize, specMode);
        break;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
