/*
 * Logs NativeActivity in and opens the Settings screen through DrivingRun, then checks three
 * things in one run. The miles and kms buttons switch each other off and store the chosen unit.
 * The version label joins the SDK version, "1.0" and the device id. A JOURNEY_STAT_BROADCAST
 * updates the locations-to-upload count, and the receiver for it is held only while Settings is
 * open, which the test shows by leaving the screen and coming back.
 */
package com.pririzo.NewUI.Screens.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvovia.JALVOVIA;
import com.pririzo.API.APIManager;
import com.pririzo.Application.Constants;
import com.pririzo.NewUI.Screens.DrivingRun;
import com.soldelio.mobile.AppRun;
import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Settings screen, reached from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    /**
     * Kept in a field so tearDown can finish the activity; AppRun.finish does nothing when it is
     * still null because start never ran.
     */
    private ActivityController<NativeActivity> controller;

    @After
    public void tearDown() {
        AppRun.finish(controller);
    }

    @Test
    public void unitButtonsStoreTheUnitAndTheScreenShowsVersionsAndLocationsToUpload() throws Exception {
        controller = AppRun.start();
        final NativeActivity activity = controller.get();
        String deviceId = DrivingRun.deviceId(activity);
        DrivingRun.login(activity);
        DrivingRun.openMenu(activity, "#Settings");
        final TextView version = activity.findViewById(R.id.txt_version);
        // The version text is filled in later, so this polls for up to 3000 ms until it is
        // non-empty; the null check covers a layout without that view.
        DrivingRun.until(() -> version != null && version.getText().length() > 0, 3000);
        View miles = activity.findViewById(R.id.btn_miles), kms = activity.findViewById(R.id.btn_kms);

        // Miles is expected to be active by default, so tapping kms moves the unit away from the
        // default.
        assertTrue(miles.isActivated());
        assertFalse(kms.isActivated());
        kms.performClick();
        assertTrue(kms.isActivated());
        assertFalse(miles.isActivated());
        // The setting kept by APIManager and the static Constants.bUnitMiles flag must both follow
        // the tap.
        assertFalse(APIManager.getInstance().isUnitMile(activity));
        assertFalse(Constants.bUnitMiles);
        miles.performClick();
        assertTrue(miles.isActivated() && !kms.isActivated() && APIManager.getInstance().isUnitMile(activity));

        // The SDK version number runs straight into "1.0 : " with no separator, followed by the
        // device id.
        assertEquals(JALVOVIA.getVersionNumber(activity) + "1.0 : " + deviceId, version.getText().toString());

        activity.sendBroadcast(new Intent(JALVOVIA.JOURNEY_STAT_BROADCAST).putExtra("locations", 7));
        final TextView locations = activity.findViewById(R.id.txt_locations_to_upload);
        assertTrue(DrivingRun.until(() -> locations.getText().toString().equals("7"), 3000));

        DrivingRun.openMenu(activity, "#MyDrivingScore"); // leaving lets go of the receiver, coming back takes it again
        // Once Settings is left, no receiver may remain for the journey-stat intent; the second
        // broadcast, carrying 8, then shows that reopening the screen registers it again.
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(JALVOVIA.JOURNEY_STAT_BROADCAST)).isEmpty());
        DrivingRun.openMenu(activity, "#Settings");
        activity.sendBroadcast(new Intent(JALVOVIA.JOURNEY_STAT_BROADCAST).putExtra("locations", 8));
        assertTrue(DrivingRun.until(() -> locations.getText().toString().equals("8"), 3000));
    }
}
