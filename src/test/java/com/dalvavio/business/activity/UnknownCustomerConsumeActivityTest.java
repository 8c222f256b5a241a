/*
 * Walks the plus menu's 记一笔 form under Robolectric. It saves with no amount and expects a refusal,
 * then fills amount, beautician and customer name and saves again. Last, it reads the newest
 * consumptions row from the in-process server and checks the stored fields as one compared string.
 */
package com.dalvavio.business.activity;

import static com.dalvavio.shopkeeper.Screens.pick;
import static com.dalvavio.shopkeeper.Screens.topRight;
import static com.dalvavio.shopkeeper.Screens.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "+" → 记一笔: a walk-in sale is recorded as the shop's consumption. */
@RunWith(RobolectricTestRunner.class)
public class UnknownCustomerConsumeActivityTest {

    @Test
    public void aWalkInSaleIsRecordedFromThePlusMenu() {
        // Two taps are chained: the home screen's plus tab, then the record entry on the screen
        // that opens; the form is the activity the second tap starts.
        Activity form = Screens.tapId(Screens.tapId(Screens.home(), "home_tab_plus"), "input_record_account_ll");

        pick(form, value(form, "项目"), "肩颈舒缓按摩");
        topRight(form);
        // Saving with only the item picked is refused with this toast, and the form stays open,
        // which the second save relies on.
        assertEquals("[金额]没有填写", ShadowToast.getTextOfLatestToast());

        value(form, "金额").setText("188");
        pick(form, value(form, "美容师"), "李娜");
        value(form, "客户姓名").setText("郑女士");
        topRight(form);
        assertTrue(form.isFinishing());
        List<JsonObject> rows = AppServer.get().state().all("consumptions");
        // The newest row is taken as the last one the server lists, so this assumes rows are
        // listed in insertion order.
        JsonObject row = rows.get(rows.size() - 1);
        // Five fields are compared as one string; amount is read as a double, so 188 prints as
        // 188.0, and 李娜 is expected to be stored as beautician id 12.
        assertEquals("UNKNOWN_CUSTOMER 188.0 肩颈舒缓按摩 12 郑女士", row.get("category").getAsString() + " " + row.get("amount").getAsDouble()
                + " " + row.get("item_name").getAsString() + " " + row.get("beautician_id").getAsInt() + " " + row.get("customer_name").getAsString());
    }

    @After
    public void letCallsReturn() {
        // Waits out calls the form started, so their answers land before the next test begins.
        Screens.settle(1000);
    }
}
