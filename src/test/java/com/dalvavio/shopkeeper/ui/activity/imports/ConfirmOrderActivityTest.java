package com.dalvavio.shopkeeper.ui.activity.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.project.ProductH5DetailActivityTest;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** 确认订单 from the cart (from 项目引进, past its paid lock): the lines priced by the stand-in, the order created, on to payment. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    private List<JsonObject> shoppingCarts;
    private List<JsonObject> bOrders;

    @Before
    public void keep() {
        shoppingCarts = AppServer.get().state().all("shopping_carts");
        bOrders = AppServer.get().state().all("b_orders");
    }

    @Test
    public void createsTheCartOrderAndGoesToPayment() {
        Screens.pay("1-02-005");
        Activity home = Screens.home();
        home.findViewById(R.id.ll_project).performClick();
        Activity imports = Screens.next(home);
        imports.findViewById(R.id.tv_my_shop_car).performClick();
        Activity cart = Screens.next(imports);
        Screens.settle(1000);
        cart.findViewById(R.id.tv_account).performClick();
        Activity confirm = Screens.next(cart);
        Screens.settle(1000);
        List<String> shown = shown(confirm);
        assertTrue(shown.toString(), shown.contains("玻尿酸补水方案") && shown.contains("基础合作"));
        // 1980.00 + 168.00 x 2 + 10.00 delivery
        assertEquals("2326.0", ((TextView) confirm.findViewById(R.id.tv_price_total)).getText().toString());

        confirm.findViewById(R.id.tv_submit).performClick();
        Screens.settle(1000);
        List<JsonObject> orders = AppServer.get().state().where("b_orders", "total_amount", 2326.0);
        assertEquals(1, orders.size());
        assertEquals("WAIT_FOR_PAY", orders.get(0).get("order_status").getAsString());
        assertEquals(1, AppServer.get().state().where("shopping_carts", "shopkeeper_id", 1).size());
        Intent pay = Shadows.shadowOf(confirm).getNextStartedActivity();
        assertEquals("com.dalvavio.shopkeeper.ui.activity.PayActivity", pay.getComponent().getClassName());
        assertEquals(orders.get(0).get("order_id").getAsString(), pay.getStringExtra("order_id"));
    }

    @Test
    public void createsTheDepositOrderOfADeviceSolution() {
        Activity detail = ProductH5DetailActivityTest.detail("射频紧致仪器方案", "{\"id\":4,\"type\":\"DEVICE_SOLUTION\",\"name\":\"射频紧致仪器方案\","
                + "\"image\":\"904\",\"allow_deposit\":true,\"deposit_amount\":\"5000.00\",\"device_apply_status\":\"0\"}");
        assertEquals("支付定金", ((TextView) detail.findViewById(R.id.tv_apply)).getText().toString());
        detail.findViewById(R.id.tv_apply).performClick();
        Activity deposit = Screens.next(detail);
        assertEquals("5000.00", ((TextView) deposit.findViewById(R.id.tv_price_total)).getText().toString());
        ((EditText) deposit.findViewById(R.id.et_message)).setText("下周安装");
        deposit.findViewById(R.id.tv_submit).performClick();
        Screens.settle(1000);
        JsonObject order = AppServer.get().state().where("b_orders", "total_amount", 5000.0).get(0);
        assertEquals("下周安装", order.getAsJsonArray("order_item_list").get(0).getAsJsonObject().get("receiver_message").getAsString());
        Intent pay = Shadows.shadowOf(deposit).getNextStartedActivity();
        assertEquals(order.get("order_id").getAsString(), pay.getStringExtra("order_id"));
        assertEquals("com.dalvavio.shopkeeper.intent.action.DEVICE_SOLUTION_DEPOSIT_PAY_DETAIL", pay.getStringExtra("order_detail_action"));
    }

    private static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return Screens.texts(root);
    }

    @After
    public void lock() {
        Screens.settle(500);
        AppServer.get().state().replace("shopping_carts", shoppingCarts);
        AppServer.get().state().replace("b_orders", bOrders);
        Screens.pay();
    }
}
