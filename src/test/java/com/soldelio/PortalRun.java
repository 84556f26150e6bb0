package com.soldelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.CookieManager;
import android.widget.ListView;

import com.soldelio.mobile.AppRun;
import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.soldelio.ui.menu.MenuItem;
import com.soldelio.ui.screens.ScreenManager;
import com.soldelio.utils.PasswordCipher;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/** What the portal tests share: accounts at the stand-in server, a previous session's saved state, the screen and the drawer. */
public final class PortalRun {

    /**
     * Only static helpers; no instances.
     */
    private PortalRun() {
    }

    /** A session token from the stand-in login service. */
    public static String token() throws Exception {
        // trim drops surrounding whitespace from the body before it is used as the CSRF header.
        return call("GET", "/services/session/token", null, null).trim();
    }

    /** Signs up a new account at the stand-in and returns its name and the password it mailed. */
    public static String[] newAccount() throws Exception {
        // System.nanoTime gives a new name on each call, and the mail address follows from the
        // name.
        String name = "u" + System.nanoTime(), mail = name + "@mail.example";
        call("POST", "/rest/user.json", token(), "{\"name\":\"" + name + "\",\"mail\":\"" + mail + "\",\"conf_mail\":\"" + mail
                + "\",\"terms_of_use\":\"1\"}");
        // The password is null when the mail log is missing or has no line for this name.
        return new String[] {name, mailedPassword(name)};
    }

    /** The password the stand-in mailed for the account (stubs/mail.log). */
    public static String mailedPassword(String name) throws Exception {
        String password = null;
        if (!Files.exists(Paths.get("stubs/mail.log"))) {
            return null;
        }
        for (String line : Files.readAllLines(Paths.get("stubs/mail.log"))) {
            // A matching line reads "username: <name> password: <pw>". The password is taken as
            // the last space-separated word, so it cannot contain spaces. A later match overwrites
            // an earlier one, so the last mailed password wins.
            if (line.contains("username: " + name + " password: ")) {
                password = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return password;
    }

    /** What a previous session left: saved credentials and login time, and a portal cookie. */
    public static void savedSession(String name, String password, String token, long lastLogin) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the values are stored before the activity is started.
        // The keys come from string resources.
        app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.soldelio_username), name)
                .putString(app.getString(R.string.soldelio_password), PasswordCipher.encrypt(password))
                .putString(app.getString(R.string.soldelio_token), token)
                .putLong(app.getString(R.string.soldelio_lastlogin), lastLogin).commit();
        CookieManager.getInstance().setCookie(ScreenManager.SOLDELIO_HOME, "SESSprevious=" + name);
    }

    /**
     * A missing key comes back as the string "null", because of String.valueOf.
     */
    public static String saved(int key) {
        Context app = RuntimeEnvironment.getApplication();
        return String.valueOf(app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE).getAll()
                .get(app.getString(key)));
    }

    public static Fragment current(NativeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    /** Waits until the content container shows a laid-out fragment of the given class. */
    public static boolean waitScreen(final NativeActivity activity, final Class<?> screen, long millis) throws Exception {
        // Both checks are needed, because a fragment can be in the container before its view has
        // been created.
        return AppRun.waitFor(() -> screen.isInstance(current(activity)) && current(activity).getView() != null, millis);
    }

    /** Waits for an alert dialog with the given title and returns it (null if none came). */
    public static AlertDialog waitDialog(final String title, long millis) throws Exception {
        // The result of the wait is ignored. The dialog is checked again below, so a timeout gives
        // null.
        AppRun.waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // String.valueOf copes with a null title.
            return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
        }, millis);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns the latest dialog whenever its title matches, even if the wait timed out.
        return dialog != null && title.equals(String.valueOf(shadowOf(dialog).getTitle())) ? dialog : null;
    }

    /** Opens the drawer with the header's menu button and taps the item with the given link. */
    public static MenuItem tapMenu(NativeActivity activity, String link) throws Exception {
        activity.getHeaderMenuButton().performClick();
        // Runs the looper so the drawer list is populated before its children are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.drawer_menu_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MenuItem item = (MenuItem) list.getAdapter().getItem(i);
            if (item.link.equals(link)) {
                // Child i matches adapter position i only while the list shows from its first row.
                list.performItemClick(list.getChildAt(i), i, i);
                return item;
            }
        }
        throw new AssertionError("no menu item " + link);
    }

    private static String call(String method, String path, String csrf, String body) throws Exception {
        Map<String, String> headers = new HashMap<String, String>();
        if (csrf != null) {
            headers.put("X-CSRF-TOKEN", csrf);
        }
        if (body != null) {
            headers.put("Content-Type", "application/json");
        }
        // Every call goes to this fixed host, whatever the path.
        return AppRun.http(method, "https://www.app-service.example" + path, headers, body);
    }
}
