/*
 * Reaches a beautician's detail by opening 美容师管理 and tapping a row of its recycler list, then
 * changes her status, removal and services and checks each change in the store. In the seeded
 * data, row 2 is beautician 13 and row 0 is beautician 11. The teardown writes back the seeded
 * shop, status and service ids, so the tests do not depend on their order.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * A beautician's detail, opened from her row of 美容师管理: putting her offline, then removing her from the
 * shop (refused while online); choosing the services she does.
 */
@RunWith(RobolectricTestRunner.class)
public class BeauticianDetailActivityTest {

    /** The detail of the beautician in this row of the management list. */
    private static Activity detail(int row) {
        Activity manage = Screens.open("manage_beautician_ll", "1-02-011");
        // The row is taken from the list's laid-out children, so it must be on screen.
        return Screens.tap(manage, Screens.list(manage.findViewById(R.id.recycle_view)).getChildAt(row));
    }

    @Test
    public void putsTheBeauticianOfflineThenRemovesHer() {
        Activity screen = detail(2);
        // She starts online, which is why the first removal attempt is refused with a toast.
        assertTrue(Screens.texts(Screens.row(screen, "是否上线")).contains("上线"));
        View remove = Screens.row(screen, "移除美容师").findViewById(R.id.btn_remove_beautician);
        remove.performClick();
        assertEquals("请先将美容师下线", ShadowToast.getTextOfLatestToast());

        // Tapping the status value opens a list dialog. Position 1 is the offline choice, as the
        // stored OFFLINE status below shows.
        Screens.row(screen, "是否上线").findViewById(R.id.value_tv).performClick();
        ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        options.performItemClick(null, 1, 1);
        // A long settle lets the status call return and the row redraw before both checks.
        Screens.settle(2000);
        assertEquals("OFFLINE", AppServer.get().state().get("beauticians", 13).get("status").getAsString());
        assertTrue(Screens.texts(Screens.row(screen, "是否上线")).contains("下线"));

        // Once she is offline, removal asks for confirmation. Confirming sets her shop_id to JSON
        // null and closes the detail.
        Screens.row(screen, "移除美容师").findViewById(R.id.btn_remove_beautician).performClick();
        Screens.tapDialog("yes");
        assertTrue(AppServer.get().state().get("beauticians", 13).get("shop_id").isJsonNull());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void choosesTheServicesSheDoes() {
        Activity screen = detail(0);
        // 部分 shows she does some of the shop's services but not all of them.
        assertTrue(Screens.texts(Screens.row(screen, "可做服务")).contains("部分"));
        Activity select = Screens.tap(screen, Screens.row(screen, "可做服务").findViewById(R.id.value_tv));
        RecyclerView list = Screens.list(select.findViewById(R.id.recycle_view));
        assertTrue(Screens.texts(list).containsAll(java.util.List.of("深层补水护理", "肩颈舒缓按摩", "美白焕肤", "眼部精华护理")));
        // Select all, then save through the top-right button.
        select.findViewById(R.id.ll_select_all).performClick();
        select.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(1500);
        java.util.List<Integer> chosen = new java.util.ArrayList<>();
        // Her services are stored as an id array in her beautician_items record, and it must hold
        // all four ids.
        AppServer.get().state().where("beautician_items", "beautician_id", 11).get(0).get("item_ids").getAsJsonArray()
                .forEach(id -> chosen.add(id.getAsInt()));
        assertTrue(chosen.toString(), chosen.containsAll(java.util.List.of(1, 2, 3, 4)));
        // A second settle lets the detail reload so its row reads 全部.
        Screens.settle(1500);
        assertTrue(Screens.texts(Screens.row(screen, "可做服务")).contains("全部"));
    }

    /** Leaves the shop's beauticians as seeded for the other tests. */
    @After
    public void letCallsReturnAndRestore() {
        Screens.settle(1000);
        Screens.pay();
        Store state = AppServer.get().state();
        // Puts beautician 13 back in shop 1 and ONLINE, and resets services record 1 to ids 1 and
        // 3.
        state.set("beauticians", 13, "shop_id", new JsonPrimitive(1));
        state.set("beauticians", 13, "status", new JsonPrimitive("ONLINE"));
        state.set("beautician_items", 1, "item_ids", JsonParser.parseString("[1,3]"));
    }
}
