/*
 * Binds the reason dialog's ListView, found by the platform list id, into its listView field, and
 * clears that field on unbind; a second unbind throws.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DeductSalaryReasonDialog_ViewBinding implements Unbinder {
  private DeductSalaryReasonDialog target;

  @UiThread
  public DeductSalaryReasonDialog_ViewBinding(DeductSalaryReasonDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeductSalaryReasonDialog_ViewBinding(DeductSalaryReasonDialog target, View source) {
    this.target = target;

    // Throws if the layout has no view with android.R.id.list or that view is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeductSalaryReasonDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.listView = null;
  }
}
