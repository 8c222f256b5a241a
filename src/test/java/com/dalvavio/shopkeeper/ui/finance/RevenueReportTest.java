/*
 * Opens the revenue report through Screens.open with a tile id and a function number. It then
 * compares the report's figures with numbers recomputed from the app server's consumption records
 * for shop 1. The support-line check grants CALL_PHONE, taps the number, confirms the dialog and
 * inspects the intent the report started. Expected figures are read from server state at run time,
 * so changing the seeded consumptions needs no edit here.
 */
package com.dalvavio.shopkeeper.ui.finance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 营收报表 from the work tab, past its lock: this month's revenue as the server counts it, and the support line. */
@RunWith(RobolectricTestRunner.class)
public class RevenueReportTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theMonthsRevenueIsCountedFromTheConsumptionsAndTheSupportLineIsDialled() {
        Activity report = Screens.open("rl_fiance_report", "1-02-004");

        float total = 0;
        int orders = 0;
        for (JsonObject c : AppServer.get().state().where("consumptions", "shop_id", 1)) {
            // YearMonth.toString gives year-month with a hyphen, so the prefix keeps only this
            // month of this year.
            if (c.get("time").getAsString().startsWith(YearMonth.now().toString())) {
                total += c.get("amount").getAsFloat();
                // Card recharges add to the total but not to the order count.
                orders += "CARD_RECHARGE".equals(c.get("category").getAsString()) ? 0 : 1;
            }
        }
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_content_root).getVisibility());
        assertEquals(YearMonth.now().format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(report, R.id.tv_current_month));
        // Concatenating a float uses Float.toString, so a whole total such as 350 is expected as
        // "+350.0".
        assertEquals("+" + total, text(report, R.id.tv_total_income));
        assertEquals(orders + "笔", text(report, R.id.tv_order_number));

        // Granted before the tap, so confirming the dialog can start the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        report.findViewById(R.id.tv_mn_phone).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("400-1234-567", ((TextView) call.findViewById(R.id.tv_message)).getText().toString());
        call.findViewById(R.id.tv_confirm).performClick();
        Intent dial = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The dialled URI is the shown number with its hyphens removed.
        assertEquals("tel:4001234567", dial.getDataString());
    }

    /** Lets the screen's calls still on their way come back inside this test. */
    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
