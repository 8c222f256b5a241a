package com.dalvavio.shopkeeper;

import java.io.IOException;
import java.io.UncheckedIOException;

import stubserver.StubServer;

/** The backend stand-in, started once per JVM on a free port; the app reaches it through "shopkeeper.host". */
public final class AppServer {
    private static StubServer server;

    private AppServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("shopkeeper.host", "127.0.0.1:" + server.port());
        }
        return server;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }
}
