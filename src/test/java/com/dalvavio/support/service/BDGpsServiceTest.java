/*
 * Logs out, grants fine location and seeds the GPS provider's last known location in the
 * LocationManager shadow. It then starts the splash activity as the launcher would. From the
 * services the app asked to start, it takes the BDGpsService intent, builds that service and runs
 * its start command. MNJBaseApplication's latitude and longitude must then equal the seeded fix.
 */
package com.dalvavio.support.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.dalvavio.shopkeeper.AppServer;
import com.dalvavio.shopkeeper.Screens;
import com.dalvavio.support.app.MNJBaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash starts the location service once location is allowed; its fix is what web pages' getLocation reads. */
@RunWith(RobolectricTestRunner.class)
public class BDGpsServiceTest {

    @After
    public void tearDown() {
        Screens.settle(1000);
    }

    @Test
    public void theDevicesFixReachesTheLocationThatWebPagesRead() {
        AppServer.get();
        MNJBaseApplication.getInstance().logOut();
        Context app = RuntimeEnvironment.getApplication();
        // Permission and fix are both set up before the splash starts, since the splash checks for
        // permission when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Screens.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, "com.dalvavio.shopkeeper.ui.activity.ShopKeeperSplashActivity")));
        Screens.settle(500);
        // getNextStartedService returns started-service intents one at a time. The loop skips
        // others until the BDGpsService intent, and ends at null when none matches.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (service != null && !BDGpsService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Robolectric only records the start request, so the service is created and its start
        // command run by hand with flags 0 and start id 1.
        Robolectric.buildService(BDGpsService.class, service).create().startCommand(0, 1);

        // Coordinates are compared within 1e-6 degrees.
        assertEquals(39.9087, MNJBaseApplication.getLatitude(), 1e-6);
        assertEquals(116.3975, MNJBaseApplication.getLongitude(), 1e-6);
    }
}
