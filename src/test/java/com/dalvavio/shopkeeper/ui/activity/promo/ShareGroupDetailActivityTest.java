/*
 * Creates a group buy from the list's footer button, filling its pickers and date dialogs, and
 * checks share_groups after each save, edit and delete. A second creation test uses dates across a
 * year boundary and hands the table back afterwards. The last test follows a seeded group buy to
 * its formed groups and one group's members, dials a member with the phone permission granted, and
 * opens the share preview. stored() finds a row by title, which is the picked item's name followed
 * by 拼团.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 普通拼团 (past the paid lock): a new group buy saved, edited and deleted; a group buy's formed groups, members, preview. */
@RunWith(RobolectricTestRunner.class)
public class ShareGroupDetailActivityTest {

    private static void date(Activity detail, String label, LocalDate day) {
        Screens.value(detail, label).performClick();
        Screens.settle(300);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom frame holds one child whose first child is the DatePicker. Months
        // count from 0 there, so 20 May is set as updateDate(year, 4, 20).
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((DatePicker) content.getChildAt(0)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(300);
    }

    private static JsonObject stored(String title) {
        List<JsonObject> rows = AppServer.get().state().where("share_groups", "title", title);
        // Returns the first row with that title, or null when there is none; the delete check
        // relies on the null.
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Test
    public void aNewGroupBuyIsSavedEditedAndDeleted() {
        Activity list = Screens.open("rl_share_group", "1-02-019");
        Activity detail = Screens.tapId(list, "tv_add_footer");
        Screens.pick(detail, Screens.value(detail, "拼团项目"), "肩颈舒缓按摩", "确定");
        date(detail, "活动开始时间", LocalDate.now());
        date(detail, "活动结束时间", LocalDate.now().plusDays(20));
        date(detail, "拼团内容使用截止日期", LocalDate.now().plusDays(40));
        ((EditText) detail.findViewById(R.id.tv_member_number)).setText("3");
        // tv_left saves, and with no price yet it must stop at a toast asking for one.
        detail.findViewById(R.id.tv_left).performClick();
        Screens.settle(300);
        assertEquals("请输入拼团价格", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.tv_price)).setText("88");
        Screens.value(detail, "拼团成功后可使用项目数").setText("1");
        detail.findViewById(R.id.tv_left).performClick();
        Screens.settle(1000);
        // The price is stored as the first entry of standard and read back as the string 88.
        assertEquals("88", stored("肩颈舒缓按摩拼团").getAsJsonArray("standard").get(0).getAsJsonObject().get("price").getAsString());

        Screens.returnResult(list, detail);
        detail = Screens.tap(list, "肩颈舒缓按摩拼团");
        // Unlike the new form, here the first tv_left tap comes before the price is changed and
        // the second one saves, storing 66.
        detail.findViewById(R.id.tv_left).performClick();
        Screens.settle(300);
        ((EditText) detail.findViewById(R.id.tv_price)).setText("66");
        detail.findViewById(R.id.tv_left).performClick();
        Screens.settle(1000);
        assertEquals("66", stored("肩颈舒缓按摩拼团").getAsJsonArray("standard").get(0).getAsJsonObject().get("price").getAsString());

        Screens.returnResult(list, detail);
        detail = Screens.tap(list, "肩颈舒缓按摩拼团");
        // Top-right then yes deletes; the row must then be gone from both state and the list.
        Screens.topRight(detail);
        Screens.tapDialog("yes");
        Screens.returnResult(list, detail);
        assertEquals(null, stored("肩颈舒缓按摩拼团"));
        assertFalse(Screens.texts(list).contains("肩颈舒缓按摩拼团"));
    }

    @Test
    public void aGroupBuyStartingOnNewYearsEveMayEndOnNewYearsDay() {
        List<JsonObject> groups = AppServer.get().state().all("share_groups");
        // 31 December of next year always lies ahead of today. The test starts on it and ends the
        // day after, so the range crosses into January.
        LocalDate newYearsEve = LocalDate.of(LocalDate.now().getYear() + 1, 12, 31);
        Activity detail = Screens.tapId(Screens.open("rl_share_group", "1-02-019"), "tv_add_footer");
        Screens.pick(detail, Screens.value(detail, "拼团项目"), "肩颈舒缓按摩", "确定");
        date(detail, "活动开始时间", newYearsEve);
        date(detail, "活动结束时间", newYearsEve.plusDays(1));
        date(detail, "拼团内容使用截止日期", newYearsEve.plusDays(2));
        ((EditText) detail.findViewById(R.id.tv_member_number)).setText("3");
        ((EditText) detail.findViewById(R.id.tv_price)).setText("88");
        Screens.value(detail, "拼团成功后可使用项目数").setText("1");
        detail.findViewById(R.id.tv_left).performClick();
        Screens.settle(1000);
        // The toast serves as the failure message, so a refused save shows why.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), stored("肩颈舒缓按摩拼团") != null);
        // Hands back the list kept at the start so the new group buy doesn't reach other tests.
        AppServer.get().state().replace("share_groups", groups);
    }

    @Test
    public void theFormedGroupsListTheirMembersToCallAndThePreviewShares() {
        Activity detail = Screens.tap(Screens.open("rl_share_group", "1-02-019"), "深层补水护理拼团");
        Screens.value(detail, "已成团数").performClick();
        Activity groups = Screens.next(detail);
        Screens.settle(1500);
        // The newest group still misses two of its three members; the two before it succeeded.
        assertTrue(Screens.texts(groups).containsAll(List.of("2个", "6人", "1号团", "2人", "3号团")));
        Activity members = Screens.tap(groups, "1号团");
        // Entries 1 to 3 of the member screen's texts are the first member's name, phone and call
        // button; entry 0 is skipped.
        assertEquals(List.of("郑洁", "13700000007", "拨打"), Screens.texts(members).subList(1, 4));
        // The permission is granted before the call tap, so confirming 呼叫 starts an activity,
        // whose data must be the member's tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screens.tap(members, "拨打");
        Screens.tapDialog("呼叫");
        Intent call = shadowOf(members).getNextStartedActivity();
        assertEquals("tel:13700000007", call.getDataString());

        Activity preview = Screens.tapId(detail, "tv_right");
        assertTrue(Screens.texts(preview).containsAll(List.of("99元抢购 228元超值项目", "深层补水护理")));
        // The messaging client isn't installed in the test, so the share tap ends in the toast
        // checked next.
        preview.findViewById(R.id.iv_wechat).performClick();
        assertEquals("您还没有安装微信客户端哦", ShadowToast.getTextOfLatestToast());
    }

    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
