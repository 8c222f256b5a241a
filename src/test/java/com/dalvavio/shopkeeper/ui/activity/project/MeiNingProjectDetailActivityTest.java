/*
 * Walks the item-management screen to its platform-item list and opens one platform item. It
 * checks the listed price, switches the detail into editing, enters a new price and saves. The
 * stored record in the server's state is then read back, and the detail must be closing.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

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

/** A platform item (平台项目) from 项目管理: its price opens as listed, and an edited price is stored. */
@RunWith(RobolectricTestRunner.class)
public class MeiNingProjectDetailActivityTest {

    @Test
    public void aPlatformItemsPriceIsEdited() {
        Activity list = Screens.open("manage_project_ll", "1-02-013");
        list.findViewById(R.id.button2_tv).performClick();
        Screens.settle(1500);
        Activity detail = Screens.tap(list, "美柠小气泡清洁");
        List<String> shown = Screens.texts(detail);
        assertTrue(shown.toString(), shown.toString().contains("99"));

        // The top-bar right button is pressed twice. After the first press the price field is
        // found as the first EditText in the list and edited. The second press saves, and the
        // stored price of record 8001 must read 109.
        detail.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(300);
        EditText price = Screens.views(Screens.list(detail.findViewById(R.id.recycle_view)), EditText.class).get(0);
        price.setText("109");
        detail.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(1000);
        assertEquals(109.0, AppServer.get().state().get("platform_items", 8001).get("price").getAsDouble(), 0.001);
        assertTrue(detail.isFinishing());
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
