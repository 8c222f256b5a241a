package com.dalvavio.shopkeeper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Fills the app's forms (rows of a label name_tv and a value value_tv) and its pickers as a person does. */
public final class CashierForms {
    private CashierForms() {
    }

    /** The shown view with this id (0: any) and text: a form row's label, a list row's name, a tab. */
    public static View shown(View v, int id, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if ((id == 0 || v.getId() == id) && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the screen shows, its lists laid out in full as on a tall screen (a pager's pages get no height here). */
    public static java.util.List<String> texts(Activity screen) {
        layOut(screen.getWindow().getDecorView());
        return Screens.texts(screen.getWindow().getDecorView());
    }

    private static String lists(View v) {
        String out = "";
        if (v instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) v;
            out += " [list shown=" + r.isShown() + " h=" + r.getHeight() + " children=" + r.getChildCount()
                    + " items=" + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()) + "]";
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out += lists(((ViewGroup) v).getChildAt(i));
        }
        return out;
    }

    private static void layOut(View v) {
        RecyclerView.Adapter adapter = v instanceof RecyclerView ? ((RecyclerView) v).getAdapter() : null;
        boolean list = adapter != null && ((RecyclerView) v).getChildCount() < adapter.getItemCount();
        if ((list || v instanceof android.support.v4.view.ViewPager) && v.isShown() && (list || v.getHeight() == 0)) {
            v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, 720, v.getMeasuredHeight());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            layOut(((ViewGroup) v).getChildAt(i));
        }
    }

    /** The value view of the first shown form row labelled so. */
    public static TextView value(Activity screen, String label) {
        View row = shown(screen.getWindow().getDecorView(), Screens.id(screen, "name_tv"), label);
        while (row.findViewById(Screens.id(screen, "value_tv")) == null) {
            row = (View) row.getParent();
        }
        return (TextView) row.findViewById(Screens.id(screen, "value_tv"));
    }

    /** Taps the shown view with this text, or the nearest of its parents that reacts (a list row, a tab). */
    public static void tap(Activity screen, String text) {
        layOut(screen.getWindow().getDecorView());
        View row = shown(screen.getWindow().getDecorView(), 0, text);
        if (row == null) {
            throw new AssertionError(text + " not in " + texts(screen) + lists(screen.getWindow().getDecorView()));
        }
        while (!row.hasOnClickListeners() && !row.isClickable() && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Screens.settle(1500);
    }

    /** Opens the picker with this view, taps each named tab or row on it in turn and hands its answer back. */
    public static void pick(Activity screen, View opener, String... choices) {
        opener.performClick();
        Activity picker = Screens.next(screen);
        Screens.settle(1500);
        for (String choice : choices) {
            tap(picker, choice);
        }
        screen.getWindow().getDecorView().setVisibility(View.VISIBLE);
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle(300);
    }

    /** The top bar's right button (保存, search, records...). */
    public static void topRight(Activity screen) {
        screen.findViewById(Screens.id(screen, "mViewTopBarRight")).performClick();
        Screens.settle(1500);
    }
}
