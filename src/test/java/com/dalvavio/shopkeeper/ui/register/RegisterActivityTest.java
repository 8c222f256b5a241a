/*
 * Opens the registration screen from the login screen and first submits the empty form to check
 * its message. It then picks a city in a separate list screen, fills the form, requests an SMS
 * code and reads it from the server's "captchas" records. After submitting, it checks the server's
 * "settle_applications" record for the phone and the confirmation text in the latest dialog.
 */
package com.dalvavio.shopkeeper.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.app.MNJBaseApplication;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login › "我想入驻": pick a city, get an SMS code, and the server keeps the application. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private Activity register;

    @Before
    public void setUp() {
        AppServer.get();
        MNJBaseApplication.getInstance().logOut();
        Activity login = Screens.start(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                "com.dalvavio.shopkeeper.ui.login.LoginActivity")));
        // The register screen is kept in a field so the type helper and the test both work on it.
        register = Screens.tapId(login, "activity_login_tv_register");
    }

    @After
    public void tearDown() {
        Screens.settle(1000);
    }

    private void type(String id, String text) {
        ((EditText) register.findViewById(Screens.id(register, id))).setText(text);
    }

    @Test
    public void theApplicationIsStoredByTheServerAndAnEmptyFormShowsItsMessage() {
        // With nothing filled in, the message asserted is the one about the missing city.
        register.findViewById(Screens.id(register, "register_btn_doRegister")).performClick();
        assertEquals("您还未选择城市", ShadowToast.getTextOfLatestToast());

        // The city list is its own activity; tapping the city name and returning its result writes
        // the choice back into the form.
        Activity cities = Screens.tapId(register, "register_et_city");
        Screens.tap(cities, "上海");
        Screens.returnResult(register, cities);
        assertEquals("上海", ((EditText) register.findViewById(Screens.id(register, "register_et_city"))).getText().toString());

        type("register_et_address", "徐汇区漕溪北路18号");
        type("register_et_name", "陈静");
        type("register_et_account", "13911112222");
        register.findViewById(Screens.id(register, "register_btn_getCaptcha")).performClick();
        // The settle after asking for a code lets the request reach the server before "captchas"
        // is read; a read done too early could find an empty list.
        Screens.settle(1500);
        List<JsonObject> codes = AppServer.get().state().where("captchas", "phone", "13911112222");
        // Takes the newest code for the phone, as the last record in the list.
        type("register_et_captcha", codes.get(codes.size() - 1).get("code").getAsString());
        register.findViewById(Screens.id(register, "register_btn_doRegister")).performClick();
        Screens.settle(1500);

        // get(0) reads the first stored application for the phone; if none was stored this throws.
        JsonObject stored = AppServer.get().state().where("settle_applications", "phone", "13911112222").get(0);
        assertEquals("上海", stored.get("city").getAsString());
        assertEquals("陈静", stored.get("name").getAsString());
        // The confirmation is in a dialog, so it is found by its text inside the dialog window's
        // view tree.
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "您的入驻申请已提交，我们会在3个工作日内与您联系"));
    }
}
