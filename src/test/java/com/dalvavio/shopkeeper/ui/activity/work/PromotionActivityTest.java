package com.dalvavio.shopkeeper.ui.activity.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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

    private static Activity tapPromo(Activity home) {
        home.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        home.findViewById(Screens.id(home, "ll_push_promo")).performClick();
        Screens.settle(300);
        Activity next = Screens.next(home);
        Screens.settle(1500);
        return next;
    }

    static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView list = (RecyclerView) view;
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, list.getMeasuredHeight());
            return list;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theTileIsLockedUntilTheFunctionIsPaid() {
        assertNull(tapPromo(Screens.home()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof FuncLockDialog);
    }

    @Test
    public void theCitysActivitiesShowNewestFirstAndOneOpensItsPage() {
        Screens.pay("1-02-006");
        Activity promotions = tapPromo(Screens.home());
        RecyclerView list = list(promotions.getWindow().getDecorView());
        assertEquals(Arrays.asList("全国", "补水护理月", "北京", "老带新有礼", "全国", "活动日期已截止", "秋季美白节"),
                Screens.texts(list).stream().filter(t -> !t.startsWith("报名截止日期")).collect(java.util.stream.Collectors.toList()));

        list.getChildAt(1).performClick();
        MnjBaseWebViewActivity page = (MnjBaseWebViewActivity) Screens.next(promotions);
        assertEquals("https://social.example/activity/shopkeeper/v2/business/activity.html?shop_id=1&shopkeeper_id=1&id=2",
                shadowOf(page.webView).getLastLoadedUrl());
    }
}
