/*
 * Stand-in of the app's backend REST server (not part of the app): cashier orders, card deductions and consumption records.
 */
package stubserver;

final class CashierRoutes {

    private CashierRoutes() {
    }

    static void register(Router r) {
    }
}
