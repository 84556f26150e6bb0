/*
 * Drawer tests that start NativeActivity over a saved session, so the menu can be used. One test
 * taps each drawer item that maps to a known screen and waits for that fragment. It checks that
 * web items load their own link and that only the tapped row is highlighted. The other test types
 * into the search row and checks the portal search URL loaded in the web view.
 */
package com.soldelio.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pririzo.NewUI.Screens.Journeys.JourneysScreen;
import com.pririzo.NewUI.Screens.Scores.DrivingScoreScreen;
import com.pririzo.NewUI.Screens.Settings.SettingScreen;
import com.soldelio.PortalRun;
import com.soldelio.mobile.AppRun;
import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.soldelio.ui.screens.ScreenManager;
import com.soldelio.ui.screens.soldeLio.SoldeLioFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BurgerMenuManagerTest {

    private ActivityController<NativeActivity> controller;
    private NativeActivity activity;

    @Before
    public void startLoggedIn() {
        // Credentials, a current login time and a cookie are written before start, so the activity
        // starts with a session already saved.
        PortalRun.savedSession("someone", "secret", "t", System.currentTimeMillis());
        controller = AppRun.start();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        AppRun.finish(controller);
    }

    private String loadedUrl() {
        // Reads the URL last loaded in the current fragment's soldelio_webview; this works only
        // while that fragment is a web screen with that view.
        return shadowOf((WebView) PortalRun.current(activity).getView().findViewById(R.id.soldelio_webview)).getLastLoadedUrl();
    }

    @Test
    public void eachItemOpensWhatItsTypeAndLinkSayAndIsHighlighted() throws Exception {
        ListView list = activity.findViewById(R.id.drawer_menu_list);
        int highlighted = activity.getResources().getColor(R.color.soldelio_text_colour);
        for (MenuItem item : activity.getMenuItems()) {
            // Type "http" means a web screen whatever the link; other items are matched by link,
            // and anything unmatched maps to null.
            Class<? extends Fragment> screen = "http".equals(item.type) ? SoldeLioFragment.class
                    : "#MyJourneys".equals(item.link) ? JourneysScreen.class
                    : MenuItem.MENULINK_MYSCORES.equals(item.link) ? DrivingScoreScreen.class
                    : MenuItem.MENULINK_SETTINGS.equals(item.link) ? SettingScreen.class : null;
            if (screen == null) {
                continue; // the search row and logout have tests of their own
            }
            PortalRun.tapMenu(activity, item.link);
            // The link is the failure message, so a failure names the item.
            assertTrue(item.link, PortalRun.waitScreen(activity, screen, 3000));
            if (screen == SoldeLioFragment.class) {
                // For web items the link itself must be the URL the web view loaded.
                assertEquals(item.link, loadedUrl());
            }
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                MenuItem row = (MenuItem) list.getAdapter().getItem(i);
                // Each row's highlight flag must equal whether it is the tapped item, so the
                // previous item's highlight has to be cleared.
                assertEquals(item.link + " " + row.link, row == item, row.mHighlight);
            }
            int position = activity.getMenuItems().indexOf(item);
            // A fresh row view from the adapter (no convertView) shows the colour the adapter now
            // gives, not an on-screen child that may not have been redrawn.
            TextView title = list.getAdapter().getView(position, null, list).findViewById(R.id.title);
            assertEquals(item.link, highlighted, title.getCurrentTextColor());
        }
    }

    @Test
    public void theSearchRowLoadsThePortalSearch() throws Exception {
        // Opens the portal home first, so the current fragment holds the web view that loadedUrl
        // reads.
        PortalRun.tapMenu(activity, ScreenManager.SOLDELIO_HOME);
        PortalRun.waitScreen(activity, SoldeLioFragment.class, 2000);
        activity.getHeaderMenuButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.drawer_menu_list);
        // getChildAt uses the item's adapter index, which works while every row is on screen and
        // the first row is child 0.
        View row = list.getChildAt(activity.getMenuItems().indexOf(findSearch()));
        EditText text = row.findViewById(R.id.soldelio_search_text);
        text.setText("car insurance");
        shadowOf(activity).setCurrentFocus(text);
        row.findViewById(R.id.soldelio_search_button).performClick();

        shadowOf(Looper.getMainLooper()).idle();
        // The space in the query is sent as %20 in the path: "car insurance" gives SOLDELIO_HOME +
        // "/search/gss/car%20insurance".
        assertEquals(ScreenManager.SOLDELIO_HOME + "/search/gss/car%20insurance", loadedUrl());
    }

    private MenuItem findSearch() {
        for (MenuItem item : activity.getMenuItems()) {
            if (MenuItem.MENULINK_SEARCH.equals(item.link)) {
                return item;
            }
        }
        throw new AssertionError("no search row");
    }
}
