/*
 * Holds one drawer or navigation entry: its name, link, type, badge state, highlight flag and
 * child entries, usually parsed from a JSON object. doAction sends the entry to ScreenManager by
 * checking internalType first, then type and then link. Unless the call comes from the back
 * button, the entry is first pushed onto ScreenManager's back stack, so that going back can replay
 * it.
 */
package com.soldelio.ui.menu;

import com.soldelio.mobile.NativeActivity;
import com.soldelio.ui.screens.ScreenManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuItem  {

    public static final String MENULINK_SETTINGS = "#Settings";
    public static final String MENULINK_LOGIN = "#Login";
    public static final String MENULINK_REGISTER = "#Register";
    public static final String MENULINK_LOGOUT = "#Logout";
    public static final String MENULINK_SEARCH = "#Search";
    public static final String MENULINK_MYSCORES = "#MyDrivingScore";
    public String link;
    public String name;
    public int weight;
    public String type;
    public boolean badge;
    public int badgeNum;
    public boolean mHighlight;
    public MenuItem[] child;
    /**
     * internalType is never read from JSON. ScreenManager.loadSettings sets it to SETTINGS on the
     * children of the settings menu.
     */
    public String internalType;
    /**
     * The source JSON object is kept as it was given.
     */
    public JSONObject mObj;

    public static final String SETTINGS = "settings";
    public MenuItem()   {
        mHighlight = false;
    }

    /**
     * The keys "name", "link", "weight", "type", "badge" and "child" are all required. If one is
     * missing, the JSONException is only printed, and the fields after it keep their defaults; a
     * missing "child" leaves child null.
     */
    public MenuItem(JSONObject menuObj) {
        try {
            mHighlight = false;
            mObj = menuObj;
            name = menuObj.getString("name");
            link = menuObj.getString("link");
            weight = menuObj.getInt("weight");
            type = menuObj.getString("type");
            badge = menuObj.getBoolean("badge");
            JSONArray childArrayObj = menuObj.getJSONArray("child");
            child = new MenuItem[childArrayObj.length()];
            for(int i=0;i<childArrayObj.length();i++)    {
                // Children are parsed recursively, so nested menus of any depth become MenuItem
                // trees.
                child[i] = new MenuItem(childArrayObj.getJSONObject(i));
            }
            // The badge count always starts at 0, so a badge stays hidden until something sets
            // badgeNum.
            badgeNum = 0;

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * throughBackButton is true when ScreenManager.onBackPressed replays this entry; skipping
     * addToStack then keeps the replay from pushing a duplicate.
     */
    public void doAction(boolean throughBackButton) {
        ScreenManager screenManager = ScreenManager.getInstance();
        if(!throughBackButton) {
            screenManager.addToStack(this);
        }
        // Settings entries are checked before type, so an entry marked SETTINGS opens the settings
        // web screen even when its type is "http".
        if(MenuItem.SETTINGS.equals(internalType)) {
            screenManager.loadSettingsWebScreen(link, this);
        }
        else if("http".equals(type)) {
            screenManager.loadSoldeLioScreen(link);
            NativeActivity.getInstance().highlightOnly(this);
        }
        else if("internal".equals(type))  {
            // An internal link that matches none of these branches loads nothing, but it is still
            // highlighted.
            if("#MyJourneys".equals(link))   {
                screenManager.loadMyJourneys();
            }
            else if(MenuItem.MENULINK_MYSCORES.equals(link))    {
                screenManager.loadMyScores();
            }
            else if(MenuItem.MENULINK_SETTINGS.equals(link))   {
                screenManager.loadSettings();
            }
            else if(MenuItem.MENULINK_LOGOUT.equals(link))  {
                screenManager.logout();
            }
            else if(MenuItem.MENULINK_LOGIN.equals(link))   {
                screenManager.loadLoginScreen(throughBackButton);
            }
            else if(MenuItem.MENULINK_REGISTER.equals(link))   {
                screenManager.loadRegisterScreen();
            }
            NativeActivity.getInstance().highlightOnly(this);
        }
    }

    public void highlight(boolean val)  {
        // Settings entries never change their highlight flag.
        if(!MenuItem.SETTINGS.equals(internalType)) {
            mHighlight = val;
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
