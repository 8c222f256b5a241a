/*
 * Stand-in of the app's backend REST server (not part of the app): app-level endpoints of
 * MiscApi and FestivalApi (release check, boot page, activity banners) and the chat id that the
 * splash screen asks for before login.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.Router.Access;
import stubserver.Router.ApiError;

final class AppRoutes {

    private AppRoutes() {
    }

    static void register(Router r) {
        // MiscApi.fetchRelease: the newest stored release for the platform (and app type, where
        // the release names one) whose version code is above the caller's. None newer gives an
        // empty ReleaseInfo, which the app reads as "already up to date".
        r.get("/release", Access.OPEN, call -> {
            String platform = call.query("platform");
            String appType = call.query("app_type");
            Integer current = call.queryInt("version_code");
            JsonObject newest = null;
            for (JsonObject release : call.store.rows("releases")) {
                String relType = Rows.str(release, "app_type");
                if (platform != null && !platform.equalsIgnoreCase(Rows.str(release, "platform"))) {
                    continue;
                }
                if (appType != null && relType != null && !appType.equals(relType)) {
                    continue;
                }
                int code = Rows.integer(release, "version_code");
                if (code > (current == null ? 0 : current)
                        && (newest == null || code > Rows.integer(newest, "version_code"))) {
                    newest = release;
                }
            }
            if (newest == null) {
                return new JsonObject();
            }
            // ReleaseInfo keeps every field as text, the version code too.
            JsonObject info = Rows.pick(newest, "version_name", "release_url", "release_note", "release_size", "emergency");
            info.addProperty("version_code", String.valueOf(Rows.integer(newest, "version_code")));
            return info;
        });

        // FestivalApi.getBootPage: the image of the boot page whose date range holds today; an
        // empty image_url keeps the app's built-in splash image.
        r.get("/app/boot-page", Access.OPEN, call -> {
            LocalDate today = LocalDate.now();
            String imageUrl = "";
            for (JsonObject page : call.store.rows("boot_pages")) {
                LocalDate start = Rows.day(Rows.str(page, "start_date"));
                LocalDate end = Rows.day(Rows.str(page, "end_date"));
                if ((start == null || !today.isBefore(start)) && (end == null || !today.isAfter(end))) {
                    imageUrl = Rows.str(page, "image_url");
                }
            }
            JsonObject result = Rows.ok("ok");
            result.addProperty("image_url", imageUrl);
            return result;
        });

        // The chat id of a device that has not logged in (AppPresenter.getChatId, for the IM
        // login on the splash screen). The same device and app type keep the id they were given.
        r.get("/misc/chat-id", Access.OPEN, call -> {
            String device = call.query("device");
            String appType = call.query("app_type");
            if (device == null) {
                throw new ApiError(400, "缺少设备号");
            }
            List<JsonObject> known = call.store.select("chat_ids", row -> device.equals(Rows.str(row, "device"))
                    && (appType == null ? Rows.str(row, "app_type") == null : appType.equals(Rows.str(row, "app_type"))));
            JsonObject entry;
            if (known.isEmpty()) {
                entry = new JsonObject();
                entry.addProperty("device", device);
                entry.addProperty("platform", call.query("platform"));
                entry.addProperty("app_type", appType);
                call.store.insert("chat_ids", entry);
                entry.addProperty("chat_id", String.format("guest%06d", Rows.integer(entry, "id")));
            } else {
                entry = known.get(0);
            }
            JsonObject result = Rows.ok("ok");
            result.addProperty("data", Rows.str(entry, "chat_id"));
            result.addProperty("chat_id", Rows.str(entry, "chat_id"));
            return result;
        });

        // MiscApi.fetchActivities: banners of a position type (ActivityType's value, e.g.
        // 1 for the shopkeeper's home page) shown in a city (a banner with no city
        // list shows everywhere), and of a shop when cid names one. The home page reads each
        // banner's image and url.
        r.get("/activities", Access.USER, call -> {
            Integer city = call.queryInt("city");
            Integer shopId = call.queryInt("cid");
            String type = call.query("type");
            List<JsonObject> banners = call.store.select("banners", row ->
                    (type == null || type.equals(Rows.str(row, "type")))
                            && Rows.listedOrAll(row, "cities", city)
                            && (shopId == null || shopId == 0 || Rows.listedOrAll(row, "shop_ids", shopId)));
            banners.sort(Rows.newestFirst("create_time"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject banner : banners) {
                out.add(Rows.pick(banner, "image", "url"));
            }
            return Rows.array(out);
        });
    }
}
