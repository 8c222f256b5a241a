package com.dalvavio.shopkeeper.ui.activity.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 收藏夹 (from 项目引进, past its paid lock): the favourites still online first; one chosen and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {
    private List<JsonObject> favorites;

    @Before
    public void keep() {
        favorites = AppServer.get().state().all("favorites");
    }

    @Test
    public void listsFavouritesAndDeletesTheChosenOne() {
        Screens.pay("1-02-005");
        Activity home = Screens.home();
        home.findViewById(R.id.ll_project).performClick();
        Activity imports = Screens.next(home);
        imports.findViewById(R.id.tv_my_collection).performClick();
        Activity favorites = Screens.next(imports);
        Screens.settle(1000);
        List<String> shown = shown(favorites);
        assertTrue(shown.toString(), shown.indexOf("补水面膜") < shown.indexOf("修护精华"));
        assertTrue(shown.indexOf("光子嫩肤仪器方案") < shown.indexOf("修护精华"));

        favorites.findViewById(R.id.mViewTopBarRight).performClick();
        favorites.findViewById(R.id.tv_delete).performClick();
        assertEquals("至少选择一个项目", ShadowToast.getTextOfLatestToast());
        shown(favorites);
        row(favorites, "补水面膜").findViewById(R.id.fl_select_project).performClick();
        favorites.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Screens.settle(1000);
        assertTrue(AppServer.get().state().where("favorites", "target_id", 5).isEmpty());
        assertFalse(shown(favorites).contains("补水面膜"));
    }

    private static List<String> shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return Screens.texts(root);
    }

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
        AppServer.get().state().replace("favorites", favorites);
        Screens.pay();
    }
}
