/*
 * Registers the device with the server once and then starts data collection, as a process-wide
 * singleton. register() keeps the application context and returns at once when a device id is
 * stored; otherwise it posts the app id and model, and saves the returned credentials.
 * startWejoSystems() uses that context, so register() must run first. It applies stored
 * configuration, asks for a new one, starts the two services and sets a repeating alarm. The
 * configuration listener then re-arms the refresh timer and the alarm when the server changes
 * their intervals.
 */
package com.jalvovia.Application;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalvovia.JALVOVIA;
import com.jalvovia.DataCollectionSDK.Listeners.ConfigurationListener;
import com.jalvovia.DataCollectionSDK.Listeners.jalvoViaListener;
import com.jalvovia.DataCollectionSDK.Receivers.AlarmReceiver;
import com.jalvovia.DataCollectionSDK.Server.RequestManager;
import com.jalvovia.DataCollectionSDK.Services.BackgroundIntentServiceV2;
import com.jalvovia.DataCollectionSDK.Services.PollingIntentService;
import com.jalvovia.DataCollectionSDK.Utilities.DebugManager;
import com.jalvovia.DataCollectionSDK.Utilities.JourneyManager;
import com.jalvovia.DataCollectionSDK.Utilities.Utils;

import org.json.JSONObject;

/**
 * Registers the device with the server and starts the SDK's services.
 */
public class DataCollectionManager {

	private static DataCollectionManager _instance = null;
	private Context _context = null;
	/**
	 * Bound to the main looper, so the delayed configuration refresh runs on the main thread
	 * whichever thread calls the listener.
	 */
	private Handler _configHandler = new Handler(Looper.getMainLooper());

	private DataCollectionManager() {

	}

	public static synchronized DataCollectionManager getManager() {
		if (_instance == null) {
			_instance = new DataCollectionManager();
		}
		return _instance;
	}

