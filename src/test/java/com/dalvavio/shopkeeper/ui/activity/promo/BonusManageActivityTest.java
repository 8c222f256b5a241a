/*
 * Opens the red packet management screen from its tile and follows two send paths. The first sends
 * a packet to a phone number and checks the sent_bonuses table, then the sent and claimed history
 * screens. The second opens the new-customer packets, whose send button must open
 * ShareDevCustomerBonusActivity.
 */
package com.dalvavio.shopkeeper.ui.activity.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.R;
import com.dalvavio.shopkeeper.Screens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 红包管理 (past the paid lock): the shop's red packets, sending one to a customer, the sent and claimed history. */
@RunWith(RobolectricTestRunner.class)
public class BonusManageActivityTest {

    @Test
    public void sendingARedPacketToAPhoneShowsInTheSentHistory() {
        Activity manage = Screens.open("manage_red_package", "1-02-018");
        Activity bonuses = Screens.tapId(manage, "tv_send");
        // Before anything is sent, the send list must show the seeded packet's 20 and 深层补水护理.
        assertTrue(Screens.texts(bonuses).containsAll(List.of("20", "深层补水护理")));

        Activity send = Screens.tapId(bonuses, "btn_send");
        ((EditText) send.findViewById(R.id.et_input_phone)).setText("13700000002");
        send.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(1000);
        // Exactly one sent_bonuses row for the phone proves the top-right tap sent the packet
        // once.
        assertEquals(1, AppServer.get().state().where("sent_bonuses", "phone", "13700000002").size());

        List<String> sent = Screens.texts(Screens.tapId(manage, "tv_send_history"));
        assertTrue(sent.containsAll(List.of("13700000002", "13900000009", "赵雪  13700000001")));
        // The claimed history lists only claimed packets: the seeded claimed entry appears there,
        // while the unclaimed phone shown in the sent history does not.
        List<String> claimed = Screens.texts(Screens.tapId(manage, "tv_receive_history"));
        assertTrue(claimed.contains("赵雪  13700000001"));
        assertFalse(claimed.contains("13900000009"));
    }

    @Test
    public void aNewCustomerRedPacketIsSharedThroughTheShareSheet() {
        Activity manage = Screens.open("manage_red_package", "1-02-018");
        Activity bonuses = Screens.tapId(manage, "tv_send_expand");
        assertTrue(Screens.texts(bonuses).containsAll(List.of("30", "50", "全店可用")));
        // Only checks which screen the button opens; nothing is shared.
        assertTrue(Screens.tapId(bonuses, "btn_send") instanceof ShareDevCustomerBonusActivity);
    }

    /**
     * Runs after every test: it settles first so the last taps' calls can return, then calls
     * Screens.pay().
     */
    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
