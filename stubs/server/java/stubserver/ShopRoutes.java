/*
 * Stand-in of the app's backend REST server (not part of the app): a shop's own resources
 * (ShopApi2, ShopApi): metrics counted from the stored appointments, the
 * subscription notice and the menu of functions the shop has not paid for, the shop's brief (front
 * photo and business hours) and its substitute-service switch; a shopkeeper's new shop; the cities,
 * districts and business circles a shop's address is picked from; the ready-made texts (templates).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import stubserver.Router.Access;
import stubserver.Router.ApiError;

final class ShopRoutes {

    private ShopRoutes() {
    }

    /** ShopDetails fields stored on the shop row under their own names ("shop_name" is "name", "city" is "city_name"). */
    private static final String[] SHOP_FIELDS = {"logo", "img_ids", "phone", "description", "city_id", "district_id", "district",
            "business_district_id", "business_district", "address", "area", "operate_age", "bed_num", "beautician_num", "member_num",
            "first_online_time", "shopkeeper", "shopmanager", "area_double", "operate_age_double"};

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
        // ShopApi2.getShopMetricsAsync: ShopMetrics {order_stat: {today_order_count}} for the day
        // given as day_date (today when absent): that day's appointments, cancelled ones not
        // counted. The home screen shows the count on its "today's appointments" tile.
        r.get("/shop/{id}/metrics", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            String dayDate = call.query("day_date");
            LocalDate day = dayDate == null ? LocalDate.now() : Rows.day(dayDate);
            int appointments = call.store.select("appointments", row ->
                    Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))
                            && day.equals(Rows.day(Rows.str(row, "date")))
                            && !"CANCELLED".equals(Rows.str(row, "status"))).size();

            JsonObject stat = new JsonObject();
            stat.addProperty("today_order_count", appointments);
            JsonObject metrics = new JsonObject();
            metrics.add("order_stat", stat);
            return metrics;
        });

        // ShopApi.getSubscribeStatus: the shop's unread subscription notice as a
        // ShopSubscribeStatus {status, message} (any status but "OK" shows the message; "EXIT"
        // logs the shopkeeper out after reading), or status "OK" when there is none.
        r.get("/shop/{shop_id}/subscribe-status", Access.USER, call -> {
            JsonElement notice = call.ownShop("shop_id").get("subscribe_notice");
            JsonObject status = new JsonObject();
            if (notice != null && notice.isJsonObject() && !Rows.flag(notice.getAsJsonObject(), "read")) {
                status.addProperty("status", Rows.str(notice.getAsJsonObject(), "status"));
                status.addProperty("message", Rows.str(notice.getAsJsonObject(), "message"));
            } else {
                status.addProperty("status", "OK");
                status.addProperty("message", "");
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

        // ShopApi2.getBriefAsync: the shop's ShopBrief {img_id, work_start_time, work_end_time},
        // the front photo's image id and the business hours ("HH:mm") of the shop page.
        r.get("/shop/{id}/brief", Access.USER, call ->
                Rows.pick(call.ownShop("id"), "img_id", "work_start_time", "work_end_time"));

        // ShopApi2.updateBriefAsync, body ShopBrief: stores the fields the body carries. The shop
        // page sends the photo's image id alone, or the two business hours alone.
        r.put("/shop/{id}/brief", Access.USER, call -> {
            JsonObject shop = call.ownShop("id");
            JsonObject body = call.bodyObject();
            for (String field : new String[]{"img_id", "work_start_time", "work_end_time"}) {
                if (Rows.str(body, field) != null) {
                    shop.addProperty(field, Rows.str(body, field));
                }
            }
            return Rows.ok("ok");
        });

        // ShopApi.getSubstituteService: ShopSubstituteServiceStatus {status}, whether the shop's
        // substitute service is switched on.
        r.get("/shop/{shop_id}/substitute-service", Access.USER, call -> {
            JsonObject status = new JsonObject();
            status.addProperty("status", Rows.flag(call.ownShop("shop_id"), "substitute_service"));
            return status;
        });

        // ShopApi.postSubstituteService, body ShopSubstituteServiceStatus {status}: switches it.
        r.post("/shop/{shop_id}/substitute-service", Access.USER, call -> {
            JsonObject shop = call.ownShop("shop_id");
            shop.addProperty("substitute_service", Rows.flag(call.bodyObject(), "status"));
            return Rows.ok("ok");
        });

        // ShopApi2.getShopAsync: the shop's ShopDetails (the shop page's form): name, phone, city,
        // district and business district with their ids, address, sizes, owner and manager; its
        // beautician and customer counts, stored or else counted, and first_online_time, stored or
        // else the time of its
        // first consumption (the revenue report counts its months from it).
        r.get("/shop/{id}", Access.USER, call -> {
            JsonObject shop = call.ownShop("id");
            int shopId = Rows.integer(shop, "id");
            JsonObject out = Rows.pick(shop, SHOP_FIELDS);
            out.addProperty("shop_name", Rows.str(shop, "name"));
            out.addProperty("city", Rows.str(shop, "city_name"));
            // A shop whose page was never saved gets its owner from the shopkeepers and its
            // manager from its beautician of role "10" (none: an empty manager).
            if (!out.has("shopkeeper") || !out.get("shopkeeper").isJsonObject()) {
                out.add("shopkeeper", Rows.pick(call.store.byId("shopkeepers", Rows.integer(shop, "shopkeeper_id")), "name", "phone"));
            }
            if (!out.has("shopmanager") || !out.get("shopmanager").isJsonObject()) {
                List<JsonObject> managers = call.store.select("beauticians", row -> Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))
                        && "10".equals(Rows.str(row, "role")));
                out.add("shopmanager", managers.isEmpty() ? new JsonObject() : Rows.pick(managers.get(0), "name", "phone"));
            }
            if (!out.has("beautician_num")) {
                out.addProperty("beautician_num", call.store.where("beauticians", "shop_id", shopId).size());
            }
            if (!out.has("member_num")) {
                out.addProperty("member_num", call.store.where("customers", "shop_id", shopId).size());
            }
            if (Rows.str(shop, "first_online_time") == null) {
                String first = null;
                for (JsonObject row : call.store.where("consumptions", "shop_id", shopId)) {
                    String time = Rows.str(row, "time");
                    if (time != null && (first == null || time.compareTo(first) < 0)) {
                        first = time;
                    }
                }
                out.addProperty("first_online_time", first);
            }
            return out;
        });

        // ShopkeeperApi.createShop, body ShopDetails: a new shop of this shopkeeper, stored like
        // an edit; the answer's message is the new id.
        r.post("/shopkeeper/{id}/shops", Access.USER, call -> {
            JsonObject body = call.bodyObject();
            if (Rows.str(body, "shop_name") == null || Rows.str(body, "shop_name").isBlank()) {
                throw new ApiError(400, "请输入门店名称");
            }
            JsonObject shop = new JsonObject();
            shop.addProperty("shopkeeper_id", call.self("id"));
            shop.add("paid_functions", new JsonArray());
            store(shop, body);
            call.store.insert("shops", shop);
            return Rows.ok(String.valueOf(Rows.integer(shop, "id")));
        });

        // CityApi.getOpenCities: the cities the platform is open in, by id.
        r.get("/city/open", Access.USER, call -> areas(call.store.rows("online_cities")));

        // CityApi.getDistricts: the districts of a city.
        r.get("/city/{city}/district", Access.USER, call -> {
            int city = call.pathInt("city");
            return areas(call.store.select("districts", row -> Integer.valueOf(city).equals(Rows.integer(row, "city_id"))));
        });

        // CityApi.getCircles: the business circles of a district (district ids are unique).
        r.get("/city/{city}/district/{district}/circle", Access.USER, call -> {
            int district = call.pathInt("district");
            return areas(call.store.select("circles", row -> Integer.valueOf(district).equals(Rows.integer(row, "district_id"))));
        });

        // TemplateApi.listTemplates: the ready-made texts of a category ("SHOP_OTHER_DESCRIPTION",
        // "ITEM_STEP", ...); a classifyId other than 0 keeps those of that item category and the
        // general ones; paged by size and page (0-based).
        r.get("/template", Access.USER, call -> {
            String category = call.query("category");
            Integer classify = call.queryInt("classifyId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : call.store.rows("templates")) {
                Integer own = Rows.integer(row, "classify_id");
                if (Objects.equals(category, Rows.str(row, "category"))
                        && (classify == null || classify == 0 || own == null || classify.equals(own))) {
                    out.add(Rows.pick(row, "id", "name", "content"));
                }
            }
            return Rows.array(Rows.page(out, call.queryInt("size"), call.queryInt("page")));
        });

        // ShopApi2.updateShopAsync, body ShopDetails: stores the fields the body carries.
        r.put("/shop/{id}", Access.USER, call -> {
            store(call.ownShop("id"), call.bodyObject());
            return Rows.ok("修改成功");
        });
    }

    /** Stores on the shop row the ShopDetails fields the body carries. */
    private static void store(JsonObject shop, JsonObject body) {
        for (String field : SHOP_FIELDS) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                shop.add(field, body.get(field).deepCopy());
            }
        }
        if (Rows.str(body, "shop_name") != null) {
            shop.addProperty("name", Rows.str(body, "shop_name"));
        }
        if (Rows.str(body, "city") != null) {
            shop.addProperty("city_name", Rows.str(body, "city"));
        }
    }

    /** Area rows (cities, districts, circles) as GeneralItems {id, name}, by id. */
    private static JsonArray areas(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            out.add(Rows.pick(row, "id", "name"));
        }
        out.sort(Comparator.comparing((JsonObject row) -> Rows.integer(row, "id")));
        return Rows.array(out);
    }
}