	/**
	 * A device already registered completes at once; otherwise the server gives it an id, token
	 * and secret, which are stored where Utils reads them.
	 */
	public void register(Context ctx, final String appID, String appToken,
			String appSecret, final jalvoViaListener listener) {
		// The application context is kept because the singleton outlives any activity; this is the
		// only place _context is set, and startWejoSystems and the listener depend on it.
		_context = ctx.getApplicationContext();

		// A non-empty stored device id counts as already registered: the listener is told at once
		// and no request is sent.
		if (!Utils.getDeviceID(_context).equals("")) {
			listener.registrationComplete();
			return;
		}

		final String body;
		try {
			body = new JSONObject().put("appid", appID)
					.put("model", Utils.getDeviceName()).toString();
		} catch (Exception e) {
			// A failure while building the body is reported as REG_AUTH_FAILED with the exception
			// message, and no request is made.
			listener.registrationFailed(DataCollectionErrorCode.REG_AUTH_FAILED, e.getMessage());
			return;
		}

		DebugManager.getInstance().LOG_DEBUG(DebugManager.DebugType.DEBUG_DATA_COLLECTION_MANAGER,
				"Registering device - " + DataCollectionConstants.regURL(_context), false);
		// postJSON treats only a 200 reply as success; any other status reaches the error listener
		// below.
		RequestManager.getInstance().postJSON(_context, DataCollectionConstants.regURL(_context),
				body, JALVOVIA.getAuthValue(), new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject js = new JSONObject(response.trim());
							// Each getString runs before commit, so a reply missing any of the
							// three keys throws and nothing is saved; commit writes synchronously,
							// so the id is readable before registrationComplete fires.
							PreferenceManager.getDefaultSharedPreferences(_context).edit()
									.putString("registered", js.getString("deviceid"))
									.putString("deviceToken", js.getString("devicetoken"))
									.putString("deviceSecret", js.getString("devicesecret"))
									.commit();
						} catch (Exception e) {
							listener.registrationFailed(DataCollectionErrorCode.REG_AUTH_FAILED,
									response);
							return;
						}
						listener.registrationComplete();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						listener.registrationFailed(DataCollectionErrorCode.REG_AUTH_FAILED,
								errorMessage(error));
					}
				});
	}

	/**
	 * Needs GPS; loads the stored thresholds, asks for a fresh configuration, starts the services
	 * and the polling alarm, then reports the device id.
	 */
	public void startWejoSystems(final jalvoViaListener listener) {
		// With GPS off nothing is started: no journey detection, services or alarm.
		if (!Utils.checkGPSOn(_context)) {
			listener.startingSystemsFailed(DataCollectionErrorCode.GPS_OFF,
					"GPS is switched off");
			return;
		}

		JourneyManager.init(_context);

		// Stored values are loaded before the request for new ones is made, and both report to the
		// same listener.
		ConfigurationManager.getInstance().getDefaults(_context, configurationListener);
		ConfigurationManager.getInstance().requestConfiguration(_context, configurationListener);

		_context.startService(new Intent(_context, BackgroundIntentServiceV2.class));
		_context.startService(new Intent(_context, PollingIntentService.class));

		setPollingAlarm();

		// The device id is reported straight after starting, without waiting for the configuration
		// reply.
		listener.startingSystemsComplete(Utils.getDeviceID(_context));
	}

	/**
	 * The alarm wakes BackgroundIntentServiceV2 (through AlarmReceiver) every
	 * MIN_POLLING_INTERVAL minutes; setting it again replaces the earlier one.
	 */
	private void setPollingAlarm() {
		// The minutes are turned into milliseconds, and the 1000L makes the last multiplication
		// long; for example 15 minutes gives 15 * 60 * 1000 = 900000 ms.
		long interval = DataCollectionConstants.MIN_POLLING_INTERVAL * 60 * 1000L;
		// Each call uses the same request code 0 and the same intent, so it gets the same
		// PendingIntent, and setRepeating replaces the alarm rather than adding a second one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(_context, 0,
				new Intent(_context, AlarmReceiver.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) _context
				.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP wakes the device; the first alarm fires one interval from now, not at once.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + interval, interval, pendingIntent);
	}

	/**
	 * Kept as a field so removeCallbacks can find a refresh that is still pending.
	 */
	private final Runnable configurationRefresh = new Runnable() {
		@Override
		public void run() {
			ConfigurationManager.getInstance().requestConfiguration(_context,
					configurationListener);
		}
	};

	private final ConfigurationListener configurationListener = new ConfigurationListener() {

		@Override
		public void updateConfigurationInterval() {
			// asks again for the configuration after CONFIG_DURATION minutes
			_configHandler.removeCallbacks(configurationRefresh);
			// Removing first keeps at most one refresh pending; a CONFIG_DURATION of 60 gives
			// 3600000 ms.
			_configHandler.postDelayed(configurationRefresh,
					DataCollectionConstants.CONFIG_DURATION * 60 * 1000L);
		}

		@Override
		public void updateSpeedThreshold() {
			// JourneyManager reads MAX_SPEED at each fix
			DebugManager.getInstance().LOG_DEBUG(
					DebugManager.DebugType.DEBUG_DATA_COLLECTION_MANAGER,
					"Speed threshold " + DataCollectionConstants.MAX_SPEED + " mph", false);
		}

		@Override
		public void updatePollingInterval() {
			// The new interval takes effect by replacing the repeating alarm.
			setPollingAlarm();
		}

		@Override
		public void requestConfigurationComplete(boolean success) {
			DebugManager.getInstance().LOG_DEBUG(
					DebugManager.DebugType.DEBUG_DATA_COLLECTION_MANAGER,
					success ? "Configuration applied" : "Configuration not applied, keeping the stored values", false);
		}
	};

	/**
	 * Prefers the server's reply body, then the exception message, then toString, so the listener
	 * never gets null; the body bytes are decoded with the platform default charset.
	 */
	private static String errorMessage(VolleyError error) {
		if (error.networkResponse != null && error.networkResponse.data != null)
			return new String(error.networkResponse.data);
		if (error.getMessage() != null)
			return error.getMessage();
		return error.toString();
	}
}
