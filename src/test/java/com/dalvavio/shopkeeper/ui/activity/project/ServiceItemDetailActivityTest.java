package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.dalvavio.business.widget.ItemSelectView;
import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A service item from 项目管理: a new one needs its name; an offline one is deleted, another put online. */
@RunWith(RobolectricTestRunner.class)
public class ServiceItemDetailActivityTest {

    @Test
    public void aNewItemWithoutANameIsNotSaved() {
        Activity list = Screens.open("manage_project_ll", "1-02-013");
        list.findViewById(R.id.tv_add).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        ListView options = types.findViewById(android.R.id.list);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        Activity detail = Screens.next(list);
        Screens.settle(500);
        assertTrue(Screens.texts(detail).contains("新增项目"));
        int before = AppServer.get().state().all("items").size();
        detail.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(500);
        assertEquals("[项目名称]没有填写", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppServer.get().state().all("items").size());
    }

    @Test
    public void anOfflineItemIsDeletedAndLeavesTheList() {
        Activity list = Screens.open("manage_project_ll", "1-02-013");
        Activity detail = Screens.tap(list, "头部舒压按摩");
        View footer = Screens.texts(detail).contains("删除项目") ? detail.findViewById(R.id.btn_remove_beautician) : null;
        assertTrue(Screens.texts(detail).toString(), footer != null);
        footer.performClick();
        Screens.tapDialog("yes");
        assertNull(AppServer.get().state().get("items", 8003));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anOfflineItemIsPutOnline() {
        Activity list = Screens.open("manage_project_ll", "1-02-013");
        Activity detail = Screens.tap(list, "手部嫩白护理");
        Screens.views(Screens.layOut(detail.getWindow().getDecorView()), ItemSelectView.class).get(0).onClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        Screens.tapDialog("yes");
        assertTrue(AppServer.get().state().get("items", 8004).get("is_valid").getAsBoolean());
        assertTrue(detail.isFinishing());
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
