/*
 * A FrameLayout that pairs a MnjPhotoView with a ProgressBar, both found among its inflated
 * children. It acts as the photo view's DataCallback to show or hide the progress bar.
 */
package com.dalvavio.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dalvavio.support.R;
import com.dalvavio.support.ui.DataCallback;
import com.dalvavio.support.utils.ViewHelper;

/**
 * 用于显示图片，加载的时候显示进度条，可以用手势/双击缩放
 */
public class SquaredPicView extends FrameLayout implements DataCallback{
  private  MnjPhotoView photoView;

  private  ProgressBar progressBar;

  public SquaredPicView(Context context) {
    super(context);
  }

  public SquaredPicView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquaredPicView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    // Children are found by R.id.image and android.R.id.progress, so the layout must provide both,
    // and the image must be a MnjPhotoView.
    photoView = (MnjPhotoView) ViewHelper.findView(this, R.id.image);
    this.photoView.loadingListener = this;
    progressBar = (ProgressBar) ViewHelper.findView(this, android.R.id.progress);
  }

  @Override
  public void onResult2(String type, Object value) {
    // The type string is ignored and value must be a Boolean: true hides the bar and false shows
    // it.
    if ((Boolean) value){
      progressBar.setVisibility(GONE);
    }else {
      progressBar.setVisibility(VISIBLE);
    }
  }
}
