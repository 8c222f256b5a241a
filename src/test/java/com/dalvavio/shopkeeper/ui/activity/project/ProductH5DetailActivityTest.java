package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;
import com.dalvavio.support.utils.WebViewJavascriptBridge;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** An offering's detail (from 项目引进, past its paid lock): the page hands its detail over the bridge; the solution is favourited. */
@RunWith(RobolectricTestRunner.class)
public class ProductH5DetailActivityTest {
    private List<JsonObject> favorites;

    @Before
    public void keep() {
        favorites = AppServer.get().state().all("favorites");
    }

    @Test
    public void favouritesTheSolutionShown() {
        Activity imports = Screens.open("ll_project", "1-02-005");
        Activity detail = Screens.tap(imports, "玻尿酸补水方案");
        assertTrue(detail instanceof ProductH5DetailActivity);

        // What the H5 page sends once it has loaded the solution.
        WebViewJavascriptBridge bridge = (WebViewJavascriptBridge) Shadows.shadowOf((WebView) detail.findViewById(R.id.webView))
                .getJavascriptInterface("_WebViewJavascriptBridge");
        bridge._handleMessageFromJs("{\"id\":1,\"type\":\"PRODUCT_SOLUTION\",\"name\":\"玻尿酸补水方案\",\"price\":\"1980.00\","
                + "\"is_favorite\":false,\"allow_deposit\":false}", null, null, null, "setDetail");
        Screens.settle(1000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pabv).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_buy_counts).getVisibility());
        assertEquals("收藏", ((TextView) detail.findViewById(R.id.tv_collection)).getText().toString());

        detail.findViewById(R.id.rl_collection).performClick();
        Screens.settle(1000);
        assertFalse(AppServer.get().state().where("favorites", "target_id", 1).isEmpty());
        assertEquals("已收藏", ((TextView) detail.findViewById(R.id.tv_collection)).getText().toString());
    }

    @After
    public void lock() {
        Screens.settle(500);
        AppServer.get().state().replace("favorites", favorites);
        Screens.pay();
    }
}
