/*
 * Stand-in of the app's backend REST server (not part of the app): the people of the shop as the
 * message tab shows them, the contacts (customers and beauticians, ShopApi2), today's birthday
 * customers and the profiles behind chat ids (BeauticianApi, CustomerApi). Chat ids are
 * "<id>_<type>": 1 a shopkeeper, 2 a beautician, 3 a customer.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.Router.Access;

final class ContactRoutes {

    private ContactRoutes() {
    }

    /** A stored customer or beautician as a Profile (gender as its number). */
    private static JsonObject profile(JsonObject row) {
        JsonObject profile = Rows.pick(row, "name", "nickname", "phone", "head", "avatar", "chat_id", "birthday");
        profile.addProperty("gender", Rows.genderCode(Rows.str(row, "gender")));
        return profile;
    }

    /** The shop's rows of a table changed after the timestamp query value, by id. */
    private static List<JsonObject> changedRows(Router.Call call, String table, int shopId) {
        Long since = call.queryLong("timestamp");
        List<JsonObject> rows = call.store.select(table, row -> Integer.valueOf(shopId).equals(Rows.integer(row, "shop_id"))
                && Rows.changedSince(row, "update_time", since));
        rows.sort(Comparator.comparing((JsonObject row) -> Rows.integer(row, "id")));
        return rows;
    }

    static void register(Router r) {
        // ShopApi2.getAllCustomersAsync: the shop's customers added or changed after timestamp
        // (the device's last download in milliseconds; none or 0 gives all), each a CustomerItem:
        // has_cards when the customer holds a valid card of the shop, chat_id only for those with
        // an IM account (the contacts list shows only these). The filter value that callers send
        // (1 from the contacts, 2 from the card-account picker) names no rule the app shows, so
        // it narrows nothing.
        r.get("/shop/{id}/customer/all", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject customer : changedRows(call, "customers", shopId)) {
                int customerId = Rows.integer(customer, "id");
                JsonObject item = Rows.pick(customer, "id", "name", "chat_id", "img_id", "phone", "type", "gender", "spell");
                item.addProperty("has_cards", !call.store.select("cards", card ->
                        Integer.valueOf(shopId).equals(Rows.integer(card, "shop_id"))
                                && Integer.valueOf(customerId).equals(Rows.integer(card, "customer_id"))
                                && Rows.flag(card, "is_valid")).isEmpty());
                item.addProperty("in_shop", true);
                out.add(item);
            }
            return Rows.array(out);
        });

        // ShopApi2.getAllBeauticiansAsync: the shop's beauticians added or changed after
        // timestamp, each a BeauticianSimpleItem whose im_user_id is the chat id and whose role
        // "10" marks the shop manager (the contacts read role, the beautician pickers position,
        // so both carry it). filter narrows nothing, as for the customers.
        r.get("/shop/{id}/beautician/all", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject beautician : changedRows(call, "beauticians", shopId)) {
                JsonObject item = Rows.pick(beautician, "id", "name", "img_id", "avatar", "role", "status");
                item.addProperty("position", Rows.str(beautician, "role"));
                item.addProperty("im_user_id", Rows.str(beautician, "chat_id"));
                out.add(item);
            }
            return Rows.array(out);
        });

        // ShopApi2.getBirthdayCustomersAsync: the shop's customers whose birthday (month and day)
        // is today, for the message tab's birthday row ("今天没有客户生日哦" when none).
        r.get("/shop/{id}/birthday-customer-list", Access.USER, call -> {
            int shopId = Rows.integer(call.ownShop("id"), "id");
            LocalDate today = LocalDate.now();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject customer : call.store.rows("customers")) {
                LocalDate birthday = Rows.day(Rows.str(customer, "birthday"));
                if (Integer.valueOf(shopId).equals(Rows.integer(customer, "shop_id")) && birthday != null
                        && birthday.getMonth() == today.getMonth() && birthday.getDayOfMonth() == today.getDayOfMonth()) {
                    JsonObject item = profile(customer);
                    item.addProperty("id", Rows.integer(customer, "id"));
                    out.add(item);
                }
            }
            return Rows.array(out);
        });

        // BeauticianApi.getProfile: a beautician of one of the caller's shops as a
        // BeauticianProfile, the Profile wrapped under "profile", with the position as title and
        // the shop.
        r.get("/beautician/{id}/profile", Access.USER, call -> {
            JsonObject beautician = call.ownShopRow("beauticians", "id");
            JsonObject shop = call.store.byId("shops", Rows.integer(beautician, "shop_id"));
            JsonObject result = Rows.pick(beautician, "work_start_time", "work_end_time");
            result.add("profile", profile(beautician));
            result.addProperty("title", Rows.str(beautician, "position"));
            result.addProperty("shop_id", Rows.integer(shop, "id"));
            result.addProperty("shop_name", Rows.str(shop, "name"));
            return result;
        });

        // CustomerApi.getProfile: a customer of one of the caller's shops as a Profile.
        r.get("/customer/{id}/profile", Access.USER, call -> profile(call.ownShopRow("customers", "id")));
    }
}
