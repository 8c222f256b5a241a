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
        // ShopkeeperApi.getProfile: the stored account without its password, as a Profile
        // (gender a number: 0 man, 1 woman; avatar null when there is no photo).
        r.get("/shopkeeper/{id}/profile", Access.USER, call -> {
            JsonObject account = call.store.byId("shopkeepers", call.self("id"));
            return Rows.pick(account, "name", "nickname", "phone", "head", "avatar", "chat_id",
                    "gender", "birthday");
        });

        // ShopkeeperApi.listShops: the shops this shopkeeper keeps, by id, paged by size/page,
        // each a ShopItem with its city id (as text), its item count, and today's and this
        // month's takings (as text) counted from the stored consumptions.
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
                // "1": the shop's owner, who may switch between shops on the home screen.
                item.addProperty("extra_shopkeeper_type", "1");
                item.addProperty("item_count", call.store.select("items", row -> Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))).size());
                item.addProperty("today_order_num", (int) day[0]);
                item.addProperty("today_sales", Rows.moneyText(day[1]));
                item.addProperty("current_month_order_num", (int) month[0]);
                item.addProperty("current_month_sales", Rows.moneyText(month[1]));
                out.add(item);
            }
            return Rows.array(out);
        });
    }
}
