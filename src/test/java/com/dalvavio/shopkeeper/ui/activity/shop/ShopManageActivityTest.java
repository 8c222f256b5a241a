/*
 * Opens 门店管理 and checks that both seeded shops are listed. It then opens 悦颜美容国贸店, checks its
 * district, area and address are shown, renames it in edit mode, and reads the name back from shop
 * 8001 in the store. The rename is not put back; the teardown only waits for pending calls.
 */
package com.dalvavio.shopkeeper.ui.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 门店管理 from the work tab: the owner's shops; a shop's page shows what is stored and an edited name is saved. */
@RunWith(RobolectricTestRunner.class)
public class ShopManageActivityTest {

    @Test
    public void aShopsNameIsEditedOnItsPage() {
        Activity list = Screens.open("rl_manager_shop", "1-02-002");
        List<String> shops = Screens.texts(list);
        assertTrue(shops.toString(), shops.contains("悦颜美容生活馆") && shops.contains("悦颜美容国贸店"));

        Activity page = Screens.tap(list, "悦颜美容国贸店");
        List<String> shown = Screens.texts(page);
        assertTrue(shown.toString(), shown.contains("朝阳区") && shown.contains("国贸") && shown.contains("北京市朝阳区建国门外大街1号"));

        // The first top-right click makes the fields editable. The name field is found among all
        // laid-out EditTexts by its current text, and get() fails the test if none holds that
        // text.
        page.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(300);
        Screens.views(Screens.layOut(page.getWindow().getDecorView()), EditText.class).stream()
                .filter(field -> field.getText().toString().equals("悦颜美容国贸店")).findFirst().get().setText("悦颜美容国贸旗舰店");
        page.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(1000);
        // The shop opened by this name is record 8001, so the new name is read from there.
        assertEquals("悦颜美容国贸旗舰店", AppServer.get().state().get("shops", 8001).get("name").getAsString());
        assertTrue(page.isFinishing());
    }

    @After
    public void letCallsReturn() {
        // Settles so calls started by the test finish before the next test runs.
        Screens.settle(1000);
    }
}
