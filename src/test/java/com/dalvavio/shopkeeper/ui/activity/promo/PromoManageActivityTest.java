/*
 * Opens the promotion list from the home screen's tile and then one promotion's page. It checks
 * pausing, editing a discount, deleting, and saving an empty form against the promotions table.
 * open() stores the list's texts in a static field that a test reads after opening, so open() must
 * come first.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 活动管理 (past the paid lock): the promotion list from the work tab's tile, a promotion's page and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class PromoManageActivityTest {

    /**
     * Holds the list texts from the latest open(); all tests share it, so each read must follow
     * that test's own open().
     */
    private static List<String> listed;

    private static Activity open(String kind) {
        Activity list = Screens.tapId(Screens.home(), "manage_activity_ll");
        listed = Screens.texts(list);
        return Screens.tap(list, kind);
    }

    @Test
    public void listShowsTheStoredPromotionsAndPausingOneIsStored() {
        // Each test calls Screens.pay with this argument before opening the list, and lock() calls
        // the no-argument form after it.
        Screens.pay("1-02-017");
        Activity page = open("折扣活动");
        assertTrue(listed.containsAll(List.of("进行中", "满减活动", "已结束", "首单免费", "未设置")));
        List<String> shown = Screens.texts(page);
        assertTrue(shown.containsAll(List.of("美白焕肤", "暂停")));

        // The first operate_tv on the page pauses promotion 1, and its label must then turn to 继续.
        page.findViewById(R.id.operate_tv).performClick();
        Screens.settle(1000);
        assertTrue(AppServer.get().state().get("promotions", 1).get("paused").getAsBoolean());
        assertTrue(Screens.texts(page).contains("继续"));
    }

    @Test
    public void editingADiscountStoresTheNewRate() {
        Screens.pay("1-02-017");
        Activity page = open("折扣活动");
        // The first top-right tap comes before value2_et is typed into, and the second one saves.
        page.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(300);
        ((EditText) page.findViewById(R.id.value2_et)).setText("7.5");
        page.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(1000);
        // Compared within 0.001 because the discount is read back as a double; the page must then
        // show 7.5折.
        assertEquals(7.5, AppServer.get().state().get("promotions", 1).get("discount").getAsDouble(), 0.001);
        assertTrue(Screens.texts(page).contains("7.5折"));
    }

    @Test
    public void deletingAnEndedPromotionRemovesIt() {
        Screens.pay("1-02-017");
        Activity page = open("满减活动");
        page.findViewById(R.id.delete_tv).performClick();
        Screens.tapDialog("yes");
        assertNull(AppServer.get().state().get("promotions", 2));
        assertTrue(page.isFinishing());
    }

    @Test
    public void savingANewPromotionWithNothingFilledAsksForTheRest() {
        Screens.pay("1-02-017");
        Activity page = open("首单免费");
        page.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(300);
        // The prompt is read from the dialog's own decor view rather than the page's, and no
        // SHOUDAN-MIANFEI row may be stored.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你的信息还没有填写完全哦"));
        assertEquals(0, AppServer.get().state().where("promotions", "type", "SHOUDAN-MIANFEI").size());
    }

    @SuppressWarnings("unchecked")
    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
