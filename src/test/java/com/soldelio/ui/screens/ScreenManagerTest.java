/*
 * Robolectric tests that start NativeActivity from different saved-session states and then move
 * between screens, checking which fragment is current, the URL the portal WebView last loaded, the
 * header, the cookies and the back stack. A session is seeded through PortalRun before
 * AppRun.start, so the activity finds it when it launches. Each test keeps its ActivityController
 * in the shared field, so tearDown can finish the activity that test started.
 */
package com.soldelio.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pririzo.NewUI.Screens.Settings.SettingScreen;
import com.soldelio.PortalRun;
import com.soldelio.mobile.AppRun;
import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.soldelio.ui.menu.MenuItem;
import com.soldelio.ui.screens.login.LoginFragment;
import com.soldelio.ui.screens.soldeLio.SoldeLioFragment;

import org.apache.http.cookie.Cookie;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreenManagerTest {

    /**
     * Milliseconds per hour, 3,600,000; the long literal makes hoursAgo * HOUR a long product, so
     * 49 hours gives 176,400,000 without int overflow.
     */
    private static final long HOUR = 3600 * 1000L;
    /**
     * Set by every test, either directly or through startSaved, so that tearDown finishes that
     * test's activity.
     */
    private ActivityController<NativeActivity> controller;

    @After
    public void tearDown() {
        // Runs after each test, so no activity started by one test outlives it.
        AppRun.finish(controller);
    }

    /** Starts the app on a session saved the given hours ago (portal home at once when under 48 hours). */
    private NativeActivity startSaved(String name, String password, String token, long hoursAgo) throws Exception {
        // The session's time is now minus hoursAgo hours, so 1 saves it one hour back and 49 saves
        // it forty-nine hours back.
        PortalRun.savedSession(name, password, token, System.currentTimeMillis() - hoursAgo * HOUR);
        controller = AppRun.start();
        return controller.get();
    }

    private static String loadedUrl(NativeActivity activity) {
        // Reads the URL from the Robolectric shadow of the current fragment's WebView, so it only
        // works once the current screen holds soldelio_webview, which is why callers wait for
        // SoldeLioFragment first.
        return shadowOf((WebView) PortalRun.current(activity).getView().findViewById(R.id.soldelio_webview)).getLastLoadedUrl();
    }

    @Test
    public void aRecentSessionOpensThePortalHomeAtOnce() throws Exception {
        NativeActivity activity = startSaved("someone", "secret", "t", 1);

        // A wait of 0 means the portal screen must already be current right after start, with no
        // login round trip.
        assertTrue(PortalRun.waitScreen(activity, SoldeLioFragment.class, 0));
        assertEquals(ScreenManager.SOLDELIO_HOME, loadedUrl(activity));
        assertTrue(activity.hasLoggedIn());
        assertEquals(View.VISIBLE, activity.getHeaderMenuButton().getVisibility());

        // Sets a cookie in the WebView's CookieManager; the expected string below shows that
        // ScreenManager's cookie store lists the saved session cookie first and this one after it.
        CookieManager.getInstance().setCookie(ScreenManager.SOLDELIO_HOME, "prefs=a=b"); // the portal's cookies for requests
        String cookies = "";
        // Joins each cookie as name=value followed by ";", so two cookies end with a trailing
        // semicolon.
        for (Cookie cookie : ScreenManager.getInstance().getCookieStore().getCookies()) {
            cookies += cookie.getName() + "=" + cookie.getValue() + ";";
        }
        assertEquals("SESSprevious=someone;prefs=a=b;", cookies);
    }

    @Test
    public void anOldSessionLogsInAgainWithTheSavedToken() throws Exception {
        String[] account = PortalRun.newAccount();
        // At 49 hours the session is too old to reuse, so this test needs a real account and
        // token, because the app logs in again with them.
        NativeActivity activity = startSaved(account[0], account[1], PortalRun.token(), 49);

        assertTrue(PortalRun.waitScreen(activity, SoldeLioFragment.class, 15000));
        assertTrue(activity.hasLoggedIn());
        // The saved last-login time must be later than one hour ago, and the seeded time of 49
        // hours ago is not, so the assertion only holds if a new login overwrote it.
        assertTrue(Long.parseLong(PortalRun.saved(R.string.soldelio_lastlogin)) > System.currentTimeMillis() - HOUR); // logged in anew
    }

    @Test
    public void offlineItShowsTheLoginScreenFilledIn() throws Exception {
        // Clearing the active network before start makes the launch run offline with a
        // one-hour-old session.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        NativeActivity activity = startSaved("someone", "secret", "t", 1);

        assertTrue(PortalRun.waitScreen(activity, LoginFragment.class, 0));
        // The login fields come back filled with the saved name and password, but the activity
        // still reports that it has not logged in.
        assertEquals("someone", ((EditText) activity.findViewById(R.id.editText_vb_username)).getText().toString());
        assertEquals("secret", ((EditText) activity.findViewById(R.id.editText_vb_password)).getText().toString());
        assertFalse(activity.hasLoggedIn());
    }

    @Test
    public void backReturnsThroughTheVisitedItems() throws Exception {
        NativeActivity activity = startSaved("someone", "secret", "t", 1);
        PortalRun.tapMenu(activity, MenuItem.MENULINK_SETTINGS);
        assertTrue(PortalRun.waitScreen(activity, SettingScreen.class, 2000));
        PortalRun.tapMenu(activity, "#MyDrivingScore");
        // The screen that the driving-score item opens is not named here, so the test only waits
        // until SettingScreen stops being current.
        AppRun.waitFor(() -> !(PortalRun.current(activity) instanceof SettingScreen), 2000);

        // Back goes through the visited items in reverse: the driving-score screen returns to
        // settings, and settings returns to the portal home, which loads SOLDELIO_HOME again.
        activity.onBackPressed();
        assertTrue(PortalRun.waitScreen(activity, SettingScreen.class, 2000));
        activity.onBackPressed();
        assertTrue(PortalRun.waitScreen(activity, SoldeLioFragment.class, 2000));
        assertEquals(ScreenManager.SOLDELIO_HOME, loadedUrl(activity));
    }

    @Test
    public void backOnTheLoginScreenClosesTheApp() {
        // No session is saved first, so the app opens on the login screen, and back there finishes
        // the activity.
        controller = AppRun.start();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void logoutForgetsTheSessionAndShowsTheLoginScreen() throws Exception {
        NativeActivity activity = startSaved("someone", "secret", "t", 1);
        PortalRun.tapMenu(activity, MenuItem.MENULINK_SETTINGS);
        PortalRun.tapMenu(activity, MenuItem.MENULINK_LOGOUT);

        // After logout the cookies are gone, and the saved name and password read back as the
        // string "null". The back stack holds one entry, the login link.
        assertTrue(PortalRun.waitScreen(activity, LoginFragment.class, 2000));
        assertFalse(CookieManager.getInstance().hasCookies());
        assertEquals("null", PortalRun.saved(R.string.soldelio_username));
        assertEquals("null", PortalRun.saved(R.string.soldelio_password));
        assertFalse(activity.hasLoggedIn());
        assertEquals(1, ScreenManager.getInstance().getBackStack().size());
        assertEquals(MenuItem.MENULINK_LOGIN, ScreenManager.getInstance().getBackStack().peek().link);
    }

    @Test
    public void theTermsOpenInTheSettingsWebScreenAndBackReturns() throws Exception {
        controller = AppRun.start();
        NativeActivity activity = controller.get();
        activity.findViewById(R.id.terms_and_conditions).performClick();

        assertTrue(PortalRun.waitScreen(activity, SoldeLioFragment.class, 2000));
        // Runs the tasks queued on the main looper before the URL and the title are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The terms open in the portal WebView with the "Terms and Conditions" title and a visible
        // header back button, which returns to the login screen.
        assertTrue(loadedUrl(activity).endsWith("/content/terms-conditions-privacy"));
        assertEquals("Terms and Conditions", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.getHeaderBack().getVisibility());
        activity.getHeaderBack().performClick();
        assertTrue(PortalRun.waitScreen(activity, LoginFragment.class, 2000));
    }

    @Test
    public void eachSettingsPageOpensUnderItsName() throws Exception {
        NativeActivity activity = startSaved("someone", "secret", "t", 1);
        MenuItem settings = PortalRun.tapMenu(activity, MenuItem.MENULINK_SETTINGS);
        assertTrue(PortalRun.waitScreen(activity, SettingScreen.class, 2000));
        ListView list = activity.findViewById(R.id.settings_soldelio_menu);
        // The settings list shows one row per child of the settings menu item.
        assertEquals(settings.child.length, list.getAdapter().getCount());

        for (int i = 0; i < settings.child.length; i++) {
            // The ListView is looked up again on each pass, because going back shows the settings
            // screen anew.
            list = activity.findViewById(R.id.settings_soldelio_menu);
            // Position and id are both i, so row i must open child i with that child's link as the
            // URL and its name as the header title.
            list.performItemClick(null, i, i);
            assertTrue(PortalRun.waitScreen(activity, SoldeLioFragment.class, 2000));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(settings.child[i].link, loadedUrl(activity));
            assertEquals(settings.child[i].name, ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
            assertEquals(View.VISIBLE, activity.getHeaderBack().getVisibility());
            activity.getHeaderBack().performClick();
            assertTrue(PortalRun.waitScreen(activity, SettingScreen.class, 2000));
        }
    }
}
