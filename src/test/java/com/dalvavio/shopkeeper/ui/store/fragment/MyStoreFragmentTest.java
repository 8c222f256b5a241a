/*
 * Covers the store tab's rows from a freshly opened home screen with its store tab selected. About
 * leads to an agreement web page with its URL; feedback checks the empty message and the record
 * stored for shopkeeper 1; the update check needs a raised release version on the server; the
 * hotline starts a call; log off drops the token and opens the login screen. The update test puts
 * the release version back in a finally block.
 */
package com.dalvavio.shopkeeper.ui.store.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.app.MNJBaseApplication;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The store tab's rows: about, feedback, update check, hotline and log off, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MyStoreFragmentTest {
    private Activity home;

    @Before
    public void setUp() {
        // Logs out before opening home, so each test starts from the same session.
        MNJBaseApplication.getInstance().logOut();
        home = Screens.home();
        home.findViewById(Screens.id(home, "home_tab_store")).performClick();
        Screens.settle(1000);
    }

    @Test
    public void aboutOpensTheUserAgreementPage() {
        Activity about = Screens.tapId(home, "LL_fragment_store_about");
        assertEquals("AboutMnjActivity", about.getClass().getSimpleName());
        Activity agreement = Screens.tapId(about, "rl_contract");
        assertEquals("MnjBaseWebViewActivity", agreement.getClass().getSimpleName());
        // The agreement page receives its address as the "url" extra.
        assertEquals("http://social.example/agreements/shopkeeper.html", agreement.getIntent().getExtras().getString("url"));
    }

    @Test
    public void feedbackIsStoredByTheServerAndAnEmptyOneShowsItsMessage() {
        Activity feedback = Screens.tapId(home, "LL_fragment_store_opinion_feedback");
        feedback.findViewById(Screens.id(feedback, "mViewTopBarRight")).performClick();
        // Sending with an empty field shows this message.
        assertEquals("请输入您的宝贵意见,让我们给您提供更贴心更完美的服务吧", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(Screens.id(feedback, "et_opinion_feedback_context"))).setText("希望能导出月报");
        feedback.findViewById(Screens.id(feedback, "mViewTopBarRight")).performClick();
        // The first confirm sends the feedback; after it the server holds the content for
        // shopkeeper 1.
        Screens.tapDialog("确定");
        assertEquals("希望能导出月报", AppServer.get().state().where("feedbacks", "shopkeeper_id", 1).get(0).get("content").getAsString());
        // The second confirm closes the page, checked by isFinishing.
        Screens.tapDialog("确定");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void checkingForUpdatesOffersTheNewerReleaseTheServerHolds() {
        home.findViewById(Screens.id(home, "LL_fragment_store_opinion_check")).performClick();
        Screens.settle(1500);
        // With the server's release at version 1, the check says the app is up to date.
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前已经是最新版本了哦"));

        // Raising the stored version code to 2 makes the server's release newer than the app.
        AppServer.get().state().set("releases", 1, "version_code", new JsonPrimitive(2));
        try {
            home.findViewById(Screens.id(home, "LL_fragment_store_opinion_check")).performClick();
            Screens.settle(1500);
            assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本"));
        } finally {
            // Set back to 1 even on failure, so other tests see the app as current.
            AppServer.get().state().set("releases", 1, "version_code", new JsonPrimitive(1));
        }
    }

    @Test
    public void theHotlineRowDialsTheServiceNumber() {
        // CALL_PHONE is granted first, so tapping dial starts the call directly.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        home.findViewById(Screens.id(home, "ll_call_center")).performClick();
        Screens.tapDialog("拨打");
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call's data is the service number as a tel: URI.
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void loggingOffDropsTheTokenAndOpensTheLoginScreen() {
        home.findViewById(Screens.id(home, "LL_fragment_my_log_off")).performClick();
        Screens.tapDialog("确定");
        // After confirming, no token is left.
        assertNull(MNJBaseApplication.getToken());
        // The screen opened next is the login screen.
        assertEquals("LoginActivity", Screens.next(home).getClass().getSimpleName());
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
