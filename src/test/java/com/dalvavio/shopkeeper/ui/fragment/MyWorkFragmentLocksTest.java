/*
 * Each test starts from a logout and a fresh home screen, finds the work-tab fragment and walks
 * the fields of MyWorkFragment annotated with Lockable. For each shown tile, it looks up the
 * server's function row by the annotation's function number and taps the tile. It then compares
 * the lock dialog's title with that row's menu title and checks that no activity started. A final
 * count stops the loop from passing with too few tiles checked.
 */
package com.dalvavio.shopkeeper.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dalvavio.business.utils.lockable.Lockable;
import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.app.MNJBaseApplication;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The paid-function locks of the work tab: every locked tile shows its lock dialog with the server's text and opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkFragmentLocksTest {
    private Activity home;

    @Before
    public void setUp() {
        MNJBaseApplication.getInstance().logOut();
        home = Screens.home();
    }

    @After
    public void tearDown() {
        Screens.settle(1000);
    }

    @Test
    public void everyLockedTileShowsItsLockDialogAndOpensNothing() throws Exception {
        Object work = null;
        // Keeps the last MyWorkFragment found. If none is found, work stays null and reading the
        // first annotated field throws.
        for (android.app.Fragment fragment : home.getFragmentManager().getFragments()) {
            work = fragment instanceof MyWorkFragment ? fragment : work;
        }
        int tiles = 0;
        for (Field field : MyWorkFragment.class.getDeclaredFields()) {
            Lockable lock = field.getAnnotation(Lockable.class);
            field.setAccessible(true);
            View tile = lock == null ? null : (View) field.get(work);
            // Unannotated fields, null views and tiles not on screen are skipped, so only visible
            // locked tiles are tapped.
            if (tile == null || !tile.isShown()) {
                continue;
            }
            // get(0) fails the test when the server has no function with that number.
            JsonObject function = AppServer.get().state().where("functions", "menu_id", lock.funcNumber()).get(0);
            tile.performClick();
            Screens.settle(200);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The function number is the failure message, naming the tile that broke.
            assertEquals(lock.funcNumber(), function.get("menu_title").getAsString(),
                    ((TextView) dialog.findViewById(Screens.id(home, "tv_lock_title"))).getText().toString());
            // Each call takes the next started intent, so a tile that opened a screen would show
            // up here as non-null.
            assertNull(lock.funcNumber(), shadowOf(home).getNextStartedActivity());
            dialog.dismiss();
            tiles++;
        }
        // More than five tiles must have been checked.
        assertEquals(true, tiles > 5);
    }
}
