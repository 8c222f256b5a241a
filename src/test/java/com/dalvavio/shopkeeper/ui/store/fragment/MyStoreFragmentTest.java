package com.dalvavio.shopkeeper.ui.store.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.app.MNJBaseApplication;
import com.google.gson.JsonPrimitive;

import java.util.function.BooleanSupplier;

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
        MNJBaseApplication.getInstance().logOut();
        home = Screens.home();
        home.findViewById(Screens.id(home, "home_tab_store")).performClick();
        Screens.settle(1000);
    }

    /** Detaching the home screen stops its carousel's timer, which would page it on into the next test. */
    @After
    public void tearDown() {
        Screens.settle(1000);
        ((ViewGroup) home.getWindow().getDecorView()).removeAllViews();
    }

    private Activity tap(Activity from, String id) {
        from.findViewById(Screens.id(from, id)).performClick();
        Screens.settle(1000);
        return leave(from);
    }

    /**
     * The next screen, started from the home screen as Android does it: the screen left behind is
     * hidden first, which stops its banner's timer (else its paging runs on while the next screen starts).
     */
    public static Activity leave(Activity from) {
        from.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        Screens.settle(50);
        return Screens.next(from);
    }

    /** Lets the app run until the condition holds (a reply from the server has arrived), at most ten seconds. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Screens.settle(50);
        }
    }

    /** Taps the button of the dialog on top that shows this text. */
    public static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + Screens.texts(dialog.getWindow().getDecorView()), button);
        button.performClick();
        Screens.settle(1500);
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aboutOpensTheUserAgreementPage() {
        Activity about = tap(home, "LL_fragment_store_about");
        assertEquals("AboutMnjActivity", about.getClass().getSimpleName());
        Activity agreement = tap(about, "rl_contract");
        assertEquals("MnjBaseWebViewActivity", agreement.getClass().getSimpleName());
        assertEquals("http://social.example/agreements/shopkeeper.html", agreement.getIntent().getExtras().getString("url"));
    }

    @Test
    public void feedbackIsStoredByTheServerAndAnEmptyOneShowsItsMessage() {
        Activity feedback = tap(home, "LL_fragment_store_opinion_feedback");
        feedback.findViewById(Screens.id(feedback, "mViewTopBarRight")).performClick();
        assertEquals("请输入您的宝贵意见,让我们给您提供更贴心更完美的服务吧", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(Screens.id(feedback, "et_opinion_feedback_context"))).setText("希望能导出月报");
        feedback.findViewById(Screens.id(feedback, "mViewTopBarRight")).performClick();
        tapDialog("确定");
        assertEquals("希望能导出月报", AppServer.get().state().where("feedbacks", "shopkeeper_id", 1).get(0).get("content").getAsString());
        tapDialog("确定");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void checkingForUpdatesOffersTheNewerReleaseTheServerHolds() {
        home.findViewById(Screens.id(home, "LL_fragment_store_opinion_check")).performClick();
        Screens.settle(1500);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前已经是最新版本了哦"));

        AppServer.get().state().set("releases", 1, "version_code", new JsonPrimitive(2));
        try {
            home.findViewById(Screens.id(home, "LL_fragment_store_opinion_check")).performClick();
            Screens.settle(1500);
            assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本"));
        } finally {
            AppServer.get().state().set("releases", 1, "version_code", new JsonPrimitive(1));
        }
    }

    @Test
    public void theHotlineRowDialsTheServiceNumber() {
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        home.findViewById(Screens.id(home, "ll_call_center")).performClick();
        tapDialog("拨打");
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void loggingOffDropsTheTokenAndOpensTheLoginScreen() {
        home.findViewById(Screens.id(home, "LL_fragment_my_log_off")).performClick();
        tapDialog("确定");
        assertNull(MNJBaseApplication.getToken());
        assertEquals("LoginActivity", leave(home).getClass().getSimpleName());
    }
}
