package com.dalvavio.probe;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.work.CashierStatisticsActivity;
import com.dalvavio.support.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import io.swagger.client.model.CashierStatistics;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Probe3Test {
    static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { RecyclerView r = find(((ViewGroup) v).getChildAt(i)); if (r != null) return r; }
        return null;
    }
    @Test public void cashier() {
        try {
            AppServer.get();
            CashierStatisticsActivity a = Robolectric.buildActivity(CashierStatisticsActivity.class).setup().get();
            Screens.settle(500);
            List<CashierStatistics> l = JsonUtils.fromJson("[{\"month\":\"2024-03\",\"total_count\":12,\"total_amount\":1234.5},{\"month\":\"2024-02\",\"total_count\":3,\"total_amount\":100.0},{\"month\":\"2024-01\",\"total_count\":0}]", new TypeToken<List<CashierStatistics>>() {});
            a.setResultData("getCashierStatisticsByMonth", l);
            Screens.settle(500); Screens.advance(200);
            System.out.println("PROBE count " + find(a.getWindow().getDecorView()).getAdapter().getItemCount());
            System.out.println("PROBE CS: " + Screens.texts(a.getWindow().getDecorView()));
            RecyclerView rv = find(a.getWindow().getDecorView());
            RecyclerView rv0 = find(a.getWindow().getDecorView());
            System.out.println("PROBE lm " + rv0.getLayoutManager() + " layoutReq " + rv0.isLayoutRequested() + " attached " + rv0.isAttachedToWindow()+ " shown " + rv0.isShown());
            rv0.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(422, View.MeasureSpec.EXACTLY)); rv0.layout(0,0,320,422);
            System.out.println("PROBE after layout children " + rv0.getChildCount() + " " + Screens.texts(rv0));
            System.out.println("PROBE rv " + rv + " children " + (rv == null ? -1 : rv.getChildCount()));
            for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
                rv.getChildAt(i).performClick();
                Activity next = Screens.next(a);
                Screens.settle(300); Screens.advance(200);
                System.out.println("PROBE next " + i + ": " + (next == null ? null : Screens.texts(next.getWindow().getDecorView())));
            }
        } catch (Throwable t) { System.out.println("PROBE FAIL CS"); t.printStackTrace(System.out); }
    }
}
