/*
 * Tests, against the server that DrivingRun calls, that after login NativeActivity puts the
 * fetched home summary on APIManager's device report and writes it to summary.json in the files
 * dir. A second test checks that a later start with no active network shows that saved copy.
 * fetchedAfterLogin runs the shared steps in the order they depend on: start, wait for device
 * registration, upload one journey, log in, then read the server's summary for comparison. The
 * controller field is shared with tearDown, so the activity it holds last is finished after each
 * test, including one started halfway through a test.
 */
package com.pririzo.NewUI.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.pririzo.API.APIManager;
import com.soldelio.mobile.AppRun;
import com.soldelio.mobile.NativeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/** The home summary that NativeActivity fetches after login and registration, saves and shows offline. */
@RunWith(RobolectricTestRunner.class)
public class HomeSummaryTest {

    private ActivityController<NativeActivity> controller;

    @After
    public void tearDown() {
        AppRun.finish(controller);
    }

    private JSONObject fetchedAfterLogin() throws Exception {
        controller = AppRun.start();
        String id = DrivingRun.deviceId(controller.get());
        // Six fixes at 15 m/s from today's noon form one journey, which is why the first test
        // expects exactly one entry in journeys.
        DrivingRun.upload(id, DrivingRun.TODAY, 6, 15);
        DrivingRun.login(controller.get());
        // The summary is read after login, so it reflects the same uploaded data that the app
        // fetched.
        return DrivingRun.summary(id);
    }

    @Test
    public void afterLoginTheDeviceSummaryIsFetchedSavedAndSetOnTheReport() throws Exception {
        JSONObject server = fetchedAfterLogin();

        JSONObject shown = APIManager.getInstance().deviceReport().homeSummaryFullData();
        // Both sides are compared as serialised text, so the shown object must serialise exactly
        // as the server's does.
        assertEquals(server.toString(), shown.toString());
        assertEquals(1, shown.getJSONObject("journeyItem").getJSONArray("journeys").length());
        File saved = new File(controller.get().getFilesDir(), "summary.json");
        assertEquals(server.toString(), new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
    }

    @Test
    public void aLaterStartWithoutNetworkShowsTheSavedSummary() throws Exception {
        JSONObject server = fetchedAfterLogin();
        AppRun.finish(controller);
        // With no active network info, ConnectivityManager reports no connection to the next
        // start.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);

        // The new controller replaces the finished one, so tearDown finishes this second activity.
        controller = AppRun.start();

        // The report has to be set from summary.json alone, within 5 s, since the network is off.
        assertTrue(DrivingRun.until(() -> APIManager.getInstance().deviceReport() != null, 5000));
        assertEquals(server.toString(), APIManager.getInstance().deviceReport().homeSummaryFullData().toString());
    }
}
