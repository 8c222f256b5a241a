/*
 * Exercises the service item screen reached from the project list, clicking real views through
 * Robolectric and checking AppServer state after each save, delete or status change. Tests that
 * write to the items table keep the list all() returned at their start and hand it back to
 * replace() at their end, so later tests start from the seeded rows. The helpers find a row or
 * button by walking the view tree, either down from the window's decor view or up from a labelled
 * value. picker() opens a child screen and settles so it has loaded before the test reads it.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvavio.business.widget.ItemSelectView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A service item from 项目管理: a new one needs its name; an offline one is deleted, another put online. */
@RunWith(RobolectricTestRunner.class)
public class ServiceItemDetailActivityTest {

    /** Taps the row of a shown list whose texts include the given one. */
    public static void tapRow(Activity screen, String text) {
        Screens.texts(screen);
        // Throws with the screen's current texts as the message when no row matches, so a failing
        // test shows what was there.
        if (!tapRow(screen.getWindow().getDecorView(), text)) {
            throw new AssertionError(text + " not in " + Screens.texts(screen));
        }
    }

    private static boolean tapRow(View view, String text) {
        // A view that isn't a group, or a group that isn't VISIBLE, ends that branch with false,
        // so rows under hidden containers are never tapped.
        if (!(view instanceof ViewGroup) || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only direct children of a RecyclerView are tapped, and only when some text inside
            // them matches. A matching child of any other group is searched deeper instead, so the
            // click lands on the row item itself.
            if (view instanceof RecyclerView && Screens.texts(child).contains(text)) {
                child.performClick();
                return true;
            }
            if (tapRow(child, text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aNewItemWithoutANameIsNotSaved() {
        Activity list = Screens.open("manage_project_ll", "1-02-013");
        list.findViewById(R.id.tv_add).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        ListView options = types.findViewById(android.R.id.list);
        // Picks the first entry of the type dialog by building its view at position 0 and clicking
        // it; the next test opens its new item the same way.
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        Activity detail = Screens.next(list);
        Screens.settle(500);
        assertTrue(Screens.texts(detail).contains("新增项目"));
        // Counted before saving, so the assertion below proves the rejected save added no row.
        int before = AppServer.get().state().all("items").size();
        detail.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(500);
        assertEquals("[项目名称]没有填写", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppServer.get().state().all("items").size());
    }

    /** The template button of the form's text row with this label. */
    private static View choose(Activity detail, String label) {
        View row = Screens.value(detail, label);
        // Climbs from the value view until an ancestor contains iv_choose. The label must sit
        // inside such an ancestor; otherwise the walk leaves the view tree and the cast fails.
        while (row.findViewById(R.id.iv_choose) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.iv_choose);
    }

    /** Taps this view of the screen and returns the picker it opened, loaded. */
    private static Activity picker(Activity screen, View opener) {
        opener.performClick();
        Activity picker = Screens.next(screen);
        Screens.settle(1500);
        return picker;
    }

    @Test
    public void aNewItemIsSavedWithWhatItsPickersReturnAndListed() {
        // Kept so it can be handed back to replace() at the end, leaving the new item out of later
        // tests.
        List<JsonObject> items = AppServer.get().state().all("items");
        Activity list = Screens.open("manage_project_ll", "1-02-013");
        list.findViewById(R.id.tv_add).performClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        Activity detail = Screens.next(list);
        Screens.settle(500);
        Screens.value(detail, "项目名称").setText("玫瑰补水护理");
        Screens.value(detail, "线下价格").setText("298");
        Screens.value(detail, "线上价格").setText("268");

        Activity categories = picker(detail, Screens.value(detail, "项目分类"));
        // A custom category is added and then removed with its row's is_choose_service button. The
        // asserts check that it left both the server state and the picker.
        Screens.tap(categories, "+ 添加自定义分类");
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.input_et)).setText("眼护");
        add.findViewById(R.id.yes).performClick();
        Screens.settle(1000);
        // The category row is looked up by name because its id is assigned when it is added; that
        // id is what the null check after the removal uses.
        JsonObject added = AppServer.get().state().all("item_categories").stream()
                .filter(row -> "眼护".equals(row.get("name").getAsString())).findFirst().get();
        Screens.row(categories.findViewById(android.R.id.content), "眼护").findViewById(R.id.is_choose_service).performClick();
        Screens.settle(1000);
        assertNull(AppServer.get().state().get("item_categories", added.get("id").getAsInt()));
        assertFalse(Screens.texts(categories).contains("眼护"));
        Screens.tap(categories, "面部护理 (脸部)");
        // The category_id 8001 asserted after saving comes from this pick.
        Screens.returnResult(detail, categories);

        View tags = Screens.value(detail, "项目标签");
        // Climbs to the nearest ancestor with a click listener, since the tag row's value view
        // need not be the one that opens the picker.
        while (!tags.hasOnClickListeners()) {
            tags = (View) tags.getParent();
        }
        // The three tags chosen here give the tags array size of 3 checked below.
        Screens.pick(detail, tags, "补水", "美白", "提亮", "确定");
        Screens.pick(detail, choose(detail, "项目介绍"), "深层补水，改善干燥");
        Screens.pick(detail, choose(detail, "项目步骤"), "去角质", "确定");
        Screens.pick(detail, choose(detail, "适用人群"), "干性肌肤人群");
        Activity products = picker(detail, choose(detail, "所用产品"));
        // The brand typed against a product is stored as the brand then the product name, ending
        // in a newline: 兰蔻 typed against 洁面乳 gives 兰蔻洁面乳 followed by a newline.
        Screens.value(products, "洁面乳").setText("兰蔻");
        Screens.topRight(products);
        Screens.returnResult(detail, products);

        Screens.topRight(detail);
        // The latest toast serves as the failure message, so a rejected save shows its reason.
        assertTrue(ShadowToast.getTextOfLatestToast(), detail.isFinishing());
        JsonObject stored = AppServer.get().state().all("items").stream()
                .filter(item -> "玫瑰补水护理".equals(item.get("name").getAsString())).findFirst().get();
        assertEquals(8001, stored.get("category_id").getAsInt());
        assertEquals(3, stored.getAsJsonArray("tags").size());
        assertEquals("深层补水，改善干燥", stored.get("description").getAsString());
        assertEquals("清洁\n去角质\n敷面膜\n", stored.get("steps").getAsString());
        assertEquals("兰蔻洁面乳\n", stored.get("products").getAsString());
        assertEquals("干性肌肤人群", stored.get("target").getAsString());
        Screens.returnResult(list, detail);
        assertTrue(Screens.texts(list).contains("玫瑰补水护理"));
        // Hands the kept list back so the next test starts from the seeded items.
        AppServer.get().state().replace("items", items);
    }

    @Test
    public void aSeededItemsNewPricesAreSavedAndShownOnReopening() {
        List<JsonObject> items = AppServer.get().state().all("items");
        Activity list = Screens.open("manage_project_ll", "1-02-013");
        Activity detail = Screens.tap(list, "深层补水护理");
        // The first top-right tap comes before the price fields are edited and the second one
        // saves, as the toast checked below shows.
        Screens.topRight(detail);
        Screens.value(detail, "线下价格").setText("238");
        Screens.value(detail, "线上价格").setText("208");
        Screens.topRight(detail);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Screens.returnResult(list, detail);
        Activity reopened = Screens.tap(list, "深层补水护理");
        // The field may show a decimal, so ".0" is dropped before comparing: 238.0 read back
        // becomes 238.
        assertEquals("238", Screens.value(reopened, "线下价格").getText().toString().replace(".0", ""));
        AppServer.get().state().replace("items", items);
    }

    @Test
    public void anOfflineItemIsDeletedAndLeavesTheList() {
        Activity list = Screens.open("manage_project_ll", "1-02-013");
        Activity detail = Screens.tap(list, "头部舒压按摩");
        // The footer is used only when the screen shows 删除项目; otherwise it stays null and the
        // assertion fails with the screen's texts as its message.
        View footer = Screens.texts(detail).contains("删除项目") ? detail.findViewById(R.id.btn_remove_beautician) : null;
        assertTrue(Screens.texts(detail).toString(), footer != null);
        footer.performClick();
        Screens.tapDialog("yes");
        // After the confirmation, item 8003 must be gone from state and the detail screen must be
        // finishing.
        assertNull(AppServer.get().state().get("items", 8003));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anOfflineItemIsPutOnline() {
        Activity list = Screens.open("manage_project_ll", "1-02-013");
        Activity detail = Screens.tap(list, "手部嫩白护理");
        List<View> selects = new ArrayList<>();
        Screens.texts(detail);
        // Collects the ItemSelectViews in depth-first order. The first one found opens the dialog
        // whose first option is chosen and confirmed, after which item 8004 must be valid.
        find(detail.getWindow().getDecorView(), selects);
        ((ItemSelectView) selects.get(0)).onClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        Screens.tapDialog("yes");
        assertTrue(AppServer.get().state().get("items", 8004).get("is_valid").getAsBoolean());
        assertTrue(detail.isFinishing());
    }

    /**
     * Walks the tree depth-first, adding a view before its children, so out lists ItemSelectViews
     * in layout order; a view that isn't a group is checked but not descended into.
     */
    static void find(View view, List<View> out) {
        if (view instanceof ItemSelectView) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Runs after each test and settles, so calls started by its last taps have time to return.
     */
    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
