/*
 * Fills the tab layout and view pager fields of a VPFragmentListActivity from its view tree, and
 * clears them again on unbind.
 */
package com.dalvavio.support.ui.viewpager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavio.support.R;
import com.dalvavio.support.ui.widget.MnjTabLayout;
import com.dalvavio.support.ui.widget.MnjViewPager;

public class VPFragmentListActivity_ViewBinding implements Unbinder {
  private VPFragmentListActivity target;

  @UiThread
  public VPFragmentListActivity_ViewBinding(VPFragmentListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VPFragmentListActivity_ViewBinding(VPFragmentListActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing or the view has another type,
    // naming the field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", MnjTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MnjViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPFragmentListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
