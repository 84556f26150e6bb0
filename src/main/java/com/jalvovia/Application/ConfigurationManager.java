/*
 * Fetches the SDK's runtime settings from the server and copies them into the static fields of
 * DataCollectionConstants, or restores previously saved values from the default SharedPreferences.
 * requestConfiguration builds a GET request from the config URL, the device name and the telephony
 * device ID, and queues it with RequestManager. The reply is parsed as JSON and handed to
 * setJsonParams, which overwrites the constants key by key and notifies the listener. Short
 * replies, parse errors and network errors end in requestConfigurationComplete(false), and a fully
 * applied reply ends in requestConfigurationComplete(true). saveDefaults runs only when a reply
 * lacks the configduration key, and getDefaults later reads those saved values back.
 */
package com.jalvovia.Application;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.jalvovia.DataCollectionSDK.Listeners.ConfigurationListener;
import com.jalvovia.DataCollectionSDK.Server.RequestManager;
import com.jalvovia.DataCollectionSDK.Utilities.AJEARSManager;
import com.jalvovia.DataCollectionSDK.Utilities.DebugManager;
import com.jalvovia.DataCollectionSDK.Utilities.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigurationManager {

	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	private static ConfigurationManager _instance = null;
	private Context _context = null;
	/**
	 * The callbacks in requestConfiguration and setJsonParams read this field when the reply
	 * arrives, not the argument, so a later requestConfiguration or getDefaults call redirects a
	 * reply still in flight to the newer listener.
	 */
	private ConfigurationListener _listener = null;

	private ConfigurationManager() {

	}

	public static ConfigurationManager getInstance() {
		if (_instance == null) {
			_instance = new ConfigurationManager();
		}
		return _instance;
	}

	public void requestConfiguration(Context context,
			final ConfigurationListener listener) {
		_context = context;
		_listener = listener;

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(_context);
		String deviceID = settings.getString("registered", "");
		if (deviceID.contains("\n"))
			deviceID = deviceID.replace("\n", "");
		if (deviceID.contains(" "))
			deviceID.replace(" ", "");
		// Sent as the model query value of the config URL.
		String postfix = Utils.getDeviceName();

		// requesting the configuration from the server
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		DebugManager.getInstance().LOG_DEBUG(
				DebugManager.DebugType.DEBUG_BACKGROUND_INTENT_SERVICE,
				"@@@@@@ getting config - "
						+ DataCollectionConstants.configURL(context)
						+ postfix + "&postid="
						+ sharedPref.getString("registered", "error"), true);

		StringRequest stringRequest;

		// getDeviceId needs the READ_PHONE_STATE permission, and this call runs before any request
		// is queued.
		final TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		// configURL ends in "?model=", so a model "X1" and device ID "123" give a URL ending
		// "?model=X1&postid=123".
		stringRequest = new StringRequest(
				DataCollectionConstants.configURL(context) + postfix
						+ "&postid=" + tm.getDeviceId(),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							// trim drops surrounding whitespace; a body that is not a JSON object
							// throws JSONException and goes to the catch below.
							JSONObject js = new JSONObject(response.trim());
							DebugManager
									.getInstance()
									.LOG_DEBUG(DebugManager.DebugType.DEBUG_BACKGROUND_INTENT_SERVICE,
											"JSON Config =" + js.toString()
													+ " JSON length="
													+ js.length(), false);

							// A reply with six or fewer top-level keys counts as a failure and
							// changes no constants, e.g. {"max_lat":1} reports false.
							if (js.length() > 6) {
								setJsonParams(_context, js);
							} else {
								  _listener.requestConfigurationComplete(false);
							}

						} catch (Exception e) {
							// Only the log is skipped for a null message; the listener is still
							// told of the failure.
							if (e.getMessage() != null)
								DebugManager.getInstance().LOG_EXCEPTION(
										DebugManager.DebugType.DEBUG_BACKGROUND_INTENT_SERVICE,
										"Error getting config file="
												+ e.getMessage());
							e.printStackTrace();
							_listener.requestConfigurationComplete(false);
						}
					}

				},

		new Response.ErrorListener() {
			// Network errors are logged and reported to the listener as a failed configuration.
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.e("Error: ", error.getMessage());
				_listener.requestConfigurationComplete(false);
			}
		}) {
			// Volley reads getParams only for POST or PUT bodies, and this constructor sends a
			// GET, so all data travels in the query string.
			@Override
			protected Map<String, String> getParams() {
				return new HashMap<String, String>();
			}
		};

		// Returns at once; the reply arrives later through the listeners above.
		RequestManager.getInstance().addToRequestQueue(context, stringRequest);
	}

	/**
	 * Every key is optional and only present keys overwrite a constant. getDouble and getInt throw
	 * on values that are not numbers, which lands in the catch, and any constants set before the
	 * failing key keep their new values.
	 */
	private void setJsonParams(Context context, JSONObject js) {
		try {

			if (js.has("speed_threshold_mph")) {
				DataCollectionConstants.MAX_SPEED = js
						.getDouble("speed_threshold_mph");
			}

			if (js.has("max_lat")) {
				DataCollectionConstants.MAX_LAT = js.getDouble("max_lat");
			}

			if (js.has("max_lon")) {
				DataCollectionConstants.MAX_LON = js.getDouble("max_lon");
			}

			if (js.has("geforce_threshold")) {
				DataCollectionConstants.GFORCE_THRESHOLD = js
						.getDouble("geforce_threshold");
			}

			if (js.has("gps_update_interval_seconds")) {
				// Only the key's presence is checked here, giving a 2 second threshold and a 2000
				// ms MIN_TIME_INTERVAL.
				DataCollectionConstants.GPS_UPDATE_THRESH_SECS = 2;
				DataCollectionConstants.MIN_TIME_INTERVAL = 1000 * DataCollectionConstants.GPS_UPDATE_THRESH_SECS;
			}
			if (js.has("min_lon")) {
				DataCollectionConstants.MIN_LON = js.getDouble("min_lon");
			}
			if (js.has("min_lat")) {
				DataCollectionConstants.MIN_LAT = js.getDouble("min_lat");
			}
			if (js.has("polling_interval")) {
				// Seconds become whole minutes below by integer division, e.g. 150 gives 2 and any
				// value under 60 gives 0, and the listener is then told to reapply the interval.
				int _pollingSeconds = js.getInt("polling_interval");

				// convert to minutes rounding down
				DataCollectionConstants.MIN_POLLING_INTERVAL = _pollingSeconds / 60;

				_listener.updatePollingInterval();
			}

			if (js.has("and_idle_numberofchecks")) {
				DataCollectionConstants.BATTERY_SAVER_NUMBER_OF_CHECKS_MAX = js
						.getInt("and_idle_numberofchecks");
			}

			if (js.has("and_idle_interval")) {
				DataCollectionConstants.BATTERY_SAVER_IDLE_INTERVAL = js
						.getInt("and_idle_interval");
			}

			// When the key is absent, the current constants, including those just set, are written
			// to preferences instead.
			if (js.has("configduration")) {
				DataCollectionConstants.CONFIG_DURATION = js
						.getInt("configduration");

				_listener.updateConfigurationInterval();

			} else {
				saveDefaults(context);
			}

			// Called on every reply that reaches this point, whether or not speed_threshold_mph
			// was present.
			_listener.updateSpeedThreshold();

			// optInt returns 0 for a missing or non-numeric key, so each absent ajears_ key sets
			// its value to 0.
			if (DataCollectionConstants.USE_AJEARS) {

				AJEARSManager.getInstance().setMaxAcc(js.optInt("ajears_maxacc"));
				AJEARSManager.getInstance().setRate(js.optInt("ajears_rate"));
				AJEARSManager.getInstance().setNextJHBDue(js.optInt("ajears_nxtjhbdue"));
				AJEARSManager.getInstance().setJPWaitFor(js.optInt("ajears_jpwaitfor"));
				AJEARSManager.getInstance().setJPMaxAcc(js.optInt("ajears_jpmaxacc"));
				AJEARSManager.getInstance().setJPRate(js.optInt("ajears_jprate"));

			}
			// Reached only if no earlier step threw.
			_listener.requestConfigurationComplete(true);

		} catch (Exception e) {
			e.printStackTrace();
			DebugManager
					.getInstance()
					.LOG_EXCEPTION(
							DebugManager.DebugType.DEBUG_BACKGROUND_INTENT_SERVICE,
							"JSON PARSE ERROR = " + e.getMessage());
			_listener.requestConfigurationComplete(false);
		}

	}

	/**
	 * Restores the saved settings without a server call; the only callback it makes is
	 * updateSpeedThreshold, not requestConfigurationComplete.
	 */
	public void getDefaults(Context context, final ConfigurationListener listener) {
		this._listener = listener;
	
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(context);

		
		// Gives 120 seconds when nothing has been saved yet.
		DataCollectionConstants.GPS_UPDATE_THRESH_SECS = sharedPref.getInt(
				"GPS_UPDATE_THRESH_SECS", 60 * 2);
		// Fixed at 2000 ms whatever was saved.
		DataCollectionConstants.MIN_TIME_INTERVAL = 2000;
		
		// Commas are removed before parsing, so a stored "1,234.5" reads as 1234.5; other
		// malformed text makes Double.valueOf throw NumberFormatException, which this method does
		// not catch.
		DataCollectionConstants.MIN_LAT = Double.valueOf((sharedPref.getString(
				"MIN_LAT", "49.710273").replace(",", "")));
		DataCollectionConstants.MIN_LON = Double.valueOf((sharedPref.getString(
				"MIN_LON", "-12.11793").replace(",", "")));
		DataCollectionConstants.MAX_LAT = Double.valueOf((sharedPref.getString(
				"MAX_LAT", "61.090168").replace(",", "")));
		DataCollectionConstants.MAX_LON = Double.valueOf((sharedPref.getString(
				"MAX_LON", "1.82373").replace(",", "")));
		DataCollectionConstants.MAX_SPEED = Double.valueOf((sharedPref
				.getString("MAX_SPEED", "11.4").replace(",", "")));
		DataCollectionConstants.GFORCE_THRESHOLD = Double.valueOf((sharedPref
				.getString("GFORCE_THRESHOLD", "1.45").replace(",", "")));

		_listener.updateSpeedThreshold();
	}

	/**
	 * Writes the current constants under the same keys getDefaults reads, so a later getDefaults
	 * restores this reply's values.
	 */
	private void saveDefaults(Context context) {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPref.edit();

		// Stores the millisecond interval in seconds, e.g. 2000 ms gives 2, which getDefaults later
		// reads back as the GPS threshold.
		DataCollectionConstants.GPS_UPDATE_THRESH_SECS = DataCollectionConstants.MIN_TIME_INTERVAL/1000;
		editor.putInt("GPS_UPDATE_THRESH_SECS",
				DataCollectionConstants.GPS_UPDATE_THRESH_SECS);
		// Doubles are stored as strings and parsed back with Double.valueOf in getDefaults.
		editor.putString("MIN_LAT", ((String
				.valueOf(DataCollectionConstants.MIN_LAT)).replace(",", "")));
		editor.putString("MIN_LON",
				((String.valueOf(DataCollectionConstants.MIN_LON))
						.replace(",", "")));
		editor.putString("MAX_LAT", ((String
				.valueOf(DataCollectionConstants.MAX_LAT)).replace(",", "")));
		editor.putString("MAX_LON",
				((String.valueOf(DataCollectionConstants.MAX_LON))
						.replace(",", "")));
		editor.putString("MAX_SPEED",
				((String.valueOf(DataCollectionConstants.MAX_SPEED))
						.replace(",", "")));
		// commit on the shared editor writes every put above at once, synchronously.
		editor.putString("GFORCE_THRESHOLD",
				(String.valueOf(DataCollectionConstants.GFORCE_THRESHOLD))
						.replace(",", "")).commit();

	}

}
