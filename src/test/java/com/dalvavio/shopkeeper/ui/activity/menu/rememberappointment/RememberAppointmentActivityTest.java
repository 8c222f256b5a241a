/*
 * One test opens 记预约 from the "+" tab of home. It checks that an empty form is refused, then fills
 * the name, phone, beautician, item and a time today. It submits, checks the stored appointment,
 * and finds the customer among today's 门店预约. Between tests, pending work settles for 1000 ms.
 */
package com.dalvavio.shopkeeper.ui.activity.menu.rememberappointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "+" › 记预约: a walk-in or phone booking typed in by hand, its beautician and item picked, then among the day's appointments. */
@RunWith(RobolectricTestRunner.class)
public class RememberAppointmentActivityTest {

    @Test
    public void aBookingByHandIsRecordedAndShowsAmongTheDaysAppointments() {
        AppServer.get();
        Screens.pay("1-02-007");
        Activity home = Screens.home();
        // The form is reached through the plus tab's screen, whose input_appoint_ll opens it.
        Activity form = Screens.tapId(Screens.tapId(home, "home_tab_plus"), "input_appoint_ll");
        form.findViewById(Screens.id(form, "tv_submit")).performClick();
        // Submitting with no name is refused with this toast.
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(Screens.id(form, "et_name"))).setText("黄小姐");
        ((EditText) form.findViewById(Screens.id(form, "et_phone"))).setText("13611112222");
        Screens.pick(form, form.findViewById(Screens.id(form, "fl_choose_beautician")), "陈静");
        Screens.pick(form, form.findViewById(Screens.id(form, "fl_choose_item")), "眼部精华护理");
        LocalDate today = LocalDate.now();
        form.findViewById(Screens.id(form, "tv_time")).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, hence getMonthValue() - 1.
        date.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(300);
        // Confirming the date opens a time dialog, read after a 300 ms settle.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(20, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(300);
        // The field joins the date in yyyy-MM-dd form and the time as HH:mm.
        assertEquals(today + " 20:30", ((TextView) form.findViewById(Screens.id(form, "tv_time"))).getText().toString());
        form.findViewById(Screens.id(form, "tv_submit")).performClick();
        Screens.settle(1500);
        assertEquals("预约已记录", ShadowToast.getTextOfLatestToast());

        List<JsonObject> stored = AppServer.get().state().where("appointments", "customer_phone", "13611112222");
        assertEquals(1, stored.size());
        // The four stored fields are joined with "|" so one assertion checks them all. Here they
        // are beautician 13, item 4, hour "20:30" and offline true.
        assertEquals("13|4|20:30|true", stored.get(0).get("beautician_id").getAsInt() + "|" + stored.get(0).get("item_id").getAsInt()
                + "|" + stored.get(0).get("hour").getAsString() + "|" + stored.get(0).get("offline").getAsBoolean());

        Activity todays = Screens.tapId(home, "today_appoint_ll");
        Screens.tap(todays, "门店预约");
        // The booking appears under the 门店预约 tab of today's appointments.
        assertTrue(Screens.texts(todays).contains("黄小姐"));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
