/*
 * Connects a FestivalPreviewActivity to its layout: the constructor finds each required view in
 * the source tree and stores it on the activity's fields. It also attaches listeners that send
 * clicks on the root and close views to onClickClose and long-presses on the share area to
 * onLongClick. unbind may run only once; it clears those fields and removes the listeners, so the
 * views stop calling into the activity.
 */
package com.dalvavio.shopkeeper.ui.activity.festival;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvavio.shopkeeper.R;

public class FestivalPreviewActivity_ViewBinding implements Unbinder {
    private FestivalPreviewActivity target;

    /**
     * Kept only so unbind can detach the listeners attached in the constructor.
     */
    private View viewRoot;
    private View viewShare;
    private View viewClose;

    @UiThread
    public FestivalPreviewActivity_ViewBinding(FestivalPreviewActivity target) {
        // Binding from the decor view lets the lookups reach any view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FestivalPreviewActivity_ViewBinding(final FestivalPreviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this description when the id is absent, so
        // every listed view must exist in the layout.
        view = Utils.findRequiredView(source, R.id.sl_root, "field 'root' and method 'onClickClose'");
        target.root = view;
        viewRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onLongClick'");
        target.rl_share = view;
        viewShare = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long-press result is whatever onLongClick returns, so the activity decides
                // whether the event is consumed.
                return target.onLongClick(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.iv_bar_code = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'iv_bar_code'", ImageView.class);
        // The close icon is bound only for its click, so no activity field holds it.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FestivalPreviewActivity target = this.target;
        // Target is cleared on the first call, so a second unbind throws here instead of clearing
        // views twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.root = null;
        target.rl_share = null;
        target.tv_title = null;
        target.iv_image = null;
        target.iv_bar_code = null;

        viewRoot.setOnClickListener(null);
        viewRoot = null;
        viewShare.setOnLongClickListener(null);
        viewShare = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
