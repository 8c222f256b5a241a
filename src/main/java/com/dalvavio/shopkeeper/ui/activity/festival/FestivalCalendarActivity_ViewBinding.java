/*
 * ButterKnife view binding for FestivalCalendarActivity. It fills the viewPager and recyclerView
 * fields from the views with matching ids, and clears them again in unbind.
 */
package com.dalvavio.shopkeeper.ui.activity.festival;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.support.ui.recycler.MnjBaseRecyclerView;
import com.dalvavio.support.ui.widget.MnjViewPager;

public class FestivalCalendarActivity_ViewBinding implements Unbinder {
    private FestivalCalendarActivity target;

    @UiThread
    public FestivalCalendarActivity_ViewBinding(FestivalCalendarActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FestivalCalendarActivity_ViewBinding(FestivalCalendarActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name only appears in that error message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MnjViewPager.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", MnjBaseRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FestivalCalendarActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.recyclerView = null;
    }
}
