/*
 * Stand-in of the app's backend REST server (not part of the app): the work dashboard's announcements, news, platform activities and messages.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubserver.Router.Access;

final class WorkRoutes {

    private WorkRoutes() {
    }

    /** The cities of a row's "cities" list as the names the shops give them, "全国" when it lists none. */
    private static String cityNames(Store store, JsonObject row) {
        JsonElement cities = row.get("cities");
        if (cities == null || cities.isJsonNull() || cities.getAsJsonArray().size() == 0) {
            return "全国";
        }
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement city : cities.getAsJsonArray()) {
            String name = String.valueOf(city.getAsInt());
            for (JsonObject shop : store.rows("shops")) {
                if (Integer.valueOf(city.getAsInt()).equals(Rows.integer(shop, "city_id")) && Rows.str(shop, "city_name") != null) {
                    name = Rows.str(shop, "city_name");
                }
            }
            names.add(name);
        }
        return String.join("、", names);
    }

    static void register(Router r) {
        // BusinessApi.getActivities: the platform's business activities shown in a city (an
        // activity with no city list shows everywhere), newest first, paged by size/page (0 the
        // first page). Each a BusinessActivity: its cities as text, its end date (yyyy-MM-dd),
        // which the list compares with today to show sign-up as open or closed, and its status,
        // "1" running, "2" ended once the end date has passed.
        r.get("/business/activities", Access.USER, call -> {
            Integer city = call.queryInt("city");
            List<JsonObject> rows = call.store.select("business_activities", row -> Rows.listedOrAll(row, "cities", city));
            rows.sort(Rows.newestFirst("create_time"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : Rows.page(rows, call.queryInt("size"), call.queryInt("page"))) {
                JsonObject item = Rows.pick(row, "id", "name", "image");
                item.addProperty("cities", cityNames(call.store, row));
                LocalDate end = Rows.day(Rows.str(row, "end_date"));
                item.addProperty("end_date", end.toString());
                item.addProperty("status", LocalDate.now().isAfter(end) ? "2" : "1");
                out.add(item);
            }
            return Rows.array(out);
        });
    }
}
