package com.pririzo.NewUI.MainMenu;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.widget.ExpandableListView;

import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.pririzo.API.SmartReport.Assistant;
import com.pririzo.NewUI.MainMenu.Adapters.MainMenuListAdapter;
import com.pririzo.NewUI.Screens.Journeys.JourneysScreen;
import com.pririzo.NewUI.Screens.Scores.DrivingScoreScreen;
import com.pririzo.NewUI.Screens.Settings.SettingScreen;

/**
 * Manages the main menu state and loads the screens it links to.
 */
public class MainMenuManager
{
    /**
     * Shared Variables
     */
    private Context _context;
    private ExpandableListView _mainMenuListView;
    private MainMenuListAdapter _mainMenuListAdapter;
    private DrawerLayout _drawerLayout;
    private int _congestionIndex = 0;
    /**
     * Fixed contact entry built with empty strings for the fields that have no value.
     */
    private Assistant emergencyServices = new Assistant("", "Emergency Services", "Medical Emergencies", "999", "", "", "", "24 HRS 7 DAYS A WEEK");

    /**
     * Singleton Wrapper
     */
    private static MainMenuManager _instance = null;

    protected MainMenuManager()
    {
    }

    /**
     * Lazy singleton with no locking, so it assumes calls come from one thread such as the UI
     * thread.
     */
    public static MainMenuManager getInstance()
    {
        if(_instance == null)
        {
            _instance = new MainMenuManager();
        }

        return _instance;
    }

    /**
     * Menu State Manager
     */
    public void setCurrentApplicationState(int groupPosition, int childPosition)
    {
        // No-op until an adapter is assigned; marking state without an adapter would have nothing
        // to render.
        if(_mainMenuListAdapter != null)
        {
            _mainMenuListAdapter.setCurrentApplicationState(groupPosition, childPosition);
            // Invalidated rather than changed, so the list rebuilds every row and picks up the new
            // current flags.
            _mainMenuListAdapter.notifyDataSetInvalidated();
        }
    }

    /**
     * Each load adds a back stack entry, so Back returns to the previous screen, matching the
     * shown back button.
     */
    public void loadMyScores()
    {
        //hide indicator
        NativeActivity.getInstance().hideActivityIndicator();

        //show the back button
        NativeActivity.getInstance().showActionBarBackButton();

        // Create new fragment and transaction
        FragmentTransaction transaction = NativeActivity.getInstance().getSupportFragmentManager().beginTransaction();
        // A new fragment instance each time, so the screen starts fresh on every load.
        Fragment frag = new DrivingScoreScreen();

        // Replace whatever is in the content_container view with this fragment,
        // and add the transaction to the back stack
        transaction.replace(R.id.content_container, frag).addToBackStack(null).commit();
    }

    public void loadMyJourneys()
    {
        //hide indicator
        NativeActivity.getInstance().hideActivityIndicator();

        //show the back button
        NativeActivity.getInstance().showActionBarBackButton();

        // Create new fragment and transaction
        FragmentTransaction transaction = NativeActivity.getInstance().getSupportFragmentManager().beginTransaction();
        Fragment frag = new JourneysScreen();

        // Replace whatever is in the content_container view with this fragment,
        // and add the transaction to the back stack
        transaction.replace(R.id.content_container, frag).addToBackStack(null).commit();
    }

    public void loadMainSettings()
    {
        //hide indicator
        NativeActivity.getInstance().hideActivityIndicator();

        //show the back button
        NativeActivity.getInstance().showActionBarBackButton();

        // Create new fragment and transaction
        FragmentTransaction transaction = NativeActivity.getInstance().getSupportFragmentManager().beginTransaction();
        // Reuses one shared settings fragment rather than creating a new one.
        Fragment frag = SettingScreen.getInstance();

        // Replace whatever is in the content_container view with this fragment,
        // and add the transaction to the back stack
        transaction.replace(R.id.content_container, frag).addToBackStack(null).commitAllowingStateLoss();
    }
}
