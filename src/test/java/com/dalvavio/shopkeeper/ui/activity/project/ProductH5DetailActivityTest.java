package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
        Screens.pay("1-02-005");
        Activity home = Screens.home();
        home.findViewById(R.id.ll_project).performClick();
        Activity imports = Screens.next(home);
        Screens.settle(1000);
        row(imports, "玻尿酸补水方案").performClick();
        Activity detail = Screens.next(imports);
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

    static View row(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        RecyclerView list = find(root);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void lock() {
        Screens.settle(500);
        AppServer.get().state().replace("favorites", favorites);
        Screens.pay();
    }
}
