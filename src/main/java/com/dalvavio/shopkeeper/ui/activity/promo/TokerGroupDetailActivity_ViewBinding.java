/*
 * Connects TokerGroupDetailActivity's ll_button_footer field to its view, found in the activity's
 * decor view or in a given source view. The view is required, so a missing one fails when binding.
 * unbind clears the field and the target, and a second call throws IllegalStateException.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavio.shopkeeper.R;

public class TokerGroupDetailActivity_ViewBinding implements Unbinder {
  private TokerGroupDetailActivity target;

  @UiThread
  public TokerGroupDetailActivity_ViewBinding(TokerGroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TokerGroupDetailActivity_ViewBinding(TokerGroupDetailActivity target, View source) {
    this.target = target;

    target.ll_button_footer = Utils.findRequiredView(source, R.id.ll_button_footer, "field 'll_button_footer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TokerGroupDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_button_footer = null;
  }
}
