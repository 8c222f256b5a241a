/*
 * Walks the forgot-password flow from the login screen: it requests an SMS code for a phone,
 * submits a code known to differ from the stored one, then submits the stored one and logs in with
 * the new password. smsCode reads the code straight from the server's "captchas" records, so the
 * test never needs the SMS itself. Toast counts give the order of the checks, since each step
 * waits for one more toast than the step before. tearDown puts shopkeeper 1's password back to
 * "123456" so later tests can still log in with it.
 */
package com.dalvavio.shopkeeper.ui.pwdresetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.app.MNJBaseApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login › forgot password: an SMS code the server keeps and checks, then the new password logs in. */
@RunWith(RobolectricTestRunner.class)
public class PwdResettingActivityTest {
    /**
     * Set fresh in setUp for each test, as the screen that forgot password is opened from.
     */
    private Activity login;

    @Before
    public void setUp() {
        AppServer.get();
        MNJBaseApplication.getInstance().logOut();
        login = Screens.start(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                "com.dalvavio.shopkeeper.ui.login.LoginActivity")));
    }

    @After
    public void tearDown() {
        Screens.settle(1000);
        // Runs after the test even if it failed, restoring the password the other login tests type
        // in.
        AppServer.get().state().set("shopkeepers", 1, "password", new JsonPrimitive("123456"));
    }

    private static void type(Activity screen, String id, String text) {
        ((EditText) screen.findViewById(Screens.id(screen, id))).setText(text);
    }

    /** The code the server keeps for the phone's last request. */
    static String smsCode(String phone) {
        // where returns every captcha record for the phone; the last one is taken as the newest
        // request. An empty list makes get(-1) throw, so this needs at least one request first.
        List<JsonObject> codes = AppServer.get().state().where("captchas", "phone", phone);
        return codes.get(codes.size() - 1).get("code").getAsString();
    }

    @Test
    public void theSmsCodeResetsThePasswordAndTheNewOneLogsIn() {
        Activity reset = Screens.tapId(login, "activity_login_tv_forgetPwd");
        type(reset, "pwd_resetting_et_account", "13800000000");
        reset.findViewById(Screens.id(reset, "tv_getCaptcha")).performClick();
        // One toast after the code is sent; the two waits below need more than one and more than
        // two, so each step waits for its own toast.
        Screens.until(() -> ShadowToast.shownToastCount() > 0);
        // The expected text shows the phone masked to its first three and last four digits.
        assertEquals("验证码已发送至138****0000", ShadowToast.getTextOfLatestToast());

        type(reset, "pwd_resetting_et_pwd", "888888");
        type(reset, "pwd_resetting_et_pwd_confirm", "888888");
        // Picks a code that surely differs from the stored one: if the server holds "000000",
        // "111111" is sent, otherwise "000000".
        type(reset, "pwd_resetting_et_captcha", "000000".equals(smsCode("13800000000")) ? "111111" : "000000");
        reset.findViewById(Screens.id(reset, "pwd_resetting_btn_doReset")).performClick();
        Screens.until(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // Now the stored code itself is sent, with the same new password still in both fields.
        type(reset, "pwd_resetting_et_captcha", smsCode("13800000000"));
        reset.findViewById(Screens.id(reset, "pwd_resetting_btn_doReset")).performClick();
        Screens.until(() -> ShadowToast.shownToastCount() > 2);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        // After a successful reset the next screen is a login form, which is used here to sign in
        // again.
        Activity again = Screens.next(reset);
        type(again, "login_et_account", "13800000000");
        type(again, "login_et_pwd", "888888");
        again.findViewById(Screens.id(again, "activity_login_btn_doLogin")).performClick();
        Screens.until(() -> shadowOf(again).peekNextStartedActivity() != null);
        // A token being set shows the login with "888888" was accepted.
        assertNotNull(MNJBaseApplication.getToken());
        assertEquals("HomeActivity", Screens.next(again).getClass().getSimpleName());
    }
}
