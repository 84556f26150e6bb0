/*
 * Checks which services the boot, shutdown, alarm and restart broadcasts start, and that the
 * status and polling services they start reach the server, judged by what those services log.
 * setUp turns logging on, because run() reads the log. It also reads Sdk.started() once, so that
 * the services started by Sdk.start() are not counted in the tests.
 */
package com.jalvovia.DataCollectionSDK.Receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.jalvovia.DataCollectionSDK.Services.BackgroundIntentServiceV2;
import com.jalvovia.DataCollectionSDK.Services.PollingIntentService;
import com.jalvovia.DataCollectionSDK.Services.StatusIntentService;
import com.jalvovia.DataCollectionSDK.Utilities.JourneyManager;
import com.jalvovia.JALVOVIA;
import com.jalvovia.Sdk;
import com.soldelio.mobile.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Before
    public void setUp() throws Exception {
        Sdk.reset();
        AppRun.resetSingletons();
        JALVOVIA.setLoggingEnabled(true);
        Sdk.start();
        Sdk.started();
    }

    @After
    public void tearDown() throws Exception {
        // The logging flag is static and would stay on for the next test class.
        JALVOVIA.setLoggingEnabled(false);
        Sdk.wakeWifiThreads();
    }

    /** Runs the status or polling service on the intent, as the system would; gives what it logged of the server's answer. */
    private static String run(Class<? extends android.app.Service> type, Intent intent, final String tag) throws Exception {
        // The log is cleared so that the first entry under the tag comes from this run;
        // startCommand(0, 1) passes no flags and start id 1.
        ShadowLog.clear();
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        assertTrue(tag, AppRun.waitFor(() -> !ShadowLog.getLogsForTag(tag).isEmpty(), 20000));
        return ShadowLog.getLogsForTag(tag).get(0).msg;
    }

    @Test
    public void bootStartsTheStatusBackgroundAndPollingServicesWhichReachTheServer() throws Exception {
        Sdk.app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The result is ignored: with a condition that never holds and no time, the call only lets
        // the broadcast be handled before Sdk.started() is read.
        AppRun.waitFor(() -> false, 0);
        List<Intent> intents = Sdk.started();
        // The order matters: index 0 is the status service and index 2 the polling service, as
        // used below.
        assertEquals("[StatusIntentService [PhoneStart], BackgroundIntentServiceV2, PollingIntentService]", Sdk.names(intents));

        assertEquals("Status sent", run(StatusIntentService.class, intents.get(0), "DEBUG_STATUS_INTENT_SERVICE"));
        assertEquals("Poll sent", run(PollingIntentService.class, intents.get(2), "DEBUG_POLLING_INTENT_SERVICE"));
    }

    @Test
    public void shutdownSendsTheStatusAndUploadsTheCachedFixes() throws Exception {
        // A manual journey caches even a fix with speed 0, so there is one fix for the shutdown to
        // upload.
        JourneyManager.startManualJourney();
        Sdk.feed(Sdk.fix(51.5, -0.12, 0, System.currentTimeMillis()));
        assertEquals(1, JourneyManager.getCachedLocations().size());

        Sdk.app().sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        AppRun.waitFor(() -> false, 0);
        List<Intent> intents = Sdk.started();
        assertEquals("[StatusIntentService [ShutDown]]", Sdk.names(intents));
        assertEquals("Status sent", run(StatusIntentService.class, intents.get(0), "DEBUG_STATUS_INTENT_SERVICE"));
        // The upload runs asynchronously; the cache is expected to be empty within 20000 ms.
        assertTrue(AppRun.waitFor(() -> JourneyManager.getCachedLocations().isEmpty(), 20000));
    }

    @Test
    public void theAlarmAndTheRestartBroadcastStartTheBackgroundServiceWhichThenPolls() throws Exception {
        AlarmManager alarms = (AlarmManager) Sdk.app().getSystemService(Context.ALARM_SERVICE);
        // Sends the pending intent of the alarm that start() scheduled, as AlarmManager would when
        // it fires.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        AppRun.waitFor(() -> false, 0);
        assertEquals("[BackgroundIntentServiceV2]", Sdk.names(Sdk.started()));

        ServiceController<BackgroundIntentServiceV2> service = Robolectric.buildService(BackgroundIntentServiceV2.class)
                .create().startCommand(0, 1);
        assertEquals("[]", Sdk.names(Sdk.started()));
        // The first start command (id 1) starts nothing; a second one, with id 2, starts the
        // polling service.
        service.startCommand(0, 2); // a later alarm
        assertEquals("[PollingIntentService]", Sdk.names(Sdk.started()));

        // Destroying the background service leads to a new start of it.
        service.destroy();
        AppRun.waitFor(() -> false, 0);
        assertEquals("[BackgroundIntentServiceV2]", Sdk.names(Sdk.started()));
    }
}
