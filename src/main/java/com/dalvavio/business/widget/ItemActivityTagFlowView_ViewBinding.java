/*
 * Binds ItemActivityTagFlowView's view fields to children found by id, and clears them again on
 * unbind, following the ButterKnife Unbinder pattern.
 */
package com.dalvavio.business.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavio.business.R;

public class ItemActivityTagFlowView_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private ItemActivityTagFlowView target;

  @UiThread
  public ItemActivityTagFlowView_ViewBinding(ItemActivityTagFlowView target) {
    // Uses the target view itself as the root to search.
    this(target, target);
  }

  @UiThread
  public ItemActivityTagFlowView_ViewBinding(ItemActivityTagFlowView target, View source) {
    this.target = target;

    // Each lookup requires the view to exist. ButterKnife throws with the quoted field name when
    // an id is missing, and the typed variants also check the view's class.
    target.under_line = Utils.findRequiredView(source, R.id.under_line, "field 'under_line'");
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.tv_star = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tv_star'", TextView.class);
    target.v_next = Utils.findRequiredView(source, R.id.v_next, "field 'v_next'");
    target.next_iv = Utils.findRequiredViewAsType(source, R.id.next_iv, "field 'next_iv'", ImageView.class);
    target.tv_select_hint = Utils.findRequiredViewAsType(source, R.id.tv_select_hint, "field 'tv_select_hint'", TextView.class);
    target.fl_tag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'fl_tag'", TagFlowLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.v_full_bottom_line = Utils.findRequiredView(source, R.id.v_full_bottom_line, "field 'v_full_bottom_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemActivityTagFlowView target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the view references held by the target.
    target.under_line = null;
    target.name_tv = null;
    target.tv_star = null;
    target.v_next = null;
    target.next_iv = null;
    target.tv_select_hint = null;
    target.fl_tag = null;
    target.tv_comment = null;
    target.v_full_bottom_line = null;
  }
}
