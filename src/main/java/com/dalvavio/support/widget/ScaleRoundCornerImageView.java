/*
 * A RoundCornerImageView that can fix its height as a ratio of its width, read from the imageScale
 * attribute. It also reports each layout to its Context when that Context implements DataCallback.
 */
package com.dalvavio.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.dalvavio.support.R;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.ui.widget.RoundCornerImageView;

public class ScaleRoundCornerImageView extends RoundCornerImageView {
  public ScaleRoundCornerImageView(Context context) {
    super(context);
  }

  public ScaleRoundCornerImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ScaleRoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Height-to-width ratio; -1 means unset, and measuring is then left to the parent class.
   */
  private float imageScale;


  @Override
  protected void readAttributes(
      Context context, AttributeSet attrs, int defStyle) {
    super.readAttributes(context, attrs, defStyle);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRectangleScaleImageView, defStyle, 0);
    // Read after the parent's attributes with the same defStyle; the TypedArray is recycled right
    // after.
    imageScale = a.getFloat(R.styleable.RoundRectangleScaleImageView_imageScale, -1);
    a.recycle();
  }
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int heightMeasureSpecy = heightMeasureSpec;
    // Only an exact width is scaled; e.g. a width of 300 px with imageScale 0.75 gives an exact
    // height of 225 px.
    if (imageScale != -1 && View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
      int w = View.MeasureSpec.getSize(widthMeasureSpec);
      int h = (int) (w * imageScale);
      heightMeasureSpecy = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpecy);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // 布局完成后通知宿主 Context，以便取到ImageView的宽高
    if (getContext() instanceof DataCallback){
      DataCallback dataCallback = (DataCallback) getContext();
      // Sends this view as the value with type "onLayout". This runs on every layout pass, not
      // only the first.
      dataCallback.onResult2("onLayout", ScaleRoundCornerImageView.this);
    }
  }
}
