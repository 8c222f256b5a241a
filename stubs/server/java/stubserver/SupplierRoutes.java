/*
 * Stand-in of the app's backend REST server (not part of the app): the supplier offerings the shop
 * can bring in (ImportApi): firms' solutions (product and device) and single items, the
 * recommended ones, a search over them with its hot words.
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
    }
}
