/*
 * Settings screen fragment that shows a menu list with a version line, a miles/kilometres toggle
 * and the count of locations waiting to upload. onCreateView inflates the layout only once, loads
 * fonts, wires the distance buttons, asks for a stats broadcast two seconds later and builds the
 * receiver that feeds each broadcast into the setters. The receiver is registered on every
 * onCreateView and unregistered in onDestroyView. Menu items can arrive before or after the view
 * exists, so both setMenuItems and onActivityCreated try to bind them and the later call succeeds.
 */
package com.pririzo.NewUI.Screens.Settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldelio.mobile.NativeActivity;
import com.soldelio.mobile.R;
import com.soldelio.ui.menu.MenuAdapter;
import com.soldelio.ui.menu.MenuItem;
import com.pririzo.API.APIManager;
import com.jalvovia.DataCollectionSDK.Utilities.JourneyManager;
import com.jalvovia.JALVOVIA;

import java.util.ArrayList;

public class SettingScreen extends Fragment
{
    /**
     * Filled lazily by getInstance, and overwritten in onCreateView by the fragment that actually
     * inflated a view.
     */
    private static SettingScreen	_instance;
    private View 					rootView;
    private BroadcastReceiver		journeyBroadcast;
    private boolean					bFleetOn = false;
    /**
     * Second static handle, filled by getContext or onCreateView; until onCreateView runs,
     * getInstance and getContext can each create a separate new fragment.
     */
    private static SettingScreen 	context;

    protected Typeface      regularTypeface;
    protected Typeface      boldTypeface;
    protected Typeface      errorTypeface;

    protected TextView      distanceView;
    protected TextView      distanceMiles;
    protected TextView      distanceKms;
    protected RadioButton   radioUnitKm;
    protected RadioButton   radioUnitMile;

    /**
     * A fragment made here has no view yet, so anything needing rootView only works once the
     * framework has called onCreateView on it.
     */
    public static SettingScreen getInstance()
    {
        if(_instance == null)
            _instance = new SettingScreen();
        return _instance;
    }

    /**
     * Kept so the list can be bound later if it is set before the view exists.
     */
    private ArrayList<MenuItem> mMenuItems;
    public void setMenuItems(ArrayList<MenuItem> menu_items)
    {
        this.mMenuItems = menu_items;
        setMenuItemsToMenu();
    }

    // assign the menu-items list to the adapter so they get shown.
    private void setMenuItemsToMenu()
    {
        // Both checks are needed because setMenuItems may run before onCreateView;
        // onActivityCreated repeats the binding once the view is there.
        if (this.mMenuItems != null)
        {
            if (this.rootView != null)
            {
                ListView soldelio_menu = this.rootView.findViewById(R.id.settings_soldelio_menu);
                MenuAdapter adapter =
                        new MenuAdapter(NativeActivity.getInstance(),
                                R.layout.soldelio_drawer_list_item, this.mMenuItems);
                soldelio_menu.setAdapter(adapter);
                // Each call installs a fresh adapter and listener, replacing any earlier ones.
                soldelio_menu.setOnItemClickListener(new SettingsMenuManager());

                setVersionInfo();
            }
        }
    }

