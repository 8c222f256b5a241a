/*
 * Stand-in of the app's backend REST server (not part of the app): announcements, business
 * activities and brand news shown on the home screen's work tab (BusinessApi, ImportApi).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.Router.Access;

final class BusinessRoutes {

    private BusinessRoutes() {
    }

    /**
     * An announcement as an AnnouncementMessage: the marquee reads text, the message list
     * timestamp and content, the message tab content and create_time, times as
     * "yyyy-MM-dd HH:mm:ss" text.
     */
    private static JsonObject message(JsonObject row) {
        JsonObject message = Rows.pick(row, "text", "content", "create_time");
        message.addProperty("timestamp", Rows.str(row, "create_time"));
        return message;
    }

    static void register(Router r) {
        // BusinessApi.getCarouselAnnouncements: the announcements marked for the carousel that
        // reach this shop (no shop list = every shop), newest first.
        r.get("/business/announcements/carousel", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShopByQuery("shop_id"), "id");
            List<JsonObject> rows = call.store.select("announcements",
                    row -> Rows.flag(row, "carousel") && Rows.listedOrAll(row, "shop_ids", shopId));
            rows.sort(Rows.newestFirst("create_time"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : rows) {
                out.add(message(row));
            }
            return Rows.array(out);
        });

        // BusinessApi.getAnnouncements: every announcement that reaches this shop, carousel or
        // not, newest first, paged by size/page (the announcement list, and the message tab's
        // announcement row, which shows the newest).
        r.get("/business/announcements", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShopByQuery("shop_id"), "id");
            List<JsonObject> rows = call.store.select("announcements", row -> Rows.listedOrAll(row, "shop_ids", shopId));
            rows.sort(Rows.newestFirst("create_time"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : Rows.page(rows, call.queryInt("size"), call.queryInt("page"))) {
                out.add(message(row));
            }
            return Rows.array(out);
        });

        // BusinessApi.getActivityNotification: for a city, when the newest business activity and
        // the newest import project were published, and the key activity running today. The app
        // compares these times with the ones it has seen to flag the tiles as new.
        r.get("/business/activities/notification", Access.USER, call -> {
            Integer city = call.queryInt("city");
            LocalDate today = LocalDate.now();
            List<JsonObject> activities = call.store.select("business_activities", row -> Rows.listedOrAll(row, "cities", city));
            activities.sort(Rows.newestFirst("create_time"));
            List<JsonObject> projects = call.store.select("import_items", row -> Rows.listedOrAll(row, "cities", city));
            projects.sort(Rows.newestFirst("publish_time"));

            JsonObject result = new JsonObject();
            result.addProperty("activity_time", activities.isEmpty() ? null : Rows.str(activities.get(0), "create_time"));
            result.addProperty("project_import_time", projects.isEmpty() ? null : Rows.str(projects.get(0), "publish_time"));
            JsonObject key = null;
            for (JsonObject activity : activities) {
                LocalDate start = Rows.day(Rows.str(activity, "start_date"));
                LocalDate end = Rows.day(Rows.str(activity, "end_date"));
                if (Rows.flag(activity, "key") && (start == null || !today.isBefore(start)) && (end == null || !today.isAfter(end))) {
                    key = new JsonObject();
                    key.addProperty("id", Rows.integer(activity, "id"));
                    key.addProperty("image", Rows.str(activity, "image"));
                    key.addProperty("time", Rows.str(activity, "create_time"));
                    break;
                }
            }
            result.add("key_activity", key);
            return result;
        });

        // ImportApi.getNewsAsync: brand news for the shop, newest first, paged by size/page.
        r.get("/b/news/all", Access.USER, call -> {
            call.ownShopByQuery("shop_id");
            List<JsonObject> rows = call.store.select("news", row -> true);
            rows.sort(Rows.newestFirst("date"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : Rows.page(rows, call.queryInt("size"), call.queryInt("page"))) {
                out.add(Rows.pick(row, "title", "introduction", "image", "url", "date"));
            }
            return Rows.array(out);
        });
    }
}
