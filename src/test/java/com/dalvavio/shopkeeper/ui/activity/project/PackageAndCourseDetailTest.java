package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A package (套餐) and a course (疗程) opened from their tabs of 项目管理 show what is stored, and an offline one is deleted. */
@RunWith(RobolectricTestRunner.class)
public class PackageAndCourseDetailTest {

    /** Opens the row of the given tab, checks the detail shows the given texts, deletes it; returns the detail screen. */
    private static Activity deleteFromTab(int tab, String row, String... shows) {
        Activity list = Screens.open("manage_project_ll", "1-02-013");
        ((TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        Screens.settle(1500);
        Activity detail = Screens.tap(list, row);
        String texts = Screens.texts(detail).toString();
        for (String text : shows) {
            assertTrue(texts, texts.contains(text));
        }
        detail.findViewById(R.id.btn_remove_beautician).performClick();
        Screens.tapDialog("yes");
        return detail;
    }

    @Test
    public void anOfflinePackageShowsItsItemsAndIsDeleted() {
        Activity detail = deleteFromTab(1, "眼部焕亮套餐", "眼部焕亮套餐", "眼部精华护理", "深层补水护理", "删除套餐");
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
