/*
 * Stand-in of the app's backend REST server (not part of the app): the shop's finance tab, its
 * overview counted from the stored consumptions (ShopApi2) and the withdraw account bound to it
 * (BeauticianFinanceApi), and the shop's cash book (记账, FinanceApi): its categories, the income and
 * expense entries recorded in it, and the lists, day metrics and reports counted from those entries.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Router.Access;

final class FinanceRoutes {

    private FinanceRoutes() {
    }

    static void register(Router r) {
        // ShopApi2.getFinanceOverviewAsync: FinanceOverview of the shop. today_income (text, in
        // yuan) and today_orders are today's consumptions, as on the shop list. The other three
        // figures are the shop's platform account: what customers paid online ("ONLINE"
        // consumptions) stays frozen for the shop's settle_days after the day it was paid, then
        // becomes available, less what the shop has withdrawn; history_cash is everything paid
        // online so far.
        r.get("/shop/{id}/finance/overview", Access.USER, call -> {
            JsonObject shop = call.ownShop("id");
            int shopId = Rows.integer(shop, "id");
            Integer settleDays = Rows.integer(shop, "settle_days");
            LocalDate today = LocalDate.now();
            double[] day = ShopRoutes.consumptions(call.store, shopId, today, today);

            double frozen = 0;
            double settled = 0;
            for (JsonObject row : call.store.rows("consumptions")) {
                LocalDate paid = Rows.day(Rows.str(row, "time"));
                if (!Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))
                        || !"ONLINE".equals(Rows.str(row, "category")) || paid == null) {
                    continue;
                }
                if (today.isBefore(paid.plusDays(settleDays == null ? 0 : settleDays))) {
                    frozen += Rows.number(row, "amount");
                } else {
                    settled += Rows.number(row, "amount");
                }
            }
            double withdrawn = 0;
            for (JsonObject row : call.store.rows("withdrawals")) {
                if (Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))) {
                    withdrawn += Rows.number(row, "amount");
                }
            }

            JsonObject overview = new JsonObject();
            overview.addProperty("available_cash", Rows.money(settled - withdrawn));
            overview.addProperty("frozen_cash", Rows.money(frozen));
            overview.addProperty("history_cash", Rows.money(frozen + settled));
            overview.addProperty("today_income", Rows.moneyText(day[1]));
            overview.addProperty("today_orders", (int) day[0]);
            return overview;
        });

        // BeauticianFinanceApi.getShopBindAccountAsync: the shop's bound withdraw account as a
        // WithdrawAccount {account_type, account, avatar}; an empty one when nothing is bound,
        // which the finance tab reads as "bind Alipay".
        r.get("/shop/{shop_id}/finance/bind-account", Access.USER, call -> {
            JsonElement account = call.ownShop("shop_id").get("bind_account");
            if (account == null || !account.isJsonObject()) {
                return new JsonObject();
            }
            return Rows.pick(account.getAsJsonObject(), "account_type", "account", "avatar");
        });

        // SessionApi.verifyPassword, body AuthV4 {password}: the caller's login password, asked
        // again before the withdraw account is bound or unbound.
        r.post("/security/verify-password", Access.USER, call -> {
            JsonObject keeper = call.store.byId("shopkeepers", call.userId);
            String password = Rows.str(call.bodyObject(), "password");
            if (keeper == null || password == null || !password.equals(Rows.str(keeper, "password"))) {
                throw new Router.ApiError(400, "登录密码错误");
            }
            return Rows.ok("验证通过");
        });

        // BeauticianFinanceApi.getShopAlipayAuthInfoAsync: AlipayAuthInfo {auth_info}, the signed
        // request the Alipay app authorises; its target_id is remembered for the shop, and only
        // an auth_code issued for it binds the account.
        r.get("/shop/{shop_id}/finance/get-alipay-auth-info", Access.USER, call -> {
            JsonObject shop = call.ownShop("shop_id");
            String target = "T" + Rows.integer(shop, "id") + "_" + System.nanoTime();
            shop.addProperty("alipay_auth_target", target);
            JsonObject info = new JsonObject();
            info.addProperty("auth_info", "apiname=com.alipay.account.auth&app_id=2016000000000001&app_name=mc"
                    + "&auth_type=AUTHACCOUNT&biz_type=openservice&pid=2088000000000001&product_id=APP_FAST_LOGIN"
                    + "&scope=kuaijie&sign_type=RSA2&target_id=" + target + "&sign=stand-in");
            return info;
        });

        // BeauticianFinanceApi.bindShopAccountAsync, body AlipayBindAccountData {auth_code,
        // user_id}: binds the Alipay account that authorised the shop's last auth info.
        r.post("/shop/{shop_id}/finance/bind-account", Access.USER, call -> {
            JsonObject shop = call.ownShop("shop_id");
            JsonObject body = call.bodyObject();
            String target = Rows.str(shop, "alipay_auth_target");
            String userId = Rows.str(body, "user_id");
            if (target == null || userId == null || !("AUTH_" + target).equals(Rows.str(body, "auth_code"))) {
                throw new Router.ApiError(400, "支付宝授权无效，请重新授权");
            }
            JsonObject account = new JsonObject();
            account.addProperty("account_type", "ALIPAY");
            account.addProperty("account", userId);
            account.add("avatar", null);
            shop.add("bind_account", account);
            shop.remove("alipay_auth_target");
            return Rows.ok("绑定成功");
        });

        // BeauticianFinanceApi.deleteShopBindAccountAsync: unbinds the shop's account.
        r.delete("/shop/{shop_id}/finance/bind-account", Access.USER, call -> {
            call.ownShop("shop_id").add("bind_account", null);
            return Rows.ok("解绑成功");
        });

        // BeauticianFinanceApi.shopWithdrawAsync, body WithdrawRequestV4 {payment_type, amount,
        // request_time}: a withdrawal to the bound account, at most the available cash of the
        // overview; it is stored in "withdrawals", which the overview subtracts.
        r.post("/shop/{shop_id}/finance/withdraw", Access.USER, call -> {
            JsonObject shop = call.ownShop("shop_id");
            int shopId = Rows.integer(shop, "id");
            JsonElement bound = shop.get("bind_account");
            if (bound == null || !bound.isJsonObject()) {
                throw new Router.ApiError(400, "请先绑定支付宝");
            }
            double amount;
            try {
                amount = Rows.money(Double.parseDouble(Rows.str(call.bodyObject(), "amount")));
            } catch (RuntimeException e) {
                throw new Router.ApiError(400, "请输入提现金额");
            }
            double available = availableCash(call.store, shop);
            if (amount <= 0 || amount > available) {
                throw new Router.ApiError(400, "最多可提现" + Rows.moneyText(available) + "元");
            }
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("shop_id", shopId);
            withdrawal.addProperty("amount", amount);
            withdrawal.addProperty("payment_type", Rows.str(call.bodyObject(), "payment_type"));
            withdrawal.addProperty("account", Rows.str(bound.getAsJsonObject(), "account"));
            withdrawal.addProperty("time", Rows.now());
            call.store.insert("withdrawals", withdrawal);
            return Rows.ok("提现申请已提交");
        });

        // ShopApi2.getRevenueBriefAsync: RevenueBrief {month, revenue} for each month from
        // start_date to end_date ("yyyy-MM"), the shop's consumptions of that month.
        r.get("/shop/{id}/revenue/brief", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            LocalDate from = monthOf(call.query("start_date"));
            LocalDate to = monthOf(call.query("end_date"));
            List<JsonObject> out = new ArrayList<>();
            for (LocalDate m = from; !m.isAfter(to); m = m.plusMonths(1)) {
                JsonObject brief = new JsonObject();
                brief.addProperty("month", m.toString().substring(0, 7));
                brief.addProperty("revenue", ShopRoutes.consumptions(call.store, shopId, m, m.plusMonths(1).minusDays(1))[1]);
                out.add(brief);
            }
            return Rows.array(out);
        });

        // ShopApi2.getRevenueDetailsAsync: RevenueDetails of the month "date" ("yyyy-MM"): its
        // total, the recharges (CARD_RECHARGE consumptions) and the orders (every other one).
        r.get("/shop/{id}/revenue/details", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            LocalDate from = monthOf(call.query("date"));
            LocalDate to = from.plusMonths(1).minusDays(1);
            double recharge = 0;
            double orders = 0;
            int count = 0;
            for (JsonObject row : call.store.rows("consumptions")) {
                LocalDate day = Rows.day(Rows.str(row, "time"));
                if (!Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id")) || day == null
                        || day.isBefore(from) || day.isAfter(to)) {
                    continue;
                }
                if ("CARD_RECHARGE".equals(Rows.str(row, "category"))) {
                    recharge += Rows.number(row, "amount");
                } else {
                    orders += Rows.number(row, "amount");
                    count++;
                }
            }
            JsonObject details = new JsonObject();
            details.addProperty("total_revenue", Rows.money(recharge + orders));
            details.addProperty("order_count", count);
            details.addProperty("order_revenue", Rows.money(orders));
            details.addProperty("recharge_revenue", Rows.money(recharge));
            return details;
        });

        registerCashBook(r);
    }

    /** What the shop can withdraw: online payments past their settle days, less its withdrawals. */
    static double availableCash(Store store, JsonObject shop) {
        int shopId = Rows.integer(shop, "id");
        Integer settleDays = Rows.integer(shop, "settle_days");
        LocalDate today = LocalDate.now();
        double settled = 0;
        for (JsonObject row : store.rows("consumptions")) {
            LocalDate paid = Rows.day(Rows.str(row, "time"));
            if (Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id")) && "ONLINE".equals(Rows.str(row, "category"))
                    && paid != null && !today.isBefore(paid.plusDays(settleDays == null ? 0 : settleDays))) {
                settled += Rows.number(row, "amount");
            }
        }
        for (JsonObject row : store.rows("withdrawals")) {
            if (Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))) {
                settled -= Rows.number(row, "amount");
            }
        }
        return Rows.money(settled);
    }

    // ---- the cash book (记账): tables cash_accounts, cash_categories, cash_entries ----

    private static final Pattern NUMBERS = Pattern.compile("\\d+");

    /** The shop of a "shopid" query (or body field) if the caller keeps it. */
    private static int cashShop(Router.Call call, Integer shopId) {
        JsonObject shop = shopId == null ? null : call.store.byId("shops", shopId);
        if (shop == null || !call.userId.equals(Rows.integer(shop, "shopkeeper_id"))) {
            throw new Router.ApiError(404, "门店不存在");
        }
        return shopId;
    }

    private static List<JsonObject> entries(Router.Call call, int shopId) {
        List<JsonObject> rows = call.store.select("cash_entries", e ->
                Integer.valueOf(shopId).equals(Rows.integer(e, "shop_id")));
        rows.sort(Rows.newestFirst("pay_time"));
        return rows;
    }

    /** An entry as the lists show it (CashSimpleItem / CashItem): its category's name and colour. */
    private static JsonObject entryItem(JsonObject e) {
        JsonObject item = Rows.pick(e, "id", "name", "date", "pay_time", "remark", "img_id", "incoming");
        item.addProperty("amount", Rows.moneyText(Rows.number(e, "amount")));
        item.addProperty("remarks", Rows.str(e, "remark"));
        item.addProperty("icon", Rows.str(e, "img_id"));
        return item;
    }

    /** {income, expense} of the entries whose day passes the test. */
    private static double[] totals(List<JsonObject> entries, java.util.function.Predicate<LocalDate> days) {
        double[] sums = new double[2];
        for (JsonObject e : entries) {
            if (days.test(Rows.day(Rows.str(e, "date")))) {
                sums[Rows.flag(e, "incoming") ? 0 : 1] += Rows.number(e, "amount");
            }
        }
        return sums;
    }

    private static JsonObject record(Router.Call call, boolean incoming) {
        JsonObject body = call.bodyObject();
        int shopId = cashShop(call, Rows.integer(body, "shop_id"));
        Integer categoryId = Rows.integer(body, "id");
        JsonObject category = categoryId == null ? null : call.store.byId("cash_categories", categoryId);
        if (category == null || Rows.flag(category, "incoming") != incoming) {
            throw new Router.ApiError(400, "请选择记账类别");
        }
        if (Rows.number(body, "amount") <= 0) {
            throw new Router.ApiError(400, "金额不能为0");
        }
        LocalDate day = Rows.day(Rows.str(body, "date"));
        JsonObject entry = new JsonObject();
        entry.addProperty("uid", call.userId);
        entry.addProperty("shop_id", shopId);
        entry.addProperty("category_id", categoryId);
        entry.addProperty("name", Rows.str(category, "name"));
        entry.addProperty("img_id", Rows.str(category, "img_id"));
        entry.addProperty("incoming", incoming);
        entry.addProperty("account", Rows.str(body, "account"));
        entry.addProperty("amount", Rows.money(Rows.number(body, "amount")));
        entry.addProperty("date", (day == null ? LocalDate.now() : day).toString());
        entry.addProperty("pay_time", entry.get("date").getAsString() + Rows.now().substring(10));
        entry.addProperty("remark", Rows.str(body, "remark"));
        call.store.insert("cash_entries", entry);
        return Rows.ok("记账成功");
    }

    private static JsonObject ownEntry(Router.Call call) {
        call.self("uid");
        JsonObject entry = call.store.byId("cash_entries", call.pathInt("cid"));
        if (entry == null) {
            throw new Router.ApiError(404, "记录不存在");
        }
        cashShop(call, Rows.integer(entry, "shop_id"));
        return entry;
    }

    private static void registerCashBook(Router r) {
        // FinanceApi.getAccountAsync: the accounts an entry can be booked to (CashAccount).
        r.get("/finance/account", Access.USER, call ->
                Rows.array(call.store.rows("cash_accounts")));

        // FinanceApi.getCategoriesAsync: the shop's categories, income ones (type=true) or
        // expense ones (type=false), all without type.
        r.get("/finance/{uid}/category", Access.USER, call -> {
            call.self("uid");
            int shopId = cashShop(call, call.queryInt("shopid"));
            String type = call.query("type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : call.store.rows("cash_categories")) {
                if (Integer.valueOf(shopId).equals(Rows.integer(c, "shop_id"))
                        && (type == null || Boolean.parseBoolean(type) == Rows.flag(c, "incoming"))) {
                    out.add(Rows.pick(c, "id", "name", "img_id", "incoming", "shop_id"));
                }
            }
            return Rows.array(out);
        });

        // FinanceApi.createCategoryAsync, body CashCategory {name, incoming, shop_id}: a new
        // category with the next colour of the palette; answers the stored category.
        r.post("/finance/{uid}/category", Access.USER, call -> {
            call.self("uid");
            JsonObject body = call.bodyObject();
            int shopId = cashShop(call, Rows.integer(body, "shop_id"));
            String name = Rows.str(body, "name");
            if (name == null || name.isBlank()) {
                throw new Router.ApiError(400, "请输入类别名称");
            }
            String[] palette = {"255,152,0", "0,150,136", "63,81,181", "233,30,99", "121,85,72"};
            JsonObject c = new JsonObject();
            c.addProperty("name", name);
            c.addProperty("img_id", palette[call.store.rows("cash_categories").size() % palette.length]);
            c.addProperty("incoming", Rows.flag(body, "incoming"));
            c.addProperty("shop_id", shopId);
            return call.store.insert("cash_categories", c).deepCopy();
        });

        // FinanceApi.deleteCategoriesAsync, body [CashCategory]: removes those of the shop's
        // categories; entries already booked keep their category's name.
        r.post("/finance/{uid}/delete-category", Access.USER, call -> {
            call.self("uid");
            int shopId = cashShop(call, call.queryInt("shopid"));
            for (JsonElement e : call.bodyArray()) {
                Integer id = Rows.integer(e.getAsJsonObject(), "id");
                call.store.rows("cash_categories").removeIf(c -> id != null && id.equals(Rows.integer(c, "id"))
                        && Integer.valueOf(shopId).equals(Rows.integer(c, "shop_id")));
            }
            return Rows.ok("删除成功");
        });

        // FinanceApi.createIncomingAsync / createPaymentAsync, body CashRequest {id: category,
        // account, amount, date, remark, shop_id}: books an entry.
        r.post("/finance/{uid}/incoming", Access.USER, call -> {
            call.self("uid");
            return record(call, true);
        });
        r.post("/finance/{uid}/payment", Access.USER, call -> {
            call.self("uid");
            return record(call, false);
        });

        // FinanceApi.getCashFlowAsync: the days up to "start" that have entries, newest first,
        // "size" days a page (page 0-based), each a CashDayDetailsItem with the day's and its
        // month's totals and the day's entries.
        r.get("/finance/{uid}/cash-flow", Access.USER, call -> {
            call.self("uid");
            int shopId = cashShop(call, call.queryInt("shopid"));
            LocalDate start = call.query("start") == null ? LocalDate.now() : Rows.day(call.query("start"));
            List<JsonObject> all = entries(call, shopId);
            Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
            for (JsonObject e : all) {
                if (!Rows.day(Rows.str(e, "date")).isAfter(start)) {
                    byDay.computeIfAbsent(Rows.str(e, "date"), k -> new ArrayList<>()).add(e);
                }
            }
            List<JsonObject> days = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> d : byDay.entrySet()) {
                LocalDate day = LocalDate.parse(d.getKey());
                double[] dayTotals = totals(d.getValue(), x -> true);
                double[] month = totals(all, x -> x.getYear() == day.getYear() && x.getMonth() == day.getMonth());
                JsonObject row = new JsonObject();
                row.addProperty("date", d.getKey());
                row.addProperty("incoming", Rows.moneyText(dayTotals[0]));
                row.addProperty("payment", Rows.moneyText(dayTotals[1]));
                row.addProperty("month_incoming", Rows.moneyText(month[0]));
                row.addProperty("month_payment", Rows.moneyText(month[1]));
                JsonArray items = new JsonArray();
                d.getValue().forEach(e -> items.add(entryItem(e)));
                row.add("items", items);
                days.add(row);
            }
            return Rows.array(Rows.page(days, call.queryInt("size"), call.queryInt("page")));
        });

        // FinanceApi.getCashListAsync: entries whose remark holds "text" and/or dated "day"
        // (CashItem), newest first: the note search and the calendar's day list.
        r.get("/finance/{uid}/cash/list", Access.USER, call -> {
            call.self("uid");
            int shopId = cashShop(call, call.queryInt("shopid"));
            String text = call.query("text");
            LocalDate day = Rows.day(call.query("day"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : entries(call, shopId)) {
                String remark = Rows.str(e, "remark");
                if ((text == null || (remark != null && remark.contains(text)))
                        && (day == null || day.equals(Rows.day(Rows.str(e, "date"))))) {
                    out.add(entryItem(e));
                }
            }
            return Rows.array(out);
        });

        // FinanceApi.getCashMetricsAsync: each day of the month of "month" (yyyy-MM or a date in
        // it) that has entries, as CashMetric {date, incoming, payment}.
        r.get("/finance/{uid}/cash/metric", Access.USER, call -> {
            call.self("uid");
            int shopId = cashShop(call, call.queryInt("shopid"));
            LocalDate month = monthOf(call.query("month"));
            Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
            for (JsonObject e : entries(call, shopId)) {
                LocalDate day = Rows.day(Rows.str(e, "date"));
                if (day.getYear() == month.getYear() && day.getMonth() == month.getMonth()) {
                    byDay.computeIfAbsent(day.toString(), k -> new ArrayList<>()).add(e);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> d : byDay.entrySet()) {
                double[] sums = totals(d.getValue(), x -> true);
                JsonObject metric = new JsonObject();
                metric.addProperty("date", d.getKey());
                metric.addProperty("incoming", Rows.moneyText(sums[0]));
                metric.addProperty("payment", Rows.moneyText(sums[1]));
                out.add(metric);
            }
            return Rows.array(out);
        });

        // FinanceApi.getCashReportAsync: CashReport of the period start_time..end_time, or of
        // the month named by "month" ("yyyy年MM月" or a date in it): the income and expense
        // totals and, for each side, one CashItem per category with its total, its share in
        // percent and its entries grouped by day.
        r.get("/finance/{uid}/cash/report", Access.USER, call -> {
            call.self("uid");
            int shopId = cashShop(call, call.queryInt("shopid"));
            LocalDate from;
            LocalDate to;
            if (call.query("start_time") != null && call.query("end_time") != null) {
                from = Rows.day(call.query("start_time"));
                to = Rows.day(call.query("end_time"));
            } else {
                from = monthOf(call.query("month"));
                to = from.plusMonths(1).minusDays(1);
            }
            List<JsonObject> inPeriod = new ArrayList<>();
            for (JsonObject e : entries(call, shopId)) {
                LocalDate day = Rows.day(Rows.str(e, "date"));
                if (!day.isBefore(from) && !day.isAfter(to)) {
                    inPeriod.add(e);
                }
            }
            double[] sums = totals(inPeriod, x -> true);
            JsonObject report = new JsonObject();
            report.addProperty("incoming", Rows.moneyText(sums[0]));
            report.addProperty("payment", Rows.moneyText(sums[1]));
            report.add("in_items", reportItems(inPeriod, true, sums[0]));
            report.add("out_items", reportItems(inPeriod, false, sums[1]));
            return report;
        });

        // FinanceApi.getCashAsync: CashDetails {account_type}, the name of the entry's account.
        r.get("/finance/{uid}/cash/{cid}", Access.USER, call -> {
            JsonObject entry = ownEntry(call);
            JsonObject details = new JsonObject();
            String account = Rows.str(entry, "account");
            details.addProperty("account_type", account);
            for (JsonObject a : call.store.rows("cash_accounts")) {
                if (account != null && account.equals(Rows.str(a, "type"))) {
                    details.addProperty("account_type", Rows.str(a, "name"));
                }
            }
            return details;
        });

        // FinanceApi.deleteCashAsync: removes the entry.
        r.delete("/finance/{uid}/cash/{cid}", Access.USER, call -> {
            JsonObject entry = ownEntry(call);
            call.store.rows("cash_entries").remove(entry);
            return Rows.ok("删除成功");
        });
    }

    /** The first day of the month that a text names by its first two numbers (year, month). */
    private static LocalDate monthOf(String text) {
        if (text == null) {
            return LocalDate.now().withDayOfMonth(1);
        }
        Matcher m = NUMBERS.matcher(text);
        if (!m.find()) {
            throw new Router.ApiError(400, "参数错误: month");
        }
        int year = Integer.parseInt(m.group());
        if (!m.find()) {
            throw new Router.ApiError(400, "参数错误: month");
        }
        return LocalDate.of(year, Integer.parseInt(m.group()), 1);
    }

    private static JsonArray reportItems(List<JsonObject> entries, boolean incoming, double total) {
        Map<String, List<JsonObject>> byCategory = new LinkedHashMap<>();
        for (JsonObject e : entries) {
            if (Rows.flag(e, "incoming") == incoming) {
                byCategory.computeIfAbsent(Rows.str(e, "name"), k -> new ArrayList<>()).add(e);
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> c : byCategory.entrySet()) {
            double sum = 0;
            Map<String, JsonArray> byDay = new LinkedHashMap<>();
            for (JsonObject e : c.getValue()) {
                sum += Rows.number(e, "amount");
                byDay.computeIfAbsent(Rows.str(e, "date"), k -> new JsonArray()).add(entryItem(e));
            }
            JsonObject item = new JsonObject();
            JsonObject first = c.getValue().get(0);
            item.addProperty("id", Rows.integer(first, "category_id"));
            item.addProperty("name", c.getKey());
            item.addProperty("img_id", Rows.str(first, "img_id"));
            item.addProperty("icon_color", Rows.str(first, "img_id"));
            item.addProperty("incoming", incoming);
            item.addProperty("amount", Rows.moneyText(sum));
            item.addProperty("percentage", Rows.moneyText(total == 0 ? 0 : sum * 100 / total));
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, JsonArray> d : byDay.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("date", d.getKey());
                group.add("items", d.getValue());
                groups.add(group);
            }
            item.add("items", groups);
            out.add(item);
        }
        return out;
    }
}
