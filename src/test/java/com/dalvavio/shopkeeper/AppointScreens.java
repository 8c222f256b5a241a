package com.dalvavio.shopkeeper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

/** Steps of the appointment, order and schedule screens, taken as a person takes them. */
public final class AppointScreens {
    private AppointScreens() {
    }

    /**
     * Taps a view of the screen by its id name and returns the screen it opened. The screen it leaves is
     * hidden as the new one covers it, which stops the home carousel's auto-scroll as on a device.
     */
    public static Activity tap(Activity from, String id) {
        from.findViewById(Screens.id(from, id)).performClick();
        return covered(from);
    }

    /** Taps the row or tab that shows this text and returns the screen it opened, or null. */
    public static Activity tapText(Activity from, String text) {
        View view = find(from.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return covered(from);
    }

    private static Activity covered(Activity from) {
        from.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        Screens.settle(300);
        Activity next = Screens.next(from);
        // The tests come back to the lists to tap on, not to the home screen, whose carousel stays stopped.
        if (!"HomeActivity".equals(from.getClass().getSimpleName())) {
            from.getWindow().getDecorView().setVisibility(View.VISIBLE);
        }
        Screens.settle(1500);
        return next;
    }

    /** Hands the result a picker finished with back to the screen that asked for it. */
    public static void returnResult(Activity asked, Activity picker) {
        shadowOf(asked).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle(1000);
    }

    /** The texts the screen shows, its lists laid out in full. */
    public static List<String> texts(Activity screen) {
        layOut(screen.getWindow().getDecorView());
        return Screens.texts(screen.getWindow().getDecorView());
    }

    private static void layOut(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, 720, view.getMeasuredHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layOut(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View find(View view, String text) {
        layOut(view);
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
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

    /** The customer's name as an appointment row of the store gives it (hand-entered ones carry their own). */
    public static String customerName(JsonObject row) {
        if (row.has("customer_name") && !row.get("customer_name").isJsonNull()) {
            return row.get("customer_name").getAsString();
        }
        return AppServer.get().state().get("customers", row.get("customer_id").getAsInt()).get("name").getAsString();
    }

    /** The stored appointments (not cancelled) of the day, of one beautician or of all when null. */
    public static List<JsonObject> appointments(LocalDate day, Integer beauticianId) {
        List<JsonObject> rows = AppServer.get().state().where("appointments", "shop_id", 1);
        rows.removeIf(row -> !row.get("date").getAsString().startsWith(day.toString())
                || "CANCELLED".equals(row.get("status").getAsString())
                || (beauticianId != null && !row.get("beautician_id").isJsonNull() && row.get("beautician_id").getAsInt() != beauticianId)
                || (beauticianId != null && row.get("beautician_id").isJsonNull()));
        return rows;
    }
}
