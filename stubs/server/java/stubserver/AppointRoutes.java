/*
 * Stand-in of the app's backend REST server (not part of the app): appointments, orders and beautician schedules.
 */
package stubserver;

final class AppointRoutes {

    private AppointRoutes() {
    }

    static void register(Router r) {
    }
}
