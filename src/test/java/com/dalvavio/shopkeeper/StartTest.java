/*
 * Robolectric tests that drive the app's start, from the launcher's splash through the guide and
 * login to the home screen, against the AppServer and its seeded data, using the Screens helpers.
 * Each test begins with the server running and the app logged out. The login tests compare what
 * the screens show with the server's state for shop 1.
 */
package com.dalvavio.shopkeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavio.support.app.MNJBaseApplication;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: splash, guide, login and the home screen's work tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // The server must be up before any screen makes a call; logging out first lets the splash
        // and login tests start from no session.
        AppServer.get();
        MNJBaseApplication.getInstance().logOut();
    }

    /** Lets the screens' calls still on their way come back inside the test that made them. */
    @After
    public void tearDown() {
        Screens.settle(1500);
    }

    private static Activity afterSplash() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), StartTour.LAUNCHER));
        Activity splash = Screens.start(launch);
        Screens.settle(500);
        // settle moves the app clock only a millisecond per task, so the splash's delayed handoff
        // needs advance to let 4000 ms of app time pass.
        Screens.advance(4000);
        Screens.settle(200);
        return Screens.next(splash);
    }

    private static Activity loginScreen() {
        return Screens.start(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                "com.dalvavio.shopkeeper.ui.login.LoginActivity")));
    }

    private static void logIn(Activity login, String password) {
        ((EditText) login.findViewById(Screens.id(login, "login_et_account"))).setText("13800000000");
        ((EditText) login.findViewById(Screens.id(login, "login_et_pwd"))).setText(password);
        login.findViewById(Screens.id(login, "activity_login_btn_doLogin")).performClick();
        // Waits at most 60 rounds of 50 ms for either outcome: a started screen on success or a
        // toast on failure, so both login tests share this helper.
        for (int i = 0; i < 60 && shadowOf(login).peekNextStartedActivity() == null && ShadowToast.shownToastCount() == 0; i++) {
            Screens.settle(50);
        }
    }

    @Test
    public void theSplashOpensTheGuideOnAFirstRunAndTheLoginScreenAfterIt() {
        // The two launches run in one test, so the second one going to login shows that the first
        // run's guide is remembered across launches.
        assertEquals("GuideActivity", afterSplash().getClass().getSimpleName());
        assertEquals("LoginActivity", afterSplash().getClass().getSimpleName());
    }

    @Test
    public void loggingInOpensHomeWhoseWorkTabShowsTheShopAndTodaysAppointments() {
        Activity login = loginScreen();
        logIn(login, "123456");
        assertNotNull(MNJBaseApplication.getToken());
        Activity home = Screens.next(login);
        assertEquals("HomeActivity", home.getClass().getSimpleName());
        Screens.settle(3000);

        JsonObject shop = AppServer.get().state().get("shops", 1);
        // Counts shop 1's appointments whose ISO date starts with today's date and that are not
        // CANCELLED; home's tv_count must show this number.
        long today = AppServer.get().state().where("appointments", "shop_id", 1).stream()
                .filter(a -> a.get("date").getAsString().startsWith(LocalDate.now().toString()))
                .filter(a -> !"CANCELLED".equals(a.get("status").getAsString()))
                .count();
        assertEquals(shop.get("name").getAsString(), ((TextView) home.findViewById(Screens.id(home, "title_tv"))).getText().toString());
        assertEquals(String.valueOf(today), ((TextView) home.findViewById(Screens.id(home, "tv_count"))).getText().toString());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysOnTheLoginScreen() {
        Activity login = loginScreen();
        logIn(login, "000000");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(MNJBaseApplication.getToken());
        // No started intent means the wrong password left the app on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
