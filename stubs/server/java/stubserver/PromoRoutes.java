/*
 * Stand-in of the app's backend REST server (not part of the app): the shop's promotions
 * (ShopApi2): the promotion list with one row per kind the shop can run, a promotion's details
 * by id or by kind, saving, pausing or resuming and deleting one; sending a red packet to
 * customers and the history of red packets sent and claimed; the shop's group buys (list, details,
 * create, delete); the shop's fission group buys (CrowdFundingApi: list, history, details, save,
 * switching on or off, templates); the holiday greeting calendar's festivals and templates.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.Router.Access;

final class PromoRoutes {

    private PromoRoutes() {
    }

    /** The seeded image of the shop's mini-program code, which the group buys' share cards carry. */
    private static final int SHOP_CODE_IMAGE = 821;

    /** 0 ongoing, 1 not started, 2 paused, -1 ended, from the dates and the pause switch. */
    static int status(JsonObject promotion) {
        LocalDate today = LocalDate.now();
        LocalDate start = Rows.day(Rows.str(promotion, "start_date"));
        LocalDate end = Rows.day(Rows.str(promotion, "end_date"));
        if (end != null && today.isAfter(end)) {
            return -1;
        }
        if (Rows.flag(promotion, "paused")) {
            return 2;
        }
        return start != null && today.isBefore(start) ? 1 : 0;
    }

    private static String statusName(int status) {
        switch (status) {
            case -1:
                return "已结束";
            case 1:
                return "未开始";
            case 2:
                return "已暂停";
            default:
                return "进行中";
        }
    }

    /** A stored promotion as PromotionDetails: its fields, the names of its items and its status. */
    private static JsonObject details(Store store, JsonObject row) {
        JsonObject out = row.deepCopy();
        out.remove("paused");
        out.remove("shop_id");
        out.addProperty("status", status(row));
        JsonArray names = new JsonArray();
        JsonElement ids = row.get("ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject item = store.byId("items", id.getAsInt());
                names.add(item == null ? "" : Rows.str(item, "name"));
            }
        }
        out.add("names", names);
        return out;
    }

    private static JsonObject promotion(Router.Call call, int shopId) {
        JsonObject row = call.store.byId("promotions", call.pathInt("pid"));
        if (row == null || !Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))) {
            throw new Router.ApiError(404, "活动不存在");
        }
        return row;
    }

    private static List<JsonObject> ofType(Store store, int shopId, String type) {
        List<JsonObject> rows = store.select("promotions", row ->
                Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id")) && type.equalsIgnoreCase(Rows.str(row, "type")));
        rows.sort(Rows.newestFirst("start_date"));
        return rows;
    }

    private static final String RECHARGE = "RECHARGE-BONUS";

    /**
     * Recharge-card promotions travel together: a PromotionDetails of that kind whose "card" list
     * holds each stored one (its dates, discounts and status).
     */
    private static JsonObject cards(List<JsonObject> stored) {
        JsonArray cards = new JsonArray();
        for (JsonObject row : stored) {
            JsonObject card = Rows.pick(row, "id", "start_date", "end_date", "discounts");
            card.addProperty("status", status(row));
            cards.add(card);
        }
        JsonObject details = new JsonObject();
        details.addProperty("type", RECHARGE);
        details.add("card", cards);
        return details;
    }

    /** Saves the cards sent as the shop's recharge-card promotions; the shop's cards left out are removed. */
    private static JsonObject saveCards(Store store, int shopId, JsonObject body) {
        List<JsonObject> kept = new ArrayList<>();
        JsonElement sent = body.get("card");
        for (JsonElement element : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            JsonObject card = element.getAsJsonObject();
            Integer id = Rows.integer(card, "id");
            JsonObject row = id == null ? null : store.byId("promotions", id);
            if (row == null || !Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))) {
                row = new JsonObject();
                row.addProperty("shop_id", shopId);
                row.addProperty("type", RECHARGE);
                row = store.insert("promotions", row);
            }
            for (String field : new String[]{"start_date", "end_date", "discounts"}) {
                if (card.has(field)) {
                    row.add(field, card.get(field));
                }
            }
            kept.add(row);
        }
        store.rows("promotions").removeIf(row -> !kept.contains(row)
                && Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id")) && RECHARGE.equals(Rows.str(row, "type")));
        kept.sort(Rows.newestFirst("start_date"));
        return cards(kept);
    }

    /** The shop's red packet (a bonus_distributes entry of one of its promotions) with this id. */
    private static JsonObject distribute(Store store, int shopId, Integer id) {
        for (JsonObject row : store.select("promotions", p -> Integer.valueOf(shopId).equals(Rows.integer(p, "shop_id")))) {
            JsonElement bonuses = row.get("bonus_distributes");
            for (JsonElement bonus : bonuses != null && bonuses.isJsonArray() ? bonuses.getAsJsonArray() : new JsonArray()) {
                if (id != null && id.equals(Rows.integer(bonus.getAsJsonObject(), "id"))) {
                    return bonus.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonArray history(Router.Call call, boolean pickedOnly) {
        int shopId = Rows.integer(call.ownShop("id"), "id");
        List<JsonObject> rows = call.store.select("sent_bonuses", row -> Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))
                && (!pickedOnly || Rows.flag(row, "picked")));
        rows.sort(Rows.newestFirst(pickedOnly ? "picked_time" : "datetime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : Rows.page(rows, call.queryInt("size"), call.queryInt("page"))) {
            JsonObject item = Rows.pick(row, "name", "phone", "amount");
            item.addProperty("datetime", Rows.str(row, pickedOnly ? "picked_time" : "datetime"));
            out.add(item);
        }
        return Rows.array(out);
    }

    /** The shop's group buy with the path's share_group_id. */
    private static JsonObject shareGroup(Router.Call call, int shopId) {
        JsonObject row = call.store.byId("share_groups", call.pathInt("share_group_id"));
        if (row == null || !Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))) {
            throw new Router.ApiError(404, "拼团不存在");
        }
        return row;
    }

    /** {groups that succeeded, their members} of a group buy, counted from its stored groups. */
    private static int[] successes(Store store, int shareGroupId) {
        int groups = 0;
        int members = 0;
        for (JsonObject group : store.select("share_group_instances", g -> Integer.valueOf(shareGroupId).equals(Rows.integer(g, "share_group_id")))) {
            if ("SUCCESS".equals(Rows.str(group, "status"))) {
                groups++;
                members += members(store, Rows.integer(group, "id")).size();
            }
        }
        return new int[]{groups, members};
    }

    /** The members who joined this group of a group buy. */
    private static List<JsonObject> members(Store store, int instanceId) {
        return store.select("share_group_members", m -> Integer.valueOf(instanceId).equals(Rows.integer(m, "instance_id")));
    }

    /** What a group buy's preview card shows: the shop, the first tier's price against its items' prices, its items. */
    private static JsonObject shareInfo(Store store, JsonObject shop, JsonObject row) {
        JsonObject share = new JsonObject();
        share.addProperty("shop_name", Rows.str(shop, "name"));
        share.addProperty("share_image_url", String.valueOf(SHOP_CODE_IMAGE));
        double total = 0;
        JsonObject items = new JsonObject();
        JsonArray names = new JsonArray();
        JsonElement chosen = row.get("items");
        for (JsonElement item : chosen != null && chosen.isJsonArray() ? chosen.getAsJsonArray() : new JsonArray()) {
            names.add(Rows.str(item.getAsJsonObject(), "item_name"));
            JsonObject stored = store.byId("items", Rows.integer(item.getAsJsonObject(), "item_id"));
            total += stored == null ? 0 : Rows.number(stored, "offline_price");
        }
        items.add("item_names", names);
        items.addProperty("total_num", names.size());
        items.addProperty("select_num", Rows.integer(row, "usable_item_count"));
        share.add("sg_share_item_info", items);
        share.addProperty("package_price", Rows.moneyText(total));
        JsonElement standard = row.get("standard");
        if (standard != null && standard.isJsonArray() && !standard.getAsJsonArray().isEmpty()) {
            share.addProperty("group_purchase_price", Rows.str(standard.getAsJsonArray().get(0).getAsJsonObject(), "price"));
        }
        return share;
    }

    /** The shop's fission group buy with the id given, else 404. */
    private static JsonObject crowdFunding(Store store, int shopId, Integer id) {
        JsonObject row = id == null ? null : store.byId("crowd_fundings", id);
        if (row == null || !Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))) {
            throw new Router.ApiError(404, "拼团不存在");
        }
        return row;
    }

    private static String percent(int part, int whole) {
        return whole == 0 ? "0%" : Math.round(part * 100.0 / whole) + "%";
    }

    /**
     * A fission group buy as V2CfActGeneralInfo: titled after its leader's items, its groups,
     * successes, new customers and members counted from the teams stored for it.
     */
    private static JsonObject crowdFundingOverview(Store store, JsonObject row) {
        int id = Rows.integer(row, "id");
        int teams = 0;
        int newCustomers = 0;
        int members = 0;
        List<JsonObject> stored = store.select("crowd_funding_teams", t -> Integer.valueOf(id).equals(Rows.integer(t, "activity_id")));
        for (JsonObject team : stored) {
            teams++;
            newCustomers += Rows.integer(team, "new_customers");
            members += Rows.integer(team, "members");
        }
        int succeeded = crowdFundingSuccesses(store, id);
        List<String> names = new ArrayList<>();
        JsonElement items = row.get("leader_item");
        for (JsonElement item : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
            names.add(Rows.str(item.getAsJsonObject(), "item_name"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("title", String.join("+", names) + "裂变拼团");
        out.addProperty("group_count", teams);
        out.addProperty("group_success_rate", percent(succeeded, teams));
        out.addProperty("new_customer_count", newCustomers);
        out.addProperty("average_new_customers", succeeded == 0 ? "0" : String.format("%.1f", newCustomers / (double) succeeded));
        out.addProperty("view_count", Rows.integer(row, "view_count"));
        out.addProperty("join_rate", percent(members, Rows.integer(row, "view_count")));
        String created = Rows.str(row, "ins_createtime");
        out.addProperty("use_time", (created == null ? "" : created.substring(0, 10)) + " 至 " + Rows.str(row, "card_expire_date"));
        return out;
    }

    private static int crowdFundingSuccesses(Store store, int id) {
        return store.select("crowd_funding_teams", t -> Integer.valueOf(id).equals(Rows.integer(t, "activity_id"))
                && Rows.flag(t, "success")).size();
    }

    /** The shop's fission group buys switched on (filter 1) or off (filter 0, the history), newest first. */
    private static JsonArray crowdFundings(Router.Call call, Integer filter, Integer size, Integer page) {
        int shopId = Rows.integer(call.ownShop("shop_id"), "id");
        List<JsonObject> rows = call.store.select("crowd_fundings", c -> Integer.valueOf(shopId).equals(Rows.integer(c, "shop_id"))
                && (filter == null || filter.equals(Rows.integer(c, "status"))));
        rows.sort(Rows.newestFirst("ins_createtime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : Rows.page(rows, size, page)) {
            out.add(crowdFundingOverview(call.store, row));
        }
        return Rows.array(out);
    }

    static void register(Router r) {
        // CrowdFundingApi.listShopActivitiesV2: the shop's fission group buys whose status is the
        // filter_param (1 switched on, 0 stopped: the history), paged by size and cur_page.
        r.get("/crowd-funding/shop/{shop_id}/v2/list", Access.USER, call ->
                crowdFundings(call, call.queryInt("filter_param"), call.queryInt("size"), call.queryInt("cur_page")));

        // CrowdFundingApi.listShopActivities: the ones switched on, paged by size and page.
        r.get("/crowd-funding/shop/{shop_id}/list", Access.USER, call -> crowdFundings(call, 1, call.queryInt("size"), call.queryInt("page")));

        // CrowdFundingApi.getTemplate: the page templates a fission group buy can take.
        r.get("/crowd-funding/get-template", Access.USER, call -> Rows.array(call.store.rows("crowd_funding_templates")));

        // CrowdFundingApi.getActivityDetails: a fission group buy of the caller's shop as
        // CrowdFundingActInfo, its successful groups counted, with what its send page shows.
        r.get("/crowd-funding/{activity_id}/get-details", Access.USER, call -> {
            JsonObject row = call.store.byId("crowd_fundings", call.pathInt("activity_id"));
            JsonObject shop = row == null ? null : call.store.byId("shops", Rows.integer(row, "shop_id"));
            if (shop == null || !call.userId.equals(Rows.integer(shop, "shopkeeper_id"))) {
                throw new Router.ApiError(404, "拼团不存在");
            }
            JsonObject details = row.deepCopy();
            details.remove("view_count");
            details.addProperty("success_group", crowdFundingSuccesses(call.store, Rows.integer(row, "id")));
            details.addProperty("activity_address", Rows.str(shop, "address"));
            details.addProperty("activity_tel", Rows.str(shop, "phone"));
            JsonObject share = new JsonObject();
            share.addProperty("shop_name", Rows.str(shop, "name"));
            share.addProperty("share_image_url", String.valueOf(SHOP_CODE_IMAGE));
            share.add("template_info", row.get("vi_template"));
            details.add("share", share);
            return details;
        });

        // CrowdFundingApi.addModifyActivity: saves the CrowdFundingActInfo sent, a new fission group
        // buy of its shop without an id, else the stored one with that id; answers its id as data.
        r.post("/crowd-funding/add-modify", Access.USER, call -> {
            JsonObject body = call.bodyObject();
            int shopId = Rows.integer(call.ownShopById(Rows.integer(body, "shop_id")), "id");
            Integer id = Rows.integer(body, "id");
            for (String field : new String[]{"id", "shop_id", "success_group", "share", "activity_address", "activity_tel", "user_teaminfo"}) {
                body.remove(field);
            }
            JsonObject row;
            if (id == null || id == 0) {
                body.addProperty("shop_id", shopId);
                body.addProperty("view_count", 0);
                body.addProperty("ins_createtime", Rows.now());
                row = call.store.insert("crowd_fundings", body);
            } else {
                row = crowdFunding(call.store, shopId, id);
                for (String field : body.keySet()) {
                    row.add(field, body.get(field));
                }
            }
            JsonObject result = Rows.ok("保存成功");
            result.addProperty("data", String.valueOf(Rows.integer(row, "id")));
            return result;
        });

        // CrowdFundingApi.setActivityOnOff: a CrowdFundingActInfo {id, status} switches the shop's
        // fission group buy on (1) or off (0, into the history).
        r.post("/crowd-funding/{shop_id}/on-off", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonObject body = call.bodyObject();
            JsonObject row = crowdFunding(call.store, shopId, Rows.integer(body, "id"));
            int status = Rows.integer(body, "status") == null ? 0 : Rows.integer(body, "status");
            row.addProperty("status", status);
            JsonObject result = Rows.ok("操作成功");
            result.addProperty("data", status == 1 ? "已开启" : "已停用");
            return result;
        });

        // ShareGroupShopApi.listShopGroups: the shop's group buys, newest first, paged, as
        // ShareGroupOverview with the groups and members that succeeded counted from its groups.
        r.get("/share-group/shop/{shop_id}/list", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            List<JsonObject> rows = call.store.select("share_groups", g -> Integer.valueOf(shopId).equals(Rows.integer(g, "shop_id")));
            rows.sort(Rows.newestFirst("start_date"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : Rows.page(rows, call.queryInt("size"), call.queryInt("page"))) {
                JsonObject overview = Rows.pick(row, "id", "title", "view_count");
                int[] counts = successes(call.store, Rows.integer(row, "id"));
                overview.addProperty("group_success_count", counts[0]);
                overview.addProperty("member_success_count", counts[1]);
                out.add(overview);
            }
            return Rows.array(out);
        });

        // ShareGroupShopApi.getShopInGroup: one group buy as ShareGroupDetailsV4; one with no
        // successful group yet may still be deleted.
        r.get("/share-group/{share_group_id}/shop/{shop_id}", Access.USER, call -> {
            JsonObject row = shareGroup(call, Rows.integer(call.ownShop("shop_id"), "id"));
            JsonObject details = row.deepCopy();
            details.remove("shop_id");
            int[] counts = successes(call.store, Rows.integer(row, "id"));
            details.addProperty("group_success_count", counts[0]);
            details.addProperty("can_delete", counts[0] == 0);
            details.addProperty("can_edit", call.store.select("share_group_instances",
                    g -> Rows.integer(row, "id").equals(Rows.integer(g, "share_group_id"))).isEmpty());
            details.addProperty("can_send", true);
            details.add("share", shareInfo(call.store, call.ownShop("shop_id"), row));
            return details;
        });

        // ShopApi2.getShareGroupPromotionAsync: a group buy's groups, newest first, paged, as
        // ShareGroupDetails: each with its members and those still missing for its first tier,
        // succeeded (true), failed (false) or still open (null); the successes counted.
        r.get("/shop/{id}/promotion/share-group", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            JsonObject group = call.store.byId("share_groups", call.queryInt("share_group_id") == null ? 0 : call.queryInt("share_group_id"));
            if (group == null || !Integer.valueOf(shopId).equals(Rows.integer(group, "shop_id"))) {
                throw new Router.ApiError(404, "拼团不存在");
            }
            int id = Rows.integer(group, "id");
            JsonElement standard = group.get("standard");
            int needed = standard != null && standard.isJsonArray() && !standard.getAsJsonArray().isEmpty()
                    ? Rows.integer(standard.getAsJsonArray().get(0).getAsJsonObject(), "member_number") : 0;
            List<JsonObject> rows = call.store.select("share_group_instances", g -> Integer.valueOf(id).equals(Rows.integer(g, "share_group_id")));
            rows.sort(Rows.newestFirst("date"));
            JsonArray list = new JsonArray();
            for (JsonObject row : Rows.page(rows, call.queryInt("size"), call.queryInt("page"))) {
                int joined = members(call.store, Rows.integer(row, "id")).size();
                JsonObject one = new JsonObject();
                one.addProperty("share_group_instance_id", Rows.integer(row, "id"));
                String status = Rows.str(row, "status");
                one.addProperty("is_success", "ONGOING".equals(status) ? null : (Boolean) "SUCCESS".equals(status));
                one.addProperty("success_member_number", joined);
                one.addProperty("left_member_number", Math.max(0, needed - joined));
                one.addProperty("date", Rows.str(row, "date"));
                list.add(one);
            }
            int[] counts = successes(call.store, id);
            JsonObject details = new JsonObject();
            details.addProperty("success_group_number", counts[0]);
            details.addProperty("success_member_number", counts[1]);
            details.add("group_list", list);
            return details;
        });

        // ShopApi2.getShareGroupMembersAsync: the members of one group of the shop's group buy, paged.
        r.get("/shop/{id}/promotion/share-group/member", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            Integer instanceId = call.queryInt("share_group_instance_id");
            JsonObject instance = instanceId == null ? null : call.store.byId("share_group_instances", instanceId);
            JsonObject group = instance == null ? null : call.store.byId("share_groups", Rows.integer(instance, "share_group_id"));
            if (group == null || !Integer.valueOf(shopId).equals(Rows.integer(group, "shop_id"))) {
                throw new Router.ApiError(404, "拼团不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject member : Rows.page(members(call.store, instanceId), call.queryInt("size"), call.queryInt("page"))) {
                out.add(Rows.pick(member, "name", "mobile", "image"));
            }
            return Rows.array(out);
        });

        // ShareGroupShopApi.addShopToGroup: saves the ShareGroupDetailsV4 sent, titled after its
        // items: a new group buy without an id, else the shop's one with that id.
        r.post("/share-group/shop/{shop_id}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonObject body = call.bodyObject();
            JsonElement items = body.get("items");
            if (items == null || !items.isJsonArray() || items.getAsJsonArray().isEmpty()) {
                throw new Router.ApiError(400, "请选择拼团项目");
            }
            JsonObject row = Rows.pick(body, "start_date", "end_date", "expire_hours", "usable_item_count", "items", "use_deadline", "standard");
            List<String> names = new ArrayList<>();
            items.getAsJsonArray().forEach(item -> names.add(Rows.str(item.getAsJsonObject(), "item_name")));
            row.addProperty("shop_id", shopId);
            row.addProperty("title", String.join("+", names) + "拼团");
            Integer id = Rows.integer(body, "id");
            if (id == null || id == 0) {
                row.addProperty("view_count", 0);
                call.store.insert("share_groups", row);
            } else {
                JsonObject stored = call.store.byId("share_groups", id);
                if (stored == null || !Integer.valueOf(shopId).equals(Rows.integer(stored, "shop_id"))) {
                    throw new Router.ApiError(404, "拼团不存在");
                }
                row.keySet().forEach(field -> stored.add(field, row.get(field)));
            }
            return Rows.ok("保存成功");
        });

        // ShareGroupShopApi.removeShopFromGroup.
        r.delete("/share-group/{share_group_id}/shop/{shop_id}", Access.USER, call -> {
            JsonObject row = shareGroup(call, Rows.integer(call.ownShop("shop_id"), "id"));
            call.store.rows("share_groups").remove(row);
            return Rows.ok("删除成功");
        });

        // ShopApi2.getPromotionsAsync: a PromotionItem per kind of promotion (recharge-card ones
        // only with recharge-bonus=true): each stored one of that kind with its dates and status,
        // or, with none stored, a row to set one up (id 0, status -2). Kinds that open a page of
        // their own (red packets) carry their own status name. Paged by size and page.
        r.get("/shop/{id}/promotions", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            boolean recharge = "true".equals(call.query("recharge-bonus"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject kind : call.store.rows("promotion_types")) {
                String type = Rows.str(kind, "type");
                if ("RECHARGE-BONUS".equals(type) && !recharge) {
                    continue;
                }
                JsonObject item = Rows.pick(kind, "type", "name", "img_id");
                List<JsonObject> stored = ofType(call.store, shopId, type);
                if (Rows.flag(kind, "menu")) {
                    item.addProperty("id", 0);
                    item.addProperty("status", 0);
                    item.addProperty("status_name", Rows.str(kind, "status_name"));
                    items.add(item);
                } else if (stored.isEmpty()) {
                    item.addProperty("id", 0);
                    item.addProperty("status", -2);
                    item.addProperty("status_name", "未设置");
                    items.add(item);
                }
                for (JsonObject row : stored) {
                    JsonObject one = item.deepCopy();
                    int status = status(row);
                    one.addProperty("id", Rows.integer(row, "id"));
                    one.addProperty("status", status);
                    one.addProperty("status_name", statusName(status));
                    one.addProperty("date_str", Rows.str(row, "start_date") + " 至 " + Rows.str(row, "end_date"));
                    items.add(one);
                }
            }
            return Rows.array(Rows.page(items, call.queryInt("size"), call.queryInt("page")));
        });

        // ShopApi2.getPromotionAsync: one promotion of the shop as PromotionDetails.
        r.get("/shop/{id}/promotion/{pid}", Access.USER, call ->
                details(call.store, promotion(call, Rows.integer(call.ownShop("id"), "id"))));

        // ShopApi2.getPromotionByTypeAsync: the shop's latest promotion of a kind, or an empty one
        // of that kind (no id) when it has none; recharge cards come all together.
        r.get("/shop/{id}/promotion/type/{type}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            List<JsonObject> stored = ofType(call.store, shopId, call.pathStr("type"));
            if (RECHARGE.equalsIgnoreCase(call.pathStr("type"))) {
                return cards(stored);
            }
            if (stored.isEmpty()) {
                JsonObject empty = new JsonObject();
                empty.addProperty("type", call.pathStr("type"));
                return empty;
            }
            return details(call.store, stored.get(0));
        });

        // ShopApi2.createPromotionAsync: saves the PromotionDetails sent, a new promotion without
        // an id, else the shop's promotion with that id; answers the stored one. Recharge cards
        // are saved all together.
        r.post("/shop/{id}/promotions", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            JsonObject body = call.bodyObject();
            Integer id = Rows.integer(body, "id");
            JsonObject row = id == null || id == 0 ? null : call.store.byId("promotions", id);
            if (row != null && !Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))) {
                throw new Router.ApiError(404, "活动不存在");
            }
            if (RECHARGE.equals(Rows.str(body, "type"))) {
                return saveCards(call.store, shopId, body);
            }
            if (Rows.str(body, "type") == null && row == null) {
                throw new Router.ApiError(400, "活动类型为空");
            }
            for (String field : new String[]{"id", "status", "names", "shop_id"}) {
                body.remove(field);
            }
            if (row == null) {
                body.addProperty("shop_id", shopId);
                row = call.store.insert("promotions", body);
            } else {
                for (String field : body.keySet()) {
                    row.add(field, body.get(field));
                }
            }
            return details(call.store, row);
        });

        // ShopApi2.sendBonusAsync: a BonusSend {id, targets [{cid, phone}]} sends the shop's red
        // packet with that id to each target (a stored customer by cid, else the phone given); each
        // becomes a sent, not yet claimed, red packet.
        r.put("/shop/{id}/send-bonus", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            JsonObject body = call.bodyObject();
            JsonObject bonus = distribute(call.store, shopId, Rows.integer(body, "id"));
            JsonElement targets = body.get("targets");
            if (bonus == null || targets == null || !targets.isJsonArray() || targets.getAsJsonArray().isEmpty()) {
                throw new Router.ApiError(400, bonus == null ? "红包不存在" : "请选择发送对象");
            }
            for (JsonElement element : targets.getAsJsonArray()) {
                JsonObject target = element.getAsJsonObject();
                Integer cid = Rows.integer(target, "cid");
                JsonObject customer = cid == null || cid == 0 ? null : call.store.byId("customers", cid);
                JsonObject sent = new JsonObject();
                sent.addProperty("shop_id", shopId);
                sent.addProperty("bonus_id", Rows.integer(bonus, "id"));
                sent.addProperty("name", customer == null ? null : Rows.str(customer, "name"));
                sent.addProperty("phone", customer == null ? Rows.str(target, "phone") : Rows.str(customer, "phone"));
                sent.addProperty("amount", Rows.number(bonus, "amount"));
                sent.addProperty("datetime", Rows.now().substring(0, 16));
                sent.addProperty("picked", false);
                call.store.insert("sent_bonuses", sent);
            }
            return Rows.ok("发送成功");
        });

        // ShopApi2.getSendBonusHistoryAsync and getPickBonusHistoryAsync: the shop's red packets
        // sent, or only those claimed, newest first, paged, as BonusHistory.
        r.get("/shop/{id}/send-bonus/history", Access.USER, call -> history(call, false));
        r.get("/shop/{id}/pick-bonus/history", Access.USER, call -> history(call, true));

        // FestivalApi.listFestivals: the festivals of the month asked (yyyy-MM, this month when
        // absent) and of the eleven months after it, the span of the greeting calendar, by date.
        r.get("/shop/{shop_id}/festivals", Access.USER, call -> {
            call.ownShop("shop_id");
            String month = call.query("month");
            LocalDate from = month == null ? LocalDate.now().withDayOfMonth(1) : Rows.day(month + "-01");
            List<JsonObject> rows = call.store.select("festivals", f -> {
                LocalDate day = Rows.day(Rows.str(f, "date"));
                return day != null && !day.isBefore(from) && day.isBefore(from.plusMonths(12));
            });
            rows.sort(Rows.newestFirst("date").reversed());
            return Rows.array(rows);
        });

        // FestivalApi.listRecentFestivalTemplates: the greeting templates of the festivals to come,
        // the nearest first.
        r.get("/shop/{shop_id}/recent-festival-template", Access.USER, call -> {
            call.ownShop("shop_id");
            List<JsonObject> upcoming = call.store.select("festivals", f -> !Rows.day(Rows.str(f, "date")).isBefore(LocalDate.now()));
            upcoming.sort(Rows.newestFirst("date").reversed());
            List<JsonObject> templates = new ArrayList<>();
            for (JsonObject festival : upcoming) {
                templates.addAll(call.store.select("festival_templates", t -> Rows.str(festival, "festival").equals(Rows.str(t, "festival"))));
            }
            return Rows.array(templates);
        });

        // ShopApi2.updatePromotionAsync: a Switcher {is_on} resumes or pauses the promotion.
        r.put("/shop/{id}/promotion/{pid}", Access.USER, call -> {
            JsonObject row = promotion(call, Rows.integer(call.ownShop("id"), "id"));
            row.addProperty("paused", !Rows.flag(call.bodyObject(), "is_on"));
            return Rows.ok("操作成功");
        });

        // ShopApi2.deletePromotionAsync.
        r.delete("/shop/{id}/promotion/{pid}", Access.USER, call -> {
            JsonObject row = promotion(call, Rows.integer(call.ownShop("id"), "id"));
            call.store.rows("promotions").remove(row);
            return Rows.ok("删除成功");
        });
    }
}
