/*
 * Drives the login screen with a fixed account and password, with the remember box either ticked
 * or cleared, and submits by the button or by the keyboard's Done action. The helper then clears
 * the application and starts the splash activity as a launcher would, and returns the screen the
 * splash opens next. Each test checks that screen: home when the login was remembered, and
 * otherwise the login screen with the account already filled in. Before every test, setUp logs out
 * and writes the current version name under "first_run", so each launch starts from the same
 * stored state.
 */
package com.dalvavio.shopkeeper.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.app.MNJBaseApplication;
import com.dalvavio.support.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "Remember password": a remembered login opens home on the next launch, a forgotten one the login screen with the account filled in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        // Called only for its side effect; the returned instance is not kept here.
        AppServer.get();
        // Logging out first keeps a session from an earlier test from deciding which screen the
        // relaunch shows.
        MNJBaseApplication.getInstance().logOut();
        // Stores the app's own version name under "first_run" before any screen starts, so the
        // splash launched later reads this value and not one left by another test.
        SharedPreferencesUtil.putString("first_run", MNJBaseApplication.getVersionName());
    }

    @After
    public void tearDown() {
        Screens.settle(1000);
    }

    /** Logs in, leaves home, and launches the app again as after a restart; returns the screen the splash opens. */
    private static Activity logInAndRelaunch(boolean remember) {
        return logInAndRelaunch(remember, false);
    }

    /** As above; with byKeyboard, login is started by Done on the password keyboard instead of the button. */
    private static Activity logInAndRelaunch(boolean remember, boolean byKeyboard) {
        // Opens LoginActivity directly by component, not through the splash, so the first half of
        // the flow begins on the login form.
        Activity login = Screens.start(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LoginActivity.class.getName())));
        ((CheckBox) login.findViewById(Screens.id(login, "activity_login_iv_rememberPwd"))).setChecked(remember);
        ((EditText) login.findViewById(Screens.id(login, "login_et_account"))).setText("13800000000");
        ((EditText) login.findViewById(Screens.id(login, "login_et_pwd"))).setText("123456");
        // byKeyboard only changes how the request is sent; the fields and the checkbox are set the
        // same way in both cases.
        if (byKeyboard) {
            ((EditText) login.findViewById(Screens.id(login, "login_et_pwd"))).onEditorAction(EditorInfo.IME_ACTION_DONE);
        } else {
            login.findViewById(Screens.id(login, "activity_login_btn_doLogin")).performClick();
        }
        // The login has an answer only once the activity starts another one; reading the next
        // screen before that would find nothing.
        Screens.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The screen the login opened is entered but not checked; only the screen after the
        // relaunch is asserted.
        Screens.next(login);
        Screens.settle(1000);

        // Clearing the application before the new launch leaves only what the app stored, so the
        // splash decides from the remembered state alone.
        MNJBaseApplication.getInstance().clear();
        // Uses the MAIN action and LAUNCHER category, the same intent a home launcher sends, with
        // the splash named by its class string.
        Activity splash = Screens.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), "com.dalvavio.shopkeeper.ui.activity.ShopKeeperSplashActivity")));
        Screens.settle(500);
        // Time is advanced between two settles so the splash's delayed step runs before its next
        // screen is read.
        Screens.advance(4000);
        Screens.settle(200);
        // Returns the activity the splash started, which each test then checks by its simple class
        // name.
        return Screens.next(splash);
    }

    @Test
    public void aRememberedLoginOpensHomeOnTheNextLaunch() {
        Activity next = logInAndRelaunch(true);
        assertEquals("HomeActivity", next.getClass().getSimpleName());
    }

    @Test
    public void aLoginByTheKeyboardsDoneFillsInTheAccountOnTheNextLaunch() {
        Activity next = logInAndRelaunch(false, true);
        // The keyboard path with remember off must end exactly like the button path: the login
        // screen, not home.
        assertEquals("LoginActivity", next.getClass().getSimpleName());
        // The account typed earlier is still in place, which shows it was kept even though the
        // password was not remembered.
        assertEquals("13800000000", ((EditText) next.findViewById(Screens.id(next, "login_et_account"))).getText().toString());
    }

    @Test
    public void aLoginNotRememberedOpensTheLoginScreenWithTheAccountFilledIn() {
        Activity next = logInAndRelaunch(false);
        assertEquals("LoginActivity", next.getClass().getSimpleName());
        assertEquals("13800000000", ((EditText) next.findViewById(Screens.id(next, "login_et_account"))).getText().toString());
    }
}
