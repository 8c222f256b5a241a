package com.dalvavio.shopkeeper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedSystemClock;

/** Drives the app as a person would: starts activities from the intents the app fires, waits for the server. */
public final class Screens {
    private Screens() {
    }

    /**
     * Runs the main looper while the app's HTTP calls come back (Retrofit answers on the main thread).
     * Each task moves the clock on by a millisecond, as frames would on a device, so that animations
     * which re-post themselves (a gallery's fling) come to an end instead of running at a frozen time.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            runDueTasks();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        runDueTasks();
    }

    private static void runDueTasks() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 20000; i++) {
            Duration next = looper.getNextScheduledTaskTime();
            if (next.toMillis() == 0 || next.toMillis() > SystemClock.uptimeMillis()) {
                return;
            }
            looper.runOneTask();
            ShadowPausedSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }

    /** Lets the given time pass on the app's clock (timeouts, delayed messages). */
    public static void advance(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end) {
            ShadowPausedSystemClock.advanceBy(Duration.ofMillis(Math.min(100, end - SystemClock.uptimeMillis())));
            runDueTasks();
        }
    }

    /** The activity of this intent, created and resumed. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app started (an implicit intent resolved as the manifest declares), created and resumed, or null. */
    public static Activity next(Activity from) {
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
            if (intent.getComponent() == null) {
                ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
                if (info == null) {
                    continue;
                }
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            return start(intent);
        }
        return null;
    }

    /**
     * Starts the backend stand-in if needed, logs in with the seeded account on the login screen as a
     * person does and returns the home screen once its tabs have loaded for the seeded shop.
     */
    public static Activity home() {
        AppServer.get();
        Activity login = start(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                "com.dalvavio.shopkeeper.ui.login.LoginActivity")));
        ((EditText) login.findViewById(id(login, "login_et_account"))).setText("13800000000");
        ((EditText) login.findViewById(id(login, "login_et_pwd"))).setText("123456");
        login.findViewById(id(login, "activity_login_btn_doLogin")).performClick();
        until(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity home = next(login);
        settle(2000);
        return home;
    }

    /** Test code alone: marks these functions (menu ids of the "functions" table) paid for the seeded shop. */
    public static void pay(String... menuIds) {
        JsonArray paid = new JsonArray();
        for (String menuId : menuIds) {
            paid.add(menuId);
        }
        AppServer.get().state().set("shops", 1, "paid_functions", paid);
    }

    /** Test code alone: the device now has the Alipay app (it answers "alipays://"), whose account signs in and pays. */
    public static void installAlipay() {
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
    }

    /** The id of the view with this name in the app's resources. */
    public static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** The texts shown under this view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Logs in with these functions paid and taps the home view of this id name (a work tab tile); returns the screen it opens. */
    public static Activity open(String tile, String... paid) {
        pay(paid);
        return tapId(home(), tile);
    }

    /** Lets the app run until the condition holds (a reply from the server has arrived), at most ten seconds. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            settle(50);
        }
    }

    /**
     * Lays this view out as on a tall screen (720 x 4000 px when it is a window's root) and the shown lists
     * and unsized pagers under it at full length; returns the view.
     */
    public static <T extends View> T layOut(T v) {
        if (v.getVisibility() != View.VISIBLE) {
            return v;
        }
        boolean root = !(v.getParent() instanceof View);
        if (root || (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) || (v instanceof ViewPager && v.getHeight() == 0)) {
            v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root ? 4000 : 20000, root ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
            v.layout(0, 0, 720, v.getMeasuredHeight());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            layOut(((ViewGroup) v).getChildAt(i));
        }
        return v;
    }

    /** The texts the screen shows, its lists laid out in full. */
    public static List<String> texts(Activity screen) {
        layOut(screen.getWindow().getDecorView());
        return texts(screen.findViewById(android.R.id.content));
    }

    /** The first shown RecyclerView under this view, laid out in full, or null. */
    public static RecyclerView list(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof RecyclerView) {
            return layOut((RecyclerView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown views of this type under this view, in layout order. */
    public static <T extends View> List<T> views(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (v.getVisibility() == View.VISIBLE) {
            if (type.isInstance(v)) {
                out.add(type.cast(v));
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The shown TextView under this view (its lists laid out first) with this text, or null. */
    public static View find(View root, String text) {
        return shown(layOut(root), text);
    }

    private static View shown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of a list (RecyclerView, ListView...) under this view that shows this text, else the view that reacts to a tap on it. */
    public static View row(View root, String text) {
        View v = reacting(root, text);
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof RecyclerView || p.getParent() instanceof AdapterView) {
                return p;
            }
        }
        return v;
    }

    /** The shown view with this text under this view, or its nearest parent that reacts to a tap or is a list's row; fails if none shows it. */
    private static View reacting(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError(text + " not in " + texts(root));
        }
        while (!v.isClickable() && !v.isLongClickable() && !v.hasOnClickListeners()
                && !(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AdapterView) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The row of the screen showing this text (see row(View, String)). */
    public static View row(Activity screen, String text) {
        return row(screen.getWindow().getDecorView(), text);
    }

    /** Taps the row, tab or button of the screen that shows this text; returns the screen it opened, or null. */
    public static Activity tap(Activity from, String text) {
        return tap(from, reacting(from.getWindow().getDecorView(), text));
    }

    /** Taps the view of the screen with this id name; returns the screen it opened, or null. */
    public static Activity tapId(Activity from, String idName) {
        return tap(from, from.findViewById(id(from, idName)));
    }

    /** The top bar's right button (保存, search, records...); returns the screen it opened, or null. */
    public static Activity topRight(Activity screen) {
        return tapId(screen, "mViewTopBarRight");
    }

    /** Taps this view of the screen; returns the screen it opened, or null. */
    public static Activity tap(Activity from, View view) {
        view.performClick();
        return opened(from);
    }

    /** Waits a moment for the screen a tap on this one opens; returns it, created and resumed, or null. */
    public static Activity opened(Activity from) {
        for (int i = 0; i < 20 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            settle(50);
        }
        Activity next = next(from);
        settle(next == null ? 300 : 1500);
        return next;
    }

    /** Hands the result a picker finished with back to the screen that asked for it. */
    public static void returnResult(Activity asked, Activity picker) {
        shadowOf(asked).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle(1000);
    }

    /** Opens the picker with this view, taps each named tab or row on it in turn and hands its answer back. */
    public static void pick(Activity screen, View opener, String... choices) {
        Activity picker = tap(screen, opener);
        for (String choice : choices) {
            tap(picker, choice);
        }
        returnResult(screen, picker);
    }

    /** Taps the view of the latest dialog with this id name, or else the one showing this text. */
    public static void tapDialog(String idOrText) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        int id = root.getResources().getIdentifier(idOrText, "id", root.getContext().getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        (view != null ? view : reacting(root, idOrText)).performClick();
        settle(1000);
    }

    /** Types the word into the search screen's box (key_word_et), presses Enter and waits for the answer. */
    public static void search(Activity screen, String word) {
        EditText key = screen.findViewById(id(screen, "key_word_et"));
        key.setText(word);
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle(1500);
    }

    /** The value view (value_tv) of the first shown form row with this label. */
    public static TextView value(Activity screen, String label) {
        View row = find(screen.getWindow().getDecorView(), label);
        while (row.findViewById(id(screen, "value_tv")) == null) {
            row = (View) row.getParent();
        }
        return (TextView) row.findViewById(id(screen, "value_tv"));
    }
}
