/*
 * Stand-in of the app's backend REST server (not part of the app): a shop's own resources
 * (ShopApi2, ShopApi): metrics counted from the stored appointments and consumptions, the
 * subscription notice and the menu of functions the shop has not paid for.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Router.Access;

final class ShopRoutes {

    private ShopRoutes() {
    }

    /** {count, amount} of a shop's consumptions dated from..to (both included). */
    static double[] consumptions(Store store, int shopId, LocalDate from, LocalDate to) {
        double count = 0;
        double amount = 0;
        for (JsonObject row : store.rows("consumptions")) {
            LocalDate day = Rows.day(Rows.str(row, "time"));
            if (Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))
                    && day != null && !day.isBefore(from) && !day.isAfter(to)) {
                count++;
                amount += Rows.number(row, "amount");
            }
        }
        return new double[]{count, Rows.money(amount)};
    }

    static void register(Router r) {
        // ShopApi2.getShopMetricsAsync: ShopMetrics {order_stat} for the day given as day_date
        // (today when absent): that day's appointments (cancelled ones not counted) and
        // consumptions, the month's consumptions, and the month's takings against the previous
        // month's, in percent (0 when the previous month took nothing).
        r.get("/shop/{id}/metrics", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            String dayDate = call.query("day_date");
            LocalDate day = dayDate == null ? LocalDate.now() : Rows.day(dayDate);
            int appointments = call.store.select("appointments", row ->
                    Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))
                            && day.equals(Rows.day(Rows.str(row, "date")))
                            && !"CANCELLED".equals(Rows.str(row, "status"))).size();
            double[] today = consumptions(call.store, shopId, day, day);
            LocalDate monthStart = day.withDayOfMonth(1);
            double[] month = consumptions(call.store, shopId, monthStart, monthStart.plusMonths(1).minusDays(1));
            double[] previous = consumptions(call.store, shopId, monthStart.minusMonths(1), monthStart.minusDays(1));

            JsonObject stat = new JsonObject();
            stat.addProperty("day_apps", appointments);
            stat.addProperty("day_orders", (int) today[0]);
            stat.addProperty("day_volume", today[1]);
            stat.addProperty("month_orders", (int) month[0]);
            stat.addProperty("month_volume", month[1]);
            stat.addProperty("amount_growth_rate", previous[1] == 0 ? 0 : Math.round((month[1] - previous[1]) * 100 / previous[1]));
            JsonObject metrics = new JsonObject();
            metrics.add("order_stat", stat);
            return metrics;
        });

        // ShopApi.getSubscribeStatus: the shop's unread subscription notice {type, content}, or
        // type "OK" when there is none.
        r.get("/shop/{shop_id}/subscribe-status", Access.USER, call -> {
            JsonElement notice = call.ownShop("shop_id").get("subscribe_notice");
            JsonObject status = new JsonObject();
            if (notice != null && notice.isJsonObject() && !Rows.flag(notice.getAsJsonObject(), "read")) {
                status.addProperty("type", Rows.str(notice.getAsJsonObject(), "type"));
                status.addProperty("content", Rows.str(notice.getAsJsonObject(), "content"));
            } else {
                status.addProperty("type", "OK");
                status.addProperty("content", "");
            }
            return status;
        });

        // ShopApi.markSubscribeNotificationRead: the notice is not shown again.
        r.post("/shop/{shop_id}/subscribe-notification-read", Access.USER, call -> {
            JsonElement notice = call.ownShop("shop_id").get("subscribe_notice");
            if (notice != null && notice.isJsonObject()) {
                notice.getAsJsonObject().addProperty("read", true);
            }
            return Rows.ok("ok");
        });

        // ShopApi.listShopSubscribeMenu: the functions the shop has NOT paid for. The app locks
        // every function listed here and shows the entry's text in its lock dialog.
        r.get("/shop/{shop_id}/shop-subscribe-menu", Access.USER, call -> {
            JsonObject shop = call.ownShop("shop_id");
            Set<String> paid = new HashSet<>();
            JsonElement paidList = shop.get("paid_functions");
            if (paidList != null && paidList.isJsonArray()) {
                for (JsonElement code : paidList.getAsJsonArray()) {
                    paid.add(code.getAsString());
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject function : call.store.rows("functions")) {
                if (!paid.contains(Rows.str(function, "menu_id"))) {
                    out.add(Rows.pick(function, "menu_id", "menu_title", "menu_summary", "menu_unlock", "menu_contact"));
                }
            }
            return Rows.array(out);
        });
    }
}
