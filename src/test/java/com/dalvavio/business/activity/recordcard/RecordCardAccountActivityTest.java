package com.dalvavio.business.activity.recordcard;

import static com.dalvavio.shopkeeper.CashierForms.pick;
import static com.dalvavio.shopkeeper.CashierForms.tap;
import static com.dalvavio.shopkeeper.CashierForms.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** "+" → 录卡 (记卡帐): a customer's card is picked and money or sessions are taken off it. */
@RunWith(RobolectricTestRunner.class)
// The cards' head blurs the customer's photo, which needs the pixels of real bitmaps.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordCardAccountActivityTest {

    private static Activity customers() {
        Activity home = Screens.home();
        home.findViewById(Screens.id(home, "home_tab_plus")).performClick();
        Activity menu = Screens.next(home);
        menu.findViewById(Screens.id(menu, "input_card_ll")).performClick();
        Activity customers = Screens.next(menu);
        Screens.settle(1500);
        return customers;
    }

    /** The 录卡 list's search: the customers whose name holds the key; the named one's cards. */
    private static Activity cardsOf(String key, String name) {
        Activity customers = customers();
        tap(customers, "请输入搜索关键字");
        Activity search = Screens.next(customers);
        ((EditText) search.findViewById(Screens.id(search, "key_word_et"))).setText(key);
        Screens.advance(1000);
        tap(search, name);
        Activity cards = Screens.next(search);
        Screens.settle(1500);
        return cards;
    }

    private static int left(int card, String field) {
        return (int) AppServer.get().state().get("cards", card).get(field).getAsDouble();
    }

    @Test
    public void sessionsAreTakenOffATimesCard() {
        int before = left(1, "left");
        Activity cards = cardsOf("赵", "赵雪");
        tap(cards, "深层补水护理10次卡");
        tap(cards, "扣卡");
        Activity deduct = Screens.next(cards);
        ((EditText) deduct.findViewById(Screens.id(deduct, "et_deduct_times"))).setText("2");
        pick(deduct, deduct.findViewById(Screens.id(deduct, "fl_choose_beautician")), "张敏");
        deduct.findViewById(Screens.id(deduct, "tv_yes")).performClick();
        Screens.settle(1500);
        assertTrue(deduct.isFinishing());
        assertEquals(before - 2, left(1, "left"));
        cards.getWindow().getDecorView().setVisibility(android.view.View.VISIBLE);
        assertTrue(texts(cards).contains(String.valueOf(before - 2)));
    }

    @Test
    public void moneyIsTakenOffARechargeCardOfACustomerFoundBySearch() {
        int before = left(2, "recharge_left");
        Activity cards = cardsOf("钱", "钱芳");
        tap(cards, "储值卡");
        tap(cards, "扣卡");
        Activity deduct = Screens.next(cards);
        pick(deduct, deduct.findViewById(Screens.id(deduct, "fl_choose_item")), "肩颈舒缓按摩");
        deduct.findViewById(Screens.id(deduct, "yes")).performClick();
        Screens.settle(1500);
        assertEquals(before - 168, left(2, "recharge_left"));
    }

    @Test
    public void herCardsShowEachCardsNameMoneyAndSessionsUnderHerPhoto() {
        Activity cards = cardsOf("赵", "赵雪");
        java.util.List<String> shown = texts(cards);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("深层补水护理10次卡", "购买金额：1280元", "总次数：10次")));
        // Her photo came from the server: the head's background is drawn from it.
        android.widget.ImageView photo = (android.widget.ImageView) cards.findViewById(Screens.id(cards, "iv_blur_bg"));
        assertTrue(photo.getDrawable() != null);
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
