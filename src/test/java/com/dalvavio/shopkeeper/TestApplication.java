package com.dalvavio.shopkeeper;

import com.dalvavio.shopkeeper.app.MNJApplication;

/** The app as tests run it: its backend setting points at the stand-in before the app starts. */
public class TestApplication extends MNJApplication {
    @Override
    public void onCreate() {
        AppServer.get();
        super.onCreate();
    }
}
