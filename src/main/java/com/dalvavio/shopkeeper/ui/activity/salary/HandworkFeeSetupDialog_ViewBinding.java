/*
 * Connects three clickable views inside a salary setup dialog to the dialog's handler methods,
 * using Butter Knife's debouncing click listener. The views are looked up under a root view after
 * the base binding has connected its own views. unbind() releases everything in the reverse order.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dalvavio.shopkeeper.R;

public class HandworkFeeSetupDialog_ViewBinding extends BaseSalarySetupDialog_ViewBinding {
  private HandworkFeeSetupDialog target;

  private View contractSalaryView;

  private View probationSalaryView;

  private View confirmView;

  @UiThread
  public HandworkFeeSetupDialog_ViewBinding(HandworkFeeSetupDialog target) {
    // Uses the dialog window's decor view as the root for the id lookups, so the dialog's window
    // must already have its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandworkFeeSetupDialog_ViewBinding(final HandworkFeeSetupDialog target, View source) {
    // The base binding attaches the shared setup-dialog views before this class adds its three
    // handlers.
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent under source. The quoted text
    // names the handler in that error message.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_contract_salary, "method 'onAmountType'");
    contractSalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAmountType(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_probation_salary, "method 'onRatioType'");
    probationSalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRatioType(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm(v);
      }
    });
  }

  @Override
  public void unbind() {
    HandworkFeeSetupDialog target = this.target;
    // A second unbind() call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    contractSalaryView.setOnClickListener(null);
    contractSalaryView = null;
    probationSalaryView.setOnClickListener(null);
    probationSalaryView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // The superclass is released only after this class's own listeners and view references are
    // cleared.
    super.unbind();
  }
}
