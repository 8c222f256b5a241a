package com.dalvavio.shopkeeper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.AppointScreens;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.message.ShopKeeperEMChatActivity;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An appointment's or order's detail (预约详情 / 订单详情): chat, the customer, delete a hand-entered one, complete a service. */
@RunWith(RobolectricTestRunner.class)
public class ShopkeeperAppointDetailActivityTest {

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(dialog.getContext().getResources().getIdentifier("yes", "id", dialog.getContext().getPackageName())).performClick();
        Screens.settle(1500);
    }

    @Test
    public void aHandEnteredAppointmentOpensChatAndTheCustomerAndIsDeleted() {
        AppServer.get();
        Screens.pay("1-02-007");
        Activity today = AppointScreens.tap(Screens.home(), "today_appoint_ll");
        AppointScreens.tapText(today, "门店预约");
        Activity detail = AppointScreens.tapText(today, "上午 11:30");
        assertTrue(AppointScreens.texts(detail).containsAll(Arrays.asList("预约详情", "钱芳", "13700000002", "李娜", "职位：美容师", "眼部精华护理")));

        // the chat opens with the customer's chat id (the chat screen itself is the IM job's)
        detail.findViewById(Screens.id(detail, "call_customer_chat")).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopKeeperEMChatActivity.class.getName() + " 2_3", chat.getComponent().getClassName() + " " + chat.getStringExtra("userId"));
        assertEquals("CustomerDetailActivity", AppointScreens.tap(detail, "ll_customer").getClass().getSimpleName());
        // a call to the customer goes to the dialer once the person allows calls
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(Screens.id(detail, "call_customer_phone")).performClick();
        confirm();
        assertEquals("tel:13700000002", shadowOf(detail).getNextStartedActivity().getData().toString());

        detail.findViewById(Screens.id(detail, "mViewTopBarRight")).performClick();
        confirm();
        assertNull(AppServer.get().state().get("appointments", 3001));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anOngoingOrderIsCompletedWhenTheShopServesForItsCustomers() {
        AppServer.get();
        Screens.pay("1-02-009");
        AppServer.get().state().set("shops", 1, "substitute_service", new JsonPrimitive(true));
        Activity orders = AppointScreens.tap(Screens.home(), "all_order_ll");
        AppointScreens.tapText(orders, "门店订单");
        Activity detail = AppointScreens.tapText(orders, "美白焕肤");
        assertTrue(AppointScreens.texts(detail).containsAll(Arrays.asList("订单详情", "孙悦", "在线支付", "待服务")));

        detail.findViewById(Screens.id(detail, "order_complete")).performClick();
        confirm();
        assertEquals("SERVED", AppServer.get().state().get("appointments", 2).get("status").getAsString());
        assertTrue(detail.isFinishing());
    }

    @After
    public void letCallsReturn() {
        AppServer.get().state().set("shops", 1, "substitute_service", new JsonPrimitive(false));
        Screens.settle(1000);
    }
}
