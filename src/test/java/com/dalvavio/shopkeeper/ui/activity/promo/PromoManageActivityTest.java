package com.dalvavio.shopkeeper.ui.activity.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 活动管理: the promotion list from the work tab's tile (past the paid lock), then one promotion's page. */
@RunWith(RobolectricTestRunner.class)
public class PromoManageActivityTest {

    @Test
    public void listShowsEachKindWithItsStoredPromotions() {
        Screens.pay("1-02-017");
        Activity home = Screens.home();
        home.findViewById(R.id.manage_activity_ll).performClick();
        Activity list = Screens.next(home);
        Screens.settle(1500);
        List<String> texts = Screens.texts(list.getWindow().getDecorView());
        System.out.println("PROMO " + texts);
        assertTrue(texts.contains("折扣活动"));
        assertTrue(texts.contains("已结束"));
        assertTrue(texts.contains("未设置"));
    }

    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
