/*
 * Stand-in of the app's backend REST server (not part of the app): appointments, orders and beautician schedules.
 *
 * Each stored appointment ("appointments": shop_id, customer_id, beautician_id, item_id, date, hour "HH:mm",
 * status BOOKED / SERVED / CANCELLED) is also the shop's order for it, under the order id that is its row id.
 * A hand-entered one ("记预约") has "offline": true and carries the customer's name and phone itself; the app
 * shows it with app_type "1". Orders are ongoing while BOOKED (status PAYED) and finished once SERVED (DONE)
 * or CANCELLED. Work schedules ("schedules": beautician_id, date, time "HH:mm") hold the half-hour slots a
 * beautician is on duty.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import stubserver.Router.Access;

/**
 * Wires the shop-side appointment, order and schedule endpoints onto a Router through register().
 * The private helpers build every response from stored rows. Most routes first resolve the shop
 * with call.ownShop and then read only that shop's appointments through appointments(), so the
 * filters, sorts and paging in one helper apply to every list.
 */
final class AppointRoutes {

    /** The schedule grid's first and last half-hour slots (ScheduleAdapter: 09:00-09:30 .. 22:30-23:00). */
    private static final LocalTime FIRST_SLOT = LocalTime.of(9, 0);
    /**
     * The slot loop in the schedule route includes this slot, so a day has 28 half-hour slots,
     * from 09:00 through 22:30.
     */
    private static final LocalTime LAST_SLOT = LocalTime.of(22, 30);

    /** Appointment times as the detail screen shows them. */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private AppointRoutes() {
    }

    /**
     * Compares via Integer.equals, so a row whose shop_id Rows.integer does not yield as a number
     * never matches, rather than failing on unboxing.
     */
    private static boolean ofShop(JsonObject row, int shopId) {
        return Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"));
    }

    private static boolean cancelled(JsonObject row) {
        return "CANCELLED".equals(Rows.str(row, "status"));
    }

    /**
     * The date and the "HH:mm" hour text must both be present and parse. Sorting, the schedule
     * slots, order timestamps and detail times all depend on this value. LocalTime.parse throws
     * when the hour is absent or malformed.
     */
    private static LocalDateTime start(JsonObject row) {
        return Rows.day(Rows.str(row, "date")).atTime(LocalTime.parse(Rows.str(row, "hour")));
    }

    /** True when the row's day lies in from..to (both included; a missing bound is open). */
    private static boolean between(JsonObject row, String from, String to) {
        // Passing the same day as both from and to selects exactly that day. The order lists and
        // the schedule route use this; a null date there matches every day.
        LocalDate day = Rows.day(Rows.str(row, "date"));
        return (from == null || !day.isBefore(Rows.day(from))) && (to == null || !day.isAfter(Rows.day(to)));
    }

    /**
     * When the foreign key is absent, returns null without a lookup. Otherwise returns whatever
     * byId gives for that id.
     */
    private static JsonObject related(Store store, String table, JsonObject row, String field) {
        Integer id = Rows.integer(row, field);
        return id == null ? null : store.byId(table, id);
    }

    /**
     * A name stored on the row itself wins; hand-entered appointments carry one. Only when the row
     * has none and a linked customer exists does the customer's name apply. Either way the result
     * may be null.
     */
    private static String customerName(Store store, JsonObject row) {
        JsonObject customer = related(store, "customers", row, "customer_id");
        return Rows.str(row, "customer_name") != null || customer == null ? Rows.str(row, "customer_name") : Rows.str(customer, "name");
    }

    /**
     * Same precedence as customerName: the row's own customer_phone first, then the linked
     * customer's phone.
     */
    private static String customerPhone(Store store, JsonObject row) {
        JsonObject customer = related(store, "customers", row, "customer_id");
        return Rows.str(row, "customer_phone") != null || customer == null ? Rows.str(row, "customer_phone") : Rows.str(customer, "phone");
    }

    /**
     * Hand-entered rows are priced at the item's offline_price, app bookings at its online_price.
     * A row with no item costs 0.
     */
    private static double price(Store store, JsonObject row) {
        JsonObject item = related(store, "items", row, "item_id");
        return item == null ? 0 : Rows.number(item, Rows.flag(row, "offline") ? "offline_price" : "online_price");
    }

