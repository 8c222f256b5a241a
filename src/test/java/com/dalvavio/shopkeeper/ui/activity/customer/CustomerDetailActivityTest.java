/*
 * Checks the customer add and profile screens reached through CustomerScreens, and reads the
 * results from AppServer's customers rows. One test adds the customer 新客小林, and another edits
 * customer 4001's occupation and beauticians. The age test rewrites customer 4004's birthday, and
 * letCallsReturn writes 1995-02-14 back after every test.
 */
package com.dalvavio.shopkeeper.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding a customer from the list's "添加", and viewing and editing a profile. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailActivityTest {

    @Test
    public void aNewCustomerNeedsANameAndIsSavedOnTheServer() {
        Activity list = CustomerScreens.customerList();
        // The list's top-right button opens the add screen, and saving with an empty name gives
        // the toast [客户姓名]没有输入.
        Activity add = Screens.topRight(list);
        add.findViewById(Screens.id(add, "tv_save")).performClick();
        assertEquals("[客户姓名]没有输入", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(Screens.id(add, "et_name"))).setText("新客小林");
        // The phone field is found by its label 电话; after the save, exactly one customers row
        // named 新客小林 must exist, holding that phone.
        Screens.value(add, "电话").setText("13700009999");
        add.findViewById(Screens.id(add, "tv_save")).performClick();
        Screens.settle(1500);
        List<JsonObject> saved = AppServer.get().state().where("customers", "name", "新客小林");
        assertEquals(1, saved.size());
        assertEquals("13700009999", saved.get(0).get("phone").getAsString());
        assertTrue(add.isFinishing());
    }

    @Test
    public void aProfileShowsItsFieldsAndAnEditIsSaved() {
        Activity detail = CustomerScreens.customer("郑丹");
        List<String> shown = Screens.texts(detail);
        assertTrue(shown.toString(), shown.contains("教师") && shown.contains("A类") && shown.contains("张敏"));

        // tv_save is tapped twice: once before the edits and once to save them.
        detail.findViewById(Screens.id(detail, "tv_save")).performClick();
        Screens.value(detail, "职业").setText("医生");
        Activity beauticians = Screens.tapId(detail, "ll_select");
        // Picking 陈静 and confirming returns the choice to the profile, which after saving holds
        // beauticians 11, 12 and 13 in belongs.
        Screens.tap(beauticians, "陈静");
        Screens.topRight(beauticians);
        Screens.returnResult(detail, beauticians);
        assertTrue(Screens.texts(detail).contains("陈静"));
        detail.findViewById(Screens.id(detail, "tv_save")).performClick();
        Screens.settle(1500);
        JsonObject saved = AppServer.get().state().get("customers", 4001);
        assertEquals("医生", saved.get("occupation").getAsString());
        // The picker hands its choice back in no set order.
        List<String> belongs = new java.util.ArrayList<>();
        // The ids are sorted as strings before comparing, so 13, 11, 12 in any order becomes 11,
        // 12, 13.
        saved.getAsJsonArray("belongs").forEach(id -> belongs.add(id.getAsString()));
        java.util.Collections.sort(belongs);
        assertEquals(java.util.Arrays.asList("11", "12", "13"), belongs);
    }

    @Test
    public void aSeededCustomerShowsTheClassTheAppWrites() {
        // 赵雪 is a seeded customer and must be shown as class A类.
        List<String> shown = Screens.texts(CustomerScreens.customer("赵雪"));
        assertTrue(shown.toString(), shown.contains("A类"));
    }

    /** A customer whose birthday is still ahead this year is shown one year younger than the years' difference. */
    @Test
    public void theAgeOfABirthdayStillAheadThisYearCountsOneYearLess() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow's month and day are used, 30 years back and padded to two digits, with one
        // added to the 0-based Calendar.MONTH; the years differ by 30, but the birthday is still a
        // day ahead, so 29岁 is shown; on a year's last day tomorrow falls in the next year, which
        // makes the gap 29 with the birthday passed, and the result is still 29岁.
        AppServer.get().state().set("customers", 4004, "birthday", new JsonPrimitive(String.format("%d-%02d-%02d",
                tomorrow.get(Calendar.YEAR) - 30, tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH))));
        List<String> shown = Screens.texts(CustomerScreens.customer("褚琳"));
        assertTrue(shown.toString(), shown.contains("29岁"));
    }

    @After
    public void letCallsReturn() {
        // The settle lets calls finish before customer 4004's birthday is written back.
        Screens.settle(1000);
        AppServer.get().state().set("customers", 4004, "birthday", new JsonPrimitive("1995-02-14"));
    }
}
