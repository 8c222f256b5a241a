/*
 * Each test opens the home screen for shop 1's owner and reads work-tab views by resource name
 * through Screens.id. Appointment counts are recomputed from server state with appointmentsToday,
 * so expectations follow the seeded data. The refresh test edits one appointment, fires the pull
 * listener directly and restores the date in a finally block. The other tests tap into the
 * announcements, a banner page and the shop switcher.
 */
package com.dalvavio.shopkeeper.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.app.MNJApplication;
import com.dalvavio.support.ui.activity.MnjBaseWebViewActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The work tab: today's figures, banners, announcements and news, and the switch between the owner's shops. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkFragmentTest {
    private Activity home;

    @Before
    public void setUp() {
        home = Screens.home();
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }

    private String text(String id) {
        return ((TextView) home.findViewById(Screens.id(home, id))).getText().toString();
    }

    /**
     * Counts appointments whose date starts with today's ISO date and whose status is not
     * CANCELLED. A booking for today counts; a cancelled one does not.
     */
    private long appointmentsToday(int shopId) {
        return AppServer.get().state().where("appointments", "shop_id", shopId).stream()
                .filter(a -> a.get("date").getAsString().startsWith(LocalDate.now().toString()))
                .filter(a -> !"CANCELLED".equals(a.get("status").getAsString())).count();
    }

    @Test
    public void theDashboardShowsTheShopsDayAndAPullRefreshesIt() throws Exception {
        assertEquals("悦颜美容生活馆", text("title_tv"));
        assertEquals(String.valueOf(appointmentsToday(1)), text("tv_count"));
        assertEquals("系统将于本周日凌晨2点至4点升级维护  新版会员卡功能上线，支持储值卡赠送金额  ", text("tv_mar"));
        assertEquals(3, ((LinearLayout) home.findViewById(Screens.id(home, "ll_news"))).getChildCount());
        assertEquals(2, ((LinearLayout) home.findViewById(Screens.id(home, "ovalLayout"))).getChildCount());
        // a platform activity and an import project published since the owner last looked
        assertEquals(View.VISIBLE, home.findViewById(Screens.id(home, "iv_promo_label_news")).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(Screens.id(home, "iv_project_label_news")).getVisibility());

        // The original value is kept so the finally block can put it back for later tests.
        JsonElement date = AppServer.get().state().get("appointments", 2).get("date");
        AppServer.get().state().set("appointments", 2, "date", new JsonPrimitive(LocalDate.now().plusDays(3).toString()));
        try {
            SwipeRefreshLayout pull = home.findViewById(Screens.id(home, "pull_to_refresh"));
            // The listener is read from SwipeRefreshLayout's private mListener field and called in
            // place of a pull gesture.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
            Screens.settle(1500);
            // The expectation is recomputed after the edit. If appointment 2 counted for shop 1
            // today, the shown count must now drop by one; otherwise it stays the same.
            assertEquals(String.valueOf(appointmentsToday(1)), text("tv_count"));
        } finally {
            AppServer.get().state().set("appointments", 2, "date", date);
        }
    }

    @Test
    public void theAnnouncementLineOpensEveryAnnouncementNewestFirst() {
        Activity announcements = Screens.tapId(home, "tv_mar");
        assertEquals("AnnouncementListActivity", announcements.getClass().getSimpleName());
        // The third title is not on the announcement line, so the list must show more than the
        // line does.
        assertTrue(Screens.texts(announcements).containsAll(java.util.Arrays.asList(
                "系统将于本周日凌晨2点至4点升级维护", "新版会员卡功能上线，支持储值卡赠送金额", "春季美容师技能培训报名开始")));
    }

    @Test
    public void aBannerOpensItsPageForTheShopAndShopkeeper() {
        AdapterView<?> banners = home.findViewById(Screens.id(home, "adgallery"));
        // newest first: banner 1 (3 days old), then banner 2 (8 days old)
        int shown = banners.getSelectedItemPosition() % 2 == 0 ? 1 : 2;
        // shown maps the selected position's parity to a banner: even positions give banner 1, odd
        // give banner 2. For example, position 5 gives banner 2.
        banners.performItemClick(banners.getSelectedView(), banners.getSelectedItemPosition(), 0);
        MnjBaseWebViewActivity page = (MnjBaseWebViewActivity) Screens.next(home);
        String url = AppServer.get().state().get("banners", shown).get("url").getAsString();
        // The loaded page is the banner's URL with the shop and shopkeeper ids appended as query
        // parameters.
        assertEquals(url + "?shop_id=1&shopkeeper_id=1", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void choosingAnotherShopReloadsTheTabForIt() {
        Activity shops = Screens.tapId(home, "top_bar_rl");
        ListView list = shops.findViewById(Screens.id(shops, "lv_popWindow"));
        // The picker holds one row per shop of shopkeeper 1.
        assertEquals(AppServer.get().state().where("shops", "shopkeeper_id", 1).size(), list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("悦颜美容望京店", ((TextView) second.findViewById(Screens.id(shops, "lv_popWindow_text"))).getText().toString());
        // The click closes the picker at once; the tab reload follows the settle.
        list.performItemClick(second, 1, 1);
        assertTrue(shops.isFinishing());
        Screens.settle(2000);
        // The switch changes the application-wide shop id, which the title and count then follow.
        assertEquals(2001, MNJApplication.getShopId());
        assertEquals("悦颜美容望京店", text("title_tv"));
        assertEquals(String.valueOf(appointmentsToday(2001)), text("tv_count"));
    }
}
