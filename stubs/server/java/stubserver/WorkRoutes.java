/*
 * Stand-in of the app's backend REST server (not part of the app): the work dashboard's announcements, news, platform activities and messages.
 */
package stubserver;

final class WorkRoutes {

    private WorkRoutes() {
    }

    static void register(Router r) {
    }
}
