/*
 * Robolectric tests drive the customer list opened through CustomerScreens: its class counts and
 * names, the phone search, a long-press delete and adding a customer. Tests that change the
 * "customers" collection first take a copy with state().all and hand it back to replace at the
 * end, so each test starts from the same customers. The @After method settles for 1000 ms between
 * tests.
 */
package com.dalvavio.shopkeeper.ui.activity.customer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The customer list from the work tab, its classes, the search and deleting a customer. */
@RunWith(RobolectricTestRunner.class)
public class CustomerManageViewPagerActivityTest {

    @Test
    public void theListCountsEachClassAndTheSearchFindsByNameOrPhone() {
        Activity list = CustomerScreens.customerList();
        List<String> shown = Screens.texts(list);
        // Each class label carries its count in parentheses, so "A类(3)" means three customers in
        // class A.
        assertTrue(shown.toString(), shown.contains("A类(3)") && shown.contains("散客(2)"));
        assertTrue(shown.toString(), shown.contains("郑丹") && shown.contains("赵雪"));

        Activity search = Screens.tapId(list, "ll_hint");
        ((EditText) search.findViewById(Screens.id(search, "key_word_et"))).setText("13700004002");
        // The clock is moved on 600 ms before the results are read.
        Screens.advance(600);
        List<String> found = Screens.texts(search);
        assertTrue(found.toString(), found.contains("冯悦"));
        // The number matches 冯悦 but not 郑丹, so the screen filters by the typed phone rather than
        // listing everyone.
        assertFalse(found.toString(), found.contains("郑丹"));
    }

    @Test
    public void aLongPressDeletesTheCustomerOnTheServer() {
        // This copy is taken before the delete and put back in the last step.
        List<JsonObject> stored = AppServer.get().state().all("customers");
        Activity list = CustomerScreens.customerList();
        Screens.row(list.getWindow().getDecorView(), "褚琳").performLongClick();
        // The long press only opens a dialog; nothing is deleted until its "yes" button is tapped.
        Screens.tapDialog("yes");
        // The delete is checked in the server state, where record 4004 is gone.
        assertNull(AppServer.get().state().get("customers", 4004));
        // The state is settled before it is restored, so the screen's follow-up calls finish
        // against the reduced collection.
        Screens.settle(1500);
        AppServer.get().state().replace("customers", stored);
    }

    @Test
    public void aCustomerAddedShowsOnEveryLaterOpening() {
        List<JsonObject> stored = AppServer.get().state().all("customers");
        Activity list = CustomerScreens.customerList();
        String classB = Screens.texts(list).stream().filter(text -> text.startsWith("B类(")).findFirst().get();
        // The label's count is parsed: "B类(4)" has "B类(" in indexes 0–2, so substring(3, 5 - 1)
        // gives "4".
        int before = Integer.parseInt(classB.substring(3, classB.length() - 1));
        Activity add = Screens.topRight(list);
        ((EditText) add.findViewById(Screens.id(add, "et_name"))).setText("钱多多");
        Screens.texts(add);
        Screens.value(add, "电话").setText("13911110002");
        Screens.value(add, "客户类型").performClick();
        ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // Item 1 of the type dialog's list is picked; the check below expects the count under
        // "B类(" to grow by one.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        add.findViewById(Screens.id(add, "tv_save")).performClick();
        // After saving, the list that is still open is read again and must already show the new
        // name.
        Screens.settle(1500);
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.contains("钱多多"));
        list.finish();
        // Opened again, the app asks only for what changed since and shows what it keeps.
        shown = Screens.texts(CustomerScreens.customerList());
        // The reopened list must also show the class count raised by one, e.g. "B类(5)" when it was
        // 4.
        assertTrue(shown.toString(), shown.contains("钱多多") && shown.contains("B类(" + (before + 1) + ")"));
        AppServer.get().state().replace("customers", stored);
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
