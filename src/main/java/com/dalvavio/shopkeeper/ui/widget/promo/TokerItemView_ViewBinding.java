/*
 * Binds eight TextView fields of a TokerItemView to child views found by id in a source view, and
 * releases them in unbind. The constructor fills every field, and unbind clears the fields and the
 * target reference, so each binding can be unbound only once.
 */
package com.dalvavio.shopkeeper.ui.widget.promo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavio.shopkeeper.R;

public class TokerItemView_ViewBinding implements Unbinder {
  private TokerItemView target;

  @UiThread
  public TokerItemView_ViewBinding(TokerItemView target) {
    // With no separate source view, the child ids are looked up inside the target view itself.
    this(target, target);
  }

  @UiThread
  public TokerItemView_ViewBinding(TokerItemView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not a TextView, so
    // the layout must hold all eight ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_group_number = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'tv_group_number'", TextView.class);
    target.tv_suc_team_rate = Utils.findRequiredViewAsType(source, R.id.tv_suc_team_rate, "field 'tv_suc_team_rate'", TextView.class);
    target.tv_new_member_number = Utils.findRequiredViewAsType(source, R.id.tv_new_member_number, "field 'tv_new_member_number'", TextView.class);
    target.tv_average_ext = Utils.findRequiredViewAsType(source, R.id.tv_average_ext, "field 'tv_average_ext'", TextView.class);
    target.tv_view_count = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tv_view_count'", TextView.class);
    target.tv_part_rate = Utils.findRequiredViewAsType(source, R.id.tv_part_rate, "field 'tv_part_rate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TokerItemView target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_date = null;
    target.tv_group_number = null;
    target.tv_suc_team_rate = null;
    target.tv_new_member_number = null;
    target.tv_average_ext = null;
    target.tv_view_count = null;
    target.tv_part_rate = null;
  }
}