    private void setVersionInfo()
    {
        // Posting to the main looper keeps the TextView update on the UI thread whatever thread
        // setMenuItems was called from.
        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run()
            {
                final NativeActivity activity = NativeActivity.getInstance();
                try
                {
                    PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                    TextView txt_version = rootView.findViewById(R.id.txt_version);
                    // Parts are joined with no separator between the SDK version and versionName;
                    // only the device id is set off by " : ".
                    txt_version.setText(JALVOVIA.getVersionNumber(NativeActivity.getInstance()) + "" + pInfo.versionName + " : " + activity.getWejoDeviceID());
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    // On a failed package lookup the version text is left as it was.
                    e.printStackTrace();
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    private class SettingsMenuManager implements android.widget.AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // Rows whose item is not a MenuItem are ignored on click.
            Object menu_obj = (parent.getAdapter()).getItem(position);
            if (menu_obj instanceof MenuItem)
            {
                ((MenuItem) menu_obj).doAction(false);
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Shows the header back and menu buttons each time the activity is created around this
        // fragment.
        NativeActivity.getInstance().getHeaderBack().setVisibility(View.VISIBLE);
        NativeActivity.getInstance().getHeaderMenuButton().setVisibility(View.VISIBLE);

        // Second chance to bind menu items set before the view was inflated.
        setMenuItemsToMenu();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        NativeActivity.getInstance().updateActionBarTitles("Settings", null);
        NativeActivity.getInstance().setCurrentScreen("SettingScreen");

        // The title and back button are set again in a posted runnable, so they apply after work
        // already queued on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run()
            {
                NativeActivity.getInstance().setHeaderTitle("Settings");
                NativeActivity.getInstance().getHeaderBack().setVisibility(View.VISIBLE);
            }
        };

        mainHandler.post(myRunnable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is inflated once and reused; the receiver, fonts and listeners are made only on
        // this first pass.
        if(rootView == null)
        {
            // Both static handles now point at the fragment that owns the inflated view.
            context = this;
            _instance = this;

            // attachToRoot is false because the framework adds the returned view to the container
            // itself.
            rootView = inflater.inflate(R.layout.screen_settings, container, false);

            loadTypeface();
            loadInterface();

            Handler handler = new Handler();
            // Delay is 2000 ms after the first inflation only.
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    //Ask for a fresh stats broadcast after a short delay
                    JourneyManager.broadcastStats ();
                }
            }, 2000);

            journeyBroadcast = new BroadcastReceiver()
            {
                @Override
                public void onReceive (Context context, Intent intent)
                {
                    // Missing extras fall back to 0, false or null.
                    int i_locations = intent.getIntExtra ("locations", 0);

                    setJourney (intent.getBooleanExtra ("journey", false));
                    setWifi (intent.getBooleanExtra ("wifi", false));
                    setTrusted (intent.getBooleanExtra ("trusted", false));
                    setStats (intent.getStringExtra ("stats"));
                    setLocations (i_locations);
                }
            };

            // If the inflated list already has an adapter, its rows are cleared; the cast assumes
            // that adapter is an ArrayAdapter.
            ListView lv_soldelio_menu = rootView.findViewById(R.id.settings_soldelio_menu);
            ArrayAdapter<MenuItem> adapter = (ArrayAdapter<MenuItem>)lv_soldelio_menu.getAdapter();

            if (adapter != null)
            {
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
        }
        else
        {
            // A reused view must be detached from its old parent first, otherwise adding it to the
            // new container throws IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        // Registered each time the view is shown and unregistered in onDestroyView.
        this.getActivity().registerReceiver(this.journeyBroadcast, new IntentFilter (JALVOVIA.JOURNEY_STAT_BROADCAST));
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Pairs with the registration done in onCreateView.
        this.getActivity().unregisterReceiver(this.journeyBroadcast);
    }

    /**
     * Runs after loadTypeface, because the last step applies regularTypeface to distanceView.
     */
    private void loadInterface()
    {
        this.distanceView = rootView.findViewById (R.id.distance);
        // The views are stored as TextView fields but cast to Button, so the layout must define
        // them as buttons.
        this.distanceMiles = (Button)rootView.findViewById (R.id.btn_miles);
        this.distanceKms = (Button)rootView.findViewById (R.id.btn_kms);

        setDistanceButtonStates ();
        setDistanceButtonListeners ();

        setDataOverWifiOnlyButtonStates ();
        setDataOverWifiOnlyButtonListeners ();

        //Are we logged in, then use fleet view
        if (APIManager.getInstance ().haveCredentials (NativeActivity.getInstance()))
            this.switchFleetMode(true);
        else
            this.switchFleetMode(false);

        this.distanceView.setTypeface(this.regularTypeface);
    }

    //Button widgets
    private void setDataOverWifiOnlyButtonStates()
    {
        APIManager.getInstance().isDataTransferWifiOnly(NativeActivity.getInstance());
    }

    private void setDataOverWifiOnlyButtonListeners ()
    {

    }

    /**
     * Each click saves the choice and then re-reads it to refresh both buttons.
     */
    private void setDistanceButtonListeners()
    {
        this.distanceMiles.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                APIManager.getInstance().setDistanceUnitMile(NativeActivity.getInstance(), true);
                setDistanceButtonStates();
            }
        });

        this.distanceKms.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                APIManager.getInstance().setDistanceUnitMile(NativeActivity.getInstance(), false);
                setDistanceButtonStates();
            }
        });
    }

    private void setDistanceButtonStates()
    {
        // Exactly one of the two buttons ends up activated; for example, a stored mile setting
        // activates miles and deactivates kilometres.
        boolean bUsingMiles = APIManager.getInstance().isUnitMile(NativeActivity.getInstance());

        this.distanceMiles.setActivated(bUsingMiles);
        this.distanceKms.setActivated(!bUsingMiles);
    }

    private void switchFleetMode (boolean bMode)
    {
    }

    /**
     * Needs an attached activity for its assets; each call creates new Typeface objects.
     */
    private void loadTypeface()
    {
        regularTypeface     = Typeface.createFromAsset(getActivity ().getAssets(), "fonts/F37Ginger-Regular.otf");
        boldTypeface        = Typeface.createFromAsset(getActivity ().getAssets(), "fonts/F37Ginger-Bold.otf");
        errorTypeface       = Typeface.createFromAsset(getActivity ().getAssets(), "fonts/Monaco.ttf");
    }

    /**
     * Lazily creates a fragment with no view if onCreateView has not yet set this handle.
     */
    public static SettingScreen getContext ()
    {
        if (context == null)
            context = new SettingScreen ();

        return context;
    }

    public void setJourney (boolean bJourney)
    {
    }

    public void setWifi (boolean bWifi)
    {
    }

    public void setTrusted (boolean bTrusted)
    {
    }

    public void setStats (String szStat)
    {
    }

    /**
     * Called from the journey broadcast receiver; a value of 12 is shown as "12".
     */
    public void setLocations (int locations)
    {
        // rootView is set here because the receiver is registered only after inflation.
        TextView txt_locations = rootView.findViewById(R.id.txt_locations_to_upload);
        txt_locations.setText (Integer.toString (locations));
    }
}
