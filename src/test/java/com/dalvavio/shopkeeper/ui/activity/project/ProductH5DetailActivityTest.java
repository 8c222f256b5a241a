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
import org.robolectric.shadows.ShadowToast;

/** An offering's detail (from 项目引进, past its paid lock): favourited, a plan and quantity added to the cart, bought now, a device solution applied for. */
@RunWith(RobolectricTestRunner.class)
public class ProductH5DetailActivityTest {
    private List<JsonObject> favorites;
    private List<JsonObject> carts;
    private List<JsonObject> applications;
    private List<JsonObject> bOrders;

    @Before
    public void keep() {
        favorites = AppServer.get().state().all("favorites");
        carts = AppServer.get().state().all("shopping_carts");
        applications = AppServer.get().state().all("device_applications");
        bOrders = AppServer.get().state().all("b_orders");
    }

    @Test
    public void favouritesTheSolutionShown() {
        Activity detail = detail("玻尿酸补水方案", "{\"id\":1,\"type\":\"PRODUCT_SOLUTION\",\"name\":\"玻尿酸补水方案\",\"price\":\"1980.00\","
                + "\"is_favorite\":false,\"allow_deposit\":false}");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pabv).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_buy_counts).getVisibility());
        assertEquals("收藏", ((TextView) detail.findViewById(R.id.tv_collection)).getText().toString());

        detail.findViewById(R.id.rl_collection).performClick();
        Screens.settle(1000);
        assertFalse(AppServer.get().state().where("favorites", "target_id", 1).isEmpty());
        assertEquals("已收藏", ((TextView) detail.findViewById(R.id.tv_collection)).getText().toString());
    }

    @Test
    public void addsToTheCartAndBuysNow() {
        Activity detail = detail("玻尿酸补水方案", "{\"id\":1,\"type\":\"PRODUCT_SOLUTION\",\"name\":\"玻尿酸补水方案\",\"price\":\"1980.00\","
                + "\"is_favorite\":false,\"allow_deposit\":false,\"cooperate\":[{\"solution_id\":11,\"name\":\"基础合作\",\"price\":\"1980.00\"},"
                + "{\"solution_id\":12,\"name\":\"深度合作\",\"price\":\"3980.00\"}]}");
        detail.findViewById(R.id.tv_add_to_shop_car).performClick();
        Activity plan = Screens.next(detail);
        plan.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择合作方案", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) plan.findViewById(R.id.fl_select_tag)).getChildAt(1).performClick();
        plan.findViewById(R.id.iv_add).performClick();
        plan.findViewById(R.id.tv_confirm).performClick();
        Shadows.shadowOf(detail).receiveResult(plan.getIntent(), Shadows.shadowOf(plan).getResultCode(), Shadows.shadowOf(plan).getResultIntent());
        Screens.settle(1000);
        JsonObject line = AppServer.get().state().where("shopping_carts", "cooperate_id", 12).get(0);
        assertEquals(2, line.get("quantity").getAsInt());

        detail.findViewById(R.id.tv_buy_now).performClick();
        plan = Screens.next(detail);
        ((ViewGroup) plan.findViewById(R.id.fl_select_tag)).getChildAt(0).performClick();
        plan.findViewById(R.id.tv_confirm).performClick();
        Shadows.shadowOf(detail).receiveResult(plan.getIntent(), Shadows.shadowOf(plan).getResultCode(), Shadows.shadowOf(plan).getResultIntent());
        Activity confirm = Screens.next(detail);
        Screens.settle(1000);
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).toString(), Screens.texts(confirm.getWindow().getDecorView()).contains("基础合作"));
        int orders = AppServer.get().state().where("b_orders", "total_amount", 1980.0).size();
        confirm.findViewById(R.id.tv_submit).performClick();
        Screens.settle(1000);
        assertEquals(orders + 1, AppServer.get().state().where("b_orders", "total_amount", 1980.0).size());
        detail.findViewById(R.id.tv_consultant).performClick();
        assertEquals("ShopKeeperEMChatActivity", Screens.next(detail).getClass().getSimpleName());
    }

    @Test
    public void appliesForTheDeviceSolution() {
        Activity detail = detail("光子嫩肤仪器方案", "{\"id\":2,\"type\":\"DEVICE_SOLUTION\",\"name\":\"光子嫩肤仪器方案\",\"price\":\"0.00\","
                + "\"is_favorite\":false,\"allow_deposit\":false,\"device_apply_status\":\"0\"}");
        detail.findViewById(R.id.tv_apply).performClick();
        Activity apply = Screens.next(detail);
        apply.findViewById(R.id.tv_confirm_apply).performClick();
        Screens.settle(1000);
        assertEquals("13800000000", AppServer.get().state().where("device_applications", "solution_id", 2).get(0).get("mobile").getAsString());
        assertEquals(View.VISIBLE, apply.findViewById(R.id.fl_success_cover).getVisibility());
    }

    /** The detail of this solution (a row of 项目引进's full list, past its paid lock), with what its H5 page hands over the bridge once loaded. */
    public static Activity detail(String name, String json) {
        Screens.pay("1-02-005");
        Activity home = Screens.home();
        home.findViewById(R.id.ll_project).performClick();
        Activity imports = Screens.next(home);
        imports.findViewById(R.id.tv_tab01).performClick();
        Screens.settle(1000);
        row(imports, name).performClick();
        Activity detail = Screens.next(imports);
        assertTrue(detail instanceof ProductH5DetailActivity);
        WebViewJavascriptBridge bridge = (WebViewJavascriptBridge) Shadows.shadowOf((WebView) detail.findViewById(R.id.webView))
                .getJavascriptInterface("_WebViewJavascriptBridge");
        bridge._handleMessageFromJs(json, null, null, null, "setDetail");
        Screens.settle(1000);
        return detail;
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
        AppServer.get().state().replace("shopping_carts", carts);
        AppServer.get().state().replace("device_applications", applications);
        AppServer.get().state().replace("b_orders", bOrders);
        Screens.pay();
    }
}
