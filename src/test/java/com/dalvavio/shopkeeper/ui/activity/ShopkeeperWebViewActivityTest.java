package com.dalvavio.shopkeeper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.utils.WebViewJavascriptBridge;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 美柠精选 (work tab › news) and the pages it opens, whose script talks to the app through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class ShopkeeperWebViewActivityTest {
    private Activity news;

    @Before
    public void setUp() {
        news = Screens.tapId(Screens.home(), "rl_news");
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }

    private ShopkeeperWebViewActivity openFirst() {
        return (ShopkeeperWebViewActivity) Screens.tap(news, Screens.list(news.getWindow().getDecorView()).getChildAt(0));
    }

    /** What the page's script does: hands a message for one handler to the bridge object it was given. */
    private static void pageCalls(ShopkeeperWebViewActivity page, String handler, String data) {
        WebViewJavascriptBridge bridge = (WebViewJavascriptBridge) shadowOf(page.webView).getJavascriptInterface("_WebViewJavascriptBridge");
        bridge._handleMessageFromJs(data, null, null, null, handler);
        Screens.settle(300);
    }

    @Test
    public void theNewsListShowsNewestFirstAndAnItemOpensItsPage() {
        List<String> rows = Screens.texts(Screens.list(news.getWindow().getDecorView()));
        assertEquals(12, rows.size());
        assertEquals("品牌新品：玻尿酸补水系列上市", rows.get(0));
        assertEquals("培训预告：高级面部护理手法", rows.get(9));
        ShopkeeperWebViewActivity page = openFirst();
        assertEquals(AppServer.get().state().get("news", 1).get("url").getAsString(), shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void thePagesScriptSetsTheTitleStartsAChatAndClosesWithAResult() {
        ShopkeeperWebViewActivity page = openFirst();
        pageCalls(page, "setTopBarTitle", "新品上市");
        assertTrue(Screens.texts(page).contains("新品上市"));

        pageCalls(page, "startChat", "{\"id\":\"CS0001\",\"name\":\"示例客服\"}");
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals("CS0001", chat.getStringExtra("userId"));
        assertEquals("示例客服", chat.getStringExtra("title"));

        pageCalls(page, "startChat", "{}");
        Activity noOne = Screens.next(page);
        Screens.settle(300);
        assertEquals("chat_id不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(noOne.isFinishing());

        pageCalls(page, "finish", "{\"read\":true}");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("{\"read\":true}", shadowOf(page).getResultIntent().getStringExtra("data"));
    }
}
