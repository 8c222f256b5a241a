/*
 * Opens the change-password page from the store tab of the home screen and submits old, new and
 * confirm passwords through a helper that fills the three fields, taps confirm and settles. One
 * test checks the success toast, that the page finishes and that the server now stores the new
 * password. The other checks the message for an empty field, the server's message for a wrong old
 * password, and that the password is unchanged. tearDown puts "123456" back for shopkeeper 1,
 * which the tests rely on as the old password.
 */
package com.dalvavio.shopkeeper.ui.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.app.MNJBaseApplication;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Store tab › change password: the server checks the old password and keeps the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {
    private Activity page;

    @Before
    public void setUp() {
        MNJBaseApplication.getInstance().logOut();
        // Logged out just before, the tests reach the store tab through Screens.home().
        Activity home = Screens.home();
        home.findViewById(Screens.id(home, "home_tab_store")).performClick();
        Screens.settle(500);
        page = Screens.tapId(home, "LL_fragment_store_change_pwd");
    }

    @After
    public void tearDown() {
        Screens.settle(1000);
        // Restores the password after each test, so the success test does not leave "654321" for
        // the others.
        AppServer.get().state().set("shopkeepers", 1, "password", new JsonPrimitive("123456"));
    }

    private void submit(String old, String fresh, String confirm) {
        ((EditText) page.findViewById(Screens.id(page, "et_change_pwd_old_pwd"))).setText(old);
        ((EditText) page.findViewById(Screens.id(page, "et_change_pwd_new_pwd"))).setText(fresh);
        ((EditText) page.findViewById(Screens.id(page, "et_change_pwd_confirm_new_pwd"))).setText(confirm);
        page.findViewById(Screens.id(page, "rl_change_pwd_confirm")).performClick();
        // Settles after each submit so the toast and the server record checked next have been
        // produced.
        Screens.settle(1500);
    }

    @Test
    public void theNewPasswordReplacesTheOldOneOnTheServer() {
        // The page shows the logged-in account before anything is submitted.
        assertEquals("13800000000", ((TextView) page.findViewById(Screens.id(page, "tv_change_pwd_account_num"))).getText().toString());
        submit("123456", "654321", "654321");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The page closes itself after a successful change.
        assertTrue(page.isFinishing());
        assertEquals("654321", AppServer.get().state().get("shopkeepers", 1).get("password").getAsString());
    }

    @Test
    public void aWrongOldPasswordShowsTheServersMessageAndAnEmptyFieldItsOwn() {
        submit("", "654321", "654321");
        // An empty old password is answered with the app's own message about filling in every
        // field.
        assertEquals("修改密码所需信息请填写完整", ShadowToast.getTextOfLatestToast());
        submit("111111", "654321", "654321");
        assertEquals("原密码不正确", ShadowToast.getTextOfLatestToast());
        // A rejected change leaves the stored password as it was.
        assertEquals("123456", AppServer.get().state().get("shopkeepers", 1).get("password").getAsString());
    }
}
