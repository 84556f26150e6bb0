/*
 * Checks WebRequest.classifyJourney end to end against the server that AppRun.http calls. The test
 * records a short manual journey by feeding three GPS fixes to Robolectric's location manager and
 * waits for the SDK to cache them and then upload them. It reads the single journey back from the
 * home summary endpoint, sends a classification, and reads the journey again to confirm all three
 * classification fields. JourneyManager is driven through static calls, so tearDown stops any
 * journey before it finishes the activity.
 */
package com.pririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.android.volley.Response;
import com.jalvovia.DataCollectionSDK.Utilities.JourneyManager;
import com.pririzo.Application.Constants;
import com.pririzo.NewUI.Screens.DrivingRun;
import com.soldelio.mobile.AppRun;
import com.soldelio.mobile.NativeActivity;
import com.soldelio.utils.LoginUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class WebRequestTest {

    private ActivityController<NativeActivity> controller;

    @After
    public void tearDown() {
        // Stops the SDK's journey before the activity goes, so a journey left running by a failed
        // assertion does not carry into the next test.
        JourneyManager.onStop("test over");
        AppRun.finish(controller);
    }

    /** The fleet API's journeys of this device, as the stand-in reports them. */
    private static JSONObject journeyOf(String deviceId) throws Exception {
        // Asks for the device's home summary with the app's own authorisation headers and unwraps
        // the "data" object of the reply.
        JSONObject data = new JSONObject(AppRun.http("GET", Constants.API_BASE_URL + Constants.API_HOME_SUMMARY_FULL_URL + "/"
                + deviceId, LoginUtils.getAuthorisationHeaders(), null)).getJSONObject("data");
        // Exactly one journey must exist, so the entry at index 0 is the one this test uploaded; a
        // leftover or doubled upload fails here.
        assertEquals(1, data.getJSONObject("journeyItem").getJSONArray("journeys").length());
        return data.getJSONObject("journeyItem").getJSONArray("journeys").getJSONObject(0);
    }

    @Test
    public void classifyJourneyChangesTheJourneysClassificationOnTheFleetApi() throws Exception {
        controller = AppRun.start();
        final NativeActivity activity = controller.get();
        String deviceId = DrivingRun.deviceId(activity);

        // a short manual journey, uploaded by the SDK
        JourneyManager.startManualJourney();
        ShadowLocationManager gps = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        long start = System.currentTimeMillis();
        // The fixes move 0.001 degrees north each step at 12 m/s and are 10 s apart in wall time;
        // (i+1)*10000000000L puts their elapsed-realtime stamps 10, 20 and 30 s ahead of the
        // clock, so each fix is newer than the last.
        for (int i = 0; i < 3; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(53.80 + i * 0.001);
            fix.setLongitude(-1.55);
            fix.setSpeed(12);
            fix.setTime(start + i * 10000);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + (i + 1) * 10000000000L);
            gps.simulateLocation(fix);
        }
        // Waits up to 5 s until all three fixes are cached, so stopping the journey does not cut
        // any of them off.
        assertTrue(AppRun.waitFor(() -> JourneyManager.getCachedLocations().size() >= 3, 5000));
        JourneyManager.stopManualJourney();
        JourneyManager.triggerJourneyUpload();
        // An empty cache is taken as the sign that the upload finished, allowing up to 20 s.
        assertTrue(AppRun.waitFor(() -> JourneyManager.getCachedLocations().isEmpty(), 20000));
        JSONObject journey = journeyOf(deviceId);
        // The field must be absent beforehand, so the later assertions show the change came from
        // classifyJourney.
        assertFalse(journey.has("classificationType1"));

        // The one-element array lets the anonymous listener hand its reply to the test; waitFor
        // idles the main looper, so the callback can run there, and a reply with any content ends
        // the wait.
        final String[] answer = new String[1];
        new WebRequest().classifyJourney(journey.getString("id"), "Business", "Driver", "Car",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        answer[0] = response;
                    }
                });
        assertTrue(AppRun.waitFor(() -> answer[0] != null, 20000));

        journey = journeyOf(deviceId);
        assertEquals("Business", journey.getString("classificationType1"));
        assertEquals("Driver", journey.getString("classificationType2"));
        assertEquals("Car", journey.getString("classificationType3"));
    }
}
