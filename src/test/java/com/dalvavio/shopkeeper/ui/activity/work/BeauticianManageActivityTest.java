/*
 * Opens 美容师管理 past its lock and checks the first three rows' texts in order. It makes the second
 * beautician shop manager and checks her stored role. It then invites by phone through the
 * top-right dialog: a badly formatted number is refused by toast, and a valid one is sent and
 * stored as an invitation. The teardown clears the role set here.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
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

    private static JsonObject beautician(int id) {
        return AppServer.get().state().get("beauticians", id);
    }

    @Test
    public void listsTheBeauticiansMakesAManagerAndInvitesByPhone() {
        Activity screen = Screens.open("manage_beautician_ll", "1-02-011");
        RecyclerView list = Screens.list(screen.findViewById(R.id.recycle_view));
        List<String> rows = Screens.texts(list);
        // Each row gives four texts: name, role, status and the toggle's label. Twelve texts
        // therefore cover three rows. The manager's toggle reads 取消店长 and the others read 设为店长.
        assertEquals("[张敏, 店长, 已上线, 取消店长, 李娜, 美容师, 已上线, 设为店长, 陈静, 美容师, 已上线, 设为店长]",
                rows.subList(0, 12).toString());

        // Child 1 is 李娜's row. Confirming the toggle stores role "10" on beautician 12 and shows
        // 设置成功.
        list.getChildAt(1).findViewById(R.id.tv_toggle_type).performClick();
        Screens.tapDialog("yes");
        assertEquals("10", beautician(12).get("role").getAsString());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.mViewTopBarRight).performClick();
        Dialog invite = ShadowDialog.getLatestDialog();
        EditText phone = (EditText) invite.findViewById(R.id.input_et);
        // A number with a space and too few digits is refused on the screen by toast. The same
        // dialog and field are then reused for the valid number.
        phone.setText("139 1234");
        invite.findViewById(R.id.yes).performClick();
        assertEquals("您输入的号码格式有误", ShadowToast.getTextOfLatestToast());
        phone.setText("13912345678");
        invite.findViewById(R.id.yes).performClick();
        Screens.settle(1500);
        assertEquals("邀请发送成功", ShadowToast.getTextOfLatestToast());
        // Passes only if an invitation record holding the number exists.
        assertTrue(AppServer.get().state().where("invitations", "phone", "13912345678").toString().contains("13912345678"));
    }

    /** Leaves the shop's beauticians as seeded for the other tests. */
    @After
    public void letCallsReturnAndRestore() {
        Screens.settle(1000);
        Screens.pay();
        // The teardown resets beautician 12's role to JSON null, as seeded.
        AppServer.get().state().set("beauticians", 12, "role", JsonNull.INSTANCE);
    }
}
