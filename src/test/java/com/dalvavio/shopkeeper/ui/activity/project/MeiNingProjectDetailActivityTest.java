package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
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

    private static EditText editText(View view) {
        if (view instanceof EditText && view.isShown()) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPlatformItemsPriceIsEdited() {
        Activity list = ProjectManageActivityTest.open();
        list.findViewById(R.id.button2_tv).performClick();
        Screens.settle(1500);
        ServiceItemDetailActivityTest.tapRow(list, "美柠小气泡清洁");
        Activity detail = Screens.next(list);
        Screens.settle(500);
        List<String> shown = ProjectManageActivityTest.shown(detail);
        assertTrue(shown.toString(), shown.toString().contains("99"));

        detail.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(300);
        ProjectManageActivityTest.shown(detail);
        EditText price = editText(detail.findViewById(R.id.recycle_view));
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
