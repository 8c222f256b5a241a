package com.dalvavio.shopkeeper.ui.activity.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvavio.business.widget.ItemSelectView;
import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A service item from 项目管理: a new one needs its name; an offline one is deleted, another put online. */
@RunWith(RobolectricTestRunner.class)
public class ServiceItemDetailActivityTest {

    /** Taps the row of a shown list whose texts include the given one. */
    public static void tapRow(Activity screen, String text) {
        ProjectManageActivityTest.shown(screen);
        if (!tapRow(screen.getWindow().getDecorView(), text)) {
            throw new AssertionError(text + " not in " + Screens.texts(screen.getWindow().getDecorView()));
        }
    }

    private static boolean tapRow(View view, String text) {
        if (!(view instanceof ViewGroup) || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (view instanceof RecyclerView && Screens.texts(child).contains(text)) {
                child.performClick();
                return true;
            }
            if (tapRow(child, text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aNewItemWithoutANameIsNotSaved() {
        Activity list = ProjectManageActivityTest.open();
        list.findViewById(R.id.tv_add).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        ListView options = types.findViewById(android.R.id.list);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        Activity detail = Screens.next(list);
        Screens.settle(500);
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains("新增项目"));
        int before = AppServer.get().state().all("items").size();
        detail.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(500);
        assertEquals("[项目名称]没有填写", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppServer.get().state().all("items").size());
    }

    @Test
    public void anOfflineItemIsDeletedAndLeavesTheList() {
        Activity list = ProjectManageActivityTest.open();
        tapRow(list, "头部舒压按摩");
        Activity detail = Screens.next(list);
        Screens.settle(1500);
        View footer = ProjectManageActivityTest.shown(detail).contains("删除项目") ? detail.findViewById(R.id.btn_remove_beautician) : null;
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).toString(), footer != null);
        footer.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Screens.settle(1000);
        assertNull(AppServer.get().state().get("items", 8003));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anOfflineItemIsPutOnline() {
        Activity list = ProjectManageActivityTest.open();
        tapRow(list, "手部嫩白护理");
        Activity detail = Screens.next(list);
        Screens.settle(1500);
        List<View> selects = new ArrayList<>();
        ProjectManageActivityTest.shown(detail);
        find(detail.getWindow().getDecorView(), selects);
        ((ItemSelectView) selects.get(0)).onClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Screens.settle(1000);
        assertTrue(AppServer.get().state().get("items", 8004).get("is_valid").getAsBoolean());
        assertTrue(detail.isFinishing());
    }

    private static void find(View view, List<View> out) {
        if (view instanceof ItemSelectView) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
