/*
 * Launches the app from its launcher intent and walks up to six screens per launch, repeated for
 * the number of launches in the system property tour.runs. At each step the current screen is
 * printed as its class and texts, and saved as a PNG when its window has a size. Guide and login
 * screens are then acted on, so that the screen they start can be picked up by Screens.next. On
 * the first launch only, the home screen's four tabs are each tapped and captured. A launch ends
 * after six steps, or when no next screen is found.
 */
package com.dalvavio.shopkeeper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (surefire skips the name): the start. Opens the launcher activity as the manifest names it,
 * follows the screens it opens, logs in with the seeded account on the login screen, prints what each
 * screen shows and saves a screenshot of each. Run by TourMain.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartTour {
    /**
     * Used as the component class name of the launch intent that each run builds.
     */
    static final String LAUNCHER = "com.dalvavio.shopkeeper.ui.activity.ShopKeeperSplashActivity";

    @Test
    public void tour() throws Exception {
        // The value 2 applies when tour.runs is unset; both launches start from the launcher, and
        // only launch 1 taps through the home tabs.
        int runs = Integer.getInteger("tour.runs", 2);
        for (int run = 1; run <= runs; run++) {
            System.out.println("== launch " + run);
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LAUNCHER));
            Activity screen = Screens.start(launch);
            // The loop also ends when Screens.start or Screens.next leaves screen null.
            for (int step = 1; screen != null && step <= 6; step++) {
                // Each screen is settled, advanced by 4000 and settled again before it is printed,
                // so the capture shows it after these waits rather than as first created.
                Screens.settle(1500);
                Screens.advance(4000);
                Screens.settle(500);
                // The label is run-step, for example 2-3 for step 3 of run 2, and it begins the
                // screenshot's file name.
                show(screen, run + "-" + step);
                // Screens are matched by simple class name only, so a class named GuideActivity or
                // LoginActivity in any package is acted on.
                if (screen.getClass().getSimpleName().equals("GuideActivity")) {
                    throughGuide(screen);
                } else if (screen.getClass().getSimpleName().equals("LoginActivity")) {
                    logIn(screen);
                }
                if (screen.getClass().getSimpleName().equals("HomeActivity") && run == 1) {
                    // Each tab is found by resource name, tapped, settled and captured under a
                    // label such as 1-4-home_tab_work.
                    for (String tab : new String[]{"home_tab_finance", "home_tab_message", "home_tab_store", "home_tab_work"}) {
                        screen.findViewById(Screens.id(screen, tab)).performClick();
                        Screens.settle(1500);
                        show(screen, run + "-" + step + "-" + tab);
                    }
                }
                Activity next = Screens.next(screen);
                // With no next screen and the current one still open, the launch ends here; a
                // screen that is finishing with no successor sets screen to null, which also ends
                // the loop.
                if (next == null && !screen.isFinishing()) {
                    break;
                }
                screen = next;
            }
        }
    }

    /** Swipes to the guide's last page and taps it, as a person would. */
    private static void throughGuide(Activity guide) {
        // The jump goes straight to index count minus one with no animation, so the pages in
        // between are never shown.
        ViewPager pager = guide.findViewById(Screens.id(guide, "guide_viewpager"));
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        Screens.settle(300);
        System.out.println("   (swiping to the last guide page, tapping it)");
        // Only the first child with a click listener is tapped; the children are the pages the
        // pager currently holds, so the tap depends on the last page being among them after the
        // jump.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
                break;
            }
        }
        Screens.settle(300);
    }

    /**
     * Account and password come from tour.phone and tour.password, with fixed defaults; the 3000
     * settle after the tap lets the login answer before the next screen is looked up.
     */
    private static void logIn(Activity login) {
        ((EditText) login.findViewById(Screens.id(login, "login_et_account"))).setText(System.getProperty("tour.phone", "13800000000"));
        ((EditText) login.findViewById(Screens.id(login, "login_et_pwd"))).setText(System.getProperty("tour.password", "123456"));
        System.out.println("   (typing the seeded phone and password, tapping login)");
        login.findViewById(Screens.id(login, "activity_login_btn_doLogin")).performClick();
        Screens.settle(3000);
    }

    /**
     * Draws the decor view into an ARGB_8888 bitmap of the view's own size and writes it as a PNG
     * at quality 100.
     */
    private static void show(Activity activity, String step) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("-- " + activity.getClass().getName() + ": " + Screens.texts(root));
        // A view that has not been laid out has zero width or height, and Bitmap.createBitmap
        // rejects a zero dimension, so only the text line is printed in that case.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The name joins the step label and the simple class name, for example
        // target/screenshots/1-2-LoginActivity.png when tour.dir is unset; mkdirs creates the
        // folder on first use.
        File out = new File(System.getProperty("tour.dir", "target/screenshots"),
                step + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("   screenshot " + out);
    }
}
