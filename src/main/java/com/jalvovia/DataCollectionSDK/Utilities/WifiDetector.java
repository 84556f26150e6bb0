/*
 * Learns which Wifi access points the phone stays at and tells JourneyManager when it joins one of
 * them. A connectivity receiver registered in the constructor calls onConnected or onDisconnected
 * only when the Wifi state changes. On connect, the BSSID is looked up in the WIFI_LIST table: if
 * it is stored and Wifi never sleeps, the journey is stopped, and otherwise a 30-minute check is
 * scheduled. Twenty-five seconds after connecting and after disconnecting, a location fix is
 * taken. A network stayed on for 30 minutes within 300 m of that first fix is inserted into the
 * table, or its visit count is raised. Most of this state is static, so every instance shares it.
 */
package com.jalvovia.DataCollectionSDK.Utilities;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

public class WifiDetector extends SQLiteOpenHelper {

	private static final String WIFI_LIST = "WIFI_LIST";
	/**
	 * As a long, this makes WIFI_TIME*60*SECOND a long: 30*60*1000 = 1,800,000 ms.
	 */
	private static long SECOND = 1000;	// 1000 milliseconds
	/**
	 * The fix taken 25 seconds after connecting, and the reference point that both stay checks and
	 * a new table row use.
	 */
	private static Location wifiLocation = null;
	private BroadcastReceiver wifiConnected;
	private static final String KEY_PRIMARY = "primary_key";
	private static final String KEY_NAME = "wifi_name";
	private static final String KEY_IP = "ip_address";
	private static final String KEY_CONNECT_TIME = "wifi_connected_minutes";
	private static final String KEY_VISITS = "wifi_visits";
	private static final String KEY_LATITUDE = "wifi_latitude";
	private static final String KEY_LONGITUDE = "wifi_longitude";
	private static final String KEY_MAC = "mac_address";
	private static final int DATABASE_VERSION = 1;
	private static final int WIFI_TIME = 30;  // 30 minutes
	private static final int VISITS = 1;
	/**
	 * Set on connect and set again after each 30-minute add, so onDisconnected measures only the
	 * time since the last add.
	 */
	private static long wifiConnectTime = 0;
	/**
	 * Set in start and cleared in stop; setWifiConnected refreshes wifiInfo and strWifiMac only
	 * while it is non-null.
	 */
	private static WifiDetector instance;
	private static String strWifiMac = "";
	private static long timeInMinutes = 0;
	/**
	 * Holds the pending 30-minute check so that onDisconnected can cancel it.
	 */
	private static Handler checkWifi;
	private static WifiInfo wifiInfo;
	/**
	 * The receiver's record of the last state it saw, which turns repeated connectivity broadcasts
	 * into single connect and disconnect events.
	 */
	private static boolean bWifiConnected = false;
	private static boolean bIsTrusted = false;
	private static final int WIFI_RANGE = 300;
	private static final int THREAD_SLEEP = 25; 
	/**
	 * Static, so the context from the most recent constructor call is what the static
	 * setWifiConnected and the receiver registration use.
	 */
	private static Context context;
	private static String LOG_TAG = "DevWifi";

