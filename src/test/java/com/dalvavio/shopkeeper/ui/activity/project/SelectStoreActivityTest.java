/*
 * Drives the project list through Robolectric: it turns on copy mode, selects every item from the
 * footer and confirms, then checks that the store picker lists one shop's name and not the
 * other's. The item names of shop 1 are read from AppServer state before the copy. After the
 * picker's top-right tap they are compared with shop 8001's names, and the picker must be
 * finishing.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 复制 in 项目管理: all items picked, copied to the owner's other shop, which then holds them. */
@RunWith(RobolectricTestRunner.class)
public class SelectStoreActivityTest {

    private static List<String> namesOfShop(int shopId) {
        List<String> names = new ArrayList<>();
        for (JsonObject item : AppServer.get().state().where("items", "shop_id", shopId)) {
            names.add(item.get("name").getAsString());
        }
        // Sorting makes the comparison ignore row order: names read as [B, A] from one shop and
        // [A, B] from the other both become [A, B] and compare equal.
        java.util.Collections.sort(names);
        return names;
    }

    @Test
    public void allItemsAreCopiedToTheOtherShop() {
        Activity list = Screens.open("manage_project_ll", "1-02-013");
        Screens.texts(list);
        list.findViewById(R.id.iv_copy_projects).performClick();
        View footer = list.findViewById(R.id.rl_footer);
        footer.findViewById(R.id.rl_select_all).performClick();
        footer.findViewById(R.id.tv_confirm).performClick();
        Activity stores = Screens.next(list);
        // The store list is read only after settling, so its texts come from the loaded screen.
        Screens.settle(1500);
        List<String> shown = Screens.texts(stores);
        assertTrue(shown.toString(), shown.contains("悦颜美容国贸店") && !shown.contains("悦颜美容生活馆"));

        // Read before the confirming tap, so the expected list is shop 1 as it stood when copied.
        List<String> items = namesOfShop(1);
        stores.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(1500);
        assertEquals(items, namesOfShop(8001));
        assertTrue(stores.isFinishing());
    }

    /**
     * Runs after each test and settles, so calls started by its last taps have time to return.
     */
    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
