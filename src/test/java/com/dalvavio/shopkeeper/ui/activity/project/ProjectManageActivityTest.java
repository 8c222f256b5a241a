/*
 * Opens 项目管理 and walks its tabs, checking each shows names the server stores. Tab 0 holds the
 * items, including an offline one marked 已下线, tab 1 the packages and tab 2 the courses. Back on
 * tab 0, button2_tv brings up the platform items.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 项目管理 from the work tab: the shop's items, packages, courses and platform items as the server holds them. */
@RunWith(RobolectricTestRunner.class)
public class ProjectManageActivityTest {

    @Test
    public void eachTabListsWhatTheShopHas() {
        Activity screen = Screens.open("manage_project_ll", "1-02-013");
        List<String> items = Screens.texts(screen);
        assertTrue(items.toString(), items.contains("玻尿酸水光护理") && items.contains("精油开背") && items.contains("已下线"));

        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // After each tab switch the test settles before reading, so the list shown is the one
        // loaded for that tab.
        tabs.getTabAt(1).select();
        Screens.settle(1500);
        List<String> packages = Screens.texts(screen);
        assertTrue(packages.toString(), packages.contains("补水焕肤套餐") && packages.contains("全身放松套餐"));

        tabs.getTabAt(2).select();
        Screens.settle(1500);
        List<String> courses = Screens.texts(screen);
        assertTrue(courses.toString(), courses.contains("补水疗程10次"));

        tabs.getTabAt(0).select();
        Screens.settle(500);
        // The platform list is opened from the items tab, the same way the platform-item edit test
        // reaches it.
        screen.findViewById(R.id.button2_tv).performClick();
        Screens.settle(1500);
        List<String> platform = Screens.texts(screen);
        assertTrue(platform.toString(), platform.contains("美柠小气泡清洁") && platform.contains("美柠肩颈理疗"));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
