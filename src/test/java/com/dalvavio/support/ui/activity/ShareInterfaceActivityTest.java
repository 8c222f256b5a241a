/*
 * Starts logged out on the home screen and opens the first news row's page, then expects the share
 * sheet activity on top. The sheet's data extra is parsed as ShareInfo, and its URL is looked up
 * among the news rows the server stores. Tapping each of the two share targets must show the toast
 * saying its client isn't installed.
 */
package com.dalvavio.support.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.app.MNJBaseApplication;
import io.swagger.client.model.ShareInfo;
import com.dalvavio.support.utils.JsonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Work tab › a news row › its page's share button › the share sheet, through the share stand-in (no client app installed). */
@RunWith(RobolectricTestRunner.class)
public class ShareInterfaceActivityTest {
    @After
    public void tearDown() {
        Screens.settle(1000);
    }

    @Test
    public void aNewsPageIsSharedThroughTheSheetToTheStandInsAnswer() {
        MNJBaseApplication.getInstance().logOut();
        Activity home = Screens.home();
        ViewGroup news = home.findViewById(Screens.id(home, "ll_news"));
        // The news block must have rows by now, or getChildAt(0) below would be null.
        assertTrue(news.getChildCount() > 0);
        // The tap on the first news row yields its page; the sheet is the activity
        // Screens.topRight returns from that page.
        Activity sheet = Screens.topRight(Screens.tap(home, news.getChildAt(0)));
        assertEquals("ShareInterfaceActivity", sheet.getClass().getSimpleName());
        ShareInfo shared = JsonUtils.fromJson(sheet.getIntent().getStringExtra("data"), ShareInfo.class);
        // The stored news rows are searched for the shared URL; get() throws
        // NoSuchElementException when no row has it.
        String url = AppServer.get().state().all("news").stream()
                .filter(n -> n.get("url").getAsString().equals(shared.getUrl())).findFirst().get().get("url").getAsString();
        assertEquals(url, shared.getUrl());

        sheet.findViewById(Screens.id(sheet, "wechat_ll")).performClick();
        // ShadowToast keeps only the latest toast, so each check reads the one the click just
        // before raised.
        assertEquals("您还没有安装微信客户端哦", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(Screens.id(sheet, "weibo_ll")).performClick();
        assertEquals("您还没有安装新浪微博客户端哦", ShadowToast.getTextOfLatestToast());
    }
}
