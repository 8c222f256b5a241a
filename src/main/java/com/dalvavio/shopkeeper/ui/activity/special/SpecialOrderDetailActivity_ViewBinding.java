/*
 * Binds the order detail screen's views to the matching fields of a SpecialOrderDetailActivity and
 * wires its click handlers. The constructor looks up each view by id in the given root. The
 * tappable delivery row and delivery button both call onClickDelivery, and the pickup button calls
 * onClickTaken. unbind reverses this once: it clears every bound field, detaches the three click
 * listeners and then refuses further calls. Construction must therefore precede unbind, and a
 * second unbind throws.
 */
package com.dalvavio.shopkeeper.ui.activity.special;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvavio.shopkeeper.R;

/**
 * Keeps the target plus the three clickable views, so that unbind can detach exactly the listeners
 * it attached.
 */
public class SpecialOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value here is what marks the bindings as already cleared.
   */
  private SpecialOrderDetailActivity target;

  private View viewLlDelivery;

  private View viewBtDelivery;

  private View viewBtGet;

  @UiThread
  public SpecialOrderDetailActivity_ViewBinding(SpecialOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so the lookups below cover the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialOrderDetailActivity_ViewBinding(final SpecialOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.iv_status_image = Utils.findRequiredViewAsType(source, R.id.iv_status_image, "field 'iv_status_image'", ImageView.class);
    target.tv_status_text = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'tv_status_text'", TextView.class);
    // Fetched as a plain View first because the same view is both cast into the field and given a
    // click listener, and it is kept in viewLlDelivery for unbind.
    view = Utils.findRequiredView(source, R.id.ll_delivery, "field 'll_delivery' and method 'onClickDelivery'");
    target.ll_delivery = Utils.castView(view, R.id.ll_delivery, "field 'll_delivery'", LinearLayout.class);
    viewLlDelivery = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a quick double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelivery(v);
      }
    });
    target.tv_delivery_text = Utils.findRequiredViewAsType(source, R.id.tv_delivery_text, "field 'tv_delivery_text'", TextView.class);
    target.tv_delivery_time = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tv_delivery_time'", TextView.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_address_mobile = Utils.findRequiredViewAsType(source, R.id.tv_address_mobile, "field 'tv_address_mobile'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ll_customer_root = Utils.findRequiredView(source, R.id.ll_customer_root, "field 'll_customer_root'");
    target.iv_head_image = Utils.findRequiredViewAsType(source, R.id.iv_head_image, "field 'iv_head_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
    target.tv_item_money = Utils.findRequiredViewAsType(source, R.id.tv_item_money, "field 'tv_item_money'", TextView.class);
    target.tv_delivery_money = Utils.findRequiredViewAsType(source, R.id.tv_delivery_money, "field 'tv_delivery_money'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
    target.tv_done_time = Utils.findRequiredViewAsType(source, R.id.tv_done_time, "field 'tv_done_time'", TextView.class);
    // The delivery button shares onClickDelivery with the delivery row; the handler gets whichever
    // view was tapped as its argument.
    view = Utils.findRequiredView(source, R.id.bt_delivery, "field 'bt_delivery' and method 'onClickDelivery'");
    target.bt_delivery = Utils.castView(view, R.id.bt_delivery, "field 'bt_delivery'", TextView.class);
    viewBtDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelivery(v);
      }
    });
    // The pickup button is the only view routed to onClickTaken.
    view = Utils.findRequiredView(source, R.id.bt_get, "field 'bt_get' and method 'onClickTaken'");
    target.bt_get = Utils.castView(view, R.id.bt_get, "field 'bt_get'", TextView.class);
    viewBtGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTaken(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialOrderDetailActivity target = this.target;
    // Clearing target right after this check makes a second unbind fail here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_status_image = null;
    target.tv_status_text = null;
    target.ll_delivery = null;
    target.tv_delivery_text = null;
    target.tv_delivery_time = null;
    target.tv_address_name = null;
    target.tv_address_mobile = null;
    target.tv_address = null;
    target.ll_customer_root = null;
    target.iv_head_image = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.iv_call = null;
    target.iv_message = null;
    target.ll_items = null;
    target.tv_item_money = null;
    target.tv_delivery_money = null;
    target.tv_order_money = null;
    target.tv_pay_money = null;
    target.tv_order_no = null;
    target.tv_create_time = null;
    target.tv_pay_time = null;
    target.tv_send_time = null;
    target.tv_done_time = null;
    target.bt_delivery = null;
    target.bt_get = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it after unbind.
    viewLlDelivery.setOnClickListener(null);
    viewLlDelivery = null;
    viewBtDelivery.setOnClickListener(null);
    viewBtDelivery = null;
    viewBtGet.setOnClickListener(null);
    viewBtGet = null;
  }
}
