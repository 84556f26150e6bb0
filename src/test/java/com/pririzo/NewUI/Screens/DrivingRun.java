package com.pririzo.NewUI.Screens;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jalvovia.Application.DataCollectionConstants;
import com.jalvovia.JALVOVIA;
import com.pririzo.API.APIManager;
import com.pririzo.Application.Constants;
import com.soldelio.PortalRun;
import com.soldelio.mobile.AppRun;
import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.soldelio.utils.LoginUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The driving screens' data as the app gets it: a device registered by NativeActivity's start, fixes
 * uploaded to the stand-in as the SDK uploads them, an account from the stand-in's sign-up, and the
 * login through the login screen, after which NativeActivity fetches the home summary.
 */
public final class DrivingRun {

    /** 2020-03-14 (a Saturday) and today's noon, local time. */
    public static final LocalDateTime MARCH_14 = LocalDateTime.of(2020, 3, 14, 8, 0), TODAY = LocalDate.now().atTime(12, 0);
    /**
     * Cached for the whole JVM, so the server's sign-up runs once for all tests. Read and written
     * only inside account(), which holds the class lock.
     */
    private static String[] account;

    private DrivingRun() {
    }

    /** Runs the main looper, its clock moving on, until the condition holds or the time is over. */
    public static boolean until(Callable<Boolean> condition, long millis) throws Exception {
        // The deadline is wall-clock time, while the looper's clock moves 50 ms per round. A 5000
        // ms wait can therefore advance the looper much further than 5 s.
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Advancing the paused looper lets posted delays fire. The short real sleep gives
            // background threads, such as network replies, time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        return true;
    }

    /** Waits for the device id that the start's registration stores. */
    public static String deviceId(final NativeActivity activity) throws Exception {
        // An empty id means registration has not stored one yet. This waits up to 30 s before
        // failing.
        if (!AppRun.waitFor(() -> JALVOVIA.getDeviceId(activity).length() > 0, 30000)) {
            throw new AssertionError("the device was not registered");
        }
        return JALVOVIA.getDeviceId(activity);
    }

    /** Uploads one journey as the SDK does: fixes a minute apart, 0.01 degree further north each. */
    public static void upload(String deviceId, LocalDateTime start, int fixes, double metresPerSecond) throws Exception {
        // The journey key is the start in epoch millis. All fixes of one upload share it, and
        // uploads with different starts stay separate journeys.
        long t0 = start.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        JSONArray locations = new JSONArray();
        for (int i = 0; i < fixes; i++) {
            // Six fixes run from 51.50 to 51.55 north at t0 to t0 + 5 min, so a journey starting
            // at 17:00 ends at 17:05.
            locations.put(new JSONObject().put("lat", 51.5 + i * 0.01).put("lon", -0.12).put("speed", metresPerSecond)
                    .put("accuracy", 5.0).put("time", t0 + i * 60000L).put("journey", t0));
        }
        String body = new JSONObject().put("deviceid", deviceId).put("locations", locations).toString();
        http("POST", DataCollectionConstants.bulkUploadURL(NativeActivity.getInstance()),
                Map.of("Authorization", JALVOVIA.getAuthValue()), body);
    }

    /** The stand-in's summary for the device, asked with the fleet credentials the app uses. */
    public static JSONObject summary(String deviceId) throws Exception {
        // Only the "data" object is returned. A reply without it throws a JSONException.
        return new JSONObject(http("GET", Constants.API_BASE_URL + Constants.API_HOME_SUMMARY_FULL_URL + "/" + deviceId,
                LoginUtils.getAuthorisationHeaders(), null)).getJSONObject("data");
    }

    /** Classifies a journey on the stand-in, as the journeys screen's save does. */
    public static void classify(int journeyId, String type1, String type2, String type3) throws Exception {
        // An empty type string is sent as an empty parameter, which is how the tests leave a level
        // unset.
        http("PUT", Constants.API_BASE_URL + "/journeys/?journeyId=" + journeyId + "&classificationType1=" + type1
                + "&classificationType2=" + type2 + "&classificationType3=" + type3, LoginUtils.getAuthorisationHeaders(), null);
    }

    /** Logs in through the login screen with an account from the stand-in's sign-up; waits for the summary. */
    public static void login(NativeActivity activity) throws Exception {
        String[] user = account();
        EditText name = activity.findViewById(R.id.editText_vb_username);
        EditText password = activity.findViewById(R.id.editText_vb_password);
        name.setText(user[0]);
        password.setText(user[1]);
        shadowOf(activity).setCurrentFocus(password); // the field the user typed in has the focus
        activity.findViewById(R.id.button_login).performClick();
        // The result is ignored. If no report arrives within 15 s, login returns anyway and the
        // caller's own assertions fail.
        until(() -> APIManager.getInstance().deviceReport() != null, 15000);
    }

    /** Opens the drawer and taps the item with this link, as a user does. */
    public static void openMenu(NativeActivity activity, String link) throws Exception {
        PortalRun.tapMenu(activity, link);
        // Running everything posted lets the screen switch finish before the caller looks up its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger down and up on the view's centre, as the window delivers it. */
    public static void tap(NativeActivity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is taken in window coordinates because the activity dispatches events
        // relative to the window. A 100x40 view at (10, 200) is tapped at (60, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share down time t, so they form one gesture. The up comes 50 ms later, which
        // keeps it a short tap.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A private field of the app's object, for what a view only draws (ring degrees, chart values). */
    public static Object field(Object target, String name) throws Exception {
        // getDeclaredField searches only the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** One account per run, from the stand-in's sign-up. */
    static synchronized String[] account() throws Exception {
        if (account == null) {
            account = PortalRun.newAccount();
        }
        return account;
    }

    public static String http(String method, String url, Map<String, String> headers, String body) throws Exception {
        return AppRun.http(method, url, headers, body);
    }
}
