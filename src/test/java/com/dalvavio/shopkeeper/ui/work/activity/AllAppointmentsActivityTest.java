/*
 * Drives the all-appointments screen and checks it against the appointments that AppointScreens
 * reports. It first checks the beautician list's caption. It then checks the shop tab's month
 * calendar counts and day list, and finally one beautician's day. The calendar helper walks the
 * window's view tree to find the calendar whose dateCounts map the counts are read from. The
 * @After hook settles through Screens so calls still running can return before the next test.
 */
package com.dalvavio.shopkeeper.ui.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dalvavio.shopkeeper.AppointScreens;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.ui.widget.CalendarLayoutView;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 全部预约 from the work tab: the shop's month calendar with each day's count and the chosen day's list, then one beautician's. */
@RunWith(RobolectricTestRunner.class)
public class AllAppointmentsActivityTest {

    /**
     * Depth-first search that returns the first CalendarLayoutView that is shown. A calendar that
     * isn't shown is passed over, but its children are still searched. Returns null when nothing
     * matches.
     */
    private static CalendarLayoutView calendar(View view) {
        if (view instanceof CalendarLayoutView && view.isShown()) {
            return (CalendarLayoutView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for a leaf view, so the
        // casts only run on groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CalendarLayoutView found = calendar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theCalendarCountsEachDaysAppointmentsAndTheListShowsTheChosenDay() {
        Activity all = Screens.open("all_appoint_ll", "1-02-008");
        LocalDate today = LocalDate.now();
        List<String> beauticians = Screens.texts(all);
        // The text after the beautician's name in the flat text list must be the caption; if the
        // name were missing, indexOf gives -1 and get(0) reads the first text instead.
        assertEquals("全部预约：", beauticians.get(beauticians.indexOf("李娜") + 1));

        Screens.tap(all, "门店预约");
        List<String> shop = Screens.texts(all);
        // The search starts from the decor view after the shop tab was tapped, so the calendar
        // found is the one now shown.
        CalendarLayoutView month = calendar(all.getWindow().getDecorView());
        // dateCounts is keyed by LocalDate.toString, that is yyyy-MM-dd. Today's count and the
        // count three days ahead must both equal the number of appointments listed with no
        // beautician given.
        assertEquals(Integer.valueOf(AppointScreens.appointments(today, null).size()), month.dateCounts.get(today.toString()));
        assertEquals(Integer.valueOf(AppointScreens.appointments(today.plusDays(3), null).size()),
                month.dateCounts.get(today.plusDays(3).toString()));
        // Each of today's appointments must show its customer's name somewhere in the shop list.
        for (JsonObject row : AppointScreens.appointments(today, null)) {
            assertTrue(shop.contains(AppointScreens.customerName(row)));
        }

        Screens.tap(all, "美容师预约");
        // tap returns the activity that the tap on her row opens, and its texts are read next.
        Activity hers = Screens.tap(all, "张敏");
        List<String> herDay = Screens.texts(hers);
        // Her two bookings must show with their times and customers, and a customer outside her
        // day must not appear.
        assertTrue(herDay.containsAll(Arrays.asList("张敏", "上午 10:00", "赵雪", "下午 14:00", "孙悦")));
        assertTrue(!herDay.contains("钱芳"));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
