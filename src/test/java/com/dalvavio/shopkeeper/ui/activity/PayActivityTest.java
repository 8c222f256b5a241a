package com.dalvavio.shopkeeper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.project.ProductH5DetailActivityTest;
import com.dalvavio.shopkeeper.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** 在线支付 of a supplier order (from 我的订单 or the cart, past 项目引进's paid lock): the payment stand-ins, the POS/QR page, WeChat's pay result. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private List<JsonObject> bOrders;
    private List<JsonObject> shoppingCarts;
    private final String cancelled = PayTask.resultStatus;

    @Before
    public void keep() {
        bOrders = AppServer.get().state().all("b_orders");
        shoppingCarts = AppServer.get().state().all("shopping_carts");
    }

    @Test
    public void alipayAndWechatStandInsLeaveTheOrderUnpaid() {
        Activity orders = Screens.tapId(Screens.open("ll_project", "1-02-005"), "tv_my_orders");
        Activity pay = Screens.tap(orders, "付款");
        List<String> shown = Screens.texts(pay);
        assertTrue(shown.toString(), shown.contains("在线支付") && shown.contains("订单总价") && shown.contains("1280"));
        Screens.tap(pay, "支付宝支付");
        Activity detail = Screens.tap(pay, "确认支付");
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("等待支付"));
        assertEquals("WAIT_FOR_PAY", order("B100002").get("order_status").getAsString());

        pay = Screens.tap(detail, "付款");
        assertTrue(Screens.texts(pay).contains("1280"));
        Screens.tap(pay, "微信支付");
        detail = Screens.tap(pay, "确认支付");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals("OrderDetailActivity", detail.getClass().getSimpleName());
        assertTrue(pay.isFinishing());
        assertEquals("WAIT_FOR_PAY", order("B100002").get("order_status").getAsString());
        assertEquals(6, order("B100002").get("payment").getAsInt());
    }

    @Test
    public void posPageShowsTheCodesAndPollsTheOrderUntilPaid() {
        Activity cart = Screens.tapId(Screens.open("ll_project", "1-02-005"), "tv_my_shop_car");
        Activity pay = Screens.tapId(Screens.tapId(cart, "tv_account"), "tv_submit");
        Screens.tap(pay, "POS机/扫码支付");
        Activity pos = Screens.tap(pay, "确认支付");
        JsonObject order = AppServer.get().state().where("b_orders", "total_amount", 2326.0).get(0);
        String number = order.get("order_id").getAsString();
        List<String> shown = Screens.texts(pos);
        assertTrue(shown.toString(), shown.contains("2326.0") && shown.contains(number.substring(0, 5) + " " + number.substring(5)));
        assertTrue(((ImageView) pos.findViewById(Screens.id(pos, "iv_qr_code"))).getDrawable() != null);
        Activity barcode = Screens.tapId(pos, "rl_bar_code");
        assertTrue(Screens.texts(barcode).contains(number.substring(0, 5) + " " + number.substring(5)));
        barcode.findViewById(Screens.id(barcode, "rl_root")).performClick();
        pos.getWindow().getDecorView().setVisibility(View.VISIBLE);

        Screens.advance(3000);
        Screens.settle(1000);
        assertNull(Shadows.shadowOf(pos).peekNextStartedActivity());
        // The payer scans the code and pays.
        paid(order);
        Screens.advance(3000);
        Screens.settle(1000);
        Activity myOrders = Screens.next(pos);
        Screens.settle(1000);
        assertEquals("MyOrdersActivity", myOrders.getClass().getSimpleName());
        // Newest first: the order just paid waits for delivery (the seeded one of this solution is received).
        shown = Screens.texts(myOrders);
        assertEquals(shown.toString(), "待发货", shown.get(shown.indexOf("玻尿酸补水方案") - 1));
        assertTrue(pos.isFinishing());
    }

    @Test
    public void alipayPaidByTestCodeGoesOnToTheDepositDetail() {
        Activity detail = ProductH5DetailActivityTest.detail("射频紧致仪器方案", "{\"id\":4,\"type\":\"DEVICE_SOLUTION\",\"name\":\"射频紧致仪器方案\","
                + "\"image\":\"904\",\"allow_deposit\":true,\"deposit_amount\":\"5000.00\",\"device_apply_status\":\"0\"}");
        Activity pay = Screens.tapId(Screens.tapId(detail, "tv_apply"), "tv_submit");
        assertTrue(Screens.texts(pay).contains("5000"));
        JsonObject order = AppServer.get().state().where("b_orders", "total_amount", 5000.0).get(0);
        // Test code alone, as Alipay: the user pays.
        PayTask.resultStatus = "9000";
        Activity paidDetail = Screens.tap(pay, "确认支付");
        assertEquals(1, order(order.get("order_id").getAsString()).get("payment").getAsInt());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("com.dalvavio.shopkeeper.intent.action.DEVICE_SOLUTION_DEPOSIT_PAY_DETAIL", paidDetail.getIntent().getAction());
        assertEquals(order.get("order_id").getAsString(), paidDetail.getIntent().getStringExtra("order_id"));
        assertTrue(paidDetail.getIntent().getStringExtra("url").contains("plan_instrument?shop_id=1&shopkeeper_id=1&id=4"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void wechatPaidResultGoesOnToTheOrderDetail() {
        Screens.open("ll_project", "1-02-005");
        // Test code alone, as WeChat and its payment host: the order is paid and WeChat hands the result back.
        paid(order("B100002"));
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.extData = "{\"id\":\"B100002\",\"amount\":\"1280.0\",\"pay_type\":10}";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String pkg = "com.tencent.mm";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_wxapi_command_type", 5)
                .putExtra("_mmessage_sdkVersion", 0).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0, pkg));
        Activity result = Screens.start(intent);
        Activity detail = Screens.next(result);
        Screens.settle(1000);
        assertTrue(result.isFinishing());
        List<String> shown = Screens.texts(detail);
        assertTrue(shown.toString(), shown.contains("待发货") && shown.contains("订单编号:B100002") && shown.contains("付款时间:2026-12-16 14:00:00"));
    }

    /** Test code alone, as the payment host: the order is paid. */
    private static void paid(JsonObject order) {
        AppServer.get().state().set("b_orders", order.get("id").getAsInt(), "order_status", new JsonPrimitive("PAYED"));
        AppServer.get().state().set("b_orders", order.get("id").getAsInt(), "pay_time", new JsonPrimitive("2026-12-16 14:00:00"));
    }

    private static JsonObject order(String number) {
        return AppServer.get().state().where("b_orders", "order_id", number).get(0);
    }

    @After
    public void lock() {
        Screens.settle(500);
        AppServer.get().state().replace("b_orders", bOrders);
        AppServer.get().state().replace("shopping_carts", shoppingCarts);
        Screens.pay();
        PayTask.resultStatus = cancelled;
    }
}
