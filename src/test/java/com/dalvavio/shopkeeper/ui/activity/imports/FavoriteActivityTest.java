/*
 * One test opens the favourites from 项目引进 and checks their order. It then checks that deleting
 * with nothing chosen is refused, and that one chosen item is deleted from both the server and the
 * screen. The "favorites" collection is copied in @Before and restored in @After.
 */
package com.dalvavio.shopkeeper.ui.activity.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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

/** 收藏夹 (from 项目引进, past its paid lock): the favourites still online first; one chosen and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {
    /**
     * The test's local Activity variable of the same name hides this field, so only keep and lock
     * use it.
     */
    private List<JsonObject> favorites;

    @Before
    public void keep() {
        favorites = AppServer.get().state().all("favorites");
    }

    @Test
    public void listsFavouritesAndDeletesTheChosenOne() {
        Activity imports = Screens.open("ll_project", "1-02-005");
        Activity favorites = Screens.tapId(imports, "tv_my_collection");
        List<String> shown = Screens.texts(favorites);
        // indexOf compares screen positions: both listed items must come before 修护精华.
        assertTrue(shown.toString(), shown.indexOf("补水面膜") < shown.indexOf("修护精华"));
        assertTrue(shown.indexOf("光子嫩肤仪器方案") < shown.indexOf("修护精华"));

        favorites.findViewById(R.id.mViewTopBarRight).performClick();
        favorites.findViewById(R.id.tv_delete).performClick();
        // tv_delete with nothing selected is refused with this toast.
        assertEquals("至少选择一个项目", ShadowToast.getTextOfLatestToast());
        Screens.row(favorites, "补水面膜").findViewById(R.id.fl_select_project).performClick();
        favorites.findViewById(R.id.tv_delete).performClick();
        Screens.tapDialog("yes");
        // After "yes", no favorites row with target_id 5 remains, and the screen drops 补水面膜.
        assertTrue(AppServer.get().state().where("favorites", "target_id", 5).isEmpty());
        assertFalse(Screens.texts(favorites).contains("补水面膜"));
    }

    @After
    public void lock() {
        Screens.settle(500);
        AppServer.get().state().replace("favorites", favorites);
        Screens.pay();
    }
}
