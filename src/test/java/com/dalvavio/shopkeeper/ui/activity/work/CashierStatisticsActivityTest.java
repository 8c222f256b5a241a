package com.dalvavio.shopkeeper.ui.activity.work;

import static com.dalvavio.shopkeeper.CashierForms.tap;
import static com.dalvavio.shopkeeper.CashierForms.topRight;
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
        Screens.pay("1-02-024");
        Activity home = Screens.home();
        home.findViewById(Screens.id(home, "rl_cash")).performClick();
        Activity cash = Screens.next(home);
        Screens.settle(1000);
        topRight(cash);
        Activity months = Screens.next(cash);
        Screens.settle(1500);

        String month = YearMonth.now().toString();
        int count = 0;
        for (JsonObject order : AppServer.get().state().all("cashier_orders")) {
            if ("PAYED".equals(order.get("status").getAsString()) && order.get("time").getAsString().startsWith(month)) {
                count++;
            }
        }
        List<String> shown = Screens.texts(months.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(count + "笔") && shown.contains(YearMonth.now().getYear() + "年"));

        tap(months, month.substring(5));
        Activity records = Screens.next(months);
        Screens.settle(1500);
        assertTrue(Screens.texts(records.getWindow().getDecorView()).contains(month.replace("-", "年") + "月"));
        tap(records, "会员充值卡 钱芳");
        Activity detail = Screens.next(records);
        Screens.settle(1500);
        shown = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("2000元") && shown.contains("眼部精华护理 * 2") && shown.contains("支付宝"));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
