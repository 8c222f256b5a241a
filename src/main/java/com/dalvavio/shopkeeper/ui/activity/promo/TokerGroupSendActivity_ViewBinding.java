/*
 * Butter Knife view binding for TokerGroupSendActivity. The two-argument constructor finds each
 * required view by id under the source view and stores it in a field of the activity, casting it
 * where a class is given. It also puts debounced click listeners on three views, which forward to
 * the activity's onClickBarcode, onClickWechat and onClickCircle. unbind() undoes this by nulling
 * those fields and detaching the listeners. It works only once, because the first call clears
 * target and any later call throws.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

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
import com.dalvavio.shopkeeper.ui.widget.promo.JoinView;

public class TokerGroupSendActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the bindings as already
   * released.
   */
  private TokerGroupSendActivity target;

  /**
   * Stored so unbind() can detach the click listeners. iv_wechat and iv_friendscircle have no field on
   * the target, so these stored views are the only references to them here.
   */
  private View barCodeView;

  private View wechatView;

  private View circleView;

  @UiThread
  public TokerGroupSendActivity_ViewBinding(TokerGroupSendActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already be set;
    // any id not found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TokerGroupSendActivity_ViewBinding(final TokerGroupSendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error message. Lookups without a class argument are assigned without a checked cast.
    target.ll_share = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share'");
    target.ll_root = Utils.findRequiredView(source, R.id.ll_root, "field 'll_root'");
    target.sl_root = Utils.findRequiredView(source, R.id.sl_root, "field 'sl_root'");
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_leader_flag1 = Utils.findRequiredView(source, R.id.iv_leader_flag1, "field 'iv_leader_flag1'");
    target.iv_leader_flag2 = Utils.findRequiredView(source, R.id.iv_leader_flag2, "field 'iv_leader_flag2'");
    target.tv_leader_title1 = Utils.findRequiredViewAsType(source, R.id.tv_leader_title1, "field 'tv_leader_title1'", TextView.class);
    target.iv_leader_flag3 = Utils.findRequiredView(source, R.id.iv_leader_flag3, "field 'iv_leader_flag3'");
    target.iv_leader_flag4 = Utils.findRequiredView(source, R.id.iv_leader_flag4, "field 'iv_leader_flag4'");
    target.tv_leader_title2 = Utils.findRequiredViewAsType(source, R.id.tv_leader_title2, "field 'tv_leader_title2'", TextView.class);
    target.tv_leader_title3 = Utils.findRequiredViewAsType(source, R.id.tv_leader_title3, "field 'tv_leader_title3'", TextView.class);
    target.ll_leader_items = Utils.findRequiredViewAsType(source, R.id.ll_leader_items, "field 'll_leader_items'", LinearLayout.class);
    target.tv_leader_item_comment = Utils.findRequiredViewAsType(source, R.id.tv_leader_item_comment, "field 'tv_leader_item_comment'", TextView.class);
    target.jv_leader_1 = Utils.findRequiredView(source, R.id.jv_leader_1, "field 'jv_leader_1'");
    target.jv_leader_2 = Utils.findRequiredView(source, R.id.jv_leader_2, "field 'jv_leader_2'");
    target.iv_member_flag1 = Utils.findRequiredView(source, R.id.iv_member_flag1, "field 'iv_member_flag1'");
    target.iv_member_flag2 = Utils.findRequiredView(source, R.id.iv_member_flag2, "field 'iv_member_flag2'");
    target.tv_member_title1 = Utils.findRequiredViewAsType(source, R.id.tv_member_title1, "field 'tv_member_title1'", TextView.class);
    target.iv_member_flag3 = Utils.findRequiredView(source, R.id.iv_member_flag3, "field 'iv_member_flag3'");
    target.iv_member_flag4 = Utils.findRequiredView(source, R.id.iv_member_flag4, "field 'iv_member_flag4'");
    target.tv_member_title2 = Utils.findRequiredViewAsType(source, R.id.tv_member_title2, "field 'tv_member_title2'", TextView.class);
    target.tv_member_title3 = Utils.findRequiredViewAsType(source, R.id.tv_member_title3, "field 'tv_member_title3'", TextView.class);
    target.ll_member_items = Utils.findRequiredViewAsType(source, R.id.ll_member_items, "field 'll_member_items'", LinearLayout.class);
    target.tv_member_item_comment = Utils.findRequiredViewAsType(source, R.id.tv_member_item_comment, "field 'tv_member_item_comment'", TextView.class);
    target.jv_member_1 = Utils.findRequiredViewAsType(source, R.id.jv_member_1, "field 'jv_member_1'", JoinView.class);
    target.jv_member_2 = Utils.findRequiredViewAsType(source, R.id.jv_member_2, "field 'jv_member_2'", JoinView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_share_group_number = Utils.findRequiredViewAsType(source, R.id.tv_share_group_number, "field 'tv_share_group_number'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.iv_bar_code, "field 'iv_bar_code' and method 'onClickBarcode'");
    // castView throws if the found view is not an ImageView, before any listener is attached.
    target.iv_bar_code = Utils.castView(view, R.id.iv_bar_code, "field 'iv_bar_code'", ImageView.class);
    barCodeView = view;
    // The debouncing listener drops rapid repeat clicks, so onClickBarcode runs at most once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBarcode(v);
      }
    });
    // This view only carries a click handler; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onClickWechat'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWechat(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_friendscircle, "method 'onClickCircle'");
    circleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCircle(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TokerGroupSendActivity target = this.target;
    // Guards against a second unbind(), which would otherwise null fields that a later binding may
    // have set again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the guard fires even if a step below throws.
    this.target = null;

    target.ll_share = null;
    target.ll_root = null;
    target.sl_root = null;
    target.iv_bg = null;
    target.iv_leader_flag1 = null;
    target.iv_leader_flag2 = null;
    target.tv_leader_title1 = null;
    target.iv_leader_flag3 = null;
    target.iv_leader_flag4 = null;
    target.tv_leader_title2 = null;
    target.tv_leader_title3 = null;
    target.ll_leader_items = null;
    target.tv_leader_item_comment = null;
    target.jv_leader_1 = null;
    target.jv_leader_2 = null;
    target.iv_member_flag1 = null;
    target.iv_member_flag2 = null;
    target.tv_member_title1 = null;
    target.iv_member_flag3 = null;
    target.iv_member_flag4 = null;
    target.tv_member_title2 = null;
    target.tv_member_title3 = null;
    target.ll_member_items = null;
    target.tv_member_item_comment = null;
    target.jv_member_1 = null;
    target.jv_member_2 = null;
    target.tv_shop_name = null;
    target.tv_address = null;
    target.tv_share_group_number = null;
    target.iv_bar_code = null;

    // The anonymous listeners capture the final target, so detaching them stops the views from
    // keeping the activity reachable.
    barCodeView.setOnClickListener(null);
    barCodeView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    circleView.setOnClickListener(null);
    circleView = null;
  }
}
