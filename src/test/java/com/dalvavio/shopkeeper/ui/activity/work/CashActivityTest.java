/*
 * Tests the cashier screen one tab at a time. cashier opens the screen from home and switches to a
 * tab by its view id name. payCash confirms the form, follows into the DoCash screen it starts,
 * completes the order in cash, and returns the newest cashier order from the store. Each test
 * fills its tab through the static value and pick helpers, pays, and checks the stored order and,
 * for card sales, the customer's new card. The last test stops at the code payment, so no 收银成功
 * toast is expected there.
 */
package com.dalvavio.shopkeeper.ui.activity.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.dalvavio.shopkeeper.Screens.pick;
import static com.dalvavio.shopkeeper.Screens.value;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cashier (收银) from the work tab's 现金交易 tile, past its lock: each tab makes an order that DoCash settles. */
@RunWith(RobolectricTestRunner.class)
public class CashActivityTest {

    /**
     * Views are found by id name through Screens.id, not through R. A short settle lets the chosen
     * tab's form show before fields are filled.
     */
    private static Activity cashier(String tab) {
        Activity cash = Screens.open("rl_cash", "1-02-024");
        cash.findViewById(Screens.id(cash, tab)).performClick();
        Screens.settle(300);
        return cash;
    }

    /** Taps 收银 and, on the DoCash screen it opens, takes cash; returns the order the server then holds. */
    private static JsonObject payCash(Activity cash) {
        // Each click needs a settle: the confirm call must return before Screens.next takes
        // DoCash, and DoCash must load before its complete button works. The last order in
        // cashier_orders is taken as the one just made.
        cash.findViewById(Screens.id(cash, "tv_confirm")).performClick();
        Screens.settle(1000);
        Activity doCash = Screens.next(cash);
        Screens.settle(1500);
        doCash.findViewById(Screens.id(doCash, "tv_complete_order")).performClick();
        Screens.settle(1000);
        assertEquals("收银成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> orders = AppServer.get().state().all("cashier_orders");
        return orders.get(orders.size() - 1);
    }

    @Test
    public void aRechargeCardSoldForCashGivesTheCustomerTheCard() {
        Activity cash = cashier("tv_recharge_card");
        // Confirming the empty form is refused with a toast that names the first missing field.
        cash.findViewById(Screens.id(cash, "tv_confirm")).performClick();
        Screens.settle(300);
        assertEquals("[客户姓名]没有填写", ShadowToast.getTextOfLatestToast());

        value(cash, "客户姓名").setText("周婷");
        value(cash, "客户电话").setText("13700000004");
        pick(cash, value(cash, "开卡美容师"), "陈静");
        value(cash, "充值金额").setText("1000");
        value(cash, "赠送金额").setText("100");
        JsonObject order = payCash(cash);
        // The fields are joined into one string so a mismatch shows all of them at once.
        // Beautician 13 is 陈静, picked above.
        assertEquals("RECHARGE_CARD PAYED 1000.0 13", order.get("category").getAsString() + " " + order.get("status").getAsString()
                + " " + order.get("amount").getAsDouble() + " " + order.get("beautician_id").getAsInt());
        List<JsonObject> cards = AppServer.get().state().where("cards", "customer_id", 4);
        // The card holds the recharge plus the gift, 1000 + 100 = 1100, compared within 0.001.
        assertEquals(1100.0, cards.get(cards.size() - 1).get("recharge_left").getAsDouble(), 0.001);
    }

    @Test
    public void aCustomerFoundWithThePickersSearchBuysTheCard() {
        Activity cash = cashier("tv_recharge_card");
        // The people icon opens a customer list, and its search hint opens the search. Advancing
        // the clock after typing 周 lets the delayed search run. Results are handed back by hand,
        // search to list and then list to cashier, which fills the customer's name and phone.
        Activity list = Screens.tapId(cash, "iv_people");
        Activity search = Screens.tap(list, "请输入搜索关键字");
        ((EditText) search.findViewById(Screens.id(search, "key_word_et"))).setText("周");
        Screens.advance(1000);
        Screens.tap(search, "周婷");
        Screens.returnResult(list, search);
        Screens.returnResult(cash, list);
        assertEquals("13700000004", value(cash, "客户电话").getText().toString());
        pick(cash, value(cash, "开卡美容师"), "陈静");
        value(cash, "充值金额").setText("500");
        JsonObject order = payCash(cash);
        assertEquals("周婷 13700000004", order.get("customer_name").getAsString() + " " + order.get("customer_phone").getAsString());
    }

    @Test
    public void aTimesCardIsSoldForAnItem() {
        Activity cash = cashier("tv_times_card");
        value(cash, "客户姓名").setText("吴佳");
        value(cash, "客户电话").setText("13700000005");
        pick(cash, value(cash, "开卡美容师"), "李娜");
        pick(cash, value(cash, "疗程卡项目"), "美白焕肤");
        value(cash, "客户购买金额").setText("1500");
        value(cash, "总次数").setText("6");
        JsonObject order = payCash(cash);
        assertEquals("COURSE_CARD 1500.0 美白焕肤 6", order.get("category").getAsString() + " " + order.get("amount").getAsDouble()
                + " " + order.get("item_name").getAsString() + " " + order.get("times_total").getAsInt());
        List<JsonObject> cards = AppServer.get().state().where("cards", "customer_id", 5);
        // The card is named from the item and the count, 美白焕肤 + 6 + 次卡, and starts with all 6 uses
        // left.
        assertEquals("美白焕肤6次卡 6", cards.get(cards.size() - 1).get("name").getAsString() + " " + cards.get(cards.size() - 1).get("left").getAsInt());
    }

    @Test
    public void aWalkInCustomerIsChargedForAPackage() {
        Activity cash = cashier("tv_unknow_consume");
        value(cash, "客户姓名").setText("林女士");
        // pick takes a path: first the 套餐 group, then the package inside it.
        pick(cash, value(cash, "消费项目"), "套餐", "补水焕肤套餐");
        pick(cash, value(cash, "操作美容师"), "张敏");
        value(cash, "客户购买金额").setText("468");
        JsonObject order = payCash(cash);
        // 张敏 is beautician 11, and the package choice is stored with item_type PACKAGE.
        assertEquals("UNKNOWN_CUSTOMER 468.0 补水焕肤套餐 PACKAGE 11", order.get("category").getAsString() + " " + order.get("amount").getAsDouble()
                + " " + order.get("item_name").getAsString() + " " + order.get("item_type").getAsString() + " " + order.get("beautician_id").getAsInt());
    }

    @Test
    public void otherConsumptionIsChargedInCash() {
        Activity cash = cashier("tv_others");
        // This tab needs only an amount, and 35.5 is stored unchanged.
        value(cash, "金额").setText("35.5");
        JsonObject order = payCash(cash);
        assertEquals("OTHER PAYED 35.5", order.get("category").getAsString() + " " + order.get("status").getAsString()
                + " " + order.get("amount").getAsDouble());
    }

    @Test
    public void aQrPaymentShowsTheCodeAndWaitsWhileTheCustomerHasNotPaid() {
        Activity cash = cashier("tv_others");
        value(cash, "金额").setText("88");
        cash.findViewById(Screens.id(cash, "tv_confirm")).performClick();
        Screens.settle(1000);
        Activity doCash = Screens.next(cash);
        Screens.settle(2000);
        // After the longer settle, the code image must be loaded.
        assertNotNull(((ImageView) doCash.findViewById(Screens.id(doCash, "iv_code"))).getDrawable());
        // Tapping the bottom bar switches the payment method. Advancing the clock 4.5 s lets any
        // delayed check run. The customer has not paid, so the screen stays open and the newest
        // order stays UNPAID.
        doCash.findViewById(Screens.id(doCash, "fl_bottom_pay")).performClick();
        Screens.settle(1000);
        Screens.advance(4500);
        Screens.settle(500);
        assertEquals("微信", ((TextView) doCash.findViewById(Screens.id(doCash, "tv_top_pay"))).getText().toString());
        assertFalse(doCash.isFinishing());
        List<JsonObject> orders = AppServer.get().state().all("cashier_orders");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("WECHAT_QR UNPAID", order.get("qr_type").getAsString() + " " + order.get("status").getAsString());
    }

    @After
    public void letCallsReturn() {
        Screens.settle(1000);
    }
}
