/*
 * Checks that a card added from a customer's profile reaches the server once the profile is saved.
 * Each test walks the same chain of screens: the profile's 卡帐 row opens the cards list, newCard
 * opens the new card's screen, and Screens.returnResult hands each screen's result back to the one
 * below it, in that order. The card shows in the cards list first. The server's cards table is
 * read only after the profile's tv_save taps and a settle.
 */
package com.dalvavio.business.activity.detail.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.customer.CustomerScreens;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A recharge card added to a customer from her cards list, saved with her profile. */
@RunWith(RobolectricTestRunner.class)
public class AddCardActivityTest {

    @Test
    public void aRechargeCardAddedToTheCustomerIsSavedWithHerProfile() {
        Activity detail = CustomerScreens.customer("冯悦");
        Screens.texts(detail);
        Screens.value(detail, "卡帐").performClick();
        Activity cards = Screens.next(detail);
        // Lets the cards list's pending work run before its add button is used.
        Screens.settle(1500);
        Activity add = newCard(cards, 0);
        Screens.texts(add);
        // The 800 typed here is what the list later shows as 充值：800元 and what the server holds as
        // recharge_total.
        Screens.value(add, "充值金额").setText("800");
        Screens.value(add, "充值剩余金额").setText("800");
        // The gift row's item picker (ShopItemListActivity) hands the item back to the card.
        Activity items = Screens.tap(add, "请选择项目");
        Screens.row(items.getWindow().getDecorView(), "美白焕肤").performClick();
        // Hands the picker's result back to the new card, which is why 美白焕肤 is shown on it in the
        // next line.
        Screens.returnResult(add, items);
        assertTrue(Screens.texts(add).contains("美白焕肤"));
        // The top bar's right button ends the new card's screen, and its result is then handed to
        // the cards list.
        add.findViewById(Screens.id(add, "mViewTopBarRight")).performClick();
        Screens.returnResult(cards, add);
        List<String> shown = Screens.texts(cards);
        assertTrue(shown.toString(), shown.contains("充值：800元"));

        cards.findViewById(Screens.id(cards, "mViewTopBarRight")).performClick();
        Screens.returnResult(detail, cards);
        detail.findViewById(Screens.id(detail, "tv_save")).performClick();
        detail.findViewById(Screens.id(detail, "tv_save")).performClick();
        Screens.settle(1500);
        // Exactly one row is expected for customer 4002, the profile opened above, so a card saved
        // twice fails the size check.
        List<JsonObject> held = AppServer.get().state().where("cards", "customer_id", 4002);
        assertEquals(1, held.size());
        assertEquals(800, held.get(0).get("recharge_total").getAsInt());
        // List position 0 in newCard gives a card held with card_type RECHARGE.
        assertEquals("RECHARGE", held.get(0).get("card_type").getAsString());
        assertTrue(held.get(0).get("card_gifts").toString().contains("美白焕肤"));
    }

    @Test
    public void aTimesCardWithAPickedItemShowsItsSessionsAndIsSaved() {
        Activity detail = CustomerScreens.customer("陈可");
        Screens.texts(detail);
        Screens.value(detail, "卡帐").performClick();
        Activity cards = Screens.next(detail);
        Screens.settle(1500);
        Activity add = newCard(cards, 1);
        Screens.texts(add);
        Screens.value(add, "疗程卡项目").performClick();
        Screens.settle(1000);
        // The item field opens a dialog whose list is reached through android.R.id.list.
        ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // Position 1 is the item that later shows as 肩颈舒缓按摩 and is held with item_id 2.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Screens.settle(500);
        Screens.texts(add);
        Screens.value(add, "客户购买金额").setText("900");
        Screens.value(add, "总次数").setText("6");
        Screens.value(add, "剩余次数").setText("6");
        add.findViewById(Screens.id(add, "mViewTopBarRight")).performClick();
        Screens.returnResult(cards, add);
        List<String> shown = Screens.texts(cards);
        // The list must show both the picked item's name and the 6 sessions typed at 总次数.
        assertTrue(shown.toString(), shown.contains("肩颈舒缓按摩") && shown.contains("总次数：6次"));

        cards.findViewById(Screens.id(cards, "mViewTopBarRight")).performClick();
        Screens.returnResult(detail, cards);
        detail.findViewById(Screens.id(detail, "tv_save")).performClick();
        detail.findViewById(Screens.id(detail, "tv_save")).performClick();
        Screens.settle(1500);
        List<JsonObject> held = AppServer.get().state().where("cards", "customer_id", 4003);
        assertEquals(1, held.size());
        assertEquals(2, held.get(0).get("item_id").getAsInt());
        // The 6 typed at 总次数 is held in the server's totle field.
        assertEquals(6, held.get(0).get("totle").getAsInt());
    }

    /**
     * Gives calls still on their way 1000 ms to come back before the next test starts.
     */
    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }

    /** From her cards list, 新增 and the card type at this place of its list: the new card's screen. */
    private static Activity newCard(Activity cards, int type) {
        // fl_add opens a dialog listing the card types.
        cards.findViewById(Screens.id(cards, "fl_add")).performClick();
        ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // The row at index type is clicked with its own view, position and id, as a touch on that
        // row would pass them.
        types.performItemClick(types.getAdapter().getView(type, null, types), type, type);
        // The new card's screen is the one started from the cards list by that click.
        Activity add = Screens.next(cards);
        Screens.settle(1000);
        return add;
    }
}
