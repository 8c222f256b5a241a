/*
 * Stand-in of the app's backend REST server (not part of the app): the in-memory state.
 *
 * The state is a set of named tables ("shopkeepers", "shops", "customers", ...), each a list of
 * JSON rows whose field names are the wire names of the app's models (snake_case). It is seeded
 * from a JSON file whose top-level keys are the table names. Dates in the seed may be written
 * relative to the day the server starts: "@today", "@today-3", "@today+1 10:30:00" become
 * "2024-05-01", "2024-04-28", "2024-05-02 10:30:00" for a start on 2024-05-01, and a count of years,
 * "@today-30y", becomes "1994-05-01" (a birthday that falls today).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Store {

    /** Class-path location of the default seed. */
    public static final String SEED_RESOURCE = "/stubserver/seed.json";

    private static final Pattern RELATIVE_DAY = Pattern.compile("^@today(?:([+-]\\d+)(y)?)?(.*)$", Pattern.DOTALL);

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    private Store() {
    }

    /** Loads the seed from the class path ({@value #SEED_RESOURCE}). */
    public static Store fromClasspath() throws IOException {
        return load(name -> Store.class.getResourceAsStream(SEED_RESOURCE.replace("seed.json", name)));
    }

    public static Store fromFile(Path file) throws IOException {
        return load(name -> Files.newInputStream(file.resolveSibling(name.equals("seed.json") ? file.getFileName().toString() : name)));
    }

    interface Seeds {
        InputStream open(String name) throws IOException;
    }

    /**
     * Loads seed.json, then each file its "_include" array names (beside it): every top-level array of
     * objects becomes a table, an included file's rows are added to the table of that name; other
     * top-level keys ("_comment") are skipped.
     */
    static Store load(Seeds seeds) throws IOException {
        Store store = new Store();
        List<String> files = new ArrayList<>(List.of("seed.json"));
        for (int i = 0; i < files.size(); i++) {
            InputStream in = seeds.open(files.get(i));
            if (in == null) {
                throw new IOException("seed not found: " + files.get(i));
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
                if (seed.has("_include")) {
                    seed.getAsJsonArray("_include").forEach(name -> files.add(name.getAsString()));
                }
                store.add(seed, LocalDate.now());
            }
        }
        return store;
    }

    private void add(JsonObject seed, LocalDate today) {
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (!entry.getValue().isJsonArray() || entry.getKey().startsWith("_")) {
                continue;
            }
            for (JsonElement row : entry.getValue().getAsJsonArray()) {
                rows(entry.getKey()).add(resolveDates(row, today).getAsJsonObject());
            }
        }
    }

    private static JsonElement resolveDates(JsonElement element, LocalDate today) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), resolveDates(e.getValue(), today));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) {
                copy.add(resolveDates(e, today));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DAY.matcher(element.getAsString());
            if (m.matches()) {
                long count = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
                LocalDate day = m.group(2) == null ? today.plusDays(count) : today.plusYears(count);
                return new JsonPrimitive(day + m.group(3));
            }
        }
        return element;
    }

    // ---- lookups for tests and the start command: copies, safe to keep ----

    public synchronized List<String> tableNames() {
        return new ArrayList<>(tables.keySet());
    }

    /** Copies of every row of a table (empty for an unknown table). */
    public synchronized List<JsonObject> all(String table) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            copies.add(row.deepCopy());
        }
        return copies;
    }

    /** A copy of the row with this id, or null. */
    public synchronized JsonObject get(String table, int id) {
        JsonObject row = byId(table, id);
        return row == null ? null : row.deepCopy();
    }

    /** Copies of the rows whose field equals the value (compared as text, so 3 matches "3"). */
    public synchronized List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject row : select(table, r -> Objects.equals(Rows.str(r, field), String.valueOf(value)))) {
            copies.add(row.deepCopy());
        }
        return copies;
    }

    /** Sets one field of a stored row (tests: e.g. a shop's "paid_functions"). */
    public synchronized void set(String table, int id, String field, JsonElement value) {
        byId(table, id).add(field, value);
    }

    /** Puts copies of these rows back as the table's rows (tests: undo what a test changed). */
    public synchronized void replace(String table, List<JsonObject> rows) {
        rows(table).clear();
        for (JsonObject row : rows) {
            rows(table).add(row.deepCopy());
        }
    }

    /** The shopkeeper id that a login token stands for, or null when no login issued it. */
    public synchronized Integer userOfToken(String token) {
        if (token == null) {
            return null;
        }
        for (JsonObject session : rows("sessions")) {
            if (token.equals(Rows.str(session, "token"))) {
                return Rows.integer(session, "user_id");
            }
        }
        return null;
    }

    // ---- live access for the handlers (called while the router holds the store's lock) ----

    List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JsonObject byId(String table, int id) {
        for (JsonObject row : rows(table)) {
            Integer rowId = Rows.integer(row, "id");
            if (rowId != null && rowId == id) {
                return row;
            }
        }
        return null;
    }

    List<JsonObject> select(String table, Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (filter.test(row)) {
                result.add(row);
            }
        }
        return result;
    }

    /** Adds the row with the next free id of its table and returns it. */
    JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonObject r : rows(table)) {
            Integer id = Rows.integer(r, "id");
            if (id != null && id > max) {
                max = id;
            }
        }
        row.addProperty("id", max + 1);
        rows(table).add(row);
        return row;
    }

    boolean isAppKey(String key) {
        return key != null && !select("app_keys", r -> key.equals(Rows.str(r, "key"))).isEmpty();
    }

    /** Records a login and returns the new token. */
    String openSession(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.addProperty("user_id", userId);
        session.addProperty("created", Rows.now());
        insert("sessions", session);
        return token;
    }
}
