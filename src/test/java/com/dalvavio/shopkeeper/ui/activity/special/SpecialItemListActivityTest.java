/*
 * Opens 特色单品 and checks that orders in both states and a customer name are listed. It opens the
 * first 待收货 order, takes it over through its confirm dialog, and reads is_taken for SP8001 from
 * the store. Then it searches by customer name from the list's top-right button and checks that
 * only that customer's order comes back.
 */
package com.dalvavio.shopkeeper.ui.activity.special;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 特色单品 from the work tab: orders by state, a search by name, and a delivered order taken over from its detail. */
@RunWith(RobolectricTestRunner.class)
public class SpecialItemListActivityTest {

    @Test
    public void ordersAreListedSearchedAndTakenOver() {
        Activity list = Screens.open("rl_special_item", "1-02-026");
        List<String> orders = Screens.texts(list);
        assertTrue(orders.toString(), orders.contains("待收货") && orders.contains("待发货") && orders.contains("钱芳"));

        // Tapping the first 待收货 text opens that order. The store check below expects it to be
        // SP8001.
        Activity detail = Screens.tap(list, "待收货");
        List<String> shown = Screens.texts(detail);
        assertTrue(shown.toString(), shown.contains("玫瑰精华面膜") && shown.toString().contains("206.00"));
        detail.findViewById(R.id.bt_get).performClick();
        Screens.tapDialog("yes");
        // where returns the matching records, and get(0) requires that SP8001 exists.
        assertTrue(AppServer.get().state().where("special_orders", "order_id", "SP8001").get(0).get("is_taken").getAsBoolean());

        Activity search = Screens.topRight(list);
        Screens.search(search, "钱芳");
        List<String> found = Screens.texts(search);
        // 赵雪 must be absent, which shows the search filters and does not list every order.
        assertTrue(found.toString(), found.contains("钱芳") && found.contains("待发货") && !found.contains("赵雪"));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
