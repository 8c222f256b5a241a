/*
 * Connects ShareGroupDetailActivity's footer views and clicks: tv_left, tv_right and
 * ll_button_footer are looked up under the given root, Utils.findRequiredView throws with the
 * quoted description if any is missing, and castView checks the TextView type. Both buttons get
 * DebouncingOnClickListener handlers that call onClickLeftButton and onClickRightButton. unbind
 * may run once; it nulls the fields, removes the listeners and throws on a second call.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvavio.shopkeeper.R;

public class ShareGroupDetailActivity_ViewBinding implements Unbinder {
  private ShareGroupDetailActivity target;

  private View tvLeftView;

  private View tvRightView;

  @UiThread
  public ShareGroupDetailActivity_ViewBinding(ShareGroupDetailActivity target) {
    // Searches from the window's decor view, so the footer must already be inflated into the
    // window before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareGroupDetailActivity_ViewBinding(final ShareGroupDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onClickLeftButton'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLeftButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClickRightButton'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRightButton(v);
      }
    });
    target.ll_button_footer = Utils.findRequiredView(source, R.id.ll_button_footer, "field 'll_button_footer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareGroupDetailActivity target = this.target;
    // A second unbind reaches this because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_right = null;
    target.ll_button_footer = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
