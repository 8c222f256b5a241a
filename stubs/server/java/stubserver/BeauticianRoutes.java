/*
 * Stand-in of the app's backend REST server (not part of the app): beauticians, their services, work logs and salaries.
 *
 * A beautician's role "10" marks the shop manager; status "ONLINE"/"OFFLINE" is whether she takes
 * work. Her services are the item ids of her "beautician_items" row. Salaries (BeauticianApi2) are
 * computed month by month from her "salary_rules" row: the base salary, a head fee (capitation) for
 * each service she did (the "consumptions"), a handwork fee per service by the item's rule (AMOUNT:
 * yuan a time, RATIO: percent of the amount), a sales commission on the cards she sold
 * ("card_sales", percent by card type), less her "deductions" of that month. A beautician's
 * "work_logs" carry her own words; the day's performance in them is counted from her services.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.Router.Access;

final class BeauticianRoutes {

    /** Sales-commission groups: card type and the label the app shows. */
    private static final String[][] SALES_GROUPS = {{"TIMES", "次卡销售"}, {"RECHARGE", "储值卡销售"}};

    private BeauticianRoutes() {
    }

    /** An ApiResult that the app reads as done (status 1) with the message it shows. */
    private static JsonObject done(String message) {
        JsonObject result = Rows.ok(message);
        result.addProperty("status", 1);
        return result;
    }

    private static boolean inShop(JsonObject row, int shopId) {
        return Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"));
    }

    private static List<JsonObject> beauticiansOf(Store store, int shopId) {
        List<JsonObject> rows = store.select("beauticians", b -> inShop(b, shopId));
        rows.sort(Comparator.comparing((JsonObject b) -> Rows.integer(b, "id")));
        return rows;
    }

    /** A beautician of the shop whose id the body names. */
    private static JsonObject bodyBeautician(Router.Call call, int shopId) {
        Integer id = Rows.integer(call.bodyObject(), "id");
        JsonObject beautician = id == null ? null : call.store.byId("beauticians", id);
        if (beautician == null || !inShop(beautician, shopId)) {
            throw new Router.ApiError(404, "美容师不存在");
        }
        return beautician;
    }

    /** The row of a table that belongs to this beautician, made (with the shop) when absent. */
    private static JsonObject own(Store store, String table, JsonObject beautician) {
        int id = Rows.integer(beautician, "id");
        for (JsonObject row : store.rows(table)) {
            if (Integer.valueOf(id).equals(Rows.integer(row, "beautician_id"))) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("beautician_id", id);
        row.addProperty("shop_id", Rows.integer(beautician, "shop_id"));
        return store.insert(table, row);
    }

    private static JsonObject find(Store store, String table, int beauticianId) {
        List<JsonObject> rows = store.select(table, r -> Integer.valueOf(beauticianId).equals(Rows.integer(r, "beautician_id")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A field of the beautician's row, or else of her "beautician_profiles" row (photo, join day, profile). */
    private static String profile(Store store, JsonObject beautician, String field) {
        String value = Rows.str(beautician, field);
        JsonObject profile = value == null ? find(store, "beautician_profiles", Rows.integer(beautician, "id")) : null;
        return profile == null ? value : Rows.str(profile, field);
    }

    private static List<Integer> ids(JsonObject row, String field) {
        List<Integer> ids = new ArrayList<>();
        JsonElement e = row == null ? null : row.get(field);
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(v -> ids.add(v.getAsInt()));
        }
        return ids;
    }

    private static List<JsonObject> shopItems(Store store, int shopId) {
        List<JsonObject> items = store.select("items", i -> inShop(i, shopId) && Rows.flag(i, "is_valid"));
        items.sort(Comparator.comparing((JsonObject i) -> Rows.integer(i, "id")));
        return items;
    }

    private static JsonObject serviceItem(JsonObject item) {
        JsonObject out = Rows.pick(item, "id", "name", "img_id", "online_price", "duration", "description", "item_type");
        out.addProperty("price", Rows.number(item, "offline_price"));
        out.addProperty("status", Rows.flag(item, "is_valid") ? "1" : "0");
        return out;
    }

    // ---- salaries ----

    /** The beautician as BeauticianV4, with the day she joined the shop. */
    private static JsonObject beauticianV4(Store store, JsonObject beautician) {
        JsonObject out = Rows.pick(beautician, "id", "name", "phone", "avatar", "chat_id");
        out.addProperty("title", Rows.str(beautician, "position"));
        out.addProperty("image", profile(store, beautician, "img_id"));
        out.addProperty("join_date", profile(store, beautician, "join_date"));
        return out;
    }

    private static boolean inMonth(String time, YearMonth month) {
        LocalDate day = Rows.day(time);
        return day != null && YearMonth.from(day).equals(month);
    }

    private static List<JsonObject> services(Store store, int beauticianId, YearMonth month) {
        List<JsonObject> rows = store.select("consumptions", c -> Integer.valueOf(beauticianId).equals(Rows.integer(c, "beautician_id"))
                && inMonth(Rows.str(c, "time"), month));
        rows.sort(Rows.newestFirst("time"));
        return rows;
    }

    private static List<JsonObject> sales(Store store, int beauticianId, YearMonth month) {
        List<JsonObject> rows = store.select("card_sales", c -> Integer.valueOf(beauticianId).equals(Rows.integer(c, "beautician_id"))
                && inMonth(Rows.str(c, "time"), month));
        rows.sort(Rows.newestFirst("time"));
        return rows;
    }

    private static List<JsonObject> deductions(Store store, int beauticianId, YearMonth month) {
        List<JsonObject> rows = store.select("deductions", d -> Integer.valueOf(beauticianId).equals(Rows.integer(d, "beautician_id"))
                && inMonth(Rows.str(d, "date"), month));
        rows.sort(Rows.newestFirst("date"));
        return rows;
    }

    /** The rule {rule_type, rule_number} at index of a rule list field, or null. */
    private static JsonObject rule(JsonObject rules, String field, int index) {
        JsonElement list = rules == null ? null : rules.get(field);
        if (list == null || !list.isJsonArray() || index >= list.getAsJsonArray().size()) {
            return null;
        }
        return list.getAsJsonArray().get(index).getAsJsonObject();
    }

    private static double byRule(JsonObject rule, double amount) {
        if (rule == null || Rows.str(rule, "rule_number") == null) {
            return 0;
        }
        double number = Rows.number(rule, "rule_number");
        return "RATIO".equals(Rows.str(rule, "rule_type")) ? amount * number / 100 : number;
    }

    /** One income line {date, customer_name, item_name, amount} of a type in a month. */
    private static List<JsonObject> incomes(Store store, JsonObject beautician, String type, YearMonth month) {
        int id = Rows.integer(beautician, "id");
        JsonObject rules = find(store, "salary_rules", id);
        List<JsonObject> out = new ArrayList<>();
        if (rules == null) {
            return out;
        }
        if ("SALES_FEE".equals(type)) {
            for (JsonObject sale : sales(store, id, month)) {
                int group = "RECHARGE".equals(Rows.str(sale, "card_type")) ? 1 : 0;
                out.add(line(store, sale, Rows.str(sale, "card_name"), byRule(rule(rules, "sales", group), Rows.number(sale, "amount"))));
            }
            return out;
        }
        List<JsonObject> items = shopItems(store, Rows.integer(beautician, "shop_id"));
        for (JsonObject service : services(store, id, month)) {
            Integer itemId = Rows.integer(service, "item_id");
            JsonObject item = itemId == null ? null : store.byId("items", itemId);
            double amount;
            if ("CAPITATION".equals(type)) {
                amount = Rows.number(rules, "capitation");
            } else {
                amount = byRule(rule(rules, "handwork", items.indexOf(item)), Rows.number(service, "amount"));
            }
            out.add(line(store, service, item == null ? null : Rows.str(item, "name"), amount));
        }
        return out;
    }

    private static JsonObject line(Store store, JsonObject record, String itemName, double amount) {
        // A walk-in's record names no customer.
        Integer customerId = Rows.integer(record, "customer_id");
        JsonObject customer = customerId == null ? null : store.byId("customers", customerId);
        JsonObject line = new JsonObject();
        line.addProperty("date", Rows.str(record, "time"));
        line.addProperty("customer_name", customer == null ? null : Rows.str(customer, "name"));
        line.addProperty("item_name", itemName);
        line.addProperty("amount", Rows.moneyText(amount));
        return line;
    }

    private static double sum(List<JsonObject> lines) {
        double total = 0;
        for (JsonObject line : lines) {
            total += Rows.number(line, "amount");
        }
        return total;
    }

    /** BeauticianIncomeDetails of a month: each part, the deductions and the total. */
    private static JsonObject month(Store store, JsonObject beautician, YearMonth month) {
        int id = Rows.integer(beautician, "id");
        JsonObject rules = find(store, "salary_rules", id);
        double base = rules == null ? 0 : Rows.number(rules, "base_amount");
        double capitation = sum(incomes(store, beautician, "CAPITATION", month));
        double handwork = sum(incomes(store, beautician, "HANDWORK_FEE", month));
        double salesFee = sum(incomes(store, beautician, "SALES_FEE", month));
        JsonArray deducted = new JsonArray();
        double deduction = 0;
        for (JsonObject d : deductions(store, id, month)) {
            deducted.add(Rows.pick(d, "category", "category_desc", "amount", "date", "remark"));
            deduction += Rows.number(d, "amount");
        }
        JsonObject out = new JsonObject();
        out.addProperty("month", month.toString());
        out.addProperty("total_income", Rows.moneyText(base + capitation + handwork + salesFee - deduction));
        out.addProperty("base_salary_type", rules == null ? null : Rows.str(rules, "type"));
        out.addProperty("base_salary", Rows.moneyText(base));
        out.addProperty("handwork_fee", Rows.moneyText(handwork));
        out.addProperty("sales_fee", Rows.moneyText(salesFee));
        out.addProperty("capitation", Rows.moneyText(capitation));
        out.add("deductions", deducted);
        return out;
    }

    /** The rules of a list field in the groups the app edits: one per shop item, or per card type. */
    private static JsonArray labelled(Store store, JsonObject beautician, String field) {
        JsonObject rules = find(store, "salary_rules", Rows.integer(beautician, "id"));
        List<String> labels = new ArrayList<>();
        if ("handwork".equals(field)) {
            shopItems(store, Rows.integer(beautician, "shop_id")).forEach(i -> labels.add(Rows.str(i, "name")));
        } else {
            for (String[] group : SALES_GROUPS) {
                labels.add(group[1]);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < labels.size(); i++) {
            JsonObject stored = rule(rules, field, i);
            JsonObject rule = new JsonObject();
            rule.addProperty("rule_type", stored == null ? ("sales".equals(field) ? "RATIO" : null) : Rows.str(stored, "rule_type"));
            rule.addProperty("rule_number", stored == null ? null : Rows.str(stored, "rule_number"));
            JsonArray list = new JsonArray();
            list.add(rule);
            JsonObject group = new JsonObject();
            group.addProperty("label", labels.get(i));
            group.add("income_rules", list);
            out.add(group);
        }
        return out;
    }

    /** Stores the posted rules (in group order) of a list field; every rule needs a number. */
    private static JsonObject storeRules(Router.Call call, String field) {
        call.ownShop("shop_id");
        JsonObject beautician = call.ownShopRow("beauticians", "beautician_id");
        JsonArray rules = new JsonArray();
        for (JsonElement e : call.bodyArray()) {
            JsonObject rule = e.getAsJsonObject();
            if (Rows.str(rule, "rule_number") == null) {
                throw new Router.ApiError(400, "请设置提成");
            }
            rules.add(Rows.pick(rule, "rule_type", "rule_number"));
        }
        own(call.store, "salary_rules", beautician).add(field, rules);
        return done("保存成功");
    }

    /** Copies this beautician's rules of a list field to every beautician of the shop. */
    private static JsonObject applyToAll(Router.Call call, String field) {
        int shopId = Rows.integer(call.ownShop("shop_id"), "id");
        JsonObject from = find(call.store, "salary_rules", Rows.integer(call.ownShopRow("beauticians", "beautician_id"), "id"));
        if (from == null || !from.has(field)) {
            throw new Router.ApiError(400, "请先保存设置");
        }
        for (JsonObject beautician : beauticiansOf(call.store, shopId)) {
            own(call.store, "salary_rules", beautician).add(field, from.get(field).deepCopy());
        }
        return done("已应用到所有美容师");
    }

    // ---- work logs ----

    /** The shop's work logs (of one beautician when given) dated from..to (each may be null), newest first. */
    private static List<JsonObject> workLogs(Store store, int shopId, Integer beauticianId, String from, String to) {
        List<JsonObject> logs = store.select("work_logs", l -> inShop(l, shopId)
                && (beauticianId == null || beauticianId.equals(Rows.integer(l, "beautician_id")))
                && (from == null || Rows.str(l, "date").compareTo(from) >= 0)
                && (to == null || Rows.str(l, "date").compareTo(to) <= 0));
        logs.sort(Rows.newestFirst("date"));
        return logs;
    }

    /** The services the beautician did on the log's day. */
    private static List<JsonObject> dayServices(Store store, JsonObject log) {
        return store.select("consumptions", c -> Rows.integer(log, "beautician_id").equals(Rows.integer(c, "beautician_id"))
                && Rows.str(log, "date").equals(String.valueOf(Rows.day(Rows.str(c, "time")))));
    }

    /** A WorkLogItem: the day's performance (amount and customers served) counted from her services. */
    private static JsonObject workLogItem(Store store, JsonObject log) {
        List<JsonObject> services = dayServices(store, log);
        JsonObject beautician = store.byId("beauticians", Rows.integer(log, "beautician_id"));
        JsonObject item = Rows.pick(log, "id", "date", "beautician_id", "content");
        item.addProperty("sales", Rows.money(services.stream().mapToDouble(c -> Rows.number(c, "amount")).sum()));
        item.addProperty("customer", services.stream().map(c -> Rows.integer(c, "customer_id")).distinct().count());
        item.addProperty("beautician_name", beautician == null ? null : Rows.str(beautician, "name"));
        item.addProperty("unread", !Rows.flag(log, "read"));
        return item;
    }

    static void register(Router r) {
        // ShopApi2.getBeauticianStatusListAsync: the shop's beauticians, paged (size, page from 0),
        // each a BeauticianSimpleItem whose position is the role code ("10" the shop manager) and
        // whose status is the text the list shows ("已上线" for one online).
        r.get("/shop/{id}/beautician/status-list", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : Rows.page(beauticiansOf(call.store, shopId), call.queryInt("size"), call.queryInt("page"))) {
                JsonObject item = Rows.pick(b, "id", "name", "role");
                item.addProperty("img_id", profile(call.store, b, "img_id"));
                // the work-log list shows the photo as avatar
                item.addProperty("avatar", Rows.str(b, "avatar") != null ? Rows.str(b, "avatar") : profile(call.store, b, "img_id"));
                item.addProperty("im_user_id", Rows.str(b, "chat_id"));
                item.addProperty("position", Rows.str(b, "role"));
                item.addProperty("status", "ONLINE".equals(Rows.str(b, "status")) ? "已上线" : "已下线");
                List<JsonObject> logs = workLogs(call.store, shopId, Rows.integer(b, "id"), null, null);
                item.addProperty("log_count", logs.size());
                item.addProperty("unread", logs.stream().anyMatch(l -> !Rows.flag(l, "read")));
                item.addProperty("work_date", logs.isEmpty() ? null : Rows.str(logs.get(0), "date"));
                out.add(item);
            }
            return Rows.array(out);
        });

        // ShopApi2.inviteShopAsync, body Invitation {id: the shop, phone}: records the invitation
        // to the phone, unless a beautician with that phone already works there.
        r.post("/invite", Access.USER, call -> {
            JsonObject body = call.bodyObject();
            JsonObject shop = call.store.byId("shops", Rows.integer(body, "id") == null ? 0 : Rows.integer(body, "id"));
            if (shop == null || !call.userId.equals(Rows.integer(shop, "shopkeeper_id"))) {
                throw new Router.ApiError(404, "门店不存在");
            }
            String phone = Rows.str(body, "phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Router.ApiError(400, "手机号码格式有误");
            }
            int shopId = Rows.integer(shop, "id");
            if (!call.store.select("beauticians", b -> inShop(b, shopId) && phone.equals(Rows.str(b, "phone"))).isEmpty()) {
                throw new Router.ApiError(409, "该美容师已在本店");
            }
            JsonObject invitation = new JsonObject();
            invitation.addProperty("shop_id", shopId);
            invitation.addProperty("phone", phone);
            invitation.addProperty("time", Rows.now());
            call.store.insert("invitations", invitation);
            return done("邀请发送成功");
        });

        // ShopApi2.setBeauticianShopManagerAsync, body Switcher {id, is_on}: makes the beautician
        // the shop manager (role "10") or a plain beautician again.
        r.put("/shop/{id}/beautician/set/shopmanager", Access.USER, call -> {
            JsonObject beautician = bodyBeautician(call, Rows.integer(call.ownShop("id"), "id"));
            boolean on = Rows.flag(call.bodyObject(), "is_on");
            beautician.add("role", on ? new com.google.gson.JsonPrimitive("10") : JsonNull.INSTANCE);
            beautician.addProperty("update_time", Rows.changeTime());
            return done("设置成功");
        });

        // BeauticianApi.getDetails: BeauticianDetails of a beautician of the caller's shops, with
        // her regular customers counted, item_type 0/1/2 for none/some/all of the shop's items,
        // and online.
        r.get("/beautician/{bid}/details", Access.USER, call -> {
            JsonObject b = call.ownShopRow("beauticians", "bid");
            int id = Rows.integer(b, "id");
            int shopId = Rows.integer(b, "shop_id");
            JsonObject out = Rows.pick(b, "name", "nickname", "phone", "good_at");
            for (String field : new String[]{"gender", "career_age", "birthday", "identity", "introduction", "experience"}) {
                out.addProperty(field, profile(call.store, b, field));
            }
            out.addProperty("image_id", profile(call.store, b, "img_id"));
            out.addProperty("customer_num", String.valueOf(call.store.select("customers", c -> inShop(c, shopId)
                    && Integer.valueOf(id).equals(Rows.integer(c, "beautician_id"))).size()));
            List<Integer> mine = ids(find(call.store, "beautician_items", id), "item_ids");
            int all = shopItems(call.store, shopId).size();
            long done = shopItems(call.store, shopId).stream().filter(i -> mine.contains(Rows.integer(i, "id"))).count();
            out.addProperty("item_type", done == 0 ? 0 : done < all ? 1 : 2);
            out.addProperty("online", "ONLINE".equals(Rows.str(b, "status")));
            return out;
        });

        // ShopApi2.setBeauticianOnlineAsync, body Switcher {id, is_on, reason}: puts the
        // beautician online or offline.
        r.put("/shop/{id}/beautician/set/online", Access.USER, call -> {
            JsonObject beautician = bodyBeautician(call, Rows.integer(call.ownShop("id"), "id"));
            boolean on = Rows.flag(call.bodyObject(), "is_on");
            beautician.addProperty("status", on ? "ONLINE" : "OFFLINE");
            beautician.addProperty("offline_reason", on ? null : Rows.str(call.bodyObject(), "reason"));
            beautician.addProperty("update_time", Rows.changeTime());
            return done(on ? "美容师已上线" : "美容师已下线");
        });

        // ShopApi2.dismissBeauticianAsync, body DismissRequest {id}: an offline beautician leaves
        // the shop (and may join another); an online one is refused.
        r.post("/shop/{id}/beautician/dismiss", Access.USER, call -> {
            JsonObject beautician = bodyBeautician(call, Rows.integer(call.ownShop("id"), "id"));
            if ("ONLINE".equals(Rows.str(beautician, "status"))) {
                throw new Router.ApiError(409, "请先将美容师下线");
            }
            beautician.addProperty("former_shop_id", Rows.integer(beautician, "shop_id"));
            beautician.add("shop_id", JsonNull.INSTANCE);
            beautician.addProperty("update_time", Rows.changeTime());
            return done("移除成功");
        });

        // BeauticianApi.getItems: the shop items the beautician does, as ServiceSimpleItems, paged.
        r.get("/beautician/{bid}/items", Access.USER, call -> {
            JsonObject b = call.ownShopRow("beauticians", "bid");
            List<Integer> mine = ids(find(call.store, "beautician_items", Rows.integer(b, "id")), "item_ids");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject item : shopItems(call.store, Rows.integer(b, "shop_id"))) {
                if (mine.contains(Rows.integer(item, "id"))) {
                    out.add(serviceItem(item));
                }
            }
            return Rows.array(Rows.page(out, call.queryInt("size"), call.queryInt("page")));
        });

        // BeauticianApi.updateItems, body AddItemRequest {items}: the beautician now does exactly
        // these items of her shop.
        r.put("/beautician/{bid}/items", Access.USER, call -> {
            JsonObject b = call.ownShopRow("beauticians", "bid");
            int shopId = Rows.integer(b, "shop_id");
            JsonArray items = new JsonArray();
            for (Integer id : ids(call.bodyObject(), "items")) {
                JsonObject item = call.store.byId("items", id);
                if (item == null || !inShop(item, shopId)) {
                    throw new Router.ApiError(404, "项目不存在");
                }
                items.add(id);
            }
            own(call.store, "beautician_items", b).add("item_ids", items);
            return done("操作成功");
        });

        // BeauticianApi2.fetchIncomeOverview: IncomeSummary of each beautician of the shop, paged:
        // this and last month's total income, both null for one whose salary is not set up yet.
        r.get("/shop/{shop_id}/beautician/income-overview", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            YearMonth now = YearMonth.now();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : Rows.page(beauticiansOf(call.store, shopId), call.queryInt("size"), call.queryInt("page"))) {
                boolean setUp = find(call.store, "salary_rules", Rows.integer(b, "id")) != null;
                JsonObject summary = new JsonObject();
                summary.add("beautician", beauticianV4(call.store, b));
                summary.addProperty("current_month_income", setUp ? Rows.str(month(call.store, b, now), "total_income") : null);
                summary.addProperty("pre_month_income", setUp ? Rows.str(month(call.store, b, now.minusMonths(1)), "total_income") : null);
                out.add(summary);
            }
            return Rows.array(out);
        });

        // BeauticianApi2.fetchIncomeDetail: BeauticianIncomeDetail, the beautician and her months
        // from this one back to the month she joined (or the last three), paged.
        r.get("/shop/{shop_id}/beautician/{beautician_id}/income-detail", Access.USER, call -> {
            call.ownShop("shop_id");
            JsonObject b = call.ownShopRow("beauticians", "beautician_id");
            JsonObject beautician = beauticianV4(call.store, b);
            YearMonth now = YearMonth.now();
            LocalDate joined = Rows.day(Rows.str(beautician, "join_date"));
            YearMonth first = joined == null ? now.minusMonths(2) : YearMonth.from(joined);
            List<JsonObject> months = new ArrayList<>();
            for (YearMonth m = now; !m.isBefore(first); m = m.minusMonths(1)) {
                months.add(month(call.store, b, m));
            }
            JsonObject out = new JsonObject();
            out.add("beautician", beautician);
            out.add("details", Rows.array(Rows.page(months, call.queryInt("size"), call.queryInt("page"))));
            return out;
        });

        // BeauticianApi2.fetchIncomeList: IncomeList of one type (CAPITATION, HANDWORK_FEE,
        // SALES_FEE) in a month ("yyyyMM"): the month's total and its lines, paged.
        r.get("/shop/{shop_id}/beautician/{beautician_id}/income-list", Access.USER, call -> {
            call.ownShop("shop_id");
            JsonObject b = call.ownShopRow("beauticians", "beautician_id");
            String text = call.query("month");
            YearMonth month = text == null ? YearMonth.now() : YearMonth.parse(text.replace("-", "").replaceAll("^(\\d{4})(\\d{2})$", "$1-$2"));
            List<JsonObject> lines = incomes(call.store, b, call.query("type"), month);
            JsonObject out = new JsonObject();
            out.addProperty("total_amount", Rows.moneyText(sum(lines)));
            out.add("incomes", Rows.array(Rows.page(lines, call.queryInt("size"), call.queryInt("page"))));
            return out;
        });

        // BeauticianApi2.deductIncome, body Deduction {category, category_desc, amount, date,
        // remark}: deducts from the salary of the date's month (this month or the last).
        r.post("/shop/{shop_id}/beautician/{beautician_id}/deduct-income", Access.USER, call -> {
            call.ownShop("shop_id");
            JsonObject b = call.ownShopRow("beauticians", "beautician_id");
            JsonObject body = call.bodyObject();
            LocalDate day = Rows.day(Rows.str(body, "date"));
            YearMonth now = YearMonth.now();
            if (day == null || YearMonth.from(day).isBefore(now.minusMonths(1)) || YearMonth.from(day).isAfter(now)) {
                throw new Router.ApiError(400, "只能扣除本月或上月的工资");
            }
            double amount;
            try {
                amount = Double.parseDouble(Rows.str(body, "amount"));
            } catch (RuntimeException e) {
                amount = 0;
            }
            if (amount <= 0 || Rows.str(body, "category") == null) {
                throw new Router.ApiError(400, "请填写扣除原因和金额");
            }
            JsonObject deduction = Rows.pick(body, "category", "category_desc", "remark", "date");
            deduction.addProperty("beautician_id", Rows.integer(b, "id"));
            deduction.addProperty("shop_id", Rows.integer(b, "shop_id"));
            deduction.addProperty("amount", Rows.moneyText(amount));
            call.store.insert("deductions", deduction);
            return done("扣除成功");
        });

        // BeauticianApi2.fetchBaseSalary: BaseIncomeRule {type (PROBATION or not), base_amount,
        // capitation}, empty when not set up.
        r.get("/shop/{shop_id}/beautician/{beautician_id}/base-salary", Access.USER, call -> {
            call.ownShop("shop_id");
            JsonObject rules = find(call.store, "salary_rules", Rows.integer(call.ownShopRow("beauticians", "beautician_id"), "id"));
            return rules == null ? new JsonObject() : Rows.pick(rules, "type", "base_amount", "capitation");
        });

        // BeauticianApi2.updateBaseSalary, body BaseIncomeRule: sets up the base salary and head fee.
        r.post("/shop/{shop_id}/beautician/{beautician_id}/base-salary", Access.USER, call -> {
            call.ownShop("shop_id");
            JsonObject b = call.ownShopRow("beauticians", "beautician_id");
            JsonObject body = call.bodyObject();
            if (Rows.str(body, "type") == null || Rows.str(body, "base_amount") == null || Rows.str(body, "capitation") == null) {
                throw new Router.ApiError(400, "请设置底薪和人头费");
            }
            JsonObject rules = own(call.store, "salary_rules", b);
            for (String field : new String[]{"type", "base_amount", "capitation"}) {
                rules.addProperty(field, Rows.str(body, field));
            }
            return done("保存成功");
        });

        // BeauticianApi2.fetchHandworkFee / fetchSalesFee: the rules as ExtIncomeRuleWithLabel
        // groups (one per shop item; one per card type), a rule without number when not set.
        r.get("/shop/{shop_id}/beautician/{beautician_id}/handwork-fee", Access.USER, call -> {
            call.ownShop("shop_id");
            return labelled(call.store, call.ownShopRow("beauticians", "beautician_id"), "handwork");
        });
        r.get("/shop/{shop_id}/beautician/{beautician_id}/sales-fee", Access.USER, call -> {
            call.ownShop("shop_id");
            return labelled(call.store, call.ownShopRow("beauticians", "beautician_id"), "sales");
        });

        // BeauticianApi2.updateHandworkFee / updateSalesFee, body [ExtIncomeRule] in group order.
        r.post("/shop/{shop_id}/beautician/{beautician_id}/handwork-fee", Access.USER, call -> storeRules(call, "handwork"));
        r.post("/shop/{shop_id}/beautician/{beautician_id}/sales-fee", Access.USER, call -> storeRules(call, "sales"));

        // BeauticianApi2.applyHandworkFeeToAll / applySalesFeeToAll: every beautician of the shop
        // gets this one's stored rules.
        r.post("/shop/{shop_id}/beautician/{beautician_id}/apply-handwork-fee-to-all", Access.USER, call -> applyToAll(call, "handwork"));
        r.post("/shop/{shop_id}/beautician/{beautician_id}/apply-sales-fee-to-all", Access.USER, call -> applyToAll(call, "sales"));

        // ShopApi2.searchShopWorkLogsAsync: the shop's work logs dated start_date..end_date
        // ("yyyy-MM-dd", either may be absent), newest first, paged, each a WorkLogItem.
        r.get("/shop/{id}/work-log/search", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject log : workLogs(call.store, shopId, null, call.query("start_date"), call.query("end_date"))) {
                out.add(workLogItem(call.store, log));
            }
            return Rows.array(Rows.page(out, call.queryInt("size"), call.queryInt("page")));
        });

        // ShopApi2.searchWorkLogsAsync: the same for one beautician of the shop.
        r.get("/shop/{id}/beautician/{bid}/work-log/search", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            int bid = Rows.integer(call.ownShopRow("beauticians", "bid"), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject log : workLogs(call.store, shopId, bid, call.query("start_date"), call.query("end_date"))) {
                out.add(workLogItem(call.store, log));
            }
            return Rows.array(Rows.page(out, call.queryInt("size"), call.queryInt("page")));
        });

        // ShopApi2.getWorkLogAsync: one work log as WorkLogDetails, with the customers she served
        // and the cards she sold that day; the shopkeeper has now read it.
        r.get("/shop/{id}/beautician/{bid}/work-log/{logID}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            int bid = Rows.integer(call.ownShopRow("beauticians", "bid"), "id");
            JsonObject log = call.store.byId("work_logs", call.pathInt("logID"));
            if (log == null || !inShop(log, shopId) || !Integer.valueOf(bid).equals(Rows.integer(log, "beautician_id"))) {
                throw new Router.ApiError(404, "日志不存在");
            }
            log.addProperty("read", true);
            JsonObject item = workLogItem(call.store, log);
            JsonObject out = Rows.pick(item, "date", "content", "sales", "customer");
            out.addProperty("work_log_id", Rows.integer(log, "id"));
            JsonArray customers = new JsonArray();
            for (JsonObject service : dayServices(call.store, log)) {
                JsonObject customer = Rows.integer(service, "customer_id") == null ? null : call.store.byId("customers", Rows.integer(service, "customer_id"));
                JsonObject item2 = Rows.integer(service, "item_id") == null ? null : call.store.byId("items", Rows.integer(service, "item_id"));
                JsonObject row = new JsonObject();
                row.addProperty("name", customer == null ? null : Rows.str(customer, "name"));
                row.addProperty("mobile", customer == null ? null : Rows.str(customer, "phone"));
                row.addProperty("service", item2 == null ? null : Rows.str(item2, "name"));
                row.addProperty("value1", Rows.moneyText(Rows.number(service, "amount")));
                customers.add(row);
            }
            JsonArray sales = new JsonArray();
            for (JsonObject sale : call.store.select("card_sales", c -> Integer.valueOf(bid).equals(Rows.integer(c, "beautician_id"))
                    && Rows.str(log, "date").equals(String.valueOf(Rows.day(Rows.str(c, "time")))))) {
                JsonObject customer = Rows.integer(sale, "customer_id") == null ? null : call.store.byId("customers", Rows.integer(sale, "customer_id"));
                JsonObject row = new JsonObject();
                row.addProperty("name", customer == null ? null : Rows.str(customer, "name"));
                row.addProperty("service", Rows.str(sale, "card_name"));
                row.addProperty("amount", Rows.moneyText(Rows.number(sale, "amount")));
                sales.add(row);
            }
            out.addProperty("appointment", call.store.select("appointments", a -> Integer.valueOf(bid).equals(Rows.integer(a, "beautician_id"))
                    && Rows.str(log, "date").equals(Rows.str(a, "date"))).size());
            out.addProperty("sales_count", sales.size());
            out.add("customer_list", customers);
            out.add("sales_list", sales);
            return out;
        });
    }
}
