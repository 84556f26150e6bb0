/*
 * Test harness shared by the Robolectric tests. start installs the key-store provider, clears the
 * listed singletons, then builds and sets up NativeActivity. waitFor drives the main looper while
 * it polls a condition, finish takes the activity down its lifecycle, and http sends
 * HttpURLConnection requests with the caller's headers. Tests call start first and finish in
 * tearDown, so no test sees static state left by an earlier one.
 */
package com.soldelio.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

/** What the tests share: starting the app, waiting on its looper, and forgetting old singletons. */
public final class AppRun {

    /**
     * Fully qualified classes whose static, self-typed fields resetSingletons sets to null; a name
     * that no longer resolves makes every start throw.
     */
    private static final String[] SINGLETONS = {
            "com.pririzo.API.APIManager", "com.pririzo.NewUI.MainMenu.MainMenuManager",
            "com.pririzo.NewUI.Screens.Settings.SettingScreen", "com.pririzo.NewUI.Screens.Scores.DrivingScoreScreen",
            "com.pririzo.NewUI.Screens.Journeys.JourneysScreen", "com.pririzo.Application.TranslationManager",
            "com.soldelio.ui.screens.ScreenManager", "com.soldelio.ui.screens.ProgressDialogManager",
            "com.soldelio.ui.screens.login.LoginHelper", "com.soldelio.utils.LoginPreferenceManager",
            "com.soldelio.utils.AppCookieManager", "com.jalvovia.Application.DataCollectionManager",
            "com.jalvovia.Application.ConfigurationManager", "com.jalvovia.DataCollectionSDK.Utilities.WifiDetector"};

    private AppRun() {
    }

    /** Runs the main looper until the condition holds, for at most the given time; says whether it held. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        // The condition is checked at least once even when millis is 0, and the last check may
        // come up to one 20 ms sleep plus one idle after the deadline.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Idling before each check runs callbacks posted to the paused main looper, such as
            // broadcast receivers and network listeners, between polls.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The sleep gives background threads time to make progress between polls.
            Thread.sleep(20);
        }
    }

    /** Starts NativeActivity as the launcher does, with the singletons of earlier tests forgotten. */
    public static ActivityController<NativeActivity> start() {
        resetSingletons();
        ActivityController<NativeActivity> controller = Robolectric.buildActivity(NativeActivity.class).setup();
        // One more idle lets work posted during setup finish before the test touches the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    public static void finish(ActivityController<NativeActivity> controller) {
        if (controller != null) {
            // The lifecycle is walked in order, pause then stop then destroy; a null controller
            // means start never returned, and nothing is done.
            controller.pause().stop().destroy();
        }
    }

    /** Static singletons outlive a test in Robolectric's shared sandbox: clear them. */
    public static void resetSingletons() {
        // Installed before the activity exists, so app code that asks for "AndroidKeyStore" finds
        // it; repeated calls add nothing.
        KeyStoreStandIn.install();
        for (String name : SINGLETONS) {
            try {
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    // Only static, non-final fields whose type is the class itself are cleared,
                    // for example an APIManager-typed static field inside APIManager; other static
                    // state is kept.
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                            && field.getType().getName().equals(name)) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            } catch (Exception e) {
                // A missing class or a refused reflective set fails the run with the class name,
                // rather than being skipped.
                throw new IllegalStateException(name, e);
            }
        }
    }

    /** A request to the stand-in server, as the test's own client; returns the reply's body. */
    public static String http(String method, String url, Map<String, String> headers, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        // A null map would throw here, so callers pass at least an empty map.
        headers.forEach(c::setRequestProperty);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // At status 400 and above the error stream is read, so the caller gets the error body as
        // text rather than an exception.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
