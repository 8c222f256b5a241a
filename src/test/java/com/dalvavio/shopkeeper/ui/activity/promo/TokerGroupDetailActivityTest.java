/*
 * Works on the 裂变拼团 tab of the group buy list. It checks the seeded figures, fills in a new form
 * row by row, saves it, opens its send screen, stops it and reads the history. The form is a
 * RecyclerView over a MultiTypeAdapter, so row() finds a field by the class of its adapter item
 * rather than by position, and type() and pick() build on it. The crowd_fundings list is kept at
 * the start and handed back at the end.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.bean.groupbuy.*;
import com.dalvavio.support.ui.recycler.MultiTypeAdapter;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 裂变拼团 (past the paid lock): the shop's fission group buys, a new one, stopping it, its history. */
@RunWith(RobolectricTestRunner.class)
public class TokerGroupDetailActivityTest {

    /** The form row showing an item of this kind, scrolled into view. */
    private static View row(Activity page, Class<?> kind) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycle_view);
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        // The first adapter item of the given kind is used; scrolling and settling lay its holder
        // out before itemView is read.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (kind.isInstance(adapter.getItem(i))) {
                list.scrollToPosition(i);
                Screens.settle(100);
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Fails with the class as the message when the form has no such row.
        throw new AssertionError(kind);
    }

    private static void type(Activity page, Class<?> kind, String text) {
        ((EditText) row(page, kind).findViewById(R.id.value_tv)).setText(text);
    }

    /**
     * row is a child index on the picker screen and button is a resource id inside that child.
     * Passing 0 taps the child itself, since no resource id is 0.
     */
    private static Activity pick(Activity detail, Class<?> kind, int row, int button) {
        row(detail, kind).findViewById(R.id.next_iv).performClick();
        Activity items = Screens.next(detail);
        Screens.settle(1500);
        View chosen = ((RecyclerView) items.findViewById(R.id.recycle_view)).getChildAt(row);
        (button == 0 ? chosen : chosen.findViewById(button)).performClick();
        items.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.returnResult(detail, items);
        return detail;
    }

    @Test
    public void aNewFissionGroupBuyIsSavedSentStoppedAndKeptInTheHistory() {
        List<JsonObject> stored = AppServer.get().state().all("crowd_fundings");
        Activity list = Screens.open("rl_share_group", "1-02-019");
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 holds the fission group buys. Two groups out of three succeeding is 66.7%, shown
        // rounded as 67%.
        Screens.settle(1500);
        // 深层补水护理's: two of its three groups succeeded, with five new customers.
        assertTrue(Screens.texts(list).containsAll(List.of("深层补水护理裂变拼团", "成团率：67%", "拓新客数：5个")));

        Activity detail = Screens.tapId(list, "tv_add_footer");
        type(detail, LeaderPaymentItem.class, "99");
        // Leader item: the plus button of the picker's second child; the leader_item name checked
        // after saving comes from it.
        pick(detail, LeaderProjectListItem.class, 1, R.id.iv_plus);
        type(detail, LeaderOriginalPriceItem.class, "398");
        type(detail, MemberPaymentItem.class, "39");
        // Member item: the picker's third child itself is tapped.
        pick(detail, MemberOptionalProjectListItem.class, 2, 0);
        type(detail, UsageCountItem.class, "1");
        type(detail, MemberOriginalPriceItem.class, "198");
        type(detail, GroupSizeItem.class, "3");
        type(detail, ValidityPeriodItem.class, "36");
        // The deadline dialog is accepted as it opens, with its positive button.
        row(detail, UsageDeadlineItem.class).findViewById(R.id.value_tv).performClick();
        Screens.settle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(300);
        detail.findViewById(R.id.tv_right).performClick();
        // Saving without a template stops at this toast. The first template's image is tapped
        // next, which gives the vi_template id 1 checked below.
        assertEquals("[选择模板]没有填写", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) row(detail, TemplateSelectItem.class).findViewById(R.id.recycle_view)).getChildAt(0).findViewById(R.id.image_iv).performClick();
        detail.findViewById(R.id.tv_right).performClick();
        Screens.settle(1500);
        // The new row's id is taken as the table's size plus one, so the seeded ids must run from
        // 1 to n: with 2 seeded rows the new one is 3.
        JsonObject saved = AppServer.get().state().get("crowd_fundings", stored.size() + 1);
        assertEquals("深层补水护理", saved.getAsJsonArray("leader_item").get(0).getAsJsonObject().get("item_name").getAsString());
        assertEquals(1, saved.getAsJsonObject("vi_template").get("id").getAsInt());

        Activity send = Screens.tapId(detail, "tv_right");
        // The send screen must show the leader price 99, the member item and the group size 3
        // entered above.
        assertTrue(Screens.texts(send).containsAll(List.of("团长99元 即可开团", "肩颈舒缓按摩", "3人团|扫码去开团")));
        send.findViewById(R.id.iv_wechat).performClick();
        assertEquals("您还没有安装微信客户端哦", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.tv_left).performClick();
        Screens.tapDialog("yes");
        // tv_left then yes stops the group buy, which must leave its status at 0.
        assertEquals(0, AppServer.get().state().get("crowd_fundings", saved.get("id").getAsInt()).get("status").getAsInt());
        List<String> shown = Screens.texts(Screens.topRight(list));
        // The history, reached by the list's top-right button, must show a usage range of today to
        // today and the seeded 美白焕肤 group buy.
        assertTrue(shown.containsAll(List.of("使用时间: " + LocalDate.now() + " 至 " + LocalDate.now(), "美白焕肤裂变拼团")));
        // Hands back the list kept at the start, so the new row doesn't reach other tests.
        AppServer.get().state().replace("crowd_fundings", stored);
    }

    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
