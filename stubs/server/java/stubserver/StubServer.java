/*
 * Stand-in of the app's backend REST server (not part of the app; the app cannot reach its real
 * backend). It binds 127.0.0.1, keeps its state in memory, seeded from a JSON file, and serves the
 * endpoints the app calls under the base path "/v4", doing their work on the stored state.
 *
 * Start: {@code java -cp <classes>:<gson> stubserver.StubServer PORT [SEED_FILE]} (without a seed
 * file the class-path resource /stubserver/seed.json is used). Tests: {@code StubServer.start(0)},
 * then {@link #port()}, {@link #state()} and {@link #stop()}.
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;

public final class StubServer {

    /** The app's API version path (MNJApplication sets Constants.API_VERSION_PATH to it). */
    public static final String API_BASE = "/v4";

    /** The request header that carries the app key or the login token. */
    public static final String KEY_HEADER = "X-API-KEY";

    private final HttpServer http;
    private final Store store;

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the class-path seed. */
    public static StubServer start(int port) throws IOException {
        return start(port, Store.fromClasspath());
    }

    public static StubServer start(int port, Store store) throws IOException {
        Router router = new Router(store);
        AppRoutes.register(router);
        SecurityRoutes.register(router);
        ShopkeeperRoutes.register(router);
        BusinessRoutes.register(router);
        ShopRoutes.register(router);
        FinanceRoutes.register(router);
        ContactRoutes.register(router);
        LoginRoutes.register(router);
        WorkRoutes.register(router);
        AppointRoutes.register(router);
        CustomerRoutes.register(router);
        CashierRoutes.register(router);
        BeauticianRoutes.register(router);
        ItemRoutes.register(router);
        PromoRoutes.register(router);
        SupplierRoutes.register(router);

        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", router);
        http.start();
        return new StubServer(http, store);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The URL the app's client should use as its base, e.g. http://127.0.0.1:18080/v4. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API_BASE;
    }

    public Store state() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StubServer PORT [SEED_FILE]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Store store = args.length > 1 ? Store.fromFile(Paths.get(args[1])) : Store.fromClasspath();
        StubServer server = start(port, store);
        System.out.println("stub server listening on " + server.baseUrl());
    }
}
