/*
 * Robolectric tests of the login screen. tapLogin starts the app, types a name and password,
 * focuses the password field and clicks the login button. Each test then waits through PortalRun
 * for the screen or dialog that results and checks the saved preferences, the cookies and the
 * menu.
 */
package com.soldelio.ui.screens.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.pririzo.Application.TranslationManager;
import com.soldelio.PortalRun;
import com.soldelio.mobile.AppRun;
import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.soldelio.ui.menu.MenuItem;
import com.soldelio.ui.screens.ScreenManager;
import com.soldelio.ui.screens.soldeLio.SoldeLioFragment;
import com.soldelio.utils.LoginPreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private ActivityController<NativeActivity> controller;

    @After
    public void tearDown() {
        AppRun.finish(controller);
    }

    /**
     * Starts a fresh activity and stores its controller, so tearDown can finish it.
     */
    private NativeActivity tapLogin(String name, String password) {
        controller = AppRun.start();
        NativeActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.editText_vb_username)).setText(name);
        EditText passwordField = activity.findViewById(R.id.editText_vb_password);
        passwordField.setText(password);
        shadowOf(activity).setCurrentFocus(passwordField); // typed in it
        activity.findViewById(R.id.button_login).performClick();
        return activity;
    }

    @Test
    public void logsInSavesTheSessionAndShowsThePortalHome() throws Exception {
        String[] account = PortalRun.newAccount();
        NativeActivity activity = tapLogin(account[0], account[1]);

        // Waits up to 15 seconds, because the login goes over the network before the portal screen
        // appears.
        assertTrue(PortalRun.waitScreen(activity, SoldeLioFragment.class, 15000));
        WebView web = activity.findViewById(R.id.soldelio_webview);
        assertEquals(activity.getString(R.string.soldelio_home), shadowOf(web).getLastLoadedUrl());
        assertTrue(activity.hasLoggedIn());
        assertEquals(View.VISIBLE, activity.getHeaderMenuButton().getVisibility());
        assertEquals(account[0], PortalRun.saved(R.string.soldelio_username));
        assertNotEquals(account[1], PortalRun.saved(R.string.soldelio_password)); // sealed, not plain
        LoginPreferenceManager.getInstance().loadUsernamePassword();
        // Reading the stored value back through LoginPreferenceManager gives the plain password,
        // so what is sealed on disk can be recovered.
        assertEquals(account[1], LoginPreferenceManager.getInstance().getPassword());
        assertTrue(PortalRun.saved(R.string.soldelio_session).contains("SESS"));
        // The saved last-login time is in milliseconds and must fall within the last 60 seconds.
        assertTrue(Long.parseLong(PortalRun.saved(R.string.soldelio_lastlogin)) > System.currentTimeMillis() - 60000);
        // String.valueOf turns a missing cookie into "null", so the check fails instead of
        // throwing.
        assertTrue(String.valueOf(CookieManager.getInstance().getCookie("https://www.app-service.example")).startsWith("SESS"));
        assertEquals(ScreenManager.SOLDELIO_HOME, ScreenManager.getInstance().getBackStack().peek().link);
        for (MenuItem item : activity.getMenuItems()) {
            // Only the home item is highlighted; the item's link is the assertion message, naming
            // the item that broke the rule.
            assertEquals(item.link, item.link.equals(ScreenManager.SOLDELIO_HOME), item.mHighlight);
        }
        activity.onBackPressed(); // home is the first screen now, not the login screen
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheStatusAndFreesTheButton() throws Exception {
        String[] account = PortalRun.newAccount();
        // Appending "x" makes the password wrong for an account that does exist.
        NativeActivity activity = tapLogin(account[0], account[1] + "x");

        // The dialog title includes a trailing space, and the message ends with the HTTP status
        // and its reason phrase.
        AlertDialog dialog = PortalRun.waitDialog("Login failed! ", 15000);
        assertNotNull(dialog);
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("Err code:401 Unauthorized"));
        assertTrue(PortalRun.current(activity) instanceof LoginFragment);
        // After a refusal the button is enabled again, the login screen stays current, and no
        // username is saved, so it reads back as "null".
        assertTrue(activity.findViewById(R.id.button_login).isEnabled());
        assertFalse(activity.hasLoggedIn());
        assertEquals("null", PortalRun.saved(R.string.soldelio_username));
    }

    @Test
    public void withoutNetworkItSaysSoAndFreesTheButton() throws Exception {
        controller = AppRun.start();
        NativeActivity activity = controller.get();
        // The network is removed after start but before the click, so only the login attempt sees
        // it missing.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.button_login).performClick();

        assertNotNull(PortalRun.waitDialog(TranslationManager.getInstance().dialogSorry(), 2000));
        assertTrue(activity.findViewById(R.id.button_login).isEnabled());
        assertTrue(PortalRun.current(activity) instanceof LoginFragment);
    }
}
