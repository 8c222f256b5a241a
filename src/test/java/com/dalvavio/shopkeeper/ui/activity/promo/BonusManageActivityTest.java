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

    private static Activity manage() {
        Screens.pay("1-02-018");
        Activity home = Screens.home();
        home.findViewById(R.id.manage_red_package).performClick();
        return Screens.next(home);
    }

    private static Activity open(Activity from, int button) {
        from.findViewById(button).performClick();
        Activity page = Screens.next(from);
        Screens.settle(1500);
        return page;
    }

    @Test
    public void sendingARedPacketToAPhoneShowsInTheSentHistory() {
        Activity manage = manage();
        Activity bonuses = open(manage, R.id.tv_send);
        assertTrue(Screens.texts(bonuses.getWindow().getDecorView()).containsAll(List.of("20", "深层补水护理")));

        Activity send = open(bonuses, R.id.btn_send);
        ((EditText) send.findViewById(R.id.et_input_phone)).setText("13700000002");
        send.findViewById(R.id.mViewTopBarRight).performClick();
        Screens.settle(1000);
        assertEquals(1, AppServer.get().state().where("sent_bonuses", "phone", "13700000002").size());

        List<String> sent = Screens.texts(open(manage, R.id.tv_send_history).getWindow().getDecorView());
        assertTrue(sent.containsAll(List.of("13700000002", "13900000009", "赵雪  13700000001")));
        List<String> claimed = Screens.texts(open(manage, R.id.tv_receive_history).getWindow().getDecorView());
        assertTrue(claimed.contains("赵雪  13700000001"));
        assertFalse(claimed.contains("13900000009"));
    }

    @Test
    public void aNewCustomerRedPacketIsSharedThroughTheShareSheet() {
        Activity manage = manage();
        Activity bonuses = open(manage, R.id.tv_send_expand);
        assertTrue(Screens.texts(bonuses.getWindow().getDecorView()).containsAll(List.of("30", "50", "全店可用")));
        assertTrue(open(bonuses, R.id.btn_send) instanceof ShareDevCustomerBonusActivity);
    }

    @After
    public void lock() {
        Screens.settle(500);
        Screens.pay();
    }
}
