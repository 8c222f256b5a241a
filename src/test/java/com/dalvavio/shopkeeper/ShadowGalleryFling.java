package com.dalvavio.shopkeeper;

import java.time.Duration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Host adapter, not app code: a Gallery scrolls by a runnable that re-posts itself until its
 * Scroller, timed by the clock, has finished. On a device the clock moves between frames; in
 * Robolectric it stands still while a screen is being set up, so a turn of the home screen's
 * banners that starts then would never end. Each step lets one millisecond pass, as a frame would.
 */
@Implements(className = "android.widget.Gallery$FlingRunnable")
public class ShadowGalleryFling {
    @RealObject
    private Object real;

    @Implementation
    protected void run() {
        ShadowPausedSystemClock.advanceBy(Duration.ofMillis(1));
        Shadow.directlyOn(real, "android.widget.Gallery$FlingRunnable", "run");
    }
}
