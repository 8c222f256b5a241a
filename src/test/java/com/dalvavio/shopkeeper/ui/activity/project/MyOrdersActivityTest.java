package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.imports.ProjectImportSearchActivityTest;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的订单 (from 项目引进, past its paid lock): the orders by status; each row's actions change the order on the server. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest {
    private List<JsonObject> bOrders;

    @Before
    public void keep() {
        bOrders = AppServer.get().state().all("b_orders");
    }

    @Test
    public void listsProductOrdersByStatus() {
        Activity orders = orders();
        List<String> shown = Screens.texts(orders);
        assertTrue(shown.toString(), shown.contains("草本祛痘方案") && shown.contains("补水面膜"));
        assertTrue(shown.contains("已发货"));

        orders.findViewById(R.id.tv_wait_for_pay).performClick();
        Screens.settle(1000);
        shown = Screens.texts(orders);
        assertTrue(shown.toString(), shown.contains("草本祛痘方案"));
        assertFalse(shown.contains("补水面膜"));
    }

    @Test
    public void actsOnEachOrder() {
        Activity orders = orders();
        yes(orders, "取消订单");
        assertEquals("CANCELLED", status("B100002"));
        assertTrue(Screens.texts(Screens.row(orders.findViewById(android.R.id.content), "草本祛痘方案")).contains("已关闭"));
        yes(orders, "退款");
        assertEquals("REFUNDING", AppServer.get().state().where("b_orders", "order_id", "B100005").get(0).get("refund_status").getAsString());
        Activity comment = Screens.tap(orders, "评价");
        ((EditText) comment.findViewById(R.id.et_content)).setText("效果很好");
        Screens.topRight(comment);
        assertTrue(AppServer.get().state().where("b_orders", "order_id", "B100004").get(0).get("has_commented").getAsBoolean());
        assertTrue(comment.isFinishing());
        orders.getWindow().getDecorView().setVisibility(View.VISIBLE);
        assertFalse(Screens.texts(orders).contains("评价"));
        yes(orders, "确认收货");
        assertEquals("DELIVERED", status("B100001"));
    }

    @Test
    public void showsTheDetailTracksTheDeliveryAndSearches() {
        Activity orders = orders();
        Screens.row(Screens.list(orders.findViewById(android.R.id.content)), "已发货").performClick();
        Activity detail = Screens.next(orders);
        Screens.settle(1000);
        List<String> shown = Screens.texts(detail);
        assertTrue(shown.toString(), shown.contains("卖家已发货") && shown.contains("订单编号:B100001"));
        shown = Screens.texts(Screens.tapId(detail, "ll_delivery"));
        assertTrue(shown.toString(), shown.contains("包裹已从杭州发出"));
        assertEquals("ShopKeeperEMChatActivity", Screens.topRight(detail).getClass().getSimpleName());

        Activity search = Screens.topRight(orders);
        ProjectImportSearchActivityTest.search("祛痘", search);
        shown = Screens.texts(search);
        assertTrue(shown.toString(), shown.contains("草本祛痘方案"));
        assertFalse(shown.contains("补水面膜"));
    }

    static Activity orders() {
        return Screens.tapId(Screens.open("ll_project", "1-02-005"), "tv_my_orders");
    }

    private static String status(String orderId) {
        return AppServer.get().state().where("b_orders", "order_id", orderId).get(0).get("order_status").getAsString();
    }

    /** Taps this action of an order in the list, says yes when asked and lets the list reload. */
    private static void yes(Activity orders, String action) {
        Screens.find(Screens.list(orders.findViewById(android.R.id.content)), action).performClick();
        Screens.tapDialog("yes");
    }

    @After
    public void lock() {
        Screens.settle(500);
        AppServer.get().state().replace("b_orders", bOrders);
        Screens.pay();
    }
}