    /** The shop's appointments that pass the filter, soonest first. */
    private static List<JsonObject> appointments(Store store, int shopId, Predicate<JsonObject> filter) {
        // The list is always sorted ascending by start. The order lists and search re-sort it
        // reversed to show the newest first.
        List<JsonObject> rows = store.select("appointments", row -> ofShop(row, shopId) && filter.test(row));
        rows.sort(Comparator.comparing(AppointRoutes::start));
        return rows;
    }

    /** An appointment as an AppointmentItem of the lists. */
    private static JsonObject appointmentItem(Store store, JsonObject row) {
        JsonObject out = new JsonObject();
        // Ids are sent as text, as the app's list models read them.
        out.addProperty("id", String.valueOf(Rows.integer(row, "id")));
        out.addProperty("app_type", Rows.flag(row, "offline") ? "1" : "0");
        out.addProperty("customer_name", customerName(store, row));
        JsonObject item = related(store, "items", row, "item_id");
        out.addProperty("item_name", item == null ? null : Rows.str(item, "name"));
        out.addProperty("date", Rows.str(row, "date"));
        // hour is the whole hour as a number, so "14:30" gives 14, while time keeps the original
        // "14:30" text.
        out.addProperty("hour", start(row).getHour());
        out.addProperty("time", Rows.str(row, "hour"));
        return out;
    }

    /** Non-cancelled appointments in from..to, optionally of one beautician, as AppointmentItems. */
    private static JsonArray appointmentList(Router.Call call, int shopId, Integer beauticianId) {
        String from = call.query("start_date");
        String to = call.query("end_date");
        List<JsonObject> rows = appointments(call.store, shopId, row -> !cancelled(row) && between(row, from, to)
                && (beauticianId == null || beauticianId.equals(Rows.integer(row, "beautician_id"))));
        List<JsonObject> out = new ArrayList<>();
        // Paging runs after filtering and sorting, so page and size count only the matching rows.
        for (JsonObject row : Rows.page(rows, call.queryInt("size"), call.queryInt("page"))) {
            out.add(appointmentItem(call.store, row));
        }
        return Rows.array(out);
    }

