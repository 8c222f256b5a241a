/*
 * Opens 全部订单 and goes to its search through the top-right button. It searches a phone number and
 * checks the one pending order found, then opens its detail and checks the customer, phone and
 * beautician shown.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvavio.shopkeeper.Screens;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 全部订单 › search: orders whose customer, phone or item holds the words, and the detail of one. */
@RunWith(RobolectricTestRunner.class)
public class SearchOrderActivityTest {

    @Test
    public void aCustomersPhoneFindsHerOrdersAndOneOpensItsDetail() {
        Activity orders = Screens.open("all_order_ll", "1-02-009");
        Activity search = Screens.tapId(orders, "mViewTopBarRight");
        Screens.search(search, "13600000009");
        List<String> found = Screens.texts(search);
        assertTrue(found.containsAll(Arrays.asList("深层补水护理", "228元", "待服务")));
        // A frequency of 1 means exactly one 待服务 order matched the number.
        assertEquals(1, java.util.Collections.frequency(found, "待服务"));

        Activity detail = Screens.tap(search, "深层补水护理");
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("订单详情", "刘女士", "13600000009", "陈静")));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
