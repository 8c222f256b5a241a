/*
 * Drives the handwork-fee rules screen of the first beautician in salary management through
 * Robolectric and checks what the stub server stores. firstBeauticiansRules walks the manage list
 * › 修改 › 手工费, and before any tap it saves beautician 11's stored handwork rules in seeded. Each
 * test edits one rule through the on-screen keypad, saves with the top-bar button and reads the
 * store back through handwork. The @After method waits for calls, writes seeded back onto rule 1
 * and detaches what the apply-to-all step left on beautician 13.
 */
package com.dalvavio.shopkeeper.ui.activity.salary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/**
 * 张敏's handwork-fee rules, reached from 工资管理 › 修改 › 手工费: one rule changed to a percentage and saved,
 * then applied to every beautician of the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class HandworkFeeSetupDetailActivityTest {
    /**
     * Beautician 11's handwork rules as stored before any tap; written back onto salary rule 1
     * after each test.
     */
    private JsonElement seeded;

    /**
     * Reads the stub server's store, not the screen: the handwork of the first salary rule tied to
     * the beautician, or null when she has none.
     */
    private static JsonElement handwork(int beauticianId) {
        List<JsonObject> rules = AppServer.get().state().where("salary_rules", "beautician_id", beauticianId);
        return rules.isEmpty() ? null : rules.get(0).get("handwork");
    }

    /** A tap on a ButterKnife-bound view; its listener takes the next tap only once the looper has run. */
    private static void press(View view) {
        view.performClick();
        Screens.settle(50);
    }

    /** Opens the handwork-fee rules of the first beautician in salary management, keeping the seeded rules. */
    private Activity firstBeauticiansRules() {
        seeded = handwork(11);
        Activity manage = Screens.open("manage_salary", "1-02-015");
        Activity setup = Screens.tap(manage, Screens.list(manage.findViewById(R.id.recycle_view)).getChildAt(0).findViewById(R.id.tv_set));
        return Screens.tapId(setup, "rl_handwork_fee");
    }

    @Test
    public void changesARuleAndAppliesTheRulesToAll() {
        Activity rules = firstBeauticiansRules();

        RecyclerView list = Screens.list(rules.findViewById(R.id.recycle_view));
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("深层补水护理", "20元/次", "肩颈舒缓按摩", "10%/笔")));
        // The value of the 20元/次 row opens the keypad dialog that getLatestDialog picks up next.
        press(Screens.row(list, "20元/次").findViewById(R.id.value_tv));
        Dialog keypad = ShadowDialog.getLatestDialog();
        // The first key switches the rule to a percentage, as the stored RATIO shows; 1 and 5 then
        // type 15.
        for (int key : new int[]{R.id.tv_probation_salary, R.id.tv1, R.id.tv5, R.id.tv_confirm}) {
            press(keypad.findViewById(key));
        }
        assertTrue(Screens.texts(Screens.list(rules.findViewById(R.id.recycle_view))).contains("15%/笔"));
        rules.findViewById(R.id.mViewTopBarRight).performClick();
        // The save reaches the stub server asynchronously, so the store is read only after the
        // looper has run.
        Screens.settle(1500);
        // The stored rule_number is the string "15", not a number.
        assertTrue(handwork(11).toString(), handwork(11).getAsJsonArray().toString().contains("{\"rule_type\":\"RATIO\",\"rule_number\":\"15\"}"));

        // The footer label asks to apply these rules to all beauticians, and tapDialog answers
        // yes.
        press(rules.findViewById(R.id.fix_footer_fl).findViewById(R.id.tv_label));
        Screens.tapDialog("yes");
        assertEquals(handwork(11), handwork(12));
        assertEquals(handwork(11), handwork(13));
    }

    @Test
    public void savesAFeeBelowOneWithItsLeadingZero() {
        Activity rules = firstBeauticiansRules();

        press(Screens.row(Screens.list(rules.findViewById(R.id.recycle_view)), "20元/次").findViewById(R.id.value_tv));
        Dialog keypad = ShadowDialog.getLatestDialog();
        // The first key switches the rule to a fixed amount; 0, dot and 5 type 0.5, which must
        // keep its leading zero when stored.
        for (int key : new int[]{R.id.tv_contract_salary, R.id.tv0, R.id.tv_dot, R.id.tv5, R.id.tv_confirm}) {
            press(keypad.findViewById(key));
        }
        rules.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(1500);
        assertTrue(handwork(11).toString(), handwork(11).getAsJsonArray().toString().contains("{\"rule_type\":\"AMOUNT\",\"rule_number\":\"0.5\"}"));
    }

    /** Leaves the salary rules as seeded for the other tests. */
    @After
    public void letCallsReturnAndRestore() {
        Screens.settle(1000);
        Screens.pay();
        Store state = AppServer.get().state();
        // Rule 2's handwork is cleared, and every rule now tied to beautician 13 loses its owner
        // instead of being deleted.
        state.set("salary_rules", 1, "handwork", seeded);
        state.set("salary_rules", 2, "handwork", JsonNull.INSTANCE);
        for (JsonObject rule : state.where("salary_rules", "beautician_id", 13)) {
            state.set("salary_rules", rule.get("id").getAsInt(), "beautician_id", JsonNull.INSTANCE);
        }
    }
}
