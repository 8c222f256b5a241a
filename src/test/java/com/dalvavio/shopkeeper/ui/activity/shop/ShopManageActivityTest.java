package com.dalvavio.shopkeeper.ui.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.shopkeeper.ui.activity.project.ProjectManageActivityTest;
import com.dalvavio.shopkeeper.ui.activity.project.ServiceItemDetailActivityTest;
import com.dalvavio.support.widget.CarouseWidget;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 门店管理 from the work tab: the owner's shops; a shop's page shows what is stored and an edited name is saved. */
@RunWith(RobolectricTestRunner.class)
public class ShopManageActivityTest {

    private static EditText field(View view, String text) {
        if (view instanceof EditText && text.equals(((EditText) view).getText().toString())) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aShopsNameIsEditedOnItsPage() {
        Screens.pay("1-02-002");
        Activity home = Screens.home();
        ((CarouseWidget) home.findViewById(R.id.adgallery)).stopAutoScroll();
        home.findViewById(R.id.rl_manager_shop).performClick();
        Activity list = Screens.next(home);
        Screens.settle(1500);
        List<String> shops = ProjectManageActivityTest.shown(list);
        assertTrue(shops.toString(), shops.contains("悦颜美容生活馆") && shops.contains("悦颜美容国贸店"));

        ServiceItemDetailActivityTest.tapRow(list, "悦颜美容国贸店");
        Activity page = Screens.next(list);
        Screens.settle(1500);
        List<String> shown = ProjectManageActivityTest.shown(page);
        assertTrue(shown.toString(), shown.contains("朝阳区") && shown.contains("国贸") && shown.contains("北京市朝阳区建国门外大街1号"));

        page.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(300);
        ProjectManageActivityTest.shown(page);
        field(page.getWindow().getDecorView(), "悦颜美容国贸店").setText("悦颜美容国贸旗舰店");
        page.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(1000);
        assertEquals("悦颜美容国贸旗舰店", AppServer.get().state().get("shops", 8001).get("name").getAsString());
        assertTrue(page.isFinishing());
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
