/*
 * Opens the cashier from home and goes to its statistics through the top-right button. It counts
 * the PAYED orders in the store whose time starts with the current year-month, and expects that
 * count, with the year, on the months screen. It then opens the current month's records and one
 * record's detail.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import static com.dalvavio.shopkeeper.Screens.tap;
import static com.dalvavio.shopkeeper.Screens.texts;
import static com.dalvavio.shopkeeper.Screens.topRight;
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

/** 收银记录: the cashier's months counted from the paid orders, a month's records and one record's detail. */
@RunWith(RobolectricTestRunner.class)
public class CashierStatisticsActivityTest {

    @Test
    public void theMonthsCountThePaidOrdersAndOpenTheirRecordsAndDetail() {
        Activity months = topRight(Screens.open("rl_cash", "1-02-024"));

        // YearMonth.toString gives yyyy-MM. substring(5) is the two-digit month tapped below, and
        // replacing the dash and appending 月 gives the yyyy年MM月 header.
        String month = YearMonth.now().toString();
        int count = 0;
        for (JsonObject order : AppServer.get().state().all("cashier_orders")) {
            // Computed from the store at run time, not fixed: status PAYED and time prefixed by
            // the current month.
            if ("PAYED".equals(order.get("status").getAsString()) && order.get("time").getAsString().startsWith(month)) {
                count++;
            }
        }
        List<String> shown = texts(months);
        assertTrue(shown.toString(), shown.contains(count + "笔") && shown.contains(YearMonth.now().getYear() + "年"));

        Activity records = tap(months, month.substring(5));
        assertTrue(texts(records).contains(month.replace("-", "年") + "月"));
        // The record is found by its category and customer text. Its detail shows the amount, the
        // item with its count, and the payment method.
        shown = texts(tap(records, "会员充值卡 钱芳"));
        assertTrue(shown.toString(), shown.contains("2000元") && shown.contains("眼部精华护理 * 2") && shown.contains("支付宝"));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
