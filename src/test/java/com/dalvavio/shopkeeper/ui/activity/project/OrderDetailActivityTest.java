package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 订单详情 of an order waiting for payment (我的订单, past its paid lock): 付款 asks for what is to be paid. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Test
    public void payingFromTheDetailAsksForTheOrdersTotal() {
        Activity orders = MyOrdersActivityTest.orders();
        Activity detail = Screens.tap(orders, "草本祛痘方案");
        assertEquals("¥1280", ((TextView) detail.findViewById(R.id.tv_pay_money)).getText().toString());
        Activity pay = Screens.tap(detail, "付款");
        assertEquals("1280", ((TextView) pay.findViewById(R.id.order_price)).getText().toString());
    }

    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
