/*
 * Binds an Alipay account by writing it into shop 1's row on the server, then opens the finance
 * tab, withdraws 50 and unbinds. It checks the withdrawals table, the shown available cash and the
 * shop's bind_account. The home field is set inside the test and is read by openWithdraw and
 * available, so both work only after Screens.home() has run. tearDown writes JSON null back to
 * bind_account.
 */
package com.dalvavio.business.activity.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavio.business.R;
import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Withdrawing to the bound Alipay account (申请提现) and unbinding it, from the finance tab. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawForAlipayActivityTest {
    /**
     * Set by the test itself; it stays null until Screens.home() runs.
     */
    private Activity home;

    /** Taps the finance tab's Alipay button, which opens the withdraw screen once an account is bound. */
    private Activity openWithdraw() {
        Activity screen = Screens.tapId(home, "iv_bind_alipay");
        return screen;
    }

    private String available() {
        // The available cash as the finance tab shows it, which the test parses as a double.
        return ((TextView) home.findViewById(R.id.fragment_finance_can_get_money)).getText().toString();
    }

    @Test
    public void aWithdrawalLowersTheAvailableCashAndUnbindingForgetsTheAccount() {
        JsonObject account = new JsonObject();
        account.addProperty("account_type", "ALIPAY");
        account.addProperty("account", "2088000000000002");
        // Written before Screens.home(), so the screens opened afterwards find the account already
        // bound.
        AppServer.get().state().set("shops", 1, "bind_account", account);
        home = Screens.home();
        home.findViewById(R.id.home_tab_finance).performClick();
        Screens.settle(1500);
        double before = Double.parseDouble(available());

        Activity withdraw = openWithdraw();
        assertEquals("2088000000000002", ((TextView) withdraw.findViewById(R.id.tv_alipay_account)).getText().toString());
        ((TextView) withdraw.findViewById(R.id.tv_amount_account)).setText("50");
        withdraw.findViewById(R.id.bt_commit).performClick();
        Screens.settle(2000);
        assertTrue(withdraw.isFinishing());
        List<JsonObject> withdrawals = AppServer.get().state().where("withdrawals", "shop_id", 1);
        // The last of shop 1's withdrawal rows is the one just made, and its amount must be 50
        // within 0.001.
        assertEquals(50.0, withdrawals.get(withdrawals.size() - 1).get("amount").getAsDouble(), 0.001);
        // For example, 200.00 shown before is expected to show as 150.00 afterwards, using the
        // same two-decimal format.
        assertEquals(String.format("%.2f", before - 50), available());

        withdraw = openWithdraw();
        // The top bar's right button starts the unbind, and a dialog asks for text in input_et
        // before yes.
        withdraw.findViewById(R.id.mViewTopBarRight).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.input_et)).setText("123456");
        confirm.findViewById(R.id.yes).performClick();
        Screens.settle(2000);
        JsonElement bound = AppServer.get().state().get("shops", 1).get("bind_account");
        // The server may drop the key or hold JSON null there, and either one counts as unbound.
        assertTrue(bound == null || bound.isJsonNull());
        assertTrue(withdraw.isFinishing());
    }

    /** Lets the calls on their way come back here; the shop is left unbound for the other tests. */
    @After
    public void tearDown() {
        Screens.settle(1000);
        AppServer.get().state().set("shops", 1, "bind_account", JsonNull.INSTANCE);
    }
}
