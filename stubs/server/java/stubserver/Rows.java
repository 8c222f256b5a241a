/*
 * Stand-in of the app's backend REST server (not part of the app): small helpers to read the
 * stored JSON rows, to page lists and to write the dates the way the app reads them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Rows {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A row's change time: whole seconds in the seeds, milliseconds where the stand-in changes it. */
    static final DateTimeFormatter CHANGE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss[.SSS]");

    private Rows() {
    }

    static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer integer(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    static double number(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean flag(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** True when the row's array field holds the value, or the row has no such array (meaning "all"). */
    static boolean listedOrAll(JsonObject row, String field, Integer value) {
        JsonElement e = row.get(field);
        if (e == null || e.isJsonNull() || e.getAsJsonArray().size() == 0) {
            return true;
        }
        if (value == null) {
            return false;
        }
        for (JsonElement v : e.getAsJsonArray()) {
            if (v.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    /** The "yyyy-MM-dd" part of a date or date-time text, or null. */
    static LocalDate day(String text) {
        if (text == null || text.length() < 10) {
            return null;
        }
        return LocalDate.parse(text.substring(0, 10));
    }

    /**
     * True when the row's change time ("yyyy-MM-dd HH:mm:ss", to the millisecond where the stand-in
     * changed the row itself) is at or after the moment given in milliseconds (a list's last download on
     * the device), when no moment is given (null or 0) or when the row has no such field.
     */
    static boolean changedSince(JsonObject row, String field, Long millis) {
        String text = str(row, field);
        if (millis == null || millis <= 0 || text == null) {
            return true;
        }
        long changed = LocalDateTime.parse(text, CHANGE_TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return changed >= millis;
    }

    /** A stored gender letter as the Profile model's number: 0 man ("M"), 1 woman ("F"), else null. */
    static Integer genderCode(String letter) {
        if ("M".equals(letter)) {
            return 0;
        }
        return "F".equals(letter) ? 1 : null;
    }

    static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    /** Now as a row's change time (see {@link #changedSince}). */
    static String changeTime() {
        return LocalDateTime.now().format(CHANGE_TIME);
    }

    /** Rounds money to cents. */
    static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** Money as the text the app shows, in yuan with two decimals, e.g. "366.00". */
    static String moneyText(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Newest first by a date or date-time text field. */
    static Comparator<JsonObject> newestFirst(String field) {
        return Comparator.comparing((JsonObject r) -> str(r, field), Comparator.nullsLast(Comparator.reverseOrder()));
    }

    /** Page {@code page} (0-based) of {@code size} rows; a null size or page gives every row. */
    static List<JsonObject> page(List<JsonObject> rows, Integer size, Integer page) {
        if (size == null || page == null || size <= 0) {
            return rows;
        }
        int from = Math.min(rows.size(), page * size);
        int to = Math.min(rows.size(), from + size);
        return new ArrayList<>(rows.subList(from, to));
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    /** A copy of the row with only the listed fields that it has. */
    static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (row.has(f)) {
                out.add(f, row.get(f).deepCopy());
            }
        }
        return out;
    }

    /** The app's acknowledgement body, an ApiResult {code, message}. */
    static JsonObject ok(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("code", 1);
        result.addProperty("message", message);
        return result;
    }
}
