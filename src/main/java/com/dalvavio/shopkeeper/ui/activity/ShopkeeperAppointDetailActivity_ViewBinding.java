/*
 * Connects both the customer avatar and the customer row of ShopkeeperAppointDetailActivity to its
 * onCustomerClick method, and undoes that in unbind.
 */
package com.dalvavio.shopkeeper.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvavio.shopkeeper.R;

public class ShopkeeperAppointDetailActivity_ViewBinding implements Unbinder {
  private ShopkeeperAppointDetailActivity target;

  private View customerLogoView;

  private View customerLayoutView;

  @UiThread
  public ShopkeeperAppointDetailActivity_ViewBinding(ShopkeeperAppointDetailActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopkeeperAppointDetailActivity_ViewBinding(final ShopkeeperAppointDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the bound method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.customer_logo, "method 'onCustomerClick'");
    customerLogoView = view;
    // The debouncing listener drops repeat clicks delivered in quick succession, so one tap opens
    // one customer screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCustomerClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer, "method 'onCustomerClick'");
    customerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCustomerClick(clickedView);
      }
    });
  }


  @Override
  @CallSuper
  public void unbind() {
    ShopkeeperAppointDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    customerLogoView.setOnClickListener(null);
    customerLogoView = null;
    customerLayoutView.setOnClickListener(null);
    customerLayoutView = null;
  }
}
