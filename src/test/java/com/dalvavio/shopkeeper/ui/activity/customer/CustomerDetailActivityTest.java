package com.dalvavio.shopkeeper.ui.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 28: adding a customer from the list's "添加", and viewing and editing a profile. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailActivityTest {

    @Test
    public void aNewCustomerNeedsANameAndIsSavedOnTheServer() {
        Activity list = CustomerScreens.customerList();
        list.findViewById(Screens.id(list, "mViewTopBarRight")).performClick();
        Activity add = Screens.next(list);
        Screens.settle(1000);
        CustomerScreens.texts(add);
        add.findViewById(Screens.id(add, "tv_save")).performClick();
        assertEquals("[客户姓名]没有输入", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(Screens.id(add, "et_name"))).setText("新客小林");
        CustomerScreens.texts(add);
        CustomerScreens.field(add, "电话").setText("13700009999");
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
        List<String> shown = CustomerScreens.texts(detail);
        assertTrue(shown.toString(), shown.contains("教师") && shown.contains("A类") && shown.contains("张敏"));

        detail.findViewById(Screens.id(detail, "tv_save")).performClick();
        CustomerScreens.texts(detail);
        CustomerScreens.field(detail, "职业").setText("医生");
        detail.findViewById(Screens.id(detail, "ll_select")).performClick();
        Activity beauticians = Screens.next(detail);
        Screens.settle(1000);
        CustomerScreens.texts(beauticians);
        CustomerScreens.rowOf(beauticians.getWindow().getDecorView(), "陈静").performClick();
        beauticians.findViewById(Screens.id(beauticians, "mViewTopBarRight")).performClick();
        CustomerScreens.returnTo(detail, beauticians);
        assertTrue(CustomerScreens.texts(detail).contains("陈静"));
        detail.findViewById(Screens.id(detail, "tv_save")).performClick();
        Screens.settle(1500);
        JsonObject saved = AppServer.get().state().get("customers", 4001);
        assertEquals("医生", saved.get("occupation").getAsString());
        // The picker hands its choice back in no set order.
        List<String> belongs = new java.util.ArrayList<>();
        saved.getAsJsonArray("belongs").forEach(id -> belongs.add(id.getAsString()));
        java.util.Collections.sort(belongs);
        assertEquals(java.util.Arrays.asList("11", "12", "13"), belongs);
    }

    @Test
    public void aSeededCustomerShowsTheClassTheAppWrites() {
        List<String> shown = CustomerScreens.texts(CustomerScreens.customer("赵雪"));
        assertTrue(shown.toString(), shown.contains("A类"));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
