/*
 * Opens the recharge card promotions from their tile and checks that both seeded cards are listed.
 * It then deletes one through its confirmation dialog and checks that promotion 4 is gone from
 * state while the other card is still shown.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 会员卡 (past the paid lock): the shop's recharge-card promotions from the work tab's tile. */
@RunWith(RobolectricTestRunner.class)
public class PromoCardActivityTest {

    @Test
    public void showsEachStoredCardAndDeletingOneRemovesIt() {
        Activity page = Screens.open("rl_recharge", "1-02-020");
        List<String> shown = Screens.texts(page);
        assertTrue(shown.containsAll(List.of("充500元送30元", "充1000元送100元")));

        // findViewById returns the first delete_tv in the tree, which must belong to promotion 4
        // for the null check below to hold.
        page.findViewById(R.id.delete_tv).performClick();
        Screens.tapDialog("yes");
        assertNull(AppServer.get().state().get("promotions", 4));
        assertTrue(Screens.texts(page).contains("充1000元送100元"));
    }

    /**
     * Settles after each test so pending calls can return, then calls Screens.pay().
     */
    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
