/*
 * Checks the all-orders screen against what the app server stores right now. The shop tab must
 * show one pending badge per BOOKED row of shop 1. The finished tab must show one completed badge
 * per SERVED row and one cancelled badge per CANCELLED row. A beautician's list must name the item
 * of one of her BOOKED orders. Counts are read from server state at assertion time, so they follow
 * changes other tests make to it.
 */
package com.dalvavio.shopkeeper.ui.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 全部订单 from the work tab: the shop's ongoing and finished orders, and one beautician's. */
@RunWith(RobolectricTestRunner.class)
public class AllOrdersActivityTest {

    /**
     * Counts shop 1's appointment rows whose status equals the given string.
     */
    private static long stored(String status) {
        return AppServer.get().state().where("appointments", "shop_id", 1).stream()
                .filter(row -> status.equals(row.get("status").getAsString())).count();
    }

    @Test
    public void theShopsOrdersShowOngoingThenFinishedAndEachBeauticiansToo() {
        Activity orders = Screens.open("all_order_ll", "1-02-009");
        List<String> beauticians = Screens.texts(orders);
        assertEquals("全部订单：", beauticians.get(beauticians.indexOf("陈静") + 1));

        Screens.tap(orders, "门店订单");
        List<String> ongoing = Screens.texts(orders);
        assertEquals(stored("BOOKED"), Collections.frequency(ongoing, "待服务"));
        // Cancelled orders may only show on the finished tab.
        assertFalse(ongoing.contains("已取消"));

        Screens.tap(orders, "已完成");
        List<String> finished = Screens.texts(orders);
        // The minus one drops the tab's own 已完成 label, which is also in the text list; for
        // example, 3 SERVED rows give 4 occurrences.
        assertEquals(stored("SERVED"), Collections.frequency(finished, "已完成") - 1);
        assertEquals(stored("CANCELLED"), Collections.frequency(finished, "已取消"));
        // Pending orders may not show among the finished ones.
        assertFalse(finished.contains("待服务"));

        Screens.tap(orders, "美容师订单");
        Activity hers = Screens.tap(orders, "张敏");
        List<String> herOrders = Screens.texts(hers);
        // One of her orders still to serve, as stored now (other tests may have served some).
        int item = AppServer.get().state().where("appointments", "beautician_id", 11).stream()
                .filter(row -> row.get("shop_id").getAsInt() == 1 && "BOOKED".equals(row.get("status").getAsString()))
                .findFirst().get().get("item_id").getAsInt();
        // The item id found above is looked up in the items table for its name. findFirst().get()
        // throws NoSuchElementException if she has no BOOKED order at shop 1.
        assertTrue(herOrders.contains(AppServer.get().state().get("items", item).get("name").getAsString()));
        assertFalse(herOrders.contains("眼部精华护理"));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
