/*
 * Stand-in of the app's backend REST server (not part of the app): the shop's finance tab, its
 * overview counted from the stored consumptions (ShopApi2) and the withdraw account bound to it
 * (BeauticianFinanceApi).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import stubserver.Router.Access;

final class FinanceRoutes {

    private FinanceRoutes() {
    }

    static void register(Router r) {
        // ShopApi2.getFinanceOverviewAsync: FinanceOverview of the shop. today_income (text, in
        // yuan) and today_orders are today's consumptions, as on the shop list. The other three
        // figures are the shop's platform account: what customers paid online ("ONLINE"
        // consumptions) stays frozen for the shop's settle_days after the day it was paid, then
        // becomes available, less what the shop has withdrawn; history_cash is everything paid
        // online so far.
        r.get("/shop/{id}/finance/overview", Access.USER, call -> {
            JsonObject shop = call.ownShop("id");
            int shopId = Rows.integer(shop, "id");
            Integer settleDays = Rows.integer(shop, "settle_days");
            LocalDate today = LocalDate.now();
            double[] day = ShopRoutes.consumptions(call.store, shopId, today, today);

            double frozen = 0;
            double settled = 0;
            for (JsonObject row : call.store.rows("consumptions")) {
                LocalDate paid = Rows.day(Rows.str(row, "time"));
                if (!Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))
                        || !"ONLINE".equals(Rows.str(row, "category")) || paid == null) {
                    continue;
                }
                if (today.isBefore(paid.plusDays(settleDays == null ? 0 : settleDays))) {
                    frozen += Rows.number(row, "amount");
                } else {
                    settled += Rows.number(row, "amount");
                }
            }
            double withdrawn = 0;
            for (JsonObject row : call.store.rows("withdrawals")) {
                if (Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))) {
                    withdrawn += Rows.number(row, "amount");
                }
            }

            JsonObject overview = new JsonObject();
            overview.addProperty("available_cash", Rows.money(settled - withdrawn));
            overview.addProperty("frozen_cash", Rows.money(frozen));
            overview.addProperty("history_cash", Rows.money(frozen + settled));
            overview.addProperty("today_income", Rows.moneyText(day[1]));
            overview.addProperty("today_orders", (int) day[0]);
            return overview;
        });

        // BeauticianFinanceApi.getShopBindAccountAsync: the shop's bound withdraw account as a
        // WithdrawAccount {account_type, account, avatar}; an empty one when nothing is bound,
        // which the finance tab reads as "bind Alipay".
        r.get("/shop/{shop_id}/finance/bind-account", Access.USER, call -> {
            JsonElement account = call.ownShop("shop_id").get("bind_account");
            if (account == null || !account.isJsonObject()) {
                return new JsonObject();
            }
            return Rows.pick(account.getAsJsonObject(), "account_type", "account", "avatar");
        });
    }
}
