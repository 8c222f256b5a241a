/*
 * Fills SplashActivity.splash_root with the required ImageView whose id is splash_root, looked up
 * in the given view or, by default, in the window's decor view. unbind clears that field and the
 * held activity, and a second unbind throws IllegalStateException.
 */
package com.dalvavio.support.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavio.support.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splash_root = Utils.findRequiredViewAsType(source, R.id.splash_root, "field 'splash_root'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splash_root = null;
  }
}
