package com.jalvovia.DataCollectionSDK.Utilities;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvovia.JALVOVIA;
import com.jalvovia.Application.DataCollectionConstants;
import com.jalvovia.DataCollectionSDK.Server.RequestManager;
import com.soldelio.mobile.Application.ApplicationDelegate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Detects journeys from the GPS fixes, caches each journey's fixes and uploads them.
 * 
 * The state is held in static fields: JALVOVIA calls it through an instance, WifiDetector and the
 * services call it statically. The context comes from init(), else from the application.
 */
public class JourneyManager {

	/**
	 * Metres per second to mph, e.g. 10 m/s * 2.2369 = 22.4 mph.
	 */
	private static final double MPS_TO_MPH = 2.2369362920544;
	// extra of a cached fix holding its journey id (the journey's start time)
	private static final String JOURNEY_ID = "journey";

	/**
	 * Application context only, so no activity or service is held.
	 */
	private static Context _context = null;
	/**
	 * Guards against registering the listener twice and against removing it when it is not
	 * registered.
	 */
	private static boolean _polling = false;
	private static Location _lastLocation = null;
	private static boolean _inJourney = false;
	private static boolean _manualJourney = false;
	private static long _journeyStart = 0;
	private static long _lastMovingTime = 0;
	/**
	 * True while an upload is in flight. It is set under the _cachedLocations lock, so only one
	 * upload runs at a time.
	 */
	private static boolean _uploading = false;
	private static String _stats = "";
	/**
	 * Appended to on the main thread and trimmed in the network callback; every access locks on
	 * the list.
	 */
	private static final List<Location> _cachedLocations = new ArrayList<Location>();

	private static final LocationListener _locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			onNewLocation(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public static void init(Context context) {
		_context = context.getApplicationContext();
	}

	private static Context getContext() {
		// Used when no init() has run in this process.
		if (_context == null)
			_context = ApplicationDelegate.getContext();
		return _context;
	}

	/** stops location polling **/
	public static void onStop(String reason) {
		log("Stopping journey detection: " + reason);
		if (_polling) {
			LocationManager locationManager = (LocationManager) getContext()
					.getSystemService(Context.LOCATION_SERVICE);
			locationManager.removeUpdates(_locationListener);
			_polling = false;
		}
		// A manual journey keeps going when polling stops; only stopManualJourney() ends it.
		if (_inJourney && !_manualJourney)
			endJourney();
	}

	/** starts (or resumes) location polling from the GPS **/
	public static void onResume() {
		if (_polling)
			return;
		LocationManager locationManager = (LocationManager) getContext()
				.getSystemService(Context.LOCATION_SERVICE);
		try {
			// A minimum distance of 0 means fixes come by time alone. The main looper runs
			// onNewLocation on the main thread.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
					DataCollectionConstants.MIN_TIME_INTERVAL, 0, _locationListener,
					Looper.getMainLooper());
			// Set only after the request succeeds, so after a SecurityException the next
			// onResume() tries again.
			_polling = true;
			log("Polling the GPS every " + DataCollectionConstants.MIN_TIME_INTERVAL + " ms");
		} catch (SecurityException e) {
			DebugManager.getInstance().LOG_EXCEPTION(DebugManager.DebugType.DEBUG_JOURNEY_MANAGER,
					"No location permission: " + e.getMessage());
		}
	}

	/**
	 * A fix inside the area and faster than MAX_SPEED (mph) starts a journey; the journey's fixes
	 * are cached, and it ends at the first fix that comes BATTERY_SAVER_IDLE_INTERVAL ms or more
	 * after its last fast one, before that fix is taken (so a fast one starts the next journey).
	 */
	private static void onNewLocation(Location location) {
		_lastLocation = location;

		boolean inArea = location.getLatitude() >= DataCollectionConstants.MIN_LAT
				&& location.getLatitude() <= DataCollectionConstants.MAX_LAT
				&& location.getLongitude() >= DataCollectionConstants.MIN_LON
				&& location.getLongitude() <= DataCollectionConstants.MAX_LON;
		boolean moving = DataCollectionConstants.IGNORE_MAX_SPEED
				|| location.getSpeed() * MPS_TO_MPH > DataCollectionConstants.MAX_SPEED;

		// The end check comes before the start check, so a fast fix after the idle gap ends one
		// journey and starts the next. For example, with an interval of 300000, a fix 300000 ms
		// after the last fast one ends the journey.
		if (_inJourney && !_manualJourney
				&& location.getTime() - _lastMovingTime >= DataCollectionConstants.BATTERY_SAVER_IDLE_INTERVAL)
			endJourney();
		// The first fix of a journey is fast by definition and is cached below.
		if (!_inJourney && inArea && moving)
			startJourney(location.getTime());

		if (_inJourney) {
			// A copy, so the journey extra never touches the Location the provider passed in.
			Location fix = new Location(location);
			Bundle extras = new Bundle();
			extras.putLong(JOURNEY_ID, _journeyStart);
			fix.setExtras(extras);
			synchronized (_cachedLocations) {
				_cachedLocations.add(fix);
			}

			// Slow fixes are cached but do not push back the end of the journey.
			if (moving)
				_lastMovingTime = location.getTime();
		}
	}

