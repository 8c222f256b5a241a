package com.dalvavio.shopkeeper.ui.activity.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.widget.CarouseWidget;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 美容师管理 from the work tab, past its lock: the list with roles and online status, making one the shop
 * manager, inviting a beautician by phone (a wrong number is refused on the screen); then 张敏's detail row.
 */
@RunWith(RobolectricTestRunner.class)
public class BeauticianManageActivityTest {

    /** Logs in with these functions paid; returns the home screen. */
    public static Activity home(String... paid) {
        AppServer.get();
        Screens.pay(paid);
        Activity home = Screens.home();
        // The home carousel's timer would keep its gallery flinging while the next screen starts.
        ((CarouseWidget) home.findViewById(Screens.id(home, "adgallery"))).stopAutoScroll();
        Screens.settle(500);
        return home;
    }

    /** Logs in with these functions paid and taps a tile of the work tab; returns the screen it opens. */
    public static Activity openFromWorkTab(String tile, String... paid) {
        Activity home = home(paid);
        home.findViewById(Screens.id(home, tile)).performClick();
        Activity screen = Screens.next(home);
        Screens.settle(1500);
        return screen;
    }

    /** Lays the list out and returns its row views. */
    public static RecyclerView laidOut(Activity screen, int listId) {
        RecyclerView list = (RecyclerView) screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list;
    }

    private static JsonObject beautician(int id) {
        return AppServer.get().state().get("beauticians", id);
    }

    @Test
    public void listsTheBeauticiansMakesAManagerAndInvitesByPhone() {
        Activity screen = openFromWorkTab("manage_beautician_ll", "1-02-011");
        RecyclerView list = laidOut(screen, R.id.recycle_view);
        List<String> rows = Screens.texts(list);
        assertEquals("[张敏, 店长, 已上线, 取消店长, 李娜, 美容师, 已上线, 设为店长, 陈静, 美容师, 已上线, 设为店长]",
                rows.subList(0, 12).toString());

        list.getChildAt(1).findViewById(R.id.tv_toggle_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Screens.settle(1500);
        assertEquals("10", beautician(12).get("role").getAsString());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.mViewTopBarRight).performClick();
        Dialog invite = ShadowDialog.getLatestDialog();
        EditText phone = (EditText) invite.findViewById(R.id.input_et);
        phone.setText("139 1234");
        invite.findViewById(R.id.yes).performClick();
        assertEquals("您输入的号码格式有误", ShadowToast.getTextOfLatestToast());
        phone.setText("13912345678");
        invite.findViewById(R.id.yes).performClick();
        Screens.settle(1500);
        assertEquals("邀请发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppServer.get().state().where("invitations", "phone", "13912345678").toString().contains("13912345678"));
    }

    /** Leaves the shop's beauticians as seeded for the other tests. */
    @After
    public void letCallsReturnAndRestore() {
        Screens.settle(1000);
        Screens.pay();
        AppServer.get().state().set("beauticians", 12, "role", JsonNull.INSTANCE);
    }
}
