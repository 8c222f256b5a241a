/*
 * Stand-in of the app's backend REST server (not part of the app): the account endpoints of login, password reset, shop applications, profile edits, feedback and uploads.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import stubserver.Router.Access;
import stubserver.Router.ApiError;

final class LoginRoutes {

    private static final Random RANDOM = new Random();

    private LoginRoutes() {
    }

    static void register(Router r) {
        // SecurityApi.getPhone: "sends" an SMS code to the phone. The server keeps the code
        // (table "captchas") that the reset and the shop application then check; a newer code
        // replaces the older ones of the same phone.
        r.get("/security/phone", Access.OPEN, call -> {
            String phone = call.query("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new ApiError(400, "手机号格式不正确");
            }
            for (JsonObject old : call.store.select("captchas", row -> phone.equals(Rows.str(row, "phone")))) {
                old.addProperty("used", true);
            }
            JsonObject captcha = new JsonObject();
            captcha.addProperty("phone", phone);
            captcha.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            captcha.addProperty("used", false);
            captcha.addProperty("create_time", Rows.now());
            call.store.insert("captchas", captcha);
            JsonObject result = Rows.ok("ok");
            result.addProperty("data", "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
            return result;
        });

        // UserApi.resetPassword, body User {phone, captcha, password}: the phone's last code must
        // match; the account's password becomes the new one (ApiResult code 1).
        r.post("/user/reset-password", Access.OPEN, call -> {
            JsonObject body = call.bodyObject();
            String phone = Rows.str(body, "phone");
            useCaptcha(call.store, phone, Rows.str(body, "captcha"));
            JsonObject account = account(call.store, phone);
            if (account == null) {
                throw new ApiError(404, "该手机号尚未注册");
            }
            account.addProperty("password", Rows.str(body, "password"));
            return Rows.ok("密码重置成功");
        });

        // UserApi.updatePassword, body User {old_password, password}: the caller's own account;
        // the old password must be the stored one.
        r.post("/user/update-password", Access.USER, call -> {
            JsonObject body = call.bodyObject();
            JsonObject account = call.store.byId("shopkeepers", call.userId);
            if (!String.valueOf(Rows.str(body, "old_password")).equals(Rows.str(account, "password"))) {
                throw new ApiError(400, "原密码不正确");
            }
            if (Rows.str(body, "password") == null || Rows.str(body, "password").isEmpty()) {
                throw new ApiError(400, "新密码不能为空");
            }
            account.addProperty("password", Rows.str(body, "password"));
            return Rows.ok("密码修改成功");
        });

        // CityApi.getOnlineCities: the cities where shops may settle, by id.
        r.get("/city/online", Access.OPEN, call -> {
            List<JsonObject> cities = new ArrayList<>();
            for (JsonObject city : call.store.rows("online_cities")) {
                cities.add(Rows.pick(city, "id", "name"));
            }
            cities.sort(Comparator.comparing((JsonObject row) -> Rows.integer(row, "id")));
            return Rows.array(cities);
        });

        // ShopkeeperApi.settleSecurity, body {name, phone, captcha, city, address}: a request to
        // open a shop on the platform, kept in "settle_applications" once the phone's code checks.
        r.put("/security/shopkeeper/settle", Access.OPEN, call -> {
            JsonObject body = call.bodyObject();
            for (String field : new String[]{"name", "phone", "captcha", "city", "address"}) {
                if (Rows.str(body, field) == null || Rows.str(body, field).isEmpty()) {
                    throw new ApiError(400, "请填写完整的入驻信息");
                }
            }
            useCaptcha(call.store, Rows.str(body, "phone"), Rows.str(body, "captcha"));
            JsonObject application = Rows.pick(body, "name", "phone", "city", "address");
            application.addProperty("status", "PENDING");
            application.addProperty("create_time", Rows.now());
            call.store.insert("settle_applications", application);
            return Rows.ok("您的入驻申请已提交，我们会在3个工作日内与您联系");
        });

        // SessionApi.qrLogin, body {code, confirm}: the web back office shows a QR code (table
        // "web_qr_logins"). A scan (no confirm) marks it scanned by the caller; the confirm logs
        // that web page in as the caller. Unknown or expired codes answer 400.
        r.post("/security/qr-login", Access.USER, call -> {
            JsonObject body = call.bodyObject();
            String code = Rows.str(body, "code");
            List<JsonObject> found = call.store.select("web_qr_logins", row -> code != null && code.equals(Rows.str(row, "code")));
            if (found.isEmpty() || "EXPIRED".equals(Rows.str(found.get(0), "status"))) {
                throw new ApiError(400, "二维码已失效，请刷新网页后重新扫描");
            }
            JsonObject qr = found.get(0);
            if (Rows.flag(body, "confirm")) {
                if (!call.userId.equals(Rows.integer(qr, "user_id"))) {
                    throw new ApiError(400, "请先扫描二维码");
                }
                qr.addProperty("status", "CONFIRMED");
                qr.addProperty("login_time", Rows.now());
                return Rows.ok("网页版登录成功");
            }
            qr.addProperty("status", "SCANNED");
            qr.addProperty("user_id", call.userId);
            return Rows.ok("扫描成功，请确认登录");
        });

        // ShopkeeperApi.updateProfile, body Profile: stores the fields the body carries (name,
        // gender, birthday, nickname) on the caller's own account.
        r.put("/shopkeeper/{id}/profile", Access.USER, call -> {
            JsonObject account = call.store.byId("shopkeepers", call.self("id"));
            JsonObject body = call.bodyObject();
            for (String field : new String[]{"name", "nickname", "birthday", "gender"}) {
                if (body.has(field) && !body.get(field).isJsonNull()) {
                    account.add(field, body.get(field).deepCopy());
                }
            }
            return Rows.ok("修改成功");
        });

        // ShopkeeperApi.uploadProfileHead, multipart part "head": the image is stored and becomes
        // the account's avatar (its image id, which the app turns into the image's address).
        r.post("/shopkeeper/{id}/profile/head", Access.USER, call -> {
            JsonObject account = call.store.byId("shopkeepers", call.self("id"));
            JsonObject image = storeImage(call, "head");
            account.addProperty("avatar", String.valueOf(Rows.integer(image, "id")));
            return uploaded(image);
        });

        // ImageApi.uploadImage, multipart part "file": stores the image; the answer carries its
        // image id (message and data) and its address (url).
        r.post("/image/upload", Access.USER, call -> uploaded(storeImage(call, "file")));

        // The stored image's bytes at the address the app builds from an image id (the w and h
        // of the query are sizes the app asks for; the stand-in answers the image as stored).
        r.get("/image/{id}", Access.PUBLIC, call -> {
            JsonObject image = call.store.byId("images", call.pathInt("id"));
            if (image == null) {
                throw new ApiError(404, "图片不存在");
            }
            return Base64.getDecoder().decode(Rows.str(image, "data"));
        });

        // MiscApi.submitFeedback, body Feedback {id, content}: kept with the caller's id.
        r.post("/feedback", Access.USER, call -> {
            String content = Rows.str(call.bodyObject(), "content");
            if (content == null || content.isEmpty()) {
                throw new ApiError(400, "反馈内容不能为空");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("shopkeeper_id", call.userId);
            feedback.addProperty("content", content);
            feedback.addProperty("create_time", Rows.now());
            call.store.insert("feedbacks", feedback);
            return Rows.ok("提交成功");
        });
    }

    private static JsonObject account(Store store, String phone) {
        List<JsonObject> accounts = store.select("shopkeepers", row -> phone != null && phone.equals(Rows.str(row, "phone")));
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    /** Checks the phone's last unused SMS code and uses it up; a wrong or missing one is a 400. */
    private static void useCaptcha(Store store, String phone, String code) {
        List<JsonObject> codes = store.select("captchas", row -> phone != null && phone.equals(Rows.str(row, "phone"))
                && !Rows.flag(row, "used"));
        if (codes.isEmpty() || code == null || !code.equals(Rows.str(codes.get(codes.size() - 1), "code"))) {
            throw new ApiError(400, "验证码错误");
        }
        codes.get(codes.size() - 1).addProperty("used", true);
    }

    /** Stores the named part of a multipart upload in "images" (bytes as base64). */
    private static JsonObject storeImage(Router.Call call, String partName) {
        byte[] data = part(call, partName);
        if (data == null || data.length == 0) {
            throw new ApiError(400, "没有收到图片");
        }
        JsonObject image = new JsonObject();
        image.addProperty("owner_id", call.userId);
        image.addProperty("size", data.length);
        image.addProperty("data", Base64.getEncoder().encodeToString(data));
        image.addProperty("create_time", Rows.now());
        return call.store.insert("images", image);
    }

    private static JsonObject uploaded(JsonObject image) {
        String id = String.valueOf(Rows.integer(image, "id"));
        JsonObject result = Rows.ok(id);
        result.addProperty("data", id);
        result.addProperty("url", StubServer.API_BASE + "/image/" + id);
        return result;
    }

    /** The bytes of one part of a multipart/form-data body, or null. */
    private static byte[] part(Router.Call call, String name) {
        String type = call.contentType;
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0 || call.raw == null) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = call.raw;
        int start = indexOf(raw, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, boundary, start + boundary.length);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(raw, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"" + name + "\"")) {
                int from = headersEnd + 4;
                int to = next - 2; // the CRLF before the next boundary
                byte[] out = new byte[Math.max(0, to - from)];
                System.arraycopy(raw, from, out, 0, out.length);
                return out;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