    /** Metric {key: day, value: count} for each day in start_date..end_date that has appointments. */
    private static JsonArray metrics(Router.Call call, int shopId, Integer beauticianId) {
        String from = call.query("start_date");
        String to = call.query("end_date");
        // A TreeMap keyed by ISO day text, which sorts chronologically, so the calendar gets its
        // days in order. Days without appointments are left out rather than sent with 0.
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonObject row : appointments(call.store, shopId, row -> !cancelled(row) && between(row, from, to)
                && (beauticianId == null || beauticianId.equals(Rows.integer(row, "beautician_id"))))) {
            // The stored date is parsed and re-printed so that differently written dates for one
            // day share a key. Three appointments on one day give value 3.
            counts.merge(Rows.day(Rows.str(row, "date")).toString(), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        counts.forEach((day, count) -> {
            JsonObject metric = new JsonObject();
            metric.addProperty("key", day);
            metric.addProperty("value", count);
            out.add(metric);
        });
        return out;
    }

    /**
     * Anything other than SERVED or CANCELLED, BOOKED included, reports as PAYED. The status must
     * be present, since a switch on a null String throws NullPointerException.
     */
    private static String statusCode(JsonObject row) {
        switch (Rows.str(row, "status")) {
            case "SERVED":
                return "DONE";
            case "CANCELLED":
                return "CANCELLED";
            default:
                return "PAYED";
        }
    }

    private static String statusText(JsonObject row) {
        switch (Rows.str(row, "status")) {
            case "SERVED":
                return "已完成";
            case "CANCELLED":
                return "已取消";
            default:
                return "待服务";
        }
    }

    /**
     * Uses the server's default time zone, so the same stored hour gives different epoch millis on
     * servers in different zones.
     */
    private static long millis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** An order as an OrderItem of the order lists. */
    private static JsonObject orderItem(Store store, JsonObject row) {
        JsonObject out = new JsonObject();
        String id = String.valueOf(Rows.integer(row, "id"));
        out.addProperty("id", id);
        out.addProperty("order_id", id);
        out.addProperty("type", Rows.flag(row, "offline") ? "OFFLINE" : "ONLINE");
        out.addProperty("name", customerName(store, row));
        JsonObject item = related(store, "items", row, "item_id");
        out.addProperty("order_name", item == null ? null : Rows.str(item, "name"));
        out.addProperty("image_id", item == null ? null : Rows.str(item, "img_id"));
        // amount and online_cost are the same number here. detail() and search send the price as
        // text through Rows.moneyText instead.
        out.addProperty("amount", price(store, row));
        out.addProperty("online_cost", price(store, row));
        out.addProperty("state", statusCode(row));
        out.addProperty("status_name", statusText(row));
        out.addProperty("timestamp", millis(start(row)));
        return out;
    }

    /** Ongoing (BOOKED) or finished orders, optionally of one beautician and one day, newest first. */
    private static JsonArray orderList(Router.Call call, int shopId, Integer beauticianId, boolean ongoing) {
        // Without date, between(row, null, null) accepts every day. Without key, every order
        // passes the text filter.
        String day = call.query("date");
        String key = call.query("key");
        // ongoing=true keeps only BOOKED rows. ongoing=false keeps every other status, so SERVED
        // and CANCELLED rows both count as finished.
        List<JsonObject> rows = appointments(call.store, shopId, row -> "BOOKED".equals(Rows.str(row, "status")) == ongoing
                && between(row, day, day) && (beauticianId == null || beauticianId.equals(Rows.integer(row, "beautician_id")))
                && (key == null || matches(call.store, row, key)));
        // Re-sorts newest first, replacing the ascending order from appointments(), before paging.
        rows.sort(Comparator.comparing(AppointRoutes::start).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : Rows.page(rows, call.queryInt("size"), call.queryInt("page"))) {
            out.add(orderItem(call.store, row));
        }
        return Rows.array(out);
    }

    /** True when the key is part of the order id, the customer's name or phone, or the item's name. */
    private static boolean matches(Store store, JsonObject row, String key) {
        JsonObject item = related(store, "items", row, "item_id");
        // Plain substring tests, case-sensitive, on the id as text: key "12" matches orders 12,
        // 112 and 120. Null texts, such as a missing phone, are skipped.
        for (String text : new String[]{String.valueOf(Rows.integer(row, "id")), customerName(store, row),
                customerPhone(store, row), item == null ? null : Rows.str(item, "name")}) {
            if (text != null && text.contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** The shop's appointment with this path id, online or hand-entered as asked. */
    private static JsonObject appointment(Router.Call call, int shopId, String param, Boolean offline) {
        // A non-numeric path id yields the same 404 as an unknown one, rather than a parse error.
        JsonObject row;
        try {
            row = call.store.byId("appointments", Integer.parseInt(call.pathStr(param)));
        } catch (NumberFormatException e) {
            row = null;
        }
        // An appointment of another shop is also reported as absent. With offline null both kinds
        // pass; with true only hand-entered rows pass.
        if (row == null || !ofShop(row, shopId) || (offline != null && offline != Rows.flag(row, "offline"))) {
            throw new Router.ApiError(404, "预约不存在");
        }
        return row;
    }

    /** An appointment or order as the detail screen's OrderInShop. */
    private static JsonObject detail(Store store, JsonObject row) {
        JsonObject out = new JsonObject();
        out.addProperty("order_id", String.valueOf(Rows.integer(row, "id")));
        out.addProperty("status", statusCode(row));
        out.addProperty("status_text", statusText(row));
        out.addProperty("order_type", "PRODUCT_SINGLE_ITEM");
        JsonObject item = related(store, "items", row, "item_id");
        out.addProperty("order_name", item == null ? null : Rows.str(item, "name"));
        String created = Rows.str(row, "created");
        // Hand-entered rows carry the creation time set by the offline create route. Others fall
        // back to their appointment start.
        out.addProperty("order_time", created != null ? created : start(row).format(Rows.DATE_TIME));
        JsonObject customer = related(store, "customers", row, "customer_id");
        out.addProperty("customer_id", Rows.integer(row, "customer_id"));
        out.addProperty("customer_user_id", customer == null ? null : Rows.str(customer, "chat_id"));
        out.addProperty("customer_name", customerName(store, row));
        out.addProperty("customer_phone", customerPhone(store, row));
        JsonObject beautician = related(store, "beauticians", row, "beautician_id");
        if (beautician != null) {
            out.addProperty("beautician_name", Rows.str(beautician, "name"));
            out.addProperty("beautician_phone", Rows.str(beautician, "phone"));
            // Any role other than "10" is reported as "00".
            out.addProperty("beautician_type", "10".equals(Rows.str(beautician, "role")) ? "10" : "00");
            out.addProperty("beautician_user_id", Rows.str(beautician, "chat_id"));
        }
        // A deep copy so later edits to the response cannot reach the stored row. A row without a
        // comment gets JSON null, since Gson adds a null element as JsonNull.
        out.add("comment", row.has("comment") ? row.get("comment").deepCopy() : null);
        JsonArray items = new JsonArray();
        if (item != null) {
            items.add(Rows.pick(item, "name"));
        }
        out.add("items", items);
        String price = Rows.moneyText(price(store, row));
        // Only app bookings carry the pay_* fields. A hand-entered appointment shows just amount
        // and online_price.
        if (!Rows.flag(row, "offline")) {
            out.addProperty("pay_type", "在线支付");
            out.addProperty("pay_amount", price);
            out.addProperty("pay_amount_unit", "元");
        }
        out.addProperty("amount", price);
        out.addProperty("online_price", price);
        LocalDateTime start = start(row);
        // Without an item the slot is assumed to last 60 minutes. The cast drops fractions, so a
        // duration of 45.5 ends 45 minutes after the start: 14:30 with duration 90 ends 16:00.
        double minutes = item == null ? 60 : Rows.number(item, "duration");
        out.addProperty("start_time", start.format(TIME));
        out.addProperty("end_time", start.plusMinutes((long) minutes).format(TIME));
        return out;
    }

    /** The shop's beautician of the path id. */
    private static JsonObject beautician(Router.Call call, int shopId) {
        // A beautician who exists but belongs to another shop gets the same 404 as an unknown id.
        JsonObject beautician = call.store.byId("beauticians", call.pathInt("bid"));
        if (beautician == null || !ofShop(beautician, shopId)) {
            throw new Router.ApiError(404, "美容师不存在");
        }
        return beautician;
    }

    /**
     * Each route declares its Access level. The ownShop and beautician lookups inside a route run
     * before any store change, so a rejected call alters nothing.
     */
    static void register(Router r) {
        // ShopApi2.getBeauticianAggListAsync: the shop's beauticians (by id, paged by size and page)
        // each with app_count, its appointments not cancelled (today's only when today_only is true),
        // and orders_count, all its orders.
        r.get("/shop/{id}/beautician/agg-list", Access.USER, call -> {
            // The shop id comes from the row that ownShop returns, not from the raw path text.
            int shopId = Rows.integer(call.ownShop("id"), "id");
            // Only the exact text "true" limits app_count to today. Any other value, or none,
            // counts all days.
            boolean todayOnly = "true".equals(call.query("today_only"));
            String today = LocalDate.now().toString();
            List<JsonObject> beauticians = call.store.select("beauticians", row -> ofShop(row, shopId));
            // Sorting by id before paging keeps pages stable between calls.
            beauticians.sort(Comparator.comparing((JsonObject row) -> Rows.integer(row, "id")));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject beautician : Rows.page(beauticians, call.queryInt("size"), call.queryInt("page"))) {
                Integer id = Rows.integer(beautician, "id");
                // All of the beautician's appointments, cancelled ones included. orders_count
                // counts them all, while app_count drops the cancelled ones.
                List<JsonObject> orders = appointments(call.store, shopId, row -> id.equals(Rows.integer(row, "beautician_id")));
                JsonObject item = Rows.pick(beautician, "id", "name", "img_id", "avatar", "position", "role", "status");
                item.addProperty("im_user_id", Rows.str(beautician, "chat_id"));
                item.addProperty("app_count", orders.stream().filter(row -> !cancelled(row)
                        && (!todayOnly || between(row, today, today))).count());
                item.addProperty("orders_count", orders.size());
                out.add(item);
            }
            return Rows.array(out);
        });

        // ShopApi2.getAppointmentsAsync / getBeauticianAppointmentsAsync: the appointments (not
        // cancelled) dated start_date..end_date, soonest first, paged.
        r.get("/shop/{id}/appointments", Access.USER, call ->
                appointmentList(call, Rows.integer(call.ownShop("id"), "id"), null));
        r.get("/shop/{id}/beautician/{bid}/appointments", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            return appointmentList(call, shopId, Rows.integer(beautician(call, shopId), "id"));
        });

        // ShopApi2.getShopAppointmentMetricsAsync / getBeauticianAppointmentMetricsAsync: the
        // calendar's count of appointments for each day.
        r.get("/shop/{id}/metrics/appointment", Access.USER, call ->
                metrics(call, Rows.integer(call.ownShop("id"), "id"), null));
        r.get("/shop/{id}/beautician/{bid}/metrics/appointment", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            return metrics(call, shopId, Rows.integer(beautician(call, shopId), "id"));
        });

        // ShopApi2.getOngoingOrdersAsync / getFinishedOrdersAsync and the beautician's: orders,
        // newest first, of the day given as date (all when absent), with key in their text.
        r.get("/shop/{id}/order/ongoing", Access.USER, call ->
                orderList(call, Rows.integer(call.ownShop("id"), "id"), null, true));
        r.get("/shop/{id}/order/finished", Access.USER, call ->
                orderList(call, Rows.integer(call.ownShop("id"), "id"), null, false));
        r.get("/shop/{id}/beautician/{bid}/order/ongoing", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            return orderList(call, shopId, Rows.integer(beautician(call, shopId), "id"), true);
        });
        r.get("/shop/{id}/beautician/{bid}/order/finished", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            return orderList(call, shopId, Rows.integer(beautician(call, shopId), "id"), false);
        });

