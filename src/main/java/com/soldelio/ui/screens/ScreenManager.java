/*
 * Controls what fills content_container: the portal web screen, a separate settings web screen,
 * and the login and register fragments, each created once and then reused. It also handles
 * automatic login, logout, converting WebView cookies for Apache HTTP, and a back stack of
 * MenuItem entries. Each forward navigation pushes an entry. onBackPressed pops the current entry
 * and replays the new top with doAction(true), which does not push again. setActivity must run
 * before any load method, because they all use mActivity's fragment manager.
 */
package com.soldelio.ui.screens;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.soldelio.ui.menu.MenuItem;
import com.soldelio.ui.screens.login.LoginFragment;
import com.soldelio.ui.screens.login.LoginHelper;
import com.soldelio.ui.screens.register.RegisterFragment;
import com.soldelio.ui.screens.soldeLio.SoldeLioFragment;
import com.soldelio.utils.AppCookieManager;
import com.soldelio.utils.LoginPreferenceManager;
import com.pririzo.NewUI.MainMenu.MainMenuManager;
import com.pririzo.NewUI.Screens.Settings.SettingScreen;
import com.pririzo.Utilities.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.Stack;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

public class ScreenManager  {

    /**
     * Portal base URL; it is also the URL whose WebView cookies decide login reuse and feed
     * getCookieStore.
     */
    public static final String SOLDELIO_HOME = "http://www.portal.example";
    private SoldeLioFragment mSoldeLioScreen;
    /**
     * Settings pages use their own fragment instance, separate from the main portal screen.
     */
    private SoldeLioFragment mSettingsWebScreen;
    private LoginFragment mLoginScreen;
    private RegisterFragment mRegisterScreen;
    private static ScreenManager mInstance;
    private NativeActivity mActivity;
    private WebView mWebView;
    /**
     * The bottom of the stack is the oldest entry, and the top is the screen now shown.
     */
    private Stack<MenuItem> mBackStack;

    private ScreenManager() {
        mBackStack = new Stack<MenuItem>();
    }

    public static ScreenManager getInstance()   {
        if(mInstance == null)   {
            mInstance = new ScreenManager();
        }
        return mInstance;
    }

    public static void activityFinished() {
        mInstance = null;
    }

    public void setActivity(NativeActivity activity)    {
        mActivity = activity;
    }
    
    /**
     * Pushes a login entry only on forward navigation; a back-button replay leaves the stack
     * alone.
     */
    public void loadLoginScreen(boolean throughBackButton)  {
        if(mLoginScreen == null)    {
            mLoginScreen = new LoginFragment();
        }
        FragmentTransaction fragTransaction = mActivity.getSupportFragmentManager().beginTransaction();
        fragTransaction.replace(R.id.content_container, mLoginScreen);
        fragTransaction.commit();
        if(!throughBackButton) {
            createAndAddLoginMenuToBackstack();
        }
    }

    public void loadRegisterScreen() {
        if(mRegisterScreen == null)    {
            mRegisterScreen = new RegisterFragment();
        }
        FragmentTransaction fragTransaction = mActivity.getSupportFragmentManager().beginTransaction();
        fragTransaction.replace(R.id.content_container, mRegisterScreen);
        fragTransaction.commit();
        // Unlike login, this always pushes a register entry. The caller in MenuItem has already
        // pushed the menu's own entry.
        createAndAddRegisterMenuToBackstack();
    }

    public void loadSoldeLioScreen(String url)  {
        loadSoldeLioScreen(url, true);
    }

    public void loadSoldeLioScreen(String url, boolean enableMenu)  {
        if(mSoldeLioScreen == null)    {
            mSoldeLioScreen = new SoldeLioFragment();
        }
        FragmentTransaction fragTransaction = mActivity.getSupportFragmentManager().beginTransaction();
        fragTransaction.replace(R.id.content_container, mSoldeLioScreen);
        fragTransaction.commit();
        // commit() only schedules the transaction, so setURL is called on the fragment object
        // before it is necessarily attached. enableMenu is passed through as given, and the
        // one-argument overload uses true.
        mSoldeLioScreen.setURL(url, enableMenu);
    }

    public void loadSettingsWebScreen(String url, final MenuItem menuItem) {
        if(mSettingsWebScreen == null)    {
            mSettingsWebScreen = new SoldeLioFragment();
        }
        FragmentTransaction fragTransaction = mActivity.getSupportFragmentManager().beginTransaction();
        fragTransaction.replace(R.id.content_container, mSettingsWebScreen);
        fragTransaction.commit();
        mSettingsWebScreen.setSettingsURL(url, true);
        // Header changes are posted to the activity's handler, so they run on a later message-loop
        // pass. The tapped item's name becomes the header title.
        NativeActivity.getInstance().getHandler().post(new Runnable() {

            @Override
            public void run() {
                mActivity.showhideHeaderBarForSettings(false);
                mActivity.setHeaderTitle(menuItem.name);                
            }
        });
    }

