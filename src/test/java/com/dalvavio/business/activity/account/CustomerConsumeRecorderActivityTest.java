/*
 * Opens the customer consumption records from the finance tab. It checks today's list, a walk-in
 * record's detail and its deletion against the server, a search by customer name that also finds
 * other days' records, and a group-buy card purchase's detail. Every test starts from records(),
 * which opens the list afresh.
 */
package com.dalvavio.business.activity.account;

import static com.dalvavio.shopkeeper.Screens.tap;
import static com.dalvavio.shopkeeper.Screens.texts;
import static com.dalvavio.shopkeeper.Screens.topRight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 顾客消费记录 from the finance tab, past its lock: today's records by tab, a walk-in's detail and its deletion, the search. */
@RunWith(RobolectricTestRunner.class)
public class CustomerConsumeRecorderActivityTest {

    private static Activity records() {
        // Screens.pay runs first with this code, as in the other finance tests.
        Screens.pay("1-03-002");
        Activity home = Screens.home();
        home.findViewById(Screens.id(home, "home_tab_finance")).performClick();
        // Gives the finance tab time to load before its records entry is tapped.
        Screens.settle(1500);
        Activity records = Screens.tapId(home, "rl_customer_expense");
        return records;
    }

    /** The records' search (top right) for this key. */
    private static Activity search(Activity records, String text) {
        Activity search = topRight(records);
        Screens.search(search, text);
        return search;
    }

    @Test
    public void aWalkInRecordOfTodayIsOpenedAndDeleted() {
        Activity records = records();
        List<String> shown = texts(records);
        // Today's default list holds both a member's record and a walk-in's; the full text list
        // serves as the failure message.
        assertTrue(shown.toString(), shown.contains("赵雪 深层补水护理") && shown.contains("林女士 肩颈舒缓按摩"));

        // The walk-in tab is chosen before its row is tapped.
        tap(records, "散客消费");
        Activity detail = tap(records, "林女士 肩颈舒缓按摩");
        shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("肩颈舒缓按摩"));
        tap(detail, "删除");
        Screens.tapDialog("yes");
        assertTrue(detail.isFinishing());
        // The deleted walk-in record is id 5001 on the server, and none may remain.
        assertEquals(0, AppServer.get().state().where("consumptions", "id", 5001).size());
    }

    @Test
    public void theSearchFindsACustomersRecordsOnAnyDay() {
        Activity records = records();
        Activity search = search(records, "孙悦");
        List<String> shown = Screens.texts(search);
        assertTrue(shown.toString(), shown.contains("孙悦 美白焕肤"));
        // The search is by customer: 孙悦's record from another day appears, while today's record
        // for 赵雪 does not.
        assertFalse(shown.contains("赵雪 深层补水护理"));
    }

    @Test
    public void aGroupBuyCardPurchaseOpensWithItsCardsAndPeople() {
        Activity records = records();
        Activity search = search(records, "吴佳");
        List<String> shown = texts(tap(search, "吴佳 深层补水护理"));
        // The detail must show the record number XF00005003, the card line, and both the customer
        // and the beautician.
        assertTrue(shown.toString(), shown.contains("XF00005003") && shown.contains("拼团疗程: 深层补水护理3次拼团卡")
                && shown.contains("吴佳") && shown.contains("李娜"));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
