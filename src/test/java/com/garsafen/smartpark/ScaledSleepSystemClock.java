/*
 * Replaces SystemClock.sleep under Robolectric. On the main looper it only advances the paused
 * clock. Other threads really sleep a fiftieth of the requested time, so background pollers pace
 * themselves without stalling the test.
 */
package com.garsafen.smartpark;

import android.os.Looper;
import android.os.SystemClock;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's SystemClock.sleep only moves the fake clock and returns at once, so a polling thread
 * that sleeps between requests (RollPoller) would spin. Off the main thread this sleeps for real,
 * 50 times shorter, and leaves the fake clock alone.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ScaledSleepSystemClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            advanceBy(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
            return;
        }
        try {
            // Example: a 2000 ms request sleeps 40 ms, while anything under 50 ms divides to 0 and
            // is raised to 1 ms.
            Thread.sleep(Math.max(1, millis / 50));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
