/*
 * Connects DoCashActivity's fields to views found in its layout and routes taps on the code image,
 * the bottom pay button and the complete-order button to its click method; unbind undoes both. The
 * constructor must run after the layout is inflated, because every lookup is required and fails if
 * its view is absent.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvavio.shopkeeper.R;

public class DoCashActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private DoCashActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View ivCodeView;

  private View flBottomPayView;

  private View tvCompleteOrderView;

  @UiThread
  public DoCashActivity_ViewBinding(DoCashActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoCashActivity_ViewBinding(final DoCashActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'click'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    // Debounced listeners pass the tapped view to click(), which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.flTopPay = Utils.findRequiredViewAsType(source, R.id.fl_top_pay, "field 'flTopPay'", FrameLayout.class);
    target.ivTopPay = Utils.findRequiredViewAsType(source, R.id.iv_top_pay, "field 'ivTopPay'", ImageView.class);
    target.tvTopPay = Utils.findRequiredViewAsType(source, R.id.tv_top_pay, "field 'tvTopPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_bottom_pay, "field 'flBottomPay' and method 'click'");
    target.flBottomPay = Utils.castView(view, R.id.fl_bottom_pay, "field 'flBottomPay'", FrameLayout.class);
    flBottomPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivBottomPay = Utils.findRequiredViewAsType(source, R.id.iv_bottom_pay, "field 'ivBottomPay'", ImageView.class);
    target.tvBottomPay = Utils.findRequiredViewAsType(source, R.id.tv_bottom_pay, "field 'tvBottomPay'", TextView.class);
    target.llPayContent = Utils.findRequiredViewAsType(source, R.id.ll_pay_content, "field 'llPayContent'", LinearLayout.class);
    // The complete-order button is only wired to click() and is not stored in a field.
    view = Utils.findRequiredView(source, R.id.tv_complete_order, "method 'click'");
    tvCompleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoCashActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.ivCode = null;
    target.flTopPay = null;
    target.ivTopPay = null;
    target.tvTopPay = null;
    target.flBottomPay = null;
    target.ivBottomPay = null;
    target.tvBottomPay = null;
    target.llPayContent = null;

    // Detaching the listeners drops their references to the activity.
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    flBottomPayView.setOnClickListener(null);
    flBottomPayView = null;
    tvCompleteOrderView.setOnClickListener(null);
    tvCompleteOrderView = null;
  }
}
