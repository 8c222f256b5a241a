/*
 * Stand-in of the app's backend REST server (not part of the app): beauticians, their services, work logs and salaries.
 */
package stubserver;

final class BeauticianRoutes {

    private BeauticianRoutes() {
    }

    static void register(Router r) {
    }
}
