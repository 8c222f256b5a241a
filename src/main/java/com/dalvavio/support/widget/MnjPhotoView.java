/*
 * A PhotoView that reports loading state through loadingListener. hideLoading and showLoading both
 * send the type "hideLoading" and differ only in the value: true for hide, false for show.
 */
package com.dalvavio.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvavio.support.ui.DataCallback;

import uk.co.senab.photoview.PhotoView;

public class MnjPhotoView extends PhotoView {
  /**
   * Set by the hosting view; while it is null, both methods do nothing.
   */
  public DataCallback loadingListener;

  public MnjPhotoView(Context context) {
    super(context);
  }

  public MnjPhotoView(Context context, AttributeSet attr) {
    super(context, attr);
  }

  public MnjPhotoView(Context context, AttributeSet attr, int defStyle) {
    super(context, attr, defStyle);
  }

  public void hideLoading() {
    if (loadingListener != null) {
      loadingListener.onResult2("hideLoading", true);
    }
  }

  public void showLoading() {
    if (loadingListener != null) {
      loadingListener.onResult2("hideLoading", false);
    }
  }
}
