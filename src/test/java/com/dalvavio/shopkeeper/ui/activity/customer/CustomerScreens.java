package com.dalvavio.shopkeeper.ui.activity.customer;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.widget.CarouseWidget;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/** The customer screens' tests: the way from home to the customer list (past its paid lock) and to a customer. */
public final class CustomerScreens {
    private CustomerScreens() {
    }

    /** Logs in with 客户管理 (1-02-014) and its archive and analysis (-01, -02) paid, and opens the customer list from the work tab. */
    public static Activity customerList() {
        Screens.pay("1-02-014", "1-02-014-01", "1-02-014-02");
        Activity home = Screens.home();
        stopCarousels(home.getWindow().getDecorView());
        Screens.settle(1500);
        home.findViewById(Screens.id(home, "manage_customer_ll")).performClick();
        Activity list = Screens.next(home);
        Screens.settle(1500);
        return list;
    }

    /** From the customer list, the profile of the named customer. */
    public static Activity customer(String name) {
        Activity list = customerList();
        texts(list);
        rowOf(list.getWindow().getDecorView(), name).performClick();
        Activity detail = Screens.next(list);
        Screens.settle(1500);
        return detail;
    }

    /** The texts the screen shows, laid out at a phone's size. */
    public static List<String> texts(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        // The content, not the window: a screen that got a result back is shown again on a device.
        return Screens.texts(screen.findViewById(android.R.id.content));
    }

    /** The clickable row (or its nearest clickable parent) that shows this text, or null. */
    public static View rowOf(View root, String text) {
        View label = find(root, text);
        View v = label;
        while (v != null && !v.isClickable() && !v.isLongClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The value box of the form row with this label. */
    public static TextView field(Activity screen, String label) {
        View row = (View) find(screen.getWindow().getDecorView(), label).getParent();
        return (TextView) row.findViewById(Screens.id(screen, "value_tv"));
    }

    /** Hands the result the child screen finished with back to the screen that started it. */
    public static void returnTo(Activity from, Activity child) {
        org.robolectric.Shadows.shadowOf(from).receiveResult(child.getIntent(),
                org.robolectric.Shadows.shadowOf(child).getResultCode(), org.robolectric.Shadows.shadowOf(child).getResultIntent());
        Screens.settle(1000);
    }

    /** Taps the view of this id name in the dialog shown last. */
    public static void tapInDialog(String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(dialog.getContext().getResources().getIdentifier(idName, "id", dialog.getContext().getPackageName()))
                .performClick();
        Screens.settle(1000);
    }

    /**
     * The home's carousel flings every few seconds; a fling runs on the app's clock, which stands still
     * while Robolectric starts the next activity, so it is stopped first.
     */
    private static void stopCarousels(View view) {
        if (view instanceof CarouseWidget) {
            ((CarouseWidget) view).stopAutoScroll();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                stopCarousels(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
