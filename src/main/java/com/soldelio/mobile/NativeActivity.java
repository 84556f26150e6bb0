/*
 * Hosts the header controls, the drawer menu and the content container, and ties login state to
 * the home summary. onCreate wires the header buttons and drawer, registers itself with
 * ScreenManager, starts the data collection SDK and asks ScreenManager to log in. onLoginSuccess
 * and onNotLoggedIn set mLoggedIn and the header state. fetchHomeSummary is called both after
 * login and after the SDK reports its device id, and it sends the request only once both have
 * happened. The network result is cached to a file and put on the device report, and offline the
 * cached file is read back instead.
 */
package com.soldelio.mobile;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jalvovia.Application.DataCollectionErrorCode;
import com.jalvovia.DataCollectionSDK.Listeners.jalvoViaListener;
import com.jalvovia.DataCollectionSDK.Server.RequestManager;
import com.jalvovia.JALVOVIA;
import com.pririzo.API.APIManager;
import com.pririzo.API.SmartReport.SmartReport;
import com.pririzo.Application.Constants;
import com.pririzo.Application.TranslationManager;
import com.pririzo.NewUI.CustomViews.NavigationWheel.Objects.DisplayParams;
import com.pririzo.Utilities.Utilities;
import com.soldelio.ui.menu.BurgerMenuManager;
import com.soldelio.ui.menu.MenuAdapter;
import com.soldelio.ui.menu.MenuItem;
import com.soldelio.ui.screens.AppFragment;
import com.soldelio.ui.screens.ProgressDialogManager;
import com.soldelio.ui.screens.ScreenManager;
import com.soldelio.ui.screens.login.LoginHelper;
import com.soldelio.utils.AppCookieManager;
import com.soldelio.utils.LoginPreferenceManager;
import com.soldelio.utils.LoginUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Scanner;

/**
 * The starting activity: header bar, drawer menu and the content container that ScreenManager fills.
 */
public class NativeActivity extends FragmentActivity {

    private static final String APP_ID = "soldelio";
    private static final String APP_TOKEN = "a4f1c9e27b3d4e58";
    private static final String APP_SECRET = "9c4688fa99a2accd";

    /**
     * Set first thing in onCreate and cleared in onDestroy only while it still points at this
     * activity, so a newer instance created before the old one is destroyed is not wiped out.
     */
    private static NativeActivity mInstance;
    private Handler mHandler;
    private DrawerLayout mDrawerLayout;
    private ListView mMenuList;
    private MenuAdapter mMenuAdapter;
    private ArrayList<MenuItem> mMenuItems;
    private View mHeaderBar;
    private View mHeaderMenuButton;
    private View mHeaderBack;
    private ImageView mHeaderLogoWithText;
    private TextView mHeaderTitle;
    private boolean mLoggedIn;
    private String mCurrentScreen;

