/*
 * Stand-in of the app's backend REST server (not part of the app): shops, service items, packages, courses and the mini shop.
 */
package stubserver;

final class ItemRoutes {

    private ItemRoutes() {
    }

    static void register(Router r) {
    }
}
