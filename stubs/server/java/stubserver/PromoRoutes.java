/*
 * Stand-in of the app's backend REST server (not part of the app): promotions, red packets, group buys and greetings.
 */
package stubserver;

final class PromoRoutes {

    private PromoRoutes() {
    }

    static void register(Router r) {
    }
}
