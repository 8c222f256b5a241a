package com.dalvavio.shopkeeper;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

/** The appointments the server holds, as the appointment screens show them. */
public final class AppointScreens {
    private AppointScreens() {
    }

    /** The customer's name as an appointment row of the store gives it (hand-entered ones carry their own). */
    public static String customerName(JsonObject row) {
        if (row.has("customer_name") && !row.get("customer_name").isJsonNull()) {
            return row.get("customer_name").getAsString();
        }
        return AppServer.get().state().get("customers", row.get("customer_id").getAsInt()).get("name").getAsString();
    }

    /** The stored appointments (not cancelled) of the day, of one beautician or of all when null. */
    public static List<JsonObject> appointments(LocalDate day, Integer beauticianId) {
        List<JsonObject> rows = AppServer.get().state().where("appointments", "shop_id", 1);
        rows.removeIf(row -> !row.get("date").getAsString().startsWith(day.toString())
                || "CANCELLED".equals(row.get("status").getAsString())
                || (beauticianId != null && !row.get("beautician_id").isJsonNull() && row.get("beautician_id").getAsInt() != beauticianId)
                || (beauticianId != null && row.get("beautician_id").isJsonNull()));
        return rows;
    }
}
