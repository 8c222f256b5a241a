package com.dalvavio.probe;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.dalvavio.business.activity.account.AccountListActivity;
import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.finance.IncomeChartActivity;
import com.dalvavio.support.common.Constants;
import com.dalvavio.support.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import io.swagger.client.model.CashDayDetailsItem;
import io.swagger.client.model.RevenueBrief;
import io.swagger.client.model.ShopDetails;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Probe2Test {
    @Test public void accountList() {
        try {
            AppServer.get();
            AccountListActivity a = Robolectric.buildActivity(AccountListActivity.class).setup().get();
            Screens.settle(500);
            LocalDate today = LocalDate.now();
            String json = "[{\"date\":\"" + today + "\",\"incoming\":\"120.5\",\"payment\":\"0\",\"month_incoming\":\"300\",\"month_payment\":\"50\",\"items\":["
                + "{\"name\":\"洗发\",\"amount\":\"120.5\",\"date\":\"" + today + "\",\"img_id\":\"1,2,3\",\"remark\":\"r\",\"incoming\":true}]},"
                + "{\"date\":\"" + today.minusDays(1) + "\",\"incoming\":\"\",\"payment\":\"30\",\"month_incoming\":\"300\",\"month_payment\":\"50\",\"items\":[]},"
                + "{\"date\":\"" + today.minusMonths(1).withDayOfMonth(5) + "\",\"incoming\":\"0\",\"payment\":\"0\",\"month_incoming\":\"1\",\"month_payment\":\"2\",\"items\":[]}]";
            List<CashDayDetailsItem> days = JsonUtils.fromJson(json, new TypeToken<List<CashDayDetailsItem>>() {});
            a.setResultData(Constants.DATASET_TYPE.FINANCE_API.getCashFlowDetailsByUid.toString(), days);
            Screens.settle(500);
            System.out.println("PROBE AL: " + Screens.texts(a.getWindow().getDecorView()));
        } catch (Throwable t) { System.out.println("PROBE FAIL AL"); t.printStackTrace(System.out); }
    }

    @Test public void income() {
        try {
            AppServer.get();
            IncomeChartActivity a = Robolectric.buildActivity(IncomeChartActivity.class).setup().get();
            Screens.settle(500);
            ShopDetails d = new ShopDetails();
            d.setFirstOnlineTime(LocalDate.now().minusMonths(14) + " 10:00:00");
            a.setResultData(Constants.DATASET_TYPE.SHOP_API.GetShopDetails.toString(), d);
            Screens.settle(300);
            System.out.println("PROBE IC1: " + Screens.texts(a.getWindow().getDecorView()));
            List<RevenueBrief> briefs = new ArrayList<>();
            LocalDate m = LocalDate.now().minusMonths(5);
            float[] rev = {100, 0, 0, 200, 300, 250};
            for (int i = 0; i < 6; i++) { RevenueBrief b = new RevenueBrief(); b.setMonth(m.plusMonths(i).toString().substring(0, 7)); b.setRevenue(rev[i]); briefs.add(b); }
            a.setResultData(Constants.DATASET_TYPE.SHOP_API.getShopRevenueBrief.toString(), briefs);
            Screens.settle(300);
            System.out.println("PROBE IC2: " + Screens.texts(a.getWindow().getDecorView()));
            a.findViewById(com.dalvavio.shopkeeper.R.id.fl_select_month).performClick();
            Screens.settle(300);
            Dialog dlg = ShadowDialog.getLatestDialog();
            System.out.println("PROBE IC3: " + (dlg == null ? null : Screens.texts(dlg.getWindow().getDecorView())));
        } catch (Throwable t) { System.out.println("PROBE FAIL IC"); t.printStackTrace(System.out); }
    }
}
