/*
 * Stand-in of the app's backend REST server (not part of the app): the logged-in shopkeeper's
 * own resources (ShopkeeperApi).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.Router.Access;

final class ShopkeeperRoutes {

    private ShopkeeperRoutes() {
    }

    static void register(Router r) {
        // ShopkeeperApi.getProfile: the stored account without its password.
        r.get("/shopkeeper/{id}/profile", Access.USER, call -> {
            JsonObject account = call.store.byId("shopkeepers", call.self("id"));
            return Rows.pick(account, "id", "name", "nickname", "phone", "gender", "birthday",
                    "avatar", "head", "chat_id");
        });

        // ShopkeeperApi.listShops: the shops this shopkeeper keeps, by id, paged by size/page,
        // each with today's and this month's takings counted from the stored consumptions.
        r.get("/shopkeeper/{id}/shops", Access.USER, call -> {
            int id = call.self("id");
            List<JsonObject> shops = call.store.select("shops", row -> Integer.valueOf(id).equals(Rows.integer(row, "shopkeeper_id")));
            shops.sort(Comparator.comparing((JsonObject row) -> Rows.integer(row, "id")));
            LocalDate today = LocalDate.now();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject shop : Rows.page(shops, call.queryInt("size"), call.queryInt("page"))) {
                int shopId = Rows.integer(shop, "id");
                double[] day = ShopRoutes.consumptions(call.store, shopId, today, today);
                double[] month = ShopRoutes.consumptions(call.store, shopId, today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth()));
                JsonObject item = new JsonObject();
                item.addProperty("id", shopId);
                item.addProperty("shop_id", shopId);
                item.addProperty("name", Rows.str(shop, "name"));
                item.addProperty("city", Rows.str(shop, "city_id"));
                item.addProperty("city_name", Rows.str(shop, "city_name"));
                // "1": the shop's owner, who may switch between shops on the home screen.
                item.addProperty("extra_shopkeeper_type", "1");
                item.addProperty("item_num", call.store.select("items", row -> Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))).size());
                item.addProperty("today_order_num", (int) day[0]);
                item.addProperty("today_sales", day[1]);
                item.addProperty("current_month_order_num", (int) month[0]);
                item.addProperty("current_month_sales", month[1]);
                out.add(item);
            }
            return Rows.array(out);
        });
    }
}
