package com.dalvavio.shopkeeper.ui.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

/** 收货地址 (store tab): the addresses, the default first; another one made the default; a new one needs a name. */
@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest {
    private List<JsonObject> deliveryAddresses;

    @Before
    public void keep() {
        deliveryAddresses = AppServer.get().state().all("delivery_addresses");
    }

    @Test
    public void listsAddressesAndSetsTheDefault() {
        Activity home = Screens.home();
        home.findViewById(R.id.home_tab_store).performClick();
        Screens.settle(500);
        Activity addresses = Screens.tapId(home, "ll_my_address");
        List<String> shown = Screens.texts(addresses);
        assertTrue(shown.toString(), shown.indexOf("王店长") < shown.indexOf("李会计"));
        assertTrue(shown.contains("北京市朝阳区建国路88号"));

        RecyclerView list = Screens.list(addresses.getWindow().getDecorView());
        list.getChildAt(1).findViewById(R.id.tv_set_default).performClick();
        Screens.settle(1000);
        assertTrue(AppServer.get().state().get("delivery_addresses", 2).get("is_default").getAsBoolean());
        assertEquals("李会计", Screens.texts(Screens.list(addresses.getWindow().getDecorView()).getChildAt(0)).get(0));

        Activity add = Screens.tapId(addresses, "fix_footer_fl");
        add.findViewById(R.id.mViewTopBarRight).performClick();
        assertEquals("姓名为空", ShadowToast.getTextOfLatestToast());
    }

    @After
    public void restore() {
        Screens.settle(500);
        AppServer.get().state().replace("delivery_addresses", deliveryAddresses);
    }
}
