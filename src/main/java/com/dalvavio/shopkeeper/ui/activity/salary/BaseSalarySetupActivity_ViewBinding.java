/*
 * Butter Knife binding for BaseSalarySetupActivity. It finds five views for the activity's fields
 * and adds a TextWatcher on et_capitation that passes each change to target.onTextChanged. It also
 * puts debounced click listeners on et_base_salary, rl_handwork_fee and rl_sales. unbind() clears
 * the fields, removes the watcher and the listeners, and throws if called a second time.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvavio.shopkeeper.R;

public class BaseSalarySetupActivity_ViewBinding implements Unbinder {
  private BaseSalarySetupActivity target;

  /**
   * Kept so unbind() can hand this same instance to removeTextChangedListener.
   */
  private TextWatcher capitationWatcher;
  private View capitationView;
  private View baseSalaryView;
  private View handworkFeeView;
  private View salesView;

  @UiThread
  public BaseSalarySetupActivity_ViewBinding(BaseSalarySetupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSalarySetupActivity_ViewBinding(final BaseSalarySetupActivity target, View source) {
    this.target = target;

    View view;
    target.tv_join_date = Utils.findRequiredViewAsType(source, R.id.tv_join_date, "field 'tv_join_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_capitation, "field 'et_capitation' and method 'onTextChanged'");
    target.et_capitation = Utils.castView(view, R.id.et_capitation, "field 'et_capitation'", TextView.class);
    capitationView = view;
    capitationWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only this callback is forwarded; s is the field's full text after the change, not just
        // the edited part.
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(capitationWatcher);
    view = Utils.findRequiredView(source, R.id.et_base_salary, "field 'et_base_salary' and method 'onClickBaseSalary'");
    target.et_base_salary = Utils.castView(view, R.id.et_base_salary, "field 'et_base_salary'", TextView.class);
    baseSalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBaseSalary(v);
      }
    });
    target.et_handwork_fee = Utils.findRequiredViewAsType(source, R.id.et_handwork_fee, "field 'et_handwork_fee'", TextView.class);
    target.et_sales_fee = Utils.findRequiredViewAsType(source, R.id.et_sales_fee, "field 'et_sales_fee'", TextView.class);
    // The two rows have no field on the activity; they are looked up only to carry click handlers.
    view = Utils.findRequiredView(source, R.id.rl_handwork_fee, "method 'onClickHandworkFee'");
    handworkFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHandworkFee(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sales, "method 'onClickSales'");
    salesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSales(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSalarySetupActivity target = this.target;
    // A second unbind() finds target null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_join_date = null;
    target.et_capitation = null;
    target.et_base_salary = null;
    target.et_handwork_fee = null;
    target.et_sales_fee = null;

    ((TextView) capitationView).removeTextChangedListener(capitationWatcher);
    capitationWatcher = null;
    capitationView = null;
    baseSalaryView.setOnClickListener(null);
    baseSalaryView = null;
    handworkFeeView.setOnClickListener(null);
    handworkFeeView = null;
    salesView.setOnClickListener(null);
    salesView = null;
  }
}
