package com.dalvavio.shopkeeper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
        // Android hides the window of the screen left behind: its views stop their timers (the home
        // banner's auto-scroll), and a scroll still under way ends before the next screen starts.
        from.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        settle(50);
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
        for (int i = 0; i < 100 && shadowOf(login).peekNextStartedActivity() == null; i++) {
            settle(50);
        }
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

    public static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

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
}
