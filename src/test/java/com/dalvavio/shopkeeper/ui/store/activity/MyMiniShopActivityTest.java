/*
 * Opens the mini shop page from the work tab and checks the shop name is shown, that sharing to
 * WeChat reports the client is missing on this host, and that the preview starts an activity
 * carrying the shop page URL.
 */
package com.dalvavio.shopkeeper.ui.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 微店 from the work tab: the shop's name, sharing through a host without WeChat, and the preview of the page the server gives. */
@RunWith(RobolectricTestRunner.class)
public class MyMiniShopActivityTest {

    @Test
    public void theMiniShopPreviewsTheSharedPageAndSharingNeedsWeChat() {
        Activity shop = Screens.open("rl_mini_shop", "1-02-003");
        assertTrue(Screens.texts(shop).contains("悦颜美容生活馆"));

        shop.findViewById(R.id.wechat_ll).performClick();
        // The test host has no WeChat client, so tapping the share entry only shows this toast.
        assertEquals("您还没有安装微信客户端哦", ShadowToast.getTextOfLatestToast());

        shop.findViewById(R.id.iv_preview_shop).performClick();
        // The preview is an activity start; its "url" extra holds the page address the server
        // gave.
        Intent preview = shadowOf(shop).getNextStartedActivity();
        assertEquals("https://shop.example/wsc/1", preview.getStringExtra("url"));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
