/*
 * Checks the consumption-analysis screen against the server's consumption rows. The first test
 * totals item 2's rows in the current month and expects that count on the default view and that
 * amount on the item-performance tab. The second test adds twenty items with one consumption each
 * dated today and loads a further page. It then confirms a range through the date header and
 * expects the list to start over at one page. Both tables are copied first and restored in
 * finally, so later tests see them unchanged even when an assertion fails.
 */
package com.dalvavio.shopkeeper.ui.work.activity;

import static com.dalvavio.shopkeeper.Screens.tap;
import static com.dalvavio.shopkeeper.Screens.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 消费分析 from the work tab, past its lock: this month's items ranked from the stored consumptions. */
@RunWith(RobolectricTestRunner.class)
public class ItemConsumeAnalysisActivityTest {

    @Test
    public void itemsAreRankedByThisMonthsConsumptions() {
        Activity analysis = Screens.open("rl_analyse", "1-02-016");

        // YearMonth.toString gives yyyy-MM, so startsWith keeps only rows whose time begins with
        // this month.
        String month = YearMonth.now().toString();
        int times = 0;
        double amount = 0;
        for (JsonObject row : AppServer.get().state().where("consumptions", "item_id", 2)) {
            if (row.get("time").getAsString().startsWith(month)) {
                times++;
                amount += row.get("amount").getAsDouble();
            }
        }
        List<String> shown = texts(analysis);
        // The header range runs from the month's first day to today, joined by 至. The list's texts
        // are the assertion message, so a failure shows what was on screen.
        assertTrue(shown.toString(), shown.contains("肩颈舒缓按摩") && shown.contains("消费" + times + "次")
                && shown.contains(YearMonth.now().atDay(1) + "至" + java.time.LocalDate.now()));
        tap(analysis, "项目业绩");
        shown = texts(analysis);
        // The amount shows with two decimals, so rows of 120.5 and 80 give ￥200.50.
        assertTrue(shown.toString(), shown.contains(String.format("￥%.2f", amount)));
    }

    @Test
    public void aRangePickedAfterTheNextPageShowsTheRangesFirstPage() {
        // Snapshots taken before any change; they serve as templates for the extra rows and as
        // what finally puts back.
        List<JsonObject> items = new java.util.ArrayList<>(AppServer.get().state().all("items"));
        List<JsonObject> consumptions = new java.util.ArrayList<>(AppServer.get().state().all("consumptions"));
        try {
            List<JsonObject> moreItems = new java.util.ArrayList<>(items);
            List<JsonObject> moreConsumptions = new java.util.ArrayList<>(consumptions);
            // Twenty extra rows with ids 100 to 119 keep clear of the fixture's ids. Each
            // consumption points at its own new item.
            for (int i = 0; i < 20; i++) {
                // deepCopy keeps each added row independent of the first fixture row it copies.
                JsonObject item = items.get(0).deepCopy();
                item.addProperty("id", 100 + i);
                item.addProperty("name", "项目" + i);
                moreItems.add(item);
                JsonObject consumption = consumptions.get(0).deepCopy();
                consumption.addProperty("id", 100 + i);
                consumption.addProperty("item_id", 100 + i);
                // Each added consumption is dated today, so it falls inside the default month
                // range.
                consumption.addProperty("time", java.time.LocalDate.now() + " 10:00:00");
                moreConsumptions.add(consumption);
            }
            AppServer.get().state().replace("items", moreItems);
            AppServer.get().state().replace("consumptions", moreConsumptions);

            ItemConsumeAnalysisActivity analysis = (ItemConsumeAnalysisActivity) Screens.open("rl_analyse", "1-02-016");
            android.support.v7.widget.RecyclerView list = Screens.list(analysis.getWindow().getDecorView());
            // Calling loadMoreData directly fetches the next page. After settling, more than
            // twenty rows shows a second page was appended.
            analysis.loadMoreData();
            Screens.settle(1500);
            assertTrue(list.getAdapter().getItemCount() > 20);
            // Clicking the header opens the range dialog, and tv_confirm confirms it.
            Screens.views(analysis.getWindow().getDecorView(), com.dalvavio.business.widget.SelectBetweenDateHeaderView.class).get(0).performClick();
            Screens.tapDialog("tv_confirm");
            Screens.settle(1500);
            // Exactly twenty rows means the confirmed range replaced the list with its first page
            // rather than appending to what was loaded.
            org.junit.Assert.assertEquals(20, list.getAdapter().getItemCount());
        } finally {
            AppServer.get().state().replace("items", items);
            AppServer.get().state().replace("consumptions", consumptions);
        }
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
