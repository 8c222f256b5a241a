/*
 * Stand-in of the app's backend REST server (not part of the app): routing, the key check and the
 * JSON in and out.
 *
 * Each endpoint is one small handler registered with its method and the path that the app's
 * Retrofit interface declares (without the "/v4" base path), e.g.
 * {@code r.get("/shop/{id}/metrics", Access.USER, call -> ...)}. A handler returns the body to send
 * (anything Gson can write) or throws {@link ApiError} for an error status.
 *
 * Keys: the app sends its key in the {@value StubServer#KEY_HEADER} header. Before login that is
 * the app's own key (table "app_keys"), after login the token that the login returned (table
 * "sessions"). OPEN routes take either, USER routes only a login token; otherwise the answer is
 * 403 with an ApiResult body, which the app reads as "log in again".
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Router implements HttpHandler {

    /** PUBLIC: no key at all, as for the images that the app's image loader fetches by address. */
    enum Access { OPEN, USER, PUBLIC }

    interface Handler {
        Object handle(Call call);
    }

    /** An error answer: the status and the ApiResult message the app shows. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private record Route(String method, String[] parts, Access access, Handler handler) {
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    Router(Store store) {
        this.store = store;
    }

    void get(String path, Access access, Handler handler) {
        add("GET", path, access, handler);
    }

    void post(String path, Access access, Handler handler) {
        add("POST", path, access, handler);
    }

    void put(String path, Access access, Handler handler) {
        add("PUT", path, access, handler);
    }

    void delete(String path, Access access, Handler handler) {
        add("DELETE", path, access, handler);
    }

    private void add(String method, String path, Access access, Handler handler) {
        routes.add(new Route(method, split(path), access, handler));
    }

    private static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status;
        Object body;
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (!path.startsWith(StubServer.API_BASE + "/")) {
                throw new ApiError(404, "未知接口: " + path);
            }
            String[] parts = split(path.substring(StubServer.API_BASE.length()));
            for (int i = 0; i < parts.length; i++) {
                parts[i] = URLDecoder.decode(parts[i], StandardCharsets.UTF_8);
            }
            synchronized (store) {
                body = dispatch(exchange, parts);
            }
            status = 200;
        } catch (ApiError e) {
            status = e.status;
            JsonObject result = new JsonObject();
            result.addProperty("code", e.status);
            result.addProperty("message", e.getMessage());
            body = result;
        } catch (RuntimeException e) {
            status = 500;
            JsonObject result = new JsonObject();
            result.addProperty("code", 500);
            result.addProperty("message", "服务异常: " + e);
            body = result;
        }
        // A handler may answer raw bytes (a stored image); anything else goes out as JSON.
        boolean binary = body instanceof byte[];
        byte[] bytes = binary ? (byte[]) body : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", binary ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange exchange, String[] parts) throws IOException {
        String method = exchange.getRequestMethod();
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = match(route.parts, parts);
            if (params == null) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(method)) {
                continue;
            }
            String key = exchange.getRequestHeaders().getFirst(StubServer.KEY_HEADER);
            Integer userId = store.userOfToken(key);
            if (route.access != Access.PUBLIC && userId == null && (route.access == Access.USER || !store.isAppKey(key))) {
                throw new ApiError(403, "请重新登录");
            }
            byte[] raw;
            try (InputStream in = exchange.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Call call = new Call(store, params, query(exchange), isMultipart(type) ? null : readBody(raw), userId);
            call.raw = raw;
            call.contentType = type;
            return route.handler.handle(call);
        }
        throw new ApiError(pathKnown ? 405 : 404, "未知接口: " + method + " /" + String.join("/", parts));
    }

    private static Map<String, String> match(String[] pattern, String[] parts) {
        if (pattern.length != parts.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                params.put(p.substring(1, p.length() - 1), parts[i]);
            } else if (!p.equals(parts[i])) {
                return null;
            }
        }
        return params;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(name, value);
        }
        return query;
    }

    private static boolean isMultipart(String contentType) {
        return contentType != null && contentType.startsWith("multipart/");
    }

    private static JsonElement readBody(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8);
        return text.isBlank() ? null : JsonParser.parseString(text);
    }

    /** One request as a handler sees it: path and query parameters, the JSON body, the caller. */
    static final class Call {
        final Store store;
        final Integer userId;
        private final Map<String, String> pathParams;
        private final Map<String, String> query;
        private final JsonElement body;
        /** The request body as sent (a multipart upload is read from here) and its content type. */
        byte[] raw;
        String contentType;

        Call(Store store, Map<String, String> pathParams, Map<String, String> query, JsonElement body, Integer userId) {
            this.store = store;
            this.pathParams = pathParams;
            this.query = query;
            this.body = body;
            this.userId = userId;
        }

        int pathInt(String name) {
            try {
                return Integer.parseInt(pathParams.get(name));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误: " + name);
            }
        }

        String pathStr(String name) {
            return pathParams.get(name);
        }

        /** A query parameter, or null when absent or empty. */
        String query(String name) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        Integer queryInt(String name) {
            String value = query(name);
            if (value == null) {
                return null;
            }
            try {
                return Integer.valueOf(value);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误: " + name);
            }
        }

        Long queryLong(String name) {
            String value = query(name);
            if (value == null) {
                return null;
            }
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误: " + name);
            }
        }

        /** The JSON body as an object; a missing body is an error. */
        JsonObject bodyObject() {
            if (body == null || !body.isJsonObject()) {
                throw new ApiError(400, "请求内容为空");
            }
            return body.getAsJsonObject();
        }

        /** The JSON body as an array; a missing body is an error. */
        com.google.gson.JsonArray bodyArray() {
            if (body == null || !body.isJsonArray()) {
                throw new ApiError(400, "请求内容为空");
            }
            return body.getAsJsonArray();
        }

        /** The caller's own shopkeeper id; a path id of another shopkeeper is refused. */
        int self(String pathParam) {
            int id = pathInt(pathParam);
            if (userId == null || userId != id) {
                throw new ApiError(403, "无权访问");
            }
            return id;
        }

        /** The shop with this path id if the caller keeps it. */
        JsonObject ownShop(String pathParam) {
            JsonObject shop = store.byId("shops", pathInt(pathParam));
            if (shop == null || userId == null || !userId.equals(Rows.integer(shop, "shopkeeper_id"))) {
                throw new ApiError(404, "门店不存在");
            }
            return shop;
        }

        /** The row of a table (a beautician, a customer) with this path id if it belongs to a shop the caller keeps. */
        JsonObject ownShopRow(String table, String pathParam) {
            JsonObject row = store.byId(table, pathInt(pathParam));
            Integer shopId = row == null ? null : Rows.integer(row, "shop_id");
            JsonObject shop = shopId == null ? null : store.byId("shops", shopId);
            if (shop == null || userId == null || !userId.equals(Rows.integer(shop, "shopkeeper_id"))) {
                throw new ApiError(404, "资料不存在");
            }
            return row;
        }

        /** Like {@link #ownShop(String)} for a shop id given as a query parameter. */
        JsonObject ownShopByQuery(String queryParam) {
            return ownShopById(queryInt(queryParam));
        }

        /** Like {@link #ownShop(String)} for a shop id given in a request body. */
        JsonObject ownShopById(Integer id) {
            JsonObject shop = id == null ? null : store.byId("shops", id);
            if (shop == null || userId == null || !userId.equals(Rows.integer(shop, "shopkeeper_id"))) {
                throw new ApiError(404, "门店不存在");
            }
            return shop;
        }
    }
}
