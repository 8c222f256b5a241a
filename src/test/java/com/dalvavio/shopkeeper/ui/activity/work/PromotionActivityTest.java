/*
 * Checks that the 上报促销 tile on home is locked until paid. It then pays, opens the promotion list
 * and compares its texts in order, leaving out deadline lines. Finally it opens one activity in
 * the web page screen and checks the URL it loads.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dalvavio.business.widget.FuncLockDialog;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.ui.activity.MnjBaseWebViewActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 活动推广 (work tab › 上报促销): the platform's activities for the shop's city, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }

    @Test
    public void theTileIsLockedUntilTheFunctionIsPaid() {
        // tapId returns null when no screen opens, and the lock dialog appears instead.
        assertNull(Screens.tapId(Screens.home(), "ll_push_promo"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof FuncLockDialog);
    }

    @Test
    public void theCitysActivitiesShowNewestFirstAndOneOpensItsPage() {
        Screens.pay("1-02-006");
        Activity promotions = Screens.tapId(Screens.home(), "ll_push_promo");
        RecyclerView list = Screens.list(promotions.getWindow().getDecorView());
        // Deadline lines are filtered out, so only the regions, titles and the expired marker are
        // compared in list order.
        assertEquals(Arrays.asList("全国", "补水护理月", "北京", "老带新有礼", "全国", "活动日期已截止", "秋季美白节"),
                Screens.texts(list).stream().filter(t -> !t.startsWith("报名截止日期")).collect(java.util.stream.Collectors.toList()));

        // Child 1 is the second activity row. Its page URL carries the shop, shopkeeper and
        // activity ids as query parameters, here id 2.
        MnjBaseWebViewActivity page = (MnjBaseWebViewActivity) Screens.tap(promotions, list.getChildAt(1));
        assertEquals("https://social.example/activity/shopkeeper/v2/business/activity.html?shop_id=1&shopkeeper_id=1&id=2",
                shadowOf(page.webView).getLastLoadedUrl());
    }
}
