/*
 * Stand-in of the app's backend REST server (not part of the app): the account endpoints of login, password reset, shop applications, profile edits, feedback and uploads.
 */
package stubserver;

final class LoginRoutes {

    private LoginRoutes() {
    }

    static void register(Router r) {
    }
}
