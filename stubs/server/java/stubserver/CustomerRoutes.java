/*
 * Stand-in of the app's backend REST server (not part of the app): customers, their cards, service logs and consumption analysis.
 */
package stubserver;

final class CustomerRoutes {

    private CustomerRoutes() {
    }

    static void register(Router r) {
    }
}
