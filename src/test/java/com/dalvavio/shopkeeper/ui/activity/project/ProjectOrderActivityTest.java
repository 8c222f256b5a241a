/*
 * Opens 排序 from 项目管理's top bar and checks that online items and packages appear under their
 * headers while offline ones are left out. It then drags the last item onto the first item's place
 * through the RecyclerView's ItemTouchHelper callback and checks the stored sort values. The items
 * table is copied before the test and restored after it.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 排序 from 项目管理: the online items and packages in the stored order; a row dragged to the top is saved first. */
@RunWith(RobolectricTestRunner.class)
public class ProjectOrderActivityTest {
    private List<JsonObject> items;

    @Before
    public void keep() {
        items = AppServer.get().state().all("items");
    }

    @Test
    public void anItemDraggedToTheTopIsStoredFirst() throws Exception {
        Activity list = Screens.open("manage_project_ll", "1-02-013");
        Activity order = Screens.topRight(list);
        List<String> rows = Screens.texts(order);
        assertTrue(rows.toString(), rows.indexOf("项目") < rows.indexOf("深层补水护理") && rows.indexOf("套餐") < rows.indexOf("补水焕肤套餐"));
        assertTrue(rows.toString(), !rows.contains("精油开背") && !rows.contains("全身放松套餐"));

        // Drags the row of 玻尿酸水光护理 (the last item) onto the first item's place, as the drag helper does, then lets go.
        RecyclerView recycler = order.findViewById(R.id.recycle_view);
        ItemTouchHelper helper = null;
        // The ItemTouchHelper is attached as an item decoration, so the loop looks for it among
        // them; helper stays null if none is found.
        for (int i = 0; i < recycler.getItemDecorationCount(); i++) {
            if (recycler.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) recycler.getItemDecorationAt(i);
            }
        }
        // mCallback is private in ItemTouchHelper, so it is read by reflection. onMove then
        // clearView are called as a drag and a release would call them.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) field.get(helper);
        // The 项目 header is adapter position 0, so an item's index in rows minus the header's index
        // is its position, and position 1 is the first item. For example, header at index 2 and
        // the item at 5 gives position 3.
        int last = rows.indexOf("玻尿酸水光护理") - rows.indexOf("项目");
        RecyclerView.ViewHolder from = recycler.findViewHolderForAdapterPosition(last);
        RecyclerView.ViewHolder to = recycler.findViewHolderForAdapterPosition(1);
        assertTrue(drag.onMove(recycler, from, to));
        drag.clearView(recycler, from);
        // Time is moved on 2.1 seconds so a save timed after the release can run, then the test
        // settles for its call.
        Screens.advance(2100);
        Screens.settle(1000);
        // The dragged item 8001 now has sort 1, and item 1 moves down to 2.
        assertEquals(1, AppServer.get().state().get("items", 8001).get("sort").getAsInt());
        assertEquals(2, AppServer.get().state().get("items", 1).get("sort").getAsInt());
    }

    @After
    public void letCallsReturnAndRestore() {
        // Settles before writing back the items table, so a late save cannot land after the
        // restore.
        Screens.settle(1000);
        AppServer.get().state().replace("items", items);
    }
}