	public WifiDetector(Context c)	{
		
		// Constructor
		super(c, WIFI_LIST, null, DATABASE_VERSION);
		// The context must be stored before start(), because registering the receiver and checking
		// the current connection both go through it.
		context = c;
		start();
    	
    }
		
	
	/**
	 * setWifiConnected runs first so that wifiInfo and strWifiMac already hold the new access
	 * point when the trust check and the log lines read them.
	 */
	private void onConnected() {
		setWifiConnected(true);
		printWifiList();
		if (isTrustedWifi(strWifiMac)){
			JourneyManager.onStop("Connected to a trusted Wifi");
			Log.d(LOG_TAG,JourneyManager.getTime()+"  Connected to a Trusted Wifi "+wifiInfo.getSSID());
		}
		else{
			checkWifiLater();
		}
		// The location thread starts whether or not the network is trusted, so wifiLocation is
		// refreshed on every connect.
		Thread delay = new Thread (new Runnable(){
			public void run(){
				// Sleep for 25 seconds before taking the location
				try {
					Thread.sleep(THREAD_SLEEP*SECOND);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				wifiLocation = JourneyManager.getLastLocation(); 
			}
		});
		delay.start();
		Log.d(LOG_TAG,JourneyManager.getTime()+"  onConnected() "+wifiInfo.getSSID());
	}
	
	
	private void onDisconnected() {
		setWifiConnected(false);
		JourneyManager.onResume();
		// Cancelling the pending check keeps it from running once the network has been left.
		if (checkWifi != null)
			checkWifi.removeCallbacksAndMessages(null);	
		timeInMinutes = Math.abs(System.currentTimeMillis()-wifiConnectTime);
		// Integer division truncates: 5,400,000 ms gives 90 minutes, but 29 minutes 59 seconds
		// gives 29, which is below WIFI_TIME.
		timeInMinutes = timeInMinutes/SECOND/60;		// Get time in minutes
		Log.d(LOG_TAG,JourneyManager.getTime()+"  onDisconnected()  Time : "+timeInMinutes);
		checkIfStationary(timeInMinutes);
	}
	

	/**
	 * wifiInfo is not cleared on disconnect, so addWifiToList still records the network that was
	 * left. The distance here must be under 300 m, whereas checkWifiLater also accepts exactly 300
	 * m.
	 */
	private void checkIfStationary(final long minutes) {
		Thread delay = new Thread (new Runnable(){
			
			public void run(){
				// Sleep for 25 seconds before taking the location
				try {
					Thread.sleep(THREAD_SLEEP*SECOND);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Location latestLoc = JourneyManager.getLastLocation();
				if ((wifiLocation != null) && (latestLoc != null) && (minutes >= WIFI_TIME)){
					float distance = wifiLocation.distanceTo(latestLoc);
					if(distance < WIFI_RANGE){		// Less than 300 meters assume stationary
						addWifiToList(minutes);
					}
				}
			}
		});
		delay.start();
		
	}
	

	private void checkWifiLater() {
		Log.d(LOG_TAG,JourneyManager.getTime()+"  "+"checkWifiLater("+WIFI_TIME+") minutes");
		
		// new Handler() binds to the Looper of the calling thread, so onConnected must run on a
		// thread that has one, such as the main thread where broadcasts arrive. The check is
		// posted once per connection and does not repeat.
		checkWifi = new Handler();
		checkWifi.postDelayed(new Runnable(){
			
			public void run(){
				// The postDelayed runnable runs only if the same access point (same, known BSSID)
				// is still connected after 30 minutes.
				if ((wifiInfo != null) && (strWifiMac != null) && (strWifiMac.equals(wifiInfo.getBSSID()))) {		// Make sure still connected to the same wifi
					// wifiLocation is the last fix 25 seconds after connecting; with no fix by then
					// there is no place to compare and the network is not stored.
					if ((wifiLocation != null) && (JourneyManager.getLastLocation() != null) && (wifiLocation.distanceTo(JourneyManager.getLastLocation()) <= WIFI_RANGE)){
						// WIFI_TIME is stored as the connected minutes, because the check fires
						// only after that much time on the same BSSID.
						addWifiToList(WIFI_TIME);
						if (wifiNeverSleep()) JourneyManager.onStop("Connected to Wifi for 30 mins");
						// Restarting the clock keeps a later disconnect from counting the same 30
						// minutes again.
						wifiConnectTime = System.currentTimeMillis();
					}
				}
			}
		}, WIFI_TIME*60*SECOND /* Time in milliseconds */ );
		
	}
	
	

	
	
	/**
	 * Rows are keyed by BSSID: a known one only has its visit count raised, leaving its name, time
	 * and location untouched, while a new one is inserted with 1 visit. The insert reads
	 * wifiLocation, which both callers check for null first.
	 */
	private void addWifiToList(long time) {
		Log.d(LOG_TAG,JourneyManager.getTime()+"  "+"addWifiToList() "+wifiInfo.getSSID());
		SQLiteDatabase db = this.getWritableDatabase();
		String strMAC = wifiInfo.getBSSID();
		Cursor cursor = db.rawQuery("Select " + KEY_VISITS + " from " + WIFI_LIST + " where " + KEY_MAC + " = ?", new String[]{String.valueOf(strMAC)});
		
		if (cursor.getCount() > 0){
			cursor.moveToFirst();
			int visits = cursor.getInt(0) + 1;
			ContentValues initialValues = new ContentValues();			
			initialValues.put(KEY_VISITS, visits);
			db.update(WIFI_LIST, initialValues, KEY_MAC + " = ?", new String[]{String.valueOf(strMAC)});

		}
		else{
			String wifiName = wifiInfo.getSSID();
			// SSIDs are reported inside quotes, so "\"Home\"" is stored as Home.
			wifiName = wifiName.replace("\"", "");		// Remove quotes around the SSID
			
			ContentValues values = new ContentValues();			
			values.put(KEY_NAME, wifiName);
			values.put(KEY_IP, wifiInfo.getIpAddress());
			values.put(KEY_MAC, wifiInfo.getBSSID());
			values.put(KEY_VISITS, 1);
			values.put(KEY_CONNECT_TIME, time);
			values.put(KEY_LONGITUDE, Double.toString(wifiLocation.getLongitude()));
			values.put(KEY_LATITUDE, Double.toString(wifiLocation.getLatitude()));
			db.insert(WIFI_LIST, null, values);
		
		}
		cursor.close();
	}
	

	
	/**
	 * Returns the result of the last lookup, which is reset to false when Wifi disconnects.
	 */
	public static boolean isTrustedWifi() {
		return bIsTrusted;
	}
	
	
	private boolean isTrustedWifi(String strMac) {
		boolean bTrusted = false;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("Select " + KEY_VISITS + " from " + WIFI_LIST + " where " + KEY_MAC + " = ?", new String[]{String.valueOf(strMac)});
		cursor.moveToFirst();
		// moveToFirst on an empty cursor simply returns false, and the count test short-circuits
		// before getInt. With VISITS at 1, any stored BSSID passes, and the sleep policy then
		// decides.
		if ((cursor.getCount() > 0) && (cursor.getInt(0) >= VISITS)) 
																		
			bTrusted = wifiNeverSleep();
		Log.d(LOG_TAG,JourneyManager.getTime()+"  isTrustedWifi()  "+bTrusted);
		cursor.close();
		bIsTrusted =bTrusted;
		return bTrusted;
	}	
	

	/**
	 * Covers a network joined before the receiver was registered; because this sets
	 * bWifiConnected, a later broadcast for the same connection does not call onConnected again.
	 */
	private void checkIfAlreadyConnected(){
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
   
        // WifiManager always returns connection info, so the Wifi network's own state tells
        // whether one is joined.
        if (connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected())
        	onConnected(); 
				
	}
	
	
	public void start() {
		instance = this;
	    wifiConnected = new BroadcastReceiver(){
		    @Override
			    public void onReceive(Context context, Intent intent) {
			    	ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		            NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		           	// Only a change of the Wifi network's state counts: other connectivity
		           	// broadcasts leave a joined or a left network as it is.
		           	if (mWifi.isConnected()){			// Connected
		        		// onConnected fires only on a change from disconnected to connected, and
		        		// onDisconnected only on the reverse.
		        		if (!bWifiConnected) onConnected();
		        	}
		        	
					else if (bWifiConnected)		// Disconnected
						onDisconnected();
			        	
		            }
		        };
		        
	        IntentFilter intentFilter = new IntentFilter();
	        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	        context.registerReceiver(wifiConnected, intentFilter);
	        checkIfAlreadyConnected();                        // Check if already connected on start
	        
		}
	
	    
	public void stop() {
		// Clearing instance stops setWifiConnected from reading connection info once the detector
		// has stopped.
		instance = null;
		if (wifiConnected != null)
			context.unregisterReceiver(wifiConnected);
       
	} 
     	
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Coordinates are kept as text and the IP address as the int from WifiInfo; lookups and
		// updates match on the mac_address column.
		String query =	"CREATE TABLE IF NOT EXISTS WIFI_LIST (" +
									KEY_NAME + " TEXT, " + 
									KEY_IP + " INT, " + 
									KEY_MAC + " TEXT, " + 
									KEY_VISITS + " INT, " + 
									KEY_CONNECT_TIME + " INT," +
									KEY_LATITUDE + " TEXT, " +
									KEY_LONGITUDE + " TEXT " +
									");";
		
		db.execSQL(query);
		Log.d(LOG_TAG,"Table WIFI_LIST created");
	}
	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	
	private void printWifiList(){		
		SQLiteDatabase db = this.getReadableDatabase();
		String strWifiList = "";
		Cursor cursor = db.rawQuery("Select " + KEY_NAME + ", " + KEY_VISITS + " from " + WIFI_LIST, null);
		cursor.moveToFirst();
		Log.d(LOG_TAG,JourneyManager.getTime()+"  .......  WIFI LIST  ........ ");
		while (!cursor.isAfterLast()) {
			// Each row adds an indented line with the visits first, for example "        3  :
			// Home\n".
			strWifiList += "        " + cursor.getInt(1) + "  :  " + cursor.getString(0) + "\n";
			cursor.moveToNext();
			}
		cursor.close();
		Log.d(LOG_TAG,JourneyManager.getTime()+"     "+strWifiList);
		Log.d(LOG_TAG,JourneyManager.getTime()+"  ........  END LIST  ......... ");
		// The same text is passed to JourneyManager as its stats and then broadcast.
		JourneyManager.setStats(strWifiList);
		JourneyManager.broadcastStats();
	
	}
	
	
	private boolean wifiNeverSleep() {
				
		int policy = 0;
		try {
			// If the setting is missing, policy stays at 0, which is not WIFI_SLEEP_POLICY_NEVER,
			// so the result is false.
			policy = Settings.System.getInt(context.getContentResolver(), Settings.System.WIFI_SLEEP_POLICY);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		boolean neverSleeps;
		if (policy == Settings.System.WIFI_SLEEP_POLICY_NEVER) {
			neverSleeps = true;
		}
		else {
			Log.d(LOG_TAG,JourneyManager.getTime()+"  Wifi Switches Off when phone sleeps, can't trust this wifi : "+policy);
			neverSleeps = false;
		}
		
		return neverSleeps;
		}
	

	public static boolean isWifiConnected() {
		return bWifiConnected;	
	}
	

	/**
	 * Every call passes the new state to JourneyManager.uploadData. When connected, it takes a
	 * fresh connection info and BSSID; when disconnected, it clears the BSSID and trust but keeps
	 * wifiInfo.
	 */
	public static void setWifiConnected(boolean bConnected) {
		bWifiConnected = bConnected;	
		JourneyManager.uploadData(bConnected);

		if (instance != null){
			if(bWifiConnected){
				wifiConnectTime = System.currentTimeMillis();
				WifiManager myWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				wifiInfo = myWifiManager.getConnectionInfo();
				strWifiMac = wifiInfo.getBSSID();
			}
			else{
				strWifiMac = "";
				bIsTrusted = false;	
			}
		}
	}
	

}
