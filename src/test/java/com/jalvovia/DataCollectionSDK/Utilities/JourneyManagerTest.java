/*
 * Feeds location fixes to the background service and checks journey detection and upload. A
 * journey is started by a fix faster than MAX_SPEED and ends once no fast fix has come for the
 * idle interval. Fixes are cached only while a journey runs, and each cached fix carries the
 * journey's start time in its "journey" extra. Cached fixes wait for wifi unless sending by wifi
 * only is turned off, and a refused upload keeps them. tearDown destroys the service and finishes
 * the activity that a test created.
 */
package com.jalvovia.DataCollectionSDK.Utilities;

import static com.jalvovia.Sdk.feed;
import static com.jalvovia.Sdk.fix;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvovia.Application.DataCollectionConstants;
import com.jalvovia.DataCollectionSDK.Services.BackgroundIntentServiceV2;
import com.jalvovia.JALVOVIA;
import com.jalvovia.Sdk;
import com.pririzo.API.APIManager;
import com.soldelio.mobile.AppRun;
import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.soldelio.ui.menu.MenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JourneyManagerTest {

    /**
     * All fix times are offsets in ms from this base, which is one hour before the class loads.
     */
    private static final long T0 = System.currentTimeMillis() - 3600000L;
    private ActivityController<NativeActivity> controller;
    private ServiceController<BackgroundIntentServiceV2> service;

    @Before
    public void setUp() throws Exception {
        Sdk.reset();
        // With MAX_SPEED 10, the speeds 13 and 20 count as fast and 0 and 4 as slow; the idle
        // interval is 2 minutes.
        DataCollectionConstants.MAX_SPEED = 10;
        DataCollectionConstants.BATTERY_SAVER_IDLE_INTERVAL = 120000;
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.destroy();
        }
        AppRun.finish(controller);
        Sdk.wakeWifiThreads();
    }

    /** The background service, as the system creates it, on a phone whose wifi is off. */
    private void startBackgroundService() {
        service = Robolectric.buildService(BackgroundIntentServiceV2.class).create();
        // Wifi is off, so cached fixes stay on the phone while sending is limited to wifi.
        Sdk.wifi(false, null, null);
    }

    /**
     * Gives the journey id of each cached fix, in cache order.
     */
    private static List<Long> cachedJourneys() {
        List<Long> ids = new ArrayList<Long>();
        for (Location l : JourneyManager.getCachedLocations()) {
            ids.add(l.getExtras().getLong("journey"));
        }
        return ids;
    }

    @Test
    public void fastFixesInsideTheBoundsMakeAJourneyThatEndsAfterTheIdleInterval() throws Exception {
        startBackgroundService();
        feed(fix(48.85, 2.35, 20, T0), fix(51.5, -0.12, 4, T0 + 2000)); // fast in Paris, slow in London
        assertTrue(cachedJourneys().isEmpty());

        // The fast fix at T0+4000 starts the journey and gives it its id. The fix at +64000 comes
        // 60000 ms later and is cached. At +124000, 124000 − 4000 = 120000 ms have passed since
        // the last fast fix, which equals the idle interval, so that fix is not cached.
        feed(fix(51.5, -0.12, 20, T0 + 4000), fix(51.501, -0.12, 0, T0 + 64000), fix(51.502, -0.12, 0, T0 + 124000));
        assertEquals("[" + (T0 + 4000) + ", " + (T0 + 4000) + "]", cachedJourneys().toString()); // the last one ends it

        feed(fix(51.503, -0.12, 0, T0 + 130000)); // after the end: not cached
        // The cache still holds two fixes, but the last location follows every fix, including ones
        // that are not cached.
        JALVOVIA.getCachedRecords();
        assertEquals(2, JourneyManager.getCachedLocations().size());
        assertEquals(51.503, JourneyManager.getLastLocation().getLatitude(), 0);
    }

    @Test
    public void aTripAfterHoursWithoutAnyFixIsANewJourney() throws Exception {
        startBackgroundService();
        feed(fix(51.5, -0.12, 13, T0), fix(51.501, -0.12, 13, T0 + 2000));
        // After 28800000 ms (8 hours) with no fix, the next journey's id is the time of its first
        // fix.
        feed(fix(51.6, -0.12, 13, T0 + 28800000), fix(51.601, -0.12, 13, T0 + 28802000));
        assertEquals("[" + T0 + ", " + T0 + ", " + (T0 + 28800000) + ", " + (T0 + 28800000) + "]", cachedJourneys().toString());
    }

    @Test
    public void manualJourneysNeedNoSpeedAndStoppedDetectionIgnoresFixesUntilResumed() throws Exception {
        startBackgroundService();
        JALVOVIA.startManualJourney();
        // In a manual journey, two speed-0 fixes 300000 ms apart are both cached, although the gap
        // is more than the idle interval; after the stop, nothing more is cached.
        feed(fix(51.5, -0.12, 0, T0), fix(51.5, -0.12, 0, T0 + 300000));
        assertEquals(2, JourneyManager.getCachedLocations().size());
        JALVOVIA.stopManualJourney();
        feed(fix(51.5, -0.12, 0, T0 + 302000));
        assertEquals(2, JourneyManager.getCachedLocations().size());

        // While detection is stopped, a fix does not even change the last location. After
        // resuming, a fast fix starts a journey whose id is its own time, shown as the third
        // cached entry.
        JALVOVIA.stopJourneyDetection();
        feed(fix(51.6, -0.12, 20, T0 + 304000));
        assertEquals(51.5, JourneyManager.getLastLocation().getLatitude(), 0);
        JALVOVIA.resumeJourneyDetection();
        feed(fix(51.7, -0.12, 20, T0 + 306000));
        assertEquals(T0 + 306000, (long) cachedJourneys().get(2));
    }

    @Test
    public void cachedFixesWaitForWifiThenGoToTheServerAndTheSettingsScreenCountsThem() throws Exception {
        controller = AppRun.start();
        // Waits until the app has logged its device id, then clicks the "Settings" entry in the
        // drawer by its name.
        assertTrue(AppRun.waitFor(() -> Sdk.said("SoldeLio").contains("device id: "), 20000));
        startBackgroundService();
        ListView drawer = controller.get().findViewById(R.id.drawer_menu_list);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if ("Settings".equals(((MenuItem) drawer.getAdapter().getItem(i)).name)) {
                drawer.performItemClick(null, i, i);
            }
        }
        // The result is ignored; the call gives the settings screen 100 ms to show its count.
        AppRun.waitFor(() -> false, 100);
        final TextView count = controller.get().findViewById(R.id.txt_locations_to_upload);

        JALVOVIA.setLoggingEnabled(true);
        // The fix at T0+122000 comes 120000 ms after the last fast fix, so it ends the journey,
        // and the two fixes before it are cached. With sending limited to wifi, nothing is
        // uploaded.
        feed(fix(51.5, -0.12, 20, T0), fix(51.501, -0.12, 20, T0 + 2000), fix(51.502, -0.12, 0, T0 + 122000));
        assertTrue(AppRun.waitFor(() -> "2".equals(count.getText().toString()), 3000));
        assertFalse(Sdk.said("DEBUG_JOURNEY_MANAGER").contains("Uploading")); // wifi only: held back

        // Joining wifi releases the upload; the count on screen falls to 0 and the cache empties.
        Sdk.wifi(true, "Office", "0a:00:00:00:00:01");
        assertTrue(AppRun.waitFor(() -> "0".equals(count.getText().toString()), 20000));
        assertTrue(JourneyManager.getCachedLocations().isEmpty());

        Sdk.wifi(false, null, null);
        // With wifi-only turned off, one journey fix is uploaded over mobile data. The fix at
        // +322000 comes 122000 ms after the fast one and only ends the journey.
        APIManager.getInstance().setDataTransferWifiOnly(controller.get(), false);
        feed(fix(51.5, -0.12, 20, T0 + 200000), fix(51.502, -0.12, 0, T0 + 322000));
        assertTrue(AppRun.waitFor(() -> Sdk.said("DEBUG_JOURNEY_MANAGER").contains("Uploaded 1 locations"), 20000));
        assertTrue(JourneyManager.getCachedLocations().isEmpty());
    }

    @Test
    public void aServiceRestartUploadsOnlyWhenWifiIsJoined() throws Exception {
        startBackgroundService();
        JALVOVIA.setLoggingEnabled(true);
        JALVOVIA.startManualJourney();
        feed(fix(51.5, -0.12, 0, T0));
        JALVOVIA.stopManualJourney();
        // One fix is cached when the service is recreated. On mobile data, creating the service
        // uploads nothing; created again with wifi joined, it uploads the one fix at once.
        service.destroy();
        startBackgroundService(); // on mobile data
        assertFalse(Sdk.said("DEBUG_JOURNEY_MANAGER").contains("Uploading"));

        service.destroy();
        Sdk.wifi(true, "Office", "0a:00:00:00:00:01");
        service = Robolectric.buildService(BackgroundIntentServiceV2.class).create();
        assertTrue(Sdk.said("DEBUG_JOURNEY_MANAGER").contains("Uploading 1"));
    }

    @Test
    public void aRefusedUploadKeepsTheFixesForTheNextTry() throws Exception {
        // Sdk.start() is not called here, so the server refuses the upload.
        startBackgroundService(); // on a device the server does not know
        JALVOVIA.setSendByWifiOnly(false);
        JALVOVIA.setLoggingEnabled(true);
        JALVOVIA.startManualJourney();
        feed(fix(51.5, -0.12, 0, T0));
        JALVOVIA.stopManualJourney();
        assertTrue(AppRun.waitFor(() -> Sdk.said("DEBUG_JOURNEY_MANAGER").contains("Upload failed"), 20000));
        // The log is cleared so that the second "Upload failed" can only come from the triggered
        // upload; the fix is still cached after both failures.
        ShadowLog.clear();
        JALVOVIA.triggerJourneyUpload();
        assertTrue(AppRun.waitFor(() -> Sdk.said("DEBUG_JOURNEY_MANAGER").contains("Upload failed"), 20000));
        assertEquals(1, JourneyManager.getCachedLocations().size());
    }
}
