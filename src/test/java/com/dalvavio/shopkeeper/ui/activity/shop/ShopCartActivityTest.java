package com.dalvavio.shopkeeper.ui.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 购物车 (from 项目引进, past its paid lock): the lines with their plans, the total of the selected ones, a quantity edited. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartActivityTest {
    private List<JsonObject> shoppingCarts;

    @Before
    public void keep() {
        shoppingCarts = AppServer.get().state().all("shopping_carts");
    }

    @Test
    public void showsTheCartAndSavesAnEditedQuantity() {
        Screens.pay("1-02-005");
        Activity home = Screens.home();
        home.findViewById(R.id.ll_project).performClick();
        Activity imports = Screens.next(home);
        imports.findViewById(R.id.tv_my_shop_car).performClick();
        Activity cart = Screens.next(imports);
        Screens.settle(1000);
        List<String> shown = shown(cart);
        assertTrue(shown.toString(), shown.contains("基础合作") && shown.contains("修护精华"));
        // 1980.00 x 1 + 168.00 x 2; the line gone offline is not counted.
        assertEquals("2316.00", ((TextView) cart.findViewById(R.id.tv_price_total)).getText().toString());

        cart.findViewById(R.id.mViewTopBarRight).performClick();
        shown(cart);
        row(cart, "补水面膜").findViewById(R.id.tv_add).performClick();
        cart.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(1000);
        assertEquals(3, AppServer.get().state().get("shopping_carts", 2).get("quantity").getAsInt());
        shown(cart);
        assertEquals("2484.00", ((TextView) cart.findViewById(R.id.tv_price_total)).getText().toString());
    }

    private static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return Screens.texts(root);
    }

    /** The shown cart line of this offering. */
    private static View row(Activity activity, String name) {
        RecyclerView list = find(activity.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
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
        AppServer.get().state().replace("shopping_carts", shoppingCarts);
        Screens.pay();
    }
}
