package com.dalvavio.shopkeeper.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavio.business.widget.ConfirmDialog;
import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.widget.CarouseWidget;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The finance tab (财务): the overview the server counts, the explanation popup, binding Alipay. */
@RunWith(RobolectricTestRunner.class)
public class FinanceFragmentTest {
    private Activity home;

    /** Logs in, stops the work tab's carousel (its fling would keep the looper busy) and opens 财务. */
    private void openFinance() {
        home = Screens.home();
        stopCarousels(home.getWindow().getDecorView());
        home.findViewById(R.id.home_tab_finance).performClick();
        Screens.settle(1500);
    }

    private static void stopCarousels(View v) {
        if (v instanceof CarouseWidget) {
            ((CarouseWidget) v).stopAutoScroll();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            stopCarousels(((ViewGroup) v).getChildAt(i));
        }
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void theOverviewShowsWhatCustomersPaidOnlineAndTheExplanationPopsUp() {
        openFinance();
        double online = 0;
        for (JsonObject c : AppServer.get().state().where("consumptions", "shop_id", 1)) {
            online += "ONLINE".equals(c.get("category").getAsString()) ? c.get("amount").getAsDouble() : 0;
        }
        assertEquals(String.format("%.2f", online), text(R.id.fragment_finance_accumulative_income));

        View popup = home.findViewById(R.id.iv_pop_explain);
        home.findViewById(R.id.ll_explain).performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        home.findViewById(R.id.rl_father).performClick();
        assertEquals(View.GONE, popup.getVisibility());
    }

    @Test
    public void withTheAlipayAppThereTheConfirmedPasswordBindsTheAuthorisedAccount() {
        openFinance();
        home.findViewById(R.id.iv_bind_alipay).performClick();
        assertEquals("请安装支付宝", ShadowToast.getTextOfLatestToast());

        // The device now has the Alipay app, and the user has allowed storage access.
        Screens.installAlipay();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");

        home.findViewById(R.id.iv_bind_alipay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        dialog.findViewById(R.id.yes).performClick();
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.input_et)).setText("123456");
        dialog.findViewById(R.id.yes).performClick();
        Screens.settle(3000);
        JsonObject shop = AppServer.get().state().get("shops", 1);
        assertEquals("2088000000000002", shop.getAsJsonObject("bind_account").get("account").getAsString());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    /** Lets the calls on their way come back here; the shop is left unbound for the other tests. */
    @After
    public void tearDown() {
        Screens.settle(1000);
        AppServer.get().state().set("shops", 1, "bind_account", JsonNull.INSTANCE);
    }
}