    public static NativeActivity getInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that getInstance already returns this activity while
        // the superclass restores fragments.
        mInstance = this;
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        // The metrics go into a static field before setContentView inflates the layout.
        DisplayParams.displayMetrics = getResources().getDisplayMetrics();
        setContentView(R.layout.activity_native);
        mHeaderBar = findViewById(R.id.header_bar);
        mHeaderMenuButton = findViewById(R.id.header_menu_button);
        mHeaderBack = findViewById(R.id.header_back);
        mHeaderLogoWithText = findViewById(R.id.header_logo_with_text);
        mHeaderTitle = findViewById(R.id.header_title);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mMenuList = findViewById(R.id.drawer_menu_list);
        // getMenuItems reads menu.json only on its first call, so the adapter and highlightOnly
        // work on the same cached list objects.
        mMenuAdapter = new MenuAdapter(this, R.layout.soldelio_drawer_list_item, getMenuItems());
        mMenuList.setAdapter(mMenuAdapter);
        mMenuList.setOnItemClickListener(new BurgerMenuManager(mDrawerLayout));
        mHeaderMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(mMenuList);
            }
        });
        mHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Registered before the login call at the end of onCreate, which goes through the same
        // ScreenManager singleton.
        ScreenManager.getInstance().setActivity(this);
        AppCookieManager.getInstance().createCookieSyncManager();

        // Both stored preferences are read before startServices, so the SDK starts with the saved
        // Wi-Fi-only setting already applied.
        Constants.bUnitMiles = APIManager.getInstance().isUnitMile(this);
        JALVOVIA.setSendByWifiOnly(APIManager.getInstance().isDataTransferWifiOnly(this));
        // showDialogAlert posts to the UI thread itself, so these callbacks can call it whatever
        // thread they run on.
        JALVOVIA.startServices(this, APP_ID, APP_TOKEN, APP_SECRET, new jalvoViaListener() {
            @Override
            public void registrationComplete() {
                Log.d("SoldeLio", "device registered");
            }

            @Override
            public void registrationFailed(DataCollectionErrorCode errorCode, String message) {
                showDialogAlert("Registration failed", errorCode + ": " + message);
            }

            @Override
            public void startingSystemsComplete(String deviceId) {
                Log.d("SoldeLio", "device id: " + deviceId);
                // The device id is now known, so the summary is fetched if login has also
                // finished; onLoginSuccess covers the case where login finishes second.
                fetchHomeSummary();
            }

            @Override
            public void startingSystemsFailed(DataCollectionErrorCode errorCode, String message) {
                showDialogAlert("Data collection not started", errorCode + ": " + message);
            }

            @Override
            public void stoppingSystemsComplete() {
            }

            @Override
            public void stoppingSystemsFailed(DataCollectionErrorCode errorCode, String message) {
                showDialogAlert("Data collection not stopped", errorCode + ": " + message);
            }
        });
        // The connectivity check is taken once here and passed in, while the login itself is left
        // to ScreenManager.
        ScreenManager.getInstance().loginAndLoadSoldeLio(Utilities.isOnline(this));
    }

    @Override
    public void onBackPressed() {
        // Back goes first to the fragment in content_container if it is an AppFragment, then to
        // ScreenManager; only when both return false does the default handling run.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (current instanceof AppFragment && ((AppFragment) current).onBackPressed()) {
            return;
        }
        if (ScreenManager.getInstance().onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static managers are notified after super.onDestroy has run.
        ScreenManager.activityFinished();
        ProgressDialogManager.activityFinished();
        LoginHelper.activityFinished();
        LoginPreferenceManager.activityFinished();
        AppCookieManager.activityFinished();
        if (mInstance == this) {
            mInstance = null;
        }
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void setHeaderTitle(String title) {
        mHeaderTitle.setText(title);
    }

    public View getHeaderMenuButton() {
        return mHeaderMenuButton;
    }

    public View getHeaderBack() {
        return mHeaderBack;
    }

    public ImageView getHeaderLogoWithText() {
        return mHeaderLogoWithText;
    }

    /**
     * Whatever enable is, the bar and logo are made visible. enable only switches the menu button
     * between visible and invisible, so the button keeps its space. When enable is false the
     * drawer is also locked closed, so it cannot be swiped open.
     */
    public void enableHeaderBar(boolean enable) {
        mHeaderBar.setVisibility(View.VISIBLE);
        mHeaderMenuButton.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        mHeaderLogoWithText.setVisibility(View.VISIBLE);
        mDrawerLayout.setDrawerLockMode(enable ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void enableBack(boolean enable) {
        mHeaderBack.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /** Settings pages show their name and the back button in place of the logo. */
    public void showhideHeaderBarForSettings(boolean show) {
        // The logo and the back button are always set opposite to each other: show true gives the
        // logo, and show false gives the back button.
        mHeaderLogoWithText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        mHeaderBack.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    public boolean hasLoggedIn() {
        return mLoggedIn;
    }

    public void onLoginSuccess() {
        // Set before fetchHomeSummary is called, because that method returns early while mLoggedIn
        // is false.
        mLoggedIn = true;
        enableHeaderBar(true);
        enableLoginButton();
        ProgressDialogManager.getInstance().hideProgressDialog();
        ScreenManager.getInstance().clearBackStack(); // home is the first screen once logged in
        ScreenManager.getInstance().createAndAddHomeMenuToBackstack();
        fetchHomeSummary();
    }

    public void onNotLoggedIn() {
        mLoggedIn = false;
        enableHeaderBar(false);
        enableLoginButton();
        ProgressDialogManager.getInstance().hideProgressDialog();
    }

    private void enableLoginButton() {
        // The button is only touched when the login fragment exists and has a view; before its
        // view is created, or after it is destroyed, there is nothing to enable.
        if (ScreenManager.getInstance().getLoginScreen() != null && ScreenManager.getInstance().getLoginScreen().getView() != null) {
            ScreenManager.getInstance().getLoginScreen().enableLoginButton(true);
        }
    }

    /**
     * Clears mHighlight on every item and then highlights each item whose link equals
     * menuItem.link; only the link is compared, so menuItem itself need not be in the list.
     */
    public void highlightOnly(MenuItem menuItem) {
        for (MenuItem item : getMenuItems()) {
            item.mHighlight = false;
            if (item.link.equals(menuItem.link)) {
                item.highlight(true);
            }
        }
        mMenuAdapter.notifyDataSetChanged();
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawers();
    }

    /** The drawer's items, read once from assets/menu.json. */
    public ArrayList<MenuItem> getMenuItems() {
        // The list is cached after the first call even if reading fails, so a missing or
        // unreadable menu.json leaves the drawer empty, or holding only the entries before the
        // failing one, for the activity's lifetime.
        if (mMenuItems == null) {
            mMenuItems = new ArrayList<MenuItem>();
            try {
                JSONArray items = new JSONArray(readStream(getAssets().open("menu.json")));
                for (int i = 0; i < items.length(); i++) {
                    mMenuItems.add(new MenuItem(items.getJSONObject(i)));
                }
            } catch (Exception e) {
                Log.e("SoldeLio", "menu not read", e);
            }
        }
        return mMenuItems;
    }

    public void showNoInternetDialog() {
        showDialogAlert(TranslationManager.getInstance().dialogSorry(), TranslationManager.getInstance().dialogNoInternet());
    }

    public void showDialog(String message) {
        showDialogAlert(TranslationManager.getInstance().dialogError(), message);
    }

    /**
     * The dialog is built inside runOnUiThread, so callers on any thread can use this; title and
     * message are final so the inner class can capture them.
     */
    public void showDialogAlert(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(NativeActivity.this).setTitle(title).setMessage(message)
                        .setPositiveButton(TranslationManager.getInstance().dialogOK(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        });
    }

    public void hideActivityIndicator() {
        ProgressDialogManager.getInstance().hideProgressDialog();
    }

    public void showActionBarBackButton() {
        // getActionBar returns null when the theme has no action bar, hence the check here and in
        // updateActionBarTitles.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void updateActionBarTitles(String title, String subtitle) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setSubtitle(subtitle);
        }
    }

    public void setCurrentScreen(String screen) {
        mCurrentScreen = screen;
        Log.d("SoldeLio", "screen: " + mCurrentScreen);
    }

    /**
     * fetchHomeSummary treats an empty string returned here as a device not yet registered.
     */
    public String getWejoDeviceID() {
        return JALVOVIA.getDeviceId(this);
    }

    /** Puts the home summary saved by Utilities.saveSummary on the device report. */
    public void loadSavedData() {
        try {
            // Any failure, such as no file before the first successful fetch or unparseable JSON,
            // is only logged and leaves the device report unchanged.
            setSummary(new JSONObject(readStream(new FileInputStream(new File(getFilesDir(), Utilities.SUMMARY_FILE)))));
        } catch (Exception e) {
            Log.d("SoldeLio", "no saved summary: " + e.getMessage());
        }
    }

    /** Fetches the device's home summary once the user is logged in and the device is registered. */
    private void fetchHomeSummary() {
        final String deviceId = getWejoDeviceID();
        // Connectivity is checked before login and device id, so offline the cached summary is
        // shown even before login finishes or the device registers.
        if (!Utilities.isOnline(this)) {
            loadSavedData(); // without network the summary saved last is shown
            return;
        }
        if (!mLoggedIn || deviceId.length() == 0) {
            return;
        }
        String url = Constants.API_BASE_URL + Constants.API_HOME_SUMMARY_FULL_URL + "/" + deviceId;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject responseJSON = new JSONObject(response);
                    // Only a response whose success field is true is used. Its data object is
                    // written to the cache first and then set on the report; a missing data object
                    // gives null, which saveSummary ignores.
                    if (responseJSON.optBoolean("success")) {
                        Utilities.saveSummary(NativeActivity.this, responseJSON.optJSONObject("data"));
                        setSummary(responseJSON.optJSONObject("data"));
                    }
                } catch (Exception e) {
                    Log.e("SoldeLio", "summary not read", e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("SoldeLio", "summary not fetched: " + error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return LoginUtils.getAuthorisationHeaders();
            }
        };
        RequestManager.getInstance().addToRequestQueue(this, request);
    }

    private void setSummary(JSONObject summary) {
        // The report is created on first use with the current device id, so the first summary,
        // whether cached or fetched, also creates it.
        if (APIManager.getInstance().deviceReport() == null) {
            APIManager.getInstance().setDeviceReport(new SmartReport(getWejoDeviceID()));
        }
        APIManager.getInstance().deviceReport().setHomeSummaryFullData(summary);
    }

    private static String readStream(InputStream in) {
        // The \A delimiter matches only at the start of input, so next returns the whole stream as
        // one token. An empty stream has no token and gives an empty string, and closing the
        // scanner also closes the stream.
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        return text;
    }
}