    /**
     * With saved credentials there are three paths. Offline, the login form opens filled in.
     * Online, a portal cookie plus a last login under 48 hours ago go straight to the home page.
     * Any other case logs in again with the token, username and password. Without credentials, the
     * login form opens.
     */
    public void loginAndLoadSoldeLio(boolean isNetworkAvailable) {
        LoginPreferenceManager.getInstance().loadUsernamePassword();
        String username = LoginPreferenceManager.getInstance().getUsername();
        String password = LoginPreferenceManager.getInstance().getPassword();
        String token = LoginPreferenceManager.getInstance().getToken();
        if(username != null && password != null) {
            if(!isNetworkAvailable)  {
                getInstance().loadLoginScreen(false);
                // mLoginScreen exists here only because loadLoginScreen has just created it; this
                // order is needed.
                mLoginScreen.setUsernamePassword(username, password);
            }
            else if(CookieManager.getInstance().getCookie(SOLDELIO_HOME) != null && compareDatesHours(new Date().getTime(), LoginPreferenceManager.getInstance().getLastLogin()) < 48)    {
                loadSoldeLioScreen(getStringFromResource(R.string.soldelio_home));
                mActivity.onLoginSuccess();
            }
            else    {
                LoginHelper.getInstance().doLogin(token, username, password);
            }
        }
        else    {
            getInstance().loadLoginScreen(false);
        }
    }

    /**
     * Creates a synthetic entry so that back navigation can return to the login screen by
     * replaying MenuItem.MENULINK_LOGIN.
     */
    private void createAndAddLoginMenuToBackstack() {
        MenuItem loginMenu = new MenuItem();
        loginMenu.type = "internal";
        loginMenu.link = MenuItem.MENULINK_LOGIN;
        addToStack(loginMenu);
    }

    private void createAndAddRegisterMenuToBackstack() {
        MenuItem registerMenu = new MenuItem();
        registerMenu.type = "internal";
        registerMenu.link = "#register";
        addToStack(registerMenu);
    }

    /**
     * Pushes a terms page entry and returns it so the caller can run or highlight it.
     */
    public MenuItem createAndAddTnCMenuItem() {
        MenuItem termsMenu = new MenuItem();
        termsMenu.name = "Terms and Conditions";
        termsMenu.type = "http";
        termsMenu.link = "http://www.portal.example/content/terms-conditions-privacy";
        addToStack(termsMenu);
        return termsMenu;
    }

    public void createAndAddHomeMenuToBackstack() {
        MenuItem homeMenu = new MenuItem();
        homeMenu.type = "http";
        homeMenu.link = SOLDELIO_HOME;
        addToStack(homeMenu);
        // Marks the new home entry as the one highlighted item in the menu.
        NativeActivity.getInstance().highlightOnly(homeMenu);
    }

    public BasicCookieStore getCookieStore() {
        return getCookieStore(CookieManager.getInstance().getCookie(SOLDELIO_HOME), "portal.example");
    }

    /**
     * Splits a Cookie header into name/value pairs, each set to domain. The split uses a limit of
     * 2, so "a=1; b=x=y; c" gives a="1", b="x=y" and c with a null value. cookieStr must not be
     * null, because split is called on it directly.
     */
    public static BasicCookieStore getCookieStore(String cookieStr, String domain)  {
        String[] cookiesArray = cookieStr.split(";");
        BasicCookieStore cs = new BasicCookieStore();
        for(int i=0;i<cookiesArray.length;i++)  {
            String[] cookieArr = cookiesArray[i].trim().split("=", 2);
            BasicClientCookie basicClientCookie = null;
            if(cookieArr.length == 2) {
                basicClientCookie = new BasicClientCookie(cookieArr[0], cookieArr[1]);
            }
            else    {
                basicClientCookie = new BasicClientCookie(cookieArr[0], null);
            }
            basicClientCookie.setDomain(domain);
            cs.addCookie(basicClientCookie);
        } 
        return cs;
    }

    /**
     * Returns (date1 - date2) in hours as a float; 172,800,000 ms gives 48.0. It goes negative
     * when date2 is later.
     */
    private float compareDatesHours(long date1, long date2) {
        long millisecondDiff = date1 - date2;
        return millisecondDiff/(60*60*1000f);
    }

