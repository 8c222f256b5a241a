/*
 * Connects MyStoreFragment to its layout: the constructor fills the fragment's six view fields
 * from the source view and sends clicks on seven rows to its @OnClick methods, and unbind reverses
 * both. Each required lookup fails with an exception if its id is missing, naming the field or
 * method in the message, and the typed lookups also check the view's class. The clickable rows are
 * kept in fields only so that unbind can remove their listeners. A binding can be unbound once;
 * target set to null marks it as done.
 */
package com.dalvavio.shopkeeper.ui.store.fragment;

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
import com.dalvavio.support.ui.widget.SwitchView;

public class MyStoreFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
     */
    private MyStoreFragment target;

    /**
     * Rows that have click handlers, kept only so that unbind can clear their listeners.
     */
    private View callCenterView;
    private View logOffView;
    private View checkUpdateView;
    private View feedbackView;
    private View businessHourView;
    private View changePwdView;
    private View aboutView;

    @UiThread
    public MyStoreFragment_ViewBinding(final MyStoreFragment target, View source) {
        this.target = target;

        // Reused for each clickable row; each row is also saved in its own field before its
        // listener is attached.
        View view;
        target.storeImage = Utils.findRequiredViewAsType(source, R.id.iv_fragment_store_image, "field 'storeImage'", ImageView.class);
        target.bossProfile = Utils.findRequiredViewAsType(source, R.id.LL_fragment_store_profile, "field 'bossProfile'", LinearLayout.class);
        target.businessHourTv = Utils.findRequiredViewAsType(source, R.id.tv_fragment_store_business_hour, "field 'businessHourTv'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.switchView = Utils.findRequiredViewAsType(source, R.id.sv_switch, "field 'switchView'", SwitchView.class);
        target.sv_replace_switch = Utils.findRequiredViewAsType(source, R.id.sv_replace_switch, "field 'sv_replace_switch'", SwitchView.class);
        view = Utils.findRequiredView(source, R.id.ll_call_center, "method 'onClickCallCenter'");
        callCenterView = view;
        // Butter Knife's debouncing listeners drop rapid repeat clicks, so a double tap opens a
        // single dialog or screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCallCenter(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.LL_fragment_my_log_off, "method 'onClickLogoff'");
        logOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLogoff(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.LL_fragment_store_opinion_check, "method 'onClickCheckUpdate'");
        checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCheckUpdate(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.LL_fragment_store_opinion_feedback, "method 'onClickFeedback'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFeedback(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.LL_fragment_store_business_hour, "method 'onClickBusinessHour'");
        businessHourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBusinessHour(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.LL_fragment_store_change_pwd, "method 'onClickChangePassword'");
        changePwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChangePassword(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.LL_fragment_store_about, "method 'onClickAboutMNJ'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAboutMNJ(v);
            }
        });
    }

    /**
     * Clears the six view fields and the seven click listeners; calling it a second time throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyStoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before anything else, so the binding counts as unbound before the fields are
        // nulled.
        this.target = null;

        target.storeImage = null;
        target.bossProfile = null;
        target.businessHourTv = null;
        target.line = null;
        target.switchView = null;
        target.sv_replace_switch = null;

        // Removing each listener drops its reference to the fragment, so the views no longer keep
        // the fragment alive.
        callCenterView.setOnClickListener(null);
        callCenterView = null;
        logOffView.setOnClickListener(null);
        logOffView = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        businessHourView.setOnClickListener(null);
        businessHourView = null;
        changePwdView.setOnClickListener(null);
        changePwdView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
    }
}
