package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        tap(orders, "待付款", "取消订单");
        assertEquals("CANCELLED", status("B100002"));
        assertTrue(Screens.texts(Screens.row(Screens.list(orders.getWindow().getDecorView()), "草本祛痘方案")).contains("已关闭"));
        tap(orders, "待发货", "退款");
        assertEquals("REFUNDING", AppServer.get().state().where("b_orders", "order_id", "B100005").get(0).get("refund_status").getAsString());
        tap(orders, "已发货", "确认收货");
        assertEquals("DELIVERED", status("B100001"));

        tap(orders, "玻尿酸补水方案", "评价");
        Activity comment = Screens.next(orders);
        ((EditText) comment.findViewById(R.id.et_content)).setText("效果很好");
        comment.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(1000);
        assertTrue(AppServer.get().state().where("b_orders", "order_id", "B100004").get(0).get("has_commented").getAsBoolean());
        assertTrue(comment.isFinishing());
        assertFalse(Screens.texts(Screens.row(Screens.list(orders.getWindow().getDecorView()), "玻尿酸补水方案")).contains("评价"));
    }

    @Test
    public void showsTheDetailTracksTheDeliveryAndSearches() {
        Activity orders = orders();
        Activity detail = Screens.tap(orders, Screens.row(Screens.list(orders.getWindow().getDecorView()), "已发货"));
        List<String> shown = Screens.texts(detail);
        assertTrue(shown.toString(), shown.contains("卖家已发货") && shown.contains("订单编号:B100001"));
        Activity delivery = Screens.tapId(detail, "ll_delivery");
        shown = Screens.texts(delivery);
        assertTrue(shown.toString(), shown.contains("包裹已从杭州发出"));
        detail.findViewById(R.id.mViewTopBarRight).performClick();
        assertEquals("ShopKeeperEMChatActivity", Screens.next(detail).getClass().getSimpleName());

        Activity search = Screens.topRight(orders);
        Screens.search(search, "祛痘");
        shown = Screens.texts(search);
        assertTrue(shown.toString(), shown.contains("草本祛痘方案"));
        assertFalse(shown.contains("补水面膜"));
    }

    private static Activity orders() {
        Activity imports = Screens.open("ll_project", "1-02-005");
        Activity orders = Screens.tapId(imports, "tv_my_orders");
        return orders;
    }

    private static String status(String orderId) {
        return AppServer.get().state().where("b_orders", "order_id", orderId).get(0).get("order_status").getAsString();
    }

    /** Taps the action of the row showing this text, says yes when asked, and waits for the list to reload. */
    private static void tap(Activity orders, String text, String action) {
        View row = Screens.row(Screens.list(orders.getWindow().getDecorView()), text);
        TextView button = action.equals(((TextView) row.findViewById(R.id.bt1)).getText().toString())
                ? row.findViewById(R.id.bt1) : row.findViewById(R.id.bt2);
        assertEquals(action, button.getText().toString());
        button.performClick();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        }
        Screens.settle(1000);
    }

    @After
    public void lock() {
        Screens.settle(500);
        AppServer.get().state().replace("b_orders", bOrders);
        Screens.pay();
    }
}
