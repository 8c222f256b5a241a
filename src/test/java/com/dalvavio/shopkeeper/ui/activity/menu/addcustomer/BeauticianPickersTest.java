/*
 * Each test first calls Screens.pay() and Screens.home() so a user is logged in. It then builds
 * the picker through open with the extras its callers put, and reads the result the picker sets.
 * After each test, pending work settles for 1000 ms.
 */
package com.dalvavio.shopkeeper.ui.activity.menu.addcustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalvavio.business.activity.shop.ShopBeauticianListActivity;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The shared beautician pickers, opened (once logged in) with the extras their callers put: the single
 * picker of the cashier and card screens, with its "无" entry, and the multiple choice of a customer's
 * beauticians, which starts with her current ones checked. Each hands the choice back to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class BeauticianPickersTest {

    private static Activity open(Class<? extends Activity> picker, Intent extras) {
        // The activity is created through setup() with the given intent, then settled for 1500 ms
        // so its list has loaded.
        Activity screen = Robolectric.buildActivity(picker, extras).setup().get();
        Screens.settle(1500);
        return screen;
    }

    @Test
    public void theSinglePickerReturnsTheTappedBeautician() {
        Screens.pay();
        Screens.home();
        Activity picker = open(ShopBeauticianListActivity.class, new Intent().putExtra("shop_id", 1).putExtra("data", true));
        RecyclerView list = Screens.list(picker.findViewById(R.id.recycle_view));
        // "无" comes first, so list index 2 is 李娜.
        assertEquals("[无, 张敏, 李娜, 陈静]", Screens.texts(list).toString());
        list.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result's "data" extra is JSON for the tapped beautician.
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("data").contains("\"name\":\"李娜\""));
    }

    @Test
    public void theMultipleChoiceStartsWithTheCurrentOnesAndReturnsTheChecked() {
        Screens.pay();
        Screens.home();
        // Id 11 is passed as a checked beautician in the "data" integer list.
        ArrayList<Integer> current = new ArrayList<>(List.of(11));
        Activity picker = open(MultipleChoiceBeauticianListActivity.class, new Intent().putExtra("id", 1)
                .putIntegerArrayListExtra("data", current));
        RecyclerView list = Screens.list(picker.findViewById(R.id.recycle_view));
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("张敏", "店长", "李娜", "美容师")));
        Screens.row(list, "陈静").performClick();
        // The multiple choice returns only when the top-bar button is tapped, not on each row tap.
        picker.findViewById(R.id.mViewTopBarRight).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String chosen = shadowOf(picker).getResultIntent().getStringExtra("data");
        // The result keeps the beautician checked from the list and adds the tapped 陈静. 李娜, who
        // was never checked, is left out.
        assertTrue(chosen, chosen.contains("张敏") && chosen.contains("陈静") && !chosen.contains("李娜"));
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