        // ShopOrderApi.searchOrders: every order whose id, customer name or phone or item name holds
        // key, as OrderItemV4, newest first, paged.
        r.get("/shop/{shop_id}/order/search", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            String key = call.query("key");
            // Without key the predicate is false for every row, so search returns an empty list,
            // unlike orderList, where a missing key matches every order.
            List<JsonObject> rows = appointments(call.store, shopId, row -> key != null && matches(call.store, row, key));
            rows.sort(Comparator.comparing(AppointRoutes::start).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : Rows.page(rows, call.queryInt("size"), call.queryInt("page"))) {
                JsonObject item = related(call.store, "items", row, "item_id");
                JsonObject order = new JsonObject();
                order.addProperty("order_id", String.valueOf(Rows.integer(row, "id")));
                order.addProperty("item_name", item == null ? null : Rows.str(item, "name"));
                order.addProperty("img_id", item == null ? null : Rows.str(item, "img_id"));
                order.addProperty("amount", Rows.moneyText(price(call.store, row)));
                order.addProperty("date_str", start(row).format(TIME));
                order.addProperty("status_desc", statusText(row));
                order.addProperty("is_online", !Rows.flag(row, "offline"));
                out.add(order);
            }
            return Rows.array(out);
        });

        // ShopApi2.getAppointmentAsync / getOfflineAppointmentAsync: one appointment or order as an
        // OrderInShop (the offline path only finds hand-entered ones).
        r.get("/shop/{id}/appointment/{oid}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            return detail(call.store, appointment(call, shopId, "oid", null));
        });
        r.get("/shop/{id}/appointment/offline/{oid}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            return detail(call.store, appointment(call, shopId, "oid", true));
        });

        // OrderApi.completeOrder, body OrderIdRequest {order_id}: an ongoing order of one of the
        // caller's shops is served.
        r.put("/order/complete", Access.USER, call -> {
            String orderId = Rows.str(call.bodyObject(), "order_id");
            JsonObject row = null;
            try {
                row = orderId == null ? null : call.store.byId("appointments", Integer.parseInt(orderId));
            } catch (NumberFormatException e) {
                row = null;
            }
            // Ownership is checked through the shop's shopkeeper_id against the caller. An unknown
            // order, a missing shop and another keeper's order all get the same 404.
            JsonObject shop = row == null ? null : call.store.byId("shops", Rows.integer(row, "shop_id"));
            if (shop == null || !call.userId.equals(Rows.integer(shop, "shopkeeper_id"))) {
                throw new Router.ApiError(404, "订单不存在");
            }
            // Only BOOKED orders can be completed. SERVED or CANCELLED ones give 400 and stay
            // unchanged.
            if (!"BOOKED".equals(Rows.str(row, "status"))) {
                throw new Router.ApiError(400, "订单不在服务中");
            }
            // Changes the status on the row object that byId returned. No other field is touched.
            row.addProperty("status", "SERVED");
            return Rows.ok("完成服务");
        });

        // ShopOrderApi.deleteShopOrder: deletes a cancelled order; ShopApi.deleteOfflineAppointment:
        // deletes a hand-entered appointment.
        r.delete("/shop/{shop_id}/order/{order_id}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonObject row = appointment(call, shopId, "order_id", null);
            // This path accepts both kinds of order, but only once they are cancelled.
            if (!cancelled(row)) {
                throw new Router.ApiError(400, "只能删除已取消的订单");
            }
            call.store.rows("appointments").remove(row);
            return Rows.ok("删除成功");
        });
        r.delete("/shop/{shop_id}/appointment/offline/{order_id}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            // Hand-entered appointments are deleted here whatever their status.
            call.store.rows("appointments").remove(appointment(call, shopId, "order_id", true));
            return Rows.ok("删除成功");
        });

        // ShopApi2.createOfflineOrderAsync, body OfflineOrderRequest {customer_name, mobile,
        // beautician_id, item_id, appoint_time "yyyy-MM-dd HH:mm"}: records a hand-entered
        // appointment, joined to the shop's customer with that phone when there is one.
        r.post("/shop/{id}/order/offline/create", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            JsonObject body = call.bodyObject();
            String name = Rows.str(body, "customer_name");
            String phone = Rows.str(body, "mobile");
            String time = Rows.str(body, "appoint_time");
            Integer itemId = Rows.integer(body, "item_id");
            JsonObject item = itemId == null ? null : call.store.byId("items", itemId);
            // Checks run in this order, name and phone first, then item, then time, so the first
            // failing one sets the message the app shows.
            if (name == null || name.isBlank() || phone == null || phone.isBlank()) {
                throw new Router.ApiError(400, "请填写客户姓名和电话");
            }
            if (item == null || !ofShop(item, shopId)) {
                throw new Router.ApiError(400, "请选择项目");
            }
            // The regex checks the shape only, four digits, dash, two, dash, two, a space, then
            // two digits, a colon and two. It does not check that the numbers form a real date or
            // time.
            if (time == null || !time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
                throw new Router.ApiError(400, "请选择预约时间");
            }
            Integer beauticianId = Rows.integer(body, "beautician_id");
            // A beautician_id of 0 means no beautician, the same as omitting it, and is stored as
            // null.
            if (beauticianId != null && beauticianId != 0) {
                JsonObject beautician = call.store.byId("beauticians", beauticianId);
                if (beautician == null || !ofShop(beautician, shopId)) {
                    throw new Router.ApiError(400, "美容师不存在");
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("shop_id", shopId);
            // Matches the shop's customers by exact phone text. When several match, the first one
            // selected is linked.
            List<JsonObject> known = call.store.select("customers", c -> ofShop(c, shopId) && phone.equals(Rows.str(c, "phone")));
            row.addProperty("customer_id", known.isEmpty() ? null : Rows.integer(known.get(0), "id"));
            row.addProperty("customer_name", name);
            row.addProperty("customer_phone", phone);
            row.addProperty("beautician_id", beauticianId == null || beauticianId == 0 ? null : beauticianId);
            row.addProperty("item_id", itemId);
            // Splits "yyyy-MM-dd HH:mm" at fixed positions: the first 10 characters become the
            // date and those from index 11 the hour, for example "14:30".
            row.addProperty("date", time.substring(0, 10));
            row.addProperty("hour", time.substring(11));
            row.addProperty("status", "BOOKED");
            row.addProperty("offline", true);
            row.addProperty("created", Rows.now());
            call.store.insert("appointments", row);
            return Rows.ok("预约已记录");
        });

        // ShopApi2.getBeauticianScheduleAsync: the day's half-hour slots of the schedule grid, each
        // a ScheduleItem {date, time, hour, type}: 2 when an appointment (not cancelled) starts in
        // it, 1 when the beautician is on duty, -1 when not.
        r.get("/shop/{id}/beautician/{bid}/schedule", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            Integer beauticianId = Rows.integer(beautician(call, shopId), "id");
            // Without a date the grid shows today.
            String date = call.query("date") == null ? LocalDate.now().toString() : call.query("date");
            List<JsonObject> booked = appointments(call.store, shopId, row -> !cancelled(row) && between(row, date, date)
                    && beauticianId.equals(Rows.integer(row, "beautician_id")));
            JsonArray out = new JsonArray();
            // from is an effectively final copy of slot, needed because the lambda below cannot
            // capture the loop variable, which changes on each pass.
            for (LocalTime slot = FIRST_SLOT; !slot.isAfter(LAST_SLOT); slot = slot.plusMinutes(30)) {
                LocalTime from = slot;
                String time = slot.toString();
                int type = -1;
                // An appointment marks only the slot its start falls in, whatever its length: a
                // start at 14:45 marks the 14:30 slot. Type 2 takes precedence over the on-duty
                // check.
                if (booked.stream().anyMatch(row -> {
                    LocalTime at = start(row).toLocalTime();
                    return !at.isBefore(from) && at.isBefore(from.plusMinutes(30));
                })) {
                    type = 2;
                } else if (!call.store.select("schedules", row -> beauticianId.equals(Rows.integer(row, "beautician_id"))
                        && date.equals(Rows.str(row, "date")) && time.equals(Rows.str(row, "time"))).isEmpty()) {
                    type = 1;
                }
                JsonObject item = new JsonObject();
                item.addProperty("date", date);
                item.addProperty("time", time);
                item.addProperty("hour", slot.getHour());
                item.addProperty("type", type);
                out.add(item);
            }
            return out;
        });

        // ShopApi2.updateBeauticianScheduleAsync, body List<ScheduleItem>: the on-duty slots (type 1)
        // of each day the body names replace that day's; a day sent with only type -1 is off duty.
        r.put("/shop/{id}/beautician/{bid}/schedule", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            Integer beauticianId = Rows.integer(beautician(call, shopId), "id");
            JsonArray body = call.bodyArray();
            // Every day named in the body is cleared in a first pass, before any insert. Clearing
            // day by day while inserting would delete slots already inserted for a day listed more
            // than once. Elements without a date clear nothing.
            for (JsonElement e : body) {
                String date = Rows.str(e.getAsJsonObject(), "date");
                call.store.rows("schedules").removeIf(row -> beauticianId.equals(Rows.integer(row, "beautician_id"))
                        && date != null && date.equals(Rows.str(row, "date")));
            }
            for (JsonElement e : body) {
                JsonObject slot = e.getAsJsonObject();
                // Integer.equals keeps elements without a numeric type from unboxing errors. Only
                // type 1 is stored, so a day sent with only -1 entries ends up with no on-duty
                // slots.
                if (Integer.valueOf(1).equals(Rows.integer(slot, "type"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("shop_id", shopId);
                    row.addProperty("beautician_id", beauticianId);
                    row.addProperty("date", Rows.str(slot, "date"));
                    row.addProperty("time", Rows.str(slot, "time"));
                    call.store.insert("schedules", row);
                }
            }
            return Rows.ok("排班已保存");
        });
    }
}
