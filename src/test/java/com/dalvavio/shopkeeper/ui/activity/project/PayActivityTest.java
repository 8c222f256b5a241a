/*
 * Drives 付款 for order B100002, reached from 我的订单, by each way of paying. Without an Alipay app the
 * payment fails and the detail still waits; WeChat is refused as not installed. After an Alipay
 * client is installed, paying stores PAYED. POS payment shows the order number and codes, and a
 * signed POST to the server's pay-notify endpoint plays the POS host's notice. WXPayEntryActivity
 * passes WeChat's answer on to the order detail. b_orders is copied before and restored after each
 * test.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 付款 of an order waiting for payment (我的订单, past its paid lock): Alipay, WeChat and the POS code. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private List<JsonObject> bOrders;

    @Before
    public void keep() {
        bOrders = AppServer.get().state().all("b_orders");
    }

    @Test
    public void unpaidByAlipayAndWechatThenPaidWithAnAlipayClient() {
        Activity pay = pay();
        assertEquals("1280", ((TextView) pay.findViewById(R.id.order_price)).getText().toString());
        // Commit is tapped before any way of paying is chosen, so it goes through Alipay. With no
        // Alipay app that fails with 支付失败, and the detail it opens still reads 等待支付.
        pay.findViewById(R.id.order_rate_commit).performClick();
        Screens.settle(1500);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Activity detail = Screens.next(pay);
        Screens.settle(1000);
        assertEquals("等待支付", ((TextView) detail.findViewById(R.id.tv_status_text)).getText().toString());
        pay.findViewById(R.id.weixin_pay).performClick();
        pay.findViewById(R.id.order_rate_commit).performClick();
        Screens.settle(1000);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // Neither failed try changes the stored status.
        assertEquals("WAIT_FOR_PAY", status());

        // The device now has the Alipay app, whose account pays.
        Screens.installAlipay();
        // A fresh 付款 from that detail now succeeds: the stored status becomes PAYED and the
        // reopened detail reads 待发货.
        pay = Screens.tap(detail, "付款");
        pay.findViewById(R.id.order_rate_commit).performClick();
        Screens.settle(1500);
        assertEquals("PAYED", status());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        detail = Screens.next(pay);
        Screens.settle(1000);
        assertEquals("待发货", ((TextView) detail.findViewById(R.id.tv_status_text)).getText().toString());
    }

    @Test
    public void showsTheCodeAndFollowsTheOrderUntilPaid() throws Exception {
        Activity pay = pay();
        pay.findViewById(R.id.pos_pay).performClick();
        pay.findViewById(R.id.order_rate_commit).performClick();
        Screens.settle(1000);
        Activity pos = Screens.next(pay);
        // The POS screen and the barcode screen both show B100002 split as "B1000 02".
        assertEquals("B1000 02", ((TextView) pos.findViewById(R.id.tv_order_num)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) pos.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap());
        Activity barcode = Screens.tapId(pos, "rl_bar_code");
        assertEquals("B1000 02", ((TextView) barcode.findViewById(R.id.tv_num)).getText().toString());

        // The POS host's notice that the customer paid the order's code.
        JsonObject order = AppServer.get().state().where("b_orders", "order_id", "B100002").get(0);
        // The sign is the stored order's pay_sign, so the notice carries what the server holds for
        // B100002. setDoOutput must come before the body is written, and getResponseCode sends the
        // request.
        HttpURLConnection notice = (HttpURLConnection) new URL("http://127.0.0.1:" + AppServer.get().port()
                + "/v4/b/import/order/pay-notify").openConnection();
        notice.setRequestMethod("POST");
        notice.setDoOutput(true);
        notice.getOutputStream().write(("{\"out_trade_no\":\"B100002\",\"sign\":\"" + order.get("pay_sign").getAsString() + "\"}").getBytes("UTF-8"));
        assertEquals(200, notice.getResponseCode());
        // Time is moved on 3 seconds so the POS screen can see the paid order; the detail it opens
        // carries B100002.
        Screens.advance(3000);
        Screens.settle(1000);
        Activity detail = Screens.next(pos);
        assertEquals("B100002", detail.getIntent().getStringExtra("order_id"));
    }

    @Test
    public void takesWechatsAnswerOnToTheOrder() {
        // Going home first makes the entry screen start on its own, as a launch from WeChat would.
        Screens.home();
        Activity entry = Screens.start(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class));
        PayResp cancelled = new PayResp();
        // -2 is the WeChat SDK's user-cancel code. extData carries the order id as JSON, and the
        // detail opened for the answer must have B100002 as its order_id.
        cancelled.errCode = -2;
        cancelled.extData = "{\"id\":\"B100002\"}";
        ((WXPayEntryActivity) entry).onResp(cancelled);
        Screens.settle(500);
        Activity detail = Screens.next(entry);
        assertEquals("OrderDetailActivity", detail.getClass().getSimpleName());
        assertEquals("B100002", detail.getIntent().getStringExtra("order_id"));
    }

    /** 付款 on the order waiting for payment in 我的订单. */
    private static Activity pay() {
        return Screens.tap(MyOrdersActivityTest.orders(), "付款");
    }

    private static String status() {
        return AppServer.get().state().where("b_orders", "order_id", "B100002").get(0).get("order_status").getAsString();
    }

    @After
    public void lock() {
        // Settles before restoring, so calls still on their way finish before b_orders is put
        // back.
        Screens.settle(500);
        AppServer.get().state().replace("b_orders", bOrders);
        Screens.pay();
    }
}
