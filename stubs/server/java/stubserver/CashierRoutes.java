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
    }
}
