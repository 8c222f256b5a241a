/*
 * Covers the package and course tabs of 项目管理 from two sides: adding a new one through the add
 * dialog, and deleting an offline one from its detail. addFromList drives the kind dialog, the
 * item picker and the name and price fields. By kind it also fills the count field or the
 * selector, then saves, hands the result back and reselects the tab. deleteFromTab checks the
 * detail's texts before confirming the delete. The add tests copy their table first, find the new
 * record at the old row count, and put the table back.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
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

/** A package (套餐) and a course (疗程) opened from their tabs of 项目管理 show what is stored, and an offline one is deleted. */
@RunWith(RobolectricTestRunner.class)
public class PackageAndCourseDetailTest {

    /** Opens the row of the given tab, checks the detail shows the given texts, deletes it; returns the detail screen. */
    private static Activity deleteFromTab(int tab, String row, String... shows) {
        // tab is the TabLayout index: 1 lists packages and 2 lists courses, as the tests pass
        // them.
        Activity list = Screens.open("manage_project_ll", "1-02-013");
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        Screens.settle(1500);
        Activity detail = Screens.tap(list, row);
        String texts = Screens.texts(detail).toString();
        for (String text : shows) {
            assertTrue(texts, texts.contains(text));
        }
        // The remove button is confirmed with the dialog's yes; the caller then checks that the
        // record is gone and the detail is finishing.
        detail.findViewById(R.id.btn_remove_beautician).performClick();
        Screens.tapDialog("yes");
        return detail;
    }

    /** Adds one of 项目管理's new kinds with the items picked, saves it and returns the list shown again. */
    private static List<String> addFromList(int kind, String label, String name, String price, String... picked) {
        Activity list = Screens.open("manage_project_ll", "1-02-013");
        list.findViewById(R.id.tv_add).performClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // The dialog row at position kind is built from its adapter and clicked. kind is therefore
        // both the dialog row and, later, the tab to reselect: 1 for a package, 2 for a course.
        options.performItemClick(options.getAdapter().getView(kind, null, options), kind, 0);
        Activity detail = Screens.next(list);
        Screens.settle(500);
        // The picker opens from the field labelled label, and each picked text is tapped in turn;
        // both tests end the list with 保存.
        Screens.pick(detail, Screens.value(detail, label), picked);
        Screens.value(detail, kind == 1 ? "套餐名称" : "疗程名称").setText(name);
        Screens.value(detail, kind == 1 ? "套餐价格" : "疗程价格").setText(price);
        // A course also needs its count, 8, which is checked as course_times. A package instead
        // has the first ItemSelectView on screen set to the first option of its dialog.
        if (kind == 2) {
            Screens.value(detail, "项目次数").setText("8");
        } else {
            List<View> selects = new ArrayList<>();
            ServiceItemDetailActivityTest.find(detail.getWindow().getDecorView(), selects);
            ((ItemSelectView) selects.get(0)).onClick();
            ListView online = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
            online.performItemClick(online.getAdapter().getView(0, null, online), 0, 0);
        }
        Screens.topRight(detail);
        // The latest toast is the failure message, so a save that did not close the detail shows
        // why.
        assertTrue(ShadowToast.getTextOfLatestToast(), detail.isFinishing());
        // The detail's result goes back to the list, which is then shown on the tab of the new
        // kind and reloaded.
        Screens.returnResult(list, detail);
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(kind).select();
        Screens.settle(1500);
        return Screens.texts(list);
    }

    @Test
    public void aNewPackageOfThePickedItemsIsSavedAndListed() {
        List<JsonObject> packages = AppServer.get().state().all("item_packages");
        List<String> shown = addFromList(1, "套餐项目", "美白眼护套餐", "380", "美白焕肤", "眼部精华护理", "保存");
        assertTrue(shown.toString(), shown.contains("美白眼护套餐"));
        // The new row is appended, so with packages.size() rows before, that index is the one just
        // added; its item_ids [3,4] are the two picked items.
        JsonObject stored = AppServer.get().state().all("item_packages").get(packages.size());
        assertEquals("[3,4]", stored.get("item_ids").toString());
        assertEquals(380, stored.get("price").getAsInt());
        AppServer.get().state().replace("item_packages", packages);
    }

    @Test
    public void aNewCourseOfThePickedItemIsSavedAndListed() {
        List<JsonObject> courses = AppServer.get().state().all("item_courses");
        List<String> shown = addFromList(2, "疗程项目", "美白疗程8次", "1980", "美白焕肤", "保存");
        assertTrue(shown.toString(), shown.contains("美白疗程8次"));
        JsonObject stored = AppServer.get().state().all("item_courses").get(courses.size());
        // A course holds one item, so item_ids is the single "3" and not an array.
        assertEquals("3", stored.get("item_ids").getAsString());
        assertEquals(8, stored.get("course_times").getAsInt());
        AppServer.get().state().replace("item_courses", courses);
    }

    @Test
    public void anOfflinePackageShowsItsItemsAndIsDeleted() {
        Activity detail = deleteFromTab(1, "眼部焕亮套餐", "眼部焕亮套餐", "眼部精华护理", "深层补水护理", "删除套餐");
        // Both delete tests look up id 8003, each in its own table: item_packages here,
        // item_courses below.
        assertNull(AppServer.get().state().get("item_packages", 8003));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anOfflineCourseShowsItsItemAndIsDeleted() {
        Activity detail = deleteFromTab(2, "肩颈调理6次", "肩颈调理6次", "肩颈舒缓按摩", "删除疗程");
        assertNull(AppServer.get().state().get("item_courses", 8003));
        assertTrue(detail.isFinishing());
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
