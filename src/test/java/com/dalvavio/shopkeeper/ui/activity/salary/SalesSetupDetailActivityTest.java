/*
 * Opens 张敏's sales-commission rules from salary management, changes the card-sales percentage and
 * checks the stored rules. seeded holds salary rule 1's sales rules from before the change, and
 * the @After method waits for calls and then writes them back.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonElement;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 张敏's sales commissions, reached from 工资管理 › 修改 › 销售提成: the card-sales percentage changed and saved. */
@RunWith(RobolectricTestRunner.class)
public class SalesSetupDetailActivityTest {
    private JsonElement seeded;

    /**
     * Reads rule 1 in the store directly, whichever screen is open.
     */
    private static JsonElement sales() {
        return AppServer.get().state().get("salary_rules", 1).get("sales");
    }

    @Test
    public void changesTheCardSalesPercentage() {
        seeded = sales();
        Activity manage = Screens.open("manage_salary", "1-02-015");
        Activity setup = Screens.tap(manage, Screens.list(manage.findViewById(R.id.recycle_view)).getChildAt(0).findViewById(R.id.tv_set));
        Activity rules = Screens.tapId(setup, "rl_sales");

        RecyclerView list = Screens.list(rules.findViewById(R.id.recycle_view));
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("次卡销售", "5", "储值卡销售", "3")));
        ((TextView) Screens.row(list, "5").findViewById(R.id.value_tv)).setText("8");
        rules.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(1500);
        // The first stored sales rule is the card-sales one, now 8, with its type kept as RATIO.
        assertEquals("{\"rule_type\":\"RATIO\",\"rule_number\":\"8\"}", sales().getAsJsonArray().get(0).toString());
    }

    /** Leaves the salary rules as seeded for the other tests. */
    @After
    public void letCallsReturnAndRestore() {
        Screens.settle(1000);
        Screens.pay();
        AppServer.get().state().set("salary_rules", 1, "sales", seeded);
    }
}
