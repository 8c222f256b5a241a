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
import com.dalvavio.shopkeeper.ui.activity.imports.ProjectImportSearchActivityTest;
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
        List<String> shown = ProjectImportSearchActivityTest.shown(orders);
        assertTrue(shown.toString(), shown.contains("草本祛痘方案") && shown.contains("补水面膜"));
        assertTrue(shown.contains("已发货"));

        orders.findViewById(R.id.tv_wait_for_pay).performClick();
        Screens.settle(1000);
        shown = ProjectImportSearchActivityTest.shown(orders);
        assertTrue(shown.toString(), shown.contains("草本祛痘方案"));
        assertFalse(shown.contains("补水面膜"));
    }

    @Test
    public void actsOnEachOrder() {
        Activity orders = orders();
        tap(orders, "待付款", "取消订单");
        assertEquals("CANCELLED", status("B100002"));
        assertTrue(Screens.texts(ProductH5DetailActivityTest.row(orders, "草本祛痘方案")).contains("已关闭"));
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
        orders.getWindow().getDecorView().setVisibility(View.VISIBLE);
        assertFalse(Screens.texts(ProductH5DetailActivityTest.row(orders, "玻尿酸补水方案")).contains("评价"));
    }

    @Test
    public void showsTheDetailTracksTheDeliveryAndSearches() {
        Activity orders = orders();
        ProductH5DetailActivityTest.row(orders, "已发货").performClick();
        Activity detail = Screens.next(orders);
        Screens.settle(1000);
        List<String> shown = ProjectImportSearchActivityTest.shown(detail);
        assertTrue(shown.toString(), shown.contains("卖家已发货") && shown.contains("订单编号:B100001"));
        detail.findViewById(R.id.ll_delivery).performClick();
        Activity delivery = Screens.next(detail);
        Screens.settle(1000);
        shown = ProjectImportSearchActivityTest.shown(delivery);
        assertTrue(shown.toString(), shown.contains("包裹已从杭州发出"));
        detail.findViewById(R.id.mViewTopBarRight).performClick();
        assertEquals("ShopKeeperEMChatActivity", Screens.next(detail).getClass().getSimpleName());

        orders.findViewById(R.id.mViewTopBarRight).performClick();
        Activity search = Screens.next(orders);
        ProjectImportSearchActivityTest.search("祛痘", search);
        shown = ProjectImportSearchActivityTest.shown(search);
        assertTrue(shown.toString(), shown.contains("草本祛痘方案"));
        assertFalse(shown.contains("补水面膜"));
    }

    private static Activity orders() {
        Screens.pay("1-02-005");
        Activity home = Screens.home();
        home.findViewById(R.id.ll_project).performClick();
        Activity imports = Screens.next(home);
        imports.findViewById(R.id.tv_my_orders).performClick();
        Activity orders = Screens.next(imports);
        Screens.settle(1000);
        return orders;
    }

    private static String status(String orderId) {
        return AppServer.get().state().where("b_orders", "order_id", orderId).get(0).get("order_status").getAsString();
    }

    /** Taps the action of the row showing this text, says yes when asked, and waits for the list to reload. */
    private static void tap(Activity orders, String text, String action) {
        View row = ProductH5DetailActivityTest.row(orders, text);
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
