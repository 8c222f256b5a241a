/*
 * Connects WithdrawForAlipayActivity's annotated fields and handlers to the views in its layout.
 * The constructor looks up each required view and assigns it to the activity field. It also
 * attaches a text watcher that forwards edits to onInputAmount and a debounced click listener that
 * calls onClickWithdraw. unbind clears the fields and removes both listeners, and can run only
 * once.
 */
package com.dalvavio.business.activity.finance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvavio.business.R;

public class WithdrawForAlipayActivity_ViewBinding implements Unbinder {
  private WithdrawForAlipayActivity target;

  private View amountView;
  private TextWatcher amountTextWatcher;
  private View commitView;

  @UiThread
  public WithdrawForAlipayActivity_ViewBinding(WithdrawForAlipayActivity target) {
    // With no source view given, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawForAlipayActivity_ViewBinding(final WithdrawForAlipayActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_alipay_account = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'tv_alipay_account'", TextView.class);
    // One lookup serves both as the tv_amount_account field and as the view that gets the text
    // watcher, and it is kept so unbind can remove the watcher.
    view = Utils.findRequiredView(source, R.id.tv_amount_account, "field 'tv_amount_account' and method 'onInputAmount'");
    target.tv_amount_account = Utils.castView(view, R.id.tv_amount_account, "field 'tv_amount_account'", TextView.class);
    amountView = view;
    amountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards to the activity, to match the AFTER_TEXT_CHANGED callback
        // declared on onInputAmount.
        target.onInputAmount(Utils.castParam(p0, "afterTextChanged", 0, "onInputAmount", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(amountTextWatcher);
    target.rl_alipay_authorization = Utils.findRequiredView(source, R.id.rl_alipay_authorization, "field 'rl_alipay_authorization'");
    target.rl_alipay_avatar = Utils.findRequiredView(source, R.id.rl_alipay_avatar, "field 'rl_alipay_avatar'");
    target.rl_account = Utils.findRequiredView(source, R.id.rl_account, "field 'rl_account'");
    target.iv_alipay_avatar = Utils.findRequiredViewAsType(source, R.id.iv_alipay_avatar, "field 'iv_alipay_avatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onClickWithdraw'");
    commitView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, which limits
    // repeat withdraw requests from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWithdraw(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawForAlipayActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After the fields are cleared, the text watcher and click listener are detached so the views
    // no longer call into the activity.
    target.tv_alipay_account = null;
    target.tv_amount_account = null;
    target.rl_alipay_authorization = null;
    target.rl_alipay_avatar = null;
    target.rl_account = null;
    target.iv_alipay_avatar = null;

    ((TextView) amountView).removeTextChangedListener(amountTextWatcher);
    amountTextWatcher = null;
    amountView = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
