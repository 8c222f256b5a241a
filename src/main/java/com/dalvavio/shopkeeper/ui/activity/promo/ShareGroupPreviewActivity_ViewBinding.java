/*
 * Connects ShareGroupPreviewActivity's view fields and click handlers to its layout. The
 * constructor looks up each view by id under a source view, stores it in the target's field, and
 * attaches debounced listeners to the close, WeChat and Moments views. unbind reverses this: it
 * clears the fields, removes the listeners and drops the target so the bindings cannot be cleared
 * twice.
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

public class ShareGroupPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks this to reject a second call.
     */
    private ShareGroupPreviewActivity target;

    /**
     * Click views are kept so unbind can detach their listeners.
     */
    private View closeView;
    private View weChatView;
    private View circleView;

    @UiThread
    public ShareGroupPreviewActivity_ViewBinding(ShareGroupPreviewActivity target) {
        // Uses the window's decor view as the source, so ids are looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareGroupPreviewActivity_ViewBinding(final ShareGroupPreviewActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an IllegalStateException naming the field or method from the
        // description when the id is absent or has the wrong type.
        target.fl_share = Utils.findRequiredView(source, R.id.fl_share, "field 'fl_share'");
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.tv_price_desc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tv_price_desc'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_bar_code = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'iv_bar_code'", ImageView.class);
        target.rl_content = Utils.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
        target.ll_items = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'", LinearLayout.class);
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.tv_share_group_item_title = Utils.findRequiredViewAsType(source, R.id.tv_share_group_item_title, "field 'tv_share_group_item_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
        closeView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run a
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onClickWeChat'");
        weChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWeChat(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_circle, "method 'onClickCircle'");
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
        ShareGroupPreviewActivity target = this.target;
        // Clearing the target first means any later unbind fails here rather than touching stale
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's references to its views.
        target.fl_share = null;
        target.iv_image = null;
        target.tv_price_desc = null;
        target.tv_title = null;
        target.iv_bar_code = null;
        target.rl_content = null;
        target.ll_items = null;
        target.line1 = null;
        target.line2 = null;
        target.tv_share_group_item_title = null;

        // Detaches the listeners, whose handlers reference the activity, before dropping the
        // stored views.
        closeView.setOnClickListener(null);
        closeView = null;
        weChatView.setOnClickListener(null);
        weChatView = null;
        circleView.setOnClickListener(null);
        circleView = null;
    }
}
