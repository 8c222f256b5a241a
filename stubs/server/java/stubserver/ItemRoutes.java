/*
 * Stand-in of the app's backend REST server (not part of the app): shops, service items, packages, courses and the mini shop.
 *
 * Tables: "items" (a shop's service items: name, category, prices, duration, is_valid, sort),
 * "item_packages" (name, price, is_valid, item_ids), "item_courses" (course_name, price, is_valid 1/0,
 * item_ids "1,2"), "platform_items" (the platform's items a shop has taken on: price, is_valid "1"/"0",
 * spare_date), "item_categories" (groups, and under them by parent_id the categories, a shop's own
 * ones with its shop_id), "item_tags" (a category's tags). Lists are built from these rows; creates,
 * edits and deletes change them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.Router.Access;
import stubserver.Router.ApiError;

final class ItemRoutes {

    private ItemRoutes() {
    }

    private static boolean ofShop(JsonObject row, int shopId) {
        return Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"));
    }

    /** A shop's items in the order the owner set (field "sort", then id). */
    static List<JsonObject> items(Store store, int shopId) {
        List<JsonObject> rows = store.select("items", r -> ofShop(r, shopId));
        rows.sort(Comparator.comparing((JsonObject r) -> Rows.integer(r, "sort"), Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(r -> Rows.integer(r, "id")));
        return rows;
    }

    /** An item row as a ServiceSimpleItem: the list row of the item screens. */
    static JsonObject simple(JsonObject item) {
        JsonObject out = new JsonObject();
        out.addProperty("id", Rows.integer(item, "id"));
        out.addProperty("name", Rows.str(item, "name"));
        out.addProperty("price", Rows.number(item, "offline_price"));
        out.addProperty("online_price", Rows.number(item, "online_price"));
        out.addProperty("img_id", firstImage(item));
        out.addProperty("duration", item.has("duration") ? Rows.str(item, "duration") : null);
        out.addProperty("description", Rows.str(item, "description"));
        out.addProperty("status", Rows.flag(item, "is_valid") ? "已上线" : "已下线");
        out.addProperty("item_type", 1);
        return out;
    }

    private static String firstImage(JsonObject item) {
        JsonElement imgs = item.get("img_ids");
        if (imgs != null && imgs.isJsonArray() && imgs.getAsJsonArray().size() > 0) {
            return imgs.getAsJsonArray().get(0).getAsString();
        }
        return null;
    }

    private static final String[] ITEM_FIELDS = {"name", "category", "category_id", "description", "duration", "img_ids",
            "online_price", "offline_price", "products", "steps", "target", "tags", "is_valid"};

    private static JsonObject ownItem(Router.Call call, int shopId, String param) {
        JsonObject item = call.store.byId("items", call.pathInt(param));
        if (item == null || !ofShop(item, shopId)) {
            throw new ApiError(404, "项目不存在");
        }
        return item;
    }

    /** Ids of a text "1,2" or of an array [1, 2]. */
    private static List<Integer> ids(JsonElement value) {
        List<Integer> ids = new ArrayList<>();
        if (value == null || value.isJsonNull()) {
            return ids;
        }
        if (value.isJsonArray()) {
            value.getAsJsonArray().forEach(e -> ids.add(e.getAsInt()));
        } else {
            for (String part : value.getAsString().split(",")) {
                if (!part.isBlank()) {
                    ids.add(Integer.valueOf(part.trim()));
                }
            }
        }
        return ids;
    }

    private static JsonArray simpleItems(Store store, List<Integer> ids) {
        JsonArray out = new JsonArray();
        for (Integer id : ids) {
            JsonObject item = store.byId("items", id);
            if (item != null) {
                out.add(simple(item));
            }
        }
        return out;
    }

    /** A package row as an ItemPackage: cost is the sum of its items' online prices, sale_cost its own price. */
    static JsonObject itemPackage(Store store, JsonObject row) {
        JsonObject out = Rows.pick(row, "id", "name", "description", "is_valid");
        List<Integer> ids = ids(row.get("item_ids"));
        double cost = 0;
        int duration = 0;
        for (Integer id : ids) {
            JsonObject item = store.byId("items", id);
            if (item != null) {
                cost += Rows.number(item, "online_price");
                duration += (int) Rows.number(item, "duration");
            }
        }
        out.addProperty("duration", String.valueOf(row.has("duration") ? (int) Rows.number(row, "duration") : duration));
        out.addProperty("cost", Rows.money(cost));
        out.addProperty("sale_cost", Rows.number(row, "price"));
        out.add("items", simpleItems(store, ids));
        return out;
    }

    /** A course row as an ItemCourse. */
    private static JsonObject course(Store store, JsonObject row) {
        JsonObject out = new JsonObject();
        out.addProperty("id", Rows.integer(row, "id"));
        out.addProperty("name", Rows.str(row, "course_name"));
        out.addProperty("description", Rows.str(row, "description"));
        out.addProperty("price", Rows.number(row, "price"));
        out.addProperty("is_valid", Rows.integer(row, "is_valid"));
        out.add("items", simpleItems(store, ids(row.get("item_ids"))));
        return out;
    }

    private static JsonObject ownRow(Router.Call call, String table, String param, String missing) {
        JsonObject row = call.store.byId(table, call.pathInt(param));
        JsonObject shop = row == null ? null : call.store.byId("shops", Rows.integer(row, "shop_id"));
        if (shop == null || call.userId == null || !call.userId.equals(Rows.integer(shop, "shopkeeper_id"))) {
            throw new ApiError(404, missing);
        }
        return row;
    }

    private static JsonObject sortEntry(JsonObject row, String type, String nameField) {
        JsonObject out = new JsonObject();
        out.addProperty("item_id", Rows.integer(row, "id"));
        out.addProperty("item_type", type);
        out.addProperty("item_name", Rows.str(row, nameField));
        return out;
    }

    static void register(Router r) {
        // ShopApi2.getItemsAsync: the shop's items as ServiceSimpleItem rows in the owner's order;
        // status "1" only those online, "0" only those offline, any other value all of them; paged
        // by size and page (0-based).
        r.get("/shop/{id}/items", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            String status = call.query("status");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject item : items(call.store, shopId)) {
                boolean valid = Rows.flag(item, "is_valid");
                if (("1".equals(status) && !valid) || ("0".equals(status) && valid)) {
                    continue;
                }
                out.add(simple(item));
            }
            return Rows.array(Rows.page(out, call.queryInt("size"), call.queryInt("page")));
        });

        // ShopApi2.getItemAsync: one item's ItemDetails; has_unused tells whether a customer card
        // still holds sessions of it (cards whose item_id is this item with times left).
        r.get("/shop/{id}/item/{iid}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            JsonObject item = ownItem(call, shopId, "iid");
            JsonObject out = Rows.pick(item, ITEM_FIELDS);
            int itemId = Rows.integer(item, "id");
            out.addProperty("has_unused", !call.store.select("cards", c -> Integer.valueOf(itemId).equals(Rows.integer(c, "item_id"))
                    && Rows.number(c, "left") > 0).isEmpty());
            return out;
        });

        // ShopApi2.createItem, body ItemDetails: a new item of the shop; the answer's message is
        // the new id, which the detail screen reads.
        r.post("/shop/{id}/items", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            JsonObject body = call.bodyObject();
            if (Rows.str(body, "name") == null || Rows.str(body, "name").isBlank()) {
                throw new ApiError(400, "请输入项目名称");
            }
            JsonObject item = Rows.pick(body, ITEM_FIELDS);
            item.addProperty("shop_id", shopId);
            if (!item.has("is_valid")) {
                item.addProperty("is_valid", true);
            }
            call.store.insert("items", item);
            return Rows.ok(String.valueOf(Rows.integer(item, "id")));
        });

        // ShopApi2.updateItem, body ItemDetails: stores the fields the body carries (an edit, or
        // putting the item on/offline through is_valid).
        r.put("/shop/{id}/item/{iid}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            JsonObject item = ownItem(call, shopId, "iid");
            JsonObject body = call.bodyObject();
            for (String field : ITEM_FIELDS) {
                if (body.has(field) && !body.get(field).isJsonNull()) {
                    item.add(field, body.get(field).deepCopy());
                }
            }
            return Rows.ok("保存成功");
        });

        // ShopApi2.deleteItem: only an item that is offline can go.
        r.delete("/shop/{id}/items/{itemId}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            JsonObject item = ownItem(call, shopId, "itemId");
            if (Rows.flag(item, "is_valid")) {
                throw new ApiError(400, "请先将项目下线");
            }
            call.store.rows("items").remove(item);
            return Rows.ok("删除成功");
        });

        // ItemApi.fetchAllCategories: the item categories as CategoryParentTree groups with their
        // children; the group "自定义" holds the categories the caller's shops added themselves.
        r.get("/item/category/all", Access.USER, call -> {
            JsonArray out = new JsonArray();
            for (JsonObject group : call.store.select("item_categories", row -> Rows.integer(row, "parent_id") == null)) {
                int groupId = Rows.integer(group, "id");
                JsonArray children = new JsonArray();
                for (JsonObject node : call.store.select("item_categories", row -> Integer.valueOf(groupId).equals(Rows.integer(row, "parent_id")))) {
                    Integer shopId = Rows.integer(node, "shop_id");
                    JsonObject shop = shopId == null ? null : call.store.byId("shops", shopId);
                    if (shopId == null || (shop != null && call.userId.equals(Rows.integer(shop, "shopkeeper_id")))) {
                        children.add(Rows.pick(node, "id", "name", "desc"));
                    }
                }
                JsonObject tree = Rows.pick(group, "id", "name");
                tree.add("children", children);
                out.add(tree);
            }
            return out;
        });

        // CategoryApi.addCategory: a category of the shop's own, in the group "自定义"; the
        // answer's data is the new id.
        r.post("/category/{shop_id}/addctcategory", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            String name = call.query("name");
            if (name == null || name.isBlank()) {
                throw new ApiError(400, "请输入分类名称");
            }
            JsonObject custom = call.store.select("item_categories", row -> Rows.integer(row, "parent_id") == null
                    && "自定义".equals(Rows.str(row, "name"))).get(0);
            JsonObject node = new JsonObject();
            node.addProperty("name", name);
            node.addProperty("parent_id", Rows.integer(custom, "id"));
            node.addProperty("shop_id", shopId);
            call.store.insert("item_categories", node);
            JsonObject result = Rows.ok("添加成功");
            result.addProperty("data", String.valueOf(Rows.integer(node, "id")));
            return result;
        });

        // CategoryApi.deleteCategory: only a category the shop added itself can go.
        r.post("/category/{shop_id}/delctcategory", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonObject node = call.queryInt("id") == null ? null : call.store.byId("item_categories", call.queryInt("id"));
            if (node == null || !Integer.valueOf(shopId).equals(Rows.integer(node, "shop_id"))) {
                throw new ApiError(404, "分类不存在");
            }
            call.store.rows("item_categories").remove(node);
            return Rows.ok("删除成功");
        });

        // ItemApi.fetchTags: the tags (TypedTag {name, type}) of an item category.
        r.get("/item/category/{cid}/tags", Access.USER, call -> {
            int categoryId = call.pathInt("cid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject tag : call.store.select("item_tags", row -> Integer.valueOf(categoryId).equals(Rows.integer(row, "category_id")))) {
                out.add(Rows.pick(tag, "name", "type"));
            }
            return Rows.array(out);
        });

        // ShopApi2.getItemPackagesAsync: the shop's packages; status "1" only those online.
        r.get("/shop/{id}/item-package", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            String status = call.query("status");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : call.store.select("item_packages", p -> ofShop(p, shopId))) {
                if ("1".equals(status) && !Rows.flag(row, "is_valid")) {
                    continue;
                }
                out.add(itemPackage(call.store, row));
            }
            return Rows.array(out);
        });

        // ItemApi.fetchPackage: one package.
        r.get("/item-package/{id}", Access.USER, call ->
                itemPackage(call.store, ownRow(call, "item_packages", "id", "套餐不存在")));

        // ShopApi2.createItemPackage, body ItemPackageRequest: a new package, or with an id an edit
        // of that package.
        r.post("/shop/{id}/item-package", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            JsonObject body = call.bodyObject();
            Integer id = Rows.integer(body, "id");
            JsonObject row = id == null || id == 0 ? null : call.store.byId("item_packages", id);
            if (row != null && !ofShop(row, shopId)) {
                throw new ApiError(404, "套餐不存在");
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("shop_id", shopId);
                call.store.insert("item_packages", row);
            }
            for (String field : new String[]{"name", "description", "duration", "price", "is_valid", "item_ids"}) {
                if (body.has(field) && !body.get(field).isJsonNull()) {
                    row.add(field, body.get(field).deepCopy());
                }
            }
            return Rows.ok(String.valueOf(Rows.integer(row, "id")));
        });

        // ShopApi2.deleteItemPackage.
        r.delete("/shop/{id}/item-package/{pid}", Access.USER, call -> {
            call.ownShop("id");
            call.store.rows("item_packages").remove(ownRow(call, "item_packages", "pid", "套餐不存在"));
            return Rows.ok("删除成功");
        });

        // ItemApi.fetchCourseList: the courses of the shop given as id.
        r.get("/item-course/list", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShopByQuery("id"), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : call.store.select("item_courses", c -> ofShop(c, shopId))) {
                out.add(course(call.store, row));
            }
            return Rows.array(out);
        });

        // ItemApi.fetchCourseDetails: the stored course as ItemCourseDetails, with its items' names.
        r.get("/item-course/details/{id}", Access.USER, call -> {
            JsonObject row = ownRow(call, "item_courses", "id", "疗程不存在");
            JsonObject out = row.deepCopy();
            JsonArray names = new JsonArray();
            for (Integer id : ids(row.get("item_ids"))) {
                JsonObject item = call.store.byId("items", id);
                if (item != null) {
                    names.add(Rows.str(item, "name"));
                }
            }
            out.add("item_names", names);
            return out;
        });

        // ItemApi.updateCourseShop, body ItemCourseDetails: a new course of the shop, or with an id
        // an edit of it; answers the stored course.
        r.post("/item-course/shop/{id}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            JsonObject body = call.bodyObject();
            Integer id = Rows.integer(body, "id");
            JsonObject row = id == null || id == 0 ? null : call.store.byId("item_courses", id);
            if (row != null && !ofShop(row, shopId)) {
                throw new ApiError(404, "疗程不存在");
            }
            if (row == null) {
                row = new JsonObject();
                call.store.insert("item_courses", row);
            }
            for (String field : new String[]{"course_name", "course_times", "course_type", "description", "price", "is_valid", "item_ids", "course_image"}) {
                if (body.has(field) && !body.get(field).isJsonNull()) {
                    row.add(field, body.get(field).deepCopy());
                }
            }
            row.addProperty("shop_id", shopId);
            if (!row.has("is_valid")) {
                // a new course the owner has not put online stays offline
                row.addProperty("is_valid", 0);
            }
            return row.deepCopy();
        });

        // ItemApi.deleteCourse.
        r.delete("/item-course/{id}", Access.USER, call -> {
            call.store.rows("item_courses").remove(ownRow(call, "item_courses", "id", "疗程不存在"));
            return Rows.ok("删除成功");
        });

        // ShopApi2.getPlatformItemsAsync: the platform items the shop has taken on, paged.
        r.get("/shop/{id}/items/platform-item/all", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : call.store.select("platform_items", p -> ofShop(p, shopId))) {
                out.add(Rows.pick(row, "id", "name", "summary", "image", "type", "price", "min_price", "max_price", "is_valid", "spare_date"));
            }
            return Rows.array(Rows.page(out, call.queryInt("size"), call.queryInt("page")));
        });

        // ShopApi2.addPlatformItem, body ShopPlatformItemUpdateInfo: the shop's price (within the
        // platform's range), on/offline and bookable dates of a platform item.
        r.post("/shop/{id}/items/platform-item/{itemId}", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            JsonObject row = call.store.byId("platform_items", call.pathInt("itemId"));
            if (row == null || !ofShop(row, shopId)) {
                throw new ApiError(404, "项目不存在");
            }
            JsonObject body = call.bodyObject();
            if (body.has("price") && !body.get("price").isJsonNull()) {
                double price = Rows.number(body, "price");
                if (price < Rows.number(row, "min_price") || price > Rows.number(row, "max_price")) {
                    throw new ApiError(400, "价格须在" + Rows.moneyText(Rows.number(row, "min_price")) + "到"
                            + Rows.moneyText(Rows.number(row, "max_price")) + "之间");
                }
                row.addProperty("price", price);
            }
            for (String field : new String[]{"is_valid", "spare_date"}) {
                if (body.has(field) && !body.get(field).isJsonNull()) {
                    row.add(field, body.get(field).deepCopy());
                }
            }
            return Rows.ok("保存成功");
        });

        // ShopApi.getSortedItems: the shop's online items and packages in the owner's order, as
        // ShopItemsAndPackages of SimpleItemV4 {item_id, item_type "ITEM"/"PACKAGE", item_name}.
        r.get("/shop/{shop_id}/sorted-items", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonArray items = new JsonArray();
            for (JsonObject item : items(call.store, shopId)) {
                if (Rows.flag(item, "is_valid")) {
                    items.add(sortEntry(item, "ITEM", "name"));
                }
            }
            List<JsonObject> packages = call.store.select("item_packages", p -> ofShop(p, shopId) && Rows.flag(p, "is_valid"));
            packages.sort(Comparator.comparing((JsonObject p) -> Rows.integer(p, "sort"), Comparator.nullsLast(Comparator.naturalOrder()))
                    .thenComparing(p -> Rows.integer(p, "id")));
            JsonArray out = new JsonArray();
            packages.forEach(p -> out.add(sortEntry(p, "PACKAGE", "name")));
            JsonObject result = new JsonObject();
            result.add("items", items);
            result.add("packages", out);
            return result;
        });

        // ShopApi.postSortedItems, body ShopItemsAndPackages: the order of each list becomes its
        // rows' "sort" (items and packages each from 1).
        r.post("/shop/{shop_id}/sorted-items", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonObject body = call.bodyObject();
            String[][] lists = {{"items", "items"}, {"packages", "item_packages"}};
            for (String[] list : lists) {
                JsonElement rows = body.get(list[0]);
                if (rows == null || !rows.isJsonArray()) {
                    continue;
                }
                int sort = 1;
                for (JsonElement e : rows.getAsJsonArray()) {
                    JsonObject row = call.store.byId(list[1], Rows.integer(e.getAsJsonObject(), "item_id"));
                    if (row != null && ofShop(row, shopId)) {
                        row.addProperty("sort", sort++);
                    }
                }
            }
            return Rows.ok("保存成功");
        });

        // ShopApi2.getShareInfoAsync: the mini shop's ShareInfo: its shared page, the shop's name,
        // how many items are bookable online, and its front photo.
        r.get("/shop/{id}/shareinfo", Access.USER, call -> {
            JsonObject shop = call.ownShop("id");
            int shopId = Rows.integer(shop, "id");
            long online = items(call.store, shopId).stream().filter(i -> Rows.flag(i, "is_valid")).count();
            JsonObject info = new JsonObject();
            info.addProperty("url", "https://shop.example/wsc/" + shopId);
            info.addProperty("title", Rows.str(shop, "name"));
            info.addProperty("description", online + "个项目可在线预约");
            info.addProperty("image_url", Rows.str(shop, "img_id"));
            return info;
        });
        // ShopApi2.copyShopItemsAsync, body CopyItemDetail {shop_ids, item_ids}: each of the
        // caller's items is added, as a copy, to each of the caller's shops named.
        r.post("/shop/items/copy", Access.USER, call -> {
            JsonObject body = call.bodyObject();
            List<Integer> shopIds = ids(body.get("shop_ids"));
            List<Integer> itemIds = ids(body.get("item_ids"));
            if (shopIds.isEmpty() || itemIds.isEmpty()) {
                throw new ApiError(400, "请选择项目和门店");
            }
            List<JsonObject> copies = new ArrayList<>();
            for (Integer itemId : itemIds) {
                JsonObject item = call.store.byId("items", itemId);
                JsonObject from = item == null ? null : call.store.byId("shops", Rows.integer(item, "shop_id"));
                if (from == null || !call.userId.equals(Rows.integer(from, "shopkeeper_id"))) {
                    throw new ApiError(404, "项目不存在");
                }
                for (Integer shopId : shopIds) {
                    JsonObject shop = call.store.byId("shops", shopId);
                    if (shop == null || !call.userId.equals(Rows.integer(shop, "shopkeeper_id"))) {
                        throw new ApiError(404, "门店不存在");
                    }
                    JsonObject copy = Rows.pick(item, ITEM_FIELDS);
                    copy.addProperty("shop_id", shopId);
                    copies.add(copy);
                }
            }
            copies.forEach(copy -> call.store.insert("items", copy));
            return Rows.ok("已复制" + copies.size() + "个项目");
        });
        // SpecialProductApi.listSpecialOrders: the shop's featured-product orders, newest first, as
        // SpecialProductOrderSummary rows; key (when given) matches the customer's phone or name;
        // paged by size and page.
        r.get("/shop/{shop_id}/special-product/orders", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            String key = call.query("key");
            List<JsonObject> rows = call.store.select("special_orders", o -> ofShop(o, shopId));
            rows.sort(Rows.newestFirst("create_time"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject order : rows) {
                JsonObject customer = order.getAsJsonObject("customer");
                String name = Rows.str(customer, "name");
                String phone = Rows.str(customer, "phone");
                if (key != null && !(name != null && name.contains(key)) && !(phone != null && phone.contains(key))) {
                    continue;
                }
                JsonObject summary = Rows.pick(order, "order_id", "order_status", "is_taken");
                summary.addProperty("customer_name", name);
                summary.addProperty("customer_phone", phone);
                out.add(summary);
            }
            return Rows.array(Rows.page(out, call.queryInt("size"), call.queryInt("page")));
        });

        // SpecialProductApi.getSpecialOrder: SpecialProductOrderDetails with the amounts counted
        // from its products and delivery fee.
        r.get("/shop/{shop_id}/special-product/order/{order_id}", Access.USER, call -> {
            JsonObject order = specialOrder(call, Rows.integer(call.ownShop("shop_id"), "id"), call.pathStr("order_id"));
            JsonObject out = order.deepCopy();
            double items = 0;
            for (JsonElement e : order.getAsJsonArray("items")) {
                items += Rows.number(e.getAsJsonObject(), "price") * Rows.number(e.getAsJsonObject(), "quantity");
            }
            double total = items + Rows.number(order, "delivery_fee");
            out.addProperty("total_item_amount", Rows.moneyText(items));
            out.addProperty("delivery_fee", Rows.moneyText(Rows.number(order, "delivery_fee")));
            out.addProperty("total_order_amount", Rows.moneyText(total));
            out.addProperty("pay_amount", Rows.moneyText(total));
            return out;
        });

        // SpecialProductApi.takeSpecialOrder, body OrderItemV4 {order_id}: the customer has taken
        // the products over; an order already taken is refused.
        r.post("/shop/{shop_id}/special-product/order/take", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("shop_id"), "id");
            JsonObject order = specialOrder(call, shopId, Rows.str(call.bodyObject(), "order_id"));
            if (Rows.flag(order, "is_taken")) {
                throw new ApiError(400, "该订单已确认取货");
            }
            order.addProperty("is_taken", true);
            order.addProperty("order_status", "DONE");
            order.addProperty("done_time", Rows.now());
            return Rows.ok("已确认取货");
        });
    }

    private static JsonObject specialOrder(Router.Call call, int shopId, String orderId) {
        for (JsonObject order : call.store.select("special_orders", o -> ofShop(o, shopId))) {
            if (Rows.str(order, "order_id").equals(orderId)) {
                return order;
            }
        }
        throw new ApiError(404, "订单不存在");
    }
}
