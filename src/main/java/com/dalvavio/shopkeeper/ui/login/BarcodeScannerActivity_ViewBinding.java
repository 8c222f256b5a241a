/*
 * Binds BarcodeScannerActivity's views by id. The constructor fills the scanner and success-panel
 * fields and attaches debouncing click listeners that forward to onClickLogin and
 * onClickCancelLogin. unbind detaches those listeners and clears every field it set.
 */
package com.dalvavio.shopkeeper.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvavio.shopkeeper.R;

public class BarcodeScannerActivity_ViewBinding implements Unbinder {
  private BarcodeScannerActivity target;

  private View loginView;

  private View cancelLoginView;

  @UiThread
  public BarcodeScannerActivity_ViewBinding(BarcodeScannerActivity target) {
    // When no source view is given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarcodeScannerActivity_ViewBinding(final BarcodeScannerActivity target, View source) {
    this.target = target;

    View view;
    target.rl_scan_success = Utils.findRequiredView(source, R.id.rl_scan_success, "field 'rl_scan_success'");
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.zxing_scanner, "field 'mScannerView'", ZXingScannerViewExt.class);
    // Required lookups throw if the id is not found; the description string names the field or
    // method being bound.
    view = Utils.findRequiredView(source, R.id.iv_login, "method 'onClickLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLogin(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_login, "method 'onClickCancelLogin'");
    cancelLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCancelLogin(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BarcodeScannerActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_scan_success = null;
    target.mScannerView = null;

    loginView.setOnClickListener(null);
    loginView = null;
    cancelLoginView.setOnClickListener(null);
    cancelLoginView = null;
  }
}
