package com.dalvavio.shopkeeper;

import com.dalvavio.shopkeeper.app.MNJApplication;

/** The app as tests run it: its backend setting points at the stand-in before the app starts. */
public class TestApplication extends MNJApplication {
    @Override
    public void onCreate() {
        AppServer.get();
        // Each test starts as the app does, with the shop's functions unpaid, whatever an earlier
        // test opened.
        Screens.pay();
        super.onCreate();
    }
}
