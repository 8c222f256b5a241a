/*
 * Sets business hours through a dialog of number pickers and toggles the substitute-service switch
 * on the store tab, then checks both on the server's shop 1. A second trip to the store tab checks
 * that the stored hours and the flipped switch state are shown again.
 */
package com.dalvavio.shopkeeper.ui.store.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.ui.widget.SwitchView;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The store tab: business hours and the substitute-service switch are stored and show again after a new start. */
@RunWith(RobolectricTestRunner.class)
public class MyStoreFragmentSettingsTest {

    private static Activity storeTab() {
        Activity home = Screens.home();
        // Clicks the tab through its R id and settles so the tab's data has loaded before views
        // are read.
        home.findViewById(R.id.home_tab_store).performClick();
        Screens.settle(1500);
        return home;
    }

    @Test
    public void hoursAndSubstituteServiceAreStoredAndShownAgain() {
        Activity home = storeTab();
        home.findViewById(R.id.LL_fragment_store_business_hour).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The pickers are found by type in the dialog's view tree; the first two are set, and the
        // values are checked only through the stored times.
        List<NumberPicker> found = Screens.views(picker.getWindow().getDecorView(), NumberPicker.class);
        found.get(0).setValue(20);
        found.get(1).setValue(44);
        Screens.tapDialog("确定");

        SwitchView substitute = home.findViewById(R.id.sv_replace_switch);
        // The starting state is recorded, so the test holds whichever way the switch began.
        boolean wasOn = substitute.getState() == SwitchView.STATE_SWITCH_ON;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP inside the view flips the switch.
        substitute.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Screens.settle(1000);
        JsonObject shop = AppServer.get().state().get("shops", 1);
        assertEquals("10:00", shop.get("work_start_time").getAsString());
        assertEquals("22:00", shop.get("work_end_time").getAsString());
        // The stored flag is the opposite of the starting state.
        assertEquals(!wasOn, shop.get("substitute_service").getAsBoolean());

        // A new home and store tab show what was stored, not what is left on the old screen.
        Activity again = storeTab();
        assertEquals("10:00-22:00", ((TextView) again.findViewById(R.id.tv_fragment_store_business_hour)).getText().toString());
        // The switch shows the flipped state after the new start.
        assertEquals(wasOn ? SwitchView.STATE_SWITCH_OFF : SwitchView.STATE_SWITCH_ON, ((SwitchView) again.findViewById(R.id.sv_replace_switch)).getState());
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
