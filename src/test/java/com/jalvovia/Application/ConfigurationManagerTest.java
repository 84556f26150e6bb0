/*
 * Checks that a configuration request applies the server's values to the static fields of
 * DataCollectionConstants and to the AJEARSManager singleton, saves them in the default shared
 * preferences, and that getDefaults later reads them back from there. setUp puts odd values into
 * those shared statics, so a test can see whether a reply changed them. tearDown puts the idle
 * interval back, because the statics outlive each test and the other test classes expect 120000.
 */
package com.jalvovia.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalvovia.DataCollectionSDK.Listeners.ConfigurationListener;
import com.jalvovia.DataCollectionSDK.Utilities.AJEARSManager;
import com.jalvovia.Sdk;
import com.soldelio.mobile.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationManagerTest {

    /**
     * The listener may be called from another thread while the test thread reads, so a
     * copy-on-write list is used; each callback adds one string, which keeps their order.
     */
    private final List<String> calls = new CopyOnWriteArrayList<String>();
    private final ConfigurationListener listener = new ConfigurationListener() {
        public void updateConfigurationInterval() { calls.add("interval"); }
        public void updateSpeedThreshold() { calls.add("speed"); }
        public void updatePollingInterval() { calls.add("polling"); }
        public void requestConfigurationComplete(boolean success) { calls.add("complete " + success); }
    };

    @Before
    public void setUp() throws Exception {
        Sdk.reset();
        AppRun.resetSingletons();
        // These values differ from the server's (10.0, 120000, 50, 10), so any value left
        // unchanged shows that no reply was applied.
        DataCollectionConstants.MAX_SPEED = 0;
        DataCollectionConstants.BATTERY_SAVER_IDLE_INTERVAL = 1;
        AJEARSManager.getInstance().setMaxAcc(0);
        AJEARSManager.getInstance().setJPRate(0);
    }

    @After
    public void tearDown() throws Exception {
        Sdk.wakeWifiThreads();
        DataCollectionConstants.BATTERY_SAVER_IDLE_INTERVAL = 120000;
    }

    /**
     * Reads a private int field of the AJEARSManager singleton by reflection; a renamed field
     * makes this throw NoSuchFieldException.
     */
    private static int ajears(String field) throws Exception {
        Field f = AJEARSManager.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.getInt(AJEARSManager.getInstance());
    }

    @Test
    public void startingTheSystemsAppliesAndSavesTheServersConfigurationWhichGetDefaultsRestores() throws Exception {
        Sdk.start();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Sdk.app());
        // The configuration arrives asynchronously, so this waits up to 20000 ms until both the
        // saved preference and an applied AJEARS value are present; if the time runs out, waitFor
        // gives false and the assertion fails.
        assertTrue(AppRun.waitFor(() -> prefs.contains("MAX_SPEED") && ajears("_maxAcc") != 0, 20000));

        assertEquals(10.0, DataCollectionConstants.MAX_SPEED, 0);
        assertEquals(120000, DataCollectionConstants.BATTERY_SAVER_IDLE_INTERVAL);
        assertEquals(5, DataCollectionConstants.MIN_POLLING_INTERVAL);
        assertEquals(2000, DataCollectionConstants.MIN_TIME_INTERVAL);
        assertEquals(50, ajears("_maxAcc"));
        assertEquals(10, ajears("_jpRate"));
        assertEquals("10.0", prefs.getString("MAX_SPEED", null));
        assertEquals("61.1090168", prefs.getString("MAX_LAT", null));
        // The interval is held in ms but saved in whole seconds: 2000 / 1000 = 2.
        assertEquals(2, prefs.getInt("GPS_UPDATE_THRESH_SECS", 0)); // 2000 ms

        // A request made once the SDK is running must also end with "complete true"; the list is
        // then cleared, so the next check sees only what getDefaults reports.
        ConfigurationManager.getInstance().requestConfiguration(Sdk.app(), listener);
        assertTrue(AppRun.waitFor(() -> calls.contains("complete true"), 20000));
        calls.clear();

        // Both statics are overwritten, so the two assertions below can only pass if getDefaults
        // reloads them from the saved preferences.
        DataCollectionConstants.MAX_SPEED = 99;
        DataCollectionConstants.MAX_LAT = 0;
        ConfigurationManager.getInstance().getDefaults(Sdk.app(), listener);
        assertEquals(10.0, DataCollectionConstants.MAX_SPEED, 0);
        assertEquals(61.1090168, DataCollectionConstants.MAX_LAT, 0);
        // Of the listener's callbacks, only the speed update fires on getDefaults.
        assertEquals("[speed]", calls.toString());
    }

    @Test
    public void aReplyOfSixKeysOrFewerChangesNothing() throws Exception {
        // With no manufacturer or model the reply is unusable: the request reports "complete
        // false", MAX_SPEED stays 42, the idle interval stays at setUp's 1, maxAcc stays 0 and
        // nothing is saved.
        ShadowBuild.setManufacturer("");
        ShadowBuild.setModel(""); // the stand-in has no configuration for an unnamed model
        DataCollectionConstants.MAX_SPEED = 42;
        ConfigurationManager.getInstance().requestConfiguration(Sdk.app(), listener);
        // Waits for the first callback, then asserts that it is the only one.
        assertTrue(AppRun.waitFor(() -> !calls.isEmpty(), 20000));

        assertEquals("[complete false]", calls.toString());
        assertEquals(42, DataCollectionConstants.MAX_SPEED, 0);
        assertEquals(1, DataCollectionConstants.BATTERY_SAVER_IDLE_INTERVAL);
        assertEquals(0, ajears("_maxAcc"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(Sdk.app()).contains("MAX_SPEED"));
    }
}
