package com.dalvavio.shopkeeper.ui.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        Activity addresses = addresses();
        List<String> shown = shown(addresses);
        assertTrue(shown.toString(), shown.indexOf("王店长") < shown.indexOf("李会计"));
        assertTrue(shown.contains("北京市朝阳区建国路88号"));

        RecyclerView list = find(addresses.getWindow().getDecorView());
        list.getChildAt(1).findViewById(R.id.tv_set_default).performClick();
        Screens.settle(1000);
        assertTrue(AppServer.get().state().get("delivery_addresses", 2).get("is_default").getAsBoolean());
        shown(addresses);
        assertEquals("李会计", Screens.texts(find(addresses.getWindow().getDecorView()).getChildAt(0)).get(0));

        addresses.findViewById(R.id.fix_footer_fl).performClick();
        Activity add = Screens.next(addresses);
        add.findViewById(R.id.mViewTopBarRight).performClick();
        assertEquals("姓名为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsAnAddressWithItsRegion() {
        Activity addresses = addresses();
        addresses.findViewById(R.id.fix_footer_fl).performClick();
        Activity add = Screens.next(addresses);
        assertEquals("请填写收货人姓名", ((TextView) add.findViewById(R.id.et_name)).getHint().toString());
        ((TextView) add.findViewById(R.id.et_name)).setText("赵店员");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13700000002");
        ((TextView) add.findViewById(R.id.et_detail_address)).setText("天府大道100号");
        add.findViewById(R.id.mViewTopBarRight).performClick();
        assertEquals("所在地区为空", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.ll_address).performClick();
        Activity picker = Screens.next(add);
        Screens.settle(1000);
        shown(picker);
        ((RecyclerView) picker.findViewById(R.id.rv_province)).getChildAt(2).performClick();
        shown(picker);
        RecyclerView cities = picker.findViewById(R.id.rv_city);
        assertEquals("[成都市, 绵阳市]", Screens.texts(cities).toString());
        picker.findViewById(R.id.tv_confirm).performClick();
        shadowOf(add).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("四川省 成都市", ((TextView) add.findViewById(R.id.tv_address)).getText().toString());

        add.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(1000);
        JsonObject saved = AppServer.get().state().where("delivery_addresses", "name", "赵店员").get(0);
        assertEquals("四川省", saved.get("city").getAsString());
        shadowOf(addresses).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        addresses.getWindow().getDecorView().setVisibility(View.VISIBLE);
        Screens.settle(1000);
        assertTrue(shown(addresses).toString(), shown(addresses).contains("四川省成都市天府大道100号"));
    }

    /** 收货地址 as the store tab opens it. */
    private static Activity addresses() {
        Activity home = Screens.home();
        home.findViewById(R.id.home_tab_store).performClick();
        Screens.settle(500);
        home.findViewById(R.id.ll_my_address).performClick();
        Activity addresses = Screens.next(home);
        Screens.settle(1000);
        return addresses;
    }

    private static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return Screens.texts(root);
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
    public void restore() {
        Screens.settle(500);
        AppServer.get().state().replace("delivery_addresses", deliveryAddresses);
    }
}
