/*
 * Starts SendBonusActivity directly, with promotion 5's second bonus distribution as its JSON data
 * extra. It chooses 钱芳 through the customer list and its search and hands the results back screen
 * by screen. It then sends and checks that exactly one sent record was added, holding her phone.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import static com.dalvavio.shopkeeper.Screens.tap;
import static com.dalvavio.shopkeeper.Screens.texts;
import static com.dalvavio.shopkeeper.Screens.topRight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A red packet (红包管理's 发送) sent to customers chosen with the shared multiple picker and its search. */
@RunWith(RobolectricTestRunner.class)
public class SendBonusActivityTest {

    @Test
    public void theCustomersChosenInThePickersSearchAreSentTheRedPacket() {
        Activity home = Screens.home();
        // The distribution object is passed as its JSON string, the form the screen reads from the
        // data extra.
        JsonObject bonus = AppServer.get().state().get("promotions", 5).getAsJsonArray("bonus_distributes").get(1).getAsJsonObject();
        Activity send = Screens.start(new Intent(home, SendBonusActivity.class).putExtra("data", bonus.toString()));
        Screens.settle(1500);
        Activity list = Screens.tapId(send, "iv_add_phone");
        Activity search = tap(list, "请输入搜索关键字");
        ((EditText) search.findViewById(Screens.id(search, "key_word_et"))).setText("钱");
        // Advancing the clock lets the delayed search for 钱 run before the result is tapped.
        Screens.advance(1000);
        tap(search, "钱芳");
        // The search's confirm button ends the choice. Results are then returned search to list,
        // then list to sender, in that order.
        search.findViewById(Screens.id(search, "tv_confirm_search")).performClick();
        Screens.returnResult(list, search);
        Screens.returnResult(send, list);
        assertTrue(texts(send).contains("钱芳"));

        // Counted before sending, so the check holds whatever is already in sent_bonuses.
        int before = AppServer.get().state().all("sent_bonuses").size();
        topRight(send);
        List<JsonObject> sent = AppServer.get().state().all("sent_bonuses");
        assertEquals(before + 1, sent.size());
        assertEquals("13700000002", sent.get(sent.size() - 1).get("phone").getAsString());
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
