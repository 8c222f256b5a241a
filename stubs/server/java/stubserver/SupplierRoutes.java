/*
 * Stand-in of the app's backend REST server (not part of the app): the supplier offerings the shop
 * can bring in (ImportApi): firms' solutions (product and device) and single items, the
 * recommended ones, a search over them with its hot words; the shopkeeper's delivery addresses
 * (ShopkeeperApi): list (the default first), add, edit, delete, set the default, and the provinces
 * with their cities to pick the region from (CityApi); the shopkeeper's
 * shopping cart (ShopkeeperApi): its lines joined with the offerings (name, price of the chosen
 * plan, still online), add, change quantities and plans, delete, the count; favourites (ImportApi
 * to mark or unmark an offering, ShopkeeperApi to list and delete them); confirming an order
 * (prices, delivery fees and the total computed from the offerings) and creating it, single or
 * from the cart (the ordered cart lines leave the cart), or the deposit order of a device solution;
 * applying for a device solution; the shop's orders (ShopApi2: by kind and status, searched) and
 * one order's detail and logistics, cancelling, refund, receipt and comment (ImportApi); paying
 * (what the payment host needs, and the host's notice that a trade is paid); the firms and
 * solutions the shop has bought, a firm's offerings, searched; the training and in-shop sales
 * applications for a bought solution (ShopApi2): its overview with the times granted, applied, used
 * and left and their history, applying (one time each), completing, a sales application's
 * percentage of the exclusive sale and the choice taken when it falls short.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import stubserver.Router.Access;

final class SupplierRoutes {

    private SupplierRoutes() {
    }

    static final String PRODUCT_SOLUTION = "PRODUCT_SOLUTION";
    static final String DEVICE_SOLUTION = "DEVICE_SOLUTION";

    private static boolean solution(JsonObject row) {
        String type = Rows.str(row, "type");
        return PRODUCT_SOLUTION.equals(type) || DEVICE_SOLUTION.equals(type);
    }

    /** The offerings that pass the filter as ItemAndSolutionListItem rows, by id, paged as asked. */
    private static JsonArray offerings(Router.Call call, Predicate<JsonObject> filter) {
        call.ownShopByQuery("shop_id");
        List<JsonObject> rows = call.store.select("import_offerings", filter);
        rows.sort(Comparator.comparing((JsonObject row) -> Rows.integer(row, "id")));
        JsonArray out = new JsonArray();
        for (JsonObject row : Rows.page(rows, call.queryInt("size"), call.queryInt("page"))) {
            out.add(Rows.pick(row, "id", "type", "name", "summary", "image", "price"));
        }
        return out;
    }

    private static List<JsonObject> addresses(Store store, int shopkeeperId) {
        return store.select("delivery_addresses", row -> Integer.valueOf(shopkeeperId).equals(Rows.integer(row, "shopkeeper_id")));
    }

    private static JsonObject address(Router.Call call, int shopkeeperId) {
        JsonObject row = call.store.byId("delivery_addresses", call.pathInt("addressId"));
        if (row == null || !Integer.valueOf(shopkeeperId).equals(Rows.integer(row, "shopkeeper_id"))) {
            throw new Router.ApiError(404, "地址不存在");
        }
        return row;
    }

    /** Makes this address the shopkeeper's only default one. */
    private static void makeDefault(Store store, int shopkeeperId, JsonObject address) {
        for (JsonObject row : addresses(store, shopkeeperId)) {
            row.addProperty("is_default", row == address);
        }
    }

    /** Copies the DeliveryAddress fields the app sends; name, mobile and address are required. */
    private static void fill(JsonObject row, JsonObject body) {
        for (String field : new String[]{"name", "mobile", "address"}) {
            if (Rows.str(body, field) == null || Rows.str(body, field).isEmpty()) {
                throw new Router.ApiError(400, "请填写完整的地址信息");
            }
        }
        for (String field : new String[]{"name", "mobile", "city_id", "city", "district_id", "district", "address"}) {
            if (body.has(field)) {
                row.add(field, body.get(field).deepCopy());
            }
        }
    }

    private static List<JsonObject> cart(Store store, int shopkeeperId) {
        return store.select("shopping_carts", row -> Integer.valueOf(shopkeeperId).equals(Rows.integer(row, "shopkeeper_id")));
    }

    /** The offering's cooperation plan with this id, or null. */
    private static JsonObject plan(JsonObject offering, Integer planId) {
        JsonElement plans = offering == null ? null : offering.get("cooperates");
        for (JsonElement plan : plans != null && plans.isJsonArray() ? plans.getAsJsonArray() : new JsonArray()) {
            if (planId != null && planId.equals(Rows.integer(plan.getAsJsonObject(), "id"))) {
                return plan.getAsJsonObject();
            }
        }
        return null;
    }

    /** A cart line as ShopkeeperShoppingCartItems: the offering's name, image, the plan's price. */
    private static JsonObject cartLine(Store store, JsonObject row) {
        JsonObject offering = store.byId("import_offerings", Rows.integer(row, "target_id"));
        JsonObject plan = plan(offering, Rows.integer(row, "cooperate_id"));
        JsonObject line = new JsonObject();
        line.addProperty("cart_id", Rows.integer(row, "id"));
        line.addProperty("target_id", Rows.integer(row, "target_id"));
        line.addProperty("target_type", Rows.str(row, "target_type"));
        line.addProperty("target_name", offering == null ? "" : Rows.str(offering, "name"));
        line.addProperty("target_price", plan != null ? Rows.str(plan, "price") : offering == null ? "0.00" : Rows.str(offering, "price"));
        line.addProperty("image_id", offering == null ? null : Rows.str(offering, "image"));
        line.addProperty("quantity", Rows.integer(row, "quantity"));
        line.addProperty("is_valid", offering != null && !Rows.flag(offering, "offline"));
        line.addProperty("cooperate_id", Rows.integer(row, "cooperate_id"));
        line.addProperty("cooperate_name", plan == null ? null : Rows.str(plan, "name"));
        JsonArray plans = new JsonArray();
        JsonElement all = offering == null ? null : offering.get("cooperates");
        for (JsonElement p : all != null && all.isJsonArray() ? all.getAsJsonArray() : new JsonArray()) {
            JsonObject cooperate = Rows.pick(p.getAsJsonObject(), "name", "price", "deposit");
            cooperate.addProperty("solution_id", Rows.integer(p.getAsJsonObject(), "id"));
            plans.add(cooperate);
        }
        line.add("cooperate", plans);
        return line;
    }

    /** The caller's cart line with the cart_id of a sent CartItem3, or null. */
    private static JsonObject cartRow(Store store, int shopkeeperId, JsonObject sent) {
        Integer cartId = Rows.integer(sent, "cart_id");
        JsonObject row = cartId == null ? null : store.byId("shopping_carts", cartId);
        return row != null && Integer.valueOf(shopkeeperId).equals(Rows.integer(row, "shopkeeper_id")) ? row : null;
    }

    private static List<JsonObject> favorites(Store store, int shopkeeperId) {
        return store.select("favorites", row -> Integer.valueOf(shopkeeperId).equals(Rows.integer(row, "shopkeeper_id")));
    }

    /** Marks (status true) or unmarks the offering of the path as the shopkeeper's favourite. */
    private static JsonObject favorite(Router.Call call, String pathParam) {
        Integer shopkeeperId = call.queryInt("shopkeeper_id");
        if (shopkeeperId == null || !shopkeeperId.equals(call.userId)) {
            throw new Router.ApiError(403, "无权访问");
        }
        JsonObject offering = call.store.byId("import_offerings", call.pathInt(pathParam));
        if (offering == null) {
            throw new Router.ApiError(404, "项目不存在");
        }
        int targetId = Rows.integer(offering, "id");
        call.store.rows("favorites").removeIf(row -> shopkeeperId.equals(Rows.integer(row, "shopkeeper_id"))
                && Integer.valueOf(targetId).equals(Rows.integer(row, "target_id")));
        if (Rows.flag(call.bodyObject(), "status")) {
            JsonObject row = new JsonObject();
            row.addProperty("shopkeeper_id", shopkeeperId);
            row.addProperty("target_id", targetId);
            row.addProperty("target_type", Rows.str(offering, "type"));
            row.addProperty("time", Rows.now());
            call.store.insert("favorites", row);
            return Rows.ok("收藏成功");
        }
        return Rows.ok("取消收藏成功");
    }

    /** The address of this id, else the default one, else the first, as the app reads it; or null. */
    private static JsonObject orderAddress(Store store, int shopkeeperId, Integer addressId) {
        List<JsonObject> rows = addresses(store, shopkeeperId);
        JsonObject chosen = null;
        for (JsonObject row : rows) {
            if (addressId != null ? addressId.equals(Rows.integer(row, "id")) : Rows.flag(row, "is_default")) {
                chosen = row;
            }
        }
        if (chosen == null && addressId == null && !rows.isEmpty()) {
            chosen = rows.get(0);
        }
        if (chosen == null) {
            return null;
        }
        JsonObject address = chosen.deepCopy();
        address.remove("shopkeeper_id");
        return address;
    }

    /** One ordered offering as a ConfirmOrderItem: price of the plan chosen, delivery fee, subtotal. */
    private static JsonObject orderLine(Store store, JsonObject sent) {
        JsonObject offering = store.byId("import_offerings", Rows.integer(sent, "target_id") == null ? 0 : Rows.integer(sent, "target_id"));
        if (offering == null || Rows.flag(offering, "offline")) {
            throw new Router.ApiError(400, "项目已下线");
        }
        JsonObject plan = plan(offering, Rows.integer(sent, "cooperate_id"));
        double price = Double.parseDouble(plan != null ? Rows.str(plan, "price") : Rows.str(offering, "price"));
        int quantity = Rows.integer(sent, "quantity") == null ? 1 : Math.max(1, Rows.integer(sent, "quantity"));
        double fee = Rows.number(offering, "delivery_fee");
        JsonObject line = line(offering, price, quantity, fee);
        line.addProperty("cooperate_id", Rows.integer(sent, "cooperate_id"));
        line.addProperty("cooperate_name", plan == null ? null : Rows.str(plan, "name"));
        return line;
    }

    /** An ordered line of this offering at this price: quantity, delivery fee and subtotal. */
    private static JsonObject line(JsonObject offering, double price, int quantity, double fee) {
        JsonObject line = new JsonObject();
        line.addProperty("target_id", Rows.integer(offering, "id"));
        line.addProperty("target_type", Rows.str(offering, "type"));
        line.addProperty("target_name", Rows.str(offering, "name"));
        line.addProperty("target_image", Rows.str(offering, "image"));
        line.addProperty("target_price", price);
        line.addProperty("quantity", quantity);
        line.addProperty("delivery_fee", fee);
        line.addProperty("subtotal_amount", Rows.money(price * quantity + fee));
        return line;
    }

    /** Creates the order from a ConfirmedOrderInfo; cart orders take their lines out of the cart. */
    private static JsonObject createOrder(Router.Call call, boolean fromCart) {
        call.ownShopByQuery("shop_id");
        Integer shopkeeperId = call.queryInt("shopkeeper_id");
        if (shopkeeperId == null || !shopkeeperId.equals(call.userId)) {
            throw new Router.ApiError(403, "无权访问");
        }
        JsonObject body = call.bodyObject();
        if (body.get("address") == null || body.get("address").isJsonNull()) {
            throw new Router.ApiError(400, "未填写地址");
        }
        JsonArray lines = new JsonArray();
        double total = 0;
        JsonElement sent = body.get("order_item_list");
        for (JsonElement element : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            JsonObject line = orderLine(call.store, element.getAsJsonObject());
            line.addProperty("receiver_message", Rows.str(element.getAsJsonObject(), "receiver_message"));
            total += Rows.number(line, "subtotal_amount");
            lines.add(line);
            if (fromCart) {
                call.store.rows("shopping_carts").removeIf(row -> shopkeeperId.equals(Rows.integer(row, "shopkeeper_id"))
                        && java.util.Objects.equals(Rows.integer(row, "target_id"), Rows.integer(line, "target_id"))
                        && java.util.Objects.equals(Rows.integer(row, "cooperate_id"), Rows.integer(line, "cooperate_id")));
            }
        }
        if (lines.size() == 0) {
            throw new Router.ApiError(400, "请选择商品");
        }
        return newOrder(call.store, call.queryInt("shop_id"), shopkeeperId, body.get("address").deepCopy(), lines, total);
    }

    /** The caller's shop named by the body's shop_id (a DeviceSolutionApplyRequest). */
    private static JsonObject bodyShop(Router.Call call, JsonObject body) {
        JsonObject shop = Rows.integer(body, "shop_id") == null ? null : call.store.byId("shops", Rows.integer(body, "shop_id"));
        if (shop == null || !call.userId.equals(Rows.integer(shop, "shopkeeper_id"))) {
            throw new Router.ApiError(404, "门店不存在");
        }
        return shop;
    }

    /** Stores a new order waiting for payment; the answer carries its number. */
    private static JsonObject newOrder(Store store, int shopId, int shopkeeperId, JsonElement address, JsonArray lines, double total) {
        JsonObject order = new JsonObject();
        order.addProperty("shop_id", shopId);
        order.addProperty("shopkeeper_id", shopkeeperId);
        order.add("address", address);
        order.add("order_item_list", lines);
        order.addProperty("total_amount", Rows.money(total));
        order.addProperty("order_status", "WAIT_FOR_PAY");
        order.addProperty("create_time", Rows.now());
        store.insert("b_orders", order);
        String orderNo = "B" + (100000 + Rows.integer(order, "id"));
        order.addProperty("order_id", orderNo);
        JsonObject result = Rows.ok("下单成功");
        result.addProperty("status", 1);
        result.addProperty("data", orderNo);
        return result;
    }

    /** The shop's orders of these kinds (and status, "ALL" for every one) as OrderListItem rows, one per ordered offering, newest first. */
    private static JsonArray orders(Router.Call call, String kind, String status, String key) {
        int shopId = Rows.integer(call.ownShop("id"), "id");
        List<JsonObject> rows = call.store.select("b_orders", row -> Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))
                && (status == null || "ALL".equals(status) || status.equals(Rows.str(row, "order_status"))));
        rows.sort(Rows.newestFirst("create_time"));
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject order : rows) {
            for (JsonElement element : order.getAsJsonArray("order_item_list")) {
                JsonObject line = element.getAsJsonObject();
                if (!String.valueOf(Rows.str(line, "target_type")).startsWith(kind) || (key != null
                        && !String.valueOf(Rows.str(line, "target_name")).contains(key) && !key.equals(Rows.str(order, "order_id")))) {
                    continue;
                }
                JsonObject item = Rows.pick(line, "target_id", "target_type", "target_image", "target_name", "cooperate_id",
                        "cooperate_name", "target_price", "quantity", "delivery_fee");
                item.addProperty("order_id", Rows.str(order, "order_id"));
                item.addProperty("order_status", Rows.str(order, "order_status"));
                item.addProperty("refund_status", Rows.str(order, "refund_status"));
                item.addProperty("firm_tel", firmTel(call.store, line));
                item.addProperty("target_offer_price", Rows.number(line, "target_price"));
                item.addProperty("total_amount", Rows.number(line, "subtotal_amount"));
                item.addProperty("is_valid", "1");
                item.addProperty("has_commented", Rows.flag(order, "has_commented"));
                out.add(item);
            }
        }
        return Rows.array(Rows.page(out, call.queryInt("size"), call.queryInt("page")));
    }

    /** The phone of the firm whose offering this ordered line is, or null. */
    private static String firmTel(Store store, JsonObject line) {
        JsonObject offering = store.byId("import_offerings", Rows.integer(line, "target_id"));
        JsonObject firm = offering == null || Rows.integer(offering, "firm_id") == null ? null
                : store.byId("import_firms", Rows.integer(offering, "firm_id"));
        return firm == null ? null : Rows.str(firm, "tel");
    }

    /** The caller's order with the order number of the path. */
    private static JsonObject bOrder(Router.Call call) {
        return orderOf(call, call.pathStr("orderId"));
    }

    /** The caller's order with this order number. */
    private static JsonObject orderOf(Router.Call call, String orderId) {
        for (JsonObject row : call.store.rows("b_orders")) {
            if (java.util.Objects.equals(orderId, Rows.str(row, "order_id")) && call.userId != null && call.userId.equals(Rows.integer(row, "shopkeeper_id"))) {
                return row;
            }
        }
        throw new Router.ApiError(404, "订单不存在");
    }

    /** Moves the order from one status to the next, or refuses when it is in another one. */
    private static JsonObject move(Router.Call call, String from, String to, String timeField, String message) {
        JsonObject order = bOrder(call);
        if (!from.equals(Rows.str(order, "order_status"))) {
            throw new Router.ApiError(400, "订单状态已改变");
        }
        order.addProperty("order_status", to);
        if (timeField != null) {
            order.addProperty(timeField, Rows.now());
        }
        JsonObject result = Rows.ok(message);
        result.addProperty("status", 1);
        return result;
    }

    /** The order as a BOrderDetail: its (first) ordered offering, address, amounts, times and logistics, newest first. */
    private static JsonObject orderDetail(Store store, JsonObject order) {
        JsonObject line = order.getAsJsonArray("order_item_list").get(0).getAsJsonObject();
        JsonObject detail = Rows.pick(line, "target_id", "target_type", "target_image", "target_name", "cooperate_id",
                "cooperate_name", "target_price", "quantity", "delivery_fee");
        detail.addProperty("target_offer_price", Rows.number(line, "target_price"));
        detail.add("address", order.get("address") == null ? null : order.get("address").deepCopy());
        for (String field : new String[]{"order_id", "order_status", "total_amount", "create_time", "pay_time",
                "delivery_send_time", "done_time", "refund_status"}) {
            detail.add(field, order.get(field) == null ? null : order.get(field).deepCopy());
        }
        // What is to be paid (the pay screen takes it as the amount), less any discount.
        detail.addProperty("pay_amount", Rows.money(Rows.number(order, "total_amount") - Rows.number(order, "discount_amount")));
        detail.addProperty("has_commented", Rows.flag(order, "has_commented"));
        detail.addProperty("is_valid", "1");
        detail.addProperty("firm_tel", firmTel(store, line));
        detail.add("delivery", logistics(order));
        return detail;
    }

    /** The order's logistics entries, newest first. */
    private static JsonArray logistics(JsonObject order) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        JsonElement stored = order.get("logistics");
        for (JsonElement entry : stored != null && stored.isJsonArray() ? stored.getAsJsonArray() : new JsonArray()) {
            rows.add(entry.getAsJsonObject());
        }
        rows.sort(Rows.newestFirst("time"));
        return Rows.array(rows);
    }

    static void register(Router r) {
        // ImportApi: solutions (product and device), each kind, the recommended ones; single items.
        r.get("/b/import/solution/recommended-list", Access.USER, call ->
                offerings(call, row -> solution(row) && Rows.flag(row, "recommended")));
        r.get("/b/import/solution/all", Access.USER, call -> offerings(call, SupplierRoutes::solution));
        r.get("/b/import/solution/product-list", Access.USER, call ->
                offerings(call, row -> PRODUCT_SOLUTION.equals(Rows.str(row, "type"))));
        r.get("/b/import/solution/device-list", Access.USER, call ->
                offerings(call, row -> DEVICE_SOLUTION.equals(Rows.str(row, "type"))));
        r.get("/b/import/item/recommended-list", Access.USER, call ->
                offerings(call, row -> !solution(row) && Rows.flag(row, "recommended")));
        r.get("/b/import/item/all", Access.USER, call -> offerings(call, row -> !solution(row)));
        // ImportApi.searchItemsAsync: every offering whose name or summary holds the key.
        r.get("/b/import/search", Access.USER, call -> {
            String key = call.query("key");
            return offerings(call, row -> holds(row, key));
        });
        // ImportApi.getHotWordsAsync: the stored hot words, most searched first.
        r.get("/b/import/search/hot-word-list", Access.USER, call -> {
            call.ownShopByQuery("shop_id");
            List<JsonObject> rows = call.store.rows("import_hot_words");
            rows.sort(Comparator.comparing((JsonObject row) -> -Rows.number(row, "times")));
            JsonArray out = new JsonArray();
            for (JsonObject row : rows) {
                out.add(Rows.str(row, "word"));
            }
            return out;
        });
    
        // ShopkeeperApi.listDeliveryAddresses: the shopkeeper's addresses, the default first, then by id.
        r.get("/shopkeeper/{id}/delivery-address/all", Access.USER, call -> {
            List<JsonObject> rows = addresses(call.store, call.self("id"));
            rows.sort(Comparator.comparing((JsonObject row) -> !Rows.flag(row, "is_default"))
                    .thenComparing(row -> Rows.integer(row, "id")));
            JsonArray out = new JsonArray();
            for (JsonObject row : rows) {
                JsonObject address = row.deepCopy();
                address.remove("shopkeeper_id");
                out.add(address);
            }
            return out;
        });
        // addDeliveryAddress: the first address of a shopkeeper becomes the default.
        r.post("/shopkeeper/{id}/delivery-address", Access.USER, call -> {
            int shopkeeperId = call.self("id");
            JsonObject row = new JsonObject();
            fill(row, call.bodyObject());
            row.addProperty("shopkeeper_id", shopkeeperId);
            row.addProperty("is_default", addresses(call.store, shopkeeperId).isEmpty());
            call.store.insert("delivery_addresses", row);
            return Rows.ok("添加成功");
        });
        r.put("/shopkeeper/{id}/delivery-address/{addressId}", Access.USER, call -> {
            fill(address(call, call.self("id")), call.bodyObject());
            return Rows.ok("修改成功");
        });
        r.delete("/shopkeeper/{id}/delivery-address/{addressId}", Access.USER, call -> {
            call.store.rows("delivery_addresses").remove(address(call, call.self("id")));
            return Rows.ok("删除成功");
        });
        // CityApi.getAllProvincesAndCities: the stored provinces, each with its cities, by id.
        r.get("/city/all-province-and-city", Access.USER, call -> {
            List<JsonObject> rows = call.store.rows("regions");
            rows.sort(Comparator.comparing((JsonObject row) -> Rows.integer(row, "id")));
            JsonArray out = new JsonArray();
            for (JsonObject row : rows) {
                JsonObject province = Rows.pick(row, "id", "name");
                province.add("items", row.get("cities").deepCopy());
                out.add(province);
            }
            return out;
        });
        r.put("/shopkeeper/{id}/delivery-address/{addressId}/default", Access.USER, call -> {
            int shopkeeperId = call.self("id");
            makeDefault(call.store, shopkeeperId, address(call, shopkeeperId));
            return Rows.ok("设置成功");
        });
            // ShopkeeperApi.listShoppingCart: the lines still online first, grouped by kind, then by id.
        r.get("/shopkeeper/{id}/shopping-cart", Access.USER, call -> {
            JsonArray lines = new JsonArray();
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject row : cart(call.store, call.self("id"))) {
                out.add(cartLine(call.store, row));
            }
            out.sort(Comparator.comparing((JsonObject line) -> !Rows.flag(line, "is_valid"))
                    .thenComparing(line -> Rows.str(line, "target_type"))
                    .thenComparing(line -> Rows.integer(line, "cart_id")));
            out.forEach(lines::add);
            return lines;
        });
        // getShoppingCartInfo: how many lines the cart holds.
        r.get("/shopkeeper/{id}/shopping-cart-info", Access.USER, call -> {
            JsonObject info = new JsonObject();
            info.addProperty("total", cart(call.store, call.self("id")).size());
            return info;
        });
        // addShoppingCart: a line of the same offering and plan grows by the quantity sent.
        r.post("/shopkeeper/{id}/shopping-cart", Access.USER, call -> {
            int shopkeeperId = call.self("id");
            for (JsonElement element : call.bodyArray()) {
                JsonObject sent = element.getAsJsonObject();
                Integer targetId = Rows.integer(sent, "target_id");
                if (targetId == null || call.store.byId("import_offerings", targetId) == null) {
                    throw new Router.ApiError(404, "项目不存在");
                }
                int quantity = Rows.integer(sent, "quantity") == null ? 1 : Rows.integer(sent, "quantity");
                JsonObject same = null;
                for (JsonObject row : cart(call.store, shopkeeperId)) {
                    if (targetId.equals(Rows.integer(row, "target_id"))
                            && java.util.Objects.equals(Rows.integer(row, "cooperate_id"), Rows.integer(sent, "cooperate_id"))) {
                        same = row;
                    }
                }
                if (same != null) {
                    same.addProperty("quantity", Rows.integer(same, "quantity") + quantity);
                } else {
                    JsonObject row = Rows.pick(sent, "target_id", "target_type", "cooperate_id");
                    row.addProperty("shopkeeper_id", shopkeeperId);
                    row.addProperty("quantity", quantity);
                    call.store.insert("shopping_carts", row);
                }
            }
            return Rows.ok("添加成功");
        });
        // updateShoppingCart: the quantities and plans sent for the caller's lines.
        r.put("/shopkeeper/{id}/shopping-cart", Access.USER, call -> {
            int shopkeeperId = call.self("id");
            for (JsonElement element : call.bodyArray()) {
                JsonObject sent = element.getAsJsonObject();
                JsonObject row = cartRow(call.store, shopkeeperId, sent);
                if (row == null) {
                    continue;
                }
                Integer quantity = Rows.integer(sent, "quantity");
                if (quantity == null || quantity < 1) {
                    throw new Router.ApiError(400, "购买数量不能小于1");
                }
                row.addProperty("quantity", quantity);
                if (sent.has("cooperate_id")) {
                    row.add("cooperate_id", sent.get("cooperate_id"));
                }
            }
            return Rows.ok("修改成功");
        });
        r.post("/shopkeeper/{id}/shopping-cart-delete", Access.USER, call -> {
            int shopkeeperId = call.self("id");
            for (JsonElement element : call.bodyArray()) {
                JsonObject row = cartRow(call.store, shopkeeperId, element.getAsJsonObject());
                call.store.rows("shopping_carts").remove(row);
            }
            return Rows.ok("删除成功");
        });
            r.put("/b/import/item/{itemId}/favorite", Access.USER, call -> favorite(call, "itemId"));
        r.put("/b/import/solution/{solutionId}/favorite", Access.USER, call -> favorite(call, "solutionId"));
        // ImportApi.createDepositOrderAsync: an order for the deposit of a device solution that takes one.
        r.post("/b/import/solution/{solutionId}/create-deposit-order", Access.USER, call -> {
            JsonObject body = call.bodyObject();
            JsonObject shop = bodyShop(call, body);
            JsonObject solution = call.store.byId("import_offerings", call.pathInt("solutionId"));
            if (solution == null || !Rows.flag(solution, "allow_deposit")) {
                throw new Router.ApiError(400, "该方案不收定金");
            }
            double deposit = Double.parseDouble(Rows.str(solution, "deposit_amount"));
            JsonObject line = line(solution, deposit, 1, 0);
            line.addProperty("receiver_message", Rows.str(body, "comment"));
            JsonArray lines = new JsonArray();
            lines.add(line);
            JsonObject contact = Rows.pick(body, "name", "mobile");
            return newOrder(call.store, Rows.integer(shop, "id"), call.userId, contact, lines, deposit);
        });
        // ImportApi.applySolutionAsync: the shop applies for a device solution (no deposit), once.
        r.put("/b/import/solution/{solutionId}/apply", Access.USER, call -> {
            JsonObject body = call.bodyObject();
            JsonObject shop = bodyShop(call, body);
            JsonObject solution = call.store.byId("import_offerings", call.pathInt("solutionId"));
            if (solution == null || !DEVICE_SOLUTION.equals(Rows.str(solution, "type"))) {
                throw new Router.ApiError(404, "方案不存在");
            }
            if (!call.store.select("device_applications", row -> Rows.integer(row, "solution_id").equals(Rows.integer(solution, "id"))
                    && Rows.integer(row, "shop_id").equals(Rows.integer(shop, "id"))).isEmpty()) {
                throw new Router.ApiError(400, "您已引进过该项目了");
            }
            JsonObject row = Rows.pick(body, "shop_id", "shopkeeper_id", "name", "mobile", "comment");
            row.addProperty("solution_id", Rows.integer(solution, "id"));
            row.addProperty("time", Rows.now());
            call.store.insert("device_applications", row);
            JsonObject result = Rows.ok("申请成功");
            result.addProperty("status", 1);
            return result;
        });
        // ShopkeeperApi.listFavorites: the offerings still online first (status true), newest first.
        r.get("/shopkeeper/{id}/favorite/all", Access.USER, call -> {
            List<JsonObject> rows = favorites(call.store, call.self("id"));
            rows.sort(Rows.newestFirst("time"));
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject row : rows) {
                JsonObject offering = call.store.byId("import_offerings", Rows.integer(row, "target_id"));
                JsonObject favorite = Rows.pick(row, "target_id", "target_type");
                favorite.addProperty("target_name", offering == null ? "" : Rows.str(offering, "name"));
                favorite.addProperty("target_image", offering == null ? null : Rows.str(offering, "image"));
                favorite.addProperty("target_price", offering == null ? null : Rows.str(offering, "price"));
                favorite.addProperty("summary", offering == null ? null : Rows.str(offering, "summary"));
                favorite.addProperty("status", offering != null && !Rows.flag(offering, "offline"));
                out.add(favorite);
            }
            out.sort(Comparator.comparing((JsonObject f) -> !Rows.flag(f, "status")));
            return Rows.array(out);
        });
        // deleteFavorites: the sent favourites (by target id and kind) are removed.
        r.put("/shopkeeper/{id}/favorite/delete", Access.USER, call -> {
            int shopkeeperId = call.self("id");
            for (JsonElement element : call.bodyArray()) {
                JsonObject sent = element.getAsJsonObject();
                call.store.rows("favorites").removeIf(row -> Integer.valueOf(shopkeeperId).equals(Rows.integer(row, "shopkeeper_id"))
                        && java.util.Objects.equals(Rows.integer(row, "target_id"), Rows.integer(sent, "target_id"))
                        && java.util.Objects.equals(Rows.str(row, "target_type"), Rows.str(sent, "target_type")));
            }
            return Rows.ok("删除成功");
        });
            // ImportApi.createOrderInfoAsync: what the order would be, for the address given (else the default).
        r.post("/b/import/order-info", Access.USER, call -> {
            call.ownShopByQuery("shop_id");
            Integer shopkeeperId = call.queryInt("shopkeeper_id");
            if (shopkeeperId == null || !shopkeeperId.equals(call.userId)) {
                throw new Router.ApiError(403, "无权访问");
            }
            JsonArray lines = new JsonArray();
            double total = 0;
            for (JsonElement element : call.bodyArray()) {
                JsonObject line = orderLine(call.store, element.getAsJsonObject());
                total += Rows.number(line, "subtotal_amount");
                lines.add(line);
            }
            JsonObject info = new JsonObject();
            info.add("address", orderAddress(call.store, shopkeeperId, call.queryInt("address_id")));
            info.add("order_item_list", lines);
            info.addProperty("total_amount", Rows.money(total));
            return info;
        });
        r.post("/b/import/order/create", Access.USER, call -> createOrder(call, false));
        r.post("/b/import/order/cart/create", Access.USER, call -> createOrder(call, true));
            // ShopApi2: the shop's product and device orders, by status ("ALL" for every one).
        r.get("/shop/{id}/import/order/product/list", Access.USER, call -> orders(call, "PRODUCT_", call.query("order_status"), null));
        r.get("/shop/{id}/import/order/device/list", Access.USER, call -> orders(call, "DEVICE_", call.query("order_status"), null));
        // searchImportedOrdersAsync: the product orders whose offering's name holds the key, or of that number.
        r.get("/shop/{id}/import/order/search", Access.USER, call -> orders(call, "PRODUCT_", null, call.query("key")));
        // ImportApi: one order's detail and logistics; cancelling one waiting for payment, asking
        // for the refund of one paid and not shipped, confirming the receipt of one shipped,
        // commenting on one received.
        // ImportApi.payOrderAsync, body PaymentRequest {id, shopkeeper_id, payment}: what the payment
        // host needs for an order waiting for payment (Payment2 {pay_info}): Alipay's order string
        // with the address it notifies once paid, WeChat's prepay fields, the order number for a
        // POS or scanned code. The trade's sign is kept with the order for that notice.
        r.post("/b/import/order/pay", Access.USER, call -> {
            JsonObject body = call.bodyObject();
            JsonObject order = orderOf(call, Rows.str(body, "id"));
            if (!"WAIT_FOR_PAY".equals(Rows.str(order, "order_status"))) {
                throw new Router.ApiError(400, "该订单已支付或已关闭");
            }
            Integer payment = Rows.integer(body, "payment");
            String sign = java.util.UUID.randomUUID().toString().replace("-", "");
            order.addProperty("pay_sign", sign);
            order.addProperty("payment", payment);
            String orderNo = Rows.str(order, "order_id");
            String info;
            if (Integer.valueOf(1).equals(payment)) {
                info = "out_trade_no=\"" + orderNo + "\"&subject=\"" + Rows.str(order.getAsJsonArray("order_item_list").get(0).getAsJsonObject(), "target_name")
                        + "\"&total_fee=\"" + Rows.moneyText(Rows.number(order, "total_amount")) + "\"&notify_url=\"http://" + call.host
                        + StubServer.API_BASE + "/b/import/order/pay-notify\"&sign=\"" + sign + "\"";
            } else if (Integer.valueOf(2).equals(payment) || Integer.valueOf(6).equals(payment)) {
                JsonObject prepay = new JsonObject();
                prepay.addProperty("appid", "wx_shopkeeper");
                prepay.addProperty("partnerid", "1900000001");
                prepay.addProperty("prepayid", sign);
                prepay.addProperty("package", "Sign=WXPay");
                prepay.addProperty("noncestr", orderNo);
                prepay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                prepay.addProperty("sign", sign);
                info = prepay.toString();
            } else {
                info = orderNo;
            }
            JsonObject result = new JsonObject();
            result.addProperty("pay_info", info);
            return result;
        });
        // The payment host's notice (no app key: Alipay, WeChat or the POS host sends it) that the
        // trade with this order number and sign is paid: the order is paid.
        r.post("/b/import/order/pay-notify", Access.PUBLIC, call -> {
            JsonObject body = call.bodyObject();
            for (JsonObject order : call.store.rows("b_orders")) {
                if (java.util.Objects.equals(Rows.str(order, "order_id"), Rows.str(body, "out_trade_no"))
                        && Rows.str(order, "pay_sign") != null && Rows.str(order, "pay_sign").equals(Rows.str(body, "sign"))
                        && "WAIT_FOR_PAY".equals(Rows.str(order, "order_status"))) {
                    order.addProperty("order_status", "PAYED");
                    order.addProperty("pay_time", Rows.now());
                    return Rows.ok("success");
                }
            }
            throw new Router.ApiError(400, "fail");
        });
        r.get("/b/import/order/{orderId}/outlooking", Access.USER, call -> orderDetail(call.store, bOrder(call)));
        r.get("/b/import/order/{orderId}/logistics", Access.USER, call -> logistics(bOrder(call)));
        r.delete("/b/import/order/{orderId}", Access.USER, call -> move(call, "WAIT_FOR_PAY", "CANCELLED", null, "取消订单成功"));
        r.put("/b/import/order/{orderId}/complete", Access.USER, call -> move(call, "SHIPPED", "DELIVERED", "done_time", "确认收货成功"));
        r.put("/b/import/order/{orderId}/refund", Access.USER, call -> {
            JsonObject order = bOrder(call);
            if (!"PAYED".equals(Rows.str(order, "order_status")) || Rows.str(order, "refund_status") != null) {
                throw new Router.ApiError(400, "该订单不能申请退款");
            }
            order.addProperty("refund_status", "REFUNDING");
            return Rows.ok("退款申请已提交，等待厂家处理");
        });
        r.post("/b/import/order/{orderId}/comment", Access.USER, call -> {
            JsonObject order = bOrder(call);
            JsonObject body = call.bodyObject();
            if (!List.of("DELIVERED", "DONE").contains(Rows.str(order, "order_status")) || Rows.flag(order, "has_commented")) {
                throw new Router.ApiError(400, "该订单不能评价");
            }
            if (Rows.str(body, "content") == null || Rows.str(body, "content").isEmpty()) {
                throw new Router.ApiError(400, "评论内容为空");
            }
            JsonObject comment = Rows.pick(body, "content", "user_name", "comment_time");
            comment.addProperty("order_id", Rows.str(order, "order_id"));
            comment.addProperty("shop_id", Rows.integer(order, "shop_id"));
            comment.addProperty("target_id", Rows.integer(order.getAsJsonArray("order_item_list").get(0).getAsJsonObject(), "target_id"));
            call.store.insert("b_order_comments", comment);
            order.addProperty("has_commented", true);
            return Rows.ok("发表评论成功");
        });
            // ShopApi2.getImportedFirmsAsync: the firms whose offerings the shop has bought (an order
        // paid and not refunded, cancelled or closed), by id.
        r.get("/shop/{id}/import/firm/imported-list", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            java.util.Set<Integer> firmIds = new java.util.TreeSet<>();
            for (JsonObject order : boughtOrders(call.store, shopId)) {
                for (JsonElement line : order.getAsJsonArray("order_item_list")) {
                    Integer targetId = Rows.integer(line.getAsJsonObject(), "target_id");
                    JsonObject offering = targetId == null ? null : call.store.byId("import_offerings", targetId);
                    if (offering != null && Rows.integer(offering, "firm_id") != null) {
                        firmIds.add(Rows.integer(offering, "firm_id"));
                    }
                }
            }
            List<JsonObject> firms = new java.util.ArrayList<>();
            for (Integer firmId : firmIds) {
                JsonObject firm = call.store.byId("import_firms", firmId);
                if (firm != null) {
                    firms.add(Rows.pick(firm, "id", "name"));
                }
            }
            return Rows.array(Rows.page(firms, call.queryInt("size"), call.queryInt("page")));
        });
            // ShopApi2.getImportedSolutionsAsync: the solutions of this kind the shop has bought (an
        // order paid and not refunded, cancelled or closed), with the training and in-shop sales
        // sessions they come with; the delivery status is the order's.
        r.get("/shop/{id}/import/solution/imported/all", Access.USER, call -> importedSolutions(call, null));
        // searchImportedSolutionsAsync: those whose name or summary holds the key.
        r.get("/shop/{id}/import/solution/imported/search", Access.USER, call -> importedSolutions(call, call.query("key")));
        // searchFirmItemsAsync / the firm's list: the offerings of this firm the shop has bought, by id.
        r.get("/shop/{id}/import/firm/{firmId}/item/search", Access.USER, call -> firmItems(call, call.query("key")));
        r.get("/shop/{id}/import/firm/{firmId}/item/all", Access.USER, call -> firmItems(call, null));
        // ShopApi2.getSalesApplicationOverviewAsync: the bought solution of this order with its
        // training and in-shop sales times and their history.
        r.get("/shop/{id}/import/solution/{solutionId}/application/overview", Access.USER, call -> {
            JsonObject[] bought = boughtSolution(call, call.query("orderId"));
            JsonObject order = bought[0];
            JsonObject solution = bought[1];
            JsonObject overview = new JsonObject();
            overview.addProperty("order_id", Rows.str(order, "order_id"));
            overview.addProperty("target_id", Rows.integer(solution, "id"));
            overview.addProperty("target_type", Rows.str(solution, "type"));
            overview.addProperty("delivery_status", SK_STATUS.getOrDefault(Rows.str(order, "order_status"), ""));
            overview.addProperty("target_image", Rows.str(solution, "image"));
            overview.addProperty("target_name", Rows.str(solution, "name"));
            overview.addProperty("target_summary", Rows.str(solution, "summary"));
            overview.addProperty("is_exclusive_sale", Rows.flag(solution, "exclusive_sale"));
            overview.addProperty("agreement_amount", Rows.number(solution, "agreement_amount"));
            overview.add("shop_training", times(applications(call.store, order, solution, "training"), (int) Rows.number(solution, "training_times")));
            overview.add("shop_sales", salesTimes(call.store, order, solution));
            return overview;
        });
        // submitTrainingApplicationAsync / submitSalesApplicationAsync: one of the times left is
        // applied for (a sales one takes guides from those left).
        r.post("/shop/{id}/import/solution/{solutionId}/application/training", Access.USER, call -> {
            JsonObject[] bought = boughtSolution(call, Rows.str(call.bodyObject(), "order_id"));
            return apply(call, call.bodyObject(), "training", bought[1], times(applications(call.store, bought[0], bought[1], "training"),
                    (int) Rows.number(bought[1], "training_times")), "您的培训可申请次数用完啦");
        });
        r.post("/shop/{id}/import/solution/{solutionId}/application/sales", Access.USER, call -> {
            JsonObject body = call.bodyObject();
            JsonObject[] bought = boughtSolution(call, Rows.str(body, "order_id"));
            JsonObject times = salesTimes(call.store, bought[0], bought[1]);
            int guides = (int) Rows.number(body, "guide_number");
            int experts = (int) Rows.number(body, "expert_number");
            if (guides > Rows.integer(times, "guide_left_times") || experts > Rows.integer(times, "expert_left_times")) {
                throw new Router.ApiError(400, "美导名额不足");
            }
            return apply(call, body, "sales", bought[1], times, "您的店销可申请次数用完啦");
        });
        // updateSalesPercentageAsync: the share of the exclusive sale reached by an unfinished sales application.
        r.put("/shop/{id}/import/solution/{solutionId}/application/sales/{salesId}/percentage", Access.USER, call -> {
            JsonObject row = openApplication(call, "sales", "salesId");
            String percentage = call.query("percentage");
            double value = percentage == null ? -1 : Double.parseDouble(percentage);
            if (value < 0 || value > 100) {
                throw new Router.ApiError(400, "完成比例应在0到100之间");
            }
            row.addProperty("exclusive_sale_finish_percentage", value);
            return Rows.ok("操作成功");
        });
        r.put("/shop/{id}/import/solution/{solutionId}/application/sales/{salesId}/complete", Access.USER, call -> {
            openApplication(call, "sales", "salesId").addProperty("status", "1");
            return Rows.ok("操作成功");
        });
        r.put("/shop/{id}/import/solution/{solutionId}/application/training/{trainingId}/complete", Access.USER, call -> {
            openApplication(call, "training", "trainingId").addProperty("status", "1");
            return Rows.ok("操作成功");
        });
        // setSalesFailChoiceAsync: a sales application short of the exclusive sale ends with the
        // choice taken: "1" counts it done, "2" adds one more sales time, "3" asks for a refund.
        r.put("/shop/{id}/import/solution/{solutionId}/application/sales/{salesId}/fail-choice", Access.USER, call -> {
            String choice = call.query("fail-choice");
            String message = FAIL_CHOICES.get(choice == null ? "" : choice);
            if (message == null) {
                throw new Router.ApiError(400, "请选择处理方式");
            }
            JsonObject row = openApplication(call, "sales", "salesId");
            row.addProperty("fail_choice", choice);
            row.addProperty("status", "1");
            JsonObject result = Rows.ok("操作成功");
            result.addProperty("data", message);
            return result;
        });
    }

    /** What each fail choice of a sales application does, as the answer tells it. */
    private static final java.util.Map<String, String> FAIL_CHOICES = java.util.Map.of(
            "1", "本次店销已确认完成", "2", "已为您追加一次店销", "3", "退款申请已提交，等待厂家处理");

    private static JsonArray importedSolutions(Router.Call call, String key) {
        int shopId = Rows.integer(call.ownShop("id"), "id");
        String type = call.query("type");
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject order : boughtOrders(call.store, shopId)) {
            for (JsonElement element : order.getAsJsonArray("order_item_list")) {
                JsonObject line = element.getAsJsonObject();
                JsonObject offering = call.store.byId("import_offerings", Rows.integer(line, "target_id"));
                if (offering == null || !solution(offering) || (type != null && !type.equals(Rows.str(offering, "type")))
                        || !holds(offering, key)) {
                    continue;
                }
                JsonObject info = new JsonObject();
                info.addProperty("order_id", Rows.str(order, "order_id"));
                info.addProperty("target_id", Rows.integer(offering, "id"));
                info.addProperty("target_type", Rows.str(offering, "type"));
                info.addProperty("target_image", Rows.str(offering, "image"));
                info.addProperty("target_name", Rows.str(offering, "name"));
                info.addProperty("target_summary", Rows.str(offering, "summary"));
                info.addProperty("delivery_status", SK_STATUS.getOrDefault(Rows.str(order, "order_status"), ""));
                JsonObject training = times(applications(call.store, order, offering, "training"), (int) Rows.number(offering, "training_times"));
                JsonObject sales = salesTimes(call.store, order, offering);
                info.addProperty("training_total_times", Rows.integer(training, "total_times"));
                info.addProperty("sales_total_times", Rows.integer(sales, "total_times"));
                info.addProperty("training_left_times", Rows.integer(training, "left_times"));
                info.addProperty("sales_left_times", Rows.integer(sales, "left_times"));
                out.add(info);
            }
        }
        return Rows.array(Rows.page(out, call.queryInt("size"), call.queryInt("page")));
    }

    /** The shop's applications of this kind ("training", "sales") for the solution of this order, oldest first. */
    private static List<JsonObject> applications(Store store, JsonObject order, JsonObject solution, String kind) {
        return store.select("solution_applications", row -> kind.equals(Rows.str(row, "kind"))
                && java.util.Objects.equals(Rows.str(order, "order_id"), Rows.str(row, "order_id"))
                && java.util.Objects.equals(Rows.integer(solution, "id"), Rows.integer(row, "solution_id")));
    }

    /** ShopTrainingApplication: the times granted, applied (not finished, status "0"), used and left, and the history. */
    private static JsonObject times(List<JsonObject> rows, int total) {
        int applied = 0;
        JsonArray history = new JsonArray();
        for (JsonObject row : rows) {
            applied += "0".equals(Rows.str(row, "status")) ? 1 : 0;
            history.add(Rows.pick(row, "id", "date", "status", "exclusive_sale_finish_percentage"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total_times", total);
        out.addProperty("apply_times", applied);
        out.addProperty("used_times", rows.size() - applied);
        out.addProperty("left_times", total - rows.size());
        out.add("history", history);
        return out;
    }

    /** ShopSalesApplication: the times as for training (each added sale, fail choice "2", grants one more), and the guides left. */
    private static JsonObject salesTimes(Store store, JsonObject order, JsonObject solution) {
        List<JsonObject> rows = applications(store, order, solution, "sales");
        int added = 0;
        int guides = 0;
        int experts = 0;
        for (JsonObject row : rows) {
            added += "2".equals(Rows.str(row, "fail_choice")) ? 1 : 0;
            guides += (int) Rows.number(row, "guide_number");
            experts += (int) Rows.number(row, "expert_number");
        }
        JsonObject out = times(rows, (int) Rows.number(solution, "sales_times") + added);
        out.addProperty("total_guide_times", (int) Rows.number(solution, "guide_times"));
        out.addProperty("total_expert_times", (int) Rows.number(solution, "expert_times"));
        out.addProperty("guide_left_times", (int) Rows.number(solution, "guide_times") - guides);
        out.addProperty("expert_left_times", (int) Rows.number(solution, "expert_times") - experts);
        return out;
    }

    /** The shop's bought order of this number that holds the solution of the path: {order, solution}. */
    private static JsonObject[] boughtSolution(Router.Call call, String orderId) {
        int solutionId = call.pathInt("solutionId");
        for (JsonObject order : boughtOrders(call.store, Rows.integer(call.ownShop("id"), "id"))) {
            for (JsonElement line : java.util.Objects.equals(orderId, Rows.str(order, "order_id")) ? order.getAsJsonArray("order_item_list") : new JsonArray()) {
                JsonObject solution = call.store.byId("import_offerings", solutionId);
                if (Integer.valueOf(solutionId).equals(Rows.integer(line.getAsJsonObject(), "target_id")) && solution != null && solution(solution)) {
                    return new JsonObject[]{order, solution};
                }
            }
        }
        throw new Router.ApiError(404, "订单不存在");
    }

    /** Stores the application sent (ShopSolutionTrainingApply or ShopSolutionSalesApply) for its order, not finished. */
    private static JsonObject apply(Router.Call call, JsonObject body, String kind, JsonObject solution, JsonObject times, String message) {
        if (Rows.integer(times, "left_times") <= 0) {
            throw new Router.ApiError(400, message);
        }
        JsonObject row = Rows.pick(body, "order_id", "contact_person", "contact_mobile", "address", "request",
                "guide_number", "expert_number", "exp_card_sold", "exp_card_estimate");
        row.addProperty("shop_id", Rows.integer(call.ownShop("id"), "id"));
        row.addProperty("solution_id", Rows.integer(solution, "id"));
        row.addProperty("kind", kind);
        row.addProperty("date", Rows.str(body, "start_date"));
        row.addProperty("status", "0");
        row.addProperty("exclusive_sale_finish_percentage", 0.0);
        row.addProperty("time", Rows.now());
        call.store.insert("solution_applications", row);
        return Rows.ok("申请提交成功");
    }

    /** The shop's application of this kind, with the id of this path parameter, for the solution of the path, not finished yet. */
    private static JsonObject openApplication(Router.Call call, String kind, String idParam) {
        JsonObject row = call.store.byId("solution_applications", call.pathInt(idParam));
        if (row == null || !kind.equals(Rows.str(row, "kind")) || !Rows.integer(call.ownShop("id"), "id").equals(Rows.integer(row, "shop_id"))
                || !Integer.valueOf(call.pathInt("solutionId")).equals(Rows.integer(row, "solution_id"))) {
            throw new Router.ApiError(404, "申请不存在");
        }
        if (!"0".equals(Rows.str(row, "status"))) {
            throw new Router.ApiError(400, "该申请已完成");
        }
        return row;
    }

    /** Whether the offering's name or summary holds the key (no key: every one). */
    private static boolean holds(JsonObject offering, String key) {
        return key == null || String.valueOf(Rows.str(offering, "name")).contains(key)
                || String.valueOf(Rows.str(offering, "summary")).contains(key);
    }

    /** The shop's orders that are paid and not refunded, cancelled or closed, newest first. */
    private static List<JsonObject> boughtOrders(Store store, int shopId) {
        List<JsonObject> orders = store.select("b_orders", row -> Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))
                && !List.of("WAIT_FOR_PAY", "REFUNDED", "CANCELLED", "CLOSED").contains(Rows.str(row, "order_status")));
        orders.sort(Rows.newestFirst("create_time"));
        return orders;
    }

    /** The firm's offerings (of the path) in the shop's bought orders, whose name or summary holds the key. */
    private static JsonArray firmItems(Router.Call call, String key) {
        int shopId = Rows.integer(call.ownShop("id"), "id");
        Integer firmId = call.pathInt("firmId");
        java.util.Set<Integer> ids = new java.util.TreeSet<>();
        for (JsonObject order : boughtOrders(call.store, shopId)) {
            for (JsonElement line : order.getAsJsonArray("order_item_list")) {
                JsonObject offering = call.store.byId("import_offerings", Rows.integer(line.getAsJsonObject(), "target_id"));
                if (offering != null && firmId.equals(Rows.integer(offering, "firm_id")) && holds(offering, key)) {
                    ids.add(Rows.integer(offering, "id"));
                }
            }
        }
        List<JsonObject> out = new java.util.ArrayList<>();
        for (Integer id : ids) {
            out.add(Rows.pick(call.store.byId("import_offerings", id), "id", "type", "name", "summary", "image", "price"));
        }
        return Rows.array(Rows.page(out, call.queryInt("size"), call.queryInt("page")));
    }

    /** The order statuses as the app names them. */
    private static final java.util.Map<String, String> SK_STATUS = java.util.Map.of(
            "PAYED", "待发货", "SHIPPED", "已发货", "DELIVERED", "已收货", "DONE", "已完成");
}
