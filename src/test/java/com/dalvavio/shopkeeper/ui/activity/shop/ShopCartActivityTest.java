/*
 * Opens the cart from 项目引进 and checks the lines and the total of the selected ones, then raises
 * one quantity in edit mode and saves. keep copies the stored cart lines before each test, and
 * lock puts them back before calling Screens.pay.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
    /**
     * All stored cart lines as they were before the test.
     */
    private List<JsonObject> shoppingCarts;

    @Before
    public void keep() {
        shoppingCarts = AppServer.get().state().all("shopping_carts");
    }

    @Test
    public void showsTheCartAndSavesAnEditedQuantity() {
        Activity imports = Screens.open("ll_project", "1-02-005");
        Activity cart = Screens.tapId(imports, "tv_my_shop_car");
        List<String> shown = Screens.texts(cart);
        assertTrue(shown.toString(), shown.contains("基础合作") && shown.contains("修护精华"));
        // 1980.00 x 1 + 168.00 x 2; the line gone offline is not counted.
        assertEquals("2316.00", ((TextView) cart.findViewById(R.id.tv_price_total)).getText().toString());

        // The first top-bar tap enters editing, and the second saves the edited quantities.
        cart.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.row(cart, "补水面膜").findViewById(R.id.tv_add).performClick();
        cart.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(1000);
        assertEquals(3, AppServer.get().state().get("shopping_carts", 2).get("quantity").getAsInt());
        // One more unit at 168.00: 2316.00 + 168.00 = 2484.00.
        assertEquals("2484.00", ((TextView) cart.findViewById(R.id.tv_price_total)).getText().toString());
    }

    @After
    public void lock() {
        Screens.settle(500);
        AppServer.get().state().replace("shopping_carts", shoppingCarts);
        Screens.pay();
    }
}
