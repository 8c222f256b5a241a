package com.dalvavio.shopkeeper.ui.activity.special;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.project.ProjectManageActivityTest;
import com.dalvavio.shopkeeper.ui.activity.project.ServiceItemDetailActivityTest;
import com.dalvavio.support.widget.CarouseWidget;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 特色单品 from the work tab: orders by state, a search by name, and a delivered order taken over from its detail. */
@RunWith(RobolectricTestRunner.class)
public class SpecialItemListActivityTest {

    @Test
    public void ordersAreListedSearchedAndTakenOver() {
        Screens.pay("1-02-026");
        Activity home = Screens.home();
        ((CarouseWidget) home.findViewById(R.id.adgallery)).stopAutoScroll();
        home.findViewById(R.id.rl_special_item).performClick();
        Activity list = Screens.next(home);
        Screens.settle(1500);
        List<String> orders = ProjectManageActivityTest.shown(list);
        assertTrue(orders.toString(), orders.contains("待收货") && orders.contains("待发货") && orders.contains("钱芳"));

        ServiceItemDetailActivityTest.tapRow(list, "待收货");
        Activity detail = Screens.next(list);
        Screens.settle(1500);
        List<String> shown = ProjectManageActivityTest.shown(detail);
        assertTrue(shown.toString(), shown.contains("玫瑰精华面膜") && shown.toString().contains("206.00"));
        detail.findViewById(R.id.bt_get).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Screens.settle(1500);
        assertTrue(AppServer.get().state().where("special_orders", "order_id", "SP8001").get(0).get("is_taken").getAsBoolean());

        list.findViewById(R.id.mViewTopBarRight).performClick();
        Activity search = Screens.next(list);
        EditText key = search.findViewById(R.id.key_word_et);
        key.setText("钱芳");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Screens.settle(1500);
        List<String> found = ProjectManageActivityTest.shown(search);
        assertTrue(found.toString(), found.contains("钱芳") && found.contains("待发货") && !found.contains("赵雪"));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
