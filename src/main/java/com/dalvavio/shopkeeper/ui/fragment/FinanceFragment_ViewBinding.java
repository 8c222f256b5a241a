/*
 * Butter Knife binding for FinanceFragment. The constructor looks up six required views by id,
 * casts five of them to TextView or RelativeLayout, and sends customer-expense row clicks to
 * onClickCustomerExpense through a debouncing listener. unbind nulls those fields, removes that
 * listener, and works only once.
 */
package com.dalvavio.shopkeeper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvavio.shopkeeper.R;

public class FinanceFragment_ViewBinding implements Unbinder {
  private FinanceFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View customerExpenseView;

  @UiThread
  public FinanceFragment_ViewBinding(FinanceFragment target, View source) {
    this.target = target;

    target.tv_today_income = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tv_today_income'", TextView.class);
    target.tv_today_order = Utils.findRequiredViewAsType(source, R.id.tv_today_order, "field 'tv_today_order'", TextView.class);
    View view;
    // Found as a plain View so the same instance fills the field and gets the listener; the
    // description names the field and method in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_customer_expense, "field 'rlConsumeRecorder' and method 'onClickCustomerExpense'");
    target.rlConsumeRecorder = Utils.castView(view, R.id.rl_customer_expense, "field 'rlConsumeRecorder'", RelativeLayout.class);
    customerExpenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCustomerExpense(p0);
      }
    });
    target.rlAccountRecorder = Utils.findRequiredViewAsType(source, R.id.finance_record_account_detail, "field 'rlAccountRecorder'", RelativeLayout.class);
    target.rlAccountChat = Utils.findRequiredViewAsType(source, R.id.finance_record_account_reports, "field 'rlAccountChat'", RelativeLayout.class);
    target.viewRecorderSk = Utils.findRequiredView(source, R.id.btn_record_account, "field 'viewRecorderSk'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_today_income = null;
    target.tv_today_order = null;
    target.rlConsumeRecorder = null;
    target.rlAccountRecorder = null;
    target.rlAccountChat = null;
    target.viewRecorderSk = null;

    customerExpenseView.setOnClickListener(null);
    customerExpenseView = null;
  }
}
