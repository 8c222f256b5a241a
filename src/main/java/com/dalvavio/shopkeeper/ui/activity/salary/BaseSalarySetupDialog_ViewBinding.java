/*
 * Connects a BaseSalarySetupDialog to its layout for ButterKnife. The constructor looks up the
 * four TextView fields and attaches click listeners that forward to onSelectType, onConfirm,
 * onHide and onInput. unbind undoes all of this. Each view that gets a listener is also kept in a
 * field here, so unbind can detach it without another lookup. A missing id makes the lookup throw
 * with a message naming the field or method, so the layout given to setContentView must contain
 * every id used below.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvavio.shopkeeper.R;

public class BaseSalarySetupDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private BaseSalarySetupDialog target;

  /**
   * These views are kept only so unbind can remove their listeners; tv_salary_type and
   * tv_salary_amount get no listener and have no entry here.
   */
  private View contractSalaryView;
  private View probationSalaryView;
  private View confirmView;
  private View hideView;
  private View digit0View;
  private View digit1View;
  private View digit2View;
  private View digit3View;
  private View digit4View;
  private View digit5View;
  private View digit6View;
  private View digit7View;
  private View digit8View;
  private View digit9View;
  private View dotView;
  private View deleteView;

  @UiThread
  public BaseSalarySetupDialog_ViewBinding(BaseSalarySetupDialog target) {
    // Uses the dialog window's decor view as the lookup root, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSalarySetupDialog_ViewBinding(final BaseSalarySetupDialog target, View source) {
    this.target = target;

    // The type label and the amount text are display-only: they are bound to fields and get no
    // click handling.
    target.tv_salary_type = Utils.findRequiredViewAsType(source, R.id.tv_salary_type, "field 'tv_salary_type'", TextView.class);
    target.tv_salary_amount = Utils.findRequiredViewAsType(source, R.id.tv_salary_amount, "field 'tv_salary_amount'", TextView.class);
    View view;
    // The description string is what the thrown error names if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_contract_salary, "field 'tv_contract_salary' and method 'onSelectType'");
    target.tv_contract_salary = Utils.castView(view, R.id.tv_contract_salary, "field 'tv_contract_salary'", TextView.class);
    // This view is both a dialog field and a click source, so it is cast into the dialog and also
    // kept here for unbind.
    contractSalaryView = view;
    // DebouncingOnClickListener drops a click that arrives before its shared flag is re-enabled on
    // the next main-thread pass, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, and onSelectType uses its id to tell which type was chosen.
        target.onSelectType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_probation_salary, "field 'tv_probation_salary' and method 'onSelectType'");
    target.tv_probation_salary = Utils.castView(view, R.id.tv_probation_salary, "field 'tv_probation_salary'", TextView.class);
    probationSalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectType(v);
      }
    });
    // Confirm and hide have no dialog field; only their listeners are wired.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debouncing matters most here, since onConfirm dismisses the dialog and reports the
        // result to the activity.
        target.onConfirm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hide, "method 'onHide'");
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHide(v);
      }
    });
    // All twelve keypad views forward to the same onInput, which reads each view's tag rather than
    // its id, so every key in the layout needs a tag.
    view = Utils.findRequiredView(source, R.id.tv0, "method 'onInput'");
    digit0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInput(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onInput'");
    digit1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInput(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onInput'");
    digit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInput(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onInput'");
    digit3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInput(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'onInput'");
    digit4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInput(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "method 'onInput'");
    digit5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInput(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "method 'onInput'");
    digit6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInput(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv7, "method 'onInput'");
    digit7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInput(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv8, "method 'onInput'");
    digit8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInput(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv9, "method 'onInput'");
    digit9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInput(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dot, "method 'onInput'");
    dotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInput(v);
      }
    });
    // The delete key goes through onInput too; onInput treats a "d" tag as a delete.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onInput'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInput(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSalarySetupDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the guard above trips on any later call.
    this.target = null;

    // Nulls the dialog's bound fields, so dialog code that touches them after unbind gets a
    // NullPointerException.
    target.tv_salary_type = null;
    target.tv_salary_amount = null;
    target.tv_contract_salary = null;
    target.tv_probation_salary = null;

    // Removing each listener stops clicks from reaching a dialog whose views have been released.
    contractSalaryView.setOnClickListener(null);
    contractSalaryView = null;
    probationSalaryView.setOnClickListener(null);
    probationSalaryView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    hideView.setOnClickListener(null);
    hideView = null;
    digit0View.setOnClickListener(null);
    digit0View = null;
    digit1View.setOnClickListener(null);
    digit1View = null;
    digit2View.setOnClickListener(null);
    digit2View = null;
    digit3View.setOnClickListener(null);
    digit3View = null;
    digit4View.setOnClickListener(null);
    digit4View = null;
    digit5View.setOnClickListener(null);
    digit5View = null;
    digit6View.setOnClickListener(null);
    digit6View = null;
    digit7View.setOnClickListener(null);
    digit7View = null;
    digit8View.setOnClickListener(null);
    digit8View = null;
    digit9View.setOnClickListener(null);
    digit9View = null;
    dotView.setOnClickListener(null);
    dotView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
