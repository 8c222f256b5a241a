/*
 * Stand-in of the app's backend REST server (not part of the app): the supplier offerings the shop
 * can bring in (ImportApi): firms' solutions (product and device) and single items, the
 * recommended ones, a search over them with its hot words; the shopkeeper's delivery addresses
 * (ShopkeeperApi): list (the default first), add, edit, delete, set the default.
 */
package stubserver;

import com.google.gson.JsonArray;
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
            return offerings(call, row -> key == null || String.valueOf(Rows.str(row, "name")).contains(key)
                    || String.valueOf(Rows.str(row, "summary")).contains(key));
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
        r.put("/shopkeeper/{id}/delivery-address/{addressId}/default", Access.USER, call -> {
            int shopkeeperId = call.self("id");
            makeDefault(call.store, shopkeeperId, address(call, shopkeeperId));
            return Rows.ok("设置成功");
        });
    }
}
