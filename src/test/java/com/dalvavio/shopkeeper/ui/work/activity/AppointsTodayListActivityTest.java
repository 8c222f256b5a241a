/*
 * Checks the today-appointments screen against today's appointments from AppointScreens. It checks
 * the count label beside one beautician, then the shop tab's list of customers. It ends with that
 * beautician's whole day as an exact sequence of texts.
 */
package com.dalvavio.shopkeeper.ui.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvavio.shopkeeper.AppointScreens;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 今日预约 from the work tab: each beautician's count of the day, the shop's day, one beautician's day. */
@RunWith(RobolectricTestRunner.class)
public class AppointsTodayListActivityTest {

    @Test
    public void theDaysAppointmentsShowForTheShopAndForEachBeautician() {
        Activity today = Screens.open("today_appoint_ll", "1-02-007");
        // The expected count for beautician 11 comes from AppointScreens. The three texts starting
        // at her name must be name, caption and count with the 个 suffix, so 2 bookings give "2个".
        int zhangMin = AppointScreens.appointments(LocalDate.now(), 11).size();
        List<String> beauticians = Screens.texts(today);
        assertEquals(Arrays.asList("张敏", "今日预约 :", zhangMin + "个"),
                beauticians.subList(beauticians.indexOf("张敏"), beauticians.indexOf("张敏") + 3));

        Screens.tap(today, "门店预约");
        List<String> shop = Screens.texts(today);
        // every booking of the day shows, hand-entered ones too; the cancelled one and tomorrow's do not
        for (JsonObject row : AppointScreens.appointments(LocalDate.now(), null)) {
            assertTrue(shop.contains(AppointScreens.customerName(row)));
        }
        // The excluded slot's time and its customer must both be absent.
        assertFalse(shop.contains("下午 16:00"));
        assertFalse(shop.contains("吴佳"));

        Screens.tap(today, "美容师预约");
        Activity hers = Screens.tap(today, "张敏");
        // Exact list equality, so order matters and nothing else may show. Each booking gives its
        // time, its customer, then its item caption, earlier slot first.
        assertEquals(Arrays.asList("张敏", "上午 10:00", "赵雪", "预约深层补水护理", "下午 14:00", "孙悦", "预约美白焕肤"),
                Screens.texts(hers));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
