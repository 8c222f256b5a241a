/*
 * Opens a customer's cards from her profile and tests refunds and edits against the server's cards
 * and card_refunds tables. Each test selects a card by its shown name, presses a button on the
 * cards list and answers any dialog, then reads the server. The first test leaves card 4003
 * refunded, with is_valid false. The third test sets it valid again, then puts both tables back in
 * a finally block so later tests see the rows as they were.
 */
package com.dalvavio.business.activity.detail.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.customer.CustomerScreens;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A customer's cards from the profile's 卡帐 row: a refund of a card bought online, an edit of a card's amounts saved with the profile. */
@RunWith(RobolectricTestRunner.class)
public class CardsListActivityTest {

    private static Activity cards(Activity detail) {
        // Taps the profile's 卡帐 value and returns the screen that tap opened.
        return Screens.tap(detail, Screens.value(detail, "卡帐"));
    }

    @Test
    public void aCardBoughtOnlineIsRefundedAndAnOfflineOneIsNot() {
        Activity cards = cards(CustomerScreens.customer("郑丹"));
        Screens.tap(cards, "线上储值卡");
        // tv_back_card asks for the refund, and the dialog's yes button confirms it.
        cards.findViewById(Screens.id(cards, "tv_back_card")).performClick();
        Screens.tapDialog("yes");
        JsonObject card = AppServer.get().state().get("cards", 4003);
        assertFalse(card.get("is_valid").getAsBoolean());
        // One refund row is expected for the card, so a refund recorded twice fails.
        assertEquals(1, AppServer.get().state().where("card_refunds", "card_id", 4003).size());

        Screens.tap(cards, "肩颈舒缓按摩10次卡");
        // Selecting the offline times card makes the list show the 线下卡不能退卡 text instead.
        assertTrue(Screens.texts(cards).contains("线下卡不能退卡"));
    }

    @Test
    public void anEditedCardIsSavedWithTheProfile() {
        Activity detail = CustomerScreens.customer("郑丹");
        Activity cards = cards(detail);
        Screens.tap(cards, "肩颈舒缓按摩10次卡");
        cards.findViewById(Screens.id(cards, "fl_edit")).performClick();
        // The edit dialog's views are looked up by ids resolved through the cards screen.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(Screens.id(cards, "et_left"))).setText("5");
        edit.findViewById(Screens.id(cards, "tv_confirm")).performClick();
        cards.findViewById(Screens.id(cards, "mViewTopBarRight")).performClick();
        Screens.returnResult(detail, cards);

        detail.findViewById(Screens.id(detail, "tv_save")).performClick();
        detail.findViewById(Screens.id(detail, "tv_save")).performClick();
        Screens.settle(1500);
        // The 5 typed into et_left reaches card 4002's left field only after both profile saves
        // and the settle.
        assertEquals(5, AppServer.get().state().get("cards", 4002).get("left").getAsInt());
    }

    @Test
    public void aRefundedCardIsNoLongerTheOneASecondRefundIsFor() {
        // Copies of both tables, taken before anything changes, are put back in the finally block
        // even when an assertion fails.
        List<JsonObject> cardRows = AppServer.get().state().all("cards");
        List<JsonObject> refunds = AppServer.get().state().all("card_refunds");
        // Card 4003 is made valid first, so the refund below goes through whatever state earlier
        // tests left it in.
        AppServer.get().state().set("cards", 4003, "is_valid", new JsonPrimitive(true));
        try {
            Activity cards = cards(CustomerScreens.customer("郑丹"));
            Screens.tap(cards, "线上储值卡");
            cards.findViewById(Screens.id(cards, "tv_back_card")).performClick();
            Screens.tapDialog("yes");
            cards.findViewById(Screens.id(cards, "tv_back_card")).performClick();
            // After the refund, a second tap of tv_back_card opens a dialog asking 请选择卡帐 instead
            // of refunding the same card again.
            assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择卡帐"));
        } finally {
            AppServer.get().state().replace("cards", cardRows);
            AppServer.get().state().replace("card_refunds", refunds);
        }
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
