package com.jalvovia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.jalvovia.Application.DataCollectionErrorCode;
import com.jalvovia.DataCollectionSDK.Listeners.jalvoViaListener;
import com.jalvovia.DataCollectionSDK.Utilities.JourneyManager;
import com.jalvovia.DataCollectionSDK.Utilities.WifiDetector;
import com.soldelio.mobile.AppRun;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** What the SDK's tests share: clean SDK statics, GPS fixes, a listener that records, sleeping threads woken. */
public final class Sdk {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** JourneyManager's, WifiDetector's and JALVOVIA's statics outlive a test: back to their first values. */
    public static void reset() throws Exception {
        // The sleeping WifiDetector threads are stopped first, so none of them wakes later and
        // reads the statics cleared below.
        wakeWifiThreads();
        // Each non-final static is set by its type: false, 0L, "" or null. An int or double static
        // would make set throw, because a primitive field can't take null.
        for (Field f : JourneyManager.class.getDeclaredFields()) {
            // Static finals can't be set through reflection, so they are skipped.
            if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                continue;
            }
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? (Object) false : f.getType() == long.class ? (Object) 0L
                    : f.getType() == String.class ? "" : null);
        }
        // This list must be final. Otherwise the loop above would have nulled it and clear() would
        // throw.
        Field cache = JourneyManager.class.getDeclaredField("_cachedLocations");
        cache.setAccessible(true);
        ((List<?>) cache.get(null)).clear();
        // Only these WifiDetector fields are reset, so a new static there has to be added by name.
        // Booleans go to false and everything else to null, so none of them may be another
        // primitive.
        for (String name : new String[] {"wifiLocation", "instance", "checkWifi", "wifiInfo", "bWifiConnected", "bIsTrusted"}) {
            Field f = WifiDetector.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? (Object) false : null);
        }
        // These two settings are not covered by the field loops, so they are restored through the
        // public setters.
        JALVOVIA.setSendByWifiOnly(true);
        JALVOVIA.setLoggingEnabled(false);
    }

    /** WifiDetector's threads sleep 25 s of real time before reading the last fix: wake them now (and those just starting). */
    public static void wakeWifiThreads() throws InterruptedException {
        // Polls for 300 ms every 10 ms, so threads that start just after the first pass are caught
        // too.
        for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; Thread.sleep(10)) {
            for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement frame : e.getValue()) {
                    // The threads are found by a frame of one of WifiDetector's nested classes.
                    // The current thread is skipped so it never waits 5 s on itself.
                    if (frame.getClassName().startsWith(WifiDetector.class.getName() + "$") && e.getKey() != Thread.currentThread()) {
                        e.getKey().interrupt();
                        e.getKey().join(5000);
                        // One interrupt and join per thread per pass is enough.
                        break;
                    }
                }
            }
        }
    }

    /** A GPS fix at the given place, speed (m/s) and time (ms). */
    public static Location fix(double lat, double lon, float speed, long time) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setSpeed(speed);
        l.setTime(time);
        // Both clocks come from the same millisecond value, so code reading either one sees the
        // same time. For example, time 1500 gives 1 500 000 000 ns.
        l.setElapsedRealtimeNanos(time * 1000000L);
        return l;
    }

    /** Hands the fixes to the GPS listeners, as the location service would. */
    public static void feed(Location... fixes) {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        for (Location l : fixes) {
            shadowOf(lm).simulateLocation(l);
            // The main looper runs after every fix, so listeners handle the fixes one at a time
            // and in order.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The system's connectivity broadcast, with wifi joined to the given network or left. (Android delivers its sticky
     * copy to a new receiver after the registering code ran; Robolectric would deliver it within registerReceiver.) */
    public static void wifi(boolean on, String ssid, String bssid) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(on ? DetailedState.CONNECTED
                : DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on ? State.CONNECTED : State.DISCONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        // When wifi is off, the WifiInfo keeps the shadow's defaults with no SSID or BSSID.
        if (on) {
            shadowOf(info).setSSID(ssid);
            shadowOf(info).setBSSID(bssid);
        }
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the receivers before returning, so the caller sees their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The services started since the last call. */
    public static List<Intent> started() {
        List<Intent> intents = new ArrayList<Intent>();
        // Each started service is taken off the shadow's queue, so a later call returns only newer
        // ones.
        for (Intent i = shadowOf(app()).getNextStartedService(); i != null; i = shadowOf(app()).getNextStartedService()) {
            intents.add(i);
        }
        return intents;
    }

    /** Their classes' simple names, each with its extras' names. */
    public static String names(List<Intent> intents) {
        List<String> names = new ArrayList<String>();
        for (Intent i : intents) {
            // The greedy pattern strips everything up to the last dot. For example, "com.x.Svc"
            // with extra "k" gives "Svc [k]". With no extras only the name is added.
            names.add(i.getComponent().getShortClassName().replaceFirst(".*\\.", "")
                    + (i.getExtras() == null ? "" : " " + new ArrayList<String>(i.getExtras().keySet())));
        }
        return names.toString();
    }

    /** What was logged under the tag, one message a line. */
    public static String said(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    /** Starts the SDK as NativeActivity does and waits until the systems run; returns the device id. */
    public static String start() throws Exception {
        Recorder rec = new Recorder();
        JALVOVIA.startServices(app(), "soldelio", "a4f1c9e27b3d4e58", "9c2e7f1a5b8d4036", rec);
        // Waits up to 20 s. On timeout the error carries every callback recorded so far.
        if (!AppRun.waitFor(() -> rec.events.toString().contains("startingSystemsComplete"), 20000)) {
            throw new AssertionError(rec.events);
        }
        return JALVOVIA.getDeviceId(app());
    }

    /** Records each callback as a line, e.g. "startingSystemsComplete 123456". */
    public static class Recorder implements jalvoViaListener {
        /**
         * A copy-on-write list lets the waiting check call toString while a callback adds a line,
         * without a ConcurrentModificationException.
         */
        public final List<String> events = new CopyOnWriteArrayList<String>();

        public void registrationComplete() { events.add("registrationComplete"); }
        public void registrationFailed(DataCollectionErrorCode c, String m) { events.add("registrationFailed " + c + " " + m); }
        public void startingSystemsComplete(String deviceId) { events.add("startingSystemsComplete " + deviceId); }
        public void startingSystemsFailed(DataCollectionErrorCode c, String m) { events.add("startingSystemsFailed " + c + " " + m); }
        public void stoppingSystemsComplete() { events.add("stoppingSystemsComplete"); }
        public void stoppingSystemsFailed(DataCollectionErrorCode c, String m) { events.add("stoppingSystemsFailed " + c + " " + m); }
    }
}
