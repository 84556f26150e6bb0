/*
 * Checks, on a running NativeActivity, that APIManager keeps credentials, settings flags and a
 * profile photo between a write and the next read. Each test takes a fresh activity from
 * AppRun.start and the shared APIManager instance from getInstance. tearDown puts back the two
 * Constants statics that the flag setters change, then finishes the activity, so a later test
 * again starts from the defaults that flagsDefaultAndAreStored expects.
 */
package com.pririzo.API;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import com.pririzo.API.SmartReport.SmartReport;
import com.pririzo.Application.Constants;
import com.soldelio.mobile.AppRun;
import com.soldelio.mobile.NativeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class APIManagerTest {

    private ActivityController<NativeActivity> controller;
    private NativeActivity activity;
    private APIManager api;

    @Before
    public void setUp() {
        controller = AppRun.start();
        activity = controller.get();
        api = APIManager.getInstance();
    }

    @After
    public void tearDown() {
        // These Constants fields are static and outlive the activity; setDistanceUnitMile(false)
        // and setDataTransferWifiOnly(false) leave them false unless they are put back here.
        Constants.bUnitMiles = true;
        Constants.bWifiOnly = true;
        AppRun.finish(controller);
    }

    @Test
    public void credentialsAreStoredTogetherAndKeyedOnTheMail() {
        assertFalse(api.haveCredentials(activity));
        // All three values go in through one call and come back through separate getters.
        api.setCredentials(activity, 42, "ann@example.com", "secret");
        assertTrue(api.haveCredentials(activity));
        assertEquals(42, api.getCredentialUserID(activity));
        assertEquals("ann@example.com", api.getCredentialEmail(activity));
        assertEquals("secret", api.getCredentialPassword(activity));
        assertFalse(activity.getSharedPreferences("wejo", 0).getAll().containsValue("secret")); // sealed, not plain

        // After clearing, the user id reads 0 and the password null, not the old values.
        api.clearCredentials(activity);
        assertFalse(api.haveCredentials(activity));
        assertEquals(0, api.getCredentialUserID(activity));
        assertNull(api.getCredentialPassword(activity));

        // A user id and password with a null email still don't count as credentials.
        api.setCredentials(activity, 43, null, "secret");
        assertFalse(api.haveCredentials(activity));
    }

    @Test
    public void flagsDefaultAndAreStored() {
        assertFalse(api.onBoardingShown(activity));
        assertFalse(api.fleetToggleOn(activity));
        assertTrue(api.isUnitMile(activity));
        assertTrue(api.isDataTransferWifiOnly(activity));

        api.setOnBoardingShown(activity, true);
        api.setFleetToggleOn(activity, true);
        api.setDistanceUnitMile(activity, false);
        api.setDataTransferWifiOnly(activity, false);

        assertTrue(api.onBoardingShown(activity));
        assertTrue(api.fleetToggleOn(activity));
        assertFalse(api.isUnitMile(activity));
        // Besides storing the flag, each setter mirrors it into the matching Constants field,
        // which the test reads directly.
        assertFalse(Constants.bUnitMiles);
        assertFalse(api.isDataTransferWifiOnly(activity));
        assertFalse(Constants.bWifiOnly);
    }

    @Test
    public void profilePhotoRoundTripsThroughBase64() throws Exception {
        assertFalse(api.haveProfilePhoto(activity));
        // A device report whose image is a string of 100 'A' characters still doesn't make
        // haveProfilePhoto true.
        api.setDeviceReport(new SmartReport("7012"));
        api.deviceReport().setImage(new String(new char[100]).replace('\0', 'A'));
        assertFalse(api.haveProfilePhoto(activity));

        // savePhotoAsBase64String needs a real image file, so a 20 by 10 PNG is written to the
        // cache directory; its pixel values only need to vary across the grid.
        BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 10; y++) {
                image.setRGB(x, y, x * 997 + y * 7919);
            }
        }
        File file = new File(activity.getCacheDir(), "photo.png");
        ImageIO.write(image, "png", file);
        api.savePhotoAsBase64String(Uri.fromFile(file));

        assertTrue(api.haveProfilePhoto(activity));
        // getProfilePhoto decodes the stored Base64 back into a Bitmap, so its size must match the
        // PNG's.
        Bitmap photo = api.getProfilePhoto(activity);
        assertEquals(20, photo.getWidth());
        assertEquals(10, photo.getHeight());

        // A URI to a file that does not exist must leave the stored image as it was.
        String saved = api.deviceReport().image();
        api.savePhotoAsBase64String(Uri.fromFile(new File(activity.getCacheDir(), "missing.png")));
        assertEquals(saved, api.deviceReport().image());
    }
}