    /**
     * Gathers the children of every top-level item named "Settings", then marks each as SETTINGS.
     * That marking makes their doAction open the settings web screen and makes highlight ignore
     * them. The list is passed to SettingScreen after the main settings screen is loaded.
     */
    public void loadSettings()  {
        ArrayList<MenuItem> settingsMenuItems = new ArrayList<MenuItem>();
        ArrayList<MenuItem> menuItems = NativeActivity.getInstance().getMenuItems();
        Iterator<MenuItem> iterator = menuItems.iterator();
        while(iterator.hasNext()) {
            MenuItem item = iterator.next();
            if(item.name.equals("Settings") && item.child != null)   {
                settingsMenuItems.addAll(Arrays.asList(item.child));
            }
        }
        iterator = settingsMenuItems.iterator();
        while(iterator.hasNext())  {
            iterator.next().internalType = MenuItem.SETTINGS;
        }
        MainMenuManager.getInstance().loadMainSettings();
        SettingScreen.getInstance().setMenuItems(settingsMenuItems);
    }
    
    private String getStringFromResource(int resourceId)    {
        return mActivity.getResources().getString(resourceId);
    }

    public void clearCache()    {
        // The WebView is looked up by id and cached. If it is not in the layout yet, the field
        // stays null and the lookup runs again on the next call.
        if(mWebView == null)    {
            mWebView = mActivity.findViewById(R.id.soldelio_webview);
        }
        if(mWebView != null)    {
            // true also removes the disk cache files, not just the in-memory cache.
            mWebView.clearCache(true);
        }
    }
    /**
     * Order matters. Session data (cookies, cache, stored credentials) is cleared before the
     * logout URL loads and login starts again. The fragment references are then dropped, so the
     * next load builds fresh screens. Finally the back stack is reset to hold a single login
     * entry.
     */
    public void logout() {
        mActivity.onNotLoggedIn();
        AppCookieManager.getInstance().removeCookies();
        ScreenManager.getInstance().clearCache();
        LoginPreferenceManager.getInstance().deleteUsernamePassword();
        // A plain WebViewClient replaces the fragment's existing client before the logout page
        // loads.
        getInstance().getSoldeLioScreen().setWebClient(new WebViewClient());
        getInstance().loadSoldeLioScreen("http://www.portal.example/user/logout", false);
        getInstance().loginAndLoadSoldeLio(Utilities.isOnline(mActivity));
        mSoldeLioScreen = null;
        mSettingsWebScreen = null;
        mBackStack.clear();
        createAndAddLoginMenuToBackstack();
    }

    public SoldeLioFragment getSoldeLioScreen() {
        return mSoldeLioScreen;
    }

    public static void closeKeyboard()  {
        InputMethodManager imm = (InputMethodManager) NativeActivity.getInstance().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for the window of whichever view has focus, so a focused view
        // must exist.
        imm.hideSoftInputFromWindow(NativeActivity.getInstance().getCurrentFocus().getWindowToken(), 0);
    }

    public LoginFragment getLoginScreen() {
        return mLoginScreen;
    }

    /**
     * Returns false when the stack is empty or held only the current screen; in the one-entry case
     * that entry is still popped. With [Home, Login], Login is popped, Home is replayed with
     * doAction(true), and the result is true.
     */
    public boolean onBackPressed() {
        boolean handled = false;
        if(!mBackStack.isEmpty())   {
            mBackStack.pop();
            if(!mBackStack.isEmpty())   {
                MenuItem top = mBackStack.peek();
                top.doAction(true);
                printBackStack();
                handled = true;
            }
        }
        return handled;
    }

    public void loadMyJourneys()    {
        MainMenuManager.getInstance().loadMyJourneys();
        NativeActivity.getInstance().enableBack(true);
    }

    public void loadMyScores() {
        MainMenuManager.getInstance().loadMyScores();
        NativeActivity.getInstance().enableBack(true);
    }

    public void addToStack(MenuItem menuItem)  {
        // Stack.add appends to the top, just as push does.
        mBackStack.add(menuItem);
        printBackStack();
    }

    /**
     * Logs entries from bottom to top to the "SoldeLio" debug tag.
     */
    private void printBackStack() {
        Log.d("SoldeLio", "Stack State:----------");
        for(int i=0;i<mBackStack.size();i++)    {
            MenuItem menu = mBackStack.get(i);
            Log.d("SoldeLio", "MenuItem:"+menu.name+ " link:"+menu.link);
        }
        Log.d("SoldeLio", "Stack State:----------\n");
    }

    public void clearBackStack()    {
        mBackStack.clear();
    }

    /**
     * This is the live stack itself, so changes by callers affect back navigation.
     */
    public Stack<MenuItem> getBackStack() {
        return mBackStack;
    }
}
