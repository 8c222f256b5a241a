package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的订单 (from 项目引进, past its paid lock): the shop's product orders, then those waiting for payment. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest {

    @Test
    public void listsProductOrdersByStatus() {
        Activity imports = Screens.open("ll_project", "1-02-005");
        Activity orders = Screens.tapId(imports, "tv_my_orders");
        List<String> shown = Screens.texts(orders);
        assertTrue(shown.toString(), shown.contains("草本祛痘方案") && shown.contains("补水面膜"));
        assertTrue(shown.contains("已发货"));

        orders.findViewById(R.id.tv_wait_for_pay).performClick();
        Screens.settle(1000);
        shown = Screens.texts(orders);
        assertTrue(shown.toString(), shown.contains("草本祛痘方案"));
        assertFalse(shown.contains("补水面膜"));
    }

    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
