/*
 * Wires a DeductSalaryDialog to its layout: it finds the date, amount, comment and reason views in
 * a source view and stores them in the dialog's fields. It also routes clicks on the date, reason
 * row, cancel and confirm views to the dialog's handler methods. Each clickable view is kept in a
 * field of this binder so unbind can detach its listener. Binding happens once, in the
 * constructor, and unbind undoes it and may run only once.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvavio.shopkeeper.R;

public class DeductSalaryDialog_ViewBinding implements Unbinder {
  private DeductSalaryDialog target;

  private View dateView;

  private View reasonView;

  private View cancelView;

  private View confirmView;

  @UiThread
  public DeductSalaryDialog_ViewBinding(DeductSalaryDialog target) {
    // With no source given, views are searched from the dialog window's decor view, so the
    // dialog's content must already be set at this point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeductSalaryDialog_ViewBinding(final DeductSalaryDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClickDate'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    dateView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // reaches onClickDate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDate(v);
      }
    });
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.rl_comment = Utils.findRequiredView(source, R.id.rl_comment, "field 'rl_comment'");
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_reason, "method 'onClickReason'");
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReason();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeductSalaryDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else makes a second unbind call fail at the check above
    // instead of nulling the fields twice.
    this.target = null;

    target.tv_date = null;
    target.et_amount = null;
    target.et_comment = null;
    target.rl_comment = null;
    target.tv_reason = null;

    dateView.setOnClickListener(null);
    dateView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
