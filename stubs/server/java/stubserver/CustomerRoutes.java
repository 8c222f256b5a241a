/*
 * Stand-in of the app's backend REST server (not part of the app): customers, their cards, service logs and consumption analysis.
 *
 * A stored customer keeps its gender as a letter ("F", "M"), its type in "type" ("A类", "B类", "C类",
 * "散客"), the beauticians it belongs to in "belongs" (ids; a seeded customer's "beautician_id" when
 * absent). A card keeps "card_type" ("TIMES" or "RECHARGE"), which the app reads as its card type
 * TIMES_CARD or EXPENSE_CARD.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Router.Access;

final class CustomerRoutes {

    private CustomerRoutes() {
    }

    /** The customer of the path with this shop of the caller's, or 404. */
    private static JsonObject customer(Router.Call call, int shopId) {
        JsonObject customer = call.store.byId("customers", call.pathInt("cid"));
        if (customer == null || !Integer.valueOf(shopId).equals(Rows.integer(customer, "shop_id"))) {
            throw new Router.ApiError(404, "客户不存在");
        }
        return customer;
    }

    private static List<JsonObject> cardsOf(Router.Call call, int customerId) {
        return call.store.select("cards", card -> Integer.valueOf(customerId).equals(Rows.integer(card, "customer_id")));
    }

    /** A stored card as the app's Card. */
    static JsonObject card(Router.Call call, JsonObject row) {
        JsonObject card = Rows.pick(row, "id", "name", "shop_id", "item_id", "type_name", "left", "totle", "times_fee", "recharge_total",
                "recharge_left", "bonus_total", "bonus_left", "end_time", "is_valid", "is_refunded", "is_present", "beautician_id");
        boolean recharge = "RECHARGE".equals(Rows.str(row, "card_type"));
        boolean online = Rows.flag(row, "online");
        String type = (online ? "ONLINE_" : "") + (recharge ? "EXPENSE_CARD" : "TIMES_CARD");
        card.addProperty("type", type);
        // card_type stays the stored kind (TIMES or RECHARGE), which the deduction list reads.
        card.addProperty("card_type", Rows.str(row, "card_type"));
        // The card screens read both balances as numbers: none stored is nothing left.
        card.addProperty("bonus_left", Rows.number(row, "bonus_left"));
        card.addProperty("recharge_left", Rows.number(row, "recharge_left"));
        card.addProperty("left", Rows.integer(row, "left") == null ? 0 : Rows.integer(row, "left"));
        card.addProperty("is_offline", !online);
        card.addProperty("is_online", online);
        JsonObject shop = call.store.byId("shops", Rows.integer(row, "shop_id"));
        if (shop != null) {
            card.addProperty("str_name", Rows.str(shop, "name"));
            card.addProperty("shop_tel", Rows.str(shop, "phone"));
        }
        Integer beauticianId = Rows.integer(row, "beautician_id");
        JsonObject beautician = beauticianId == null ? null : call.store.byId("beauticians", beauticianId);
        if (beautician != null) {
            card.addProperty("beautician_name", Rows.str(beautician, "name"));
        }
        if (recharge) {
            double left = Rows.number(row, "recharge_left") + Rows.number(row, "bonus_left");
            double total = Rows.number(row, "recharge_total") + Rows.number(row, "bonus_total");
            card.addProperty("all_left", Rows.moneyText(left));
            card.addProperty("all_total", Rows.moneyText(total));
        }
        return card;
    }

    private static JsonArray belongIds(JsonObject customer) {
        if (customer.has("belongs") && customer.get("belongs").isJsonArray()) {
            return customer.getAsJsonArray("belongs");
        }
        JsonArray ids = new JsonArray();
        if (Rows.integer(customer, "beautician_id") != null) {
            ids.add(Rows.integer(customer, "beautician_id"));
        }
        return ids;
    }

    /** A stored customer as CustomerDetails: gender "0" man / "1" woman, its cards and beauticians. */
    private static JsonObject details(Router.Call call, JsonObject customer) {
        JsonObject out = Rows.pick(customer, "id", "name", "phone", "birthday", "img_id", "income", "occupation", "residence",
                "hobby", "characteristic", "customer_source", "remark");
        Integer gender = Rows.genderCode(Rows.str(customer, "gender"));
        out.addProperty("gender", gender == null ? null : String.valueOf(gender));
        out.addProperty("customer_type", Rows.str(customer, "type"));
        JsonArray belongs = new JsonArray();
        for (JsonElement id : belongIds(customer)) {
            JsonObject beautician = call.store.byId("beauticians", id.getAsInt());
            if (beautician != null) {
                JsonObject visit = Rows.pick(beautician, "id", "name", "img_id");
                belongs.add(visit);
            }
        }
        out.add("belongs", belongs);
        JsonArray cards = new JsonArray();
        for (JsonObject row : cardsOf(call, Rows.integer(customer, "id"))) {
            cards.add(card(call, row));
        }
        out.add("cards", cards);
        return out;
    }

    /** Writes the fields of a CustomerDetails body into the stored customer, and its cards. */
    private static void write(Router.Call call, JsonObject customer, JsonObject body, int shopId) {
        for (String field : new String[] {"name", "phone", "birthday", "img_id", "income", "occupation", "residence", "hobby",
                "characteristic", "customer_source", "remark"}) {
            if (body.has(field)) {
                customer.add(field, body.get(field).deepCopy());
            }
        }
        if (body.has("gender")) {
            String gender = Rows.str(body, "gender");
            customer.addProperty("gender", "0".equals(gender) ? "M" : "1".equals(gender) ? "F" : null);
        }
        if (body.has("customer_type")) {
            customer.addProperty("type", Rows.str(body, "customer_type"));
        }
        if (body.has("belongs") && body.get("belongs").isJsonArray()) {
            JsonArray ids = new JsonArray();
            for (JsonElement visit : body.getAsJsonArray("belongs")) {
                ids.add(visit.getAsJsonObject().get("id").getAsInt());
            }
            customer.add("belongs", ids);
        }
        customer.addProperty("update_time", Rows.changeTime());
        if (body.has("cards") && body.get("cards").isJsonArray()) {
            writeCards(call, Rows.integer(customer, "id"), body.getAsJsonArray("cards"), shopId);
        }
    }

    /**
     * The customer's cards as the app sends them with the profile: a card with a stored id keeps its
     * amounts as edited, one without is opened, a stored one no longer sent is taken away.
     */
    private static void writeCards(Router.Call call, int customerId, JsonArray cards, int shopId) {
        Set<Integer> kept = new HashSet<>();
        List<JsonObject> added = new ArrayList<>();
        for (JsonElement e : cards) {
            JsonObject card = e.getAsJsonObject();
            Integer id = Rows.integer(card, "id");
            JsonObject row = id == null ? null : call.store.byId("cards", id);
            if (row == null || !Integer.valueOf(customerId).equals(Rows.integer(row, "customer_id"))) {
                row = new JsonObject();
                row.addProperty("shop_id", shopId);
                row.addProperty("customer_id", customerId);
                boolean recharge = String.valueOf(Rows.str(card, "type")).endsWith("EXPENSE_CARD");
                row.addProperty("card_type", recharge ? "RECHARGE" : "TIMES");
                row.addProperty("type_name", recharge ? "储值卡" : "次卡");
                row.addProperty("is_valid", true);
                added.add(row);
            } else {
                kept.add(id);
            }
            for (String field : new String[] {"name", "item_id", "left", "totle", "recharge_total", "recharge_left", "bonus_total",
                    "bonus_left", "end_time", "beautician_id", "times_fee", "is_present", "item_ids", "card_gifts"}) {
                if (card.has(field) && !card.get(field).isJsonNull()) {
                    row.add(field, card.get(field).deepCopy());
                }
            }
        }
        call.store.rows("cards").removeIf(row -> Integer.valueOf(customerId).equals(Rows.integer(row, "customer_id"))
                && !kept.contains(Rows.integer(row, "id")));
        for (JsonObject row : added) {
            call.store.insert("cards", row);
        }
    }

    private static JsonObject created(String message, int id) {
        JsonObject result = Rows.ok(message);
        result.addProperty("id", String.valueOf(id));
        return result;
    }

    /** The customer's consumptions in the shop between the start and end days of the query (either may be absent). */
    private static List<JsonObject> consumptionsOf(Router.Call call, int shopId, int customerId, LocalDate start, LocalDate end) {
        return call.store.select("consumptions", c -> Integer.valueOf(shopId).equals(Rows.integer(c, "shop_id"))
                && Integer.valueOf(customerId).equals(Rows.integer(c, "customer_id"))
                && (start == null || !Rows.day(Rows.str(c, "time")).isBefore(start))
                && (end == null || !Rows.day(Rows.str(c, "time")).isAfter(end)));
    }

    private static LocalDate queryDay(Router.Call call, String name) {
        return call.query(name) == null ? null : Rows.day(call.query(name));
    }

    private static List<JsonObject> logsOf(Router.Call call, int shopId, int customerId) {
        List<JsonObject> logs = call.store.select("service_logs", l -> Integer.valueOf(shopId).equals(Rows.integer(l, "shop_id"))
                && Integer.valueOf(customerId).equals(Rows.integer(l, "customer_id")));
        logs.sort(Rows.newestFirst("date"));
        return logs;
    }

    /** The service log of the path with this customer, or 404. */
    private static JsonObject log(Router.Call call, int shopId, int customerId) {
        JsonObject log = call.store.byId("service_logs", call.pathInt("logID"));
        if (log == null || !Integer.valueOf(shopId).equals(Rows.integer(log, "shop_id"))
                || !Integer.valueOf(customerId).equals(Rows.integer(log, "customer_id"))) {
            throw new Router.ApiError(404, "日志不存在");
        }
        return log;
    }

    private static JsonObject logDetails(JsonObject log) {
        JsonObject out = Rows.pick(log, "id", "date", "content", "img_ids");
        if (!out.has("img_ids")) {
            out.add("img_ids", new JsonArray());
        }
        return out;
    }

    static void register(Router r) {
        // ShopApi2.getCustomerAsync: one customer of the shop as CustomerDetails.
        r.get("/shop/{id}/customer/{cid}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            return details(call, customer(call, shopId));
        });

        // ShopApi2.createCustomerAsync: a new customer of the shop (a name is needed), with the cards
        // opened for it on the profile; the answer carries its id.
        r.post("/shop/{id}/customers", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            JsonObject body = call.bodyObject();
            String name = Rows.str(body, "name");
            if (name == null || name.isBlank()) {
                throw new Router.ApiError(400, "请填写客户姓名");
            }
            JsonObject customer = new JsonObject();
            customer.addProperty("shop_id", shopId);
            call.store.insert("customers", customer);
            write(call, customer, body, shopId);
            return created("添加成功", Rows.integer(customer, "id"));
        });

        // ShopApi2.updateCustomerAsync: saves the edited profile and its cards.
        r.put("/shop/{id}/customer/{cid}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            JsonObject customer = customer(call, shopId);
            write(call, customer, call.bodyObject(), shopId);
            return created("保存成功", Rows.integer(customer, "id"));
        });

        // CustomerApi.addCard, which the card list calls to ask for a card's refund (CustomerApi
        // presenter refundCard with the card id): only a valid card bought online can be refunded;
        // the application is recorded and the card stops being valid.
        r.post("/customer/{id}/cards", Access.USER, call -> {
            JsonObject customer = call.ownShopRow("customers", "id");
            Integer cardId = Rows.integer(call.bodyObject(), "id");
            JsonObject card = cardId == null ? null : call.store.byId("cards", cardId);
            if (card == null || !Rows.integer(customer, "id").equals(Rows.integer(card, "customer_id"))) {
                throw new Router.ApiError(404, "卡帐不存在");
            }
            if (!Rows.flag(card, "online") || !Rows.flag(card, "is_valid")) {
                throw new Router.ApiError(400, "该卡帐不能退卡");
            }
            card.addProperty("is_valid", false);
            JsonObject refund = new JsonObject();
            refund.addProperty("card_id", cardId);
            refund.addProperty("customer_id", Rows.integer(customer, "id"));
            refund.addProperty("status", "APPLIED");
            refund.addProperty("create_time", Rows.now());
            call.store.insert("card_refunds", refund);
            return Rows.ok("退卡申请已提交");
        });

        // CustomerConsumeApi.getConsumeOverview: what the customer spent between start and end
        // (days; without them from the first consumption to today): online orders, consumption on
        // cards (times and recharge cards) and the money put on recharge cards.
        r.get("/shop/{shop_id}/customer/{contact_id}/consume-overview", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonObject customer = call.ownShopRow("customers", "contact_id");
            int customerId = Rows.integer(customer, "id");
            LocalDate start = queryDay(call, "start");
            LocalDate end = queryDay(call, "end");
            List<JsonObject> consumptions = consumptionsOf(call, shopId, customerId, start, end);
            double online = 0;
            double onCards = 0;
            LocalDate first = LocalDate.now();
            for (JsonObject c : consumptions) {
                if ("ONLINE".equals(Rows.str(c, "category"))) {
                    online += Rows.number(c, "amount");
                } else {
                    onCards += Rows.number(c, "amount");
                }
                LocalDate day = Rows.day(Rows.str(c, "time"));
                first = day.isBefore(first) ? day : first;
            }
            double recharged = 0;
            for (JsonObject card : cardsOf(call, customerId)) {
                if ("RECHARGE".equals(Rows.str(card, "card_type"))) {
                    recharged += Rows.number(card, "recharge_total");
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("start", String.valueOf(start == null ? first : start));
            out.addProperty("end", String.valueOf(end == null ? LocalDate.now() : end));
            out.addProperty("online_amount", Rows.moneyText(online));
            out.addProperty("item_card_amount", Rows.moneyText(onCards));
            out.addProperty("recharge_card_amount", Rows.moneyText(recharged));
            return out;
        });

        // CustomerConsumeApi.listFavoriteItems: the items the customer was served between start and
        // end, most often first (then by money spent), a page of size rows (page from 0).
        r.get("/shop/{shop_id}/customer/{contact_id}/favorite-item", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            int customerId = Rows.integer(call.ownShopRow("customers", "contact_id"), "id");
            Map<Integer, JsonObject> byItem = new LinkedHashMap<>();
            for (JsonObject c : consumptionsOf(call, shopId, customerId, queryDay(call, "start"), queryDay(call, "end"))) {
                JsonObject itemRow = Rows.integer(c, "item_id") == null ? null : call.store.byId("items", Rows.integer(c, "item_id"));
                if (itemRow == null) {
                    continue;
                }
                JsonObject favorite = byItem.computeIfAbsent(Rows.integer(itemRow, "id"), id -> {
                    JsonObject f = new JsonObject();
                    f.addProperty("item_name", Rows.str(itemRow, "name"));
                    f.addProperty("item_image", Rows.str(itemRow, "img_id"));
                    f.addProperty("price", Rows.moneyText(Rows.number(itemRow, "offline_price")));
                    f.addProperty("times", 0);
                    f.addProperty("spent", 0.0);
                    return f;
                });
                favorite.addProperty("times", Rows.integer(favorite, "times") + 1);
                favorite.addProperty("spent", Rows.number(favorite, "spent") + Rows.number(c, "amount"));
            }
            List<JsonObject> favorites = new ArrayList<>(byItem.values());
            favorites.sort(Comparator.comparing((JsonObject f) -> Rows.integer(f, "times")).reversed()
                    .thenComparing(Comparator.comparing((JsonObject f) -> Rows.number(f, "spent")).reversed()));
            for (JsonObject f : favorites) {
                f.addProperty("expense", Rows.moneyText(Rows.number(f, "spent")));
                f.remove("spent");
            }
            return Rows.array(Rows.page(favorites, call.queryInt("size"), call.queryInt("page")));
        });

        // ShopApi2.getServiceLogSummaryAsync: the customer's archive from her consumptions in the
        // shop: the last service day, the days since it, the mean days between services and the
        // money spent.
        r.get("/shop/{id}/customer/{cid}/service-log/summary", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            int customerId = Rows.integer(customer(call, shopId), "id");
            List<LocalDate> days = new ArrayList<>();
            double total = 0;
            for (JsonObject c : consumptionsOf(call, shopId, customerId, null, null)) {
                days.add(Rows.day(Rows.str(c, "time")));
                total += Rows.number(c, "amount");
            }
            JsonObject out = new JsonObject();
            if (!days.isEmpty()) {
                days.sort(Comparator.naturalOrder());
                LocalDate first = days.get(0);
                LocalDate last = days.get(days.size() - 1);
                out.addProperty("last_service_date", last.toString());
                out.addProperty("service_interval", String.valueOf(LocalDate.now().toEpochDay() - last.toEpochDay()));
                out.addProperty("service_frequency", days.size() < 2 ? null
                        : String.valueOf((last.toEpochDay() - first.toEpochDay()) / (days.size() - 1)));
            }
            out.addProperty("total_amount", Rows.moneyText(total));
            return out;
        });

        // ShopApi2.searchServiceLogsAsync: the customer's service logs, newest first, whose content
        // holds text and whose day lies between start_date and end_date (each optional), a page of
        // size rows (page from 0).
        r.get("/shop/{id}/customer/{cid}/service-log/search", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            int customerId = Rows.integer(customer(call, shopId), "id");
            String text = call.query("text");
            LocalDate start = queryDay(call, "start_date");
            LocalDate end = queryDay(call, "end_date");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject log : logsOf(call, shopId, customerId)) {
                LocalDate day = Rows.day(Rows.str(log, "date"));
                if ((text == null || String.valueOf(Rows.str(log, "content")).contains(text))
                        && (start == null || !day.isBefore(start)) && (end == null || !day.isAfter(end))) {
                    out.add(logDetails(log));
                }
            }
            return Rows.array(Rows.page(out, call.queryInt("size"), call.queryInt("page")));
        });

        // ShopApi2.createServiceLogAsync: a new service log (a day and a text or pictures).
        r.post("/shop/{id}/customer/{cid}/service-log", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            int customerId = Rows.integer(customer(call, shopId), "id");
            JsonObject body = call.bodyObject();
            if (Rows.str(body, "date") == null) {
                throw new Router.ApiError(400, "请选择日期");
            }
            JsonObject log = new JsonObject();
            log.addProperty("shop_id", shopId);
            log.addProperty("customer_id", customerId);
            log.addProperty("date", Rows.str(body, "date"));
            log.addProperty("content", Rows.str(body, "content"));
            log.add("img_ids", body.has("img_ids") && body.get("img_ids").isJsonArray() ? body.get("img_ids").deepCopy() : new JsonArray());
            call.store.insert("service_logs", log);
            return created("提交成功", Rows.integer(log, "id"));
        });

        // ShopApi2.getServiceLogAsync and deleteServiceLogAsync: one service log, and taking it away.
        r.get("/shop/{id}/customer/{cid}/service-log/{logID}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            return logDetails(log(call, shopId, Rows.integer(customer(call, shopId), "id")));
        });
        r.delete("/shop/{id}/customer/{cid}/service-log/{logID}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            call.store.rows("service_logs").remove(log(call, shopId, Rows.integer(customer(call, shopId), "id")));
            return Rows.ok("删除成功");
        });

        // ShopApi2.deleteCustomerAsync: takes the customer and its cards out of the shop.
        r.delete("/shop/{id}/customer/{cid}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            JsonObject customer = customer(call, shopId);
            int customerId = Rows.integer(customer, "id");
            call.store.rows("customers").remove(customer);
            call.store.rows("cards").removeIf(card -> Integer.valueOf(customerId).equals(Rows.integer(card, "customer_id")));
            return Rows.ok("删除成功");
        });
    }
}
