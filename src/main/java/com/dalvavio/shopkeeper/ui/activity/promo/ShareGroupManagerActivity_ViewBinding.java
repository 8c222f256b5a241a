/*
 * Binds the two optional add buttons of ShareGroupManagerActivity: each id is looked up with
 * findViewById, and only views that exist get a DebouncingOnClickListener calling onAddShareGroup,
 * so a layout lacking either id simply leaves that field null. unbind runs once, clears both
 * fields and removes listeners only from the views that were actually bound.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvavio.shopkeeper.R;

public class ShareGroupManagerActivity_ViewBinding implements Unbinder {
  private ShareGroupManagerActivity target;

  private View tvAddView;

  private View tvAddFooterView;

  @UiThread
  public ShareGroupManagerActivity_ViewBinding(ShareGroupManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareGroupManagerActivity_ViewBinding(final ShareGroupManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // No required-view check here, unlike the detail binding, so a missing view yields null
    // instead of an exception.
    target.tv_add = source.findViewById(R.id.tv_add);
    if (target.tv_add != null) {
      view = target.tv_add;
      tvAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onAddShareGroup(v);
        }
      });
    }
    target.tv_add_footer = source.findViewById(R.id.tv_add_footer);
    if (target.tv_add_footer != null) {
      view = target.tv_add_footer;
      tvAddFooterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onAddShareGroup(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareGroupManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add = null;
    target.tv_add_footer = null;

    // The null checks mirror the constructor, where a missing view left its reference unset.
    if (tvAddView != null) {
      tvAddView.setOnClickListener(null);
      tvAddView = null;
    }
    if (tvAddFooterView != null) {
      tvAddFooterView.setOnClickListener(null);
      tvAddFooterView = null;
    }
  }
}
