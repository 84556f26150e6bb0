/*
 * Checks WifiDetector's rule for trusting a network. A network joined at a place and still joined
 * 30 minutes later at that same place is stored as trusted. While a trusted network is joined,
 * journey detection skips fixes and a journey-stat broadcast names it. fixAt feeds slow fixes and
 * reports whether detection took them. join connects and wakes the detector's threads. setUp
 * starts the background service with wifi off; tearDown destroys it.
 */
package com.jalvovia.DataCollectionSDK.Utilities;

import static com.jalvovia.Sdk.feed;
import static com.jalvovia.Sdk.fix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.jalvovia.DataCollectionSDK.Services.BackgroundIntentServiceV2;
import com.jalvovia.JALVOVIA;
import com.jalvovia.Sdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiDetectorTest {

    private static final String HOME = "0a:00:00:00:00:02";
    private ServiceController<BackgroundIntentServiceV2> service;
    /**
     * Each fix moves this time on by 2000 ms, so every fix has its own time, which fixAt compares
     * against.
     */
    private long time = System.currentTimeMillis() - 3600000L;

    @Before
    public void setUp() throws Exception {
        Sdk.reset();
        // the detector trusts networks only while wifi never sleeps
        Settings.System.putInt(Sdk.app().getContentResolver(), Settings.System.WIFI_SLEEP_POLICY,
                Settings.System.WIFI_SLEEP_POLICY_NEVER);
        service = Robolectric.buildService(BackgroundIntentServiceV2.class).create();
        Sdk.wifi(false, null, null);
        Sdk.wakeWifiThreads();
    }

    @After
    public void tearDown() throws Exception {
        service.destroy();
        Sdk.wakeWifiThreads();
    }

    /** A slow fix at the given latitude; says whether journey detection took it. */
    private boolean fixAt(double lat) {
        time += 2000;
        feed(fix(lat, -0.12, 0, time));
        // A skipped fix leaves the last location at an older time, so this gives false.
        return JourneyManager.getLastLocation().getTime() == time;
    }

    /** Joins the network; 25 s later the detector takes the place where it was joined. */
    private void join(String bssid) throws Exception {
        Sdk.wifi(true, "Home", bssid);
        Sdk.wakeWifiThreads();
    }

    /**
     * Scans the sent broadcasts from the newest back and gives the latest journey-stat intent, or
     * null if none was sent.
     */
    private static Intent lastStats() {
        List<Intent> sent = shadowOf(Sdk.app()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (JALVOVIA.JOURNEY_STAT_BROADCAST.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    @Test
    public void aNetworkKeptHalfAnHourInOnePlaceIsTrustedAndStopsDetectionWhileJoined() throws Exception {
        assertTrue(fixAt(51.5));
        join(HOME);
        Sdk.wifi(true, "Home", HOME); // another connectivity broadcast while joined: one visit still
        assertTrue(fixAt(51.5009)); // 100 m on, still detecting
        // After 30 more minutes joined, the network is stored as trusted, and a fix back at the
        // joining place is skipped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertFalse(fixAt(51.5)); // stored, and detection stops

        // Leaving the network brings detection back, and no network counts as trusted while none
        // is joined.
        Sdk.wifi(false, null, null);
        assertTrue(fixAt(51.6));
        assertFalse(WifiDetector.isTrustedWifi());

        // Rejoining makes the network trusted at once. The stat broadcast lists it as "1  :  Home"
        // with the "wifi" extra true.
        join(HOME);
        assertTrue(WifiDetector.isTrustedWifi());
        assertFalse(fixAt(51.5));
        assertTrue(lastStats().getStringExtra("stats").contains("1  :  Home"));
        assertTrue(lastStats().getBooleanExtra("wifi", false));

        Sdk.wifi(false, null, null);
        assertTrue(fixAt(51.6));
    }

    @Test
    public void aNetworkThatMovedOrWasJoinedBeforeAnyFixIsNotTrusted() throws Exception {
        // Joining with no access point reported, and joining before any fix, both keep the network
        // from being trusted, even after 30 minutes joined.
        join(null); // joined while no access point is reported
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        Sdk.wifi(false, null, null);
        join("0a:00:00:00:00:03"); // no fix yet
        assertTrue(fixAt(51.5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        Sdk.wifi(false, null, null);

        join(HOME);
        // A 0.01° latitude step is about 1.1 km, so the network moved from where it was joined.
        // Fixes are still taken, and after 30 minutes it is still not trusted.
        assertTrue(fixAt(51.51)); // 1.1 km on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertTrue(fixAt(51.51));
        Sdk.wifi(false, null, null);

        join(HOME);
        assertFalse(WifiDetector.isTrustedWifi());
        assertTrue(fixAt(51.51));
        // None of the networks above was stored, so the stat text is empty.
        assertEquals("", lastStats().getStringExtra("stats"));
    }
}
