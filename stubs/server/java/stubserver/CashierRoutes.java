/*
 * Stand-in of the app's backend REST server (not part of the app): cashier orders, card deductions and consumption records.
 *
 * Cashier orders (table "cashier_orders") are made by the four cashier tabs as UNPAID, then settled:
 * a QR code asks the payment host, which here never pays (the status stays UNPAID), or the cashier
 * completes the order for cash, which marks it PAYED. The statistics, the record list and a record's
 * detail are read from the PAYED orders.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Router.Access;

final class CashierRoutes {

    private CashierRoutes() {
    }

    private static boolean ofShop(JsonObject row, int shopId) {
        return Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"));
    }

    /** A required body text, or 400 with the app's wording. */
    private static String required(JsonObject body, String field, String label) {
        String value = Rows.str(body, field);
        if (value == null || value.trim().isEmpty()) {
            throw new Router.ApiError(400, "请填写" + label);
        }
        return value.trim();
    }

    private static double amount(JsonObject body, String field, String label) {
        try {
            double value = Double.parseDouble(required(body, field, label));
            if (value <= 0) {
                throw new Router.ApiError(400, label + "必须大于0");
            }
            return Rows.money(value);
        } catch (NumberFormatException e) {
            throw new Router.ApiError(400, label + "格式不正确");
        }
    }

    /** Stores a new UNPAID cashier order and answers the CashierResponse {order_id, amount}. */
    private static JsonObject order(Router.Call call, int shopId, String category, double amount, JsonObject fields) {
        JsonObject row = fields;
        row.addProperty("shop_id", shopId);
        row.addProperty("category", category);
        row.addProperty("amount", amount);
        row.addProperty("status", "UNPAID");
        row.addProperty("time", Rows.now());
        call.store.insert("cashier_orders", row);
        row.addProperty("order_id", "CO" + shopId + String.format("%06d", Rows.integer(row, "id")));
        JsonObject response = new JsonObject();
        response.addProperty("order_id", Rows.str(row, "order_id"));
        response.addProperty("amount", Rows.moneyText(amount));
        return response;
    }

    private static JsonObject orderOf(Router.Call call, int shopId, String orderId) {
        for (JsonObject row : call.store.rows("cashier_orders")) {
            if (ofShop(row, shopId) && orderId != null && orderId.equals(Rows.str(row, "order_id"))) {
                return row;
            }
        }
        throw new Router.ApiError(404, "订单不存在");
    }

    private static String categoryName(String category) {
        switch (category) {
            case "RECHARGE_CARD":
                return "会员充值卡";
            case "COURSE_CARD":
                return "会员疗程卡";
            case "UNKNOWN_CUSTOMER":
                return "散客消费";
            default:
                return "其他消费";
        }
    }

    private static String paymentName(String type) {
        if ("ALIPAY_QR".equals(type)) {
            return "支付宝";
        }
        return "WECHAT_QR".equals(type) ? "微信" : "现金";
    }

    private static List<JsonObject> paid(Router.Call call, int shopId) {
        List<JsonObject> rows = call.store.select("cashier_orders", row -> ofShop(row, shopId) && "PAYED".equals(Rows.str(row, "status")));
        rows.sort(Rows.newestFirst("time"));
        return rows;
    }

    /** A settled card sale gives the customer (found by phone) the card it sold. */
    private static void issueCard(Router.Call call, JsonObject order) {
        String category = Rows.str(order, "category");
        if (!"RECHARGE_CARD".equals(category) && !"COURSE_CARD".equals(category)) {
            return;
        }
        int shopId = Rows.integer(order, "shop_id");
        JsonObject customer = null;
        for (JsonObject row : call.store.rows("customers")) {
            if (ofShop(row, shopId) && Rows.str(order, "customer_phone") != null
                    && Rows.str(order, "customer_phone").equals(Rows.str(row, "phone"))) {
                customer = row;
            }
        }
        if (customer == null) {
            return;
        }
        JsonObject card = new JsonObject();
        card.addProperty("shop_id", shopId);
        card.addProperty("customer_id", Rows.integer(customer, "id"));
        card.addProperty("beautician_id", Rows.integer(order, "beautician_id"));
        card.addProperty("end_time", LocalDateTime.now().toLocalDate().plusYears(1).toString());
        card.addProperty("is_valid", true);
        if ("RECHARGE_CARD".equals(category)) {
            double total = Rows.number(order, "recharge_total") + Rows.number(order, "bonus_total");
            card.addProperty("name", "储值卡");
            card.addProperty("card_type", "RECHARGE");
            card.addProperty("type_name", "储值卡");
            card.addProperty("recharge_total", Rows.money(total));
            card.addProperty("recharge_left", Rows.money(total));
        } else {
            int times = Rows.integer(order, "times_total") == null ? 0 : Rows.integer(order, "times_total");
            card.addProperty("item_id", Rows.integer(order, "item_id"));
            card.addProperty("name", Rows.str(order, "item_name") + times + "次卡");
            card.addProperty("card_type", "TIMES");
            card.addProperty("type_name", "次卡");
            card.addProperty("left", times);
            card.addProperty("totle", times);
        }
        call.store.insert("cards", card);
    }

    /** The app's category of a stored consumption (table "consumptions"). */
    private static String consumeCategory(JsonObject row) {
        switch (String.valueOf(Rows.str(row, "category"))) {
            case "CARD_TIMES":
                return "OFFLINE_COURSE_CARD_CONSUME";
            case "CARD_RECHARGE":
                return "OFFLINE_RECHARGE_CARD_CONSUME";
            case "ONLINE":
                return "ONLINE_ORDER";
            case "GROUP_BUY":
                return "ONLINE_GROUP_PURCHASE_CUSTOMER";
            default:
                return "UNKNOWN_CUSTOMER";
        }
    }

    /** Whether a consumption belongs on the record list's tab: "" all, ONLINE, OFFLINE_CARD, UNKNOWN_CUSTOMER. */
    private static boolean ofType(JsonObject row, String type) {
        String category = consumeCategory(row);
        if (type == null) {
            return true;
        }
        switch (type) {
            case "ONLINE":
                return category.startsWith("ONLINE_");
            case "OFFLINE_CARD":
                return category.startsWith("OFFLINE_");
            default:
                return category.equals(type);
        }
    }

    private static String nameOf(Store store, String table, Integer id) {
        JsonObject row = id == null ? null : store.byId(table, id);
        return row == null ? null : Rows.str(row, "name");
    }

    /** The walk-in's own name, else the stored customer's. */
    private static String customerName(Store store, JsonObject row) {
        String name = Rows.str(row, "customer_name");
        return name != null ? name : nameOf(store, "customers", Rows.integer(row, "customer_id"));
    }

    private static String itemName(Store store, JsonObject row) {
        String name = Rows.str(row, "item_name");
        return name != null ? name : nameOf(store, "items", Rows.integer(row, "item_id"));
    }

    /** A consumption as a ConsumeSummary of the record list. */
    private static JsonObject summary(Store store, JsonObject row) {
        JsonObject summary = new JsonObject();
        summary.addProperty("record_id", Rows.integer(row, "id"));
        summary.addProperty("category", consumeCategory(row));
        summary.addProperty("date", Rows.str(row, "time"));
        summary.addProperty("amount", Rows.moneyText(Rows.number(row, "amount")) + "元");
        String who = customerName(store, row);
        summary.addProperty("detail", (who == null ? "散客" : who) + " " + itemName(store, row));
        summary.addProperty("operator", nameOf(store, "beauticians", Rows.integer(row, "beautician_id")));
        return summary;
    }

    /** The shop's consumption with the consume_id query value, of one of these app categories. */
    private static JsonObject consumption(Router.Call call, String... categories) {
        int shopId = Rows.integer(call.ownShop("shop_id"), "id");
        Integer id = call.queryInt("consume_id");
        JsonObject row = id == null ? null : call.store.byId("consumptions", id);
        if (row == null || !ofShop(row, shopId) || !List.of(categories).contains(consumeCategory(row))) {
            throw new Router.ApiError(404, "消费记录不存在");
        }
        return row;
    }

    /** A consumption as a ConsumeDetail: the customer, the beautician and the card it was taken from. */
    private static JsonObject consumeDetail(Store store, JsonObject row) {
        JsonObject detail = new JsonObject();
        detail.addProperty("time", Rows.str(row, "time"));
        detail.addProperty("service_date", Rows.str(row, "service_date") != null ? Rows.str(row, "service_date") : Rows.str(row, "time").substring(0, 10));
        detail.addProperty("item_name", itemName(store, row));
        Integer itemId = Rows.integer(row, "item_id");
        JsonObject item = itemId == null ? null : store.byId("items", itemId);
        if (item != null) {
            detail.addProperty("item_price", Rows.moneyText(Rows.number(item, "offline_price")));
        }
        detail.addProperty("amount", Rows.moneyText(Rows.number(row, "amount")));
        detail.addProperty("remark", Rows.str(row, "remark"));
        detail.addProperty("order_no", "XF" + String.format("%08d", Rows.integer(row, "id")));
        detail.addProperty("status", "FINISHED");
        Integer customerId = Rows.integer(row, "customer_id");
        JsonObject customer = new JsonObject();
        customer.addProperty("customer_id", customerId);
        customer.addProperty("name", customerName(store, row));
        JsonObject stored = customerId == null ? null : store.byId("customers", customerId);
        customer.addProperty("phone", stored != null ? Rows.str(stored, "phone") : Rows.str(row, "customer_phone"));
        detail.add("customer", customer);
        Integer beauticianId = Rows.integer(row, "beautician_id");
        JsonObject beautician = beauticianId == null ? null : store.byId("beauticians", beauticianId);
        if (beautician != null) {
            JsonObject b = Rows.pick(beautician, "id", "name", "phone", "chat_id");
            b.addProperty("title", Rows.str(beautician, "position"));
            detail.add("beautician", b);
        }
        Integer cardId = Rows.integer(row, "card_id");
        JsonObject card = cardId == null ? null : store.byId("cards", cardId);
        if (card != null && "TIMES".equals(Rows.str(card, "card_type"))) {
            JsonObject course = new JsonObject();
            course.addProperty("name", Rows.str(card, "name"));
            course.addProperty("total_times", Rows.integer(card, "totle"));
            course.addProperty("consume_times", Rows.integer(row, "times") == null ? 1 : Rows.integer(row, "times"));
            course.addProperty("remain_times", Rows.integer(card, "left"));
            detail.add("course_card", course);
        } else if (card != null) {
            JsonObject recharge = new JsonObject();
            recharge.addProperty("consume_amount", Rows.moneyText(Rows.number(row, "amount")));
            recharge.addProperty("recharge_amount", Rows.number(card, "recharge_total"));
            recharge.addProperty("recharge_balance", Rows.number(card, "recharge_left"));
            recharge.addProperty("gift_balance", Rows.number(card, "bonus_left"));
            detail.add("recharge_card", recharge);
        }
        if (consumeCategory(row).startsWith("ONLINE_")) {
            JsonObject online = new JsonObject();
            online.addProperty("pay_type", "微信");
            online.addProperty("paid_amount", Rows.number(row, "amount"));
            online.addProperty("appoint_time", Rows.str(row, "time"));
            detail.add("online_order", online);
        }
        return detail;
    }

    /**
     * A group-buy card purchase as the app's OnlineGroupCardConsumeDetail: the ConsumeDetail's order
     * number, time and status, the cards bought (stored on the purchase as group_cards), the payment
     * and the people (id, name, avatar).
     */
    private static JsonObject groupCardBuy(Store store, JsonObject row) {
        JsonObject detail = consumeDetail(store, row);
        JsonObject out = Rows.pick(detail, "order_no", "time", "status");
        JsonObject online = new JsonObject();
        online.addProperty("pay_type", "微信");
        online.addProperty("paid_amount", Rows.moneyText(Rows.number(row, "amount")));
        online.addProperty("income", Rows.moneyText(Rows.number(row, "amount")));
        out.add("online_order", online);
        out.add("group_cards", row.has("group_cards") ? row.get("group_cards").deepCopy() : new com.google.gson.JsonArray());
        Integer customerId = Rows.integer(row, "customer_id");
        JsonObject customer = customerId == null ? null : store.byId("customers", customerId);
        if (customer != null) {
            out.add("customer", Rows.pick(customer, "id", "name"));
            out.getAsJsonObject("customer").addProperty("avatar", Rows.str(customer, "img_id"));
        }
        Integer beauticianId = Rows.integer(row, "beautician_id");
        JsonObject beautician = beauticianId == null ? null : store.byId("beauticians", beauticianId);
        if (beautician != null) {
            out.add("beautician", Rows.pick(beautician, "id", "name"));
            out.getAsJsonObject("beautician").addProperty("avatar", Rows.str(beautician, "img_id"));
        }
        return out;
    }

    static void register(Router r) {
        // CashierApi.getContractStatus: CashierContractStatus {alipay, wechat}, 1 for a channel the
        // shop has signed (table "cashier_contracts"), 0 otherwise.
        r.get("/shop/{shop_id}/cashier/contract-status", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonObject status = new JsonObject();
            status.addProperty("alipay", 0);
            status.addProperty("wechat", 0);
            for (JsonObject row : call.store.select("cashier_contracts", row -> ofShop(row, shopId))) {
                status.addProperty("alipay", Rows.integer(row, "alipay"));
                status.addProperty("wechat", Rows.integer(row, "wechat"));
            }
            return status;
        });

        // CashierApi.createCardPayment, body OfflineCardV4: a recharge card (type EXPENSE_CARD,
        // pays recharge_total) or a times card (TIMES_CARD, pays pay_amount for times_total sessions
        // of item_id) sold to the named customer.
        r.post("/shop/{shop_id}/cashier/card", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonObject body = call.bodyObject();
            JsonObject fields = Rows.pick(body, "customer_name", "customer_phone", "beautician_id", "beautician_name",
                    "item_id", "item_name", "times_total", "recharge_total", "bonus_total", "card_gifts");
            required(body, "customer_name", "客户姓名");
            if ("TIMES_CARD".equals(Rows.str(body, "type"))) {
                required(body, "item_name", "疗程项目");
                required(body, "times_total", "总次数");
                return order(call, shopId, "COURSE_CARD", amount(body, "pay_amount", "客户购买金额"), fields);
            }
            return order(call, shopId, "RECHARGE_CARD", amount(body, "recharge_total", "充值金额"), fields);
        });

        // CashierApi.createUnknownCustomerPayment, body OfflineConsume: a walk-in customer pays
        // amount for an item.
        r.post("/shop/{shop_id}/cashier/unknown-customer", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonObject body = call.bodyObject();
            JsonObject fields = Rows.pick(body, "customer_name", "customer_phone", "beautician_id", "beautician_name",
                    "item_id", "item_name", "item_type", "remark");
            return order(call, shopId, "UNKNOWN_CUSTOMER", amount(body, "amount", "消费金额"), fields);
        });

        // CashierApi.createOtherPayment, body OfflineConsume {name, amount, remark}.
        r.post("/shop/{shop_id}/cashier/other", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonObject body = call.bodyObject();
            return order(call, shopId, "OTHER", amount(body, "amount", "消费金额"), Rows.pick(body, "name", "remark"));
        });

        // ShopOrderApi.createQrPrePay, body PrePayOrderInfoV4 {order_id, payment_type}: the code the
        // customer scans (QRPayInfoV4 {code_url}). The payment host is not reached here, so nobody
        // ever pays through it.
        r.post("/shop/{shop_id}/order/qr-pre-pay", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonObject body = call.bodyObject();
            JsonObject order = orderOf(call, shopId, Rows.str(body, "order_id"));
            String type = required(body, "payment_type", "支付方式");
            order.addProperty("qr_type", type);
            JsonObject info = new JsonObject();
            info.addProperty("code_url", "https://qr.pay.example/" + type.toLowerCase() + "/" + Rows.str(order, "order_id"));
            return info;
        });

        // ShopOrderApi.getPayStatus: OrderStatusV4 {status, message}, PAYED once the order is paid.
        r.get("/shop/{shop_id}/order/{order_id}/pay-status", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonObject order = orderOf(call, shopId, call.pathStr("order_id"));
            JsonObject status = new JsonObject();
            boolean payed = "PAYED".equals(Rows.str(order, "status"));
            status.addProperty("status", payed ? "PAYED" : "UNPAID");
            status.addProperty("message", payed ? "收款成功" : "等待顾客付款");
            return status;
        });

        // CashierApi.completeOrder, body CashierResponse {order_id}: the cashier took cash; the
        // order is paid, and a card sale gives the customer the card.
        r.post("/shop/{shop_id}/cashier/complete-order", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonObject order = orderOf(call, shopId, Rows.str(call.bodyObject(), "order_id"));
            if ("PAYED".equals(Rows.str(order, "status"))) {
                throw new Router.ApiError(400, "订单已完成");
            }
            order.addProperty("status", "PAYED");
            order.addProperty("payment_type", "CASH");
            order.addProperty("time", Rows.now());
            issueCard(call, order);
            return Rows.ok("收银成功");
        });

        // CashierApi.getStatisticByMonth: the paid orders counted by month ("yyyy-MM"), newest
        // month first, page (0-based) of size months.
        r.get("/shop/{shop_id}/cashier/statistic-by-month", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            Map<String, JsonObject> months = new LinkedHashMap<>();
            for (JsonObject row : paid(call, shopId)) {
                String month = Rows.str(row, "time").substring(0, 7);
                JsonObject stat = months.computeIfAbsent(month, m -> {
                    JsonObject s = new JsonObject();
                    s.addProperty("month", m);
                    s.addProperty("total_count", 0);
                    s.addProperty("total_amount", 0.0);
                    return s;
                });
                stat.addProperty("total_count", Rows.integer(stat, "total_count") + 1);
                stat.addProperty("total_amount", Rows.money(Rows.number(stat, "total_amount") + Rows.number(row, "amount")));
            }
            return Rows.array(Rows.page(new ArrayList<>(months.values()), call.queryInt("size"), call.queryInt("page")));
        });

        // CashierApi.getCashierList: the paid orders of a month, newest first, paged, each a
        // CashierSummary {cashier_id, category, time, amount, detail}.
        r.get("/shop/{shop_id}/cashier/list", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            String month = call.query("month");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : paid(call, shopId)) {
                if (month == null || Rows.str(row, "time").startsWith(month)) {
                    rows.add(row);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : Rows.page(rows, call.queryInt("size"), call.queryInt("page"))) {
                JsonObject summary = new JsonObject();
                summary.addProperty("cashier_id", Rows.integer(row, "id"));
                summary.addProperty("category", Rows.str(row, "category"));
                summary.addProperty("time", Rows.str(row, "time"));
                summary.addProperty("amount", "+" + Rows.moneyText(Rows.number(row, "amount")));
                String who = Rows.str(row, "customer_name");
                summary.addProperty("detail", categoryName(Rows.str(row, "category")) + (who == null ? "" : " " + who));
                out.add(summary);
            }
            return Rows.array(out);
        });

        // CashierApi.getCashierCategory: one paid order as CashierDetails; the card sale's card
        // (item_course_card, recharge_card) for its category.
        r.get("/shop/{shop_id}/cashier/{cashier_id}/category/{category}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonObject row = call.store.byId("cashier_orders", call.pathInt("cashier_id"));
            if (row == null || !ofShop(row, shopId) || !call.pathStr("category").equals(Rows.str(row, "category"))) {
                throw new Router.ApiError(404, "收银记录不存在");
            }
            JsonObject details = new JsonObject();
            details.addProperty("item_name", Rows.str(row, "item_name"));
            details.addProperty("operation_time", Rows.str(row, "time"));
            details.addProperty("payed_amount", Rows.number(row, "amount"));
            details.addProperty("payment_type", paymentName(Rows.str(row, "payment_type")));
            details.addProperty("remark", Rows.str(row, "remark"));
            if (Rows.str(row, "customer_name") != null) {
                JsonObject customer = new JsonObject();
                customer.addProperty("name", Rows.str(row, "customer_name"));
                customer.addProperty("phone", Rows.str(row, "customer_phone"));
                details.add("customer", customer);
            }
            Integer beauticianId = Rows.integer(row, "beautician_id");
            JsonObject stored = beauticianId == null ? null : call.store.byId("beauticians", beauticianId);
            if (stored != null) {
                JsonObject beautician = Rows.pick(stored, "id", "name", "phone", "chat_id");
                details.add("beautician", beautician);
            }
            if ("COURSE_CARD".equals(Rows.str(row, "category"))) {
                JsonObject card = new JsonObject();
                card.addProperty("name", Rows.str(row, "item_name"));
                card.addProperty("total_times", Rows.integer(row, "times_total"));
                card.addProperty("paid_amount", Rows.number(row, "amount"));
                details.add("item_course_card", card);
            } else if ("RECHARGE_CARD".equals(Rows.str(row, "category"))) {
                JsonObject card = new JsonObject();
                card.addProperty("recharge_amount", Rows.number(row, "recharge_total"));
                card.addProperty("gift_amount", Rows.number(row, "bonus_total"));
                JsonArray gifts = new JsonArray();
                JsonElement stored2 = row.get("card_gifts");
                if (stored2 != null && stored2.isJsonArray()) {
                    for (JsonElement g : stored2.getAsJsonArray()) {
                        if (Rows.str(g.getAsJsonObject(), "item_name") == null) {
                            continue;
                        }
                        JsonObject gift = Rows.pick(g.getAsJsonObject(), "item_id", "item_name");
                        gift.add("service_times", g.getAsJsonObject().get("times"));
                        gifts.add(gift);
                    }
                }
                card.add("gift_items", gifts);
                details.add("recharge_card", card);
            }
            return details;
        });
        // ShopApi2.consumeCustomerCardAsync, body CardConsumer {id, card_type, source, confirm,
        // item_name, consume_amount, beautician_id}: takes money (source 0 from the recharge, 1 from
        // the gift balance) or sessions off one of the customer's cards and records the
        // consumption. More than the card holds is refused unless confirm is true, when the card
        // is emptied.
        r.put("/shop/{id}/customer/{uid}/card/consume", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            JsonObject body = call.bodyObject();
            Integer cardId = Rows.integer(body, "id");
            JsonObject card = cardId == null ? null : call.store.byId("cards", cardId);
            if (card == null || !ofShop(card, shopId) || !Integer.valueOf(call.pathInt("uid")).equals(Rows.integer(card, "customer_id"))) {
                throw new Router.ApiError(404, "卡不存在");
            }
            boolean confirm = Rows.flag(body, "confirm");
            JsonObject row = new JsonObject();
            if ("TIMES".equals(Rows.str(card, "card_type"))) {
                int times;
                try {
                    times = Integer.parseInt(required(body, "consume_amount", "扣除次数"));
                } catch (NumberFormatException e) {
                    throw new Router.ApiError(400, "扣除次数格式不正确");
                }
                int left = Rows.integer(card, "left");
                if (times <= 0) {
                    throw new Router.ApiError(400, "扣除次数必须大于0");
                }
                if (times > left && !confirm) {
                    throw new Router.ApiError(400, "卡内剩余" + left + "次，不足" + times + "次，是否仍要扣除？");
                }
                card.addProperty("left", Math.max(0, left - times));
                row.addProperty("category", "CARD_TIMES");
                row.addProperty("times", times);
                JsonObject item = Rows.integer(card, "item_id") == null ? null : call.store.byId("items", Rows.integer(card, "item_id"));
                row.addProperty("item_id", Rows.integer(card, "item_id"));
                row.addProperty("amount", Rows.money(times * (item == null ? 0 : Rows.number(item, "offline_price"))));
            } else {
                double amount = amount(body, "consume_amount", "扣除金额");
                String field = Integer.valueOf(1).equals(Rows.integer(body, "source")) ? "bonus_left" : "recharge_left";
                double left = Rows.number(card, field);
                if (amount > left && !confirm) {
                    throw new Router.ApiError(400, "余额不足");
                }
                card.addProperty(field, Rows.money(Math.max(0, left - amount)));
                row.addProperty("category", "CARD_RECHARGE");
                row.addProperty("item_name", Rows.str(body, "item_name"));
                row.addProperty("amount", amount);
            }
            row.addProperty("shop_id", shopId);
            row.addProperty("customer_id", Rows.integer(card, "customer_id"));
            row.addProperty("beautician_id", Rows.integer(body, "beautician_id"));
            row.addProperty("card_id", cardId);
            row.addProperty("time", Rows.now());
            call.store.insert("consumptions", row);
            return Rows.ok("扣除成功");
        });

        // ConsumeApi.getConsumeList: the shop's consumptions of a tab (type "" all, ONLINE,
        // OFFLINE_CARD, UNKNOWN_CUSTOMER) dated start..end (both "yyyy-MM-dd", either may be
        // absent), whose customer, item or beautician contains key, newest first, page (0-based)
        // of size, each a ConsumeSummary.
        r.get("/shop/{shop_id}/consume/list", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            String type = call.query("type");
            java.time.LocalDate start = Rows.day(call.query("start"));
            java.time.LocalDate end = Rows.day(call.query("end"));
            String key = call.query("key");
            List<JsonObject> rows = call.store.select("consumptions", row -> {
                java.time.LocalDate day = Rows.day(Rows.str(row, "time"));
                String text = customerName(call.store, row) + " " + itemName(call.store, row) + " "
                        + nameOf(call.store, "beauticians", Rows.integer(row, "beautician_id"));
                return ofShop(row, shopId) && ofType(row, type) && day != null
                        && (start == null || !day.isBefore(start)) && (end == null || !day.isAfter(end))
                        && (key == null || text.contains(key));
            });
            rows.sort(Rows.newestFirst("time"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : Rows.page(rows, call.queryInt("size"), call.queryInt("page"))) {
                out.add(summary(call.store, row));
            }
            return Rows.array(out);
        });

        // ConsumeApi detail lookups by consume_id, each a ConsumeDetail of its own category.
        r.get("/shop/{shop_id}/consume/unknown-customer", Access.USER, call ->
                consumeDetail(call.store, consumption(call, "UNKNOWN_CUSTOMER")));
        r.get("/shop/{shop_id}/consume/offline-course-card-consume", Access.USER, call ->
                consumeDetail(call.store, consumption(call, "OFFLINE_COURSE_CARD_CONSUME")));
        r.get("/shop/{shop_id}/consume/offline-recharge-card-consume", Access.USER, call ->
                consumeDetail(call.store, consumption(call, "OFFLINE_RECHARGE_CARD_CONSUME")));
        r.get("/shop/{shop_id}/consume/online-order", Access.USER, call ->
                consumeDetail(call.store, consumption(call, "ONLINE_ORDER")));
        r.get("/shop/{shop_id}/consume/online-group-card-buy", Access.USER, call ->
                groupCardBuy(call.store, consumption(call, "ONLINE_GROUP_PURCHASE_CUSTOMER")));

        // ConsumeApi.addUnknownCustomerConsume, body OfflineConsume: a walk-in sale (记一笔) is
        // stored as a consumption of the shop; ApiResult status 1 closes the form.
        r.post("/shop/{shop_id}/consume/unknown-customer", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonObject body = call.bodyObject();
            required(body, "item_name", "项目");
            JsonObject row = Rows.pick(body, "item_id", "item_name", "item_type", "beautician_id", "customer_name",
                    "customer_phone", "service_date", "remark");
            row.addProperty("shop_id", shopId);
            row.addProperty("amount", amount(body, "amount", "金额"));
            row.addProperty("category", "UNKNOWN_CUSTOMER");
            String day = Rows.str(body, "service_date");
            row.addProperty("time", (day == null ? Rows.now().substring(0, 10) : day) + Rows.now().substring(10));
            call.store.insert("consumptions", row);
            JsonObject result = Rows.ok("记账成功");
            result.addProperty("status", 1);
            return result;
        });

        // ConsumeApi.deleteUnknownCustomerConsume: removes a walk-in record (only those).
        r.delete("/shop/{shop_id}/consume/unknown-customer", Access.USER, call -> {
            call.store.rows("consumptions").remove(consumption(call, "UNKNOWN_CUSTOMER"));
            JsonObject result = Rows.ok("删除成功");
            result.addProperty("status", 1);
            return result;
        });

        // ConsumeApi.getItemsRanking: the shop's items ranked over the consumptions dated
        // start..end (this month when absent): POPULAR by how often, SALES by amount, COVERAGE by
        // how many customers; ItemRanking {start, end, ranking_detail} paged by size/page.
        r.get("/shop/{shop_id}/consume/items-ranking", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            java.time.LocalDate today = java.time.LocalDate.now();
            java.time.LocalDate start = call.query("start") == null ? today.withDayOfMonth(1) : Rows.day(call.query("start"));
            java.time.LocalDate end = call.query("end") == null ? today : Rows.day(call.query("end"));
            String type = call.query("type") == null ? "POPULAR" : call.query("type");
            Map<Integer, double[]> stats = new LinkedHashMap<>();
            Map<Integer, java.util.Set<String>> customers = new LinkedHashMap<>();
            for (JsonObject row : call.store.rows("consumptions")) {
                java.time.LocalDate day = Rows.day(Rows.str(row, "time"));
                Integer itemId = Rows.integer(row, "item_id");
                if (!ofShop(row, shopId) || itemId == null || day == null || day.isBefore(start) || day.isAfter(end)) {
                    continue;
                }
                double[] s = stats.computeIfAbsent(itemId, k -> new double[2]);
                s[0]++;
                s[1] += Rows.number(row, "amount");
                customers.computeIfAbsent(itemId, k -> new java.util.HashSet<>()).add(String.valueOf(customerName(call.store, row)));
            }
            int customerCount = call.store.select("customers", row -> ofShop(row, shopId)).size();
            List<Integer> ids = new ArrayList<>(stats.keySet());
            java.util.function.ToDoubleFunction<Integer> score = "SALES".equals(type) ? id -> stats.get(id)[1]
                    : "COVERAGE".equals(type) ? id -> customers.get(id).size() : id -> stats.get(id)[0];
            ids.sort(java.util.Comparator.comparingDouble(score).reversed().thenComparing(id -> id));
            List<JsonObject> out = new ArrayList<>();
            for (Integer id : ids) {
                JsonObject item = call.store.byId("items", id);
                JsonObject detail = new JsonObject();
                detail.addProperty("item_name", item == null ? null : Rows.str(item, "name"));
                detail.addProperty("item_type", "ITEM");
                detail.addProperty("item_image", item == null || Rows.str(item, "img_id") == null ? "item_" + id : Rows.str(item, "img_id"));
                detail.addProperty("desc1", "消费" + (int) stats.get(id)[0] + "次");
                detail.addProperty("desc2", "覆盖" + customers.get(id).size() + "/" + customerCount + "位顾客");
                detail.addProperty("price", "￥" + Rows.moneyText(Rows.money(stats.get(id)[1])));
                out.add(detail);
            }
            JsonObject ranking = new JsonObject();
            ranking.addProperty("start", start.toString());
            ranking.addProperty("end", end.toString());
            ranking.add("ranking_detail", Rows.array(Rows.page(out, call.queryInt("size"), call.queryInt("page"))));
            return ranking;
        });
    }
}
