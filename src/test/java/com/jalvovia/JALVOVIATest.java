/*
 * Starts the SDK through JALVOVIA's public methods. On a first start it registers, saves the
 * device id, token and secret, starts the services and schedules a repeating alarm; a later start
 * skips registration. Wrong app credentials fail registration and save no id. GPS switched off
 * shows a dialog and starts no service. Development mode changes the version string and the hosts.
 * tearDown finishes any activity a test started.
 */
package com.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.jalvovia.Application.DataCollectionConstants;
import com.jalvovia.DataCollectionSDK.Receivers.AlarmReceiver;
import com.soldelio.mobile.AppRun;
import com.soldelio.mobile.NativeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class JALVOVIATest {

    private ActivityController<NativeActivity> controller;

    @Before
    public void setUp() throws Exception {
        Sdk.reset();
    }

    @After
    public void tearDown() throws Exception {
        AppRun.finish(controller);
        Sdk.wakeWifiThreads();
    }

    @Test
    public void firstStartRegistersAndStartsTheSystemsLaterStartsSkipRegistration() throws Exception {
        controller = AppRun.start();
        final android.app.Application app = Sdk.app();
        assertTrue(AppRun.waitFor(() -> Sdk.said("SoldeLio").contains("device id: "), 20000));

        String id = JALVOVIA.getDeviceId(app);
        // The saved id has six digits, and the token and secret are each 32 lowercase hex
        // characters.
        assertTrue(id, id.matches("\\d{6}"));
        assertTrue(Sdk.said("SoldeLio").matches("(?s).*device registered.*device id: " + id + "\n.*"));
        assertTrue(JALVOVIA.getDeviceToken(app).matches("[0-9a-f]{32}"));
        assertTrue(JALVOVIA.getDeviceSecret(app).matches("[0-9a-f]{32}"));
        assertTrue(Sdk.names(Sdk.started()).contains("BackgroundIntentServiceV2, PollingIntentService"));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // The alarm repeats every 5 × 60 × 1000 = 300000 ms and is delivered to AlarmReceiver.
        assertEquals(5 * 60 * 1000L, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // a later start finds the device registered: no new registration, the same id at once
        Sdk.Recorder again = new Sdk.Recorder();
        // No wait is used: both callbacks are already recorded when startServices returns, the
        // registration one first and then the one carrying the saved id.
        JALVOVIA.startServices(controller.get(), "soldelio", "a4f1c9e27b3d4e58", "9c2e7f1a5b8d4036", again);
        assertEquals("[registrationComplete, startingSystemsComplete " + id + "]", again.events.toString());
        assertEquals(id, JALVOVIA.getDeviceId(app));
    }

    @Test
    public void wrongAppCredentialsFailRegistration() throws Exception {
        Sdk.Recorder rec = new Sdk.Recorder();
        // Only the secret is wrong. Exactly one event comes back, REG_AUTH_FAILED mentioning wrong
        // credentials, and the device id stays empty.
        JALVOVIA.startServices(Sdk.app(), "soldelio", "a4f1c9e27b3d4e58", "wrong", rec);
        assertTrue(AppRun.waitFor(() -> !rec.events.isEmpty(), 20000));
        assertEquals(1, rec.events.size());
        assertTrue(rec.events.get(0), rec.events.get(0).startsWith("registrationFailed REG_AUTH_FAILED ")
                && rec.events.get(0).contains("wrong credentials"));
        assertEquals("", JALVOVIA.getDeviceId(Sdk.app()));
    }

    @Test
    public void gpsOffIsShownAsStartingSystemsFailed() throws Exception {
        shadowOf((LocationManager) Sdk.app().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        controller = AppRun.start();
        assertTrue(AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()
                        .equals("Data collection not started"), 20000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS_OFF: GPS is switched off", shadowOf(dialog).getMessage().toString());
        // After the failed start, no service was started.
        assertTrue(shadowOf(Sdk.app()).getNextStartedService() == null);
    }

    @Test
    public void developmentModeVersionAuthValueAndLoggingWorkAsTheirCommentsSay() throws Exception {
        android.app.Application app = Sdk.app();
        assertEquals("3.2.8", JALVOVIA.getVersionNumber(app));
        JALVOVIA.setDevelopmentMode(app, "dev");
        JALVOVIA.setDevelopmentMode(app, ""); // leaves it
        // "dev" is added to the version followed by a dot; the empty mode given after it leaves
        // that unchanged.
        assertEquals("3.2.8dev.", JALVOVIA.getVersionNumber(app));
        assertEquals("https://imhere.dev.api.vendor.example/imhere/", DataCollectionConstants.pollURL(app));

        Sdk.Recorder rec = new Sdk.Recorder();
        JALVOVIA.startServices(app, "soldelio", "token", "secret", rec);
        // new char[128] holds 128 '\0' characters, which become 128 '0' characters. The expected
        // header is "Basic " plus the Base64 of (zeros + "token:" + Base64 of SHA-256 over zeros +
        // "secret").
        String zeros = new String(new char[128]).replace('\0', '0');
        String hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256")
                .digest((zeros + "secret").getBytes(StandardCharsets.UTF_8)));
        assertEquals("Basic " + Base64.getEncoder().encodeToString((zeros + "token:" + hash).getBytes(StandardCharsets.UTF_8)),
                JALVOVIA.getAuthValue());
        assertTrue(AppRun.waitFor(() -> !rec.events.isEmpty(), 20000));
        // In development mode, registration goes to the development host, which the first event
        // names.
        assertTrue(rec.events.toString(), rec.events.get(0).contains("andr.dev.api.vendor.example")); // the development host

        // The boot broadcast is sent with logging off, so the startup receiver logs nothing. The
        // shutdown broadcast, sent with logging on, leaves exactly one line from the shutdown
        // receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppRun.waitFor(() -> false, 0);
        JALVOVIA.setLoggingEnabled(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        AppRun.waitFor(() -> false, 0);
        JALVOVIA.setLoggingEnabled(false);
        assertTrue(ShadowLog.getLogsForTag("DEBUG_STARTUP_RECEIVER").isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("DEBUG_SHUTDOWN_RECEIVER").size());
    }
}
