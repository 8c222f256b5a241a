/*
 * Stand-in of the app's backend REST server (not part of the app): login (SecurityApi).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

import stubserver.Router.Access;
import stubserver.Router.ApiError;

final class SecurityRoutes {

    private SecurityRoutes() {
    }

    static void register(Router r) {
        // SecurityApi.verifyUser, body User {phone, password, first_login, user_type}: checks the
        // phone and password against the stored accounts and answers a Token {token, id} whose
        // token the app sends with every later call. A wrong pair answers 400 with the message
        // that the login screen shows.
        r.post("/security/verify/user", Access.OPEN, call -> {
            JsonObject body = call.bodyObject();
            String phone = Rows.str(body, "phone");
            String password = Rows.str(body, "password");
            List<JsonObject> accounts = call.store.select("shopkeepers",
                    row -> phone != null && phone.equals(Rows.str(row, "phone")));
            if (accounts.isEmpty() || password == null || !password.equals(Rows.str(accounts.get(0), "password"))) {
                throw new ApiError(400, "手机号或密码错误");
            }
            int userId = Rows.integer(accounts.get(0), "id");
            JsonObject token = new JsonObject();
            token.addProperty("code", 1);
            token.addProperty("message", "登录成功");
            token.addProperty("token", call.store.openSession(userId));
            token.addProperty("id", userId);
            return token;
        });
    }
}
