package com.dalvavio.shopkeeper;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvavio.support.app.MNJBaseApplication;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Walks from the start by touch on a phone of 360 x 740 dp: splash, guide, login, each home tab and what
 * each control of a tab opens; on every screen and dialog on the way, a control or text the screen shows
 * has a size, lies on the screen (or in what scrolls) and takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class LayoutWalkTest {
    private final Set<String> faults = new LinkedHashSet<>();

    @Test
    public void everyControlWithinThreeTouchesOfTheStartHasASizeLiesOnTheScreenAndTakesATouch() {
        AppServer.get();
        MNJBaseApplication.getInstance().logOut();
        Activity screen = Screens.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), StartTour.LAUNCHER)));
        Screens.advance(4000);
        Screens.settle(300);
        check(screen);
        Activity guide = Screens.next(screen);
        ViewPager pager = guide.findViewById(Screens.id(guide, "guide_viewpager"));
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        Screens.settle(300);
        check(guide);
        Activity login = touch(guide, pageShown(pager));
        check(login);
        for (String link : new String[]{"activity_login_tv_register", "activity_login_tv_forgetPwd"}) {
            visit(touch(login, login.findViewById(Screens.id(login, link))));
        }
        ((EditText) login.findViewById(Screens.id(login, "login_et_account"))).setText("13800000000");
        ((EditText) login.findViewById(Screens.id(login, "login_et_pwd"))).setText("123456");
        Activity home = touch(login, login.findViewById(Screens.id(login, "activity_login_btn_doLogin")));
        Screens.settle(2000);
        walkTabs(home, "home_tab_work", "home_tab_finance");
        // Test code alone opens every paid function, so that the tiles behind the lock now open their screens.
        Screens.pay(AppServer.get().state().all("functions").stream().map(f -> f.get("menu_id").getAsString()).toArray(String[]::new));
        home = Screens.start(new Intent(home, home.getClass()));
        Screens.settle(2000);
        walkTabs(home, "home_tab_work", "home_tab_finance", "home_tab_message", "home_tab_store", "home_tab_plus");
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** The shop is left unpaid again for the tests after this one. */
    @After
    public void tearDown() {
        Screens.pay();
        Screens.settle(1500);
    }

    /** Touches each tab, then each control of the page it shows, checking what each opens. */
    private void walkTabs(Activity home, String... tabs) {
        for (String tab : tabs) {
            Activity opened = touch(home, home.findViewById(Screens.id(home, tab)));
            check(home);
            visit(opened);
            View page = pageShown(home.findViewById(Screens.id(home, "home_view_pager")));
            for (View control : tab.equals("home_tab_plus") ? new ArrayList<View>() : controls(page)) {
                if (control.isShown() && (control.isClickable() || control.hasOnClickListeners()) && !(control instanceof CompoundButton)) {
                    visit(touch(home, control));
                    dismissDialog();
                }
            }
        }
    }

    private void visit(Activity opened) {
        if (opened != null) {
            check(opened);
            opened.finish();
        }
        Dialog dialog = shownDialog();
        if (dialog != null) {
            checkView(dialog.getWindow().getDecorView(), "dialog of " + (opened == null ? "home" : opened.getClass().getSimpleName()));
        }
    }

    private static void dismissDialog() {
        if (shownDialog() != null) {
            shownDialog().dismiss();
        }
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Scrolls what holds the view until the whole view is in sight, as a person would before touching it. */
    private static void scrollIntoSight(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Screens.settle(50);
    }

    /** Touches the view at its centre, as a finger would; returns the screen it opened, or null. */
    private Activity touch(Activity from, View view) {
        scrollIntoSight(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.settle(100);
        return Screens.opened(from);
    }

    private void check(Activity activity) {
        checkView(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private void checkView(View root, String name) {
        Screens.settle(300);
        int width = root.getWidth();
        int height = root.getHeight();
        for (View v : controls(root)) {
            String what = name + ": " + describe(v);
            Rect r = rect(v);
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(what + " is 0 px (" + v.getWidth() + " x " + v.getHeight() + ")");
            } else if (!scrolls(v) && (r.left < 0 || r.right > width || r.top < 0 || r.bottom > height)) {
                faults.add(what + " lies off the screen at " + r);
            } else if ((v.isClickable() || v instanceof EditText) && v.isEnabled() && !reaches(root, v)) {
                faults.add(what + " is covered at " + r + " by " + describe(hit(root, r.centerX(), r.centerY())));
            }
        }
    }

    /** The shown controls and texts under this view: what takes a tap, what is typed in, a text, a picture. */
    private static List<View> controls(View v) {
        List<View> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        boolean listed = v instanceof TextView ? ((TextView) v).getText().length() > 0 || v.isClickable()
                : v instanceof ImageView ? ((ImageView) v).getDrawable() != null || v.isClickable()
                : v.hasOnClickListeners() || v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0
                || v instanceof AbsListView && ((AbsListView) v).getCount() > 0;
        if (listed && v.getParent() instanceof View) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (!(v instanceof ViewPager) || ((ViewPager) v).getChildAt(i) == pageShown((ViewPager) v)) {
                out.addAll(controls(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static View pageShown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() - pager.getScrollX() == 0) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static String describe(View v) {
        if (v == null) {
            return "nothing";
        }
        String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + " " + id + text;
    }

    private static Rect rect(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** Whether the view is inside one that scrolls (a scroll view, a list, a pager). */
    private static boolean scrolls(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof RecyclerView || p instanceof ViewPager || p.getClass().getSimpleName().contains("Scroll")) {
                return true;
            }
        }
        return false;
    }

    /** Whether a touch at the view's centre, once what holds it has scrolled it into sight, goes to it (or to a view inside it). */
    private static boolean reaches(View root, View v) {
        if (scrolls(v)) {
            scrollIntoSight(v);
        }
        Rect r = rect(v);
        for (View h = hit(root, r.centerX(), r.centerY()); h != null; h = h.getParent() instanceof View ? (View) h.getParent() : null) {
            if (h == v) {
                return true;
            }
        }
        return false;
    }

    /** The view that takes a touch at this point of the window, as ViewGroup hands a touch down: topmost child first. */
    private static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE || !rect(v).contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = hit(g.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return v.isClickable() || v.isLongClickable() || v instanceof EditText ? v : null;
    }
}
