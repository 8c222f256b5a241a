/*
 * Reaches an appointment detail and an order detail by tapping through lists with the Screens
 * helpers. It then checks the intents the detail starts and the rows it changes in AppServer's
 * state. The first test ends by deleting appointment 3001, and the second marks appointment 2
 * SERVED. letCallsReturn sets shop 1's substitute_service back to false, which the second test set
 * to true.
 */
package com.dalvavio.shopkeeper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.message.ShopKeeperEMChatActivity;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An appointment's or order's detail (预约详情 / 订单详情): chat, the customer, delete a hand-entered one, complete a service. */
@RunWith(RobolectricTestRunner.class)
public class ShopkeeperAppointDetailActivityTest {

    @Test
    public void aHandEnteredAppointmentOpensChatAndTheCustomerAndIsDeleted() {
        Activity today = Screens.open("today_appoint_ll", "1-02-007");
        Screens.tap(today, "门店预约");
        // The row at 上午 11:30 under 门店预约 opens the hand-entered appointment of customer 钱芳 with
        // beautician 李娜.
        Activity detail = Screens.tap(today, "上午 11:30");
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("预约详情", "钱芳", "13700000002", "李娜", "职位：美容师", "眼部精华护理")));

        // the chat opens with the customer's chat id (the chat screen itself is the IM job's)
        detail.findViewById(Screens.id(detail, "call_customer_chat")).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        // The class name and the userId extra are joined into one string, so a single assert
        // checks both; the customer's chat id here is 2_3.
        assertEquals(ShopKeeperEMChatActivity.class.getName() + " 2_3", chat.getComponent().getClassName() + " " + chat.getStringExtra("userId"));
        assertEquals("CustomerDetailActivity", Screens.tapId(detail, "ll_customer").getClass().getSimpleName());
        // a call to the customer goes to the dialer once the person allows calls
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(Screens.id(detail, "call_customer_phone")).performClick();
        // The call is confirmed with yes first, and the dialer intent's data must then be tel:
        // followed by the customer's phone.
        Screens.tapDialog("yes");
        assertEquals("tel:13700000002", shadowOf(detail).getNextStartedActivity().getData().toString());

        // The top-right action deletes the appointment after a yes, which removes row 3001 from
        // the server and closes the detail.
        Screens.topRight(detail);
        Screens.tapDialog("yes");
        assertNull(AppServer.get().state().get("appointments", 3001));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anOngoingOrderIsCompletedWhenTheShopServesForItsCustomers() {
        AppServer.get();
        Screens.pay("1-02-009");
        // The order is completed here with shop 1's substitute_service set to true; letCallsReturn
        // sets it back to false.
        AppServer.get().state().set("shops", 1, "substitute_service", new JsonPrimitive(true));
        Activity orders = Screens.tapId(Screens.home(), "all_order_ll");
        Screens.tap(orders, "门店订单");
        Activity detail = Screens.tap(orders, "美白焕肤");
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("订单详情", "孙悦", "在线支付", "待服务")));

        // Completing the 待服务 order of 孙悦 and confirming it sets appointment 2's status to SERVED
        // and closes the detail.
        detail.findViewById(Screens.id(detail, "order_complete")).performClick();
        Screens.tapDialog("yes");
        assertEquals("SERVED", AppServer.get().state().get("appointments", 2).get("status").getAsString());
        assertTrue(detail.isFinishing());
    }

    @After
    public void letCallsReturn() {
        AppServer.get().state().set("shops", 1, "substitute_service", new JsonPrimitive(false));
        // The settle lets calls started by the test finish before the next test starts.
        Screens.settle(1000);
    }
}
