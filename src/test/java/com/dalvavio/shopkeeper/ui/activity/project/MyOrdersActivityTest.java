package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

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
        Screens.pay("1-02-005");
        Activity home = Screens.home();
        home.findViewById(R.id.ll_project).performClick();
        Activity imports = Screens.next(home);
        imports.findViewById(R.id.tv_my_orders).performClick();
        Activity orders = Screens.next(imports);
        Screens.settle(1000);
        List<String> shown = shown(orders);
        assertTrue(shown.toString(), shown.contains("草本祛痘方案") && shown.contains("补水面膜"));
        assertTrue(shown.contains("已发货"));

        orders.findViewById(R.id.tv_wait_for_pay).performClick();
        Screens.settle(1000);
        shown = shown(orders);
        assertTrue(shown.toString(), shown.contains("草本祛痘方案"));
        assertFalse(shown.contains("补水面膜"));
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
        Screens.pay();
    }
}
