/*
 * Binds views from a CashActivity's layout to the activity's fields and sends clicks on five of
 * them to target.click, then undoes all of it in unbind. The constructor looks up each required
 * view by id under a root view and casts it where a typed field receives it. For each clickable
 * view it keeps a private reference and attaches a debouncing click listener. unbind nulls the
 * activity fields and detaches those listeners. A second call to unbind throws
 * IllegalStateException because target is already null.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvavio.shopkeeper.R;

public class CashActivity_ViewBinding implements Unbinder
{
    /**
     * Held from construction until unbind; unbind uses null here to detect that the bindings are
     * already cleared.
     */
    private CashActivity target;

    @UiThread
    public CashActivity_ViewBinding(CashActivity target)
    {
        // Searches the window's decor view, so every id must already be in the activity's content
        // view when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashActivity_ViewBinding(final CashActivity target, View source)
    {
        this.target = target;

        View view;
        // The description string is only used in the error the library raises when no view has
        // this id.
        view = Utils.findRequiredView(source, R.id.tv_recharge_card, "field 'tvRechargeCard' and method 'click'");
        target.tvRechargeCard = Utils.castView(view, R.id.tv_recharge_card, "field 'tvRechargeCard'", TextView.class);
        // Kept separately from the activity field so unbind can still detach the listener after it
        // has nulled that field.
        tvRechargeCardView = view;
        // The debouncing listener drops a click that comes right after an accepted one, so a quick
        // double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_times_card, "field 'tvTimesCard' and method 'click'");
        target.tvTimesCard = Utils.castView(view, R.id.tv_times_card, "field 'tvTimesCard'", TextView.class);
        tvTimesCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unknow_consume, "field 'tvUnknowConsume' and method 'click'");
        target.tvUnknowConsume = Utils.castView(view, R.id.tv_unknow_consume, "field 'tvUnknowConsume'", TextView.class);
        tvUnknowConsumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_others, "field 'tvOthers' and method 'click'");
        target.tvOthers = Utils.castView(view, R.id.tv_others, "field 'tvOthers'", TextView.class);
        tvOthersView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.click(v);
            }
        });
        // These three views get fields but no click handling, so unbind only nulls them.
        target.flDetial = Utils.findRequiredViewAsType(source, R.id.fl_detail, "field 'flDetial'", FrameLayout.class);
        target.flCover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'flCover'", FrameLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // tv_confirm has a click handler but no activity field; this private reference is the only
        // way unbind can reach it.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'click'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.click(v);
            }
        });
    }

    private View tvRechargeCardView;

    private View tvTimesCardView;

    private View tvUnknowConsumeView;

    private View tvOthersView;

    private View tvConfirmView;

    @Override
    @CallSuper
    public void unbind()
    {
        // Copies target to a local and clears the field before any other work, so a repeat call
        // hits the null check and throws.
        CashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRechargeCard = null;
        target.tvTimesCard = null;
        target.tvUnknowConsume = null;
        target.tvOthers = null;
        target.flDetial = null;
        target.flCover = null;
        target.llContent = null;

        // Detaching listeners drops the anonymous classes' references to the activity, so the
        // views stop keeping it reachable.
        tvRechargeCardView.setOnClickListener(null);
        tvRechargeCardView = null;
        tvTimesCardView.setOnClickListener(null);
        tvTimesCardView = null;
        tvUnknowConsumeView.setOnClickListener(null);
        tvUnknowConsumeView = null;
        tvOthersView.setOnClickListener(null);
        tvOthersView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
