package com.dalvavio.shopkeeper;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command's main: starts the backend stand-in, runs the app from its launcher (StartTour), stops the server. */
public final class TourMain {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        AppServer.get();
        System.out.println("backend stand-in on " + System.getProperty("shopkeeper.host"));
        Result r = JUnitCore.runClasses(StartTour.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        AppServer.stop();
        System.out.println("start " + (r.wasSuccessful() ? "OK" : "FAILED"));
        // Robolectric leaves non-daemon threads behind
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