	private static void startJourney(long time) {
		_inJourney = true;
		_journeyStart = time;
		// The idle gap is counted from the start until the next fast fix.
		_lastMovingTime = time;
		log("Journey started " + _journeyStart);
		broadcastStats();
	}

	private static void endJourney() {
		_inJourney = false;
		_manualJourney = false;
		log("Journey ended " + _journeyStart);
		broadcastStats();
		uploadData(WifiDetector.isWifiConnected());
	}

	public static void startManualJourney() {
		onResume();
		// Set before startJourney, so an automatic journey already under way becomes manual and no
		// longer ends on idle or on stop.
		_manualJourney = true;
		if (!_inJourney)
			startJourney(System.currentTimeMillis());
	}

	public static void stopManualJourney() {
		if (_manualJourney)
			endJourney();
	}

	public static Location getLastLocation() {
		return _lastLocation;
	}

	/** the time of day, for the logs **/
	public static String getTime() {
		// Locale.US keeps the digits ASCII whatever the device language.
		return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
	}

	/** a copy of the fixes waiting for upload; each carries its journey id in the "journey" extra **/
	public static ArrayList<Location> getCachedLocations() {
		synchronized (_cachedLocations) {
			return new ArrayList<Location>(_cachedLocations);
		}
	}

	/** uploads on wifi, or on any network when not sending by wifi only **/
	public static void uploadData(boolean wifiConnected) {
		if (wifiConnected || !JALVOVIA.getSendByWifiOnly())
			triggerJourneyUpload();
	}

	/**
	 * POSTs the cached fixes as JSON; the ones sent are dropped from the cache once the server
	 * accepts them (200).
	 */
	public static void triggerJourneyUpload() {
		final int count;
		JSONObject json = new JSONObject();
		try {
			JSONArray locations = new JSONArray();
			synchronized (_cachedLocations) {
				// Checked under the same lock that sets _uploading, so two callers cannot both
				// start an upload. An empty cache sends nothing.
				if (_uploading || _cachedLocations.isEmpty())
					return;
				// Only the fixes present now are sent; fixes added during the upload wait for the
				// next one.
				count = _cachedLocations.size();
				for (int ii = 0; ii < count; ii++) {
					Location fix = _cachedLocations.get(ii);
					JSONObject js = new JSONObject();
					js.put("lat", fix.getLatitude());
					js.put("lon", fix.getLongitude());
					// Going through Float.toString keeps the float's short decimal, e.g. 1.1f is
					// sent as 1.1 and not 1.100000023841858.
					js.put("speed", Double.parseDouble(Float.toString(fix.getSpeed())));
					js.put("accuracy", Double.parseDouble(Float.toString(fix.getAccuracy())));
					js.put("time", fix.getTime());
					// Every cached fix carries this extra, since onNewLocation sets it on each
					// one.
					js.put("journey", fix.getExtras().getLong(JOURNEY_ID));
					locations.put(js);
				}
				_uploading = true;
			}
			json.put("deviceid", Utils.getDeviceID(getContext()));
			json.put("locations", locations);
		} catch (Exception e) {
			DebugManager.getInstance().LOG_EXCEPTION(DebugManager.DebugType.DEBUG_JOURNEY_MANAGER,
					"Upload JSON error " + e.getMessage());
			// Cleared so the next call can try again. The cache is left as it was.
			_uploading = false;
			return;
		}

		final String body = json.toString();
		String url = DataCollectionConstants.IS_BULK_UPLOAD ? DataCollectionConstants
				.bulkUploadURL(getContext()) : DataCollectionConstants.dataURL(getContext());
		log("Uploading " + count + " locations to " + url);

		RequestManager.getInstance().postJSON(getContext(), url, body, JALVOVIA.getAuthValue(),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// the fixes sent are the first ones of the cache
						synchronized (_cachedLocations) {
							// New fixes are only appended, and no other upload can run meanwhile,
							// so the first count entries are exactly the ones sent.
							_cachedLocations.subList(0, count).clear();
							_uploading = false;
						}
						log("Uploaded " + count + " locations");
						broadcastStats();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure the fixes stay cached for the next upload.
						_uploading = false;
						DebugManager.getInstance().LOG_EXCEPTION(
								DebugManager.DebugType.DEBUG_JOURNEY_MANAGER,
								"Upload failed " + error.toString());
					}
				});
	}

	public static void setStats(String stats) {
		_stats = stats;
	}

	/** sends JALVOVIA.JOURNEY_STAT_BROADCAST with the state the settings screen shows **/
	public static void broadcastStats() {
		Intent intent = new Intent(JALVOVIA.JOURNEY_STAT_BROADCAST);
		synchronized (_cachedLocations) {
			intent.putExtra("locations", _cachedLocations.size());
		}
		intent.putExtra("journey", _inJourney);
		intent.putExtra("wifi", WifiDetector.isWifiConnected());
		intent.putExtra("trusted", WifiDetector.isTrustedWifi());
		intent.putExtra("stats", _stats);
		getContext().sendBroadcast(intent);
	}

	private static void log(String message) {
		DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_JOURNEY_MANAGER,
				getTime() + "  " + message, false);
	}
}
