/*
 * A Dialog whose show() strips the window's decor wrappers after showing, leaving the content
 * frame as the decor view's only child. The setContentView overrides only pass through to Dialog.
 */
package com.dalvavio.support.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

public class MnjBaseDialog extends Dialog {

  public MnjBaseDialog(@NonNull Context context) {
    super(context);
  }

  public MnjBaseDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
  }

  protected MnjBaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  @Override
  public void show() {
    super.show();
    try {
      // Detaches android.R.id.content from its parent, clears the decor view and re-adds the
      // content frame directly under it. Any failure, such as a missing content view, is logged
      // and the dialog stays as shown.
      ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
      View contentView = decorView.findViewById(android.R.id.content);
      ViewGroup vg = (ViewGroup) contentView.getParent();
      vg.removeAllViews();
      decorView.removeAllViews();
      decorView.addView(contentView);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setContentView(@NonNull View view) {
    super.setContentView(view);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
  }

  @Override
  public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
  }

}
